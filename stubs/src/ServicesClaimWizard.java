/*
 * Stub web service (see StubServer.java): the claim wizard (ClaimWizard → ClaimWizard4). startNewClaim
 * checks the login (an insured, agent or marketing rep whose book holds the policy) and opens a
 * wizard session under a GUID it makes; each later step names that GUID with the same user and
 * policy and narrows the session: county/crops → claim types, claim type → loss causes and
 * intentions, damage cause, then confirmClaim, which adds the claim to the policy in the loaded data
 * (so every claim list shows it) and ends the session. Each answer carries Success and ErrorMessage;
 * an unknown GUID, user or policy, or a choice the session does not offer, gets Success false, the
 * reason and nothing else. Sessions live in memory. Claim types, loss causes and intentions are in
 * data.xml's ClaimWizardData.
 */
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

class ServicesClaimWizard {

    /** An open wizard: who opened it on which policy, and what has been chosen so far. */
    private static final class Wizard {
        final String user;
        final Element policy;
        List<Element> crops = new ArrayList<>();
        Element type;
        Element cause;

        Wizard(String user, Element policy) {
            this.user = user;
            this.policy = policy;
        }
    }

    private static final Map<String, Wizard> wizards = new HashMap<>();

    private static final String PATH = "/current/ClaimWizard/mobile/";

    static void register() {
        // The policy's county/crops, each marked available unless it has a claim that is not closed
        StubServer.route(PATH + "startNewClaim", r -> {
            Element policy = StubServer.byRid("Policy", r.get("policyRID"));
            if (policy == null || !inBook(r, (Element) policy.getParentNode().getParentNode()))
                return failure("StartNewClaimResult", "The user name or password is wrong, or the policy is not in this user's book.");
            String guid = UUID.randomUUID().toString();
            wizards.put(guid, new Wizard(r.get("userName"), policy));
            StubServer.Xml x = success("StartNewClaimResult").el("ClaimWizardGuid", guid).open("CountyCrops");
            for (Element crop : StubServer.crops(policy))
                x.open("CountyCrop").el("AvailableForNewClaim", String.valueOf(available(policy, crop)))
                        .el("CountyCode", crop.getAttribute("countyCode")).el("CountyName", StubServer.text(crop, "CountyName"))
                        .el("CoverageType", crop.getAttribute("coverageType")).el("CropCode", crop.getAttribute("cropCode"))
                        .el("CropName", StubServer.text(crop, "CropName")).el("RID", StubServer.text(crop, "RID"))
                        .el("StateCode", crop.getAttribute("stateCode")).close();
            return x.done();
        });

        // The claim types offered for every one of the county/crops chosen (their RIDs, comma-separated)
        step("selectCountyCropsMPCI", "SelectCountyCropsResult", (r, w, root) -> {
            List<Element> crops = new ArrayList<>();
            for (String rid : r.get("cropsToSelect").split(","))
                for (Element crop : StubServer.crops(w.policy))
                    if (StubServer.text(crop, "RID").equals(rid.trim()) && available(w.policy, crop))
                        crops.add(crop);
            if (crops.isEmpty() || crops.size() != r.get("cropsToSelect").split(",").length)
                return failure(root, "Choose at least one county/crop that has no open claim.");
            w.crops = crops;
            w.type = null;
            w.cause = null;
            StubServer.Xml x = success(root).open("ClaimTypes");
            for (Element type : types(crops))
                x.copy(type);
            return x.done();
        });

        // The chosen claim type's loss causes and the insured's intentions
        step("selectClaimType", "SelectClaimTypeResult", (r, w, root) -> {
            w.type = null;
            for (Element type : types(w.crops))
                if (StubServer.text(type, "ClientClaimTypeIdentifier").equals(r.get("claimTypeIdentifierList").trim()))
                    w.type = type;
            if (w.type == null)
                return failure(root, "Choose one of the claim types offered for these county/crops.");
            w.cause = null;
            StubServer.Xml x = success(root).open("InsuredIntentions");
            for (Element intention : StubServer.children(section(), "InsuredIntention"))
                x.copy(intention);
            x.close().open("LossCauses");
            for (Element cause : causes(w.type))
                x.copy(cause);
            return x.done();
        });

        // The primary cause (one of the type's), the damage date (M/d/yyyy, not after today) and the intention
        step("specifyDamageCause", "SpecifyDamageCauseResult", (r, w, root) -> {
            if (w.type == null)
                return failure(root, "Choose the claim type first.");
            Element cause = null;
            for (Element c : causes(w.type))
                if (StubServer.text(c, "LossCode").equals(r.get("primaryCause").trim()))
                    cause = c;
            boolean intention = false;
            for (Element i : StubServer.children(section(), "InsuredIntention"))
                intention |= StubServer.text(i, "Code").equals(r.get("insuredIntention").trim());
            LocalDate date;
            try {
                date = LocalDate.parse(r.get("primaryDamageDate").trim(), DateTimeFormatter.ofPattern("M/d/yyyy"));
            } catch (RuntimeException e) {
                date = null;
            }
            if (cause == null || !intention || date == null || date.isAfter(LocalDate.now()))
                return failure(root, "Choose a cause of loss and an intention, and a damage date that is not in the future.");
            w.cause = cause;
            return success(root).done();
        });

        // Opens the claim on the policy and ends the wizard
        step("confirmClaim", "ConfirmClaimResult", (r, w, root) -> {
            if (w.cause == null)
                return failure(root, "Specify the damage cause first.");
            wizards.remove(r.get("wizardGUID").trim());
            Element claim = record(w);
            return success(root).el("ClaimNumber", StubServer.text(claim, "ClaimNumber"))
                    .el("ClaimNumberFmt", StubServer.text(claim, "ClaimNumberFmt")).done();
        });
    }

