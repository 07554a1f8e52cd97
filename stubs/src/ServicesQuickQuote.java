/*
 * Stub web service (see StubServer.java): the quick quote. The crops a county offers for it
 * (counties whose quote attribute names "quick"), and the quote itself as XML, PDF or PNG for a
 * token of QuoteInfo (ServicesQuotes) and the login it was handed to; otherwise no rows.
 *
 * A plain stand-in for a rating engine: one QuickQuotePolicy per plan (PlanCodes) x coverage level
 * c (CovLevels) x unit structure (UnitStruct), in that order, computed from the request alone:
 *   yield Y            = Yield (ExpectedYield for the area plans 04, 05 and 06)
 *   guarantee / acre   = Y x c                                   (crop units, 1 decimal)
 *   liability / acre L = Y x c x Price                           ($)
 *   total liability    = L x Acres x Share
 *   premium / acre  P  = L x (0.02 + Volatility x c x c) x unit factor (OU 1.00, BU 0.90, EU 0.80)
 *   total premium      = P x Acres x Share
 * Money is rounded to cents. The PDF and PNG hold the same rows as lines of text.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

class ServicesQuickQuote {

    private static final Map<String, Double> UNIT_FACTORS = Map.of("OU", 1.00, "BU", 0.90, "EU", 0.80);

    static void register() {
        // QuickQuote's crop list: the crops of a county that the quick quote lists, for a year
        StubServer.route("/current/Products/ByCountyForQuickQuote", r -> ServicesProducts.crops(ServicesProducts.products(r, "quick", "reinyear")));

        StubServer.route("/current/QuoteService/QuickQuote/XML", r -> {
            StubServer.Xml x = StubServer.Xml.root("QuickQuotePolicies");
            ServicesQuotes.Quote quote = ServicesQuotes.quote(r);
            if (quote != null)
                for (String[] row : rows(r, quote))
                    x.open("QuickQuotePolicy").el("CommodityName", row[0]).el("InsurancePlan", row[1]).el("CoverageLevel", row[2])
                            .el("UnitStructure", row[3]).el("strLowYield", row[4]).el("Acres", row[5]).el("Price", row[6])
                            .el("avgGuaranteePerAcre", row[7]).el("LiabilityPerAcre", row[8]).el("avgTotalLiability", row[9])
                            .el("avgPremiumPerAcre", row[10]).el("avgTotalPremium", row[11]).close();
            return x.done();
        });

        for (String type : new String[] { "PDF", "PNG" })
            StubServer.route("/current/QuoteService/QuickQuote/" + type, r -> {
                ServicesQuotes.Quote quote = ServicesQuotes.quote(r);
                if (quote == null)
                    return new StubServer.Response(404, "text/plain", "no such quote".getBytes());
                List<String> lines = new ArrayList<>();
                lines.add("Quick Quote " + quote.year + ": " + ServicesProducts.name("Crop", quote.crop) + ", " + place(quote));
                for (String[] row : rows(r, quote))
                    lines.add(row[1] + " " + row[2] + " " + row[3] + ": yield " + row[4] + ", " + row[5] + " acres at $" + row[6]
                            + ", guarantee " + row[7] + "/acre, liability $" + row[8] + "/acre, $" + row[9] + " in all, premium $"
                            + row[10] + "/acre, $" + row[11] + " in all");
                return ServicesQuotes.document(type, r.get("token"), lines);
            });
    }

    /**
     * The rows of a quote: crop, plan, coverage, unit, yield, acres, price, guarantee / acre,
     * liability / acre, total liability, premium / acre, total premium.
     */
    private static List<String[]> rows(StubServer.Request r, ServicesQuotes.Quote quote) {
        List<String[]> rows = new ArrayList<>();
        double acres = Double.parseDouble(r.get("Acres")), share = Double.parseDouble(r.get("Share"));
        double price = Double.parseDouble(r.get("Price")), volatility = Double.parseDouble(r.get("Volatility"));
        for (String plan : r.get("PlanCodes").split(",")) {
            plan = plan.trim();
            String yield = (plan.equals("04") || plan.equals("05") || plan.equals("06") ? r.get("ExpectedYield") : r.get("Yield")).trim();
            String planName = ServicesProducts.name("Plan", plan);
            for (String level : r.get("CovLevels").split(",")) {
                double c = Double.parseDouble(level);
                for (String unit : r.get("UnitStruct").split(",")) {
                    double guarantee = Double.parseDouble(yield) * c, liability = guarantee * price;
                    double premium = liability * (0.02 + volatility * c * c) * UNIT_FACTORS.get(unit.trim());
                    rows.add(new String[] { ServicesProducts.name("Crop", quote.crop), planName.isEmpty() ? plan : planName,
                            Math.round(c * 100) + "%", unit.trim(), yield, r.get("Acres"), r.get("Price"),
                            String.format(Locale.ROOT, "%.1f", guarantee), money(liability), money(liability * acres * share),
                            money(premium), money(premium * acres * share) });
                }
            }
        }
        return rows;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** "County, State" of a quote. */
    private static String place(ServicesQuotes.Quote quote) {
        for (Element county : ServicesProducts.counties(quote.state, "", ""))
            if (ServicesProducts.text(county, "Code").equals(quote.county))
                return ServicesProducts.text(county, "Name") + ", " + ServicesProducts.text(ServicesProducts.state(county), "State");
        return "";
    }
}
