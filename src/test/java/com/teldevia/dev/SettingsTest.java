/*
 * Drives each Settings tab through Robolectric by typing credentials and tapping its update
 * button, then checks the outcome in three places: the settings SQLite tables, the role flags that
 * a new UserUtils reads, and the toast shown. The policy book test ties these together by opening
 * the book before and after saving logins and comparing which role buttons are visible. The tests
 * expect every test to start with no saved login, since several of them assert empty rows or
 * disabled roles before they save anything.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The Settings tabs (home → gears) save a login per role; the policy book shows the saved roles. */
public class SettingsTest extends AppTest {

	/** year → insured RID of the saved insured settings rows. */
	private static List<String> insuredRows() {
		// Despite the doc comment, each row is read back as year, a colon and the insured
		// username. The rows are sorted newest year first, which is why the expected lists put
		// year(0) before year(1).
		Cursor c = new SettingsDatabaseHelper(home()).getReadableDatabase()
				.query("table_insured_settings", null, null, null, null, null, "insured_year DESC");
		List<String> rows = new ArrayList<String>();
		// For example, one saved login of grower2 gives the rows "<year(0)>:grower2" and
		// "<year(1)>:grower2".
		while (c.moveToNext())
			rows.add(c.getString(c.getColumnIndex("insured_year")) + ":" + c.getString(c.getColumnIndex("insured_username")));
		// Only the cursor is closed. The helper and database stay as the app left them.
		c.close();
		return rows;
	}

	@Test
	public void insuredTabSavesARowForEachYearOfTheLogin() {
		saveInsuredLogin("grower2", "Corn2024");
		// A single login is expected to store exactly two rows, one for each of the two year
		// offsets.
		assertEquals(List.of(year(0) + ":grower2", year(1) + ":grower2"), insuredRows());
	}

	@Test
	public void insuredTabRefusesAWrongPasswordAndSavesNothing() {
		SettingsInsured tab = settingsTab("tab1", SettingsInsured.class);
		type(tab, R.id.insuredSettings_username, "grower1");
		type(tab, R.id.insuredSettings_password, "wrong");
		tap(tab, R.id.update_insuredSettings);
		// The tab must report the refusal with this exact toast and store no row.
		assertEquals("Invalid User Credentials", toast());
		assertTrue(insuredRows().isEmpty());
	}

	@Test
	public void anotherInsuredLoginReplacesTheYearsOfTheFirst() {
		saveInsuredLogin("grower1", "Wheat#2024");
		saveInsuredLogin("grower2", "Corn2024");
		// Still two rows, not four: the second login's years replace the first login's rows
		// instead of adding to them.
		assertEquals(List.of(year(0) + ":grower2", year(1) + ":grower2"), insuredRows());
		// A new UserUtils is built so the username is read from what is stored now.
		assertEquals("grower2", new UserUtils(home()).insuredUsername);
	}

	@Test
	public void agentTabActivatesALoginWithItsTaxId() {
		saveAgentLogin("agent@example.com", "Agent#123", "4321");
		assertTrue(new UserUtils(home()).AgentRoleEnabled());
	}

	@Test
	public void agentTabShowsTheServiceStatusForAWrongTaxId() {
		SettingsActivate tab = settingsTab("tab2", SettingsActivate.class);
		type(tab, R.id.agentActivation_AgriNetLogin, "agent@example.com");
		type(tab, R.id.agentActivation_Password, "Agent#123");
		type(tab, R.id.agentActivation_TaxID, "9999");
		tap(tab, R.id.update_agentSettings);
		// The toast is passed as the failure message so a mismatch shows the actual text. Only its
		// prefix is fixed.
		assertTrue(toast(), toast().startsWith("TaxIdMismatch"));
		assertFalse(new UserUtils(home()).AgentRoleEnabled());
	}

	@Test
	public void marketingTabSavesAGoodLoginAndRefusesAWrongOne() {
		SettingsMarketingRep tab = settingsTab("tab3", SettingsMarketingRep.class);
		type(tab, R.id.mrepSettings_username, "kholt");
		type(tab, R.id.mrepSettings_password, "wrong");
		tap(tab, R.id.update_mrepSettings);
		assertEquals("Invalid User Credentials", toast());
		assertFalse(new UserUtils(home()).MarketingRepEnabled());
		saveMrepLogin("kholt", "Market#1");
		assertTrue(new UserUtils(home()).MarketingRepEnabled());
	}

	@Test
	public void claimsTabSavesAGoodLoginAndRefusesAWrongOne() {
		SettingsClaimsSupervisor tab = settingsTab("tab5", SettingsClaimsSupervisor.class);
		type(tab, R.id.csSettings_username, "dmercer");
		type(tab, R.id.csSettings_password, "wrong");
		tap(tab, R.id.update_csSettings);
		// This tab's refusal text differs from the insured and marketing tabs: "Invalid
		// Credentials", without "User".
		assertEquals("Invalid Credentials", toast());
		assertFalse(new UserUtils(home()).ClaimSupervisorEnabled());
		saveCsLogin("dmercer", "Claims#1");
		assertTrue(new UserUtils(home()).ClaimSupervisorEnabled());
	}

	@Test
	public void aboutTabShowsTheVersionAndMailsSupport() {
		SettingsAbout tab = settingsTab("tab6", SettingsAbout.class);
		assertEquals("1.0 (1)", text(tab, R.id.about_BuildVersion));
		LocalDate built = LocalDate.parse(text(tab, R.id.about_BuildDate)); // the build of this run: today or, past midnight, yesterday
		// Any build date from yesterday (UTC) onward passes, because only isBefore is checked.
		assertTrue(built.toString(), !built.isBefore(LocalDate.now(ZoneOffset.UTC).minusDays(1)));
		tap(tab, R.id.about_SupportEmail);
		// Robolectric records the intent that the tap started without running another app, so its
		// action and mailto address can be checked.
		Intent mail = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:mobilesupport@harvestline.example", mail.getDataString());
	}

	@Test
	public void policyBookShowsExactlyTheSavedRoles() {
		PolicyView book = policyBook();
		for (int role : new int[] { R.id.agent_button, R.id.insured_button, R.id.mrep_button, R.id.cs_button })
			assertEquals(View.GONE, book.findViewById(role).getVisibility());
		saveInsuredLogin("grower1", "Wheat#2024");
		saveCsLogin("dmercer", "Claims#1");
		// A fresh policy book is opened so that it reflects the two roles saved after the first
		// book was built.
		book = policyBook();
		assertEquals(View.VISIBLE, book.findViewById(R.id.insured_button).getVisibility());
		assertEquals(View.VISIBLE, book.findViewById(R.id.cs_button).getVisibility());
		assertEquals(View.GONE, book.findViewById(R.id.agent_button).getVisibility());
		assertEquals(View.GONE, book.findViewById(R.id.mrep_button).getVisibility());
	}
}