    private static Element section() {
        return StubServer.child(StubServer.data.getDocumentElement(), "ClaimWizardData");
    }

    private static StubServer.Xml success(String root) {
        return StubServer.Xml.root(root).el("Success", "true").el("ErrorMessage", "");
    }

    private static StubServer.Response failure(String root, String message) {
        return StubServer.Xml.root(root).el("Success", "false").el("ErrorMessage", message).done();
    }

    /** The answer of a step after startNewClaim, given the request's open wizard and the answer's root tag. */
    private interface Step {
        StubServer.Response answer(StubServer.Request r, Wizard w, String root) throws Exception;
    }

    /** Serves a step after startNewClaim; a request naming no open wizard of its user and policy gets the error. */
    private static void step(String name, String root, Step step) {
        StubServer.route(PATH + name, r -> {
            Wizard w = wizard(r);
            return w == null ? failure(root, "This claim wizard session is not open for this user and policy: start the new claim again.")
                    : step.answer(r, w, root);
        });
    }

    /** The open wizard of the request's GUID, if the request names its user and policy; else null. */
    private static Wizard wizard(StubServer.Request r) {
        Wizard w = wizards.get(r.get("wizardGUID").trim());
        return w != null && w.user.equalsIgnoreCase(r.get("userName").trim())
                && StubServer.text(w.policy, "RID").equals(r.get("policyRID").trim()) ? w : null;
    }

    /** Whether the request's login (insured, agent or marketing rep) has the insured in its book. */
    private static boolean inBook(StubServer.Request r, Element insured) {
        Element login = StubServer.login("insured", r);
        if (login != null && StubServer.ids(login, "insureds").contains(StubServer.text(insured, "RID")))
            return true;
        login = StubServer.login("agent", r);
        if (login != null && login.getAttribute("agent").equals(insured.getAttribute("agent")))
            return true;
        login = StubServer.login("mrep", r);
        Element agency = StubServer.agencyOf(insured);
        return login != null && agency != null && agency.getAttribute("mrep").equals(login.getAttribute("person"));
    }

