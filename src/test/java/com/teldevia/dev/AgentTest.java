/*
 * Drives the agent screens end to end under Robolectric and checks what each screen lists and what
 * its taps send. Every path starts from agentView, which saves an agent login and opens the agent
 * screen from the policy book with a chosen year entry. clients, longPressClient, claimOverview
 * and tab then go deeper, each starting from the screen the step before returned. Loads on worker
 * threads are waited for by polling the progress dialog or progress bar before any list is read.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The agent area: home → policy book → Agent (shown once an agent login is activated in
 * Settings), and Sync Contacts. The login's username holds an "@", which Settings stores
 * URL-encoded, so a screen that encodes it again reaches the service with a wrong login.
 */
@Config(shadows = AppTest.RecordingTabHost.class)
public class AgentTest extends AppTest {

	/**
	 * yearBack is a position in the year spinner, not a year. The selection is set after the
	 * screen opens, and idle runs before returning, so callers read the screen after the change is
	 * handled.
	 */
	private static AgentView agentView(int yearBack) {
		saveAgentLogin("agent@example.com", "Agent#123", "4321");
		AgentView agent = open(policyBook(), R.id.agent_button, AgentView.class);
		((Spinner) agent.findViewById(R.id.yearSpinner)).setSelection(yearBack);
		idle();
		return agent;
	}

	/** Opens a screen that loads on a worker thread behind a progress dialog, and waits for it. */
	private static <T extends Activity> T openLoading(Activity from, int viewId, Class<T> screen) {
		T opened = open(from, viewId, screen);
		// Reads the latest dialog without a null check, so the opened screen must have shown its
		// progress dialog by the time open returns; the wait ends once that dialog is hidden.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return opened;
	}


	/** The texts of these views of a screen. */
	private static List<String> texts(Activity screen, int... viewIds) {
		List<String> texts = new ArrayList<String>();
		for (int id : viewIds)
			texts.add(text(screen, id));
		return texts;
	}

	private static View row(Activity screen, int listId, int i, int viewId) {
		// i indexes the list view's children, so it reaches only rows that are laid out.
		return list(screen, listId).getChildAt(i).findViewById(viewId);
	}

	/** Taps a view and checks the intent it sends to another app. */
	private static void sends(Activity screen, View view, String action, String data) {
		view.performClick();
		// Takes only the next started intent, so each tap's intent is used up here before the next
		// tap sends another.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	private static AlphaIndexer clients(AgentView agent) {
		return openLoading(agent, R.id.mycursor_button, AlphaIndexer.class);
	}

	private static ClientDetailsView longPressClient(AlphaIndexer clients, int i) {
		ListView list = list(clients, R.id.myListView);
		// Calls the list's long-click listener directly with the row's view, position and item ID,
		// as a long press on row i would.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, list.getItemIdAtPosition(i));
		return start(ClientDetailsView.class, started(clients, ClientDetailsView.class));
	}

