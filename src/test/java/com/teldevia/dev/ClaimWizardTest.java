package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The claim wizard (ClaimWizard → ClaimWizard4) from each screen that starts it, against the stub
 * service, which adds each claim the wizard opens to the data for the rest of the run: each test
 * opens its claim on a crop of its own, of an insured whose claim lists no other test counts, and
 * finds it by the claim number it adds to a list. Crops with a claim that is not closed are not
 * offered (stubs/data.xml, ClaimWizardData).
 */
public class ClaimWizardTest extends AppTest {

	/** The one row text that a list shows now and did not before. */
	private static String added(List<String> before, List<String> after) {
		List<String> added = new ArrayList<String>(after);
		added.removeAll(before);
		assertEquals("new rows " + added, 1, added.size());
		return added.get(0);
	}

	/** Taps the row of a list that shows that text and opens the screen it starts. */
	private static <T extends Activity> T tapRow(Activity from, int listId, String text, Class<T> screen) {
		ListView list = list(from, listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i).findViewById(R.id.maintext);
			if (((TextView) row).getText().toString().equals(text)) {
				row.performClick();
				return start(screen, started(from, screen));
			}
		}
		fail("no row " + text + " in " + rows(from, listId, R.id.maintext));
		return null;
	}

	/** Picks the item of a spinner that shows that text. */
	private static void choose(Activity screen, int spinnerId, String item) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		assertTrue(item + " not in " + items(spinner), items(spinner).contains(item));
		spinner.setSelection(items(spinner).indexOf(item));
		idle();
	}

	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			items.add(spinner.getAdapter().getItem(i).toString());
		return items;
	}

	/** Opens step 1's county/crop dialog, ticks those crops and taps OK. */
	private static void countyCrops(ClaimWizard step1, String... crops) {
		tap(step1, R.id.btn_countycrops);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		for (String crop : crops) {
			int i = 0;
			while (!list.getAdapter().getItem(i).toString().equals(crop))
				i++;
			list.performItemClick(null, i, i);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Steps 1 to 4 from the claim type on (policy and county/crops chosen), the loss dated two days
	 * ago; returns the review screen. The intentions given are picked in turn; with none, the
	 * wizard's preselected one stays.
	 */
	private static ClaimWizard4 review(ClaimWizard step1, String type, String cause, String comments, String... intentions) {
		choose(step1, R.id.spinner_claimType, type);
		ClaimWizard2 step2 = open(step1, R.id.btn_cw2, ClaimWizard2.class);
		choose(step2, R.id.spinner_LossCause, cause);
		for (String intention : intentions)
			choose(step2, R.id.spinner_Intention, intention);
		LocalDate loss = LocalDate.now().minusDays(2);
		((DatePicker) step2.findViewById(R.id.lossDatePicker)).updateDate(loss.getYear(), loss.getMonthValue() - 1, loss.getDayOfMonth());
		ClaimWizard3 step3 = open(step2, R.id.btn_cw3, ClaimWizard3.class);
		type(step3, R.id.claimcomments, comments);
		return open(step3, R.id.btn_cw3, ClaimWizard4.class);
	}

	private static String lossDate() {
		LocalDate loss = LocalDate.now().minusDays(2);
		return loss.getMonthValue() + "/" + loss.getDayOfMonth() + "/" + loss.getYear();
	}

	private static void submit(ClaimWizard4 review) {
		tap(review, R.id.btn_claimsubmit);
		assertEquals("Claim Opened", toast());
	}

	/** The Insured screen of an insured login with a year (0 the newest) and an insured picked. */
	private static InsuredView insured(String username, String password, int year, String name) {
		saveInsuredLogin(username, password);
		InsuredView insured = open(policyBook(), R.id.insured_button, InsuredView.class);
		choose(insured, R.id.yearSpinner, year(year));
		choose(insured, R.id.insuredSpinner, name);
		return insured;
	}

	private static List<String> myClaims(InsuredView insured) {
		return rows(open(insured, R.id.myclaims_button, InsuredClaimListView.class), R.id.insuredclaimlist, R.id.maintext);
	}

	/** An insured's policy detail, reached through My Policies. */
	private static InsuredPolicyDetail insuredPolicy(InsuredView insured, String policyNumber) {
		InsuredPolicyListView policies = open(insured, R.id.mypolicies_button, InsuredPolicyListView.class);
		return tapRow(policies, R.id.insuredpolicylist, policyNumber, InsuredPolicyDetail.class);
	}

	@Test
	public void myClaimsAddNewClaimPicksThePolicyAndTheNewClaimIsListed() {
		InsuredView insured = insured("grower2", "Corn2024", 1, "Rosa Delgado");
		InsuredClaimListView claims = open(insured, R.id.myclaims_button, InsuredClaimListView.class);
		List<String> before = rows(claims, R.id.insuredclaimlist, R.id.maintext);

		ClaimWizard step1 = open(claims, R.id.btn_AddNewClaim, ClaimWizard.class);
		assertEquals(View.VISIBLE, step1.findViewById(R.id.cw_PolicySpinner).getVisibility());
		assertEquals(List.of("Select a policy...", "26-01500"), items((Spinner) step1.findViewById(R.id.cw_PolicySpinner)));
		tap(step1, R.id.btn_countycrops); // before a policy: "No Selections", built anew below
		choose(step1, R.id.cw_PolicySpinner, "26-01500");
		countyCrops(step1, "Wheat (Texas)");
		ClaimWizard4 review = review(step1, "Production", "Freeze", "Freeze after heading");
		assertEquals("Type:  Production", text(review, R.id.tv_typeTag));
		assertEquals("Wheat (Texas)", text(review, R.id.tv_cropsText));
		assertEquals("Cause:  Freeze", text(review, R.id.tv_causeTag));
		assertEquals("Intention:  Unknown at this time", text(review, R.id.tv_Intention));
		assertEquals("Loss Date:  " + lossDate(), text(review, R.id.tv_lossDateTag));
		assertEquals("Freeze after heading", text(review, R.id.tv_commentsTag));
		// with the network down the claim is not reported opened; once it is back, it is
		int toasts = ShadowToast.shownToastCount();
		offline(() -> tap(review, R.id.btn_claimsubmit));
		assertEquals(toasts, ShadowToast.shownToastCount());
		submit(review);

		String number = added(before, myClaims(insured));
		InsuredClaimDetail claim = tapRow(open(insured, R.id.myclaims_button, InsuredClaimListView.class),
				R.id.insuredclaimlist, number, InsuredClaimDetail.class);
		assertTrue(text(claim, R.id.labelClaimStatusHeader).startsWith("Status: Open ("));
		assertEquals("Type: Freeze", text(claim, R.id.labelClaimTypeHeader));
		assertEquals(List.of("County: Texas"), rows(claim, R.id.claimdetaillist, R.id.toptext));
		assertEquals(List.of("Crop: Wheat"), rows(claim, R.id.claimdetaillist, R.id.bottomtext));
	}

	@Test
	public void anInsuredsPolicyOffersTheCropsWithoutOpenClaimsAndTheFinishedWizardIsClosed() {
		InsuredView insured = insured("grower2", "Corn2024", 0, "Rosa Delgado");
		List<String> before = myClaims(insured);
		ClaimWizard step1 = open(insuredPolicy(insured, "27-01500"), R.id.btn_openClaim, ClaimWizard.class);
		assertEquals(View.GONE, step1.findViewById(R.id.cw_PolicySpinner).getVisibility());
		assertEquals("County/Crops with existing claims:Wheat (Texas)", text(step1, R.id.errorMessageText));

		// the insured changes her mind about the intention and comes back to the first one
		countyCrops(step1, "Grain Sorghum (Texas)");
		assertEquals(1, ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getCount());
		ClaimWizard4 review = review(step1, "Replant", "Excess Moisture", "Standing water",
				"Replant the acreage", "Unknown at this time");
		assertEquals("Intention:  Unknown at this time", text(review, R.id.tv_Intention));
		assertEquals("Policy:  9121", text(review, R.id.tv_policyTag));
		submit(review);
		assertTrue(added(before, myClaims(insured)).startsWith("27-"));

		// back on step 1, the wizard the claim finished is no longer open
		countyCrops(step1);
		assertEquals("This claim wizard session is not open for this user and policy: start the new claim again.", toast());
		assertEquals(List.of("No Claim Types Available"), items((Spinner) step1.findViewById(R.id.spinner_claimType)));
	}

	@Test
	public void aRepsNewClaimWithAnEndorsementTypeIsListedOnThePolicy() {
		saveMrepLogin("kholt", "Market#1");
		MarketingView marketing = open(policyBook(), R.id.mrep_button, MarketingView.class);
		AgentIndexer agencies = loaded(open(marketing, R.id.mrepAgentList_button, AgentIndexer.class));
		AgencyDetailsView card = longPress(agencies, android.R.id.text1, "Prairie Crop Insurance", AgencyDetailsView.class);
		InsuredIndexer clients = loaded(open(card, R.id.mrepClients_button, InsuredIndexer.class));
		ClientDetailsView2 client = longPress(clients, android.R.id.text1, "Mark Ellison", ClientDetailsView2.class);
		AgentPolicyDetail policy = tapRow(client, R.id.policylist, "27-00900", AgentPolicyDetail.class);
		List<String> before = rows(policy, R.id.policyclaimlist, R.id.maintext);

		ClaimWizard step1 = open(policy, R.id.btn_NewClaim, ClaimWizard.class);
		countyCrops(step1, "Cotton (Lynn)");
		assertEquals(List.of("Select a claim type...", "Production", "Replant", "Prevented Planting",
				"Area Revenue - Stacked Income Protection Plan"), items((Spinner) step1.findViewById(R.id.spinner_claimType)));
		ClaimWizard4 review = review(step1, "Area Revenue - Stacked Income Protection Plan",
				"Decline in Price", "", "Harvest the crop");
		assertEquals("Type:  Area Revenue - Stacked Income Protection Plan", text(review, R.id.tv_typeTag));
		assertEquals("Cause:  Decline in Price", text(review, R.id.tv_causeTag));
		submit(review);

		policy = start(AgentPolicyDetail.class, policy.getIntent());
		String number = added(before, rows(policy, R.id.policyclaimlist, R.id.maintext));
		ClaimDetailView claim = tapRow(policy, R.id.policyclaimlist, number, ClaimDetailView.class);
		assertEquals(number, text(claim, R.id.labelClaimDetailsHeader));
		assertEquals("Status: Open", text(claim, R.id.labelClaimStatusHeader));
		assertEquals("Type: Decline in Price", text(claim, R.id.labelClaimTypeHeader));
		assertEquals(List.of("Crop: Cotton"), rows(claim, R.id.claimdetaillist, R.id.bottomtext));
	}

	/** A client's policy on an activated agent login's screens (newest year): clients A–Z → client → policy. */
	private static PolicyDetail agentsPolicy(String username, String password, String taxId, String client, String policyNumber) {
		saveAgentLogin(username, password, taxId);
		AgentView agent = open(policyBook(), R.id.agent_button, AgentView.class);
		AlphaIndexer clients = loaded(open(agent, R.id.mycursor_button, AlphaIndexer.class));
		ClientDetailsView card = longPress(clients, R.id.textviewAlpha, client, ClientDetailsView.class);
		return tapRow(card, R.id.policylist, policyNumber, PolicyDetail.class);
	}

	@Test
	public void anAgentsNewClaimWithAPolicyFormTypeIsListedOnThePolicy() {
		PolicyDetail policy = agentsPolicy("bsmith", "Plains99", "8765", "Sunrise Grain Partners", "27-01620");
		List<String> before = rows(policy, R.id.policyclaimlist, R.id.maintext);

		ClaimWizard step1 = open(policy, R.id.btn_NewClaim, ClaimWizard.class);
		countyCrops(step1, "Corn (Hale)");
		ClaimWizard4 review = review(step1, "Production - Supplemental Coverage Option - Area Risk Protection", "Drought",
				"Dry since planting");
		assertEquals("Type:  Production - Supplemental Coverage Option - Area Risk Protection", text(review, R.id.tv_typeTag));
		submit(review);

		policy = start(PolicyDetail.class, policy.getIntent());
		String number = added(before, rows(policy, R.id.policyclaimlist, R.id.maintext));
		ClaimDetailView claim = tapRow(policy, R.id.policyclaimlist, number, ClaimDetailView.class);
		assertEquals("Status: Open", text(claim, R.id.labelClaimStatusHeader));
		assertEquals("Type: Drought", text(claim, R.id.labelClaimTypeHeader));
		assertEquals(List.of("Crop: Corn"), rows(claim, R.id.claimdetaillist, R.id.bottomtext));
	}

	@Test
	public void anAgentLoginWithAnAtSignReachesThePolicysCropsAndOpenClaimsKeepThemAll() {
		PolicyDetail policy = agentsPolicy("agent@example.com", "Agent#123", "4321", "Harold Jensen", "27-00123");
		ClaimWizard step1 = open(policy, R.id.btn_NewClaim, ClaimWizard.class);
		assertEquals("There are no county/crops available to open new claims on."
				+ "County/Crops with existing claims:Cotton (Lubbock)Grain Sorghum (Lubbock)", text(step1, R.id.errorMessageText));
		assertFalse(step1.findViewById(R.id.btn_countycrops).isEnabled());
		assertEquals(View.GONE, step1.findViewById(R.id.btn_cw2).getVisibility());
	}

	@Test
	public void goingOnWithoutACropKeepsTheUserOnStepOneWithTheServicesMessage() {
		InsuredView insured = insured("grower1", "Wheat#2024", 2, "Harold Jensen");
		ClaimWizard step1 = open(insuredPolicy(insured, "25-00123"), R.id.btn_openClaim, ClaimWizard.class);
		countyCrops(step1);
		assertEquals("Choose at least one county/crop that has no open claim.", toast());
		assertEquals(List.of("No Claim Types Available"), items((Spinner) step1.findViewById(R.id.spinner_claimType)));
		assertEquals(View.GONE, step1.findViewById(R.id.btn_cw2).getVisibility());

		// with a crop ticked, the claim types come and the user can go on
		countyCrops(step1, "Cotton (Lubbock)");
		assertEquals("Select a claim type...", items((Spinner) step1.findViewById(R.id.spinner_claimType)).get(0));
		assertEquals(View.VISIBLE, step1.findViewById(R.id.btn_cw2).getVisibility());
	}

	/** Long-presses the row of an A–Z list whose view textId shows that text and opens the screen it starts. */
	private static <T extends Activity> T longPress(Activity from, int textId, String text, Class<T> screen) {
		ListView list = list(from, R.id.myListView);
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), position, list.getItemIdAtPosition(position));
				return start(screen, started(from, screen));
			}
		fail("no row " + text);
		return null;
	}
}
