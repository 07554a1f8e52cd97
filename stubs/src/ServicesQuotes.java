/*
 * Stub web service (see StubServer.java): what the quick and the combo quote share. QuoteInfo
 * checks the login (an insured, agent or marketing-rep login of data.xml), hands out a token and
 * the defaults of the product quoted: its price (Products section), yields, volatility and
 * high-risk map areas (Quotes section), and the options. The quote services need that token
 * (quote()); the PDF made last for a token is served as files/<token>.pdf. A quote document is a
 * minimal PDF, or a PNG, holding the quote's figures as lines of text.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;

class ServicesQuotes {

    /** What a token was handed out for: the login and the product's state, county, crop and year. */
    static final class Quote {
        final Element login;
        final String year, state, county, crop;

        Quote(Element login, String year, String state, String county, String crop) {
            this.login = login;
            this.year = year;
            this.state = state;
            this.county = county;
            this.crop = crop;
        }
    }

    private static final Map<String, Quote> quotes = new HashMap<>();
    private static final Map<String, byte[]> pdfs = new HashMap<>();

    static void register() {
        StubServer.route("/current/QuoteService/QuoteInfo", r -> {
            StubServer.Xml x = StubServer.Xml.root("QuoteInfo");
            Element login = login(r.get("userName"), r.get("password"));
            String year = r.get("ReinYear"), state = r.get("StateCode"), county = r.get("CountyCode"), crop = r.get("CropCode");
            Element defaults = defaults(state, county, crop);
            if (login == null || defaults == null)
                return x.done();
            String token = UUID.randomUUID().toString().replace("-", "");
            quotes.put(token, new Quote(login, year, state, county, crop));
            Element product = product(year, state, county, crop, r.get("PlanCodes").split(",")[0].trim(), r.get("PracticeCode"));
            double tYield = Double.parseDouble(StubServer.text(defaults, "TYield"));
            String factor = product == null ? "" : StubServer.text(product, "TrendAdjustedYieldFactor");
            x.el("Token", token).el("EmailAddress", email(login))
                    .el("ComboPrice", product == null ? "" : StubServer.text(ServicesProducts.basePrice(product), "CropPrice"))
                    .el("TYield", StubServer.text(defaults, "TYield")).el("Yield", StubServer.text(defaults, "TYield"))
                    .el("RateYield", String.valueOf(Math.round(tYield * 0.97)))
                    .copyChildren(defaults, "ExpectedYield")
                    .el("TrendAdjustedYield", factor.isEmpty() ? "0" : String.valueOf(Math.round(tYield * Double.parseDouble(factor))))
                    .copyChildren(defaults, "Volatility").open("Options");
            for (Element option : StubServer.all("QuoteOption"))
                x.open("Option").copyChildren(option, "OptionCode", "OptionName").close();
            x.close().open("MapOptions").copyChildren(defaults, "MapOption").close();
            return x.done();
        });

        // The PDF made last for a token
        StubServer.routeFolder("/files", r -> {
            byte[] pdf = pdfs.get(r.path.substring(r.path.lastIndexOf('/') + 1).replace(".pdf", ""));
            return pdf == null ? new StubServer.Response(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                    : new StubServer.Response(200, "application/pdf", pdf);
        });
    }

    /** The quote of the request's token when its userName is the login the token was handed to, or null. */
    static Quote quote(StubServer.Request r) {
        Quote quote = quotes.get(r.get("token"));
        return quote != null && quote.login.getAttribute("username").equalsIgnoreCase(r.get("userName")) ? quote : null;
    }

    /** The Quotes defaults of a state, county and crop (codes as the app sends them), or null. */
    static Element defaults(String state, String county, String crop) {
        for (Element e : StubServer.all("QuoteDefaults"))
            if (e.getAttribute("state").equals(state) && e.getAttribute("county").equals(county) && e.getAttribute("crop").equals(crop))
                return e;
        return null;
    }

    /** The product of a plan and practice (else any) of that crop in that county and year, or null. */
    static Element product(String year, String state, String county, String crop, String plan, String practice) {
        Element any = null;
        for (Element product : ServicesProducts.products(state, county, year, ""))
            if (product.getAttribute("crop").equals(crop)) {
                if (product.getAttribute("plan").equals(plan) && product.getAttribute("practice").equals(practice))
                    return product;
                if (any == null)
                    any = product;
            }
        return any;
    }

    /** A quote document: a PDF (kept for files/<token>.pdf) or a PNG of these lines. */
    static StubServer.Response document(String type, String token, List<String> lines) throws Exception {
        if (type.equalsIgnoreCase("PNG"))
            return new StubServer.Response(200, "image/png", png(lines));
        byte[] pdf = pdf(lines);
        pdfs.put(token.toLowerCase(Locale.ROOT), pdf);
        return new StubServer.Response(200, "application/pdf", pdf);
    }

    private static Element login(String username, String password) {
        for (String role : new String[] { "insured", "agent", "mrep" }) {
            Element login = StubServer.login(role, username, password);
            if (login != null)
                return login;
        }
        return null;
    }

    /** The e-mail address of a login's own record. */
    private static String email(Element login) {
        Element record;
        if (login.getAttribute("role").equals("insured"))
            record = StubServer.byRid("Insured", StubServer.ids(login, "insureds").get(0));
        else
            record = StubServer.byRid(login.getAttribute("role").equals("agent") ? "Agent" : "Person",
                    login.getAttribute(login.getAttribute("role").equals("agent") ? "agent" : "person"));
        return record == null ? "" : StubServer.firstEmail(record);
    }

    /** A one-page PDF showing the lines in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 750 Td 15 TL\n");
        for (String line : lines)
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets)
            pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A white PNG showing the lines in black. */
    private static byte[] png(List<String> lines) throws Exception {
        BufferedImage image = new BufferedImage(640, 40 + 18 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < lines.size(); i++)
            g.drawString(lines.get(i), 20, 30 + 18 * i);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
