/*
 * Stub web service (see StubServer.java): the agent area. An agent login sees the insureds whose
 * agent attribute is its Agent RID (its clients), the company contacts of its Agency, the
 * compliance records of its Agency and a status summary of its clients' claims.
 */
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

class ServicesAgent {

    static void register() {
        // Client list (AlphaIndexer, for a year; SyncContacts' ContactUtils, for every year)
        StubServer.route("/Services/Agency.svc/GetInsuredList", r -> {
            StubServer.Xml x = StubServer.Xml.root("InsuredList");
            for (Element insured : clients(StubServer.login("agent", r)))
                if (r.get("reinYear").isEmpty() || StubServer.inYear(insured, r.get("reinYear")))
                    x.open("Insured").copyChildren(insured, "RID", "FormattedName").close();
            return x.done();
        });

        // One client's card, policies, crops and claims for a year (the newest when none is sent)
        StubServer.route("/Services/Agency.svc/GetInsuredDetail", r -> {
            StubServer.Xml x = StubServer.Xml.root("InsuredDetail");
            String year = r.get("reinYear").isEmpty() ? StubServer.year("0") : r.get("reinYear");
            for (Element insured : clients(StubServer.login("agent", r)))
                if (StubServer.text(insured, "RID").equals(r.get("insuredRID")))
                    StubServer.insuredDetail(x, "PolicyHolderDetails", insured, year, false);
            return x.done();
        });

        // The company contacts (Person records) named by the agent's Agency, in a year it writes business
        StubServer.route("/Services/Agency.svc/GetAgentContacts", r -> {
            StubServer.Xml x = StubServer.Xml.root("AgentContacts");
            Element agency = agencyOf(StubServer.login("agent", r));
            if (agency != null && StubServer.inYear(agency, r.get("reinYear"))) {
                contacts(x, "ClaimSupervisors", agency.getAttribute("cs"));
                contacts(x, "MarketingReps", agency.getAttribute("mrep"));
                contacts(x, "Underwriters", agency.getAttribute("underwriter"));
            }
            return x.done();
        });

        // Compliance of the agent's Agency: its and its agents' records of the year (the same records by
        // agency RID, Current/Agency/AgencyCompliance, are in ServicesMarketing.java)
        StubServer.route("/Current/Agency/Compliance", r -> {
            StubServer.Xml x = StubServer.Xml.root("Compliance");
            Element agency = agencyOf(StubServer.login("agent", r));
            if (agency != null)
                for (String tag : new String[] { "AgencyCompliance", "AgentCompliance" })
                    for (Element record : StubServer.children(agency, tag))
                        if (StubServer.inYear(record, r.get("reinYear")))
                            x.copy(record);
            return x.done();
        });

        // Status summary of every claim of the agent's clients
        StubServer.route("/current/Agency/ClaimStatusSummary", r -> {
            StubServer.Xml x = StubServer.Xml.root("ClaimStatusSummaries");
            for (Element insured : clients(StubServer.login("agent", r))) {
                Element agent = agentOf(insured);
                for (Element policy : StubServer.children(StubServer.child(insured, "Policies"), "Policy"))
                    for (Element claim : StubServer.claims(policy))
                        summary(x, insured, agent, policy, claim);
            }
            return x.done();
        });
    }

    /** The insureds whose agent is the login's Agent (none without a login). */
    private static List<Element> clients(Element login) {
        List<Element> list = new ArrayList<>();
        if (login != null)
            for (Element insured : StubServer.all("Insured"))
                if (insured.getAttribute("agent").equals(login.getAttribute("agent")))
                    list.add(insured);
        return list;
    }

    /** The Agent record with an insured's agent RID, or null. */
    private static Element agentOf(Element insured) {
        return StubServer.byRid("Agent", insured.getAttribute("agent"));
    }

    /** The Agency of an agent login, or null. */
    private static Element agencyOf(Element login) {
        Element agent = login == null ? null : StubServer.byRid("Agent", login.getAttribute("agent"));
        return agent == null ? null : StubServer.agencyOf(agent);
    }

    private static void contacts(StubServer.Xml x, String group, String personRid) {
        Element person = StubServer.byRid("Person", personRid);
        x.open(group);
        if (person != null)
            x.copy(person);
        x.close();
    }

    private static void summary(StubServer.Xml x, Element insured, Element agent, Element policy, Element claim) {
        Element adjuster = StubServer.byRid("Person", claim.getAttribute("adjuster"));
        List<Element> history = StubServer.children(claim, "ClaimStatusHistory");
        Element last = history.isEmpty() ? null : history.get(history.size() - 1);
        x.open("ClaimStatusSummary")
                .el("AdjusterEmail", adjuster == null ? "" : StubServer.firstEmail(adjuster))
                .el("AdjusterPhone", adjuster == null ? "" : StubServer.firstPhone(adjuster))
                .el("AdjusterName", adjuster == null ? "" : StubServer.text(adjuster, "FormattedName"))
                .el("AdjusterRID", adjuster == null ? "" : StubServer.text(adjuster, "RID"))
                .el("AgencyRID", insured.getAttribute("agency"))
                .el("AgentName", agent == null ? "" : StubServer.text(agent, "FormattedName"))
                .el("ClaimModDate", StubServer.text(claim, "ClaimModDate"))
                .el("ClaimNum", StubServer.text(claim, "ClaimNumber"))
                .el("ClaimRID", StubServer.text(claim, "LSClaimRID"))
                .el("ClaimStatus", claim.getAttribute("code"))
                .el("ClaimStatusCodeDescription", StubServer.text(claim, "Status"))
                .el("ClaimSubStatus", last == null ? "" : StubServer.text(last, "SubStatusDescription"))
                .el("InsuredName", StubServer.text(insured, "FormattedName"))
                .el("InsuredRID", StubServer.text(insured, "RID"))
                .el("PolicyNum", StubServer.text(policy, "PolicyNum"))
                .el("PolicyRID", StubServer.text(policy, "RID"))
                .el("PolicyReinYear", StubServer.year(policy.getAttribute("year")))
                .close();
    }
}
