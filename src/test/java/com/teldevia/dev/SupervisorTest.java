/*
 * Walks the claims supervisor screens in Robolectric after saving the dmercer login. It reaches
 * each screen the way a user would: the section buttons, long presses on A-Z index rows, and taps
 * on list rows. On each screen it checks row texts, card labels, and the dial or mail intents that
 * tapping a phone or e-mail label sends. Other tests start screens directly from intents built by
 * intent(), which pass the rid, year and similar extras. These cover the navigation bar and the
 * empty results a wrong stored password or a non-numeric rid must give. The helpers chain the same
 * way throughout: a screen starts an activity, started() takes that intent, and start() builds the
 * next screen from it.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The claims supervisor's area (home → policybook → Claims Supervisor): the supervisor's agencies,
 * an agency's card, agents and insureds down to a claim, and the adjusters.
 */
public class SupervisorTest extends AppTest {

	/** The supervisor's screen, with the login of dmercer (agencies 2001, 2002; adjusters 6001-6003) saved. */
	private static ClaimSupervisorView supervisor() {
		saveCsLogin("dmercer", "Claims#1");
		return open(policyBook(), R.id.cs_button, ClaimSupervisorView.class);
	}



	private static List<String> index(Activity indexer) {
		// The indexer is passed through loaded() before text1 of each myListView row is read.
		return rows(loaded(indexer), R.id.myListView, android.R.id.text1);
	}

	/** Long-presses a row of an A-Z index and opens the screen it starts. */
	private static <T extends Activity> T longPress(Activity indexer, int position, Class<T> screen) {
		ListView list = list(indexer, R.id.myListView);
		// Calls the long-click listener directly with the row view and its item id, instead of
		// simulating a touch. getChildAt counts only laid-out rows, so position must be a row
		// currently on screen.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, list.getItemIdAtPosition(position));
		// started() takes the intent the indexer started for that class, and start() builds that
		// screen from it.
		return start(screen, started(indexer, screen));
	}

	/** Taps the view textId of a list's row and opens the screen it starts. */
	private static <T extends Activity> T tapRow(Activity screen, int listId, int position, int textId, Class<T> next) {
		// The click goes to the view textId inside the row, not through the list's item-click
		// listener.
		list(screen, listId).getChildAt(position).findViewById(textId).performClick();
		return start(next, started(screen, next));
	}

