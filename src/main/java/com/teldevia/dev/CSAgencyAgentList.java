/*
 * Shows the agents of one agency as a scrolling list. onCreate runs its steps in a fixed order. It
 * reads the "rid" and "year" extras, copies the stored username and password from
 * table_cs_settings, and calls the GetAgencyDetails service on the calling thread. Each Agent
 * element under Agency/Agents becomes an Agent object, and the inner adapter then binds those
 * objects to the list. The service call must come after GetCSDetails because the URL is built from
 * csUsername and csPassword. In each row, tapping the phone or email text starts a dial or mail
 * intent, and the four image buttons open other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CSAgencyAgentList extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Found in AssignViews, so it is null until that runs; setAdapter in onCreate depends on that
	 * order.
	 */
	ListView agentListView;
	
	AgentListAdapter cAdapter;
	
	/**
	 * Filled by GetClientData in document order; the adapter is given this same list object, which
	 * its items field also holds.
	 */
	ArrayList<Agent> myAgents = new ArrayList<Agent>();
	
	/**
	 * agencyRid and year come from the intent extras, or "" when absent; csUsername and csPassword
	 * come from the last row of table_cs_settings.
	 */
	String agencyRid, year, csUsername, csPassword;
	
	SettingsDatabaseHelper mDatabase;
	
	/**
	 * Cursor over every row and column of table_cs_settings, handed to startManagingCursor so the
	 * activity manages it across its lifecycle.
	 */
	Cursor csCursor;
	
	SQLiteDatabase db;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agentcontacts);
        
        // getExtras() returns null when the launching intent has no extras, and HarvestBundleData
        // reads the bundle without a null check, so this screen must be started with extras.
        HarvestBundleData(this.getIntent().getExtras());        
        
        // Must run before GetCSDetails, which reads the cursor opened here.
        SetUpDatabaseAccess();
        
        // Must run before GetClientData, because the request URL is built from the credentials
        // this sets.
        GetCSDetails();
        
        // fetch data from service
        GetClientData();
        
        // Assign Views
		AssignViews();
		
		// populate list
		cAdapter = new AgentListAdapter(CSAgencyAgentList.this, R.layout.agentrow, myAgents);
		// myAgents is already filled at this point, so the list shows the agents at once without a
		// notifyDataSetChanged call.
		agentListView.setAdapter(cAdapter);
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
        
    }
    
    /**
     * Passing null for every selection, grouping and ordering argument returns all rows of the
     * settings table in the database's own order.
     */
    private void SetUpDatabaseAccess() {
		
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		
		csCursor = db.query("table_cs_settings", null, null, null, null, null, null);
		startManagingCursor(csCursor);
		
	}
    
    private void GetCSDetails() {
    	
		// On an empty table isAfterLast() is true right away, so the loop is skipped and both
		// credentials stay "".
		csCursor.moveToFirst();
	  	
	  	String tempLogin = "";
	  	String tempUser = "";

	  	Log.i("GETTING CS DETAILS", "*** BEGIN GetCSDetails ***");

	  	tempLogin = "";
	  	tempUser = "";
	  
	  	// Each row overwrites the temporaries, so the last row wins; rows (a, x) then (b, y) give
	  	// csUsername "b" and csPassword "y".
	  	while (!csCursor.isAfterLast()) {
	  		Log.i("GETTING CS DETAILS", "*** CURSOR CONTAINS RECORDS ***");
	  		tempUser = csCursor.getString(csCursor.getColumnIndex("cs_username"));
	  		tempLogin = csCursor.getString(csCursor.getColumnIndex("cs_password"));
	  		csCursor.moveToNext();
	  	}
	  	         	  	
	  	csUsername = tempUser;
	  	csPassword = tempLogin;
	  	
	  	Log.i("GETTING CS DETAILS", "*** END GetCSDetails ***");

		// close the database
		db.close();
	
	  }

    
	/**
	 * Handles only the four image buttons registered in onCreate. Each starts its screen with no
	 * extras, and any other id does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
	        
		case R.id.policybook_button:			
			// start policy view
			startActivity(new Intent(this, PolicyView.class));
			break;	
			
		case R.id.armtech_button:			
			// start advantage view
			startActivity(new Intent(this, ArmtechAdvantage.class));
			break;
			
		case R.id.products_button:			
			// start products view
			startActivity(new Intent(this, Products.class));
			break;
			
		case R.id.gears_button:			
			// start settings view
			startActivity(new Intent(this, Settings.class));
			break;
		}
	}
	
	/*************************************************************************
	 * 
	 * METHOD: 	HarvestBundleData
	 * PURPOSE:	Reads the agency RID and year from the bundle
	 * PARAMS:	Bundle - the extras passed to the activity
	 * RETURN:	VOID
	 * 
	 *************************************************************************/
	private void HarvestBundleData(Bundle savedInstanceState) {
		
		Bundle saveBundle = savedInstanceState;
		
		String tempRid = saveBundle.getString("rid");
		String tempYear = saveBundle.getString("year");
		
		// Turning a missing key's null into "" keeps URLEncoder.encode in GetClientData from
		// receiving null.
		if(tempRid != null) {
			agencyRid = tempRid;			
		} else {
			agencyRid = "";
		}
		
		if(tempYear!= null) {
			year = tempYear;			
		} else {
			year = "";
		}
		
	}
	
	/*************************************************************************
	 * 
	 * METHOD: 	GetClientData
	 * PURPOSE:	Gets the client data from web service call
	 * PARAMS:	VOID
	 * RETURN:	VOID
	 * 
	 *************************************************************************/
	private void GetClientData() {
		
		// This outer catch receives anything the inner handlers miss, such as a ClassCastException
		// while parsing; agents already added stay in myAgents and are still shown.
		try {
        	
    		URL url;
    		
    		try {
    			// Thread.interrupted() tests and also clears the flag; an interrupt here ends the
    			// fetch with an empty list and only a debug log.
    			if (Thread.interrupted()) {
    				throw new InterruptedException();
    			}
    			
    			// The logged text leaves out the password and shows the values unencoded, so it is
    			// not the exact request sent.
    			Log.i("Client Details URL", "https://mobile.insurer.example/Services/ClaimSuper.svc/GetAgencyDetails?" + "userName=" + csUsername + "&agencyRID=" + agencyRid + "&reinYear=" + year);
    			
    			// Each value is percent-encoded by the one-argument URLEncoder.encode, which uses
    			// the platform default charset, so spaces or '&' cannot split the query string.
    			url = new URL("https://mobile.insurer.example/Services/ClaimSuper.svc/GetAgencyDetails?" + "userName=" + URLEncoder.encode(csUsername) + "&password=" + URLEncoder.encode(csPassword) + "&agencyRID=" + URLEncoder.encode(agencyRid) + "&reinYear=" + URLEncoder.encode(year));
    			URLConnection conn;				
    			// openConnection does not contact the server; the request is made when
    			// getInputStream is called inside parse below.
    			conn = url.openConnection();
    			
    			// RE-CHECK for interruption
    			if (Thread.interrupted()) {
    				throw new InterruptedException();
    			}
    			
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
                DocumentBuilder builder;    
                builder = factory.newDocumentBuilder();    
                // A network or HTTP failure arrives as IOException and malformed XML as
                // SAXException; each is only logged below, leaving myAgents as filled so far.
                Document document = builder.parse(conn.getInputStream());
	
                // normalize the document
                document.getDocumentElement().normalize();
	
                // get row list
                NodeList nodeList = document.getElementsByTagName("Agency");	
                
                // iterate though all nodes and get
                // tag names and text values
                for (int s = 0; s < nodeList.getLength(); s++) {
                    Element agencyElm = (Element)nodeList.item(s);

                    // Get <Agents> list
        			NodeList agencyAgentsElmList = agencyElm.getElementsByTagName("Agents");
        			// Agents are collected from every Agents element of every Agency in order; two
        			// agencies with three agents each put six entries in myAgents.
        			for (int agn = 0; agn < agencyAgentsElmList.getLength(); agn++) {

                        // fetch childern list from <Agents> node
        				Element agencyAgentsElm = (Element)agencyAgentsElmList.item(agn);        				
            			NodeList agentElmList = agencyAgentsElm.getElementsByTagName("Agent");        			
            			
            			for (int age = 0; age < agentElmList.getLength(); age++) {

            				// fetch childern from list <Agent>
            				Node node = agentElmList.item(age);
            				Element agentElm = (Element)node;

            				// parse <Agent> node - Address and Phone
            				myAgents.add(GetContactFromNode(agentElm));
            				
            			}
            			            			
        			}
        		} // end <Agency> list    
                
            } catch (IOException e) {
                // None of these handlers rethrows, so onCreate carries on and the list shows
                // whatever was parsed before the failure.
                Log.e("GETCONTACTS", "IOException", e);
    		} catch (ParserConfigurationException e) {
    			Log.e("GETCONTACTS", "IOException", e);
    		} catch (SAXException e) {
    			Log.e("GETCONTACTS", "IOException", e);
    		} catch (InterruptedException e) {
    			// An interrupt is logged at debug level rather than as an error.
    			Log.d("GETCONTACTS", "InterruptedException", e);
    		}
    	
    	} catch (Throwable t) { 
    		
    		try {
    			// Rethrowing lets the catch below log any Exception by message; an Error is not
    			// caught there and leaves GetClientData.
    			throw t;
    		} catch (Exception ex) {
    			Log.e("BACKGROUND_PROC", String.valueOf(ex.getMessage()));
    		}	
    		
    	}
		
	}	
	
	/**
	 * Builds one Agent from an Agent element. For each repeated part, the setter runs once per
	 * match, so the last one in document order is kept; with two EmailAddress entries the Agent
	 * gets the second address. A missing part leaves that setter uncalled.
	 */
	private Agent GetContactFromNode(Element agentElm) {
		
		Agent returnContact = new Agent();
		
		// getElementsByTagName searches all descendants, so the first FormattedName anywhere under
		// this Agent is used.
		returnContact.setAgentName(GetTextFromNode(agentElm, "FormattedName"));
		
		
		// parse <EmailAddresses> node
		NodeList agentEmailElmList = agentElm.getElementsByTagName("EmailAddresses");
		for (int e = 0; e < agentEmailElmList.getLength(); e++) {

            // fetch childern list from <EmailAddresses> node
			Element agentEmailElm = (Element)agentEmailElmList.item(e);        				
			NodeList emailElmList = agentEmailElm.getElementsByTagName("EmailAddress");        			
			
			for (int l = 0; l < emailElmList.getLength(); l++) {

				// fetch childern from list <EmailAddress>
				Element emailElem = (Element)emailElmList.item(l);
				
				// parse <EmailAddress> node
				returnContact.setEmailAddress(GetTextFromNode(emailElem, "Address"));
				
			}
			            			
		}	
		
		// parse <MailingAddress> node - address info
		NodeList agentMailingAddressElmList = agentElm.getElementsByTagName("MailingAddress");
		// The five address fields come from the same MailingAddress element; a second
		// MailingAddress replaces all five.
		for (int m = 0; m < agentMailingAddressElmList.getLength(); m++) {

            // fetch childern list from <MailingAddress> node
			Element agentMailingAddressElm = (Element)agentMailingAddressElmList.item(m);   
			
			// parse <MailingAddress> node - address info
			returnContact.setCity(GetTextFromNode(agentMailingAddressElm, "City"));
			returnContact.setState(GetTextFromNode(agentMailingAddressElm, "StateAbbr"));
			returnContact.setZipCode(GetTextFromNode(agentMailingAddressElm, "ZipCode"));
			returnContact.setAddress1(GetTextFromNode(agentMailingAddressElm, "Line1"));
			returnContact.setAddress2(GetTextFromNode(agentMailingAddressElm, "Line2"));
			
		}		
		
		
		// Each PhoneNumber element calls setPhoneNumber, so the Agent ends up with the Number of
		// the last one.
		NodeList agentPhoneElmList = agentElm.getElementsByTagName("PhoneNumbers");
		for (int p = 0; p < agentPhoneElmList.getLength(); p++) {

            // fetch childern list from <PhoneNumbers> node
			Element agentPhoneElm = (Element)agentPhoneElmList.item(p);        				
			NodeList phoneElmList = agentPhoneElm.getElementsByTagName("PhoneNumber");        			
			
			for (int p1 = 0; p1 < phoneElmList.getLength(); p1++) {

				// fetch childern from list <PhoneNumber>
				Element phoneElem = (Element)phoneElmList.item(p1);
				
				// parse <PhoneNumber> node
				returnContact.setPhoneNumber(GetTextFromNode(phoneElem, "Number"));
				GetTextFromNode(phoneElem, "Number");
				GetTextFromNode(phoneElem, "TypeAbbrev");
				GetTextFromNode(phoneElem, "TypeCode");
				GetTextFromNode(phoneElem, "TypeDesc");
				
			}
			            			
		}			
		
		return returnContact;
		
	}
	
	/**
	 * Returns the value of the first child node of the first descendant named myParam, or "" when
	 * none exists. normalize() in GetClientData has already merged adjacent text nodes, so that
	 * child holds the whole text. An element with no children makes item(0) null; the
	 * NullPointerException is caught, logged and "" returned. If the first child is an element,
	 * getNodeValue gives null, and so does this method.
	 */
	private String GetTextFromNode(Element myElm, String myParam) {
		
		String NodeText = "";
		
		try {
			
			
			NodeList nl = myElm.getElementsByTagName(myParam);
			
			if(nl != null) {
				if(nl.getLength() > 0) {
					
					Element eLinkWebLogin = (Element)nl.item(0);
					NodeText = eLinkWebLogin.getChildNodes().item(0).getNodeValue();  	
														
				}				
			}
			
		} catch(Exception ex) {
			Log.e("NODE EXCEPTION", myParam + " is EMPTY");
		}
		
		
		Log.i(myParam, NodeText);
		return NodeText;
		
	}
	
	/*************************************************************************
	 * 
	 * METHOD: 	AssignViews
	 * PURPOSE:	Assigns the agent list view
	 * PARAMS:	VOID
	 * RETURN:	VOID
	 * 
	 *************************************************************************/
	private void AssignViews() {
		
		// contact list
		agentListView = (ListView) findViewById(R.id.agentcontactlist);
		
	}

	/**
	 * No item-selection listener is registered anywhere in this class; both callbacks are empty.
	 */
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	public void onNothingSelected(AdapterView<?> arg0) {
		
	} 
	
	/*
	 * DATA BIND ADAPTER - compiles all the agents for display
	 */
	private class AgentListAdapter extends ArrayAdapter<Agent> implements View.OnClickListener {

		/**
		 * The same list passed to the superclass, kept so getView can read agents by position.
		 */
		private ArrayList<Agent> items;

		/**
		 * The resource id goes to ArrayAdapter, but getView below inflates agentrow itself and
		 * never uses the base-class row binding.
		 */
		public AgentListAdapter(Context context, int textViewResourceId, ArrayList<Agent> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			// A recycled row is reused as is and only a new one is inflated; getSystemService
			// resolves to the enclosing activity, because ArrayAdapter has no such method.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.agentrow, null);
			}

			// ArrayAdapter can return null items, hence the check below; rows holding null keep
			// the text of whatever row was recycled.
			Agent o = items.get(position);

			if (o != null) {

				TextView tv_NameText = (TextView) v.findViewById(R.id.nametext);
				TextView tv_Address1Text = (TextView) v.findViewById(R.id.address1text);
				TextView tv_Address2Text = (TextView) v.findViewById(R.id.address2text);
				TextView tv_PhoneText = (TextView) v.findViewById(R.id.phonetext);
				TextView tv_EmailText = (TextView) v.findViewById(R.id.emailtext);
				
				tv_NameText.setText(o.getAgentName());
				tv_Address1Text.setText(o.getAddress1());
				// For city "Dayton", state "OH" and zip "45402" this shows "Dayton OH, 45402".
				tv_Address2Text.setText(o.getCity() + " " + o.getState() + ", " + o.getZipCode());
				tv_PhoneText.setText(o.getPhoneNumber());
				// The adapter itself is the click listener, and it is set again on every bind, so
				// recycled rows keep working.
				tv_PhoneText.setOnClickListener(this);
				tv_EmailText.setText(o.getEmailAddress());
				tv_EmailText.setOnClickListener(this);
				
			}
			return v;
		}
		
		/**
		 * The tapped TextView's current text is the only input. With empty text the URI becomes
		 * just "mailto:" or "tel:".
		 */
		public void onClick(View v) {
  		    
			switch(v.getId()) {
			
				case R.id.emailtext:
					TextView tv = (TextView)v;
	        		
	        		Intent emailIntent = new Intent(Intent.ACTION_VIEW);
	  				emailIntent.setData(Uri.parse("mailto:"+ tv.getText().toString()));

	  				// startActivity resolves to the enclosing activity. An
	  				// ActivityNotFoundException when nothing handles the URI is not caught here.
	  				startActivity(emailIntent);
					
					break;
			
				case R.id.phonetext:
					
					TextView tvCall = (TextView)v;
	        		
					// ACTION_DIAL opens the dialer with the number filled in but places no call,
					// so no call permission is involved.
					startActivity(new Intent(Intent.ACTION_DIAL, 
    					Uri.parse("tel:" + tvCall.getText().toString()) 
    				));
					
					break;
			
			}
			
		}
		
	}
	
}
