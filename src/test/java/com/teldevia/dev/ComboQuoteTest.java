package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The combo quote: a role screen's Quotes button → Quoting → Combo Quote, three steps (place and
 * crop; practice, type and options; the figures) → the results, whose PDF, PNG and e-mailed PDF
 * hold the quote the stub computes (stubs/src/ServicesComboQuote.java states its formula).
 */
public class ComboQuoteTest extends AppTest {

	// Each spinner report of the steps loads a list or a quote's defaults.
	@Rule
	public final TestRule spinners = selectAsOnADevice();

	/** Quotes → Combo Quote from a role screen. */
	private static ComboQuote comboQuote(Activity role, int quotesButton) {
		return open(open(role, quotesButton, Quoting.class), R.id.btn_comboquote, ComboQuote.class);
	}

	/** Step 1: state, year, county and crop. */
	private static ComboQuote2 place(ComboQuote screen, String state, String county, String crop) {
		countiesLoaded();
		pick(screen, R.id.stateSpinner, state);
		countiesLoaded();
		pick(screen, R.id.yearSpinner, year(0));
		pick(screen, R.id.countySpinner, county);
		pick(screen, R.id.cropSpinner, crop);
		return open(screen, R.id.btn_nextCQ2, ComboQuote2.class);
	}

	/** Ticks the options of these codes in the Options dialog and confirms them. */
	private static void tickOptions(ComboQuote2 screen, String... codes) {
		tap(screen, R.id.btn_quoteOptions);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView options = dialog.getListView();
		for (String code : codes)
			for (int i = 0; i < options.getCount(); i++)
				if (options.getItemAtPosition(i).toString().startsWith(code + " - "))
					shadowOf(dialog).clickOnItem(i);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Step 2: practice, type and options. */
	private static ComboQuote3 product(ComboQuote2 screen, String practice, String type, String... options) {
		pick(screen, R.id.practiceSpinner, practice);
		pick(screen, R.id.typeSpinner, type);
		if (options.length > 0)
			tickOptions(screen, options);
		return open(screen, R.id.btn_nextCQ3, ComboQuote3.class);
	}

	private static final int[] FIGURES = { R.id.cq_Acres, R.id.cq_Share, R.id.cq_Price, R.id.cq_Yield, R.id.cq_RateYield,
			R.id.cq_TAYield, R.id.cq_Volatility };

	private static List<String> figures(ComboQuote3 screen) {
		List<String> figures = new ArrayList<String>();
		for (int id : FIGURES)
			figures.add(text(screen, id));
		return figures;
	}

	private static String read(InputStream in) throws Exception {
		try (InputStream stream = in) {
			return new String(stream.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	/** The address the results screen opens with a tap on one of its View buttons. */
	private static String view(ComboQuoteResults results, int button) {
		tap(results, button);
		Intent view = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	/**
	 * The results screen's PDF and PNG are the login's quote, and the menu's e-mail attaches the
	 * PDF it downloads; each holds these lines.
	 */
	private static void assertQuote(ComboQuoteResults results, String userName, String... lines) throws Exception {
		String pdfUrl = view(results, R.id.btn_cqViewPDF);
		assertTrue(pdfUrl, pdfUrl.startsWith("https://quotes.example/current/QuoteService/ComboQuote/?userName=" + userName + "&"));
		assertTrue(pdfUrl, pdfUrl.contains("&qtype=PDF&"));
		String pdf = read(new URL(pdfUrl).openStream());
		assertTrue(pdf.startsWith("%PDF-"));
		String png = read(new URL(view(results, R.id.btn_cqViewPNG)).openStream());
		assertTrue(png.startsWith("\u0089PNG"));

		shadowOf(results).clickMenuItem(R.id.qqmenuEmail);
		Intent chooser = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri attached = send.getParcelableExtra(Intent.EXTRA_STREAM);
		String mailed = new String(Files.readAllBytes(Paths.get(attached.getPath())), StandardCharsets.ISO_8859_1);
		assertEquals(pdf, mailed);
		for (String line : lines)
			assertTrue(line + " not in " + pdf, pdf.contains("(" + line + ")"));
	}

	@Test
	public void insuredQuotesACropFromTheProductsDefaults() throws Exception {
		saveInsuredLogin("grower1", "Wheat#2024");
		ComboQuote step1 = comboQuote(open(policyBook(), R.id.insured_button, InsuredView.class), R.id.btn_insuredQuotes);
		ComboQuote2 step2 = place(step1, "Texas", "Lubbock", "Cotton");
		assertEquals(List.of("Select a practice...", "Non-Irrigated"), items((Spinner) step2.findViewById(R.id.practiceSpinner)));
		ComboQuote3 step3 = product(step2, "Non-Irrigated", "No Type Specified");
		// the rate yield is the product's own (T-yield 520 x 0.97), not the T-yield again
		assertEquals(List.of("100", "1.00", "0.70", "520", "504", "526", "0.21"), figures(step3));
		ComboQuoteResults results = open(step3, R.id.btn_nextComboQuoteResults, ComboQuoteResults.class);
		assertQuote(results, "grower1",
				"Combo Quote " + year(0) + ": Lubbock County, Texas, Cotton", "Yield Protection, Non-Irrigated, No Type Specified",
				"Yield 520, rate yield 504, trend-adjusted yield 526, options none",
				"75%: liability $27300.00, premium $3327.19, $33.27/acre");
		// with the network down the download fails, and the file mailed before is not mailed again
		offline(() -> shadowOf(results).clickMenuItem(R.id.qqmenuEmail));
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void agentQuotesWithTheLoginSettingsKeptEncoded() throws Exception {
		saveAgentLogin("agent@example.com", "Agent#123", "4321");
		ComboQuote step1 = comboQuote(open(policyBook(), R.id.agent_button, AgentView.class), R.id.agent_quotes_button);
		ComboQuote3 step3 = product(place(step1, "Texas", "Hockley", "Wheat"), "Non-Irrigated", "Hard Red Winter");
		assertEquals(List.of("100", "1.00", "5.90", "28", "27", "0", "0.20"), figures(step3));
		assertQuote(open(step3, R.id.btn_nextComboQuoteResults, ComboQuoteResults.class), "agent%40example.com",
				"Combo Quote " + year(0) + ": Hockley County, Texas, Wheat", "75%: liability $12390.00, premium $1445.50, $14.46/acre");
	}

	@Test
	public void marketingRepQuotesTheFiguresTypedOver() throws Exception {
		saveMrepLogin("kholt", "Market#1");
		ComboQuote step1 = comboQuote(open(policyBook(), R.id.mrep_button, MarketingView.class), R.id.mrepQuotes_button);
		ComboQuote3 step3 = product(place(step1, "Louisiana", "Acadia", "Rice"), "Irrigated", "Long Grain");
		type(step3, R.id.cq_Acres, "250");
		type(step3, R.id.cq_Share, "0.50");
		assertQuote(open(step3, R.id.btn_nextComboQuoteResults, ComboQuoteResults.class), "kholt",
				"Combo Quote " + year(0) + ": Acadia County, Louisiana, Rice", "Acres 250, share 0.50, price $0.165, volatility 0.15",
				"75%: liability $106734.38, premium $9284.24, $37.14/acre");
	}

	@Test
	public void optionsTickedOnceATypeIsChosenReachTheQuote() throws Exception {
		saveInsuredLogin("grower1", "Wheat#2024");
		ComboQuote step1 = comboQuote(open(policyBook(), R.id.insured_button, InsuredView.class), R.id.btn_insuredQuotes);
		ComboQuote2 step2 = place(step1, "Texas", "Lubbock", "Cotton");
		tickOptions(step2); // before a type: nothing to offer yet
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		ComboQuote3 step3 = product(step2, "Non-Irrigated", "No Type Specified", "TA", "YE");
		assertEquals("Selected option(s):  TA - Trend Adjusted APH,YE - Yield Exclusion", text(step2, R.id.selectedOptionsText));
		// TA: the trend-adjusted yield (526) is quoted
		assertQuote(open(step3, R.id.btn_nextComboQuoteResults, ComboQuoteResults.class), "grower1",
				"Yield 520, rate yield 504, trend-adjusted yield 526, options TA,YE",
				"75%: liability $27615.00, premium $3365.58, $33.66/acre");
		tickOptions(step2, "TA", "YE", "PT"); // TA and YE off: PT goes alone
		tap(step2, R.id.btn_nextCQ3);
		assertEquals("PT", started(step2, ComboQuote3.class).getStringExtra("selectedOptions"));
		tickOptions(step2, "PT"); // off again
		tickOptions(step2, "PF", "PT", "TA"); // PT refused beside PF, TA still taken
		assertEquals("PF and PT cannot be combined!", toast());
		tap(step2, R.id.btn_nextCQ3);
		assertEquals("TA,PF", started(step2, ComboQuote3.class).getStringExtra("selectedOptions"));
	}

	@Test
	public void theNavBarOfEachStepOpensTheFourSections() {
		saveMrepLogin("kholt", "Market#1");
		ComboQuote step1 = comboQuote(open(policyBook(), R.id.mrep_button, MarketingView.class), R.id.mrepQuotes_button);
		assertNavBar(step1);
		ComboQuote2 step2 = place(step1, "Oklahoma", "Texas", "Wheat");
		assertNavBar(step2);
		ComboQuote3 step3 = product(step2, "Non-Irrigated", "Hard Red Winter");
		assertNavBar(step3);
		assertNavBar(open(step3, R.id.btn_nextComboQuoteResults, ComboQuoteResults.class));
	}
}
