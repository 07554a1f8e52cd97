/*
 * Stub web service (see StubServer.java): the login checks of the Settings tabs.
 */
import org.w3c.dom.Element;

class ServicesSettings {

    static void register() {
        // Insured tab: the insureds of a login for one year (none for a wrong login or year)
        StubServer.route("/Services/Insured.svc/GetInsuredList", r -> {
            StubServer.Xml x = StubServer.Xml.root("InsuredList");
            Element login = StubServer.login("insured", r);
            if (login != null)
                for (String rid : StubServer.ids(login, "insureds")) {
                    Element insured = StubServer.byRid("Insured", rid);
                    if (insured != null && StubServer.inYear(insured, r.get("reinYear")))
                        x.open("Insured").copyChildren(insured, "RID", "FormattedName").close();
                }
            return x.done();
        });

        // Agent tab: activation of an agent's login, checked against the last four of the tax id
        StubServer.route("/Services/WebAccount.svc/ActivateLogin", r -> {
            Element login = StubServer.login("agent", r);
            String status;
            if (login == null)
                status = "InvalidLogin: the username or password is not correct";
            else if (!login.getAttribute("taxIdLastFour").equals(r.get("taxIdLastFour")))
                status = "TaxIdMismatch: the tax id does not match this account";
            else
                status = "AccountActivated";
            return StubServer.Xml.root("ActivationResult").el("Status", status).done();
        });

        // Marketing tab and the rep's agency list: the agencies a rep serves (for a year when given)
        StubServer.route("/Services/Marketing.svc/GetAgencies", r -> agencies(r, "mrep", "success"));

        // Claims tab and the supervisor's agency list
        StubServer.route("/Services/ClaimSuper.svc/GetAgencies", r -> agencies(r, "cs", "Success"));
    }

    private static StubServer.Response agencies(StubServer.Request r, String role, String success) {
        Element login = StubServer.login(role, r);
        StubServer.Xml x = StubServer.Xml.root("AgencyList");
        if (login == null)
            return x.el("Status", "Failure: invalid credentials").done();
        x.el("Status", success);
        for (Element agency : StubServer.all("Agency"))
            if (agency.getAttribute(role).equals(login.getAttribute("person"))
                    && (r.get("reinYear").isEmpty() || StubServer.inYear(agency, r.get("reinYear"))))
                x.open("Agency").copyChildren(agency, "AgencyName", "RID").close();
        return x.done();
    }
}
