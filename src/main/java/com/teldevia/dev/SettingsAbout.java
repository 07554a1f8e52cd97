/*
 * Shows an About screen. onCreate sets the layout, AssignViews looks up the views and registers
 * this activity as their click listener, and PopulateViews fills the version and build-date
 * labels. Navigation buttons start other screens, and the support e-mail label opens a mailto
 * compose intent. Helpers for the agent settings table are also present: SetUpDatabaseAccess opens
 * the table with a managed cursor, LogAgentCursor logs its rows with the password masked, and
 * SetAgentDetails inserts or updates a row through that cursor, so it needs SetUpDatabaseAccess to
 * have run first.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Scanner;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents the "Settings" section of the app.
 * 
 */
public class SettingsAbout extends Activity implements View.OnClickListener {

	TextView tv_BuildVersion, tv_BuildDate;
	TextView tv_supportEmail;
	/**
	 * mDatabase, db and agentCursor stay null until SetUpDatabaseAccess assigns them.
	 */
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor agentCursor;
	String agentUsername, agentPassword;
	SettingsDBUtil dbUtil;
	boolean agentLoginValid = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.settingsabout);

		// Views must be looked up before PopulateViews writes into them, or the label fields would
		// still be null.
		AssignViews();

		PopulateViews();
	}

	public void AssignViews() {
		// The support e-mail label is clickable; onClick reads its current text to build the
		// mailto address.
		tv_supportEmail = (TextView) findViewById(R.id.about_SupportEmail);
		tv_supportEmail.setOnClickListener(this);
		tv_BuildDate = (TextView) findViewById(R.id.about_BuildDate);
		tv_BuildVersion = (TextView) findViewById(R.id.about_BuildVersion);

		// The casts expect these ids to be ImageOnlyButton views in the settingsabout layout.
		ImageOnlyButton btnArmTech = (ImageOnlyButton) findViewById(R.id.armtech_button);
		btnArmTech.setOnClickListener(this);

		ImageOnlyButton btnPolicyBook = (ImageOnlyButton) findViewById(R.id.policybook_button);
		btnPolicyBook.setOnClickListener(this);

		ImageOnlyButton btnSettings = (ImageOnlyButton) findViewById(R.id.gears_button);
		btnSettings.setOnClickListener(this);

		ImageOnlyButton btnProducts = (ImageOnlyButton) findViewById(R.id.products_button);
		btnProducts.setOnClickListener(this);

	}

	public void PopulateViews() {
		try {
			// Flag 0 requests no optional package details; only versionName and versionCode are
			// read, so versionName "1.2" with versionCode 7 shows "1.2 (7)".
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			tv_BuildVersion.setText(info.versionName + " (" + info.versionCode + ")");
			// The build date is the first line of the build-date.txt resource on the classpath.
			Scanner scanner = new Scanner(getClass().getResourceAsStream("/build-date.txt"));
			try {
				tv_BuildDate.setText(scanner.nextLine());
			} finally {
				// finally closes the scanner and its stream even when nextLine throws, as it does
				// on an empty file.
				scanner.close();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package is caught here; the labels keep their layout text in that
			// case.
			Log.e("ABOUT", "package not found", e);
		}
	}

	private void SetUpDatabaseAccess() {

		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();

		// Null arguments select every column and every row, in no particular order.
		agentCursor = db.query("table_agent_settings", null, null, null, null,
				null, null);
		// Hands the cursor to the activity so it is deactivated, requeried and closed with the
		// activity's lifecycle.
		startManagingCursor(agentCursor);
	}

	@SuppressWarnings("unused")
	private void LogAgentCursor(Cursor logCursor) {
		String record = "|| ";
		Log.i("LOGGING AGENT CURSOR", "*** Cursor Begin *** "

		// Show number of rows in cursor
				+ " Results: " + logCursor.getCount() +

				// Show Columns in Cursor
				" Columns: " + logCursor.getColumnCount());

		// Builds a header line of column names, each followed by "|| ", for example "|| _id||
		// agent_username|| ".
		for (int x = 0; x < logCursor.getColumnCount(); x++)
			record = record.concat(logCursor.getColumnName(x) + "|| ");
		Log.i("LOGGING AGENT CURSOR", "COLUMNS " + record);

		// Begin writing information to log
		logCursor.moveToFirst();
		// Walks every row from the first; each value is joined the same way, and the
		// agent_password column is written as "****".
		while (!logCursor.isAfterLast()) {
			record = "|| ";

			// The stored password is masked
			for (int x = 0; x < logCursor.getColumnCount(); x++)
				record = record.concat(("agent_password".equals(logCursor.getColumnName(x))
						? "****" : logCursor.getString(x)) + "|| ");

			// getPosition is zero-based, so the first row logs as "Row 0".
			Log.i("LOGGING AGENT CURSOR", "Row " + logCursor.getPosition()
					+ ": " + record);

			// Move onto next record
			logCursor.moveToNext();
		}
		;
		Log.i("LOGGING AGENT CURSOR", "*** Cursor End *** ");
	}

	private void SetAgentDetails(String username, String password) {
		boolean isUpdate = false;
		String record_id = "";

		agentCursor.moveToFirst();

		Log.i("SETTING AGENT DETAILS", "*** BEGIN SetAgentDetails ***");

		// Any row sets isUpdate, and record_id ends as the _id of the last row read; an empty
		// table leaves isUpdate false and leads to an insert.
		while (!agentCursor.isAfterLast()) {
			Log.i("SETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			isUpdate = true;
			record_id = agentCursor.getString(agentCursor.getColumnIndex("_id"));
			Log.i("SETTING AGENT DETAILS", "*** WILL UPDATE RECORD ID: "
					+ record_id + " ***");
			agentCursor.moveToNext();
		}

		ContentValues values = new ContentValues();

		if (!isUpdate) {
			values.put("agent_username", username);
			values.put("agent_password", password);
			Log.i("SETTING AGENT DETAILS", "*** INSERTING NEW VALUES ***");
			// insertOrThrow throws on failure instead of returning -1, so the logged value is the
			// new row id.
			Log.i("SETTING AGENT DETAILS", "*** RECORD ID: "
					+ db.insertOrThrow("table_agent_settings", null, values));
		} else {
			Log.i("SETTING AGENT DETAILS", "*** UPDATING EXISTING VALUES ***");
			values.put("agent_username", username);
			values.put("agent_password", password);

			// update returns how many rows matched the _id, so 0 means the row no longer exists.
			Log.i("SETTING AGENT DETAILS", "*** RECORDS UPDATED: "
					+ db.update("table_agent_settings", values, "_id=?",
							new String[] { record_id }));
		}
		Log.i("SETTING AGENT DETAILS", "*** END SetAgentDetails ***");
	}

	/**
	 * Returns the text of the first child of the first descendant named nodeTitle, or "" when none
	 * matches; an exception, such as a matching element with no children, is logged and also
	 * yields "".
	 */
	private String GetTextFromNode(Element element, String nodeTitle) {
		// The next few lines of code extract the text from the node
		String string;
		String text = "";
		try {
			NodeList elementData = element.getElementsByTagName(nodeTitle);
			if (elementData != null && elementData.getLength() > 0) {
				element = (Element) elementData.item(0);
				text = element.getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", nodeTitle + " is EMPTY");
		}
		string = text;
		Log.i(nodeTitle, string);
		return string;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.id.gears_button:
			new Intent(this, SettingsAbout.class);
			break;

		case R.id.policybook_button:
			intent = new Intent(this, PolicyView.class);
			break;

		case R.id.armtech_button:
			intent = new Intent(this, ArmtechAdvantage.class);
			break;

		case R.id.aboutarmtech_button:
			intent = new Intent(this, WhoWeAre.class);
			break;

		case R.id.agrinetsuite_button:
			intent = new Intent(this, AgriSuite.class);
			break;

		case R.id.thearmtechadvantage_button:
			intent = new Intent(this, ArmtechAdvantageSub.class);
			break;

		case R.id.specialteam_button:
			intent = new Intent(this, SpecialTeam.class);
			break;

		case R.id.locations_button:
			intent = new Intent(this, Locations.class);
			break;

		case R.id.products_button:
			intent = new Intent(this, Products.class);
			break;

		case R.id.about_SupportEmail:
			// The label text is appended to "mailto:" unencoded and sent with ACTION_SENDTO, which
			// targets mail apps.
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + tv_supportEmail.getText()));
			break;
		}

		if (intent != null)
			startActivity(intent);
	}
}
