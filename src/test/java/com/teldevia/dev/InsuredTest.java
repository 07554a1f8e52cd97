/*
 * Tests the insured's policy-book area against the stub data. A saved insured login fills the
 * Insured screen, whose year and insured spinners decide what My Policies, My Claims, My Agents
 * and My Info show. Helpers pick spinner entries, tap or long-hold list rows, and start the screen
 * each row's intent names, so a test can walk from a list down to policy, crop-line and claim
 * detail. The claim-wizard buttons are checked only through their intent extras. The last two
 * tests start screens with another insured's ids, or change the saved password, and expect empty
 * screens or an error toast.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The insured's screens (home → policy book → Insured) with the saved insured login grower1, who
 * sees Harold Jensen (5001) and Jensen Family Farms LLC (5002) in the newest year and only Harold
 * Jensen the year before.
 */
public class InsuredTest extends AppTest {

	/**
	 * NAV and SECTIONS are paired by index: the button at NAV[i] must start SECTIONS[i].
	 */
	private static final int[] NAV = { R.id.armtech_button, R.id.policybook_button, R.id.gears_button, R.id.products_button };
	private static final Class<?>[] SECTIONS = { ArmtechAdvantage.class, PolicyView.class, Settings.class, Products.class };

	/** The Insured screen after grower1's login is saved in Settings. */
	private static InsuredView insuredView() {
		// The login is saved before the policy book is opened, since the Insured screen fills its
		// spinners from the saved login, as the last test shows by changing the password.
		saveInsuredLogin("grower1", "Wheat#2024");
		return open(policyBook(), R.id.insured_button, InsuredView.class);
	}

