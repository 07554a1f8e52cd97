/*
 * Shows one agency's contact details and lets the user open that agency's agents, clients and
 * compliance screens. onCreate runs a fixed sequence. It opens the settings database and reads the
 * stored username and password. It takes rid, name and year from the launching Intent. It then
 * fetches and parses the agency XML from the web service into selectedAgency, looks up the views,
 * and copies selectedAgency's fields into them. The fetch runs synchronously inside onCreate, so
 * the screen is filled only after the request returns or fails. onClick sends taps to the dialer,
 * a mail handler or other activities, passing on the rid, agencyUsername and reinYear gathered
 * earlier.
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

public class AgencyDetailsView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	TextView tv_clientHeader, tv_clientAddress1, tv_clientAddress2, 
		tv_clientPhoneNumber, tv_clientEmailAddress;
	
	/**
	 * HarvestBundleData sets rid, name and reinYear, and never leaves them null. GetClientData
	 * sets agencyRID and agencyUsername from the response, and they stay null if the fetch fails
	 * or the response has no matching elements.
	 */
	String rid, agencyRID, name, reinYear,agencyUsername;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor mrepCursor;
	Spinner yearSpinner;	
	/**
	 * Read from table_mrep_settings. They stay empty strings when the table has no rows.
	 */
	String mrepUsername, mrepPassword;
	/**
	 * GetClientData fills this field by field and PopulateViews reads it. It is created here and
	 * never reassigned, so PopulateViews has an object to read even when nothing was parsed.
	 */
	Agency selectedAgency = new Agency();


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.agencydetails);
		Log.i("AgencyDetailsView", "onCreate 1"); 
		// The order matters. GetMrepDetails needs the cursor opened here. GetClientData needs both
		// the credentials and rid to build its URL. PopulateViews needs the views found by
		// AssignViews.
		SetUpDatabaseAccess();
		GetMrepDetails();
		Log.i("AgencyDetailsView", "onCreate 2");
		// HarvestBundleData calls getString on the Bundle directly, so the launching Intent must
		// carry extras.
		HarvestBundleData(this.getIntent().getExtras()); //populates rid,name and reinYear
		GetClientData();
		AssignViews();	
		Log.i("AgencyDetailsView", "onCreate 3");
		PopulateViews();		
		
		//sets click listeners
		tv_clientPhoneNumber.setOnClickListener(this);
		tv_clientEmailAddress.setOnClickListener(this);
		
		((Button)findViewById(R.id.mrepAgents_button)).setOnClickListener(this);
		((Button)findViewById(R.id.mrepClients_button)).setOnClickListener(this);
		((Button)findViewById(R.id.mrepCompliance_button)).setOnClickListener(this);
					
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this); 
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	/**
	 * Queries every row of table_mrep_settings. startManagingCursor ties the cursor's lifecycle to
	 * this activity.
	 */
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
		startManagingCursor(mrepCursor);
	}
	
	//reads from the MREP table in the local DB
	private void GetMrepDetails()
	{
		mrepCursor.moveToFirst(); //position the cursor on the first row.		
		String tableLogMow = "GETTING MREP DETAILS";
		Log.i(tableLogMow, "*** BEGIN GetMREPDetails ***");
		//initialize
		mrepPassword = "";
		mrepUsername = "";
		
		// Each row overwrites the previous values, so with several rows the last one wins. With
		// zero rows, moveToFirst leaves isAfterLast true and both fields stay empty.
		while (mrepCursor.isAfterLast() == false)
		{
			Log.i("GETTING CS DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			mrepUsername= mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));				
			mrepPassword= mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));				
												
			mrepCursor.moveToNext();
		}
		Log.i(tableLogMow, "*** END GetCSDetails ***");
	}
	
	@Override
    public void onClick(View v) 
    { 

        // The phone and email labels send their current text as a tel: or mailto: URI. They act on
        // whatever PopulateViews wrote there, including an empty string when the service returned
        // none.
        switch (v.getId()) 
        {
        case R.id.labelPhone:
	        //user clicked the phone number
	        TextView phoneLabel = (TextView) v;
	        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneLabel.getText().toString())));
	        break;            
        
        case R.id.labelEmail:
	        TextView emailLabel = (TextView) v;
	        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
	        emailIntent.setData(Uri.parse("mailto:" + emailLabel.getText().toString()));
	        startActivity(emailIntent);
	        break;
            
        // The agent list and client index get the same three extras. agencyUsername is the last
        // AgencyUserNames string parsed, or null if none was.
        case R.id.mrepAgents_button:
	        Intent mrepAgentListIntent = new Intent(AgencyDetailsView.this, AgencyAgentList.class);
	        mrepAgentListIntent.putExtra("rid", rid);
	        mrepAgentListIntent.putExtra("agencyUsername", agencyUsername);
	        mrepAgentListIntent.putExtra("year", reinYear);
	        startActivity(mrepAgentListIntent);	 
	        break;
        
        case R.id.mrepClients_button: 
	        Intent mrepClientListIntent = new Intent(AgencyDetailsView.this, InsuredIndexer.class);
	        mrepClientListIntent.putExtra("rid", rid);	  
	        mrepClientListIntent.putExtra("agencyUsername", agencyUsername);
	        mrepClientListIntent.putExtra("year", reinYear);
	        startActivity(mrepClientListIntent);	 
	        break;
	        
        // The compliance screen gets rid under the key agencyRID rather than rid, and gets no
        // agencyUsername.
        case R.id.mrepCompliance_button: 
	        Intent mrepAgencyComplianceIntent = new Intent(AgencyDetailsView.this, AgencyCompliance.class);
	        mrepAgencyComplianceIntent.putExtra("agencyRID", rid);
	        mrepAgencyComplianceIntent.putExtra("year", reinYear);
	        startActivity(mrepAgencyComplianceIntent);	 
	        break;

	        
        //GENERAL BUTTONS  	
        case R.id.armtech_button:
	        Intent armTechIntent = new Intent(AgencyDetailsView.this, ArmtechAdvantage.class);
	        startActivity(armTechIntent);
	        break;
        
        case R.id.policybook_button:
	        Intent policyBookIntent = new Intent(AgencyDetailsView.this, PolicyView.class);
	        startActivity(policyBookIntent);
	        break;
	        
        case R.id.gears_button:
        	Intent settingsIntent = new Intent(AgencyDetailsView.this, Settings.class);
	        startActivity(settingsIntent);
	        break;
	                
        case R.id.products_button:
        	Intent productsIntent = new Intent(AgencyDetailsView.this, Products.class);
	        startActivity(productsIntent);
	        break;
	
        } 
    }
	
	/**
	 * Selection needs no action because AssignViews hides the year spinner.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{	
		//do nothing
	}

	/**
	 * Any missing key becomes an empty string. For example, with no rid extra the URL in
	 * GetClientData ends in agencyRID= instead of agencyRID=null.
	 */
	private void HarvestBundleData(Bundle extras)
	{
		String ridBundle, nameBundle, yearBundle;
		ridBundle = extras.getString("rid");
		nameBundle = extras.getString("name");
		yearBundle = extras.getString("year");

		if (ridBundle != null)
		{
			rid = ridBundle;
		}
		else
		{
			rid = "";
		}
		
		if (yearBundle != null)
		{
			reinYear = yearBundle;
		}
		else
		{
			reinYear = "";
		}
		
		if (nameBundle != null)
		{
			name = nameBundle;
		}
		else
		{
			name = "";
		}
	}
	
	/**
	 * Requests GetAgencyDetails with the stored credentials and rid, parses the reply with DOM,
	 * and copies each Agency element into selectedAgency. If several Agency elements arrive, later
	 * ones overwrite fields set by earlier ones. Every exception is logged and swallowed, leaving
	 * selectedAgency with whatever was set before the failure.
	 */
	private void GetClientData()
	{
	    URL url = null;
	    
	    try
	    { 
	    	try
	    	{
	    		// The flag is tested before opening and again before reading the connection, so an
	    		// interrupted thread stops without parsing.
	    		if (Thread.interrupted())  // Clears interrupted status!
	    		{ 
	    			throw new InterruptedException(); 
	    		}
	
	    		//currently we are ready to bind agency info passed via the the rid param
	    		//comes from the bundle passed to the Activity
	    		Log.i("Client Details URL", "https://mobile.insurer.example/" + "Services/Marketing.svc/GetAgencyDetails?userName=" 
	    			+ mrepUsername + "&agencyRID=" + rid);
	        	// The username and password are URL-encoded, and rid is appended as given.
	        	url = new URL("https://mobile.insurer.example/" + "Services/Marketing.svc/GetAgencyDetails?userName=" 
	        			+ URLEncoder.encode(mrepUsername) + "&password=" + URLEncoder.encode(mrepPassword) + "&agencyRID=" + rid);
		        URLConnection conn = url.openConnection();

	    		if (Thread.interrupted())  // Clears interrupted status!
	    		{ 
	    			throw new InterruptedException(); 
	    		}
	        	
	        	DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
	        	// getInputStream is where the connection is made and read, so network errors
	        	// surface here as IOException.
	        	Document doc = db.parse(conn.getInputStream());
	        	// normalize text representation
	        	doc.getDocumentElement().normalize();
	     
	        	NodeList agencies = doc.getElementsByTagName("Agency");
	        	
	        	for (int i = 0; i < agencies.getLength(); i++)
	    		{
	        		Element elementAgency = (Element) agencies.item(i);
	        		selectedAgency.setName(GetTextFromNode(elementAgency, "AgencyName"));
	
		        	// agencyRID is kept only in this field. The same RID is also stored on
		        	// selectedAgency at the end of the loop body.
		        	agencyRID = GetTextFromNode(elementAgency, "RID");
		        	NodeList elementAgencyUserNames = elementAgency.getElementsByTagName("AgencyUserNames");
		        	
		        	for (int j = 0; j < elementAgencyUserNames.getLength(); j++)
		        	{
		        		//names are children. There is only 1 so this shouldn't cause any issue
		        		agencyUsername = GetTextFromNode((Element) elementAgencyUserNames.item(j), "string");  
		        	}

		        	NodeList elementMailingAddresses = elementAgency.getElementsByTagName("MailingAddress");
		        	
		        	// With several MailingAddress elements, the last one's city, state, zip and
		        	// lines are kept.
		        	for (int k = 0; k < elementMailingAddresses.getLength(); k++)
		        	{
		        		Element mailingAddressElement = (Element) elementMailingAddresses.item(k);
		        		selectedAgency.setCity(GetTextFromNode(mailingAddressElement, "City"));
		        		selectedAgency.setState(GetTextFromNode(mailingAddressElement, "StateAbbr"));
		        		selectedAgency.setZip(GetTextFromNode(mailingAddressElement, "ZipCode"));
		        		selectedAgency.setAddress1(GetTextFromNode(mailingAddressElement, "Line1"));
		        		selectedAgency.setAddress2(GetTextFromNode(mailingAddressElement, "Line2"));
		        	}
		        	
		        	NodeList elementPhoneNumbersGroup = elementAgency.getElementsByTagName("PhoneNumbers");
		        	
		        	for (int k = 0; k < elementPhoneNumbersGroup.getLength(); k++)
		        	{
		        		Element phoneNumbersNode = (Element) elementPhoneNumbersGroup.item(k);
		        		NodeList phoneNumbersGroup = phoneNumbersNode.getElementsByTagName("PhoneNumber");
	
		        		for (int j = 0; j < phoneNumbersGroup.getLength(); j++)
		        		{
		        			Element phoneNumberNode = (Element) phoneNumbersGroup.item(j);
		        			String phoneType = GetTextFromNode(phoneNumberNode, "TypeDesc");
		        			// A TypeDesc containing fax in any letter case, such as Business FAX,
		        			// goes to the fax line, and every other type goes to the business
		        			// line. With two non-fax numbers, the later one is the one shown.
		        			if (phoneType.toLowerCase().contains("fax"))
		        			{
		        				selectedAgency.setFaxLine(GetTextFromNode(phoneNumberNode, "Number"));
		        			}
		        			else
		        			{
		        				selectedAgency.setBusinessLine(GetTextFromNode(phoneNumberNode, "Number"));
		        			}
		        		}
		        	}
		        	
		        	
		        	NodeList elementEmailAddressesGroup = elementAgency.getElementsByTagName("EmailAddresses");
		        	
		        	for (int k = 0; k < elementEmailAddressesGroup.getLength(); k++)
		        	{
		        		Element emailAddressesNode = (Element) elementEmailAddressesGroup.item(k);
		        		NodeList emailAddressesGroup = emailAddressesNode.getElementsByTagName("EmailAddress");
	
		        		// Each EmailAddress overwrites the previous one, so the last address in
		        		// the response is shown.
		        		for (int j = 0; j < emailAddressesGroup.getLength(); j++)
		        		{
		        			Element emailAddressNode = (Element) emailAddressesGroup.item(j);
		        			String emailType = GetTextFromNode(emailAddressNode, "TypeDesc");
		        			//can add logic to check type and put different types in different fields
		        			selectedAgency.setEmail(GetTextFromNode(emailAddressNode, "Address"));
		        		}
		        	}
	
		        	selectedAgency.setRID(GetTextFromNode(elementAgency, "RID"));
	    		}
	    	}
	    	catch (IOException e)
	    	{ 
	    		Log.e("GETCONTACTS", "IOException", e); 
	    	}
	        catch (ParserConfigurationException fe) 
	        { 
	        	Log.e("GETCONTACTS", "IOException", fe); 
	        }
	        catch (SAXException oe) 
	        { 
	        	Log.e("GETCONTACTS", "IOException", oe); 
	        }
	        catch (InterruptedException e) 
	        { 
	        	Log.d("GETCONTACTS", "InterruptedException", e); 
	        }
	    }
	    catch (Exception ele) {
	    	Log.e("BACKGROUND_PROC", String.valueOf(ele.getMessage()));
	    }	
	}
	
	/**
	 * Returns the value of the first child of the first descendant element named node. The search
	 * covers any depth below e, in document order. For <Agency><RID>42</RID></Agency> and node RID
	 * it returns 42. A missing tag gives an empty string. An empty element like <Line2/> has no
	 * child, so item(0) is null; the resulting NullPointerException is caught and an empty string
	 * is returned. If the first child is an element rather than text, getNodeValue returns null.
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
	 * Must run after setContentView, because the views come from the agencydetails layout.
	 */
	private void AssignViews()
	{
		tv_clientHeader = (TextView)findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1 = (TextView)findViewById(R.id.labelAddress1);
		tv_clientAddress2 = (TextView)findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber = (TextView)findViewById(R.id.labelPhone);
		tv_clientEmailAddress = (TextView)findViewById(R.id.labelEmail);
		yearSpinner = (Spinner)findViewById(R.id.yearSpinner);
		
		//we dont really need the spinner here
		yearSpinner.setVisibility(View.GONE);
	}

	/**
	 * The second address line is built as City, State Zip; for example Ames, IA and 50010 give
	 * Ames, IA 50010.
	 */
	private void PopulateViews()
	{
		tv_clientHeader.setText(selectedAgency.getName());
		tv_clientAddress1.setText(selectedAgency.getAddress1());
		tv_clientAddress2.setText(selectedAgency.getCity() + ", " 
				+ selectedAgency.getState() + " "
				+ selectedAgency.getZip());
		tv_clientPhoneNumber.setText(selectedAgency.getBusinessLine());	
		tv_clientEmailAddress.setText(selectedAgency.getEmail());
	}	
}