	@Test
	public void clientsOfTheYearFromAToZAndAClientsCard() {
		AgentView agent = agentView(0);
		assertNavBar(agent);
		AlphaIndexer clients = clients(agent);
		// The two client rows are expected in alphabetical order, which the section check below
		// relies on.
		assertEquals(List.of("Harold Jensen", "Jensen Family Farms LLC"), rows(clients, R.id.myListView, R.id.textviewAlpha));
		SectionIndexer az = (SectionIndexer) list(clients, R.id.myListView).getAdapter();
		// The section index is the letter's place in a string that starts with a space, so J is
		// section 10, and its first row is position 1, the second client.
		assertEquals(1, az.getPositionForSection(" ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf('J')));
		assertNavBar(clients);

		ClientDetailsView card = longPressClient(clients, 0);
		assertEquals(List.of("Harold Jensen", "1402 County Road 7300", "Lubbock, TX 79423", "H\t8065551001", "F\t8065551003"),
				texts(card, R.id.labelClientDetailsHeader, R.id.labelAddress1, R.id.labelAddress2, R.id.labelPhone1, R.id.labelPhone3));
		assertEquals(List.of("27-00123"), rows(card, R.id.policylist, R.id.maintext));
		// Tapping the second phone line must dial it as a tel: URI, and tapping the email must
		// view a mailto: URI.
		sends(card, card.findViewById(R.id.labelPhone2), Intent.ACTION_DIAL, "tel:8065551002");
		sends(card, card.findViewById(R.id.labelEmail), Intent.ACTION_VIEW, "mailto:harold.jensen@mail.example");
		assertNavBar(card);
	}

	@Test
	public void aPolicyShowsItsCropsAndClaimsAndAClaimItsDetail() {
		// With year entry 1, the card's first policy is 26-00123 rather than the 27-00123 listed
		// for entry 0.
		ClientDetailsView card = longPressClient(clients(agentView(1)), 0);
		row(card, R.id.policylist, 0, R.id.maintext).performClick();
		PolicyDetail policy = start(PolicyDetail.class, started(card, PolicyDetail.class));
		assertEquals("26-00123", text(policy, R.id.labelPolicyDetailsHeader));
		assertEquals(List.of("Cotton / RP / 70"), rows(policy, R.id.policycroplist, R.id.toptext));
		assertEquals(List.of("Lubbock, TX"), rows(policy, R.id.policycroplist, R.id.bottomtext));
		assertEquals(List.of("26-00310"), rows(policy, R.id.policyclaimlist, R.id.maintext));
		// The new-claim wizard must get the policy's record ID and the agent's password as extras.
		tap(policy, R.id.btn_NewClaim);
		Intent wizard = started(policy, ClaimWizard.class);
		assertEquals("9102", wizard.getStringExtra("policyRid"));
		assertEquals("Agent#123", wizard.getStringExtra("password"));
		assertNavBar(policy);

		row(policy, R.id.policyclaimlist, 0, R.id.maintext).performClick();
		ClaimDetailView claim = start(ClaimDetailView.class, started(policy, ClaimDetailView.class));
		// Each label carries its prefix text, and the indemnity is shown with two decimals.
		assertEquals(List.of("26-00310", "Status: Closed", "Type: Drought", "Indemnity: 18250.00", "Dana Whitfield"),
				texts(claim, R.id.labelClaimDetailsHeader, R.id.labelClaimStatusHeader, R.id.labelClaimTypeHeader,
						R.id.labelClaimIndemnityHeader, R.id.labelClaimAdjusterNameHeader));
		assertEquals(List.of("County: Lubbock"), rows(claim, R.id.claimdetaillist, R.id.toptext));
		sends(claim, claim.findViewById(R.id.labelClaimAdjusterPhoneHeader), Intent.ACTION_DIAL, "tel:8065550101");
		sends(claim, claim.findViewById(R.id.labelClaimAdjusterEmailHeader), Intent.ACTION_VIEW,
				"mailto:dana.whitfield@armtech.example");
		assertNavBar(claim);
	}

	@Test
	public void aWrongPasswordGivesAnEmptyClientList() {
		AgentView agent = agentView(0);
		// Changing the stored agent password after login must make the client load come back with
		// no rows.
		ContentValues wrong = new ContentValues();
		wrong.put("agent_password", "Changed#1");
		// The null where clause updates every row of the agent settings table.
		new SettingsDatabaseHelper(agent).getWritableDatabase().update("table_agent_settings", wrong, null, null);
		assertEquals(0, list(clients(agent), R.id.myListView).getCount());
	}

	@Test
	public void contactsOfTheAgentsCompanyWithDialAndMail() {
		AgentContactList contacts = open(agentView(2), R.id.mycontacts_button, AgentContactList.class);
		assertEquals(List.of("Claims Supervisor", "Marketing Rep", "Underwriter"),
				rows(contacts, R.id.agentcontactlist, R.id.titletext));
		assertEquals(List.of("Dale Mercer", "Karen Holt", "Priya Nair"), rows(contacts, R.id.agentcontactlist, R.id.nametext));
		// Rows are addressed by position, so row 1 is the second contact and row 2 the third.
		assertEquals("Lubbock TX, 79407", ((TextView) row(contacts, R.id.agentcontactlist, 1, R.id.address2text)).getText().toString());
		sends(contacts, row(contacts, R.id.agentcontactlist, 1, R.id.phonetext), Intent.ACTION_DIAL, "tel:8065550171");
		sends(contacts, row(contacts, R.id.agentcontactlist, 2, R.id.emailtext), Intent.ACTION_VIEW,
				"mailto:priya.nair@armtech.example");
		assertNavBar(contacts);
	}

	@Test
	public void complianceListsTheAgencysDocumentDatesOfTheYear() {
		AgencyCompliance compliance = open(agentView(0), R.id.agent_compliance_button, AgencyCompliance.class);
		assertEquals(List.of("Prairie Crop Insurance", "Maria Lopez", "Tom Baker"),
				rows(compliance, R.id.locationlist, R.id.textview_locationName));
		assertEquals(List.of("NDCert : 01/15/2026", "COI : 02/01/2026", "COI : 02/10/2026"),
				rows(compliance, R.id.locationlist, R.id.textview_address));
		// An empty document date still shows its label followed by the colon and a trailing space.
		assertEquals("Cov. Not to Sue : ", ((TextView) row(compliance, R.id.locationlist, 2, R.id.textview_address2)).getText().toString());
		assertEquals("DS Consent : 02/05/2026", ((TextView) row(compliance, R.id.locationlist, 1, R.id.textview_phone)).getText().toString());
		assertNavBar(compliance);
	}

	private static AgentClaimHost claimOverview() {
		AgentClaimHost host = openLoading(agentView(0), R.id.agent_claim_overview_button, AgentClaimHost.class);
		// Checks that tab4 exists and carries the Search label before any test opens it.
		assertEquals("Search", shadowOf(shadowOf(host.getTabHost()).getSpecByTag("tab4")).getIndicatorLabel());
		return host;
	}

	private static <T extends Activity> T tab(AgentClaimHost host, String tag, Class<T> screen) {
		TabHost tabs = host.getTabHost();
		// Starts the tab's content from the intent recorded for that tag instead of switching
		// tabs, so each tab screen is a new activity.
		return start(screen, shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent());
	}

	/**
	 * The three status tabs and the search tab all show their claims in a list with this ID.
	 */
	private static final int CLAIMS = R.id.agent_claimsummary_listview2;

	@Test
	public void claimOverviewTabsSplitTheClaimsByStatusAndOpenADetail() {
		AgentClaimHost host = claimOverview();
		// tab1, tab2 and tab3 each list only the claims of one status: Open, In Progress and
		// Closed.
		assertEquals(List.of("2700452:Open\nInsured: Harold Jensen"), rows(tab(host, "tab1", AgentClaimOverviewTab.class), CLAIMS, R.id.toptext));
		assertEquals(List.of("2600310:Closed\nInsured: Harold Jensen"), rows(tab(host, "tab3", AgentClaimOverviewTab.class), CLAIMS, R.id.toptext));
		AgentClaimOverviewTab inProgress = tab(host, "tab2", AgentClaimOverviewTab.class);
		assertEquals(List.of("2700451:In Progress\nInsured: Harold Jensen"), rows(inProgress, CLAIMS, R.id.toptext));

		// A long press on the row text opens the summary detail; the intent is kept so the screen
		// can be restarted below with one extra changed.
		row(inProgress, CLAIMS, 0, R.id.toptext).performLongClick();
		Intent opened = started(inProgress, AgentClaimSummaryDetail.class);
		AgentClaimSummaryDetail detail = start(AgentClaimSummaryDetail.class, opened);
		assertEquals(List.of("Claim no. 2700451", "Status: In Progress", "Last Modified: 05/20/2026 @ 10:22:33",
				"Insured: Harold Jensen", "Policy no. 2700123", "1402 County Road 7300\nLubbock, TX, 79423", "Adjuster: Dana Whitfield"),
				texts(detail, R.id.detail_claimNum, R.id.detail_claimStatus, R.id.detail_claimModDate, R.id.detail_insName,
						R.id.detail_policyNum, R.id.detail_ins_address, R.id.detail_adname));
		sends(detail, detail.findViewById(R.id.detail_ins_phone), Intent.ACTION_DIAL, "tel:8065551001");
		sends(detail, detail.findViewById(R.id.detail_ad_phone), Intent.ACTION_DIAL, "tel:8065550101");
		sends(detail, detail.findViewById(R.id.detail_ad_email), Intent.ACTION_VIEW, "mailto:dana.whitfield@armtech.example");
		assertNavBar(detail);
		// a claim that the service lists without a modification date opens with that line empty
		opened.putExtra("ClaimModDate", "");
		assertEquals("", text(start(AgentClaimSummaryDetail.class, opened), R.id.detail_claimModDate));
	}

	/** Chooses the field by its label, types the text and submits; returns the claim numbers found. */
	private static List<String> search(AgentClaimOverviewSearchTab tab, String field, String text) {
		Spinner fields = (Spinner) tab.findViewById(R.id.searchTypeSelector);
		int i = 0;
		// field must equal one of the spinner's labels exactly.
		while (!fields.getItemAtPosition(i).toString().equals(field))
			i++;
		fields.setSelection(i);
		idle();
		tap(tab, R.id.searchBox);
		type(tab, R.id.searchBox, text);
		tap(tab, R.id.searchSubmitButton);
		List<String> found = new ArrayList<String>();
		for (String row : rows(tab, CLAIMS, R.id.toptext))
			found.add(row.substring(0, row.indexOf(':')));
		return found;
	}

	@Test
	public void searchTabFindsClaimsByTheChosenField() {
		AgentClaimOverviewSearchTab search = tab(claimOverview(), "tab4", AgentClaimOverviewSearchTab.class);
		// The upper-case term still finds both claims, so adjuster search must ignore case.
		assertEquals(List.of("2600310", "2700451"), search(search, "Adjuster", "WHITFIELD"));
	}

	@Test
	public void searchFiltersMatchTheirFieldAndAnEmptyTextOnlyWarns() {
		AgentClaimOverviewSearchTab search = tab(claimOverview(), "tab4", AgentClaimOverviewSearchTab.class);
		assertEquals(List.of("2700452"), search(search, "All fields", "tanaka"));
		assertEquals(List.of("2600310", "2700451", "2700452"), search(search, "Agent", "lopez"));
		assertEquals(List.of("2700451"), search(search, "Claim #", "2700451"));
		// Claim # needs the whole number: the prefix 27004 finds nothing.
		assertEquals(List.of(), search(search, "Claim #", "27004"));
		assertEquals(List.of("2600310", "2700451", "2700452"), search(search, "Insured", "jensen"));
		// Adjuster doesn't match an agent's name, although the Agent field does for the same term.
		assertEquals(List.of(), search(search, "Adjuster", "lopez"));
		assertEquals(List.of("2600310"), search(search, "Policy #", "2600123"));
		// An empty term leaves the previous Policy # result in the list and only shows the toast
		// checked next.
		assertEquals(List.of("2600310"), search(search, "Policy #", ""));
		assertEquals("No search term entered.", toast());
	}

	/** Launches Sync Contacts with an agent login, ticks the agent's clients and waits for the update. */
	private static SyncContacts syncAgentClients() {
		saveAgentLogin("agent@example.com", "Agent#123", "4321");
		// Started directly with a main intent, not through the app's navigation.
		SyncContacts sync = start(SyncContacts.class, new Intent(Intent.ACTION_MAIN));
		// The marketing-rep checkbox must stay hidden for an agent login.
		assertEquals(View.GONE, sync.findViewById(R.id.cbMrepAgents).getVisibility());
		tap(sync, R.id.cbAgentClientsSync);
		tap(sync, R.id.btnSyncContactsUpdate);
		ProgressBar bar = (ProgressBar) sync.findViewById(R.id.pb_AgentClients);
		// The update counts as done once the bar is determinate and full.
		waitFor(() -> !bar.isIndeterminate() && bar.getProgress() == bar.getMax());
		return sync;
	}

	@Test
	public void syncContactsWritesEachClientOfTheAgentToThePhone() {
		PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		SyncContacts sync = syncAgentClients();
		assertEquals(List.of("Harold Jensen", "Jensen Family Farms LLC"), phone.names());
		tap(sync, R.id.btnSyncContactsUpdate); // Update again: the clients are not written twice
		ProgressBar bar = (ProgressBar) sync.findViewById(R.id.pb_AgentClients);
		waitFor(() -> !bar.isIndeterminate() && bar.getProgress() == bar.getMax());
		assertEquals(List.of("Harold Jensen", "Jensen Family Farms LLC"), phone.names());
		tap(sync, R.id.armtech_button);
		started(sync, ArmtechAdvantage.class);
		tap(sync, R.id.gears_button);
		started(sync, Settings.class);
		tap(sync, R.id.products_button);
		started(sync, Products.class);
	}

	@Test
	public void aContactThePhoneRefusesIsReportedAndTheSyncGoesOn() {
		PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		phone.failure = "contacts storage is full";
		// Progress still reaches 2 while the phone refuses every insert, so a refused contact
		// counts as processed and the sync goes on to the next.
		assertEquals(2, ((ProgressBar) syncAgentClients().findViewById(R.id.pb_AgentClients)).getProgress());
		assertEquals("Exception: contacts storage is full", toast());
	}
}
