/*
 * Shows the details of one agency and links to its agents and clients. onCreate copies the
 * username and password from the last row of table_cs_settings and reads the "rid" and "name"
 * extras. It then requests GetAgencyDetails for that rid on the calling thread and fills
 * selectedAgency and agencyUsername from the XML reply. AssignViews sets up the year spinner and
 * labels, and PopulateViews copies selectedAgency into them. The agents and clients buttons pass
 * rid, agencyUsername and the chosen year on, and the phone and email labels start dial and mail
 * intents.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * AGENCY DETAILS VIEW
 *
 */
public class CSAgencyDetailsView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * name is read from the extras, but the header shows the name parsed from the reply.
	 * agencyUsername stays null when the reply has no AgencyUserNames element.
	 */
	String rid, name, agencyRid, agencyUsername, csUsername, csPassword;
	
	SettingsDatabaseHelper mDatabase;
	
	Cursor csCursor;
	
	SQLiteDatabase db;
	
	/**
	 * Filled in place by GetClientData and read by PopulateViews. With several Agency elements,
	 * each overwrites the previous one's fields, so the last agency wins.
	 */
	Agency selectedAgency = new Agency();
	
	Spinner yearSpinner;

	/**
	 * Supplies the years shown in yearSpinner; the selected entry is passed on as the "year"
	 * extra.
	 */
	ArrayAdapterCompat<String> yearAdapter;	
	
	/**
	 * Filled by AssignViews. The phone and email labels also act as buttons, handled by the
	 * labelPhone and labelEmail cases in onClick.
	 */
	TextView tv_clientHeader, tv_clientAddress1, tv_clientAddress2, tv_clientPhoneNumber, tv_clientEmailAddress;	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csagencydetails);
        
        // Opens the cursor that GetCSDetails reads next; the credentials must be set before
        // GetClientData builds its URL.
        SetUpDatabaseAccess();
        
        GetCSDetails();
        
        // fetch from BUNDLE
        HarvestBundleData(this.getIntent().getExtras());
        
        // fetch data from service
        GetClientData();
        
        // Assign Views
		AssignViews();
		
		// populate views
		PopulateViews();
		
		// These ids are labelPhone and labelEmail, which match the last two cases in onClick.
		tv_clientPhoneNumber.setOnClickListener(this);
		tv_clientEmailAddress.setOnClickListener(this);
		
		((Button)findViewById(R.id.csAgents_button)).setOnClickListener(this);
		((Button)findViewById(R.id.csClients_button)).setOnClickListener(this);
		
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
        
    }
    
    /**
     * Queries every row and column of the settings table with all filter and order arguments null.
     */
    private void SetUpDatabaseAccess() {
		
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		
		csCursor = db.query("table_cs_settings", null, null, null, null, null, null);
		startManagingCursor(csCursor);
		
	}
    
    private void GetCSDetails() {
    	
		// With no rows, isAfterLast() is true at once and both credentials remain "".
		csCursor.moveToFirst();
	  	
	  	String tempLogin = "";
	  	String tempUser = "";

	  	Log.i("GETTING CS DETAILS", "*** BEGIN GetCSDetails ***");

	  	tempLogin = "";
	  	tempUser = "";
	  
	  	// Each row overwrites the temporaries, so only the last row's username and password are
	  	// kept.
	  	while (!csCursor.isAfterLast()) {
	  		Log.i("GETTING CS DETAILS", "*** CURSOR CONTAINS RECORDS ***");
	  		tempUser = csCursor.getString(csCursor.getColumnIndex("cs_username"));
	  		tempLogin = csCursor.getString(csCursor.getColumnIndex("cs_password"));
	  		csCursor.moveToNext();
	  	}
	  	         	  	
	  	csUsername = tempUser;
	  	csPassword = tempLogin;
	  	
	  	Log.i("GETTING CS DETAILS", "*** END GetCSDetails ***");
	
	  }

    
	/**
	 * Handles the image buttons, the agents and clients buttons, and the two tappable labels; any
	 * other id is ignored.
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
			
		// The year is read from the spinner when the button is tapped, not when the screen loads.
		// CSAgencyAgentList reads "rid" and "year" and sends that rid as agencyRID, and it does
		// not read "agencyUsername".
		case R.id.csAgents_button:			
			// start agent list view
			Intent agentListView = new Intent(this, CSAgencyAgentList.class);
			agentListView.putExtra("rid", rid);
			agentListView.putExtra("agencyUsername", agencyUsername);
			agentListView.putExtra("year", yearSpinner.getSelectedItem().toString());
			startActivity(agentListView);
			break;

		// Carries the same three extras as the agents button.
		case R.id.csClients_button:			
			// start insured index view
			Intent clientIntent = new Intent(this, CSInsuredIndexer.class);
			clientIntent.putExtra("rid", rid);
			clientIntent.putExtra("agencyUsername", agencyUsername);
			clientIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
			startActivity(clientIntent);
			break;		
			
		case R.id.gears_button:			
			// start settings view
			startActivity(new Intent(this, Settings.class));
			break;

		
    		
    	// The label text here is whatever PopulateViews set from selectedAgency.getEmail(), so an
    	// empty email gives the URI "mailto:".
    	case R.id.labelEmail:
    		
    		TextView tv = (TextView)v;
    		
    		Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			emailIntent.setData(Uri.parse("mailto:"+ tv.getText().toString()));

			startActivity(emailIntent);
			
    		
    		break;
    		
    	// ACTION_DIAL only pre-fills the dialer with the business line shown in the label.
    	case R.id.labelPhone:
    		
    		TextView tv2 = (TextView)v;
    		
    		startActivity(new Intent(Intent.ACTION_DIAL, 
				Uri.parse("tel:" + tv2.getText().toString()) 
				));
    		
    		break;
		
		}
	}
    
    /*************************************************************************
	 * 
	 * METHOD: 	HarvestBundleData
	 * PURPOSE:	Reads the agency RID and name from the bundle
	 * PARAMS:	Bundle - the extras passed to the activity
	 * RETURN:	VOID
	 * 
	 *************************************************************************/
	private void HarvestBundleData(Bundle savedInstanceState) {
		
		Bundle saveBundle = savedInstanceState;
		
		String tempRid = saveBundle.getString("rid");
		String tempName = saveBundle.getString("name");
		
		// null becomes "" so that URLEncoder.encode(rid) in GetClientData never receives null.
		if(tempRid != null) {
			rid = tempRid;			
		} else {
			rid = "";
		}
		
		if(tempName!= null) {
			name = tempName;			
		} else {
			name = "";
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
		
		// Anything the inner handlers miss lands here, such as a ClassCastException while parsing;
		// fields already set on selectedAgency keep their values and are still shown.
		try {
        	
    		URL url;
    		
    		try {
    			// Thread.interrupted() clears the flag as it tests it; an interrupt ends the fetch
    			// with only a debug log.
    			if (Thread.interrupted()) {
    				throw new InterruptedException();
    			}
    			
    			// The log omits the password and shows unencoded values, so it differs from the
    			// URL actually requested.
    			Log.i("Client Details URL", "https://mobile.insurer.example/Services/ClaimSuper.svc/GetAgencyDetails?" + "userName=" + csUsername + "&agencyRID=" + rid);
    			
    			// This request sends no reinYear, unlike the agent list's request; values are
    			// percent-encoded with the platform default charset.
    			url = new URL("https://mobile.insurer.example/Services/ClaimSuper.svc/GetAgencyDetails?" + "userName=" + URLEncoder.encode(csUsername) + "&password=" + URLEncoder.encode(csPassword) + "&agencyRID=" + URLEncoder.encode(rid));
    			URLConnection conn;				
    			conn = url.openConnection();
    			
    			// RE-CHECK for interruption
    			if (Thread.interrupted()) {
    				throw new InterruptedException();
    			}
    			
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
                DocumentBuilder builder;    
                builder = factory.newDocumentBuilder();    
                // The connection opens here; IOException and SAXException are only logged, leaving
                // selectedAgency partly or wholly unfilled.
                Document document = builder.parse(conn.getInputStream());
	
                // normalize the document
                document.getDocumentElement().normalize();
	
                // get row list
                NodeList nodeList = document.getElementsByTagName("Agency");	
                
                // iterate though all nodes and get
                // tag names and text values
                for (int s = 0; s < nodeList.getLength(); s++) {
                    Element agencyElm = (Element)nodeList.item(s);

                    // Get agency name
                    selectedAgency.setName(GetTextFromNode(agencyElm, "AgencyName"));
        			

                    // Get AgencyUserNames list
                    NodeList agencyUserNamesElmList = agencyElm.getElementsByTagName("AgencyUserNames");
                    // The first "string" descendant of each AgencyUserNames is taken, and a later
                    // AgencyUserNames overwrites an earlier one.
                    for (int unlv = 0; unlv < agencyUserNamesElmList.getLength(); unlv++) {

                        // fetch childern list from <AgencyUserNames> node
        				Element agencyUserNamesElm = (Element)agencyUserNamesElmList.item(unlv);      
        				agencyUsername = GetTextFromNode(agencyUserNamesElm, "string");
        			}
                    
                    // Get <MailingAddress> list
                    NodeList agencyMailingAddressElmList = agencyElm.getElementsByTagName("MailingAddress");
                    // getElementsByTagName matches descendants at any depth, and each
                    // MailingAddress found replaces all five address fields.
                    for (int m = 0; m < agencyMailingAddressElmList.getLength(); m++) {

                        // fetch childern list from <MailingAddress> node
        				Element agencyMailingAddressElm = (Element)agencyMailingAddressElmList.item(m);      
        				selectedAgency.setCity(GetTextFromNode(agencyMailingAddressElm, "City"));
        				selectedAgency.setState(GetTextFromNode(agencyMailingAddressElm, "StateAbbr"));
        				selectedAgency.setZip(GetTextFromNode(agencyMailingAddressElm, "ZipCode"));
        				selectedAgency.setAddress1(GetTextFromNode(agencyMailingAddressElm, "Line1"));
        				selectedAgency.setAddress2(GetTextFromNode(agencyMailingAddressElm, "Line2"));
        			}		
                                       
        			// Get fax/business phone list
                    NodeList agencyPhoneNumbersElmList = agencyElm.getElementsByTagName("PhoneNumbers");
                    for (int pnl = 0; pnl < agencyPhoneNumbersElmList.getLength(); pnl++) {

                        // fetch childern list from <PhoneNumbers> node (indexed by agency)
        				Element agencyPhoneNumbersElm = (Element)agencyPhoneNumbersElmList.item(s);        				
        				NodeList agencyPhoneNumberElmList = agencyPhoneNumbersElm.getElementsByTagName("PhoneNumber");  
        				
        				// iterate though nodes to find phone numbers
        				for(int ph = 0; ph < agencyPhoneNumberElmList.getLength(); ph++) {
        				
        					Element agencyPhoneNumberElm = (Element)agencyPhoneNumberElmList.item(ph);      
        					
        					// verify could be a fax number and parse text
        					String attFax = GetTextFromNode(agencyPhoneNumberElm, "TypeDesc");
        					// The match ignores case. TypeDesc "Business Fax" sets the fax line
        					// and "Office" sets the business line, and with two non-fax numbers
        					// the second one is kept.
        					if(attFax.toLowerCase().contains("fax")) {
        						selectedAgency.setFaxLine(GetTextFromNode(agencyPhoneNumberElm, "Number"));
        					} else {
        	    				selectedAgency.setBusinessLine(GetTextFromNode(agencyPhoneNumberElm, "Number"));
        					}
        					
        				}
        			}	
                    
                    
                    
                    // Get email address list
                    NodeList agencyEmailElmList = agencyElm.getElementsByTagName("EmailAddresses");
                    for (int eel = 0; eel < agencyEmailElmList.getLength(); eel++) {

                        // fetch childern list from <EmailAddresses> node (indexed by agency)
        				Element agencyEmailElm = (Element)agencyEmailElmList.item(s);        				
        				NodeList agencyEmailNumberElmList = agencyEmailElm.getElementsByTagName("EmailAddress");  
        				
        				// iterate though nodes to find email addresses
        				for(int em = 0; em < agencyEmailNumberElmList.getLength(); em++) {
        				
        					Element agencyEmailNumberElm = (Element)agencyEmailNumberElmList.item(em);      
        					
        					GetTextFromNode(agencyEmailNumberElm, "TypeDesc");
        					selectedAgency.setEmail(GetTextFromNode(agencyEmailNumberElm, "Address"));
        					
        				}
        			}            			
        			
        			// get RID from agency
        			selectedAgency.setRID(GetTextFromNode(agencyElm, "RID"));
        			
        		} // end <Agency> list 
            	
        					
            } catch (IOException e) {
                // None of these handlers rethrows, so onCreate goes on to show whatever
                // selectedAgency holds.
                Log.e("GETCONTACTS", "IOException", e);
    		} catch (ParserConfigurationException e) {
    			Log.e("GETCONTACTS", "IOException", e);
    		} catch (SAXException e) {
    			Log.e("GETCONTACTS", "IOException", e);
    		} catch (InterruptedException e) {
    			Log.d("GETCONTACTS", "InterruptedException", e);
    		}
    	
    	} catch (Throwable t) { 
    		
    		try {
    			// Rethrowing lets the catch below log any Exception by message; an Error is not
    			// caught and leaves GetClientData.
    			throw t;
    		} catch (Exception ex) {
    			Log.e("BACKGROUND_PROC", String.valueOf(ex.getMessage()));
    		}	
    		
    	}
		
	}
	
	/**
	 * Returns the first child's value of the first descendant named myParam, or "" when there is
	 * no such element. An element with no children raises a NullPointerException, which is caught
	 * and logged, and "" is returned. An element whose first child is another element yields null
	 * from getNodeValue, and so from this method.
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
	 * PURPOSE:	Assigns the views and sets up the year spinner
	 * PARAMS:	VOID
	 * RETURN:	VOID
	 * 
	 *************************************************************************/
	private void AssignViews() {
		
		// A Spinner given an adapter starts on position 0, so the first year is sent on unless the
		// user picks another.
		yearSpinner = (Spinner)findViewById(R.id.yearSpinner);
		yearAdapter = new ArrayAdapterCompat<String>(this, android.R.layout.simple_spinner_item, UserUtils.GetSupportedReinYearList());
		// Rows in the open drop-down use the platform's dropdown layout, while the closed spinner
		// uses simple_spinner_item.
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		yearSpinner.setAdapter(yearAdapter);
		
		tv_clientHeader = (TextView) findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1 = (TextView) findViewById(R.id.labelAddress1);
		tv_clientAddress2 = (TextView) findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber = (TextView) findViewById(R.id.labelPhone);
		tv_clientEmailAddress = (TextView) findViewById(R.id.labelEmail);
		
	}
	
	/*************************************************************************
	 * 
	 * METHOD: 	PopulateViews
	 * PURPOSE:	Populates the client view
	 * PARAMS:	VOID
	 * RETURN:	VOID
	 * 
	 *************************************************************************/
	private void PopulateViews() {
		
		// Runs after GetClientData, so the labels show the parsed reply or whatever selectedAgency
		// held when the request failed.
		tv_clientHeader.setText(selectedAgency.getName());
		tv_clientAddress1.setText(selectedAgency.getAddress1());
		// City "Dayton", state "OH" and zip "45402" appear as "Dayton, OH 45402".
		tv_clientAddress2.setText(selectedAgency.getCity() + ", " + selectedAgency.getState() + " " + selectedAgency.getZip());
		// Only the business line is shown; the fax line parsed in GetClientData is not displayed
		// on this screen.
		tv_clientPhoneNumber.setText(selectedAgency.getBusinessLine());
		tv_clientEmailAddress.setText(selectedAgency.getEmail());
		
	}

	/**
	 * No item-selection listener is registered in this class, so both callbacks stay empty.
	 */
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
}
