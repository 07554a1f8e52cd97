/*
 * Stub web service (see StubServer.java): product reference. The county lists of CountyUtils, the
 * ProductsService look-ups (crops, plans, practices, types, product dates and prices, revenue
 * pricing), special provisions, actuarial documents and policy/crop provisions, all read off the
 * Products section of data.xml. The quote services answer from the same records through
 * counties(), products() and the list answers crops(), plans(), practices() and types().
 */
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class ServicesProducts {

    static void register() {
        // CountyUtils: the counties of a state for a year, or those a quote variant lists
        StubServer.route("/current/Products/Counties", r -> counties(r, ""));
        StubServer.route("/current/Products/CountiesForQuickQuote", r -> counties(r, "quick"));
        StubServer.route("/current/Products/CountiesForComboQuote", r -> counties(r, "combo"));

        String service = "/current/Services/WCF/ProductsService.svc/";
        // The crops of a county; its plans of a crop; practices of a plan; types of a practice
        StubServer.route(service + "GetByCounty", r -> crops(products(r, "")));
        StubServer.route(service + "GetByCrop", r -> plans(products(r, "", "cropcode")));
        StubServer.route(service + "GetByPlan", r -> practices(products(r, "", "cropcode", "plancode")));
        StubServer.route(service + "GetByPractice", r -> types(products(r, "", "cropcode", "plancode", "practicecode")));

        // ProductDetails: the dates and prices of the products that match (practice and type optional)
        StubServer.route(service + "GetByType", r -> {
            StubServer.Xml x = StubServer.Xml.root("InsuranceProducts");
            String year = r.get("reinyear");
            for (Element product : products(r, "", "cropcode", "plancode", "reinyear")) {
                Element county = (Element) product.getParentNode();
                x.open("InsuranceProduct").el("StateCode", text(state(county), "StateCode")).el("CountyCode", text(county, "Code"))
                        .el("CropCode", product.getAttribute("crop")).el("PlanCode", product.getAttribute("plan"))
                        .el("PracticeCode", product.getAttribute("practice")).el("TypeCode", product.getAttribute("type"))
                        .el("ReinYear", year).copyChildren(product, "TrendAdjustedYieldFactor").open("ProductDates");
                Element date = productDate(product);
                if (date != null)
                    x.copy(resolved(date, year));
                x.close().open("ProductPrices").copyChildren(product, "ProductPrice").close().close();
            }
            return x.done();
        });

        // Revenue plan pricing: each crop's base prices and sales closing date in a state and year
        StubServer.route(service + "GetRevenuePricing", r -> {
            StubServer.Xml x = StubServer.Xml.root("RevenuePrices");
            Map<String, Element> firstOfCrop = new LinkedHashMap<>();
            for (Element crop : names("Crop"))
                for (Element product : products(r.get("statecode"), null, r.get("reinyear"), ""))
                    if (product.getAttribute("crop").equals(text(crop, "Code")) && product.getAttribute("plan").equals("02"))
                        firstOfCrop.putIfAbsent(text(crop, "Code"), product);
            for (Element product : firstOfCrop.values()) {
                Element base = basePrice(product);
                Element date = productDate(product);
                x.open("RevenuePrice").el("CropCode", product.getAttribute("crop")).el("CropName", name("Crop", product.getAttribute("crop")))
                        .el("PriceType", text(base, "PriceType")).el("CropPrice", text(base, "CropPrice"))
                        .el("HarvestPrice", text(base, "HarvestPrice"))
                        .el("SaleClosingDate", date == null ? "" : text(resolved(date, r.get("reinyear")), "SaleClosingDate")).close();
            }
            return x.done();
        });

        // SpecialProvisions: the special provisions documents of a county for a year
        StubServer.route("/Services/ActuarialProduct.svc/GetSpecProvDocList", r -> {
            StubServer.Xml x = StubServer.Xml.root("SpecialProvisions");
            String year = r.get("reinyear");
            for (Element county : year.isEmpty() ? new ArrayList<Element>() : counties(r.get("statecode"), year, ""))
                if (text(county, "Code").equals(r.get("countycode")))
                    for (Element sp : StubServer.children(county, "SpecialProvision"))
                        if (StubServer.inYear(sp, year)) {
                            Element state = state(county);
                            x.open("SpecialProvision").el("CountyCode", text(county, "Code")).el("County", text(county, "Name"))
                                    .el("Crop", name("Crop", sp.getAttribute("crop"))).el("CropCode", sp.getAttribute("crop"))
                                    .el("Plan", name("Plan", sp.getAttribute("plan"))).el("IPlanCode", sp.getAttribute("plan"))
                                    .el("State", text(state, "State")).el("StateCode", text(state, "StateCode")).el("ReinYear", year)
                                    .copyChildren(resolved(sp, year), "DocumentURL").close();
                        }
            return x.done();
        });

        // ActuarialsList: the actuarial documents of a state (its name lower-cased without spaces) and year
        StubServer.route("/Services/ActuarialProduct.svc/GetActuarialDocList", r -> {
            StubServer.Xml x = StubServer.Xml.root("ActuarialDocuments");
            for (Element state : StubServer.children(section(), "ProductState"))
                if (text(state, "State").toLowerCase().replace(" ", "").equals(r.get("stateName")))
                    documents(x, StubServer.children(state, "ActuarialDocument"), r.get("reinyear"));
            return x.done();
        });

        // PolicyProvisions: the policy or crop provisions documents of a year
        for (String kind : new String[] { "Policy", "Crops" })
            StubServer.route("/current/Actuarials/Provisions/" + kind, r -> {
                List<Element> documents = new ArrayList<>();
                for (Element document : StubServer.children(section(), "ActuarialDocument"))
                    if (document.getAttribute("provisions").equals(kind))
                        documents.add(document);
                return documents(StubServer.Xml.root("ActuarialDocuments"), documents, r.get("reinYear")).done();
            });
    }

    // ---------------------------------------------------------------- records

    static Element section() {
        return (Element) StubServer.data.getElementsByTagName("Products").item(0);
    }

    static String text(Element parent, String tag) {
        return StubServer.text(parent, tag);
    }

    /** The code records (Crop, Plan, Practice, ADMType) of the section. */
    static List<Element> names(String tag) {
        return StubServer.children(section(), tag);
    }

    /** The name of a code, or "". */
    static String name(String tag, String code) {
        for (Element e : names(tag))
            if (text(e, "Code").equals(code))
                return text(e, "Name");
        return "";
    }

    static Element state(Element county) {
        return (Element) county.getParentNode();
    }

    /**
     * The counties of a state (code as the service writes it) for a year ("" any year) that a list
     * variant names ("" every county, "quick" or "combo" those the quote lists name).
     */
    static List<Element> counties(String stateCode, String year, String variant) {
        List<Element> list = new ArrayList<>();
        for (Element state : StubServer.children(section(), "ProductState"))
            if (text(state, "StateCode").equals(stateCode))
                for (Element county : StubServer.children(state, "County"))
                    if ((year.isEmpty() || StubServer.inYear(county, year))
                            && (variant.isEmpty() || StubServer.ids(county, "quote").contains(variant)))
                        list.add(county);
        return list;
    }

    /** The products of a state's county (null: every county) for a year ("" any) in a county list variant. */
    static List<Element> products(String stateCode, String countyCode, String year, String variant) {
        List<Element> list = new ArrayList<>();
        for (Element county : counties(stateCode, year, variant))
            if (countyCode == null || text(county, "Code").equals(countyCode))
                for (Element product : StubServer.children(county, "InsuranceProduct"))
                    if (year.isEmpty() || StubServer.inYear(product, year))
                        list.add(product);
        return list;
    }

    /**
     * The products of the request's statecode and countycode, and of its reinyear, cropcode,
     * plancode, practicecode and ADMType where given; none when a required parameter is missing.
     */
    static List<Element> products(StubServer.Request r, String variant, String... required) {
        List<Element> list = new ArrayList<>();
        for (String parameter : required)
            if (r.get(parameter).isEmpty())
                return list;
        String[][] filters = { { "crop", "cropcode" }, { "plan", "plancode" }, { "practice", "practicecode" }, { "type", "admtype" } };
        next: for (Element product : products(r.get("statecode"), r.get("countycode"), r.get("reinyear"), variant)) {
            for (String[] filter : filters)
                if (!r.get(filter[1]).isEmpty() && !product.getAttribute(filter[0]).equals(r.get(filter[1])))
                    continue next;
            list.add(product);
        }
        return list;
    }

    /** The ProductDate of a product's crop in its county, or null. */
    static Element productDate(Element product) {
        for (Element date : StubServer.children((Element) product.getParentNode(), "ProductDate"))
            if (date.getAttribute("crop").equals(product.getAttribute("crop")))
                return date;
        return null;
    }

    /** The price of a product without an insurance option. */
    static Element basePrice(Element product) {
        for (Element price : StubServer.children(product, "ProductPrice"))
            if (StubServer.child(price, "InsuranceOptionCode") == null)
                return price;
        return product;
    }

    private static final Pattern YEAR = Pattern.compile("\\{Y([+-]\\d+)?\\}");

    /** A copy of a record whose texts have {Y} (and {Y-1}, {Y+1}) turned into the year ("" the newest). */
    static Element resolved(Element record, String year) {
        Element copy = (Element) record.cloneNode(true);
        int base = Integer.parseInt(year.isEmpty() ? StubServer.year("0") : year);
        resolve(copy, base);
        return copy;
    }

    private static void resolve(Node node, int year) {
        if (node.getNodeType() == Node.TEXT_NODE) {
            Matcher m = YEAR.matcher(node.getNodeValue());
            StringBuilder out = new StringBuilder();
            while (m.find())
                m.appendReplacement(out, String.valueOf(year + (m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")))));
            node.setNodeValue(m.appendTail(out).toString());
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            resolve(child, year);
    }

    // ---------------------------------------------------------------- answers

    /** A county list; a malformed state code or year is refused, as the service refuses it. */
    static StubServer.Response counties(StubServer.Request r, String variant) {
        if (!r.get("statecode").matches("\\d{2}") || !r.get("reinYear").matches("\\d{4}"))
            return new StubServer.Response(400, "text/plain", "statecode and reinYear are required".getBytes());
        StubServer.Xml x = StubServer.Xml.root("Counties");
        for (Element county : counties(r.get("statecode"), r.get("reinYear"), variant))
            x.open("County").copyChildren(county, "Code", "Name").close();
        return x.done();
    }

    /** The crops of the products, each with its number of prices. */
    static StubServer.Response crops(List<Element> products) {
        return codes("Crops", "Crop", "crop", products);
    }

    /** The plans of the products, each with its number of prices. */
    static StubServer.Response plans(List<Element> products) {
        return codes("Plans", "Plan", "plan", products);
    }

    static StubServer.Response practices(List<Element> products) {
        return codes("Practices", "Practice", "practice", products);
    }

    /** The types of the products (none for products without a type). */
    static StubServer.Response types(List<Element> products) {
        return codes("ADMTypes", "ADMType", "type", products);
    }

    /** The code records of a kind that the products name, in the order of the code records. */
    private static StubServer.Response codes(String root, String tag, String attribute, List<Element> products) {
        StubServer.Xml x = StubServer.Xml.root(root);
        for (Element code : names(tag)) {
            int prices = -1;
            for (Element product : products)
                if (product.getAttribute(attribute).equals(text(code, "Code")))
                    prices = Math.max(prices, 0) + StubServer.children(product, "ProductPrice").size();
            if (prices < 0)
                continue;
            x.open(tag).copyChildren(code, "Code", "Name");
            if (tag.equals("Crop") || tag.equals("Plan"))
                x.el("PriceCount", String.valueOf(prices));
            x.close();
        }
        return x.done();
    }

    /** Documents of a year, with their years resolved. */
    private static StubServer.Xml documents(StubServer.Xml x, List<Element> documents, String year) {
        for (Element document : documents)
            if (!year.isEmpty() && StubServer.inYear(document, year))
                x.copy(resolved(document, year));
        return x;
    }
}
