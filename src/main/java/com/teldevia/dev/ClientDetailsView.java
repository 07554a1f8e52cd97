/*
 * Shows one insured client's details. onCreate first reads the agent's stored username and
 * password from the settings database and takes rid, name and year from the launching intent. It
 * then calls the agency web service on the calling thread and parses the XML reply into myInsured
 * and the myPolicies list, which the views and PolicyAdapter read afterwards; this is why the
 * calls must run in that order. Tapping a policy number opens PolicyDetail with the client's rid,
 * name and year. Tapping a phone or email label opens the dialer or a mailto handler, and the four
 * image buttons open other screens.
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
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Acts as its own click listener for the phone, email and toolbar views. myInsured and myPolicies
 * are filled once by GetClientData and only read afterwards.
 */
public class ClientDetailsView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Credentials from the last row of table_agent_settings. Both stay empty strings when the
	 * table has no rows, and both go into the service URL.
	 */
	String agentUsername;
	String agentPassword;
	/**
	 * Request values from the launching intent. Each becomes an empty string when its extra is
	 * absent, and all three are copied into PolicyAdapter so they can be passed on to
	 * PolicyDetail.
	 */
	String rid;
	String name;
	String year;

	TextView tv_clientName;
	TextView tv_clientPhoneNumber1;
	TextView tv_clientPhoneNumber2;
	TextView tv_clientPhoneNumber3;
	TextView tv_clientAddress1;
	TextView tv_clientAddress2;
	TextView tv_clientEmailAddress;
	TextView tv_clientHeader;

	PolicyAdapter pAdapter;
	ListView policyListView;
	
	/**
	 * Opened in SetUpDatabaseAccess. The helper is closed in onDestroy, and the cursor is handed
	 * to the activity's managed-cursor handling.
	 */
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
    Cursor agentCursor;
    /**
     * Filled field by field while parsing. When the reply holds several PolicyHolderDetails, later
     * ones overwrite values set by earlier ones.
     */
    Insured myInsured = new Insured();

	/**
	 * Backing list shared with pAdapter. One entry is added per Policy element, across every
	 * holder in the reply.
	 */
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clientdetails);
		// Database access and agent details come first because GetClientData builds its URL from
		// agentUsername and agentPassword.
		SetUpDatabaseAccess();
		GetAgentDetails();

		Bundle myBundle = getIntent().getExtras();

		// Must run before GetClientData, which puts year and rid into the request.
		HarvestBundleData(myBundle);
		// Runs the whole request and parse before returning, so myInsured and myPolicies are
		// complete before the adapter and PopulateViews read them.
		GetClientData();
		// Sets policyListView and the label fields, which setAdapter and PopulateViews below
		// depend on.
		AssignViews();
		pAdapter = new PolicyAdapter(this, R.layout.polrow, myPolicies);
		// Copied so that each policy tap can send the client's rid, name and year to PolicyDetail.
		pAdapter.rid = rid;
		pAdapter.name = name;
		pAdapter.year = year;
		policyListView.setAdapter(pAdapter);
		PopulateViews();
		
		// Each of these views routes to onClick below, which chooses its action by view id.
		tv_clientPhoneNumber1.setOnClickListener(this);
		tv_clientPhoneNumber2.setOnClickListener(this);
		tv_clientPhoneNumber3.setOnClickListener(this);
		tv_clientEmailAddress.setOnClickListener(this);
		
		ImageOnlyButton myButton;
		myButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		myButton.setOnClickListener(this);
		
		myButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		myButton.setOnClickListener(this);
		
		myButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		myButton.setOnClickListener(this);
		
		myButton = (ImageOnlyButton) findViewById(R.id.products_button);
		myButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the helper releases the database opened in SetUpDatabaseAccess.
		if (mDatabase != null) {
			mDatabase.close();
		}
	}

	private void SetUpDatabaseAccess() {
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
        // Reads every column of every row; GetAgentDetails then walks the rows.
        agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
        startManagingCursor(agentCursor);

	}

	private void GetAgentDetails() {
		// On an empty table, moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// both credentials stay empty strings.
		agentCursor.moveToFirst();
		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
		agentPassword ="";
		agentUsername = "";
		// Each row overwrites the values from the previous row, so with several rows the last one
		// wins.
		while (!agentCursor.isAfterLast()) {
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
			agentCursor.moveToNext();
			
		}
		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
		
	}
	/**
	 * Adapter over the activity's myPolicies list. As an inner class it calls the activity's
	 * getSystemService, getApplicationContext and startActivity. Its rid, name and year fields are
	 * set by onCreate before the list is shown.
	 */
	public class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener{
		private ArrayList<Policy> items;
		public String rid;
		public String name;
		public String policyNumber;
		public String year;

		public PolicyAdapter(Context context, int textViewResourceId,
				ArrayList<Policy> items) {
			super(context, textViewResourceId, items);
			this.items = items;

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given and inflates polrow only otherwise.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.polrow, null);
			}

			Policy o = items.get(position);

			// A null entry returns the row without setting text or a listener.
			if (o != null) {
				TextView tt = (TextView) v.findViewById(R.id.maintext);
				
				// The listener goes on the text view, not the row, so onClick below sees the
				// maintext id.
				tt.setOnClickListener(this);
				tt.setText(o.getFormattedPolicyNumber());

			}
			return v;
		}
		/**
		 * The tapped text is the formatted policy number set in getView. It is sent as a
		 * CharSequence extra under policyNumber, together with the rid, name and year copied in by
		 * onCreate.
		 */
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.maintext:
					TextView tv = (TextView) v;
					Intent myIntent = new Intent(getApplicationContext(),PolicyDetail.class);
					myIntent.putExtra("rid", this.rid);
					myIntent.putExtra("name", this.name);
					myIntent.putExtra("policyNumber",tv.getText());
					myIntent.putExtra("year", this.year);
					startActivity(myIntent);
	
					break; 
			}
		}
	}

	/**
	 * Chooses the action by view id; ids not listed here do nothing.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.labelPhone1:
			TextView tv = (TextView) v;
			Intent myIntent = new Intent(Intent.ACTION_DIAL);
			// Keeps only the digits, which also drops the phone type and tab that PopulateViews
			// puts before the number. For example, "H\t(555) 010-2000" becomes "tel:5550102000".
			String phone = "tel:" + tv.getText().toString().replaceAll("[^\\d]","");
			myIntent.setData(Uri.parse(phone));
			startActivity(myIntent);

			break;
		// Same dialing steps as labelPhone1, applied to the second phone label.
		case R.id.labelPhone2:
			TextView tv2 = (TextView) v;
			Intent myIntent2 = new Intent(Intent.ACTION_DIAL);
			String phone2 = "tel:" + tv2.getText().toString().replaceAll("[^\\d]","");
			myIntent2.setData(Uri.parse(phone2));
			startActivity(myIntent2);

			break;
		// Same dialing steps as labelPhone1, applied to the third phone label.
		case R.id.labelPhone3:
			TextView tv3 = (TextView) v;
			Intent myIntent3 = new Intent(Intent.ACTION_DIAL);
			String phone3 = "tel:" + tv3.getText().toString().replaceAll("[^\\d]","");
			myIntent3.setData(Uri.parse(phone3));
			startActivity(myIntent3);

			break;
		case R.id.labelEmail:
			TextView tv4 = (TextView) v;
			Intent myIntent4 = new Intent(Intent.ACTION_VIEW);
			// The label text is used unchanged after the mailto scheme, so an empty label gives a
			// bare "mailto:" URI.
			String email = "mailto:" + tv4.getText().toString();
			myIntent4.setData(Uri.parse(email));
			startActivity(myIntent4);

			break;
		// Each toolbar button starts its screen with no extras.
		case R.id.armtech_button:
			Intent myIntent5 = new Intent(ClientDetailsView.this,ArmtechAdvantage.class);
			startActivity(myIntent5);
		break;
		case R.id.gears_button:
			Intent myIntent6 = new Intent(ClientDetailsView.this,Settings.class);
			startActivity(myIntent6);
		break;

		case R.id.products_button:
			Intent myIntent8 = new Intent(ClientDetailsView.this, Products.class);
			startActivity(myIntent8);
        break;
		
		case R.id.policybook_button:
			Intent myIntent10 = new Intent(ClientDetailsView.this, PolicyView.class);
			startActivity(myIntent10);
		break;
		}
	}

	/**
	 * A missing extra becomes an empty string, so the URL built in GetClientData carries an empty
	 * value rather than the text "null".
	 */
	private void HarvestBundleData(Bundle myBundle) {
		String tempRid = myBundle.getString("rid");
		String tempName = myBundle.getString("name");
		String tempYear = myBundle.getString("year");
		
		if (tempRid != null) {
			rid = tempRid;
		} else {
			rid = "";
		}

		if (tempName != null) {
			name = tempName;
		} else {
			name = "";
		}

		if (tempYear != null) {
			year = tempYear;
		} else {
			year = "";
		}
		
	}
	
	/**
	 * Builds the GetInsuredDetail request from the agent credentials, year and rid, then reads the
	 * XML reply with DOM. Holder, phone, address and policy data are copied into myInsured and
	 * myPolicies. A failure is logged and ends the parsing early, leaving whatever was filled
	 * before it.
	 */
	private void GetClientData() {
		try {
			
			String urlText = "";
			
				Thread thread = Thread.currentThread();
	    		try
			      {
    		        // Thread.interrupted is static and clears the interrupt flag. An interrupted
    		        // thread skips the request and reaches the InterruptedException catch, which
    		        // logs at debug level.
    		        if (thread.interrupted())
			            throw new InterruptedException();
	    		    	// Only the password passes through URLEncoder; the other values are
	    		    	// appended as they are.
	    		    	urlText = "https://mobile.agency.example/Services/Agency.svc/GetInsuredDetail?username=" + this.agentUsername + "&password=" + URLEncoder.encode(this.agentPassword) + "&reinyear=" + this.year + "&insuredRID=" + rid;
	    		    // The password is left out of the logged URL
	    		    Log.i("Client Details URL", "https://mobile.agency.example/Services/Agency.svc/GetInsuredDetail?username=" + this.agentUsername + "&password=****&reinyear=" + this.year + "&insuredRID=" + rid);
			        URL iqURL = new URL(urlText);
		    		// openConnection does not contact the server yet; the request is made when
		    		// getInputStream is called below.
		    		URLConnection conn = iqURL.openConnection();
    		        if (thread.interrupted())
			            throw new InterruptedException();

				    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				    // Entity references are kept as reference nodes rather than having their
				    // replacement text expanded in place.
				    factory.setExpandEntityReferences(false);
				    DocumentBuilder doc_builder = factory.newDocumentBuilder();	
					InputStream in = conn.getInputStream();
					// The whole reply is parsed into memory before any field is read.
					Document doc = doc_builder.parse(in);
		
					//Normalize the XML Structure
					doc.getDocumentElement().normalize();
		
					//Get all policy holder details
					NodeList nlList = doc.getElementsByTagName("PolicyHolderDetails");
			        
					String value;
					
			        // Each PolicyHolderDetails element writes to the same myInsured, so the last
			        // one's values win. Policies from every holder are added to myPolicies.
			        for (int s = 0; s < nlList.getLength(); s++) {
						Element firstElement = (Element) nlList.item(s);
						
						//No need to check if there are any EmailAddress nodes
						NodeList emailNodeList = firstElement.getElementsByTagName("EmailAddress");
				        // Reads only the first EmailAddress element. If there is none, item(0) is
				        // null, and GetTextFromNode catches the resulting failure and returns an
				        // empty string.
				        for (int element = 0; element < 1; element++) {
				        	Element emailElement = (Element) emailNodeList.item(element);
				        	value = GetTextFromNode(emailElement, "Address");
				        	this.myInsured.setEmail(value);
				        }
				        
						//No need to check if there are any FormattedName nodes
						value = GetTextFromNode(firstElement, "FormattedName");
						// GetTextFromNode matches descendants at any depth and takes the first in
						// document order, so FormattedName is found even when it is nested.
						this.myInsured.setName(value);		
						
			    		//No need to check if there are any MailingAddress nodes
					    NodeList addressNodeList = firstElement.getElementsByTagName("MailingAddress");
			        
					    // Only the first MailingAddress is read. Without one, every address field
					    // below comes back as an empty string, as in the email loop.
					    for (int element = 0; element < 1; element++) {
					     	Element addressElement = (Element) addressNodeList.item(element);

						  	value = GetTextFromNode(addressElement, "City");
						  	this.myInsured.setCity(value);
									     	
						  	value = GetTextFromNode(addressElement, "StateAbbr");
						  	this.myInsured.setState(value);
									     				     	
						  	value = GetTextFromNode(addressElement, "ZipCode");
						  	this.myInsured.setZipcode(value);
									     	
					     	value = GetTextFromNode(addressElement, "Line1");
						  	this.myInsured.setAddress1(value);
						     	
						    value = GetTextFromNode(addressElement, "Line2");
						  	this.myInsured.setAddress2(value);	  
					    }
				        	
					    //No need to check if there are any PhoneNumbers nodes
				        NodeList phoneListGroup = firstElement.getElementsByTagName("PhoneNumbers");
			        
					    // Numbers are counted from 0 within each PhoneNumbers group, so a later
					    // group overwrites the slots filled by an earlier one. A fourth or later
					    // number in a group is ignored.
					    for (int i = 0; i < phoneListGroup.getLength(); i++) {
					     	NodeList phoneList =  ((Element) phoneListGroup.item(i)).getElementsByTagName("PhoneNumber");
						    for (int j = 0; j < phoneList.getLength(); j++) {
					    		Element phoneElement = (Element) phoneList.item(j);
						    	switch(j) {
					     			case 0:
				     					// The first number fills the plain phone and phone type
				     					// fields as well as slot 1.
				     					this.myInsured.setPhone(GetTextFromNode(phoneElement, "Number"));
				     					this.myInsured.setPhoneType(GetTextFromNode(phoneElement, "TypeAbbrev"));
				     					
								     	this.myInsured.setPhone1(GetTextFromNode(phoneElement, "Number"));
								     	this.myInsured.setPhoneType1(GetTextFromNode(phoneElement, "TypeAbbrev"));
								     	break;
					     			case 1:
							     		this.myInsured.setPhone2(GetTextFromNode(phoneElement, "Number"));
							     		this.myInsured.setPhoneType2(GetTextFromNode(phoneElement, "TypeAbbrev"));
							     		break;
					     			case 2:
							     		this.myInsured.setPhone3(GetTextFromNode(phoneElement, "Number"));
							     		this.myInsured.setPhoneType3(GetTextFromNode(phoneElement, "TypeAbbrev"));
							     		break;
					     			default:
						     			break;
					     		}
					    	}
					    }
			        	    
					    //No need to check if there are any RID nodes
					    value = GetTextFromNode(firstElement, "RID");
					    // parseInt throws NumberFormatException on an empty or non-numeric RID. No
					    // inner catch handles it, so it reaches the outer Throwable handler, and
					    // nothing after this point is parsed.
					    this.myInsured.setRid(Integer.parseInt(value));
				     	
					    value = GetTextFromNode(firstElement, "RID");

				     	//No need to check if there are any Agency nodes
					    NodeList agencyNodeList = firstElement.getElementsByTagName("Agency");
				     	for (int element = 0; element < agencyNodeList.getLength(); element++) {
				     		Element agencyElement = (Element) agencyNodeList.item(element);
				     		
				     		value = GetTextFromNode(agencyElement, "Address1");
						   	value = GetTextFromNode(agencyElement, "Address2");
						   	value = GetTextFromNode(agencyElement, "AgencyName");
						   	value = GetTextFromNode(agencyElement, "City");
						   	value = GetTextFromNode(agencyElement, "Email");
						   	value = GetTextFromNode(agencyElement, "EmailType");
						   	value = GetTextFromNode(agencyElement, "EmailTypeAbbreviation");
						   	value = GetTextFromNode(agencyElement, "EmailTypeCode");
						   	value = GetTextFromNode(agencyElement, "Phone1");
						   	value = GetTextFromNode(agencyElement, "RID");
						   	value = GetTextFromNode(agencyElement, "State");
						   	value = GetTextFromNode(agencyElement, "Zip");
				     	}

				     	//No need to check if there are any Policies nodes
				     	NodeList policiesNodeList = firstElement.getElementsByTagName("Policies");
				     	// For each Policies group, every Policy element below it adds one entry to
				     	// myPolicies.
				     	for (int element = 0; element < policiesNodeList.getLength(); element++) {
			    			Element policiesElement = (Element) policiesNodeList.item(element);
			    			Policy  tempPolicy = new Policy();

			    			NodeList policyNodeList = policiesElement.getElementsByTagName("Policy");	    	
			    			for (int polD = 0; polD < policyNodeList.getLength(); polD++) {
			    				Element policyDetailElement = (Element) policyNodeList.item(polD);
	
						    	value = GetTextFromNode(policyDetailElement, "AgentRID");
	
						    	// Claims for this policy are gathered here. Each Claim element
						    	// gets its adjuster, its detail list and its own fields.
						    	ArrayList <Claim> tempClaimList = new ArrayList <Claim> ();
						    	
				    			//No need to check if there are any Claims nodes
			    				NodeList claimsNodeList = policyDetailElement.getElementsByTagName("Claims");
			    				for (int claims = 0; claims < claimsNodeList.getLength(); claims++) {
						    		NodeList claimNodeList = ((Element) claimsNodeList.item(claims)).getElementsByTagName("Claim");
					
							    	for (int claim = 0; claim < claimNodeList.getLength(); claim++) {
							    		Claim tempClaim = new Claim();
							    		Element claimElement = (Element) claimNodeList.item(claim);
							    		
							    		NodeList adjusterNodeList = claimElement.getElementsByTagName("Adjuster");
							    		// Each Adjuster replaces the one set before it, so a claim
							    		// keeps only its last adjuster.
							    		for (int adjuster = 0; adjuster < adjusterNodeList.getLength(); adjuster++) {
							    			Adjuster tempAdjuster = new Adjuster();
							    			Element adjusterElement = (Element) adjusterNodeList.item(adjuster);

							    			//Adjusters are separate and assigned to the claim (not the many claim details)
							    			value = GetTextFromNode(adjusterElement, "Email");
							    			tempAdjuster.setEmail(value);
							    			
							    			value = GetTextFromNode(adjusterElement, "Name");
							    			tempAdjuster.setName(value);
								    				
							    			value = GetTextFromNode(adjusterElement, "Phone");
							    			tempAdjuster.setPhone(value);
								    				
							    			value = GetTextFromNode(adjusterElement, "RID");
							    			tempAdjuster.setRid(value);
								    				
							    			tempClaim.setAdjuster(tempAdjuster);
								    			
								    	}
						    			//No need to check if there are any ClaimDetails nodes
								    	ArrayList<ClaimDetail> tempClaimDetailList = new ArrayList <ClaimDetail> ();

								    	// Details from every ClaimDetails group under this claim
								    	// are collected into the one list created above.
								    	NodeList claimDetailsNodeList = claimElement.getElementsByTagName("ClaimDetails");
								    	for (int claimDetail = 0; claimDetail < claimDetailsNodeList.getLength(); claimDetail++) {
								    		NodeList claimDetailNodeList = ((Element) claimDetailsNodeList.item(claimDetail)).getElementsByTagName("ClaimDetail");
								    	
								    		for (int cl = 0; cl < claimDetailNodeList.getLength(); cl++) {
								    			ClaimDetail tempClaimDetail = new ClaimDetail(); 	
								    			Element claimDetailElement = (Element) claimDetailNodeList.item(cl);
								    			
								    			value = this.GetTextFromNode(claimDetailElement, "CountyName");
							    				tempClaimDetail.setCountyName(value);
							
							    				value = this.GetTextFromNode(claimDetailElement, "CoverageLevel"); 
							    				tempClaimDetail.setCoverageLevel(value);
							    				
							    				value =  this.GetTextFromNode(claimDetailElement, "CropName");
							    				tempClaimDetail.setCropName(value);

							    				value = this.GetTextFromNode(claimDetailElement, "PlanAbbreviation");
							    				tempClaimDetail.setPlanAbbreviation(value);
								    				
							    				value = this.GetTextFromNode(claimDetailElement, "PolicyRID");
							    				tempClaimDetail.setPolicyRID(value);
							
							    				value = this.GetTextFromNode(claimDetailElement, "RID");
							    				tempClaimDetail.setRID(value);

							    				value = this.GetTextFromNode(claimDetailElement, "StateAbbreviation"); 
							    				tempClaimDetail.setStateAbbreviation(value);
							    				
							    				//No more things have to be done here because this is the last thing in the list
							    				tempClaimDetailList.add(tempClaimDetail);
								    		}
									    	
								}
							    		// The detail list is attached only after all ClaimDetails
							    		// groups of this claim have been read.
							    		tempClaim.setClaimDetails(tempClaimDetailList);
							    			
						    			value = this.GetTextFromNode(claimElement, "ClaimNumber"); 
						    			tempClaim.setClaimNumber(value);
									    				
						    			value = this.GetTextFromNode(claimElement, "ClaimNumberFmt"); 
						    			tempClaim.setClaimNumberFormatted(value);
	
						    			value = this.GetTextFromNode(claimElement, "ClaimType"); 
						    			tempClaim.setClaimType(value);
	
						    			value = this.GetTextFromNode(claimElement, "IDPolicyRID"); 
						    			tempClaim.setIdPolicyRID(value);
									  			    				
						    			value = this.GetTextFromNode(claimElement, "LSAdjusterRID");
						    			tempClaim.setLSAdjusterRID(value);
									  			    			
						    			value = this.GetTextFromNode(claimElement, "LSClaimRID");
						    			tempClaim.setLSClaimRID(value);
									  			    			
						    			value = this.GetTextFromNode(claimElement, "Open");
						    			// The text of the Open element is stored as the claim's
						    			// opened date, unchanged as a string.
						    			tempClaim.setDateOpened(value);
									    			
						    			value = this.GetTextFromNode(claimElement, "PolicyNumber");
						    			value = this.GetTextFromNode(claimElement, "ReinYear");
						    			value = this.GetTextFromNode(claimElement, "Status");
						    			//No more things have to be done here because this is the last thing in the list
						    			tempClaimList.add(tempClaim);
						    	}
			    			}
			    		
			    			value = this.GetTextFromNode(policyDetailElement, "IDInsuredRID");
			    			value = this.GetTextFromNode(policyDetailElement, "InsuredName"); 
			    				
			    				//No need to check if there are any PolicyCrops nodes
				    			NodeList policyCropsNodeList = policyDetailElement.getElementsByTagName("PolicyCrops");
			    				for (int crops = 0; crops < policyCropsNodeList.getLength(); crops++) {
						    		NodeList policyCropNodeList = ((Element) policyCropsNodeList.item(crops)).getElementsByTagName("PolicyCrop");
						    		for (int cropP = 0; cropP < policyCropNodeList.getLength(); cropP++) {

    						    		Element policyCropElement = (Element) policyCropNodeList.item(cropP);
						    			value = this.GetTextFromNode(policyCropElement, "CountyName");		
						    			value = this.GetTextFromNode(policyCropElement, "CoverageLevel");
						    			value = this.GetTextFromNode(policyCropElement, "CropName");
						    			value = this.GetTextFromNode(policyCropElement, "PlanAbbreviation");
						    			value = this.GetTextFromNode(policyCropElement, "PolicyRID");
						    			value = this.GetTextFromNode(policyCropElement, "RID");
						    			value = this.GetTextFromNode(policyCropElement, "StateAbbreviation");
					 					value = this.GetTextFromNode(policyCropElement, "Status");
						    		}
				    			}

				    			value = this.GetTextFromNode(policyDetailElement, "PolicyNum");					    			

						    			tempPolicy = new Policy();
						    			// Only the number from PolicyNumFmt is kept on the Policy.
						    			// It is the text PolicyAdapter shows and later sends as
						    			// policyNumber.
						    			tempPolicy.setFormattedPolicyNumber(GetTextFromNode(policyDetailElement,"PolicyNumFmt"));
						    			myPolicies.add(tempPolicy);
		    					  		
						    			value = GetTextFromNode(policyDetailElement, "PolicyType"); 
						    			value = GetTextFromNode(policyDetailElement, "RID"); 
						    			value = GetTextFromNode(policyDetailElement, "ReinYear");
						    			value = GetTextFromNode(policyDetailElement, "State");
			    			}
				    	}
			        }
			      } catch (IOException e) {
				        // Each network or parse failure is logged and stops the reading. myInsured
				        // and myPolicies keep whatever was filled before the failure.
				        Log.e("GETCONTACTS", "IOException", e);
				  } catch (ParserConfigurationException e) {
				        Log.e("GETCONTACTS", "IOException", e);
				  } catch (SAXException e) {
				  		Log.e("GETCONTACTS", "IOException", e);
				  } catch (InterruptedException e) {
				      Log.d("GETCONTACTS", "InterruptedException", e);
				  }
		    		
		    		
			} catch (Throwable t) {
			// Rethrowing lets the catch below log runtime exceptions, such as
			// NumberFormatException from parseInt or a failed cast. An Error is not caught here
			// and still propagates.
			try {
				throw t;
			} catch (Exception t1) {
				Log.e("BACKGROUND_PROC", "Exception", t1);
			}
		}		
			
    }
		
    /**
     * Returns the text of the first descendant element named by value, found at any depth in
     * document order. Returns an empty string when no such element exists. If the element has no
     * children, or parentElement is null, the lookup throws; this is caught and logged as empty,
     * and the empty string is returned.
     */
    private String GetTextFromNode(Element parentElement, String value) {
    	String nodeValue = "";
		try {
			NodeList nodeList = parentElement.getElementsByTagName(value);
			if (nodeList != null && nodeList.getLength() > 0) {
				// Relies on the first child being the text node. The normalize call in
				// GetClientData merges adjacent text nodes, so that child carries the whole text.
				nodeValue = ((Element) nodeList.item(0)).getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception e) {
			Log.e("NODE EXCEPTION",value +  " is EMPTY");
		}
		// Every lookup is logged under its tag name, including empty results.
		Log.i(value, nodeValue);
		return nodeValue;
	}
	
 	/**
 	 * Must run after setContentView, since findViewById searches the inflated clientdetails
 	 * layout.
 	 */
 	private void AssignViews() {
		tv_clientHeader = (TextView)findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1 = (TextView)findViewById(R.id.labelAddress1);
		tv_clientAddress2 = (TextView)findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber1 = (TextView)findViewById(R.id.labelPhone1);
		tv_clientPhoneNumber2 = (TextView)findViewById(R.id.labelPhone2);
		tv_clientPhoneNumber3 = (TextView)findViewById(R.id.labelPhone3);
		tv_clientEmailAddress = (TextView)findViewById(R.id.labelEmail);
		policyListView = (ListView)findViewById(R.id.policylist);

	}
	
	/**
	 * Copies myInsured into the labels. The second address line is built from city, state and zip,
	 * for example "Springfield, ST 12345".
	 */
	private void PopulateViews() {
		tv_clientHeader.setText(this.myInsured.getName());
		tv_clientAddress1.setText(this.myInsured.getAddress1());
		tv_clientAddress2.setText(this.myInsured.getCity() + 
									", " + this.myInsured.getState() + " " + this.myInsured.getZipcode());
		// Each phone label shows the type, a tab, then the number; the dial handler in onClick
		// strips everything but the digits from this text.
		tv_clientPhoneNumber1.setText(this.myInsured.getPhoneType1() + "\t" + this.myInsured.getPhone1());
		tv_clientPhoneNumber2.setText(this.myInsured.getPhoneType2() + "\t" + this.myInsured.getPhone2());
		tv_clientPhoneNumber3.setText(this.myInsured.getPhoneType3() + "\t" + this.myInsured.getPhone3());
		
		// A phone label is hidden only when its getter returns null. A number read as an empty
		// string keeps the label visible, showing just the type and the tab.
		if (this.myInsured.getPhone1() == null)
			tv_clientPhoneNumber1.setVisibility(TextView.GONE);
		
		if (this.myInsured.getPhone2() == null)
			tv_clientPhoneNumber2.setVisibility(TextView.GONE);
		
		if (this.myInsured.getPhone3() == null)
			tv_clientPhoneNumber3.setVisibility(TextView.GONE);
		
		tv_clientEmailAddress.setText(this.myInsured.getEmail());
	}

	/**
	 * Required by OnItemSelectedListener; selection events do nothing here.
	 */
	public void onItemSelected(AdapterView<?> ad, View v, int position, long id) {
		
	}
	
	public void onNothingSelected(AdapterView<?> ad) {
		
	}

}
