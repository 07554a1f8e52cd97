/*
 * Stub web service (see StubServer.java): the claims supervisor's area. ClaimSuper.svc answers the
 * agency card with its agents, an insured's details and the supervisor's adjusters; the insured
 * list of an agency is served under current/ClaimSuper/Insured. Each answers only for the
 * agencies whose cs is the login's Person (the agency list itself is in ServicesSettings).
 */
import org.w3c.dom.Element;

class ServicesSupervisor {

    static void register() {
        // An agency's card; with a reinsurance year (the agent list asks so) also its agents, and
        // only if the agency writes business that year. The card alone carries no agents, as the
        // card screen reads the last address, phone and e-mail blocks it finds.
        StubServer.route("/Services/ClaimSuper.svc/GetAgencyDetails", r -> {
            StubServer.Xml x = StubServer.Xml.root("AgencyDetails");
            Element agency = supervised(r, StubServer.byRid("Agency", r.get("agencyRID")));
            String year = r.get("reinYear");
            if (agency != null && (year.isEmpty() || StubServer.inYear(agency, year))) {
                x.open("Agency").copyChildren(agency, "AgencyName", "RID", "AgencyUserNames", "MailingAddress",
                        "PhoneNumbers", "EmailAddresses");
                if (!year.isEmpty())
                    x.copyChildren(agency, "Agents");
                x.close();
            }
            return x.done();
        });

        // The insureds an agency writes in a reinsurance year
        StubServer.route("/current/ClaimSuper/Insured", r -> StubServer.agencyInsureds("InsuredList",
                supervised(r, StubServer.byRid("Agency", r.get("agencyRID"))), r.get("reinYear")));

        // An insured of the supervisor's agencies with the policies, crops and claims of a year
        StubServer.route("/Services/ClaimSuper.svc/GetInsuredDetail", r -> {
            StubServer.Xml x = StubServer.Xml.root("InsuredDetail");
            Element insured = StubServer.byRid("Insured", r.get("insuredRID"));
            if (insured != null && supervised(r, StubServer.agencyOf(insured)) != null
                    && StubServer.inYear(insured, r.get("reinYear")))
                StubServer.insuredDetail(x, "PolicyHolder", insured, r.get("reinYear"), false);
            return x.done();
        });

        // The adjusters who report to the supervisor
        StubServer.route("/Services/ClaimSuper.svc/GetAdjusters", r -> {
            StubServer.Xml x = StubServer.Xml.root("AdjusterList");
            Element login = StubServer.login("cs", r);
            if (login != null)
                for (Element person : StubServer.all("Person"))
                    if (person.getAttribute("role").equals("adjuster")
                            && person.getAttribute("supervisor").equals(login.getAttribute("person")))
                        x.open("Person").copyChildren(person, "RID", "FormattedName", "EmailAddresses", "MailingAddress",
                                "PhoneNumbers").close();
            return x.done();
        });
    }

    /** The agency, if the request's claims-supervisor login serves it; else null. */
    private static Element supervised(StubServer.Request r, Element agency) {
        Element login = StubServer.login("cs", r);
        return login != null && agency != null && agency.getAttribute("cs").equals(login.getAttribute("person")) ? agency : null;
    }
}
