/*
 * Robolectric tests drive the product-reference screens reached through the home screen's products
 * button, and check the lists, labels and view intents that the stubbed services give back. The
 * helpers open a screen through home and Products, load a state's counties, tap document rows and
 * collect the visible texts. Each test builds its own chain of screens, so no screen state passes
 * from one test to the next. The spinners rule makes selections fire as they would on a device, so
 * a single pick can start a download or open a document.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

/** Product reference (home → products): insurance products, special provisions, actuarial documents, provisions, revenue pricing. */
public class ProductsTest extends AppTest {

	// The screens here start a download or a document per spinner report.
	@Rule
	public final TestRule spinners = selectAsOnADevice();

	/**
	 * Chains two open calls: home to Products through the products button, then Products to the
	 * requested screen through the given button. The screen comes back typed as the class the
	 * caller expects.
	 */
	private static <T extends Activity> T products(int button, Class<T> screen) {
		return open(open(home(), R.id.products_button, Products.class), button, screen);
	}

	/** Picks a state and returns the counties that come for it. */
	private static List<String> pickState(Activity screen, String state) {
		// countiesLoaded runs on both sides of the pick, so the county spinner is read only after
		// the picked state's list has arrived. Otherwise it could still hold the list from the
		// screen's earlier load.
		countiesLoaded();
		pick(screen, R.id.stateSpinner, state);
		countiesLoaded();
		// Returns the county spinner's raw items with no prompt entry. For a state with nothing on
		// file this is an empty list, as the Alaska case shows.
		return items((Spinner) screen.findViewById(R.id.countySpinner));
	}


