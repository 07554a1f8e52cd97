/*
 * Walks the marketing rep's screens from a saved rep login. The year spinner decides which
 * agencies the A–Z list shows, a long press on an agency opens its card, and the card leads to
 * agents, clients and compliance, and through a client to a policy and a claim. Rows are found by
 * the text they show, not by position. Each screen is started from the intent the screen before it
 * recorded. The last test restarts one rep's screens from those same intents under another saved
 * login and expects empty results.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
 * The marketing rep's area (home → policybook → Marketing): the rep's agencies, an agency's card,
 * agents, clients down to a claim, and compliance. Rep kholt serves agencies 2001 and 2002, rep
 * lortega agency 2003 (stubs/data.xml).
 */
public class MarketingTest extends AppTest {

	private static MarketingView marketing(String username, String password) {
		// The login is saved first, since the Marketing screen and every screen below it work for
		// the saved rep.
		saveMrepLogin(username, password);
		return open(policyBook(), R.id.mrep_button, MarketingView.class);
	}

	/** The rep's agency list for the year at that position of the spinner. */
	private static AgentIndexer agencies(MarketingView marketing, int year) {
		((Spinner) marketing.findViewById(R.id.yearSpinner)).setSelection(year);
		// The year is set on the Marketing screen, not passed on, so the agency list opened next
		// reflects it. loaded is applied to that list before it is returned.
		idle();
		return loaded(open(marketing, R.id.mrepAgentList_button, AgentIndexer.class));
	}



