/*
 * Drives the company-information and CEPP screens by taps, reading list rows as text and checking
 * the intents each tap starts. The helpers rebuild the path from a new home screen on every call,
 * so tests never share screens. rows joins chosen view texts with " | " so that one expected
 * string covers a whole row. Actions that leave the app (dialer, map, news links, PDFs) are
 * checked only through the started intent's action and data and are never opened.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Company information (home → armtech: the advantage pages, offices and news feeds) and CEPP
 * (home → products), against the stub web service.
 */
public class InfoTest extends AppTest {

	private static ArmtechAdvantage armtech() {
		return open(home(), R.id.armtech_button, ArmtechAdvantage.class);
	}

	/**
	 * Each call opens a fresh home screen and armtech screen before tapping the advantage button.
	 */
	private static SubAdvantage advantage() {
		return open(armtech(), R.id.advantage_button, SubAdvantage.class);
	}

	/** Whether the screen shows a view with that text. */
	private static boolean shows(Activity screen, String text) {
		// The search starts at the decor view, so it covers the whole window; with
		// FIND_VIEWS_WITH_TEXT a view matches when its text contains the given text, ignoring
		// case.
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	/** The texts of the given views of each row of a list. */
	private static List<String> rows(Activity screen, int listId, int... viewIds) {
		ListView list = list(screen, listId);
		List<String> rows = new ArrayList<String>();
		// Only the children the ListView has laid out are read, so rows scrolled out of view are
		// missed. An empty list gives an empty result.
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int id : viewIds)
				row.append(row.length() == 0 ? "" : " | ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
			rows.add(row.toString());
		}
		return rows;
	}

	/** Taps a view of a row and returns the intent the screen started. */
	private static Intent tapRow(Activity screen, int listId, int row, int viewId) {
		list(screen, listId).getChildAt(row).findViewById(viewId).performClick();
		// idle() runs between the click and the read. The started intent is removed when read, so
		// the next call sees the next intent.
		idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void advantageMenuOpensEachCompanyPage() {
		SubAdvantage menu = advantage();
		assertTrue(shows(open(menu, R.id.aboutarmtech_button, WhoWeAre.class), "Who We Are"));
		assertTrue(shows(open(menu, R.id.thearmtechadvantage_button, ArmtechAdvantageSub.class), "The ARMtech Advantage"));
		assertTrue(shows(open(menu, R.id.agrinetsuite_button, AgriSuite.class), "AgriNet Suite"));
		assertTrue(shows(open(menu, R.id.specialteam_button, SpecialTeam.class), "Specialized Team"));
	}

	@Test
	public void locationsListsTheOfficesAndDialsOrMapsOne() {
		Locations offices = open(advantage(), R.id.locations_button, Locations.class);
		assertEquals(List.of(
				"Lubbock | 4201 Marsha Sharp Fwy | Lubbock, TX 79407 | 806-555-0100",
				"Lafayette | 100 Jefferson St Suite 300 | Lafayette, LA 70501 | 337-555-0110",
				"Guymon | 501 N Main St | Guymon, OK 73942 | 580-555-0140"),
				rows(offices, R.id.locationlist, R.id.textview_locationName, R.id.textview_address,
						R.id.textview_address2, R.id.textview_phone));

		// Row 1 is the second office, so the dial intent must carry that office's phone number.
		Intent dial = tapRow(offices, R.id.locationlist, 1, R.id.textview_phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:337-555-0110", dial.getDataString());

		// The map address is the row's street followed by city, state and ZIP, with "+" before the
		// city and the state parts and the other spaces kept as they are.
		assertView("https://www.google.com/maps/place/501 N Main St+Guymon,+OK+73942/",
				tapRow(offices, R.id.locationlist, 2, R.id.button_maplocation));
	}

	@Test
	public void eachNewsFeedListsItsOwnItemsAndOpensOne() {
		NewsFeed insurance = open(armtech(), R.id.insurancenews_button, NewsFeed.class);
		assertEquals(List.of(
				"Final planting dates set for spring crops",
				"Price discovery period opens for cotton"),
				rows(insurance, R.id.newslist, R.id.news_title));
		// The insurance feed's rows are read by title alone, and a tap on the title opens that
		// item's link.
		assertView("http://www.newsfeed.example/news/cotton-price-discovery",
				tapRow(insurance, R.id.newslist, 1, R.id.news_title));

		// The agency feed is opened from a new armtech screen through its own button and must list
		// items different from the insurance feed.
		NewsFeed agency = open(armtech(), R.id.agencynews_button, NewsFeed.class);
		assertEquals(List.of(
				"Agent compliance forms due | Send the signed forms for the new reinsurance year to your marketing rep.",
				"New claim wizard in the mobile app | Agents can now report a claim from the policy screen.",
				"Regional meeting in Lubbock | Join the marketing team for the spring agency meeting."),
				rows(agency, R.id.newslist, R.id.news_title, R.id.news_description));
		// Here the tap lands on the description view, so that view must open the item's link as
		// well.
		assertView("http://www.newsfeed.example/agency/claim-wizard",
				tapRow(agency, R.id.newslist, 1, R.id.news_description));
	}

	@Test
	public void ceppOpensThePdfOfEachYear() {
		CEPP cepp = open(open(home(), R.id.products_button, Products.class), R.id.cepp_button, CEPP.class);
		// Each intent is read right after its tap, so each year's button is matched to its own
		// PDF.
		tap(cepp, R.id.ceppButton_2011);
		assertView("http://cropline.example/UploadFolder/file/2011-CEPP.pdf", shadowOf(cepp).getNextStartedActivity());
		tap(cepp, R.id.ceppButton_2012);
		assertView("http://cropline.example/UploadFolder/file/2012-CEPP.pdf", shadowOf(cepp).getNextStartedActivity());
	}

	@Test
	public void navBarOfEachScreenOpensTheFourSections() {
		ArmtechAdvantage armtech = armtech();
		SubAdvantage menu = open(armtech, R.id.advantage_button, SubAdvantage.class);
		Products products = open(home(), R.id.products_button, Products.class);
		// Every screen is built before any nav tap. The advantage menu and the products screen
		// each serve as the parent of several of them.
		Activity[] screens = { armtech, menu,
				open(menu, R.id.aboutarmtech_button, WhoWeAre.class),
				open(menu, R.id.thearmtechadvantage_button, ArmtechAdvantageSub.class),
				open(menu, R.id.agrinetsuite_button, AgriSuite.class),
				open(menu, R.id.specialteam_button, SpecialTeam.class),
				open(menu, R.id.locations_button, Locations.class),
				open(armtech, R.id.insurancenews_button, NewsFeed.class),
				products,
				open(products, R.id.cepp_button, CEPP.class) };
		int[] buttons = { R.id.armtech_button, R.id.policybook_button, R.id.gears_button, R.id.products_button };
		Class<?>[] sections = { ArmtechAdvantage.class, PolicyView.class, Settings.class, Products.class };
		for (Activity screen : screens)
			for (int i = 0; i < buttons.length; i++) {
				tap(screen, buttons[i]);
				Intent intent = shadowOf(screen).getNextStartedActivity();
				// A button that starts nothing gives null here instead of an exception, and the
				// message names the screen class and the button index that failed.
				assertEquals(screen.getClass().getSimpleName() + " button " + i, sections[i].getName(),
						intent == null ? null : intent.getComponent().getClassName());
			}
	}
}
