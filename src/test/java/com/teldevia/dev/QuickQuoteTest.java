/*
 * Robolectric tests walk the four-step quick quote for the agent, insured and marketing-rep roles,
 * from each role's Quotes button to the results, PDF, PNG and e-mail. Each role helper saves that
 * role's login and opens Quoting from the policy book. step1 to step3 then fill the pickers and
 * multi-choice dialogs and return the next screen, and step4 chains them. The tests check step 4's
 * default fields and validation, the extras passed to the next screen, the computed result rows,
 * and the view and mail intents with the files behind them.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLog;

/**
 * The quick quote: a role's Quotes button → Quoting → Quick Quote, four steps to the results, and
 * the quote's PDF, PNG and e-mail. QuoteInfo gives the defaults (stubs/data.xml, Quotes section:
 * Lubbock cotton T-yield 520, volatility 0.21; Hale corn expected yield 180); the stub computes
 * each row from the request (stubs/src/ServicesQuickQuote.java).
 */
public class QuickQuoteTest extends AppTest {

	// Each county, crop, practice and type reported starts a download.
	@Rule
	public final TestRule spinners = selectAsOnADevice();

	private static Quoting agentQuotes() {
		// The login is saved before any screen opens, so the agent screen finds it already stored.
		saveAgentLogin("agent@example.com", "Agent#123", "4321");
		return open(open(policyBook(), R.id.agent_button, AgentView.class), R.id.agent_quotes_button, Quoting.class);
	}

	private static Quoting insuredQuotes() {
		saveInsuredLogin("grower1", "Wheat#2024");
		return open(open(policyBook(), R.id.insured_button, InsuredView.class), R.id.btn_insuredQuotes, Quoting.class);
	}

	private static Quoting mrepQuotes() {
		saveMrepLogin("kholt", "Market#1");
		return open(open(policyBook(), R.id.mrep_button, MarketingView.class), R.id.mrepQuotes_button, Quoting.class);
	}

