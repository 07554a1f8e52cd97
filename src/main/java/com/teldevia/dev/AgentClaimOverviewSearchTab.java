/*
 * Lets the user search the claim summaries returned by AgentClaimHost.GetAgentClaimStatusSummary
 * and shows the matches in a list. onCreate opens the settings database, reads the agent row, and
 * wires up the search-type spinner, the submit button and the search box. The spinner callback
 * stores the picked position in searchChoice. On submit with non-empty text,
 * populateClaimSummaryList builds one filter per searchable field and keeps all of them or only
 * the one matching searchChoice. It ORs them through AgentClaimSummary.createFilteredList and
 * refills myClaimStatusList, which a fresh AgentClaimSummaryArrayAdapter then displays.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class AgentClaimOverviewSearchTab extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	
	String name, rid;
	
	/**
	 * Cursor over every row and column of table_agent_settings; it is created in
	 * SetUpDatabaseAccess and walked by GetAgentDetails.
	 */
	Cursor
	agentCursor;

	SQLiteDatabase
	db;

	SettingsDatabaseHelper
	mDatabase;

	EditText
	et;

	Button
	submitButton;

	Spinner
	searchSpinner,
	yearSpinner;

	ArrayAdapter<CharSequence>
	yearAdapter,
	spinad;

	String
	agentPassword,
	agentUsername,
	searchChoiceString,
	searchText;
	
	/**
	 * Spinner position last reported to onItemSelected; it stays 0 (search every field) until a
	 * selection arrives, and 1 to 5 pick a single field in populateClaimSummaryList.
	 */
	int 
	searchChoice;

	/**
	 * Backing list shared with listToViewAdapter; it is cleared and refilled in place rather than
	 * replaced, so the adapter reads the latest results.
	 */
	ArrayList<AgentClaimSummaryReference>
	myClaimStatusList = new ArrayList<AgentClaimSummaryReference>();

	 AgentClaimSummaryArrayAdapter
			listToViewAdapter = null;
	ListView
			claimSummaryListView = null;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.agentclaimoverviewsearch);

		 // SetUpDatabaseAccess must run first because GetAgentDetails reads agentCursor, which
		 // only SetUpDatabaseAccess creates.
		 SetUpDatabaseAccess();
		 GetAgentDetails();
		 searchSpinner = (Spinner) findViewById(R.id.searchTypeSelector);
		 spinad = ArrayAdapter.createFromResource(this, R.array.agentclaimsearchoption, android.R.layout.simple_spinner_item);
		 spinad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 searchSpinner.setAdapter(spinad);
		 searchSpinner.setOnItemSelectedListener(this);
		 submitButton = (Button)findViewById(R.id.searchSubmitButton);
		 submitButton.setOnClickListener(this); 
		 et = (EditText) findViewById(R.id.searchBox);
		 et.setOnClickListener(this);
	 }

	 @Override
		protected void onStart() {
			super.onStart();
			// The list view is looked up only after the first successful search, so before that it
			// is still null and is skipped.
			if ( claimSummaryListView != null )
				claimSummaryListView.requestFocus(View.FOCUS_DOWN);
	 }

	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 // Closes the database opened in SetUpDatabaseAccess.
		 db.close();
	 }
	 
	

	 public void onClick(View v)
	    {
	    	switch (v.getId()) 
	        {
	           	case R.id.searchBox:
	           		// Clears the box only while it still shows the placeholder text, so anything
	           		// the user typed is kept.
	           		if (et.getText().toString().equals("Search for...")){
	           			et.setText("");
	           		}
	            break; 
	        	case R.id.searchSubmitButton:
	        		Log.e("searchChoice", searchChoice+"");
	        		
	        		searchText = et.getText().toString();
	        		// Empty text shows a toast and leaves the current list untouched; otherwise
	        		// the list is refilled before the adapter is built.
	        		if (!searchText.equals("")){
	        		populateClaimSummaryList(searchText, searchChoice);
	    			claimSummaryListView = (ListView) findViewById(R.id.agent_claimsummary_listview2);
	    			claimSummaryListView.setFastScrollEnabled(true);
	    			// A new adapter is created on each search around the same myClaimStatusList,
	    			// so the view always reflects what populateClaimSummaryList just wrote.
	    			listToViewAdapter  = new AgentClaimSummaryArrayAdapter(this, R.layout.adrow, myClaimStatusList, this);
	    			claimSummaryListView.setAdapter(listToViewAdapter);
	    			listToViewAdapter.setNotifyOnChange(true);
	    			claimSummaryListView.setFocusable(true);
	    			claimSummaryListView.requestFocus(View.FOCUS_DOWN);
	        	} else {
					Toast.makeText(this, "No search term entered." , Toast.LENGTH_LONG).show();
	        	}
	            break;
	        }
	    }

	 /**
	  * Fetches every claim summary, keeps those matching searchText under filterChoice, and stores
	  * references to them in myClaimStatusList. If the host returns null, the method returns early
	  * and the previous results remain. Example: filterChoice 3 and text "AB12" keep only claims
	  * whose number lowercases to "ab12". Choice 0 keeps a claim if its adjuster, agent or insured
	  * name contains "ab12", or its claim or policy number equals it.
	  */
	 private void populateClaimSummaryList(final String searchText, int filterChoice) {
		 ArrayList<AgentClaimSummary> acsList = AgentClaimHost.GetAgentClaimStatusSummary();

		 if (acsList == null) return;

		 // Passes every summary; used only when no field filter was selected.
		 AgentClaimSummaryFilter defaultFilter = new AgentClaimSummaryFilter() {
			 public boolean filter(AgentClaimSummary summary) {
				 return true;
			 }
		 };

		 ArrayList<AgentClaimSummaryFilter> filterList = new ArrayList<AgentClaimSummaryFilter>();
		 // Lowercased once here; each filter lowercases its own field, so matching ignores case.
		 final String searchVal = searchText.toLowerCase();
		
		 if (searchText != null && searchText != "") {
			 // The loop index is compared with filterChoice below, so 1 to 5 select adjuster name,
			 // agent name, claim number, insured name and policy number, in that order.
			 for ( int i = 1; i <= 5; i++ ) {
				 AgentClaimSummaryFilter currFilter = null;

				 switch (i) {
				 case 1:
					 currFilter = new AgentClaimSummaryFilter() {
						 public boolean filter(AgentClaimSummary summary) {
							 String adjName = summary.getAdjusterName();
							 
							 // A claim without this field never matches on it.
							 if (adjName == null || adjName == "") 
								 return false;

							 return ( (adjName.toLowerCase()).contains(searchVal) );
						 }
					 };
					 break;
				 case 2:
					 currFilter = new AgentClaimSummaryFilter() {
						 public boolean filter(AgentClaimSummary summary) {
							 String agentName = summary.getAgentName();

							 if (agentName == null || agentName == "") 
								 return false;

							 return ( (agentName.toLowerCase()).contains(searchVal) );
						 }
					 };
					 break;
				 case 3:
					 currFilter = new AgentClaimSummaryFilter() {
						 public boolean filter(AgentClaimSummary summary) {
							 String claimNumber = summary.getClaimNumber();

							 if (claimNumber == null || claimNumber == "") 
								 return false;

							 // Claim numbers must match in full, ignoring case, not as a
							 // substring.
							 return ((claimNumber.toLowerCase()).equals(searchVal));
						 }
					 };
					 break;
				 case 4:
					 currFilter = new AgentClaimSummaryFilter() {
						 public boolean filter(AgentClaimSummary summary) {
							 String insuredName = summary.getInsuredName();

							 if (insuredName == null || insuredName == "") 
								 return false;

							 return ((insuredName.toLowerCase()).contains(searchVal));
						 }
					 };
					
					 break;
				 case 5:
					 currFilter = new AgentClaimSummaryFilter() {
						 public boolean filter(AgentClaimSummary summary) {
							 String policyNum = summary.getPolicyNumber();

							 if (policyNum == null || policyNum == "") 
								 return false;

							 // Policy numbers, like claim numbers, must match in full rather than
							 // as a substring.
							 return ( (policyNum.toLowerCase()).equals(searchVal) );
						 }
					 };
					 break;

				 }

				 // choice 0 searches every field, otherwise only the selected one
				 if (filterChoice == 0 || i == filterChoice) {
					 filterList.add(currFilter);
				 }
			 }
		 }

		 ArrayList<AgentClaimSummaryReference> filteredList; 

		 // A filterChoice outside 0 to 5 leaves filterList empty, so the pass-all default filter
		 // is used and every claim is listed.
		 if (filterList.size() > 0) {
			 // OR means a claim is kept as soon as any selected field matches.
			 filteredList = AgentClaimSummary.createFilteredList(acsList, filterList, AgentClaimSummary.FilterOperationType.LOGICAL_OR);
		 } else {
			 filteredList = AgentClaimSummary.createFilteredList(acsList, defaultFilter);
		 }

		 // Cleared before adding; a null result leaves the list empty.
		 myClaimStatusList.clear();

		 if ( filteredList != null )
			 myClaimStatusList.addAll(filteredList);

	 }

	 @Override
	 public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		 Log.e("Success", "Reached item selected");
		 Log.e("Pos test", parent.getItemAtPosition(pos) + " " + pos);
		 searchChoice = pos;
		 
		 Log.e("searchChoice", searchChoice+"");
	 }

	 @Override
	 public void onNothingSelected(AdapterView<?> parent) {
	 }

	 /**
	  * Copies agent_username and agent_password from each row of agentCursor. With several rows
	  * the last one wins, and with no rows both stay empty strings.
	  */
	 private void GetAgentDetails()
	 {
		 // The cursor starts before the first row; on an empty cursor isAfterLast is already true,
		 // so the loop body never runs.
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
		 // Hands the cursor's lifecycle to the activity, which deactivates and closes it along
		 // with its own lifecycle.
		 startManagingCursor(agentCursor);
	 }

}