	/** Taps a document row and returns the address it opens. */
	private static String openRow(Activity screen, int listId, int row) {
		// getChildAt indexes the laid-out children, so the row must be on screen. The click goes
		// to the row's toptext view, not to the row itself.
		list(screen, listId).getChildAt(row).findViewById(R.id.toptext).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue; if nothing was
		// started, view is null and the next line fails the test.
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	/** Texts of the shown text views of a screen. */
	private static List<String> shownTexts(View view) {
		// Walks the tree depth-first, and a view counts only while it is VISIBLE itself. A GONE or
		// INVISIBLE group stops the walk, so none of its children are collected.
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	private static void assertNoPlaceholder(Activity screen) {
		// Fails on the first shown text that contains "@", and uses that text as the message.
		// Lines set to GONE, such as the missing option prices, are never checked.
		for (String text : shownTexts(screen.getWindow().getDecorView()))
			assertFalse(text, text.contains("@"));
	}

	/** InsuranceProducts down to a practice (and type), which opens ProductDetails. */
	private static ProductDetails details(InsuranceProducts screen, String county, String crop, String plan, String practice, String type) {
		// The spinners are picked in this order because each one's items depend on the pick before
		// it.
		pick(screen, R.id.countySpinner, county);
		pick(screen, R.id.cropSpinner, crop);
		pick(screen, R.id.planSpinner, plan);
		pick(screen, R.id.practiceSpinner, practice);
		// A null type means the chosen practice has no types, and picking the practice alone
		// starts ProductDetails. Otherwise the type spinner must be showing before it can be
		// picked.
		if (type != null) {
			assertTrue(screen.findViewById(R.id.typeSpinner).isShown());
			pick(screen, R.id.typeSpinner, type);
		}
		// started takes the intent the screen launched for ProductDetails, and start brings up
		// that activity from it.
		return start(ProductDetails.class, started(screen, ProductDetails.class));
	}

	@Test
	public void insuranceProductsNarrowDownToAProductsDatesAndPrices() {
		InsuranceProducts screen = products(R.id.insproducts_button, InsuranceProducts.class);
		assertEquals(List.of("Hale", "Hockley", "Lamb", "Lubbock", "Lynn"), pickState(screen, "Texas"));
		// The state pick must come first, because it is what loads the county list that later
		// picks rely on.
		pick(screen, R.id.yearSpinner, year(1)); // after the state: its counties' codes still serve
		pick(screen, R.id.countySpinner, "Lubbock");
		assertEquals(List.of("Select a crop...", "Cotton", "Grain Sorghum"), items((Spinner) screen.findViewById(R.id.cropSpinner)));
		pick(screen, R.id.cropSpinner, "Cotton");
		assertEquals(List.of("Select a plan...", "Yield Protection", "Revenue Protection", "Revenue Prot with Harvest Price Exclusion"),
				items((Spinner) screen.findViewById(R.id.planSpinner)));
		pick(screen, R.id.planSpinner, "Revenue Protection");
		assertEquals(List.of("Select a practice...", "Irrigated", "Non-Irrigated"), items((Spinner) screen.findViewById(R.id.practiceSpinner)));
		pick(screen, R.id.practiceSpinner, "Irrigated");
		assertEquals(List.of("Select a type...", "No Type Specified"), items((Spinner) screen.findViewById(R.id.typeSpinner)));
		pick(screen, R.id.typeSpinner, "No Type Specified");

		// The type pick is the last step, and it is what starts the details screen.
		ProductDetails details = start(ProductDetails.class, started(screen, ProductDetails.class));
		assertEquals(year(1) + " Texas Lubbock Cotton", text(details, R.id.labelProductDetailsHeader));
		assertEquals("Sales Closing Date: 03/15/" + year(1), text(details, R.id.labelSalesClosingDate));
		// The reporting date lies one year after the chosen year. The year string is parsed and 1
		// is added, so if year(1) is "N" the label ends with "03/15/" and then N+1.
		assertEquals("Production Reporting Date: 03/15/" + (Integer.parseInt(year(1)) + 1), text(details, R.id.labelProductionReportDate));
		assertEquals("Projected Price: $0.70 (Projected)", text(details, R.id.labelCropPrice));
		assertEquals("Harvest Price: $0.68 (Projected)", text(details, R.id.labelHarvestPrice));
		assertEquals("OC Projected Price: $0.84 (Organic)", text(details, R.id.labelOptionCropPrice));
		assertEquals("OC Harvest Price: $0.81 (Organic)", text(details, R.id.labelOptionHarvestPrice));
		assertEquals("Trend Adjusted Yield Factor: 1.018", text(details, R.id.labelTA));
		assertNoPlaceholder(details);

		// a practice without types opens the details at once
		details = details(screen, "Lubbock", "Grain Sorghum", "Revenue Protection", "Non-Irrigated", null);
		assertEquals(year(1) + " Texas Lubbock Grain Sorghum", text(details, R.id.labelProductDetailsHeader));
		assertEquals("Projected Price: $4.48 (Projected)", text(details, R.id.labelCropPrice));
		assertNoPlaceholder(details);
	}

	@Test
	public void productDetailsPadsTheCodesAndFillsOnlyTheLinesItHas() {
		// The screen is started straight from an intent with unpadded codes ("8", "1", "11"),
		// which bypasses the spinner screens. Every extra that ProductDetails reads is set here.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class).putExtra("stateCode", "8")
				.putExtra("countyCode", "1").putExtra("cropCode", "11").putExtra("planCode", "02").putExtra("practiceCode", "003")
				.putExtra("typeCode", "011").putExtra("year", year(0)).putExtra("displayState", "Colorado")
				.putExtra("displayCounty", "Adams").putExtra("displayCrop", "Wheat");
		ProductDetails details = start(ProductDetails.class, intent);
		assertEquals(year(0) + " Colorado Adams Wheat", text(details, R.id.labelProductDetailsHeader));
		// The closing date falls in year(1), even though the intent asks for year(0).
		assertEquals("Sales Closing Date: 09/30/" + year(1), text(details, R.id.labelSalesClosingDate));
		assertEquals("Projected Price: $5.88 (Projected)", text(details, R.id.labelCropPrice));
		// one price only: no option lines; no trend-adjusted yield factor: no TA line
		for (int id : new int[] { R.id.labelOptionCropPrice, R.id.labelOptionHarvestPrice, R.id.labelTA, R.id.labelEndOfInsurancePeriod })
			assertEquals(View.GONE, details.findViewById(id).getVisibility());
		assertNoPlaceholder(details);
		// a plan the service has no product for: its lines read NA
		details = start(ProductDetails.class, intent.putExtra("planCode", "90"));
		assertEquals("Sales Closing Date: NA", text(details, R.id.labelSalesClosingDate));
		assertEquals(View.GONE, details.findViewById(R.id.labelTA).getVisibility());
	}

	@Test
	public void countyUtilsKeepsTheCodesOfTheListsFetchedAndGivesAnEmptyListOnFailure() {
		// Each callback fills its own slot, and waitFor polls until both lookups have answered, in
		// whatever order they finish.
		Object[][] answers = new Object[2][];
		CountyUtils.GetCountyListForState(year(0), "Texas", (success, message, counties) -> answers[0] = new Object[] { success, counties });
		// An empty year is the request expected to fail.
		CountyUtils.GetCountyListForState("", "Texas", (success, message, counties) -> answers[1] = new Object[] { success, counties });
		waitFor(() -> answers[0] != null && answers[1] != null);
		assertEquals(true, answers[0][0]);
		assertEquals(List.of("Hale", "Hockley", "Lamb", "Lubbock", "Lynn"), Arrays.asList((String[]) answers[0][1]));
		// GetCountyCode answers from the codes kept from the fetched list. A county not in that
		// list, such as Travis, gives 0.
		assertEquals(303, CountyUtils.GetCountyCode(year(0), 48, "Lubbock"));
		assertEquals(0, CountyUtils.GetCountyCode(year(0), 48, "Travis"));
		assertEquals(303, CountyUtils.GetCountyCode(year(2), 48, "Lubbock")); // a county's code belongs to its state
		// A failed lookup reports false with an empty array rather than null.
		assertEquals(false, answers[1][0]);
		assertEquals(0, ((String[]) answers[1][1]).length);
	}

	@Test
	public void specialProvisionsOpenTheDocumentOfTheChosenCropAndPlan() {
		// On this screen the plan pick itself opens the provisions document, and no details screen
		// comes between.
		SpecialProvisions screen = products(R.id.spoi_button, SpecialProvisions.class);
		pickState(screen, "Texas");
		pick(screen, R.id.yearSpinner, year(1));
		pick(screen, R.id.countySpinner, "Lubbock");
		assertEquals(List.of("Select a crop...", "Cotton", "Grain Sorghum"), items((Spinner) screen.findViewById(R.id.cropSpinner)));
		pick(screen, R.id.cropSpinner, "Cotton");
		pick(screen, R.id.planSpinner, "Revenue Protection");
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The document address carries the chosen year, and the county, crop and plan codes are
		// padded into the file name.
		assertEquals("https://documents.cropservice.example/spoi/" + year(1) + "/48303-0021-02.pdf", view.getDataString());
		// The plan pick started exactly one intent.
		assertNull(shadowOf(screen).getNextStartedActivity());
		// After the year changes, crop and plan are picked again, and the new address differs only
		// in its year.
		pick(screen, R.id.yearSpinner, year(0)); // the county's provisions of that year
		pick(screen, R.id.cropSpinner, "Cotton");
		pick(screen, R.id.planSpinner, "Revenue Protection");
		assertEquals("https://documents.cropservice.example/spoi/" + year(0) + "/48303-0021-02.pdf", shadowOf(screen).getNextStartedActivity().getDataString());
	}


	@Test
	public void actuarialsListTheDocumentsOfAStateAndYear() {
		Acturials screen = products(R.id.actuarial_button, Acturials.class);
		pick(screen, R.id.stateSpinner, "Texas");
		pick(screen, R.id.yearSpinner, year(1));
		// ViewDocuments opens a separate list screen for the chosen state and year.
		ActuarialsList list = open(screen, R.id.button_ViewDocuments, ActuarialsList.class);
		assertEquals(List.of("Actuarial Data Master", "Price Addendum"), rows(list, R.id.actuarialslist, R.id.toptext));
		// Row 1 is "Price Addendum"; its address holds the year and the state's code.
		assertEquals("https://documents.cropservice.example/actuarial/" + year(1) + "/48/prices.pdf", openRow(list, R.id.actuarialslist, 1));
		assertNavBar(list);
	}

	@Test
	public void policyAndCropProvisionsOfAYear() {
		PolicyProvisions screen = products(R.id.policyprovisions_button, PolicyProvisions.class);
		assertNull(screen.findViewById(R.id.armtech_button)); // no nav bar, as nothing here answers one
		// This is the default list shown before any spinner is touched.
		assertEquals(List.of("Common Crop Insurance Policy Basic Provisions", "Catastrophic Risk Protection Endorsement"),
				rows(screen, R.id.provision_listview, R.id.toptext));
		// Switching the provision kind and then the year reloads the list, so the rows come from
		// the last pick.
		pick(screen, R.id.provision_spinner, "Crop Provisions");
		pick(screen, R.id.yearSpinner, year(2));
		assertEquals(List.of("Small Grains Crop Provisions", "Coarse Grains Crop Provisions"), rows(screen, R.id.provision_listview, R.id.toptext));
		assertEquals("https://documents.cropservice.example/provisions/" + year(2) + "/coarse-grains.pdf", openRow(screen, R.id.provision_listview, 1));
	}

	@Test
	public void revenuePlanPricingListsEachCropsPricesAndSalesClosingDate() {
		RevenuePlanPricing screen = products(R.id.revpp_button, RevenuePlanPricing.class);
		pick(screen, R.id.stateSpinner, "Texas");
		// The list fills only after View Pricing is tapped, not on the state pick.
		tap(screen, R.id.button_ViewPricing);
		assertEquals(List.of("Cotton", "Corn", "Grain Sorghum"), rows(screen, R.id.revenuePlanPricingListview, R.id.rpp_cropHeader));
		// The columns line up by row index: Cotton, Corn and Grain Sorghum. Cotton's $0.70 matches
		// the projected price shown on its details screen.
		assertEquals(List.of("$0.70", "$4.62", "$4.48"), rows(screen, R.id.revenuePlanPricingListview, R.id.rpp_BasePrice));
		assertEquals(List.of("$0.68", "$4.41", "$4.23"), rows(screen, R.id.revenuePlanPricingListview, R.id.rpp_HarvestPrice));
		assertEquals("03/15/" + year(0), rows(screen, R.id.revenuePlanPricingListview, R.id.rpp_salesClosingDate).get(0));
	}

	@Test
	public void aStateOrCountyWithNothingOnFileGivesAnEmptyList() {
		InsuranceProducts screen = products(R.id.insproducts_button, InsuranceProducts.class);
		// Alaska gives an empty county list, with no prompt entry at all.
		assertEquals(List.of(), pickState(screen, "Alaska"));
		pickState(screen, "Texas");
		pick(screen, R.id.countySpinner, "Lamb");
		// A county with no crops gives one informational item in place of the "Select a crop..."
		// prompt and the crop list.
		assertEquals(List.of("No Crops Available"), items((Spinner) screen.findViewById(R.id.cropSpinner)));
	}

	@Test
	public void theNavBarOfEachScreenOpensTheFourSections() {
		InsuranceProducts insuranceProducts = products(R.id.insproducts_button, InsuranceProducts.class);
		assertNavBar(insuranceProducts);
		pickState(insuranceProducts, "Texas");
		// The details screen is reached through the same picks as the first test, this time with a
		// typed practice.
		assertNavBar(details(insuranceProducts, "Lubbock", "Cotton", "Revenue Protection", "Irrigated", "No Type Specified"));
		assertNavBar(products(R.id.spoi_button, SpecialProvisions.class));
		assertNavBar(products(R.id.actuarial_button, Acturials.class));
		RevenuePlanPricing pricing = products(R.id.revpp_button, RevenuePlanPricing.class);
		assertNavBar(pricing);
		// The nav bar is checked again after the pricing list loads, because loading the list must
		// not take it away.
		tap(pricing, R.id.button_ViewPricing);
		assertNavBar(pricing);
	}
}