	/** Picks a year (0 the newest) and an insured in the Insured screen's spinners. */
	private static InsuredView pick(InsuredView screen, int year, int insured) {
		((Spinner) screen.findViewById(R.id.yearSpinner)).setSelection(year);
		// The year is set and idled before the insured is set, since the insured list depends on
		// the year: year 1 leaves a single insured.
		idle();
		((Spinner) screen.findViewById(R.id.insuredSpinner)).setSelection(insured);
		idle();
		return screen;
	}

	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		// Reads the adapter rather than the shown views, so every item counts while the drop-down
		// is closed.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			items.add(spinner.getAdapter().getItem(i).toString());
		return items;
	}


	/** Taps the policy or claim number of a row and opens the screen it starts. */
	private static <T extends Activity> T tapRow(Activity from, int listId, int row, Class<T> screen) {
		// Only the row's maintext view is clicked. The intent started returns for the expected
		// class is handed to start, so the new screen gets the very intent the tap produced.
		list(from, listId).getChildAt(row).findViewById(R.id.maintext).performClick();
		return start(screen, started(from, screen));
	}

	/** Holds a finger on a row of a list, as a user does, and opens the screen it starts. */
	private static <T extends Activity> T holdRow(Activity from, int listId, int row, Class<T> screen) {
		ListView list = list(from, listId);
		View child = list.getChildAt(row);
		// The touch point is the row's centre in list coordinates, e.g. a row at top 100 and
		// height 60 gives y = 130. The events go to the list, not to the row, so the list handles
		// them as it would a real finger.
		float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// The clock moves past the tap timeout plus the long-press timeout, with 100 ms to spare,
		// while the finger is still down, so the list sees a long press rather than a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
				ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		// The UP event keeps the DOWN time as its down time and takes the advanced clock as its
		// event time, as a real held touch does.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
		return start(screen, started(from, screen));
	}

	/** Taps a claim-wizard button and checks that it starts the wizard with grower1's login (the wizard itself is not opened). */
	private static Intent claimWizard(Activity from, int buttonId) {
		tap(from, buttonId);
		Intent wizard = started(from, ClaimWizard.class);
		// The wizard gets the saved insured login as extras, and both must match what insuredView
		// saved.
		assertEquals("grower1", wizard.getStringExtra("username"));
		assertEquals("Wheat#2024", wizard.getStringExtra("password"));
		return wizard;
	}

	/** The policy numbers that My Policies lists for the year and insured picked. */
	private static List<String> myPolicies(InsuredView screen) {
		// A new My Policies screen is opened on each call, so it reflects the spinners' current
		// picks.
		return rows(open(screen, R.id.mypolicies_button, InsuredPolicyListView.class), R.id.insuredpolicylist, R.id.maintext);
	}

	@Test
	public void myPoliciesListsThePickedInsuredsPoliciesOfThePickedYear() {
		InsuredView insured = insuredView();
		// Three years are offered, year(0) at position 0.
		assertEquals(List.of(year(0), year(1), year(2)), items((Spinner) insured.findViewById(R.id.yearSpinner)));
		Spinner insureds = (Spinner) insured.findViewById(R.id.insuredSpinner);
		assertEquals(List.of("Harold Jensen", "Jensen Family Farms LLC"), items(insureds));
		assertEquals(List.of("27-00123"), myPolicies(pick(insured, 0, 0)));
		assertEquals(List.of("27-00777"), myPolicies(pick(insured, 0, 1)));
		// The header of this screen shows the insured picked last, the second one.
		InsuredPolicyListView policies = open(insured, R.id.mypolicies_button, InsuredPolicyListView.class);
		assertEquals(List.of("Jensen Family Farms LLC", "88 FM 1585", "Levelland, TX 79336", "8065551010"), List.of(text(policies,
				R.id.labelClientDetailsHeader), text(policies, R.id.labelAddress1), text(policies, R.id.labelAddress2), text(policies, R.id.labelPhone)));
		// Picking the earlier year leaves one insured, and its policy number starts 26- instead of
		// 27-.
		pick(insured, 1, 0);
		assertEquals(List.of("Harold Jensen"), items(insureds));
		assertEquals(List.of("26-00123"), myPolicies(insured));
	}

	@Test
	public void aPolicyShowsItsCropsAndHoldingACropShowsItsAcreageLines() {
		InsuredPolicyListView policies = open(pick(insuredView(), 0, 0), R.id.mypolicies_button, InsuredPolicyListView.class);
		InsuredPolicyDetail policy = tapRow(policies, R.id.insuredpolicylist, 0, InsuredPolicyDetail.class);
		assertEquals("27-00123", text(policy, R.id.labelPolicyDetailsHeader));
		assertEquals(List.of("Cotton / RP / 70%", "Grain Sorghum / YP / 65%"), rows(policy, R.id.policycroplist, R.id.toptext));
		assertEquals(List.of("Lubbock, TX", "Lubbock, TX"), rows(policy, R.id.policycroplist, R.id.bottomtext));

		// The open-claim button passes the policy's rid along with the login.
		assertEquals("9101", claimWizard(policy, R.id.btn_openClaim).getStringExtra("policyRid"));

		// The crop row is opened by holdRow, a long press, not by a tap.
		InsuredPolicyDetailLine lines = holdRow(policy, R.id.policycroplist, 0, InsuredPolicyDetailLine.class);
		assertEquals("27-00123", text(lines, R.id.labelPolicyDetailsHeader));
		assertEquals("Cotton / RP / 70% / Lubbock", text(lines, R.id.labelPolicyLineDetailsHeader));
		// The acreage lines are numbered from 1. The second line (index 1) is then checked field
		// by field, with fields and values paired by index.
		assertEquals(List.of("1", "2"), rows(lines, R.id.policyAcreageDetailList, R.id.tvDetailsAcreageLine));
		View line = list(lines, R.id.policyAcreageDetailList).getChildAt(1);
		int[] fields = { R.id.tvDetailsUnitNumber, R.id.tvDetailsPractice, R.id.tvDetailsType, R.id.tvDetailsUnitOptionCode,
				R.id.tvDetailsAcres, R.id.tvDetailsYield, R.id.tvDetailsCoveragePerAcre, R.id.tvDetailsPremiumPerAcre,
				R.id.tvDetailsProdPremium };
		// The values agree with one another: acres times premium per acre, 480.0 × 22.40, gives
		// the 10752.00 of the last field.
		String[] values = { "0001-0002", "Non-Irrigated", "No Type Specified", "OU", "480.0", "420", "178.08", "22.40", "10752.00" };
		for (int i = 0; i < fields.length; i++)
			assertEquals(values[i], ((TextView) line.findViewById(fields[i])).getText().toString());
	}

	@Test
	public void myClaimsListsTheClaimsAndAClaimShowsItsStatusAdjusterAndLines() {
		InsuredClaimListView claims = open(pick(insuredView(), 0, 0), R.id.myclaims_button, InsuredClaimListView.class);
		assertEquals(List.of("27-00451", "27-00452"), rows(claims, R.id.insuredclaimlist, R.id.maintext));

		// The add-claim button passes the picked insured's rid and the picked year besides the
		// login.
		Intent wizard = claimWizard(claims, R.id.btn_AddNewClaim);
		assertEquals("5001", wizard.getStringExtra("insuredRid"));
		assertEquals(year(0), wizard.getStringExtra("reinYear"));

		InsuredClaimDetail claim = tapRow(claims, R.id.insuredclaimlist, 0, InsuredClaimDetail.class);
		assertEquals("27-00451", text(claim, R.id.labelClaimDetailsHeader));
		// Both status headers end with the time of the change in parentheses; the marketing claim
		// screen shows the status without it.
		assertEquals("Status: In Progress (2026-05-20T10:22:33)", text(claim, R.id.labelClaimStatusHeader));
		assertEquals("Previous: Open (2026-05-20T10:22:33)", text(claim, R.id.labelClaimPreviousStatusHeader));
		assertEquals("Type: Hail", text(claim, R.id.labelClaimTypeHeader));
		assertEquals("Indemnity: $0.00", text(claim, R.id.labelClaimIndemnityHeader));
		assertEquals("Dana Whitfield", text(claim, R.id.labelClaimAdjusterNameHeader));
		assertEquals(List.of("County: Lubbock"), rows(claim, R.id.claimdetaillist, R.id.toptext));
		assertEquals(List.of("Crop: Cotton"), rows(claim, R.id.claimdetaillist, R.id.bottomtext));

		// The adjuster's phone header starts a DIAL intent and the email header a VIEW intent with
		// a mailto URI.
		tap(claim, R.id.labelClaimAdjusterPhoneHeader);
		Intent dial = shadowOf(claim).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:8065550101", dial.getDataString());
		tap(claim, R.id.labelClaimAdjusterEmailHeader);
		Intent mail = shadowOf(claim).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:dana.whitfield@armtech.example", mail.getDataString());
	}

	@Test
	public void myAgentsListsTheInsuredsAgentWithAddressPhoneAndEmail() {
		AgentList agents = open(pick(insuredView(), 0, 0), R.id.myagents_button, AgentList.class);
		// Each agent field is read as its own column, giving one entry per agent row.
		assertEquals(List.of("Maria Lopez"), rows(agents, R.id.agentcontactlist, R.id.nametext));
		assertEquals(List.of("2302 Broadway"), rows(agents, R.id.agentcontactlist, R.id.address1text));
		assertEquals(List.of("Lubbock TX, 79401"), rows(agents, R.id.agentcontactlist, R.id.address2text));
		assertEquals(List.of("8065550201"), rows(agents, R.id.agentcontactlist, R.id.phonetext));
		assertEquals(List.of("maria.lopez@prairiecrop.example"), rows(agents, R.id.agentcontactlist, R.id.emailtext));
	}

	@Test
	public void myInfoShowsThePickedInsuredsNameAddressPhoneAndEmail() {
		// Picks the second insured of the newest year. Its second address line has the comma after
		// the state, while the policy list header puts it after the city.
		MyInfo info = open(pick(insuredView(), 0, 1), R.id.myinfo_button, MyInfo.class);
		assertEquals("Jensen Family Farms LLC", text(info, R.id.label_MyName));
		assertEquals("88 FM 1585", text(info, R.id.label_MyAddress1));
		assertEquals("Levelland TX, 79336", text(info, R.id.label_MyAddress2));
		assertEquals("8065551010", text(info, R.id.label_MyPhone));
		assertEquals("office@jensenfarms.example", text(info, R.id.label_MyEmail));
	}

	@Test
	public void theNavBarOfEachInsuredScreenOpensTheFourSections() {
		// All screens are built before the nav taps, each detail screen through its own list, so
		// every one carries the intent the app itself produced.
		InsuredView insured = pick(insuredView(), 0, 0);
		InsuredPolicyListView policies = open(insured, R.id.mypolicies_button, InsuredPolicyListView.class);
		InsuredPolicyDetail policy = tapRow(policies, R.id.insuredpolicylist, 0, InsuredPolicyDetail.class);
		InsuredClaimListView claims = open(insured, R.id.myclaims_button, InsuredClaimListView.class);
		Activity[] screens = { insured, policies, policy, holdRow(policy, R.id.policycroplist, 0, InsuredPolicyDetailLine.class),
				claims, tapRow(claims, R.id.insuredclaimlist, 0, InsuredClaimDetail.class),
				open(insured, R.id.myagents_button, AgentList.class), open(insured, R.id.myinfo_button, MyInfo.class) };
		for (Activity screen : screens)
			for (int i = 0; i < NAV.length; i++) {
				tap(screen, NAV[i]);
				// Each tap must start the section at the same index.
				started(screen, SECTIONS[i]);
			}
	}

	@Test
	public void anotherInsuredsRidGivesNoData() {
		saveInsuredLogin("grower1", "Wheat#2024");
		// The rid belongs to an insured the saved login does not cover, and the screens are
		// started directly from this intent instead of through the spinners.
		Intent other = new Intent().putExtra("rid", "5003").putExtra("year", year(0));
		assertTrue(rows(start(InsuredPolicyListView.class, other), R.id.insuredpolicylist, R.id.maintext).isEmpty());
		assertTrue(rows(start(InsuredClaimListView.class, other), R.id.insuredclaimlist, R.id.maintext).isEmpty());
		assertTrue(rows(start(AgentList.class, other), R.id.agentcontactlist, R.id.nametext).isEmpty());
		// My Info shows an empty address line rather than another insured's data.
		assertEquals("", text(start(MyInfo.class, other), R.id.label_MyAddress1));
		Intent otherPolicy = new Intent().putExtra("insuredRid", "5003").putExtra("policyRid", "9121")
				.putExtra("policyNumber", "27-01500").putExtra("year", year(0));
		assertTrue(rows(start(InsuredPolicyDetail.class, otherPolicy), R.id.policycroplist, R.id.toptext).isEmpty());
		// The line screen also reads a login and a crop rid from its intent; even with the valid
		// login, the other insured's crop gives no acreage lines.
		otherPolicy.putExtra("insuredUsername", "grower1").putExtra("insuredPassword", "Wheat#2024").putExtra("cropRid", "9241");
		assertTrue(rows(start(InsuredPolicyDetailLine.class, otherPolicy), R.id.policyAcreageDetailList, R.id.tvDetailsAcres).isEmpty());
	}

	@Test
	public void aPasswordTheServiceNoLongerTakesGivesNoInsureds() {
		saveInsuredLogin("grower1", "Wheat#2024");
		ContentValues changed = new ContentValues();
		changed.put("insured_password", "Wheat#2023");
		// A null where clause updates every row of the insured settings table, so the Insured
		// screen logs in with the changed password.
		new SettingsDatabaseHelper(home()).getWritableDatabase().update("table_insured_settings", changed, null, null);
		InsuredView insured = open(policyBook(), R.id.insured_button, InsuredView.class);
		assertTrue(items((Spinner) insured.findViewById(R.id.insuredSpinner)).isEmpty());
		// With no insured to pick, My Policies only shows the error toast.
		tap(insured, R.id.mypolicies_button);
		assertEquals("Error, must have an account selected", toast());
	}
}
