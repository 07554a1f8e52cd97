/*
 * Stub web service (see StubServer.java): the marketing rep's area. An agency's card and agents, its
 * insureds and their details down to a claim, for the rep who serves it (another rep's agency gives
 * nothing), and an agency's compliance dates for a year. The rep's agency list itself
 * (Marketing.svc/GetAgencies) is in ServicesSettings.java.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

class ServicesMarketing {

    static void register() {
        // Agency card and agents (for a year when given). The card reads the first AgencyName, RID and
        // user name under the Agency but the last MailingAddress, PhoneNumber and EmailAddress (its
        // loops run over every descendant), so the agency's own contact blocks come after its Agents,
        // as in a .svc answer, whose members go in alphabetical order (Agents before EmailAddresses).
        StubServer.route("/Services/Marketing.svc/GetAgencyDetails", r -> {
            StubServer.Xml x = StubServer.Xml.root("AgencyDetails");
            Element agency = repsAgency(r, r.get("agencyRID"));
            if (agency != null && (r.get("reinYear").isEmpty() || StubServer.inYear(agency, r.get("reinYear")))) {
                x.open("Agency").copyChildren(agency, "AgencyName", "RID", "AgencyUserNames").open("Agents");
                for (Element agent : StubServer.children(StubServer.child(agency, "Agents"), "Agent"))
                    x.open("Agent").copyChildren(agent, "RID", "FormattedName", "EmailAddresses", "MailingAddress",
                            "PhoneNumbers").close();
                x.close().copyChildren(agency, "MailingAddress", "PhoneNumbers", "EmailAddresses");
            }
            return x.done();
        });

        // Clients: the agency's insureds of the year
        StubServer.route("/current/Marketing/Insured",
                r -> StubServer.agencyInsureds("ArrayOfInsured", repsAgency(r, r.get("agencyRID")), r.get("reinYear")));

        // Client card, policy and claim: an insured of the agency that the user name names
        StubServer.route("/Services/Marketing.svc/GetInsuredDetail", r -> {
            StubServer.Xml x = StubServer.Xml.root("InsuredDetail");
            Element insured = StubServer.byRid("Insured", r.get("insuredRID"));
            Element agency = insured == null ? null : repsAgency(r, insured.getAttribute("agency"));
            if (agency != null && StubServer.inYear(insured, r.get("reinYear"))
                    && userNames(agency).contains(r.get("agencyUserName").toLowerCase(Locale.ROOT)))
                StubServer.insuredDetail(x, "PolicyHolderDetails", insured, r.get("reinYear"), false);
            return x.done();
        });

        // Compliance: the agency's and its agents' compliance records of the year
        StubServer.route("/Current/Agency/AgencyCompliance", r -> {
            StubServer.Xml x = StubServer.Xml.root("Compliance");
            Element agency = StubServer.byRid("Agency", r.get("agencyID"));
            if (agency != null)
                for (String tag : new String[] { "AgencyCompliance", "AgentCompliance" })
                    for (Element record : StubServer.children(agency, tag))
                        if (StubServer.inYear(record, r.get("reinyear")))
                            x.copy(record);
            return x.done();
        });
    }

    /** The agency of that RID when the request's login is the marketing rep who serves it, or null. */
    private static Element repsAgency(StubServer.Request r, String agencyRid) {
        Element login = StubServer.login("mrep", r);
        Element agency = StubServer.byRid("Agency", agencyRid);
        return login != null && agency != null && agency.getAttribute("mrep").equals(login.getAttribute("person"))
                ? agency : null;
    }

    /** The agency's user names, lower-cased. */
    private static List<String> userNames(Element agency) {
        List<String> names = new ArrayList<>();
        for (Element name : StubServer.children(StubServer.child(agency, "AgencyUserNames"), "string"))
            names.add(name.getTextContent().trim().toLowerCase(Locale.ROOT));
        return names;
    }
}
