/*
 * Home screen that reads one stored username for each role (mrep, claims supervisor, insured and
 * agent) from four settings tables. It shows a role's button only when that username has at least
 * three characters. onCreate must run every SetUp method before the matching Get...Details method,
 * because each one walks the cursor its SetUp method created. Buttons are looked up and hidden
 * only after all four usernames are known. Every button, including the image-only ones, sends
 * clicks to onClick, which starts the screen for the clicked id.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

public class PolicyView extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * Each username holds the value from the last row of its table. mrepUsername and
	 * insuredUsername start as an empty string, while the claims supervisor and agent names stay
	 * null when their table has no rows; either way the button is hidden.
	 */
	private String mrepUsername;
	private String claimsSuperUsername;
	private String insuredUsername;
	private String agentUsername;
	Button mrepButton;
	Button csButton;
	Button agentButton;
	Button insuredButton;
	/**
	 * Four separate helpers of the same SettingsDatabaseHelper class, one per role; onDestroy
	 * closes each of them.
	 */
	SettingsDatabaseHelper mrepDatabase;
	SettingsDatabaseHelper claimsDatabase;
	SettingsDatabaseHelper insuredDatabase;
	SettingsDatabaseHelper agentDatabase;
	SQLiteDatabase mrepdb;
	SQLiteDatabase claimsdb;
	SQLiteDatabase insureddb;
	SQLiteDatabase agentdb;
	Cursor mrepCursor;
	Cursor claimsCursor;
	Cursor insuredCursor;
	Cursor agentCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy);

		SetUpMrepDatabaseAccess();
		SetUpInsuredDatabaseAccess();
		SetUpAgentDatabaseAccess();
		SetUpClaimsDatabaseAccess();

		GetMrepDetails();
		GetCSDetails();
		GetInsuredDetails();
		GetAgentDetails();
		
		agentButton = (Button) findViewById(R.id.agent_button);
		insuredButton = (Button) findViewById(R.id.insured_button);
		mrepButton = (Button) findViewById(R.id.mrep_button);
		csButton = (Button) findViewById(R.id.cs_button);

		if (!ShowButton(mrepUsername))
			mrepButton.setVisibility(View.GONE);
		if (!ShowButton(claimsSuperUsername))
			csButton.setVisibility(View.GONE);
		if (!ShowButton(agentUsername))
			agentButton.setVisibility(View.GONE);
		if (!ShowButton(insuredUsername))
			insuredButton.setVisibility(View.GONE);

		agentButton.setOnClickListener(this);
		insuredButton.setOnClickListener(this);
		mrepButton.setOnClickListener(this);
		csButton.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.armtech_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button))
				.setOnClickListener(this);
	}

	/**
	 * Closing each helper also closes the database it opened; the cursors were handed to
	 * startManagingCursor, so the activity manages them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mrepDatabase.close();
		claimsDatabase.close();
		insuredDatabase.close();
		agentDatabase.close();
	}

	/**
	 * Returns false for null or for fewer than three characters, and true otherwise; for example
	 * "ab" hides the button while "abc" shows it.
	 */
	private boolean ShowButton(String username) {
		if (username == null)
			return false;
		if (username == null ? false : username.length() < 3)
			return false;
		return true;
	}

	/**
	 * Queries every column and row of table_cs_settings and registers the cursor with the
	 * activity, which then ties it to the activity's lifecycle.
	 */
	private void SetUpClaimsDatabaseAccess() {
		claimsDatabase = new SettingsDatabaseHelper(getApplicationContext());
		claimsdb = claimsDatabase.getWritableDatabase();
		claimsCursor = claimsdb.query("table_cs_settings", null, null, null,
				null, null, null);
		startManagingCursor(claimsCursor);
	}

	/**
	 * Walks every row and overwrites claimsSuperUsername each time, so the cs_username of the last
	 * row wins. On an empty table moveToFirst leaves the cursor after the last row, so the loop
	 * never runs.
	 */
	private void GetCSDetails() {
		claimsCursor.moveToFirst();
		Log.i("GETTING CS DETAILS", "*** BEGIN GetCSDetails ***");

		while (!claimsCursor.isAfterLast()) {
			Log.i("GETTING CS DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			claimsSuperUsername = claimsCursor.getString(claimsCursor
					.getColumnIndex("cs_username"));
			claimsCursor.moveToNext();
		}
		Log.i("GETTING CS DETAILS", "*** END GetCSDetails ***");
	}

	/**
	 * The policybook id starts another instance of this same activity; ids not listed do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.armtech_button:
			startActivity(new Intent(this, ArmtechAdvantage.class));
			break;
		case R.id.mrep_button:
			startActivity(new Intent(this, MarketingView.class));
			break;
		case R.id.cs_button:
			startActivity(new Intent(this, ClaimSupervisorView.class));
			break;
		case R.id.agent_button:
			startActivity(new Intent(this, AgentView.class));
			break;
		case R.id.insured_button:
			startActivity(new Intent(this, InsuredView.class));
			break;
		case R.id.policybook_button:
			startActivity(new Intent(this, PolicyView.class));
			break;
		case R.id.gears_button:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.products_button:
			startActivity(new Intent(this, Products.class));
			break;
		}
	}

	/**
	 * Same pattern as SetUpClaimsDatabaseAccess, but against table_mrep_settings.
	 */
	private void SetUpMrepDatabaseAccess() {
		mrepDatabase = new SettingsDatabaseHelper(getApplicationContext());
		mrepdb = mrepDatabase.getWritableDatabase();
		mrepCursor = mrepdb.query("table_mrep_settings", null, null, null,
				null, null, null);
		startManagingCursor(mrepCursor);
	}

	/**
	 * Resets mrepUsername to an empty string first, then keeps the mrep_username of the last row;
	 * an empty table leaves the empty string, which ShowButton treats as hidden.
	 */
	private void GetMrepDetails() {
		mrepCursor.moveToFirst();
		Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
		mrepUsername = "";
		while (!mrepCursor.isAfterLast()) {
			Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			mrepUsername = mrepCursor.getString(mrepCursor
					.getColumnIndex("mrep_username"));
			mrepCursor.moveToNext();
		}
		Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");
	}

	/**
	 * Same pattern again, against table_insured_settings.
	 */
	private void SetUpInsuredDatabaseAccess() {
		insuredDatabase = new SettingsDatabaseHelper(getApplicationContext());
		insureddb = insuredDatabase.getWritableDatabase();
		insuredCursor = insureddb.query("table_insured_settings", null, null,
				null, null, null, null);
		startManagingCursor(insuredCursor);
	}

	/**
	 * Works like GetMrepDetails: it starts from an empty string and keeps the insured_username of
	 * the last row.
	 */
	private void GetInsuredDetails() {
		insuredCursor.moveToFirst();
		Log.i("GETTING INSURED DETAILS", "*** BEGIN GetInsuredDetails ***");
		insuredUsername = "";
		while (!insuredCursor.isAfterLast()) {
			Log.i("GETTING INSURED DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			insuredUsername = insuredCursor.getString(insuredCursor
					.getColumnIndex("insured_username"));
			insuredCursor.moveToNext();
		}
		Log.i("GETTING INSURED DETAILS", "*** END GetInsuredDetails ***");
	}

	/**
	 * Opens table_agent_settings the same way.
	 */
	private void SetUpAgentDatabaseAccess() {
		agentDatabase = new SettingsDatabaseHelper(getApplicationContext());
		agentdb = agentDatabase.getWritableDatabase();
		agentCursor = agentdb.query("table_agent_settings", null, null, null,
				null, null, null);
		startManagingCursor(agentCursor);
	}

	/**
	 * Unlike the mrep and insured readers, it does not reset agentUsername first, so with no rows
	 * the field keeps its earlier value, which is null on a newly created activity.
	 */
	private void GetAgentDetails() {
		agentCursor.moveToFirst();
		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");

		while (!agentCursor.isAfterLast()) {
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			agentUsername = agentCursor.getString(agentCursor
					.getColumnIndex("agent_username"));
			agentCursor.moveToNext();
		}
		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
	}

	public void onItemSelected(AdapterView<?> parentSpinner, View v,
			int position, long id) {
	}

	private void PopulateCountySpinner(String StateID) {
	}

	public void onNothingSelected(AdapterView<?> parentSpinner) {
	}
}