	/** Taps a button that opens a multi-choice dialog, (un)ticks these items and taps OK. */
	private static void choose(Activity screen, int buttonId, String items) {
		// Each named item is clicked once, and a click toggles it. An item that is already ticked
		// becomes unticked, and the later tests rely on this.
		tap(screen, buttonId);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// Items are split on "," without trimming, so every name must match the dialog text
		// exactly, with no spaces after commas.
		for (String item : items.split(",")) {
			int position = items(list).indexOf(item);
			if (position < 0)
				fail(item + " not in " + items(list));
			// The position is passed both as the position and as the row id.
			list.performItemClick(null, position, position);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the work the OK tap queued, such as updated labels, toasts or cleared options,
		// before the caller reads anything.
		idle();
	}

	/** Step 1: state, county and crop (the county list comes on a worker thread). */
	private static QuickQuote2 step1(QuickQuote screen, String county, String crop) {
		// Waits before and after the state pick so that the county spinner holds Texas's counties
		// when it is picked.
		countiesLoaded();
		pick(screen, R.id.stateSpinner, "Texas");
		countiesLoaded();
		pick(screen, R.id.countySpinner, county);
		pick(screen, R.id.cropSpinner, crop);
		// Opening the next step requires that the picks above enable it; open fails if no
		// QuickQuote2 starts.
		return open(screen, R.id.btn_nextQQ2, QuickQuote2.class);
	}

	/** Step 2: plans (comma-separated), practice and type. */
	private static QuickQuote3 step2(QuickQuote2 screen, String plans, String practice, String type) {
		choose(screen, R.id.btn_plans, plans);
		pick(screen, R.id.practiceSpinner, practice);
		pick(screen, R.id.typeSpinner, type);
		return open(screen, R.id.btn_nextQQ3, QuickQuote3.class);
	}

	/** Step 3: coverage levels and unit structures (comma-separated). */
	private static QuickQuote4 step3(QuickQuote3 screen, String coverages, String units) {
		choose(screen, R.id.btn_coverageLevels, coverages);
		choose(screen, R.id.btn_unitStructures, units);
		return open(screen, R.id.btn_nextQQ4, QuickQuote4.class);
	}

	/** Quotes → Quick Quote → steps 1 to 3 for a Texas county, crop, plan, practice and type. */
	private static QuickQuote4 step4(Quoting quoting, String county, String crop, String plans, String practice, String type,
			String coverages, String units) {
		QuickQuote2 step2 = step1(open(quoting, R.id.btn_quickquote, QuickQuote.class), county, crop);
		return step3(step2(step2, plans, practice, type), coverages, units);
	}

	/**
	 * Only VISIBLE counts as shown: INVISIBLE and GONE both give false.
	 */
	private static boolean shown(Activity screen, int viewId) {
		return screen.findViewById(viewId).getVisibility() == View.VISIBLE;
	}

	/** Which of the yield, rate yield, expected yield and volatility rows step 4 shows. */
	private static List<Boolean> rowsShown(QuickQuote4 step4) {
		// The order is fixed as yield, rate yield, expected yield, volatility. For example, an
		// area plan gives [false, false, true, true].
		return List.of(shown(step4, R.id.qqTableRow_Yield), shown(step4, R.id.qqTableRow_RateYield),
				shown(step4, R.id.qqTableRow_ExpectedYield), shown(step4, R.id.qqTableRow_Volatility));
	}

	/** Taps Get Quote and checks that step 4 shows the message and stays. */
	private static void assertStays(QuickQuote4 step4, String message) {
		// Get Quote must start nothing, and the message bar must hold "Error:" and the given text.
		tap(step4, R.id.btn_nextQQ5);
		assertNull(shadowOf(step4).getNextStartedActivity());
		assertTrue(shown(step4, R.id.qqTableRow_MessageBar));
		assertEquals(List.of("Error:", message), List.of(text(step4, R.id.qqLabelMessageType), text(step4, R.id.qqLabelMessage)));
	}

	/** The texts of the views of a results row. */
	private static List<String> row(QuickQuoteResults results, int i) {
		// Reads the i-th laid-out row and returns its eight texts in a fixed order, header first
		// and total premium last; index 4 is the coverage per acre.
		View row = list(results, R.id.list).getChildAt(i);
		List<String> texts = new ArrayList<String>();
		for (int id : new int[] { R.id.qqrowHeader, R.id.qqrowAcres, R.id.qqrowPrice, R.id.qqrowGuarantee, R.id.qqrowCoverage,
				R.id.qqrowTotalCoverage, R.id.qqrowPremiumPerAcre, R.id.qqrowTotalPremium })
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		return texts;
	}

	/** The address another app is asked to show. */
	private static String viewed(Activity screen) {
		// Removes the next started intent and fails unless it is a view action.
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	private static String fetch(String address) throws Exception {
		try (InputStream in = new URL(address).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	@Test
	public void agentQuotesTwoPlansAtTwoCoverageLevelsForTwoUnitStructures() {
		QuickQuote2 step2 = step1(open(agentQuotes(), R.id.btn_quickquote, QuickQuote.class), "Lubbock", "Cotton");
		// The chosen crop goes forward as a code in the step-2 intent, not as its name.
		assertEquals("21", step2.getIntent().getStringExtra("cropcode")); // CropUtils
		QuickQuote3 step3 = step2(step2, "Revenue Protection,Revenue Prot with Harvest Price Exclusion", "Non-Irrigated",
				"No Type Specified");
		assertEquals("Selected plan(s):Revenue Protection,Revenue Prot with Harvest Price Exclusion", text(step2, R.id.selectedPlansText));
		assertEquals(List.of("None", "High Risk Area 101", "High Risk Area 102"), items((Spinner) step3.findViewById(R.id.highRiskMapAreaSpinner)));
		pick(step3, R.id.highRiskMapAreaSpinner, "High Risk Area 101"); // sent encoded: the token after it arrives
		QuickQuote4 step4 = step3(step3, "70%,75%", "BU,OU");
		// These are step 4's defaults: acres 100, share 1.00, price 0.70, T-yield 520, rate yield
		// 504 and volatility 0.21.
		assertEquals(List.of("100", "1.00", "0.70", "520", "504", "0.21"), List.of(text(step4, R.id.qq_Acres), text(step4, R.id.qq_Share),
				text(step4, R.id.qq_Price), text(step4, R.id.qq_Yield), text(step4, R.id.qq_RateYield), text(step4, R.id.qq_Volatility)));
		assertTrue(shown(step4, R.id.qqTableRow_TAYield));
		// Acres 250 at share 0.5 give the 125 insured acres used in the totals below.
		type(step4, R.id.qq_Acres, "250");
		type(step4, R.id.qq_Share, "0.5");

		QuickQuoteResults results = open(step4, R.id.btn_nextQQ5, QuickQuoteResults.class);
		// Rows nest with plan outermost, then coverage level, then unit structure, so 2 plans x 2
		// levels x 2 units give 8 rows.
		assertEquals(List.of("Cotton - 70% - Revenue Protection - 520 - BU", "Cotton - 70% - Revenue Protection - 520 - OU",
				"Cotton - 75% - Revenue Protection - 520 - BU", "Cotton - 75% - Revenue Protection - 520 - OU",
				"Cotton - 70% - Revenue Prot with Harvest Price Exclusion - 520 - BU",
				"Cotton - 70% - Revenue Prot with Harvest Price Exclusion - 520 - OU",
				"Cotton - 75% - Revenue Prot with Harvest Price Exclusion - 520 - BU",
				"Cotton - 75% - Revenue Prot with Harvest Price Exclusion - 520 - OU"), rows(results, R.id.list, R.id.qqrowHeader));
		// 520 x 0.70 = 364.0 lb; x $0.70 = $254.80 / acre; x 250 acres x 0.5 = $31850.00;
		// premium 254.80 x (0.02 + 0.21 x 0.49) x 0.90 (BU) = $28.18 / acre, x 125 = $3522.93
		assertEquals(List.of("Cotton - 70% - Revenue Protection - 520 - BU", "Acres:\t250", "Price:\t0.70", "Guarantee / Acre: 364.0",
				"!! Coverage / Acre: 254.80", "Total Coverage: 31850.00", "Premium / Acre: 28.18", "Total Premium: 3522.93"), row(results, 0));
	}

	@Test
	public void insuredQuotesUpToThreeCoverageLevelsAndEachStepsNavBarOpensTheFourSections() {
		// The nav bar is checked on every step, including the results screen.
		QuickQuote step1 = open(insuredQuotes(), R.id.btn_quickquote, QuickQuote.class);
		assertNavBar(step1);
		QuickQuote2 step2 = step1(step1, "Hockley", "Corn");
		assertNavBar(step2);
		QuickQuote3 step3 = step2(step2, "Revenue Protection", "Irrigated", "Grain");
		assertNavBar(step3);
		// Three coverage levels is the most accepted, and each one becomes its own row.
		QuickQuote4 step4 = step3(step3, "65%,75%,85%", "EU");
		assertNavBar(step4);
		QuickQuoteResults results = open(step4, R.id.btn_nextQQ5, QuickQuoteResults.class);
		assertNavBar(results);
		assertEquals(List.of("Corn - 65% - Revenue Protection - 185 - EU", "Corn - 75% - Revenue Protection - 185 - EU",
				"Corn - 85% - Revenue Protection - 185 - EU"), rows(results, R.id.list, R.id.qqrowHeader));
		assertEquals("!! Coverage / Acre: 726.50", row(results, 2).get(4)); // 185 x 0.85 x $4.62
	}

	@Test
	public void marketingRepQuotesAnAreaPlanOnTheExpectedYieldAndViewsPrintsAndMailsIt() throws Exception {
		QuickQuote4 step4 = step4(mrepQuotes(), "Hale", "Corn", "Area Yield Protection", "Irrigated", "Grain", "80%", "BU");
		// An area plan shows the expected-yield row, filled with Hale corn's default 180.
		assertTrue(shown(step4, R.id.qqTableRow_ExpectedYield));
		assertEquals("180", text(step4, R.id.qq_ExpectedYield));
		type(step4, R.id.qq_ExpectedYield, "190");
		QuickQuoteResults results = open(step4, R.id.btn_nextQQ5, QuickQuoteResults.class);
		// 190 x 0.80 = 152.0 per acre; x $4.62 = $702.24; x 100 acres x share 1.00 = $70224.00.
		assertEquals(List.of("Corn - 80% - Area Yield Protection - 190 - BU", "Acres:\t100", "Price:\t4.62", "Guarantee / Acre: 152.0",
				"!! Coverage / Acre: 702.24", "Total Coverage: 70224.00", "Premium / Acre: 81.40", "Total Premium: 8140.37"), row(results, 0));
		// This summary line must appear both in the PDF fetched from the service and in the
		// attached file.
		String line = "Area Yield Protection 80% BU: yield 190, 100 acres at $4.62, guarantee 152.0/acre, liability $702.24/acre, $70224.00 in all";

		tap(results, R.id.btn_qqViewPDF);
		String pdf = viewed(results);
		// The PDF address starts with the service path and the rep's user name as the first query
		// parameter.
		assertTrue(pdf, pdf.startsWith("https://mobile.harvestline.example/current/QuoteService/QuickQuote/PDF/?userName=kholt&"));
		assertTrue(fetch(pdf).startsWith("%PDF") && fetch(pdf).contains(line));
		tap(results, R.id.btn_qqViewPNG);
		String png = viewed(results);
		assertTrue(png, png.startsWith("https://mobile.harvestline.example/current/QuoteService/QuickQuote/PNG/?userName=kholt&"));
		assertTrue(fetch(png).startsWith("\u0089PNG"));
		// the session token goes to the viewer, never to the log
		String token = Uri.parse(png).getQueryParameter("token");
		for (ShadowLog.LogItem log : ShadowLog.getLogs())
			assertFalse(log.tag + ": " + log.msg, log.msg.contains(token));

		// the menu's e-mail: the quote's PDF, downloaded, attached to a mail
		shadowOf(results).clickMenuItem(R.id.qqmenuEmail);
		Intent chooser = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Emailing Harvestline Quote", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri file = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// The attachment is a downloaded file on disk, read here by its path.
		String attached = new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.ISO_8859_1);
		assertTrue(attached.startsWith("%PDF") && attached.contains(line));
		// with the network down the download fails, and the file mailed before is not mailed again
		offline(() -> shadowOf(results).clickMenuItem(R.id.qqmenuEmail));
		assertNull(shadowOf(results).getNextStartedActivity());

		// holding a row gives the same menu
		list(results, R.id.list).getChildAt(0).performLongClick();
		idle();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(List.of("View PDF", "View PNG", "E-mail PDF"), items(menu.getListView()));
		// Item 1 is "View PNG".
		shadowOf(menu).clickOnItem(1);
		idle();
		// It opens the same address as the button did, token included.
		assertEquals(png, viewed(results));
	}

	@Test
	public void twoPlansAndThreeCoverageLevelsAtMost() {
		QuickQuote2 step2 = step1(open(insuredQuotes(), R.id.btn_quickquote, QuickQuote.class), "Lubbock", "Cotton");
		// Picking three plans is refused with a toast, and the practice spinner stays empty.
		choose(step2, R.id.btn_plans, "Yield Protection,Revenue Protection,Revenue Prot with Harvest Price Exclusion");
		assertEquals("You may select up to two plans.", toast());
		assertEquals(0, ((Spinner) step2.findViewById(R.id.practiceSpinner)).getCount());
		QuickQuote3 step3 = step2(step2, "Yield Protection", "Non-Irrigated", "No Type Specified"); // unticked: two left

		// 65% and 70% are accepted.
		choose(step3, R.id.btn_coverageLevels, "65%,70%");
		tap(step3, R.id.btn_coverageLevels);
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // left without OK: units still open their own list
		choose(step3, R.id.btn_unitStructures, "OU");
		// Adding 75% and 80% would make four levels, so it is refused and the label keeps 65% and
		// 70%.
		choose(step3, R.id.btn_coverageLevels, "75%,80%");
		assertEquals("You may select up to three coverage levels.", toast());
		assertEquals("Selected coverage(s):  65%,70%", text(step3, R.id.selectedCoverageLevelsText));
		// With this state, Next starts no step 4.
		tap(step3, R.id.btn_nextQQ4);
		assertNull(shadowOf(step3).getNextStartedActivity());
		// As the expected extra shows, the dialog kept 75% and 80% ticked after the refusal.
		// Toggling 80% off therefore leaves 65%, 70% and 75%, sent as fractions.
		choose(step3, R.id.btn_coverageLevels, "80%");
		tap(step3, R.id.btn_nextQQ4);
		assertEquals("0.65,0.70,0.75", started(step3, QuickQuote4.class).getStringExtra("selectedCoverages"));
		// Toggling 65% off and 100% on leaves 70%, 75% and 100%.
		choose(step3, R.id.btn_coverageLevels, "65%,100%"); // full coverage goes as 1.00
		tap(step3, R.id.btn_nextQQ4);
		assertEquals("0.70,0.75,1.00", started(step3, QuickQuote4.class).getStringExtra("selectedCoverages"));
	}

	@Test
	public void optionPtGoesAloneButNotWithPf() {
		QuickQuote2 step2 = step1(open(agentQuotes(), R.id.btn_quickquote, QuickQuote.class), "Lubbock", "Cotton");
		QuickQuote3 step3 = step2(step2, "Revenue Protection", "Irrigated", "No Type Specified");
		choose(step3, R.id.btn_coverageLevels, "75%");
		choose(step3, R.id.btn_unitStructures, "OU");
		choose(step3, R.id.btn_quoteOptions, "Prevented Planting 10% Buy-up");
		tap(step3, R.id.btn_nextQQ4);
		// Only the option's code, PT, goes forward in the extra.
		assertEquals("PT", started(step3, QuickQuote4.class).getStringExtra("selectedOptions"));

		// units chosen again clear the options; the options dialog then ticks the new list
		choose(step3, R.id.btn_unitStructures, "BU");
		tap(step3, R.id.btn_nextQQ4);
		// The options are now empty, because the new unit pick cleared them.
		assertEquals("", started(step3, QuickQuote4.class).getStringExtra("selectedOptions"));
		// Ticking TA, PF and PT together is refused for PF with PT. The extra then shows TA and PF
		// kept and PT dropped.
		choose(step3, R.id.btn_quoteOptions, "Trend Adjusted APH,Prevented Planting 5% Buy-up,Prevented Planting 10% Buy-up");
		assertEquals("PF and PT cannot be combined!", toast());
		tap(step3, R.id.btn_nextQQ4);
		assertEquals("TA,PF", started(step3, QuickQuote4.class).getStringExtra("selectedOptions"));
	}

	@Test
	public void quickQuote4RequiresTheFieldsEachPlanTypeShows() {
		Quoting quoting = mrepQuotes();
		// a yield plan: yield and rate yield
		QuickQuote4 step4 = step4(quoting, "Hale", "Corn", "Revenue Protection", "Irrigated", "Grain", "75%", "OU");
		// A yield plan shows yield, rate yield and volatility, and hides expected yield.
		assertEquals(List.of(true, true, false, true), rowsShown(step4));
		type(step4, R.id.qq_Acres, "");
		assertStays(step4, "Acres is a required field.");
		// Acres is refilled, so the next error comes from rate yield alone.
		type(step4, R.id.qq_Acres, "100");
		type(step4, R.id.qq_RateYield, "");
		assertStays(step4, "Rate Yield is a required field.");

		// an area plan: the expected yield instead
		step4 = step4(quoting, "Hale", "Corn", "Area Yield Protection", "Irrigated", "Grain", "75%", "OU");
		assertEquals(List.of(false, false, true, true), rowsShown(step4));
		type(step4, R.id.qq_ExpectedYield, "");
		assertStays(step4, "Yield is a required field.");

		// APH (plan 90): no volatility, sent as 0
		step4 = step4(quoting, "Hale", "Corn", "APH", "Irrigated", "Grain", "75%", "OU");
		// APH hides both expected yield and volatility.
		assertEquals(List.of(true, true, false, false), rowsShown(step4));
		tap(step4, R.id.btn_nextQQ5);
		// The hidden volatility goes forward as "0", and Get Quote still opens the results.
		assertEquals("0", started(step4, QuickQuoteResults.class).getStringExtra("selectedVolatility"));
	}
}