    /** Whether no claim of the policy that is not closed covers the crop. */
    private static boolean available(Element policy, Element crop) {
        for (Element claim : StubServer.claims(policy))
            if (!claim.getAttribute("code").equals("C"))
                for (Element detail : StubServer.children(StubServer.child(claim, "ClaimDetails"), "ClaimDetail"))
                    if (StubServer.text(detail, "RID").equals(StubServer.text(crop, "RID")))
                        return false;
        return true;
    }

    /** The claim types for every one of the crops. */
    private static List<Element> types(List<Element> crops) {
        List<Element> list = new ArrayList<>();
        for (Element type : StubServer.children(section(), "ClaimType")) {
            boolean all = true;
            for (Element crop : crops)
                all &= type.getAttribute("crops").isEmpty() || StubServer.ids(type, "crops").contains(crop.getAttribute("cropCode"));
            if (all)
                list.add(type);
        }
        return list;
    }

    /** The loss causes of a claim type, in its order. */
    private static List<Element> causes(Element type) {
        List<Element> list = new ArrayList<>();
        for (String code : StubServer.ids(type, "causes"))
            for (Element cause : StubServer.children(section(), "LossCause"))
                if (StubServer.text(cause, "LossCode").equals(code))
                    list.add(cause);
        return list;
    }

    /** Adds the wizard's claim to its policy, numbered after the claims in the data, and returns it. */
    private static Element record(Wizard w) {
        String prefix = StubServer.text(w.policy, "PolicyNum").substring(0, 2);
        int number = 0, lsRid = 0;
        for (Element claim : StubServer.all("Claim")) {
            String n = StubServer.text(claim, "ClaimNumber");
            if (n.startsWith(prefix))
                number = Math.max(number, Integer.parseInt(n.substring(2)));
            lsRid = Math.max(lsRid, Integer.parseInt(StubServer.text(claim, "LSClaimRID")));
        }
        String digits = String.format("%05d", number + 1);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        Element claim = StubServer.data.createElement("Claim");
        claim.setAttribute("code", "O");
        claim.setAttribute("adjuster", "");
        add(claim, "ClaimNumber", prefix + digits);
        add(claim, "ClaimNumberFmt", prefix + "-" + digits);
        add(claim, "ClaimType", StubServer.text(w.cause, "LossDescription"));
        add(claim, "IDPolicyRID", StubServer.text(w.policy, "RID"));
        add(claim, "LSAdjusterRID", "");
        add(claim, "LSClaimRID", String.valueOf(lsRid + 1));
        add(claim, "Open", LocalDate.now() + "T00:00:00");
        add(claim, "Paid", "");
        add(claim, "Status", "Open");
        add(claim, "PreviousStatus", "");
        add(claim, "LastStatusChangeDate", now);
        add(claim, "Indemnity", "0.00");
        add(claim, "ClaimModDate", now);
        Element details = add(claim, "ClaimDetails", null);
        for (Element crop : w.crops) {
            Element detail = add(details, "ClaimDetail", null);
            for (String tag : new String[] { "CountyName", "CoverageLevel", "CropName", "PlanAbbreviation", "PolicyRID", "RID", "StateAbbreviation" })
                add(detail, tag, StubServer.text(crop, tag));
        }
        Element history = add(claim, "ClaimStatusHistory", null);
        String[][] fields = { { "CombinedStatusString", "Open - Received" }, { "ModifiedDate", now }, { "StatusCode", "O" },
                { "StatusDescription", "Open" }, { "SubStatusCode", "01" }, { "SubStatusDescription", "Received" } };
        for (String[] field : fields)
            add(history, field[0], field[1]);
        StubServer.child(w.policy, "Claims").appendChild(claim);
        return claim;
    }

    /** Appends a child element (with text unless null) and returns it. */
    private static Element add(Element parent, String tag, String text) {
        Element e = StubServer.data.createElement(tag);
        if (text != null)
            e.setTextContent(text);
        parent.appendChild(e);
        return e;
    }
}
