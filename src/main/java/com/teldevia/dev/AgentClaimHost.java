/*
 * Hosts a tabbed claims screen for the agent whose credentials are stored locally. onCreate reads
 * those credentials and starts a background thread that fetches and parses the ClaimStatusSummary
 * XML. Meanwhile it shows a single Loading tab and a progress dialog. The worker builds a list
 * sorted by claim number and publishes it through a static field read with
 * GetAgentClaimStatusSummary. It then posts retrieveDataCompleted to the UI thread, which replaces
 * the tabs with Open, In Progress, Closed and Search. The destroyed and loadFailed flags carry
 * state between the lifecycle callbacks and the worker.
 */
package com.teldevia.dev;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AgentClaimHost extends TabActivity implements android.view.View.OnClickListener 
{
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor agentCursor;
	String agentUsername, agentPassword;
	
	/**
	 * Added as Intent categories to tell apart the three AgentClaimOverviewTab Intents built in
	 * retrieveDataCompleted.
	 */
	public static final String CATEGORY_OPEN_CLAIMS= "OPEN";
	public static final String CATEGORY_IN_PROGRESS_CLAIMS = "IN PROGRESS";
	public static final String CATEGORY_CLOSED_CLAIMS = "CLOSED";	
		
	//threading	
	private Runnable claimStatusSummaryWorker = null;		
	private Thread workerThread = null;
	private ProgressDialog progressDialog = null;
	TabHost tabHost = null;
	/**
	 * The worker thread writes this and the UI thread reads it, hence volatile. It is set only
	 * when the fetch throws IOException, so parse errors do not show the toast.
	 */
	private volatile boolean loadFailed = false;
	/**
	 * onDestroy sets this and retrieveDataCompleted reads it, both on the UI thread. It stops a
	 * late worker result from touching the dialog or tabs.
	 */
	private boolean destroyed = false;

    /**
     * Static, so the list is shared by every instance and outlives this activity. Readers get
     * either the empty list set in onCreate or the finished sorted list, because the worker swaps
     * in a new reference.
     */
    private static ArrayList<AgentClaimSummary> agentClaimStatusSummaryList;
    
    public static ArrayList<AgentClaimSummary>  GetAgentClaimStatusSummary()
    {
    	return agentClaimStatusSummaryList;
    }
    
	private static void SetAgentClaimStatusSummary(ArrayList<AgentClaimSummary> statusList)
	{
		agentClaimStatusSummaryList = statusList;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Resets the list so claims from an earlier instance are not returned while this load
		// runs.
		agentClaimStatusSummaryList = new ArrayList<AgentClaimSummary>();
		
		Intent agentClaimIntent = null;				
		tabHost = getTabHost();  // The activity TabHost
		LayoutInflater.from(this).inflate(
				R.layout.agentclaimoverview, tabHost.getTabContentView(), true);				
	
		
		//get Parent Data currently in local DB	
		SetUpDatabaseAccess();
		// Must precede retrieveData, since the worker puts these credentials into the request URL.
		GetAgentDetails();
		
		retrieveData();
		
		// Initialize a TabSpec for tab and add it to the TabHost
		agentClaimIntent = new Intent(this, AgentClaimOverviewTab.class); 	
		agentClaimIntent.addCategory(CATEGORY_OPEN_CLAIMS);	
		
		// A placeholder tab shown during loading. retrieveDataCompleted clears it and adds the
		// four real tabs.
		TabSpec tab = tabHost.newTabSpec("loadingTab");
				tab.setIndicator("Loading...");
				tab.setContent(agentClaimIntent);
		tabHost.addTab(tab);
	}
	
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();		
	}
	
	@Override
	protected void onDestroy()
	{
		// The dialog is dismissed here because retrieveDataCompleted returns early once destroyed
		// is set and would never dismiss it.
		destroyed = true;
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The worker only reaches the UI through runOnUiThread. Called from another thread, that
	 * queues its runnable behind the current UI work, so progressDialog is assigned before
	 * retrieveDataCompleted can read it.
	 */
	private void retrieveData()
	{
	 	progressDialog = null;
		workerThread = null;

		this.claimStatusSummaryWorker = new Runnable()
    	{
			public void run()
			{
				getClaimStatusSummaryList();
			}
    	};

    	if (this.claimStatusSummaryWorker != null)
    	{
			workerThread = new Thread(this.claimStatusSummaryWorker);
    	}

    	if (workerThread != null)
    	{
	    	workerThread.start();
	    	
	    	String pleaseWait = "Please wait...";
	    	String loadingText= "Loading recent claim activity ...";
	    	
	    	progressDialog = ProgressDialog.show(AgentClaimHost.this, 
	    			pleaseWait, loadingText, true);
    	}
    	else
    	{
    		GetClientData();
    	}	
	}
		
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
		startManagingCursor(agentCursor);
	}
		
	private void GetAgentDetails()
	{
		agentCursor.moveToFirst(); //position the cursor on the first row.		
		String tableLog = "GETTING AGENT DETAILS";
		Log.i(tableLog, "*** BEGIN GetAgentDetails ***");
		//initialize
		agentPassword = "";
		agentUsername = "";
		
		// Each row overwrites the previous one, so the last row's credentials are used. With no
		// rows both stay empty.
		while (agentCursor.isAfterLast() == false)
		{
			Log.i(tableLog, "*** CURSOR CONTAINS RECORDS ***");
			agentUsername= agentCursor.getString(agentCursor.getColumnIndex("agent_username"));				
			agentPassword= agentCursor.getString(agentCursor.getColumnIndex("agent_password"));				
												
			agentCursor.moveToNext();
		}
		Log.i(tableLog, "*** END GetAgentDetails ***");
	}
	
	/**
	 * Builds one AgentClaimSummary per ClaimStatusSummary element, then sorts and publishes the
	 * list. After a caught failure, whatever was parsed so far, often nothing, is still sorted and
	 * published in place of the earlier list.
	 */
	private void GetClientData()
	{
	    URL url = null;
		ArrayList<AgentClaimSummary> list = new ArrayList<AgentClaimSummary>(); 
	    
	    try
	    {
	    	try
	    	{
	    		if (Thread.interrupted())  // Clears interrupted status!
	    		{ 
	    			throw new InterruptedException(); 
	    		}

	    		// Only the password is URL-encoded here; the username is appended as stored.
	    		url = new URL("https://mobile.insurer.example/"
		    			+ "current/Agency/ClaimStatusSummary/?userName=" 
		    			+ agentUsername + "&password=" + URLEncoder.encode(agentPassword));
		    	
	    		// the query carries the password, so only host and path are logged
	    		Log.i("Claim status summary URL: ", url.getHost() + url.getPath());

		        URLConnection conn = url.openConnection();
		        
	    		if (Thread.interrupted())  // Clears interrupted status!
	    		{ 
	    			throw new InterruptedException(); 
	    		}
	        	
	        	DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
	        	Document doc = db.parse(conn.getInputStream());
	        	// normalize text representation
	        	doc.getDocumentElement().normalize();

	        	NodeList list_claimStatusSummary = doc.getElementsByTagName("ClaimStatusSummary");
	        	

	        	for (int i = 0; i < list_claimStatusSummary.getLength(); i++)
	    		{
		        	Element elementAgencyClaims = (Element) list_claimStatusSummary.item(i);
		        	AgentClaimSummary agentClaimSummary = new AgentClaimSummary();
	        		
		        	agentClaimSummary.setAdjusterEmail(GetTextFromNode(elementAgencyClaims, "AdjusterEmail"));
		        	agentClaimSummary.setAdjusterPhone(GetTextFromNode(elementAgencyClaims, "AdjusterPhone"));
		        	agentClaimSummary.setAdjusterName(GetTextFromNode(elementAgencyClaims, "AdjusterName"));
		        	agentClaimSummary.setAdjusterRID(GetTextFromNode(elementAgencyClaims, "AdjusterRID"));
		        	agentClaimSummary.setAgencyRID(GetTextFromNode(elementAgencyClaims, "AgencyRID"));
		        	agentClaimSummary.setAgentName(GetTextFromNode(elementAgencyClaims, "AgentName"));
		        	agentClaimSummary.setClaimModDate(GetTextFromNode(elementAgencyClaims, "ClaimModDate"));
		        	agentClaimSummary.setClaimNumber(GetTextFromNode(elementAgencyClaims, "ClaimNum"));
		        	agentClaimSummary.setClaimRID(GetTextFromNode(elementAgencyClaims, "ClaimRID"));
		        	agentClaimSummary.setClaimStatus(GetTextFromNode(elementAgencyClaims, "ClaimStatus"));
		        	agentClaimSummary.setClaimStatusDescription(GetTextFromNode(elementAgencyClaims, "ClaimStatusCodeDescription"));
		        	agentClaimSummary.setClaimSubStatus(GetTextFromNode(elementAgencyClaims, "ClaimSubStatus"));
		        	// The sub-status description is not read from the response and is always set
		        	// to unknown.
		        	agentClaimSummary.setClaimSubStatusDescription("unknown");
		        	agentClaimSummary.setInsuredName(GetTextFromNode(elementAgencyClaims, "InsuredName"));
		        	agentClaimSummary.setInsuredRID(GetTextFromNode(elementAgencyClaims, "InsuredRID"));
		        	agentClaimSummary.setPolicyNumber(GetTextFromNode(elementAgencyClaims, "PolicyNum"));
		        	agentClaimSummary.setPolicyRID(GetTextFromNode(elementAgencyClaims, "PolicyRID"));
		        	agentClaimSummary.setReinYear(GetTextFromNode(elementAgencyClaims, "PolicyReinYear"));
		        	
		        	list.add(agentClaimSummary);		        	
	    		}
	    	}
	    	catch (IOException e)
	    	{ 
	    		Log.e("GETCLAIMSTATUSSUMMARY", "IOException", e); 
	    		// This is the only failure that raises the toast in retrieveDataCompleted.
	    		loadFailed = true;
	    	}
	        catch (ParserConfigurationException fe) 
	        { 
	        	Log.e("GETCLAIMSTATUSSUMMARY", "IOException", fe); 
	        }
	        catch (SAXException oe) 
	        { 
	        	Log.e("GETCLAIMSTATUSSUMMARY", "IOException", oe); 
	        }
	        catch (InterruptedException e) 
	        { 
	        	Log.d("GETCLAIMSTATUSSUMMARY", "InterruptedException", e); 
	        }
	    }
	    catch (Exception ele)
	    {
	    	Log.e("BACKGROUND_PROC", "Exception", ele);
	    }	
	    
	    //order list
	    Collections.sort(list, new Comparator<AgentClaimSummary>() 
	    {
	        public int compare(AgentClaimSummary agentClaimSummaryA, AgentClaimSummary agentClaimSummaryB) 
	        {
	        	if (agentClaimSummaryA == null && agentClaimSummaryB == null) 
	            {
	                return 0;
	            }
	        	if (agentClaimSummaryA == null)
	        	{
	        		return -1;
	        	}
	        	if (agentClaimSummaryB == null)
	        	{
	        		return 1;
	        	}
	        	
	    		int claimNumberA = 0;
	    		int claimNumberB = 0;
	    		try
	    		{
	    			claimNumberA = Integer.parseInt(agentClaimSummaryA.getClaimNumber());    			
	    		}
	    		catch (NumberFormatException nfe)
	    		{
	    		}
	    		try
	    		{
	    			claimNumberB = Integer.parseInt(agentClaimSummaryB.getClaimNumber());    			
	    		}
	    		catch (NumberFormatException nfe)
	    		{
	    		}
	    		
	    		if (claimNumberA == claimNumberB)
	    		{
	    			return agentClaimSummaryA.getClaimStatus().compareTo(agentClaimSummaryB.getClaimStatus());
	    		}
	    		else if (claimNumberA < claimNumberB)
	    		{
	    			return -1;
	    		}
	    		else
	    		{
	    			return 1;
	    		}
	        }
	    });
		// Assigns a new reference rather than filling the shared list, so readers never see a
		// partly built list.
		SetAgentClaimStatusSummary(list);
	}
	
	/**
	 * Returns the text of the first descendant element named node, at any depth below e. A missing
	 * tag or an element with no children yields an empty string.
	 */
	private String GetTextFromNode(Element e, String node)
	{
		String rVal = "";
		
		try
		{
			// we use elementLists here when working with children stored in <> elements that are children of a node
			NodeList lst = e.getElementsByTagName(node);
	    	
			if (lst != null && lst.getLength() > 0)
			{
		    	Element elm = (Element) lst.item(0);
		    	
		    	rVal = elm.getChildNodes().item(0).getNodeValue();
			}
		}
		catch (Exception ex)
		{
			Log.e("NODE EXCEPTION", node + " is EMPTY");
		}
		Log.i(node, rVal);
		return rVal;
	}

	/**
	 * The worker body runs the blocking fetch on the background thread. It then hands completion
	 * to the UI thread, because retrieveDataCompleted changes the dialog and TabHost.
	 */
	private void getClaimStatusSummaryList()
	{
		GetClientData();
	    // Done retrieving data - post results back to UI thread	   
	    Runnable returnRes = new Runnable() 
	    {
	        public void run() 
	        {
	           retrieveDataCompleted();
	        }
	    };
	    
		runOnUiThread(returnRes);		
	}

	private void retrieveDataCompleted()
	{
		if (destroyed)
		{
			return;
		}
		if (loadFailed)
		{
			Toast.makeText(this, "Unable to load claims. Please try again later.", Toast.LENGTH_LONG).show();
		}
	 	if (progressDialog != null)
	 	{
		    progressDialog.dismiss();
		    progressDialog = null;
	 	}	 	
		
		Intent openIntent = new Intent(this, AgentClaimOverviewTab.class); 	
		openIntent.addCategory(CATEGORY_OPEN_CLAIMS);
		
		Intent closedIntent = new Intent(this, AgentClaimOverviewTab.class); 	
		closedIntent.addCategory(CATEGORY_CLOSED_CLAIMS);		
		
		Intent inProgOpenIntent = new Intent(this, AgentClaimOverviewTab.class); 	
		inProgOpenIntent.addCategory(CATEGORY_IN_PROGRESS_CLAIMS);
		
		Intent tSearchIntent = new Intent(this, AgentClaimOverviewSearchTab.class);
		
		// Removes the Loading tab first. The tags tab1 to tab4 must stay unique within the
		// TabHost.
		tabHost.clearAllTabs();
		tabHost.clearFocus();
		
		TabSpec tab1 = tabHost.newTabSpec("tab1");
				tab1.setIndicator("Open");
				tab1.setContent(openIntent);		
		tabHost.addTab(tab1);
		
		TabSpec tab2 = tabHost.newTabSpec("tab2");
				tab2.setIndicator("In Progress");
				tab2.setContent(inProgOpenIntent);		
		tabHost.addTab(tab2);
		
		TabSpec tab3 = tabHost.newTabSpec("tab3");
				tab3.setIndicator("Closed");
				tab3.setContent(closedIntent);		
		tabHost.addTab(tab3);
		
		TabSpec tab4 = tabHost.newTabSpec("tab4");
				tab4.setIndicator("Search");
				tab4.setContent(tSearchIntent);		
		tabHost.addTab(tab4);

		if (tabHost.hasFocus())
		{
			tabHost.clearFocus();
		}
		// After clearAllTabs, the first tab added, Open, becomes current. Focus moves to its
		// indicator.
		tabHost.getCurrentTabView().requestFocus(View.FOCUS_DOWN);
	}
}