	/** The row of a list whose view textId shows that text. */
	private static View row(Activity screen, int listId, int textId, String text) {
		ListView list = list(screen, listId);
		// Whole texts are compared with equals, so a partial match does not count, and when two
		// rows show the same text the first wins.
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text))
				return list.getChildAt(i);
		// fail throws, so the return below is never reached, and the message lists every row's
		// text.
		fail("no row " + text + " in " + rows(screen, listId, textId));
		return null;
	}

	/** Long-presses the row of an A–Z list that shows that text and opens the screen it starts. */
	private static <T extends Activity> T longPress(Activity from, String text, Class<T> screen) {
		ListView list = list(from, R.id.myListView);
		// getPositionForView turns the found row into its adapter position, and the long-click
		// listener is then called directly with that position and its item id, as the list would
		// call it.
		int position = list.getPositionForView(row(from, R.id.myListView, android.R.id.text1, text));
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position,
				list.getItemIdAtPosition(position));
		return start(screen, started(from, screen));
	}

	/** Taps the row text of a list and opens the screen it starts. */
	private static <T extends Activity> T tapRow(Activity from, int listId, int textId, String text, Class<T> screen) {
		// The click goes to the matching text view itself.
		row(from, listId, textId, text).findViewById(textId).performClick();
		return start(screen, started(from, screen));
	}

	/** The intent a tap on a view starts outside the app (dialer, mail). */
	private static String tapOut(Activity screen, View view) {
		view.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// Action and data are joined with a space so that one string checks both, e.g.
		// "android.intent.action.DIAL tel:…".
		return intent.getAction() + " " + intent.getDataString();
	}

	private static AgencyDetailsView prairieCard() {
		// Always the same rep and year position 0, so every test that uses the card opens the same
		// agency.
		return longPress(agencies(marketing("kholt", "Market#1"), 0), "Prairie Crop Insurance", AgencyDetailsView.class);
	}

	@Test
	public void agentListShowsTheRepsAgenciesOfTheYearAndLongPressOpensTheCard() {
		MarketingView marketing = marketing("kholt", "Market#1");
		AgentIndexer agencies = agencies(marketing, 1);
		// At year position 1 both of the rep's agencies show.
		assertEquals(List.of("High Plains Agency", "Prairie Crop Insurance"), rows(agencies, R.id.myListView, android.R.id.text1));

		AgencyDetailsView card = longPress(agencies, "Prairie Crop Insurance", AgencyDetailsView.class);
		assertEquals("Prairie Crop Insurance", text(card, R.id.labelClientDetailsHeader));
		assertEquals("2302 Broadway", text(card, R.id.labelAddress1));
		assertEquals("Lubbock, TX 79401", text(card, R.id.labelAddress2));
		// The phone label opens the dialer and the email label a mailto view.
		assertEquals(Intent.ACTION_DIAL + " tel:8065550200", tapOut(card, card.findViewById(R.id.labelPhone)));
		assertEquals(Intent.ACTION_VIEW + " mailto:office@prairiecrop.example", tapOut(card, card.findViewById(R.id.labelEmail)));

		// High Plains Agency writes no business two years back
		assertEquals(List.of("Prairie Crop Insurance"), rows(agencies(marketing, 2), R.id.myListView, android.R.id.text1));
	}

	@Test
	public void agentsButtonListsTheAgencysAgentsWithTheirContacts() {
		AgencyAgentList agents = open(prairieCard(), R.id.mrepAgents_button, AgencyAgentList.class);
		assertEquals(List.of("Maria Lopez", "Tom Baker"), rows(agents, R.id.agentcontactlist, R.id.nametext));
		// The agency has two agents, and the second one's row is found by name so its own fields
		// and links are checked.
		View tom = row(agents, R.id.agentcontactlist, R.id.nametext, "Tom Baker");
		assertEquals("115 Main St", ((TextView) tom.findViewById(R.id.address1text)).getText().toString());
		assertEquals("Levelland TX, 79336", ((TextView) tom.findViewById(R.id.address2text)).getText().toString());
		assertEquals(Intent.ACTION_DIAL + " tel:8065550203", tapOut(agents, tom.findViewById(R.id.phonetext)));
		assertEquals(Intent.ACTION_VIEW + " mailto:tom.baker@prairiecrop.example", tapOut(agents, tom.findViewById(R.id.emailtext)));
	}

	@Test
	public void clientsLeadFromTheAgencyToAClientsPolicyAndClaim() {
		// The client index also goes through loaded before its rows are read.
		InsuredIndexer clients = loaded(open(prairieCard(), R.id.mrepClients_button, InsuredIndexer.class));
		assertEquals(List.of("Harold Jensen", "Jensen Family Farms LLC", "Mark Ellison"),
				rows(clients, R.id.myListView, android.R.id.text1));

		ClientDetailsView2 client = longPress(clients, "Harold Jensen", ClientDetailsView2.class);
		assertEquals("Harold Jensen", text(client, R.id.labelClientDetailsHeader));
		assertEquals("Lubbock, TX 79423", text(client, R.id.labelAddress2));
		// The phone label puts "M" and a tab before the number, while the dial intent carries the
		// bare number.
		assertEquals("M\t8065551002", text(client, R.id.labelPhone2));
		assertEquals(Intent.ACTION_DIAL + " tel:8065551002", tapOut(client, client.findViewById(R.id.labelPhone2)));
		assertEquals("harold.jensen@mail.example", text(client, R.id.labelEmail));
		assertEquals(List.of("27-00123"), rows(client, R.id.policylist, R.id.maintext));

		AgentPolicyDetail policy = tapRow(client, R.id.policylist, R.id.maintext, "27-00123", AgentPolicyDetail.class);
		assertEquals("27-00123", text(policy, R.id.labelPolicyDetailsHeader));
		// Coverage levels show here without the "%" that the insured's policy screen adds.
		assertEquals(List.of("Cotton / RP / 70", "Grain Sorghum / YP / 65"), rows(policy, R.id.policycroplist, R.id.toptext));
		assertEquals(List.of("27-00451", "27-00452"), rows(policy, R.id.policyclaimlist, R.id.maintext));
		tap(policy, R.id.btn_NewClaim);
		Intent wizard = started(policy, ClaimWizard.class);
		// The new-claim intent carries the rep's saved login, not an insured's, along with the
		// policy rid.
		assertEquals("kholt Market#1 9101", wizard.getStringExtra("username") + " " + wizard.getStringExtra("password")
				+ " " + wizard.getStringExtra("policyRid"));

		ClaimDetailView claim = tapRow(policy, R.id.policyclaimlist, R.id.maintext, "27-00451", ClaimDetailView.class);
		// The claim screen's intent also carries the policy number from the policy screen.
		assertEquals("27-00123", claim.getIntent().getStringExtra("policyNumber"));
		assertEquals("27-00451", text(claim, R.id.labelClaimDetailsHeader));
		// The status shows no change time, unlike the insured's claim screen.
		assertEquals("Status: In Progress", text(claim, R.id.labelClaimStatusHeader));
		assertEquals("Type: Hail", text(claim, R.id.labelClaimTypeHeader));
		assertEquals("Dana Whitfield", text(claim, R.id.labelClaimAdjusterNameHeader));
		assertEquals(List.of("County: Lubbock"), rows(claim, R.id.claimdetaillist, R.id.toptext));
		assertEquals(List.of("Crop: Cotton"), rows(claim, R.id.claimdetaillist, R.id.bottomtext));
	}

	@Test
	public void complianceShowsTheAgencysAndAgentsDatesOfTheYear() {
		AgencyCompliance compliance = open(prairieCard(), R.id.mrepCompliance_button, AgencyCompliance.class);
		assertEquals(List.of("Prairie Crop Insurance", "Maria Lopez", "Tom Baker"),
				rows(compliance, R.id.locationlist, R.id.textview_locationName));
		// Row 0 is the agency itself and the rows after it are its agents; the agency row has no
		// third date, so its phone view shows an empty string.
		assertEquals(List.of("NDCert : 01/15/2026", "COI : 02/01/2026", "COI : 02/10/2026"),
				rows(compliance, R.id.locationlist, R.id.textview_address));
		assertEquals(List.of("", "DS Consent : 02/05/2026", "DS Consent : 02/12/2026"),
				rows(compliance, R.id.locationlist, R.id.textview_phone));
	}

	@Test
	public void theNavBarOfEachScreenOpensTheFourSections() {
		MarketingView marketing = marketing("kholt", "Market#1");
		AgentIndexer agencies = agencies(marketing, 0);
		AgencyDetailsView card = longPress(agencies, "Prairie Crop Insurance", AgencyDetailsView.class);
		InsuredIndexer clients = loaded(open(card, R.id.mrepClients_button, InsuredIndexer.class));
		ClientDetailsView2 client = longPress(clients, "Harold Jensen", ClientDetailsView2.class);
		AgentPolicyDetail policy = tapRow(client, R.id.policylist, R.id.maintext, "27-00123", AgentPolicyDetail.class);
		// All screens are built before any nav tap; the card and the policy each serve as the
		// parent of two of them.
		Activity[] screens = { marketing, agencies, card, open(card, R.id.mrepAgents_button, AgencyAgentList.class),
				clients, client, policy, tapRow(policy, R.id.policyclaimlist, R.id.maintext, "27-00451", ClaimDetailView.class),
				open(card, R.id.mrepCompliance_button, AgencyCompliance.class) };
		int[] buttons = { R.id.armtech_button, R.id.policybook_button, R.id.gears_button, R.id.products_button };
		Class<?>[] sections = { ArmtechAdvantage.class, PolicyView.class, Settings.class, Products.class };
		for (Activity screen : screens)
			for (int i = 0; i < buttons.length; i++) {
				tap(screen, buttons[i]);
				// Each tap must start the section at the same index of the two arrays.
				started(screen, sections[i]);
			}
	}

	@Test
	public void anotherRepsAgencyAndItsClientsGiveNothing() {
		// lortega serves Delta Risk Partners: his way to the agency's card and to one of its clients
		AgencyDetailsView card = longPress(agencies(marketing("lortega", "Market2"), 0), "Delta Risk Partners", AgencyDetailsView.class);
		assertEquals("Delta Risk Partners", text(card, R.id.labelClientDetailsHeader));
		InsuredIndexer clients = loaded(open(card, R.id.mrepClients_button, InsuredIndexer.class));
		ClientDetailsView2 client = longPress(clients, "Beaumont Rice Company", ClientDetailsView2.class);
		assertEquals("Beaumont Rice Company", text(client, R.id.labelClientDetailsHeader));

		// the same screens for kholt, who does not serve it
		saveMrepLogin("kholt", "Market#1");
		// Restarting from the intent the other rep's path produced keeps the agency's ids, so only
		// the saved login differs.
		card = start(AgencyDetailsView.class, card.getIntent());
		assertEquals("", text(card, R.id.labelClientDetailsHeader));
		// The agents list has no rows at all.
		assertEquals(0, list(open(card, R.id.mrepAgents_button, AgencyAgentList.class), R.id.agentcontactlist).getCount());
		// The client index ends with no adapter at all rather than an empty one.
		assertNull(list(loaded(start(InsuredIndexer.class, clients.getIntent())), R.id.myListView).getAdapter());
		client = start(ClientDetailsView2.class, client.getIntent());
		assertEquals("", text(client, R.id.labelClientDetailsHeader));
		// The client screen shows an empty header and no policies.
		assertEquals(0, list(client, R.id.policylist).getCount());
	}
}