	/** Taps a view (a phone or e-mail label) and checks the intent it sends to another app. */
	private static void assertSends(View view, Activity screen, String action, String uri) {
		view.performClick();
		// Each call takes the next recorded intent. Calling it once per tap therefore checks each
		// tap's intent in turn.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/** Checks a contact card: name, address, phone (tap to dial) and e-mail (tap to write). */
	private static void assertCard(Activity card, String name, String address1, String address2, String phone, String email) {
		assertEquals(name, text(card, R.id.labelClientDetailsHeader));
		assertEquals(address1, text(card, R.id.labelAddress1));
		assertEquals(address2, text(card, R.id.labelAddress2));
		// Phones must dial with a tel: URI, and e-mails must open a mailto: URI with ACTION_VIEW.
		// The About tab in Settings uses ACTION_SENDTO instead.
		assertSends(card.findViewById(R.id.labelPhone), card, Intent.ACTION_DIAL, "tel:" + phone);
		assertSends(card.findViewById(R.id.labelEmail), card, Intent.ACTION_VIEW, "mailto:" + email);
	}

	private static Intent intent(Class<?> screen, String... extras) {
		// Naming the class sets the intent's component, which classOf later reads back.
		Intent intent = new Intent(home(), screen);
		// Extras are read as key/value pairs. For example, ("rid", "2001", "year", y) puts two
		// extras, and an odd count throws at extras[i + 1].
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return intent;
	}

	private static CSAgencyDetailsView prairieCard() {
		CSAgentIndexer agencies = open(supervisor(), R.id.csAgentList_button, CSAgentIndexer.class);
		assertEquals(List.of("High Plains Agency", "Prairie Crop Insurance"), index(agencies));
		// The agencies are sorted A-Z, so position 1 is Prairie Crop Insurance.
		return longPress(agencies, 1, CSAgencyDetailsView.class);
	}

	@Test
	public void agentListShowsTheSupervisorsAgenciesAToZAndLongPressOpensTheCard() {
		assertCard(prairieCard(), "Prairie Crop Insurance", "2302 Broadway", "Lubbock, TX 79401", "8065550200",
				"office@prairiecrop.example");
	}

	@Test
	public void agentsButtonListsTheAgencysAgentsWithTheSupervisorsLogin() {
		CSAgencyAgentList agents = open(prairieCard(), R.id.csAgents_button, CSAgencyAgentList.class);
		assertEquals(List.of("Maria Lopez", "Tom Baker"), rows(agents, R.id.agentcontactlist, R.id.nametext));
		View maria = list(agents, R.id.agentcontactlist).getChildAt(0);
		// The agent row formats the second address line differently from the cards: "Lubbock TX,
		// 79401", not "Lubbock, TX 79401".
		assertEquals("Lubbock TX, 79401", ((TextView) maria.findViewById(R.id.address2text)).getText().toString());
		assertSends(maria.findViewById(R.id.phonetext), agents, Intent.ACTION_DIAL, "tel:8065550201");
		assertSends(maria.findViewById(R.id.emailtext), agents, Intent.ACTION_VIEW, "mailto:maria.lopez@prairiecrop.example");
	}

	@Test
	public void clientsOfThePickedYearLeadToAnInsuredItsPolicyAndAClaim() {
		CSAgencyDetailsView card = prairieCard();
		((Spinner) card.findViewById(R.id.yearSpinner)).setSelection(1);
		// Runs pending work so the spinner's second year is handled before the Clients button
		// reads it.
		idle();
		CSInsuredIndexer insureds = open(card, R.id.csClients_button, CSInsuredIndexer.class);
		// For that year the agency's only insured is Harold Jensen.
		assertEquals(List.of("Harold Jensen"), index(insureds));

		CSClientDetailsView insured = longPress(insureds, 0, CSClientDetailsView.class);
		assertEquals("Harold Jensen", text(insured, R.id.labelClientDetailsHeader));
		assertEquals("Lubbock, TX 79423", text(insured, R.id.labelAddress2));
		assertEquals(List.of("26-00123"), rows(insured, R.id.policylist, R.id.maintext));

		CSAgentPolicyDetail policy = tapRow(insured, R.id.policylist, 0, R.id.maintext, CSAgentPolicyDetail.class);
		assertEquals("26-00123", text(policy, R.id.labelPolicyDetailsHeader));
		// The policy has a single crop row. Its top and bottom texts are checked separately.
		assertEquals(List.of("Cotton / RP / 70"), rows(policy, R.id.policycroplist, R.id.toptext));
		assertEquals(List.of("Lubbock, TX"), rows(policy, R.id.policycroplist, R.id.bottomtext));
		assertEquals(List.of("26-00310"), rows(policy, R.id.policyclaimlist, R.id.maintext));

		ClaimDetailView claim = tapRow(policy, R.id.policyclaimlist, 0, R.id.maintext, ClaimDetailView.class);
		assertEquals("26-00310", text(claim, R.id.labelClaimDetailsHeader));
		assertEquals("Status: Closed", text(claim, R.id.labelClaimStatusHeader));
		assertEquals("Type: Drought", text(claim, R.id.labelClaimTypeHeader));
		assertEquals("Indemnity: 18250.00", text(claim, R.id.labelClaimIndemnityHeader));
		assertEquals("Dana Whitfield", text(claim, R.id.labelClaimAdjusterNameHeader));
		assertEquals(List.of("County: Lubbock"), rows(claim, R.id.claimdetaillist, R.id.toptext));
	}

	@Test
	public void adjusterListShowsTheSupervisorsAdjustersAToZAndLongPressOpensTheCard() {
		CSAdjusterIndexer adjusters = open(supervisor(), R.id.csAdjusterList_button, CSAdjusterIndexer.class);
		// Sorted A-Z, so long-pressing position 1 opens Dana Whitfield.
		assertEquals(List.of("Amy Brooks", "Dana Whitfield", "Greg Tanaka"), index(adjusters));
		// the phone is the mobile number, not the office one
		assertCard(longPress(adjusters, 1, CSAdjusterDetailsView.class), "Dana Whitfield", "1818 Avenue K", "Lubbock, TX 79401",
				"8065550101", "dana.whitfield@armtech.example");
	}

	@Test
	public void navBarOfEachScreenOpensTheFourSections() {
		saveCsLogin("dmercer", "Claims#1");
		String year = year(0);
		// Ten screens, each given the extras it reads. The login is saved first so every screen
		// can build its requests.
		Intent[] screens = { intent(ClaimSupervisorView.class), intent(CSAgentIndexer.class), intent(CSAdjusterIndexer.class),
				intent(CSAgencyDetailsView.class, "rid", "2001", "name", "Prairie Crop Insurance"),
				intent(CSAgencyAgentList.class, "rid", "2001", "year", year),
				intent(CSInsuredIndexer.class, "rid", "2001", "agencyUsername", "prairiecrop", "year", year),
				intent(CSClientDetailsView.class, "rid", "5001", "agencyUsername", "prairiecrop", "year", year),
				intent(CSAgentPolicyDetail.class, "rid", "5001", "policyNumber", "27-00123", "year", year),
				intent(ClaimDetailView.class, "rid", "5001", "claimNumber", "27-00451", "year", year, "type", "cs"),
				intent(CSAdjusterDetailsView.class, "rid", "6001", "name", "Dana Whitfield") };
		// buttons and sections are parallel arrays: buttons[i] must start sections[i].
		int[] buttons = { R.id.armtech_button, R.id.policybook_button, R.id.gears_button, R.id.products_button };
		Class<?>[] sections = { ArmtechAdvantage.class, PolicyView.class, Settings.class, Products.class };
		for (Intent intent : screens) {
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>) classOf(intent), intent);
			// Only the A-Z indexers carry myListView, so only they are passed through loaded()
			// before their buttons are tapped.
			if (screen.findViewById(R.id.myListView) != null)
				loaded(screen);
			for (int i = 0; i < buttons.length; i++) {
				tap(screen, buttons[i]);
				// The intent for each section is taken before the next button is tapped.
				started(screen, sections[i]);
			}
		}
	}

	private static Class<?> classOf(Intent intent) {
		try {
			// Loads the class named by the component that intent() set. A missing class becomes an
			// IllegalStateException so the test fails at once.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void aWrongPasswordGivesEmptyListsAndCards() {
		saveCsLogin("dmercer", "Claims#1");
		ContentValues changed = new ContentValues();
		changed.put("cs_password", "Claims#2");
		// With no where clause, every row of table_cs_settings gets the changed password, so each
		// screen's requests carry a password that no longer matches the login.
		new SettingsDatabaseHelper(home()).getWritableDatabase().update("table_cs_settings", changed, null, null);

		assertTrue(index(start(CSAgentIndexer.class, intent(CSAgentIndexer.class))).isEmpty());
		assertTrue(index(start(CSAdjusterIndexer.class, intent(CSAdjusterIndexer.class))).isEmpty());
		assertTrue(index(start(CSInsuredIndexer.class, intent(CSInsuredIndexer.class, "rid", "2001", "year", year(0)))).isEmpty());
		CSAgencyDetailsView card = start(CSAgencyDetailsView.class, intent(CSAgencyDetailsView.class, "rid", "2001"));
		// The agency card's header must stay empty when nothing is returned.
		assertEquals("", text(card, R.id.labelClientDetailsHeader));
		CSAgencyAgentList agents = start(CSAgencyAgentList.class, intent(CSAgencyAgentList.class, "rid", "2001", "year", year(0)));
		assertTrue(rows(agents, R.id.agentcontactlist, R.id.nametext).isEmpty());
		CSClientDetailsView insured = start(CSClientDetailsView.class, intent(CSClientDetailsView.class, "rid", "5001", "year", year(0)));
		assertTrue(rows(insured, R.id.policylist, R.id.maintext).isEmpty());
		CSAgentPolicyDetail policy = start(CSAgentPolicyDetail.class, intent(CSAgentPolicyDetail.class, "rid", "5001", "year", year(0)));
		assertTrue(rows(policy, R.id.policyclaimlist, R.id.maintext).isEmpty());
	}

	@Test
	public void aNonNumericRidGivesAnEmptyScreen() {
		saveCsLogin("dmercer", "Claims#1");
		// "5001x" is not a number, so the client screen must list no policies.
		CSClientDetailsView insured = start(CSClientDetailsView.class, intent(CSClientDetailsView.class, "rid", "5001x", "year", year(0)));
		assertTrue(rows(insured, R.id.policylist, R.id.maintext).isEmpty());
		// CSAgentPolicyDetail parses the rid it is given as a number
		CSAgentPolicyDetail policy = start(CSAgentPolicyDetail.class,
				intent(CSAgentPolicyDetail.class, "rid", "5001x", "policyNumber", "27-00123", "year", year(0)));
		// The header still shows the policyNumber extra while the crop list stays empty.
		assertEquals("27-00123", text(policy, R.id.labelPolicyDetailsHeader));
		assertTrue(rows(policy, R.id.policycroplist, R.id.toptext).isEmpty());
	}
}
