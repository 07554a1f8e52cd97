/*
 * Shows the MREP home screen: it reads stored MREP credentials from the settings database, offers
 * a spinner of supported years, and routes button taps to other screens. onCreate must open the
 * database before reading the cursor, and the year and credentials it loads are passed as intent
 * extras when the quote and agent-list screens start. The database helper is closed in onDestroy.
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
import android.widget.Spinner;

public class MarketingView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	ArrayAdapterCompat<String> yearAdapter;
	Spinner yearSpinner;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor mrepCursor;
	
	String mrepUsername;
	String mrepPassword;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marketingview);
		
		// Must run before GetMrepDetails, which reads the cursor this sets up.
		SetUpDatabaseAccess();
		
		GetMrepDetails();

		// *** MREP Button Listeners ***
		Button agentListBtn = (Button) this.findViewById(R.id.mrepAgentList_button);
		agentListBtn.setOnClickListener(this);

		Button mrepQuoteBtn = (Button) this.findViewById(R.id.mrepQuotes_button);
		mrepQuoteBtn.setOnClickListener(this);
		
		// Navigation Listeners
		ImageOnlyButton armtechBtn = (ImageOnlyButton) this
				.findViewById(R.id.armtech_button);
		armtechBtn.setOnClickListener(this);

		ImageOnlyButton policyBookBtn = (ImageOnlyButton) this
				.findViewById(R.id.policybook_button);
		policyBookBtn.setOnClickListener(this);

		ImageOnlyButton myArmtechBtn = (ImageOnlyButton) this
				.findViewById(R.id.gears_button);
		myArmtechBtn.setOnClickListener(this);

		ImageOnlyButton productsBtn = (ImageOnlyButton) this
				.findViewById(R.id.products_button);
		productsBtn.setOnClickListener(this);

		yearSpinner = (Spinner) this.findViewById(R.id.yearSpinner);
		// The spinner's entries come from UserUtils.GetSupportedReinYearList; onClick reads its
		// selected item as the year extra.
		yearAdapter = new ArrayAdapterCompat<String>(this,
				android.R.layout.simple_spinner_item, UserUtils
						.GetSupportedReinYearList());
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		
	}

	
	private void SetUpDatabaseAccess() {
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
		// Handing the cursor to the activity ties its deactivate, requery and close to the
		// activity's own lifecycle.
		startManagingCursor(mrepCursor);
	}
	
	/**
	 * Leaves both fields as "" when the table is empty, since isAfterLast is already true; with
	 * several rows each one overwrites the previous, so for two rows the second row's username and
	 * password are kept.
	 */
	private void GetMrepDetails() {
		
		mrepCursor.moveToFirst();
		
		Log.i("GETTING MREP DETAILS","*** BEGIN GetMrepDetails ***");
		mrepPassword="";
		mrepUsername="";
		while (!mrepCursor.isAfterLast()) {
			Log.i("GETTING MREP DETAILS","*** CURSOR CONTAINS RECORDS ***");
			mrepUsername=mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
			mrepPassword=mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
			mrepCursor.moveToNext();
			
		}
		Log.i("GETTING MREP DETAILS","*** END GetMrepDetails ***");
		
	}	
	
	
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Dispatches on the clicked view's id; ids without a case fall to default and do nothing.
	 */
	public void onClick(View v) {
		Intent myIntent;

		switch (v.getId()) {
		case R.id.gears_button:
			myIntent = new Intent(this, Settings.class);
			startActivity(myIntent);
			break;
			
		case R.id.armtech_button:
			startActivity(new Intent(this,ArmtechAdvantage.class));
			break;
			
		case R.id.policybook_button:
			startActivity(new Intent(this,PolicyView.class));
			break;
			
		case R.id.mycursor_button:
			myIntent = new Intent(this,AlphaIndexer.class);
			// Assumes the spinner has a selection: with an empty year list getSelectedItem returns
			// null and toString throws.
			myIntent.putExtra("year",yearSpinner.getSelectedItem().toString());
			startActivity(myIntent);
			break;			
		
		case R.id.mrepQuotes_button:
			myIntent = new Intent(this,Quoting.class);
			// Passes the credentials loaded by GetMrepDetails, which are "" when no MREP row is
			// stored.
			myIntent.putExtra("username", mrepUsername);
			myIntent.putExtra("password", mrepPassword);
			myIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
			myIntent.putExtra("type","insured");
			startActivity(myIntent);
			break;
							
		case R.id.mrepAgentList_button:
			myIntent = new Intent(this,AgentIndexer.class);
			myIntent.putExtra("year",yearSpinner.getSelectedItem().toString());
			startActivity(myIntent);
			break;
		case R.id.products_button:
			myIntent = new Intent(this,Products.class);
			startActivity(myIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mDatabase is null if SetUpDatabaseAccess never ran.
		if (mDatabase != null) {
			mDatabase.close();
		}
	}
}
