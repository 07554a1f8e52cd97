/*
 * Stub web service: a small working stand-in for the XML web services the app calls, which can't
 * be had here. Written from the app's own callers; not the real service.
 *
 * Plain JDK (com.sun.net.httpserver), loopback only: HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80.
 * It answers by path, whatever the host (stubs/hosts points the app's host names here), with path
 * and parameter names compared case-insensitively, since the app writes them in several cases.
 * Every answer is selected or computed from stubs/data.xml by the request's parameters; a wrong
 * login or an unknown id gets what the caller treats as failure (an empty list, or a status text).
 *
 * Each area of the app has its services in a file of its own (Services*.java) with a register()
 * that StubServer.main calls.
 *
 * Usage: java StubServer <data.xml> <keystore.p12> <password> [loopback address, 127.0.0.1 by default]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StubServer {

    /** A request: its path, lower-cased without a trailing slash, and its decoded parameters. */
    static final class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();

        Request(String path, String query) {
            this.path = normalize(path);
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0)
                        params.put(pair.substring(0, eq).toLowerCase(Locale.ROOT), decode(pair.substring(eq + 1)));
                }
            }
        }

        /** The parameter of that name in any case, or "" when it is absent. */
        String get(String name) {
            String value = params.get(name.toLowerCase(Locale.ROOT));
            return value == null ? "" : value;
        }

        private static String decode(String value) {
            try {
                return URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return value;
            }
        }
    }

    static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> routes = new HashMap<>();

    /** Serves a path (any host, any case, with or without a trailing slash). */
    static void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    private static final Map<String, Handler> prefixRoutes = new HashMap<>();

    /** Serves every path below a folder (e.g. "/files" for /files/<name>). */
    static void routeFolder(String folder, Handler handler) {
        prefixRoutes.put(normalize(folder) + "/", handler);
    }

    static String normalize(String path) {
        path = path.toLowerCase(Locale.ROOT);
        while (path.length() > 1 && path.endsWith("/"))
            path = path.substring(0, path.length() - 1);
        return path;
    }

    static Document data;

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setIgnoringComments(true);
        data = factory.newDocumentBuilder().parse(args[0]);
        route("/stub/ping", r -> Xml.root("Pong").done());
        ServicesSettings.register();
        ServicesInfo.register();
        ServicesMarketing.register();
        ServicesSupervisor.register();
        ServicesInsured.register();
        ServicesAgent.register();
        ServicesProducts.register();
        ServicesQuotes.register();
        ServicesClaimWizard.register();
        ServicesComboQuote.register();
        ServicesQuickQuote.register();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keys.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, args[2].toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByName(args.length > 3 ? args[3] : "127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        for (HttpServer server : new HttpServer[] { https, http }) {
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newFixedThreadPool(8));
            server.start();
        }
        System.out.println("stub service listening on " + loopback.getHostAddress() + ":443 (https) and :80 (http)");
    }

    private static void dispatch(HttpExchange exchange) {
        Response response;
        Request request = new Request(exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery());
        try {
            Handler handler = routes.get(request.path);
            for (Map.Entry<String, Handler> folder : prefixRoutes.entrySet())
                if (handler == null && request.path.startsWith(folder.getKey()))
                    handler = folder.getValue();
            if (handler == null) {
                response = new Response(404, "text/plain", ("no stub service at " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (data) {
                    response = handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println(response.status + " " + exchange.getRequestMethod() + " " + request.path + " " + request.params.keySet());
        try {
            exchange.getResponseHeaders().set("Content-Type", response.type);
            exchange.sendResponseHeaders(response.status, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- reinsurance years

    /**
     * The newest reinsurance year, by the app's own rule (UserUtils): from July on, the next year.
     * Records in data.xml give their year relative to it ("0" newest, "-1" the year before...), so
     * that the data follows the years the app offers on any date.
     */
    static int newestYear() {
        LocalDate today = LocalDate.now();
        return today.getYear() + (today.getMonthValue() >= 7 ? 1 : 0);
    }

    /** The actual year of a relative year ("0", "-1"...). */
    static String year(String relative) {
        return String.valueOf(newestYear() + Integer.parseInt(relative.trim()));
    }

    /** Whether a record whose attribute {@code years} (or {@code year}) lists relative years holds the given year. */
    static boolean inYear(Element record, String reinYear) {
        String years = record.hasAttribute("years") ? record.getAttribute("years") : record.getAttribute("year");
        for (String relative : years.trim().split("\\s+"))
            if (!relative.isEmpty() && year(relative).equals(reinYear.trim()))
                return true;
        return false;
    }

    // ---------------------------------------------------------------- data access

    /** The direct children of a parent with that tag. */
    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(tag))
                list.add((Element) n);
        return list;
    }

    static Element child(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The text of a direct child, or "". */
    static String text(Element parent, String tag) {
        Element e = child(parent, tag);
        return e == null ? "" : e.getTextContent().trim();
    }

    /** Every element of data.xml with that tag, in document order. */
    static List<Element> all(String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = data.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++)
            list.add((Element) nodes.item(i));
        return list;
    }

    /** The element of data.xml with that tag whose RID child is rid, or null. */
    static Element byRid(String tag, String rid) {
        for (Element e : all(tag))
            if (!rid.isEmpty() && text(e, "RID").equals(rid.trim()))
                return e;
        return null;
    }

    /** The Login of that role whose username and password match, or null. */
    static Element login(String role, String username, String password) {
        for (Element e : all("Login"))
            if (e.getAttribute("role").equals(role) && e.getAttribute("username").equalsIgnoreCase(username)
                    && e.getAttribute("password").equals(password))
                return e;
        return null;
    }

    /** The Login of that role named by the request's username (or userName) and password, or null. */
    static Element login(String role, Request r) {
        return login(role, r.get("username"), r.get("password"));
    }

    /** The ids that a space-separated attribute lists. */
    static List<String> ids(Element e, String attribute) {
        List<String> list = new ArrayList<>();
        for (String id : e.getAttribute(attribute).trim().split("\\s+"))
            if (!id.isEmpty())
                list.add(id);
        return list;
    }

    // ---------------------------------------------------------------- shared records

    /** The Agency record that writes an insured, or whose Agents hold an agent, or null. */
    static Element agencyOf(Element record) {
        if (record.getTagName().equals("Agent"))
            return (Element) record.getParentNode().getParentNode();
        return byRid("Agency", record.getAttribute("agency"));
    }

    /** The first phone number of a contact record (a Person, an Agent...), or "". */
    static String firstPhone(Element contact) {
        Element phones = child(contact, "PhoneNumbers");
        Element first = phones == null ? null : child(phones, "PhoneNumber");
        return first == null ? "" : text(first, "Number");
    }

    /** The first e-mail address of a contact record, or "". */
    static String firstEmail(Element contact) {
        Element emails = child(contact, "EmailAddresses");
        Element first = emails == null ? null : child(emails, "EmailAddress");
        return first == null ? "" : text(first, "Address");
    }

    /** The policies of an insured for a reinsurance year. */
    static List<Element> policies(Element insured, String reinYear) {
        List<Element> list = new ArrayList<>();
        Element policies = child(insured, "Policies");
        if (policies != null)
            for (Element policy : children(policies, "Policy"))
                if (inYear(policy, reinYear))
                    list.add(policy);
        return list;
    }

    /** The crops of a policy, each holding its acreage lines. */
    static List<Element> crops(Element policy) {
        Element crops = child(policy, "PolicyCrops");
        return crops == null ? new ArrayList<>() : children(crops, "PolicyCrop");
    }

    /** The claims of a policy. */
    static List<Element> claims(Element policy) {
        Element claims = child(policy, "Claims");
        return claims == null ? new ArrayList<>() : children(claims, "Claim");
    }

    /** The insureds an agency (null: none) writes in a reinsurance year, each as its RID and name. */
    static Response agencyInsureds(String root, Element agency, String reinYear) {
        Xml x = Xml.root(root);
        if (agency != null)
            for (Element insured : all("Insured"))
                if (agencyOf(insured) == agency && inYear(insured, reinYear))
                    x.open("Insured").copyChildren(insured, "RID", "FormattedName").close();
        return x.done();
    }

    /**
     * An insured's details for a year in the form the .svc services share (Agency.svc, Marketing.svc
     * and ClaimSuper.svc GetInsuredDetail, Insured.svc GetInsuredDetails), under the given root.
     * The insured's own RID and contact data come first, as the app reads the first of each tag.
     */
    static void insuredDetail(Xml x, String root, Element insured, String reinYear, boolean withAgents) {
        x.open(root).copyChildren(insured, "RID", "FormattedName", "EmailAddresses", "MailingAddress", "PhoneNumbers");
        Element agency = agencyOf(insured);
        if (agency != null) {
            Element address = child(agency, "MailingAddress");
            x.open("Agency").el("Address1", text(address, "Line1")).el("Address2", text(address, "Line2"))
                    .el("AgencyName", text(agency, "AgencyName")).el("City", text(address, "City"))
                    .el("Email", firstEmail(agency)).el("EmailType", "Work").el("EmailTypeAbbreviation", "W")
                    .el("EmailTypeCode", "1").el("Phone1", firstPhone(agency)).el("RID", text(agency, "RID"))
                    .el("State", text(address, "StateAbbr")).el("Zip", text(address, "ZipCode")).close();
            if (withAgents) {
                x.open("Agents");
                for (Element agent : children(child(agency, "Agents"), "Agent"))
                    if (text(agent, "RID").equals(insured.getAttribute("agent")))
                        x.open("Agent").copyChildren(agent, "FormattedName", "EmailAddresses", "MailingAddress", "PhoneNumbers").close();
                x.close();
            }
        }
        x.open("Policies");
        for (Element policy : policies(insured, reinYear))
            policy(x, insured, policy, reinYear);
        x.close().close();
    }

    /** A policy in the .svc form: its claims, crops and numbers. */
    static void policy(Xml x, Element insured, Element policy, String reinYear) {
        x.open("Policy").el("AgentRID", insured.getAttribute("agent")).open("Claims");
        for (Element claim : claims(policy))
            claim(x, claim, policy, reinYear);
        x.close().el("IDInsuredRID", text(insured, "RID")).el("InsuredName", text(insured, "FormattedName")).open("PolicyCrops");
        for (Element crop : crops(policy))
            x.open("PolicyCrop").copyChildren(crop, "CountyName", "CoverageLevel", "CropName", "PlanAbbreviation",
                    "PolicyRID", "RID", "StateAbbreviation", "Status").close();
        x.close().copyChildren(policy, "PolicyNum", "PolicyNumFmt", "PolicyType", "RID").el("ReinYear", reinYear)
                .copyChildren(policy, "State").close();
    }

    /** A claim in the .svc form, with its adjuster as Email, Name, Phone and RID. */
    static void claim(Xml x, Element claim, Element policy, String reinYear) {
        Element adjuster = byRid("Person", claim.getAttribute("adjuster"));
        x.open("Claim").open("Adjuster");
        if (adjuster != null)
            x.el("Email", firstEmail(adjuster)).el("Name", text(adjuster, "FormattedName"))
                    .el("Phone", firstPhone(adjuster)).el("RID", text(adjuster, "RID"));
        x.close().copyChildren(claim, "ClaimDetails", "ClaimNumber", "ClaimNumberFmt", "ClaimType", "IDPolicyRID",
                "LSAdjusterRID", "LSClaimRID", "Open").el("PolicyNumber", text(policy, "PolicyNumFmt"))
                .el("ReinYear", reinYear).copyChildren(claim, "Status", "Indemnity").close();
    }

    // ---------------------------------------------------------------- answers

    /** Builds an XML answer element by element; text is escaped. */
    static final class Xml {
        private final StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        private final List<String> open = new ArrayList<>();

        static Xml root(String tag) {
            return new Xml().open(tag);
        }

        Xml open(String tag) {
            out.append('<').append(tag).append('>');
            open.add(tag);
            return this;
        }

        Xml close() {
            out.append("</").append(open.remove(open.size() - 1)).append('>');
            return this;
        }

        /** A leaf element with text. */
        Xml el(String tag, String text) {
            out.append('<').append(tag).append('>').append(escape(text)).append("</").append(tag).append('>');
            return this;
        }

        /** A copy of a data element, its attributes (stub bookkeeping) left out. */
        Xml copy(Element e) {
            out.append(serialize(e).replaceAll("<(\\w+)\\s[^>]*?(/?)>", "<$1$2>"));
            return this;
        }

        /** Copies of the direct children of a data element that have these tags, in data order. */
        Xml copyChildren(Element parent, String... tags) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element && List.of(tags).contains(((Element) n).getTagName()))
                    copy((Element) n);
            return this;
        }

        Response done() {
            while (!open.isEmpty())
                close();
            return new Response(200, "text/xml; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }

        static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        private static String serialize(Element e) {
            try {
                StringWriter w = new StringWriter();
                javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                t.transform(new DOMSource(e), new StreamResult(w));
                return w.toString().replaceAll(">\\s+<", "><");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
