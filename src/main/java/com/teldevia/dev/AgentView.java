/*
 * Shows the agent home screen. On creation it reads the stored agent username and password from
 * table_agent_settings, fills a year spinner from UserUtils.GetSupportedReinYearList, and wires
 * nine buttons to this activity. onClick then starts the activity for the pressed button. Where
 * the target needs them, it passes the selected year, the stored credentials or a type marker as
 * intent extras. onCreate runs SetUpDatabaseAccess and then GetAgentDetails before any listener is
 * set, so the credentials are loaded before a click can use them.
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

import java.util.List;

public class AgentView extends Activity implements View.OnClickListener,  AdapterView.OnItemSelectedListener {

	/**
	 * Set by GetAgentDetails to the values of the last row read from the settings table, or to
	 * empty strings when the table has no rows.
	 */
	String agentUsername;
	String agentPassword;

	//DATABASE ACTIVITY
	SettingsDatabaseHelper mDatabase;
	/**
	 * Writable handle from SettingsDatabaseHelper, used only to run the settings query in
	 * SetUpDatabaseAccess.
	 */
	SQLiteDatabase db;
	/**
	 * Cursor over every row and column of table_agent_settings. It is handed to
	 * startManagingCursor so the activity handles it across its lifecycle.
	 */
	Cursor agentCursor;

	//DROP DOWN
	Spinner yearSpinner;
	/**
	 * Backs yearSpinner with the supported year list. The selected item's string is what onClick
	 * sends as the "year" extra.
	 */
	ArrayAdapterCompat<String> yearAdapter;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.agentview);

	 		//SETUP DATABASE ACCESS
	       	SetUpDatabaseAccess();
	       	
	       	// GetAgentDetails reads agentCursor, so it must run after SetUpDatabaseAccess has
	       	// created it.
	       	GetAgentDetails();
	 		
	 		yearSpinner = (Spinner)findViewById(R.id.yearSpinner);
	 		
			List<String> yearArray = UserUtils.GetSupportedReinYearList();
			
			// simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item draws
			// the open list; both are platform layouts.
			yearAdapter = new ArrayAdapterCompat<String>(this, android.R.layout.simple_spinner_item,  yearArray);
			yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 	    yearSpinner.setAdapter(yearAdapter);

        ((Button) findViewById(R.id.mycontacts_button)).setOnClickListener(this);
       ((Button) findViewById(R.id.agent_quotes_button)).setOnClickListener(this);
       ((Button) findViewById(R.id.agent_compliance_button)).setOnClickListener(this);
       ((Button) findViewById(R.id.mycursor_button)).setOnClickListener(this);
       ((Button) findViewById(R.id.agent_claim_overview_button)).setOnClickListener(this);
       ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
    }
    
    /**
     * Queries the whole settings table with no selection, grouping or ordering, and leaves the
     * cursor for GetAgentDetails to walk.
     */
    private void SetUpDatabaseAccess() {
    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());	
		db = mDatabase.getWritableDatabase();
		agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
		startManagingCursor(agentCursor);
    }

	/**
	 * Walks every row and overwrites both credential fields at each step, so after the loop they
	 * hold the last row's values. Example: rows (a, x) then (b, y) leave username b and password
	 * y. With zero rows, moveToFirst fails and isAfterLast is already true, so the loop body never
	 * runs.
	 */
	private void GetAgentDetails() {
		
		agentCursor.moveToFirst();

		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
		
		// Reset first so an empty table yields empty strings rather than null.
		agentPassword = "";
		agentUsername = "";
		
		while(agentCursor.isAfterLast() == false) {			
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			
			agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));

			agentCursor.moveToNext(); 
		}
		
		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
		
	}

	/**
	 * Dispatches on the clicked view's id and starts the matching activity; an id not listed does
	 * nothing. The contacts, compliance and index screens get the selected year, and the quoting
	 * and compliance screens also get the stored username and password.
	 */
	public void onClick(View v) {
    	switch (v.getId()) {
        	case R.id.mycontacts_button:
        		Intent clientIntent = new Intent(this, AgentContactList.class);
        		// getSelectedItem is read at click time, so the extra follows the user's latest
        		// spinner choice.
        		clientIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
        		startActivity(clientIntent);
        		break;
        	case R.id.agent_quotes_button:
            	Intent quoteIntent = new Intent(this, Quoting.class);
            	quoteIntent.putExtra("username", agentUsername);
            	quoteIntent.putExtra("password", agentPassword);
            	// Quoting receives the literal "agent" as its "type" extra alongside the
            	// credentials.
            	quoteIntent.putExtra("type", "agent");
            	startActivity(quoteIntent);
            	break;
            case R.id.agent_compliance_button:
				Intent complianceIntent = new Intent(this, AgencyCompliance.class);
				complianceIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
				complianceIntent.putExtra("username", agentUsername);
				complianceIntent.putExtra("password", agentPassword);
				startActivity(complianceIntent);
            	break;
            case R.id.mycursor_button:
                Intent letterIntent = new Intent(this, AlphaIndexer.class);
                letterIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
                startActivity(letterIntent);
            	break;
            case R.id.agent_claim_overview_button:
            	Intent claimIntentHost = new Intent(this, AgentClaimHost.class);
            	startActivity(claimIntentHost);
            	break;
        	// These four cases are the bottom navigation, which the other screens here handle the
        	// same way.
        	case R.id.armtech_button:
        		Intent freshIntent = new Intent(this, ArmtechAdvantage.class);
        		startActivity(freshIntent);
        		break;
	       case R.id.policybook_button:
        		Intent policyIntent = new Intent(this, PolicyView.class);
        		startActivity(policyIntent);
        		break;
	       case R.id.gears_button:
	   		  Intent gearIntent = new Intent(this, Settings.class);
			  startActivity(gearIntent);
			  break;
	 	      case R.id.products_button:
	   		  Intent prodIntent = new Intent(this, Products.class);
			  startActivity(prodIntent);
			  break;
   	}
   }

	/**
	 * No work on selection; onClick reads the spinner's current item directly.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
}
