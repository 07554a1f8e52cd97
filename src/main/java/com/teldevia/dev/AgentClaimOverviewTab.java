/*
 * Lists the claim summaries from AgentClaimHost.GetAgentClaimStatusSummary, narrowed by the
 * categories on the intent that started the activity. onCreate opens the settings database, reads
 * the agent row, inflates the layout, fills myClaimStatusList through populateClaimSummaryList and
 * binds it with an AgentClaimSummaryArrayAdapter. Without a recognised category, every claim is
 * shown. OPEN hides statuses C and B, CLOSED keeps only C, and IN PROGRESS keeps only B, all
 * compared ignoring case.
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
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Set;

public class AgentClaimOverviewTab extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Cursor
	agentCursor;

	SQLiteDatabase
	db;

	SettingsDatabaseHelper
	mDatabase;

	ArrayList<String>
	myAgencyRidList;

	String name, rid;
    
	String
	agentPassword,
	agentUsername;
	
	AgentClaimSummary acs;
	AgentClaimSummaryArrayAdapter listToViewAdapter = null;
	ListView claimSummaryListView = null;

	ArrayList<AgentClaimSummaryReference>
	myClaimStatusList = new ArrayList<AgentClaimSummaryReference>();
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 this.myAgencyRidList = new ArrayList<String>();

		 // SetUpDatabaseAccess must come first since GetAgentDetails reads the cursor it creates.
		 SetUpDatabaseAccess();
		 GetAgentDetails();

		 setContentView(R.layout.agentclaimoverview);
			
			// Looked up right after setContentView; onStart calls requestFocus on this view, so it
			// must be set here.
			claimSummaryListView = (ListView) findViewById(R.id.agent_claimsummary_listview2);
			claimSummaryListView.setFastScrollEnabled(true);
			claimSummaryListView.setFocusable(true);
			
			// The list is filled before the adapter is created, so the first layout already has
			// the filtered rows.
			populateClaimSummaryList();

			// The adapter wraps the same myClaimStatusList instance that populateClaimSummaryList
			// refills.
			listToViewAdapter  = new AgentClaimSummaryArrayAdapter(this, R.layout.adrow, myClaimStatusList, this);

			claimSummaryListView.requestFocus(View.FOCUS_DOWN);
			
			claimSummaryListView.setAdapter(listToViewAdapter);
	        listToViewAdapter.setNotifyOnChange(true);
	        claimSummaryListView.requestFocus(View.FOCUS_DOWN);

	 }

	 public void onClick(View v)
	    {
	    	// No view ids are handled; every click falls to the default case.
	    	switch (v.getId()) 
	        {
	        	
	            default:
	            break;
	        }
	    }
	 
	 /**
	  * Builds one status filter from the intent categories and replaces myClaimStatusList's
	  * contents with the matching references; a null host result returns early and leaves the list
	  * as it was.
	  */
	 private void populateClaimSummaryList() {
		 ArrayList<AgentClaimSummary> acsList = AgentClaimHost.GetAgentClaimStatusSummary();
		 
		 if (acsList == null) return;
		 
		 // Pass-all filter kept when no recognised category is present.
		 AgentClaimSummaryFilter filter = new AgentClaimSummaryFilter() {
				public boolean filter(AgentClaimSummary summary) {
					return true;
				}
		 };
		 
		 Intent intent = getIntent();
		 Set<String> categories = intent.getCategories();
		 
		 // getCategories returns null when the intent carries no categories, so the default filter
		 // stays in effect.
		 if (categories != null)
		 {
			 if (categories.contains("OPEN"))
			 {
				 filter = new AgentClaimSummaryFilter() {
						public boolean filter(AgentClaimSummary summary) {
							return (!(summary.getClaimStatus().equalsIgnoreCase("C")) && 
									!(summary.getClaimStatus().equalsIgnoreCase("B")));
						}
				 };
			 }
			 
			 // Checks run in the order OPEN, CLOSED, IN PROGRESS, and each one replaces the
			 // filter, so the last one present wins; for example, OPEN plus CLOSED shows only
			 // status C.
			 if (categories.contains("CLOSED"))
			 {
				 filter = new AgentClaimSummaryFilter() {
						public boolean filter(AgentClaimSummary summary) {
							if (summary.getClaimStatus().equalsIgnoreCase("C"))
							{
								return true;
							}
							
							return false;
						}
				 };
			 }
			 
			 if (categories.contains("IN PROGRESS"))
			 {
				 filter = new AgentClaimSummaryFilter() {
						public boolean filter(AgentClaimSummary summary) {
							if (summary.getClaimStatus().equalsIgnoreCase("B"))
							{
								return true;
							}
							
							return false;
						}
				 };
			 }
		 }

		 // A single filter goes through the AND overload, which for one filter keeps exactly the
		 // summaries it accepts.
		 ArrayList<AgentClaimSummaryReference> filteredList = AgentClaimSummary.createFilteredList(acsList, filter);
		 
		 myClaimStatusList.clear();
		 
		 if ( filteredList != null )
			 myClaimStatusList.addAll(filteredList);
		 
	 }
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	 @Override
		protected void onStart() {
			super.onStart();
			claimSummaryListView.requestFocus(View.FOCUS_DOWN);
	 }

	 @Override
		protected void onDestroy() {
			super.onDestroy();
			// Closes the database opened in SetUpDatabaseAccess when it was set.
			if (db != null) {
				db.close();
			}
	 }
	  /**
	   * Copies agent_username and agent_password from each cursor row; the last row wins, and an
	   * empty cursor leaves both as empty strings.
	   */
	  private void GetAgentDetails()
	    {
	        agentCursor.moveToFirst();
	        
	        Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
	        agentPassword = "";
	        agentUsername = "";

	        while (!agentCursor.isAfterLast())
	        {
	        	Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");

	        	agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
	        	agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));

	        	agentCursor.moveToNext();
	        }

	        Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
	    }
	  
	  private void SetUpDatabaseAccess()
	    {
	    	
	    	mDatabase = new SettingsDatabaseHelper(this.getApplicationContext());
	    	db = mDatabase.getWritableDatabase();

	    	agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
	  	  	// The activity takes over the cursor's lifecycle from here on.
	  	  	startManagingCursor(agentCursor);
	    }
}
