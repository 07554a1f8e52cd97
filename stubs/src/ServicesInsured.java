/*
 * Stub web service (see StubServer.java): the insured's own screens (policy book → Insured). Each
 * answers only for the insureds of the request's insured login (and only those insured in the
 * reinsurance year asked for): another insured's RID or a wrong password gets an empty answer.
 */
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

class ServicesInsured {

    static void register() {
        // Insured screen (the login's insureds of a year), crops, claims (the insured of insuredRID)
        StubServer.route("/current/Insured/Details", r -> {
            StubServer.Xml x = StubServer.Xml.root("Insureds");
            for (Element insured : insureds(r))
                insured(x, insured, r.get("reinYear"));
            return x.done();
        });

        // My Policies, My Agents, My Info: one insured's details with its agents
        StubServer.route("/Services/Insured.svc/GetInsuredDetails", r -> {
            StubServer.Xml x = StubServer.Xml.root("GetInsuredDetailsResult");
            if (!r.get("insuredRID").isEmpty())
                for (Element insured : insureds(r))
                    StubServer.insuredDetail(x, "InsuredDetails", insured, r.get("reinYear"), true);
            return x.done();
        });

        // Acreage lines of one crop of one of the login's policies
        StubServer.route("/current/Insured/Policy/AcreageLine", r -> {
            StubServer.Xml x = StubServer.Xml.root("PolicyAcreageDetails");
            Element login = StubServer.login("insured", r);
            if (login != null)
                for (String rid : StubServer.ids(login, "insureds"))
                    for (Element policy : StubServer.children(StubServer.child(StubServer.byRid("Insured", rid), "Policies"), "Policy"))
                        if (StubServer.text(policy, "RID").equals(r.get("policyRID")))
                            for (Element crop : StubServer.crops(policy))
                                if (StubServer.text(crop, "RID").equals(r.get("cropRID")))
                                    for (Element line : StubServer.children(crop, "PolicyAcreageDetail"))
                                        x.copy(line);
            return x.done();
        });
    }

    /** The insureds of the request's insured login insured in its reinYear; only the one of insuredRID when given. */
    private static List<Element> insureds(StubServer.Request r) {
        List<Element> list = new ArrayList<>();
        Element login = StubServer.login("insured", r);
        if (login != null)
            for (String rid : StubServer.ids(login, "insureds")) {
                Element insured = StubServer.byRid("Insured", rid);
                if (insured != null && StubServer.inYear(insured, r.get("reinYear"))
                        && (r.get("insuredRID").isEmpty() || rid.equals(r.get("insuredRID").trim())))
                    list.add(insured);
            }
        return list;
    }

    /** An insured in the REST form: its own data first, then its policies of the year with their crops and claims. */
    private static void insured(StubServer.Xml x, Element insured, String reinYear) {
        x.open("Insured").copyChildren(insured, "RID", "FormattedName", "EmailAddresses", "MailingAddress", "PhoneNumbers")
                .open("Policies");
        for (Element policy : StubServer.policies(insured, reinYear)) {
            x.open("Policy").copyChildren(policy, "RID", "PolicyNum", "PolicyNumFmt", "PolicyType", "State")
                    .el("ReinYear", reinYear).open("PolicyCrops");
            for (Element crop : StubServer.crops(policy))
                x.open("PolicyCrop").copyChildren(crop, "CountyName", "CoverageLevel", "CropName", "PlanAbbreviation",
                        "PolicyRID", "RID", "StateAbbreviation", "Status").close();
            x.close().open("Claims");
            for (Element claim : StubServer.claims(policy))
                claim(x, claim, reinYear);
            x.close().close();
        }
        x.close().close();
    }

    /** A claim in the REST form: its own fields, then its adjuster (Address, FormattedName, Number, RID), lines and history. */
    private static void claim(StubServer.Xml x, Element claim, String reinYear) {
        Element adjuster = StubServer.byRid("Person", claim.getAttribute("adjuster"));
        x.open("Claim").copyChildren(claim, "ClaimNumber", "ClaimNumberFmt", "ClaimType", "IDPolicyRID", "LSAdjusterRID",
                "LSClaimRID", "Open", "Paid", "Status", "PreviousStatus", "LastStatusChangeDate", "Indemnity")
                .el("ReinYear", reinYear).open("Adjuster");
        if (adjuster != null)
            x.el("Address", StubServer.firstEmail(adjuster)).el("FormattedName", StubServer.text(adjuster, "FormattedName"))
                    .el("Number", StubServer.firstPhone(adjuster)).el("RID", StubServer.text(adjuster, "RID"));
        x.close().copyChildren(claim, "ClaimDetails", "ClaimStatusHistory").close();
    }
}
