/*
 * Stub web service (see StubServer.java): the combo quote. Its crop list names the crops of a
 * county on the combo county list that have a Yield Protection (plan 01) product that year; the
 * quote itself needs the token QuoteInfo handed to the same login for the same state, county,
 * crop and year (else 403), and numbers above 0 in its figures (else 400; the trend-adjusted
 * yield may be 0).
 *
 * The formula, a plain stand-in for a rating engine, for each coverage level c from 50% to 85%
 * in steps of 5%:
 *   yield     Y = TrendAdjustedYield when MPCIOptionCodes holds TA and it is above 0, else Yield
 *   liability   = Acres x InsuredShare x Y x c x Price
 *   premium     = liability x IndividualVolatility x c x c x Yield / RateYield
 * The quote is a minimal PDF (qtype=PDF, then also files/<token>.pdf) or a PNG of these lines.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

class ServicesComboQuote {

    static void register() {
        // CropTask "combo": the crops a combo quote can quote in a county
        StubServer.route("/current/Products/ByCountyForComboQuote", r -> {
            List<Element> yieldProtection = new ArrayList<>();
            for (Element product : ServicesProducts.products(r, "combo", "reinyear"))
                if (product.getAttribute("plan").equals("01"))
                    yieldProtection.add(product);
            return ServicesProducts.crops(yieldProtection);
        });

        StubServer.route("/current/QuoteService/ComboQuote", r -> {
            ServicesQuotes.Quote quote = ServicesQuotes.quote(r);
            if (quote == null || !quote.year.equals(r.get("ReinYear")) || !quote.state.equals(r.get("StateCode"))
                    || !quote.county.equals(r.get("CountyCode")) || !quote.crop.equals(r.get("CropCode")))
                return status(403, "unknown token, or not the login and product it was given for");
            double acres, share, price, volatility, yield, taYield, rateYield;
            try {
                acres = number(r, "Acres");
                share = number(r, "InsuredShare");
                price = number(r, "Price");
                volatility = number(r, "IndividualVolatility");
                yield = number(r, "Yield");
                taYield = Double.parseDouble(r.get("TrendAdjustedYield"));
                rateYield = number(r, "RateYield");
            } catch (NumberFormatException e) {
                return status(400, "acres, share, price, volatility and yields must be numbers above 0");
            }
            List<String> options = Arrays.asList(r.get("MPCIOptionCodes").split(","));
            double y = options.contains("TA") && taYield > 0 ? taYield : yield;

            List<String> lines = new ArrayList<>();
            lines.add("Combo Quote " + quote.year + ": " + place(quote) + ", " + ServicesProducts.name("Crop", quote.crop));
            lines.add("Yield Protection, " + ServicesProducts.name("Practice", r.get("PracticeCode")) + ", "
                    + ServicesProducts.name("ADMType", r.get("TypeCode")));
            lines.add("Acres " + r.get("Acres") + ", share " + r.get("InsuredShare") + ", price $" + r.get("Price")
                    + ", volatility " + r.get("IndividualVolatility"));
            lines.add("Yield " + r.get("Yield") + ", rate yield " + r.get("RateYield") + ", trend-adjusted yield "
                    + r.get("TrendAdjustedYield") + ", options " + (r.get("MPCIOptionCodes").isEmpty() ? "none" : r.get("MPCIOptionCodes")));
            for (int level = 50; level <= 85; level += 5) {
                double c = level / 100.0;
                double liability = acres * share * y * c * price;
                double premium = liability * volatility * c * c * yield / rateYield;
                lines.add(String.format(Locale.US, "%d%%: liability $%.2f, premium $%.2f, $%.2f/acre", level, liability, premium,
                        premium / acres));
            }
            return ServicesQuotes.document(r.get("qtype"), r.get("token"), lines);
        });
    }

    /** A figure of the request; NumberFormatException when absent or not a finite number above 0. */
    private static double number(StubServer.Request r, String name) {
        double value = Double.parseDouble(r.get(name));
        if (!(value > 0) || Double.isInfinite(value))
            throw new NumberFormatException(name);
        return value;
    }

    /** "County County, State" of the quote's product. */
    private static String place(ServicesQuotes.Quote quote) {
        for (Element county : ServicesProducts.counties(quote.state, "", ""))
            if (ServicesProducts.text(county, "Code").equals(quote.county))
                return ServicesProducts.text(county, "Name") + " County, " + ServicesProducts.text(ServicesProducts.state(county), "State");
        return "";
    }

    private static StubServer.Response status(int code, String text) {
        return new StubServer.Response(code, "text/plain", text.getBytes());
    }
}
