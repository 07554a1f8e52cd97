/*
 * Shows the agents of one agency in a list, each row with name, address, phone and email. onCreate
 * runs the steps in a fixed order: HarvestBundleData reads the agency id and year from the intent,
 * SetUpDatabaseAccess and GetMrepDetails load stored credentials, and GetClientData requests the
 * agency details over HTTPS and parses the XML. Each Agent element becomes an Agent in myAgents,
 * which the adapter then displays. Tapping a phone or email text opens the dialer or a mail app,
 * and the four header buttons open other screens.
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

public class AgencyAgentList extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	
	AgentListAdapter cAdapter;
	ListView agentListView;
    /**
     * Filled only by GetClientData, before the adapter is built, so the list holds every parsed
     * agent before the adapter first reads it.
     */
    ArrayList<Agent> myAgents  = new ArrayList<Agent>();

    /**
     * Both are set from intent extras and become "" when an extra is absent; they are added to the
     * request URL without encoding.
     */
    String agencyRid;
	String year;
	String mrepUsername;
	String mrepPassword;
	Cursor mrepCursor;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;

	
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.agentcontacts);
	   
	    // HarvestBundleData calls getString on this bundle directly, so the launching intent must
	    // carry extras.
	    Bundle extras = getIntent().getExtras();
	    HarvestBundleData(extras);
	    
	    // The order matters: the cursor must exist before GetMrepDetails reads it, the credentials
	    // must be set before GetClientData builds its URL, and the agents must be loaded before
	    // the adapter is created.
	    SetUpDatabaseAccess();
		GetMrepDetails();
	    
	    GetClientData();
	    
	    AssignViews();
	    
	    cAdapter = new AgentListAdapter(this, R.layout.agentrow, myAgents);
	    agentListView.setAdapter(cAdapter);
	    
	    ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
	    ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
	    ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
	    ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	  }
	  
		/**
		 * Queries every row and column of the settings table. startManagingCursor hands the
		 * cursor's lifecycle to the activity.
		 */
		private void SetUpDatabaseAccess()
		{
			mDatabase = new SettingsDatabaseHelper(getApplicationContext());
			
			db = mDatabase.getWritableDatabase();
			
			mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
			startManagingCursor(mrepCursor);		    
		}
		
		/**
		 * Walks every row, and each row overwrites both fields, so the last row wins. With two
		 * stored rows, the second row's username and password are kept. An empty table leaves both
		 * as "".
		 */
		private void GetMrepDetails()
		{
			mrepCursor.moveToFirst();
			Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
			
			mrepPassword = "";
			mrepUsername = "";

			while (mrepCursor.isAfterLast() == false) 
			{    
				Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
				mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
				mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
				mrepCursor.moveToNext();
			}

			Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");

			// The values have already been copied into the string fields, so nothing below reads
			// the cursor.
			db.close();
		}	

		@Override
		public void onClick(View v) {
			
			
			// Only the four header button ids are handled; a click from any other view does
			// nothing.
			switch (v.getId()) 
			{

				case R.id.armtech_button :
					startActivity(new Intent(AgencyAgentList.this, ArmtechAdvantage.class));
					break;
				case R.id.gears_button :
					startActivity(new Intent(AgencyAgentList.this, Settings.class));
					break;	
				case R.id.policybook_button :
					startActivity(new Intent(AgencyAgentList.this, PolicyView.class));
					break;
				case R.id.products_button :
					startActivity(new Intent(AgencyAgentList.this, Products.class));
					break;
			}
		
		}
		
		/**
		 * Turning null into "" keeps the literal text "null" out of the request URL.
		 */
		private void HarvestBundleData(Bundle extras)
		{
			String _rid = extras.getString("rid");
			String _year = extras.getString("year");
			
			if (_rid != null)
			{
				agencyRid = _rid;
			}
			else
			{
				agencyRid = "";
			}
			
			if (_year != null)
			{
				year = _year;
			}
			else
			{
				year = "";
			}
		}

	  
	  /**
	   * Fetches the agency details XML and walks the Agency, Agents and Agent nesting, appending
	   * one Agent per Agent element to myAgents. Interruption is checked before the URL is built
	   * and again after the connection object is created. On any failure the error is logged, and
	   * agents already appended stay in the list.
	   */
	  private void GetClientData()
	  {
		  try{
			  
			  try
			  {
					if (Thread.interrupted())  // Respond to cancellation
					{
					    throw new InterruptedException();
					}			  			  
				  
					
					
					// Only the username and password are URL-encoded; the agency id and year are
					// appended as stored.
					String url = "https://mobile.insurer.example/Services/Marketing.svc/GetAgencyDetails?username=" + URLEncoder.encode(mrepUsername) + 
					"&password=" + URLEncoder.encode(mrepPassword) + 
					"&agencyRID=" + agencyRid + 
					"&reinYear=" + year;
					
					// The password is masked before the URL is logged
					Log.i("Client Details URL" , url.replaceAll("password=[^&]*", "password=****"));
					URL sourceUrl = new URL(url);
	                // openConnection does not send the request; it is sent when parse reads
	                // getInputStream below.
	                URLConnection conn = sourceUrl.openConnection();
	                
					if (Thread.interrupted())  // Respond to cancellation
					{
					    throw new InterruptedException();
					}			  			  					
	                
	            	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	                
	                DocumentBuilder db = dbf.newDocumentBuilder();
	                Document doc = db.parse(conn.getInputStream());

	                // normalize merges adjacent text nodes, so GetTextFromNode's first-child read
	                // returns the whole value.
	                doc.getDocumentElement().normalize();

	                NodeList tagData = doc.getElementsByTagName("Agency");

	                for (int row = 0; row < tagData.getLength(); row++) 
	                {
	                	Node rowItem = tagData.item(row);
	                	Element childRowItem = (Element) rowItem;

	                	// getElementsByTagName matches descendants at any depth, not just direct
	                	// children.
	                	NodeList agentsList = childRowItem.getElementsByTagName("Agents");
	                	
	                	for (int agentListIter = 0; agentListIter < agentsList.getLength(); agentListIter++ ) 
	                	{
		                	Node agentItem = agentsList.item(agentListIter);
		                	Element childAgentItem = (Element) agentItem;
		                	
		                	// get the agent list
		                	NodeList agentsInList = childAgentItem.getElementsByTagName("Agent");
		                	
		                	for (int agentIter = 0; agentIter < agentsInList.getLength(); agentIter++ ) 
		                	{
		                		Node agent = agentsInList.item(agentIter);
		                		Agent currentAgent = GetContactFromNode((Element) agent);
		                		myAgents.add(currentAgent);
		                	}
	                	}
	                }	            
			  } catch (IOException e) {
				  Log.e("GETCONTACTS", "IOException", e);
			  } catch (ParserConfigurationException e) {
				  Log.e("GETCONTACTS", "IOException", e);
			  } catch (SAXException e) {
				  Log.e("GETCONTACTS", "IOException", e);
			  } catch (InterruptedException e) {
				  Log.d("GETCONTACTS", "InterruptedException", e);
			  }
		  } 
		  catch(Throwable t) 
		  {
			  try 
			  {
				  throw t;
			  } catch (Exception e) {
				  Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
			  }
		  }  		  
	  }
	  
		/**
		 * Builds one Agent from its FormattedName, email addresses, mailing address and phone
		 * numbers. Each setter call replaces the earlier value, so when several entries exist the
		 * last one wins: two EmailAddress entries leave the second Address on the agent.
		 */
		private Agent GetContactFromNode(Element contact)
		{
			Agent agent = new Agent();
			
			agent.setAgentName(GetTextFromNode(contact, "FormattedName"));
			
			// Get Contact Details
			NodeList tagData = contact.getElementsByTagName("EmailAddresses");
			for (int contactDataIter = 0; contactDataIter < tagData.getLength(); contactDataIter++) 
			{
				NodeList addresses = ((Element) tagData.item(contactDataIter)).getElementsByTagName("EmailAddress");
				for (int currentAddress = 0; currentAddress < addresses.getLength(); currentAddress++)
				{
					Element email = (Element) addresses.item(currentAddress);
					agent.setEmailAddress(GetTextFromNode(email, "Address"));
				}
			}
			
			tagData = contact.getElementsByTagName("MailingAddress");
			for (int contactDataIter = 0; contactDataIter < tagData.getLength(); contactDataIter++) 
			{
				Element location = (Element) tagData.item(contactDataIter);
				agent.setCity(GetTextFromNode(location, "City"));
                agent.setState(GetTextFromNode(location,"StateAbbr"));
                agent.setZipCode(GetTextFromNode(location,"ZipCode"));
                agent.setAddress1(GetTextFromNode(location,"Line1"));
                agent.setAddress2(GetTextFromNode(location,"Line2"));
                
			}
			tagData = contact.getElementsByTagName("PhoneNumbers");
			for (int contactDataIter = 0; contactDataIter < tagData.getLength(); contactDataIter++) 
			{
				NodeList addresses = ((Element) tagData.item(contactDataIter)).getElementsByTagName("PhoneNumber");
				for (int currentAddress = 0; currentAddress < addresses.getLength(); currentAddress++)
				{
					Element phoneNumber = (Element) addresses.item(currentAddress);
					agent.setPhoneNumber(GetTextFromNode(phoneNumber, "Number"));
					GetTextFromNode(phoneNumber, "Number");
					GetTextFromNode(phoneNumber, "TypeAbbrev");
					GetTextFromNode(phoneNumber, "TypeCode");
					GetTextFromNode(phoneNumber, "TypeDesc");
				}
			}
			
			return agent;
		}
		
		/**
		 * Returns the text of the first descendant with the given tag name, or "" when there is
		 * none. An empty element such as <City/> has no child, so item(0) is null and the
		 * NullPointerException is caught and logged, still returning "".
		 */
		private String GetTextFromNode(Element e, String nodeName)
		{
			
			String value = "";

			try 
			{ 
				NodeList nodes = e.getElementsByTagName(nodeName);
				if (nodes != null && nodes.getLength() > 0)
				{
					value = ((Element) nodes.item(0)).getChildNodes().item(0).getNodeValue();
				}
			} catch (Exception ex)
			{
				Log.e("NODE EXCEPTION", nodeName  + " is EMPTY");
			}
			
			Log.i(nodeName, value);
			
			return value;
		}
		
		
        private void AssignViews()
        {
			agentListView = (ListView) findViewById(R.id.agentcontactlist);
        }
		
		
		
		/**
		 * Binds each Agent to an agentrow view and also serves as the click listener for the phone
		 * and email text views in those rows.
		 */
		private class AgentListAdapter extends ArrayAdapter<Agent> implements View.OnClickListener 
	    {

	        private ArrayList<Agent> items;

	        public AgentListAdapter(Context context, int textViewResourceId, ArrayList<Agent> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) 
	        {
	        	
	                // Reuses a recycled row when the list provides one; otherwise it inflates a
	                // new row with no parent.
	                View v = convertView;
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = vi.inflate(R.layout.agentrow, null);
	                }
	                Agent currentAgent = items.get(position);
	                if (currentAgent != null) {
	                	
	                		TextView nameTextView = (TextView) v.findViewById(R.id.nametext);
		                	TextView address1TextView = (TextView) v.findViewById(R.id.address1text);
		                	TextView address2TextView = (TextView) v.findViewById(R.id.address2text);
		                	TextView phoneTextView = (TextView) v.findViewById(R.id.phonetext);
		                	TextView emailTextView = (TextView) v.findViewById(R.id.emailtext);
		                	
		                	nameTextView.setText(currentAgent.getAgentName());
		                	address1TextView.setText(currentAgent.getAddress1());
		                	// Combines the fields into one line, e.g. city Springfield, state IL
		                	// and zip 62701 read "Springfield IL, 62701".
		                	address2TextView.setText(currentAgent.getCity() + " " + currentAgent.getState() + ", " + currentAgent.getZipCode());
		                	phoneTextView.setText(currentAgent.getPhoneNumber());
		                	phoneTextView.setOnClickListener(this);
		                	emailTextView.setText(currentAgent.getEmailAddress());
		                	emailTextView.setOnClickListener(this);
	                }
	                return v;
	        }

			/**
			 * Phone text opens ACTION_DIAL with a tel: URI, which fills in the dialer without
			 * placing the call. Email text opens ACTION_VIEW on a mailto: URI. The shown text
			 * itself is the number or address.
			 */
			@Override
			public void onClick(View view) 
			{
				
				switch (view.getId())
				{
					case R.id.phonetext :
					{
						TextView selectedTextView = (TextView) view; 
				    	Intent call_intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ selectedTextView.getText().toString()));
				    	startActivity(call_intent);
					}
					break;
					case R.id.emailtext :
					{
						TextView selectedTextView = (TextView) view;
				    	Intent email_intent = new Intent(Intent.ACTION_VIEW);
				    	StringBuilder mailto = new StringBuilder("mailto:" + selectedTextView.getText().toString());
				    	email_intent.setData(Uri.parse(mailto.toString()));
				    	startActivity(email_intent);
					}
					break;
				}
			}
		}
		
		/**
		 * Both selection callbacks are empty; they exist only to satisfy the listener interface.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) 
		{

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{
		}
}
