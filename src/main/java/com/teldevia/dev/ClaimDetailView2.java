/*
 * Shows one insurance claim. On creation it reads the stored agent login from the local settings
 * table and takes the insured, year, agency and claim number from the launching intent's extras.
 * It then downloads the insured's detail XML and parses it into an Insured record plus flat lists
 * of policies, crops and claims. The claim whose formatted number matches the extra becomes
 * selectedClaim: its status, type, indemnity and adjuster fill the header views, and its details
 * feed the list through ClaimDetailAdapter. onCreate fixes the order, because credentials and
 * extras must be in the fields before the request is built, and parsing must finish before a claim
 * is selected.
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

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ClaimDetailView2 extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	
	/**
	 * Adjuster header views; the phone and email ones are also click targets, and onClick turns
	 * their current text into a tel: or mailto: URI.
	 */
	TextView tv_claimAdjusterNameHeader;
	TextView tv_claimAdjusterNumberHeader;
	TextView tv_claimAdjusterEmailHeader;
	
	/**
	 * Claim summary views; PopulateViews writes the claim number, status, type and indemnity into
	 * the ones AssignViews looks up.
	 */
	TextView tv_claimHeader;
	TextView tv_claimStatusHeader;
	TextView tv_claimIndemnityHeader;
	TextView tv_claimTypeHeader;
	TextView tv_claimCountyHeader;
	TextView tv_claimCropHeader;
	
	/**
	 * Built in onCreate over the selected claim's detail list, so rows appear only after
	 * PopulateViews has picked a claim.
	 */
	ClaimDetailAdapter cdAdapter;

	/**
	 * Filled by GetClientData; when the response has several PolicyHolderDetails, mailing
	 * addresses or phone numbers, each later one overwrites the earlier values, so the last one
	 * wins.
	 */
	Insured myInsured = new Insured();
	
	/**
	 * Flat results of GetClientData, all in document order: policies and crops from every policy,
	 * and claims from every policy's Claims sections; onCreate replaces myPolicyClaimDetails with
	 * the selected claim's own list.
	 */
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	ArrayList<PolicyCrop> myPolicyCrops = new ArrayList<PolicyCrop>();
	ArrayList<Claim> myPolicyClaims = new ArrayList<Claim>();
	ArrayList<ClaimDetail> myPolicyClaimDetails = new ArrayList<ClaimDetail>();
	
	/**
	 * These defaults stay in place when no parsed claim matches the claim number extra, so
	 * PopulateViews always has an object to read.
	 */
	Claim selectedClaim = new Claim();
	Adjuster selectedAdjuster = new Adjuster();
	
	/**
	 * Settings helper, its database and a cursor over every row of table_agent_settings;
	 * SetUpDatabaseAccess opens them once and GetAgentDetails reads them.
	 */
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor mrepCursor;
	
	/**
	 * HarvestBundleData copies these from the intent extras and turns each missing extra into an
	 * empty string, so none of them is null afterwards.
	 */
	String rid;
	String name;
	String policynumber;
	String claimnumber;
	String year;
	String mrepUsername;
	String mrepPassword;
	String agencyUsername;
	
	ListView claimDetailsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.claimdetail);
    	// Order matters: the cursor must be open before GetAgentDetails reads credentials, and
    	// both the credentials and the extras must be set before GetClientData builds its request
    	// URL.
    	SetUpDatabaseAccess();
    	GetAgentDetails();
		Bundle extras = getIntent().getExtras();
		HarvestBundleData(extras);
		// Runs the request and the parse synchronously inside onCreate, so the views show data
		// only after the response has been read or the failure has been logged.
		GetClientData();
		// Views must be looked up before PopulateViews writes to them and before the listeners
		// below are attached; until then these fields are still null.
		AssignViews();
		PopulateViews();
		tv_claimAdjusterNumberHeader.setOnClickListener(this);
		tv_claimAdjusterEmailHeader.setOnClickListener(this);
		// selectedClaim is only chosen inside PopulateViews, so reading its detail list any
		// earlier would read the default claim instead of the matched one.
		myPolicyClaimDetails = selectedClaim.getClaimDetails();
		// The adapter is handed this same list, so it renders exactly the selected claim's
		// details, one row per ClaimDetail.
		cdAdapter = new ClaimDetailAdapter(this, R.layout.tworow, myPolicyClaimDetails);
		claimDetailsListView.setAdapter(cdAdapter);
	 	ImageOnlyButton ibArmtechButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
	 	ibArmtechButton.setOnClickListener(this);
	 	ImageOnlyButton ibPolicyBookButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
	 	ibPolicyBookButton.setOnClickListener(this);
	 	ImageOnlyButton ibGearButton = (ImageOnlyButton) findViewById(R.id.gears_button);
	 	ibGearButton.setOnClickListener(this);
	 	ImageOnlyButton ibProductsButton = (ImageOnlyButton) findViewById(R.id.products_button);
	 	ibProductsButton.setOnClickListener(this);
    }
    
    /******DATABASE FUNCTIONS******/

    private void SetUpDatabaseAccess(){
    	mDatabase = new SettingsDatabaseHelper(this.getApplicationContext());
    	db = (SQLiteDatabase) mDatabase.getWritableDatabase();	
    	// Null arguments select all columns and all rows of the table, with no ordering requested.
    	mrepCursor = db.query("table_agent_settings", null, null, null, null, null, null);
        // Hands the cursor to the activity so that its lifecycle follows the screen's.
        startManagingCursor(mrepCursor);    	
    }
    
    //*****USE THIS FUNCTION TO RETRIEVE ANY OTHER AGENT INFORMATION THAT MIGHT BE USEFUL*****
    private void GetAgentDetails(){
		// Every row is read and each one overwrites the previous pair, so with several rows the
		// last row's username and password are used; with no rows both stay empty strings and the
		// request goes out with blank credentials.
		mrepCursor.moveToFirst();
		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
		mrepPassword = "";
		mrepUsername = "";
		while (mrepCursor.isAfterLast() == false) {
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("agent_username"));
			mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("agent_password"));
			mrepCursor.moveToNext();
		}
		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
    }
    /*******END DATABASE FUNCTIONS********/

    
    @Override
    public void onClick(View v) {
      // Perform action on click
      switch(v.getId()){
      //*****NAVIGATION CONTROL*****
      case R.id.armtech_button:
    	  // Each navigation button opens its screen on top of this one without passing any extras.
    	  startActivity(new Intent(this, ArmtechAdvantage.class));
    	  break;
      case R.id.policybook_button:
    	  startActivity(new Intent(this, PolicyView.class));
    	  break;
      case R.id.gears_button:
    	  startActivity(new Intent(this, Settings.class));
    	  break;
      case R.id.products_button:
    	  startActivity(new Intent(this, Products.class));
    	  break;
      case R.id.labelClaimAdjusterPhoneHeader:
    	  TextView tv_claimNumberHeader = (TextView) v;
    	  // Dials whatever text the phone header shows, which PopulateViews set from the selected
    	  // adjuster's phone; ACTION_DIAL only opens the dialer and does not place the call.
    	  startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_claimNumberHeader.getText().toString())));
    	  break;
      case R.id.labelClaimAdjusterEmailHeader:
    	  TextView tv_claimAdjusterEmailHeader = (TextView) v;
    	  Intent intent = new Intent(Intent.ACTION_VIEW);
    	  // Same approach for email: the header's text becomes the recipient of a mailto: URI, and
    	  // any app that handles ACTION_VIEW for it is started.
    	  intent.setData(Uri.parse(new StringBuilder().append("mailto:").append(tv_claimAdjusterEmailHeader.getText().toString()).toString()));
    	   startActivity(intent);
    	  break;
      }
    }
    
	/**
	 * The locals shadow the fields of the same names; each field receives its local or an empty
	 * string, so a launch without a year extra leaves year as "" and the request later carries
	 * reinYear with no value.
	 */
	private void HarvestBundleData(Bundle extras){
		//EXTRACT THE CLAIM DATA FROM THE BUNDLE, DEFAULTING MISSING VALUES TO EMPTY STRINGS.
		String rid = extras.getString("rid");
		String name = extras.getString("name");
		String policynumber = extras.getString("policyNumber");
		String claimnumber = extras.getString("claimNumber");
		String year = extras.getString("year");
		String agencyUsername = extras.getString("agencyUsername");
		
		if(rid != null){
			this.rid = rid;
		}
		else{
			this.rid = "";
		}
		if(name != null){
			this.name = name;
		}
		else{
			this.name = "";
		}
		if(policynumber != null){
			this.policynumber = policynumber;
		}
		else{
			this.policynumber = "";
		}
		if(claimnumber != null){
			this.claimnumber = claimnumber;
		}
		else{
			this.claimnumber = "";
		}
		if(year != null){
			this.year = year;
		}
		else{
			this.year = "";
		}
		if(agencyUsername != null){
			this.agencyUsername = agencyUsername;
		}
		else{
			this.agencyUsername = "";
		}
		//END HARVEST DATA

	}   
	/**
	 * Builds the detail request from the stored credentials and the extras, parses the XML reply
	 * with DOM, and fills myInsured, myPolicies, myPolicyCrops and myPolicyClaims. Any failure is
	 * logged and ends the parse where it happened, leaving whatever had already been added to the
	 * lists.
	 */
	private void GetClientData(){
		try {
			// Thread.interrupted clears the flag; a pending interrupt aborts here before the
			// connection is opened, or at the second check before parsing, and lands in the
			// debug-level catch below.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			// Only the password goes through URLEncoder; the other values are concatenated as they
			// are.
			String profileURL = "https://mobile.cropinsurer.example/Services/Marketing.svc/GetInsuredDetail?username=" + mrepUsername + "&password=" + URLEncoder.encode(mrepPassword) + "&agencyUserName=" + agencyUsername + "&insuredRID=" + rid + "&reinYear=" + year;
			// THE PASSWORD IS LEFT OUT OF THE LOGGED URL
			Log.i("Client Details URL", "https://mobile.cropinsurer.example/Services/Marketing.svc/GetInsuredDetail?username=" + mrepUsername + "&agencyUserName=" + agencyUsername + "&insuredRID=" + rid + "&reinYear=" + year);
			URL url = new URL(profileURL);	
			URLConnection connection = url.openConnection();
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
		    // Parses straight from the connection's input stream; normalize merges adjacent text
		    // nodes, so GetTextFromNode's first-child read sees the whole text of an element.
		    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream());
		    doc.getDocumentElement().normalize();
		    // getElementsByTagName searches all descendants in document order, not only direct
		    // children, and GetTextFromNode keeps the first match; a nested element that shares a
		    // tag name with a field can therefore supply that field.
		    NodeList policyHolderDetails = doc.getElementsByTagName("PolicyHolderDetails"); 	    
		    for (int j = 0; j < policyHolderDetails.getLength(); j++) {
		    	Element PolicyHolderDetailElements = (Element)policyHolderDetails.item(j);
				myInsured.setEmail(GetTextFromNode(PolicyHolderDetailElements, "EmailAddresses"));
				myInsured.setName(GetTextFromNode(PolicyHolderDetailElements, "FormattedName"));
				NodeList mailingAddress = PolicyHolderDetailElements.getElementsByTagName("MailingAddress");
				for (int k = 0; k < mailingAddress.getLength(); k++){
					Element MailingAddressElements = (Element)mailingAddress.item(k);
					myInsured.setCity(GetTextFromNode(MailingAddressElements, "City"));
					myInsured.setState(GetTextFromNode(MailingAddressElements, "StateAbbr"));	
					myInsured.setZipcode(GetTextFromNode(MailingAddressElements, "ZipCode"));
					myInsured.setAddress1(GetTextFromNode(MailingAddressElements, "Line1"));
					myInsured.setAddress2(GetTextFromNode(MailingAddressElements, "Line2"));
				}
		
				//DETERMINE WHICH PHONE NUMBERS ARE AVAILABLE AND COMPILE INTO THE AGENT PROFILE OBJECT.
				NodeList phonenumbers = PolicyHolderDetailElements.getElementsByTagName("PhoneNumbers");
				for(int k = 0; k < phonenumbers.getLength(); k++){
					Element phoneNumberElement = (Element)phonenumbers.item(k);	
					NodeList phoneNumber = phoneNumberElement.getElementsByTagName("PhoneNumber");
					// Each phone number overwrites the previous one, so myInsured ends with the
					// last number and its type description.
					for(int l = 0; l < phoneNumber.getLength(); l++){	
						Element PhoneNumberElements = (Element)phoneNumber.item(l);	
						myInsured.setPhone(GetTextFromNode(PhoneNumberElements, "Number"));
						myInsured.setPhoneType(GetTextFromNode(PhoneNumberElements, "TypeDesc"));
						GetTextFromNode(PhoneNumberElements, "Number");
						GetTextFromNode(PhoneNumberElements, "TypeAbbrev");
						GetTextFromNode(PhoneNumberElements, "TypeCode");
						GetTextFromNode(PhoneNumberElements, "TypeDesc");
					}
				}
				//END PHONE NUMBERS
				myInsured.setRid(Integer.parseInt(GetTextFromNode(PolicyHolderDetailElements, "RID")));
				GetTextFromNode(PolicyHolderDetailElements, "RID");
		    	NodeList agency = PolicyHolderDetailElements.getElementsByTagName("Agency");
		    	for (int k = 0; k < agency.getLength(); k++) {
			    	Element AgencyElements = (Element)agency.item(k);
			    	GetTextFromNode(AgencyElements, "Address1");
			    	GetTextFromNode(AgencyElements, "Address2");
			    	GetTextFromNode(AgencyElements, "AgencyName");
			    	GetTextFromNode(AgencyElements, "City");
			    	GetTextFromNode(AgencyElements, "Email");
			    	GetTextFromNode(AgencyElements, "EmailType");
			    	GetTextFromNode(AgencyElements, "EmailTypeAbbreviation");
			    	GetTextFromNode(AgencyElements, "EmailTypeCode");
			    	GetTextFromNode(AgencyElements, "Phone1");
			    	GetTextFromNode(AgencyElements, "RID");
			    	GetTextFromNode(AgencyElements, "State");
			    	GetTextFromNode(AgencyElements, "Zip");
		    	}
		    	//*****************************************************
		    	//LOOP THROUGH ALL POLICIES PRESENT IN THE SECTION
		    	//*****************************************************
		    	NodeList policySection = PolicyHolderDetailElements.getElementsByTagName("Policies");
		    	// Data nests as Policies > Policy > Claims > Claim > ClaimDetails > ClaimDetail,
		    	// with PolicyCrops > PolicyCrop beside Claims; nested loops walk every level, one
		    	// index variable per level.
		    	for (int k = 0; k < policySection.getLength(); k++){
		    		Element PolicyElements = (Element)policySection.item(k);
		    		new Policy();
			    	NodeList policies = PolicyElements.getElementsByTagName("Policy");
			    	for (int l = 0; l < policies.getLength(); l++){
			    		Element PoliciesElements = (Element)policies.item(l);
			    		GetTextFromNode(PoliciesElements, "AgentRID");
			    		
			    		NodeList claimsSection = PoliciesElements.getElementsByTagName("Claims");
				
				    	//HANDLE CLAIMS SECTION
				    	//***************************************************
				    	//BEGIN CLAIMS SECTION
				    	//***************************************************
				    	
				    	for (int m = 0; m < claimsSection.getLength(); m++) {
			    			Element ClaimSectionElements = (Element)claimsSection.item(m);
					    	NodeList claims = ClaimSectionElements.getElementsByTagName("Claim");
			    			
					    	//*****************************************************
					    	//LOOP THROUGH ALL CLAIMS PRESENT IN THE SECTION
					    	//*****************************************************
					    
			    			for (int n = 0; n < claims.getLength(); n++) {
					    		// A fresh Claim per Claim element; when there are several Adjuster
					    		// elements, each setAdjuster call replaces the previous one, so
					    		// the claim keeps the last adjuster.
					    		Claim claim = new Claim();
		    					Element ClaimElements = (Element)claims.item(n); 	
					    		NodeList adjusters = ClaimElements.getElementsByTagName("Adjuster");
							    	
							    //HANDLE ADJUSTER DETAILS FROM THE CLAIM SECTION
							    
				    			for (int o = 0; o < adjusters.getLength(); o++) {
				    				Adjuster adjuster = new Adjuster();
				    				Element AdjusterElements = (Element)adjusters.item(o);
				    				adjuster.setEmail(GetTextFromNode(AdjusterElements, "Email"));
				    				adjuster.setName(GetTextFromNode(AdjusterElements, "Name"));
				    				adjuster.setPhone(GetTextFromNode(AdjusterElements, "Phone"));
				    				adjuster.setRid(GetTextFromNode(AdjusterElements, "RID"));
				    				claim.setAdjuster(adjuster);
						    	}
				    			
				    			
							    //HANDLE CLAIM DETAILS FROM WITHIN THE CLAIM SECTION
				    			//INITIALIZE NESTED CLAIM DETAILS ARRAYLIST
				    			ArrayList<ClaimDetail> claimDetailList = new ArrayList<ClaimDetail>();
				    			NodeList claimDetailsSection = ClaimElements.getElementsByTagName("ClaimDetails");
				    			
				    			for (int p = 0; p < claimDetailsSection.getLength(); p++){
				    				Element ClaimDetailsSectionElements = (Element)claimDetailsSection.item(p);
				    				NodeList claimDetails = ClaimDetailsSectionElements.getElementsByTagName("ClaimDetail");
				    				
						    		//*****************************************************
						    		//LOOP THROUGH ALL CLAIM DETAILS PRESENT IN THE SECTION
						    		//*****************************************************
				    				for (int r = 0; r < claimDetails.getLength(); r++){
				    					ClaimDetail claimDetail = new ClaimDetail();
										Element ClaimDetailElements = (Element)claimDetails.item(r);
										claimDetail.setCountyName(GetTextFromNode(ClaimDetailElements, "CountyName"));
										claimDetail.setCoverageLevel(GetTextFromNode(ClaimDetailElements, "CoverageLevel"));
										claimDetail.setCropName(GetTextFromNode(ClaimDetailElements, "CropName"));
										claimDetail.setPlanAbbreviation(GetTextFromNode(ClaimDetailElements, "PlanAbbreviation"));
										claimDetail.setPolicyRID(GetTextFromNode(ClaimDetailElements, "PolicyRID"));
										claimDetail.setRID(GetTextFromNode(ClaimDetailElements, "RID"));
										claimDetail.setStateAbbreviation(GetTextFromNode(ClaimDetailElements, "StateAbbreviation"));
										claimDetailList.add(claimDetail);
				    				}
				    			}
				    			claim.setClaimDetails(claimDetailList);
					    		// ClaimNumberFmt is the value PopulateViews compares with the
					    		// claimNumber extra to pick the selected claim.
					    		claim.setClaimNumber(GetTextFromNode(ClaimElements, "ClaimNumber"));
					    		claim.setClaimNumberFormatted(GetTextFromNode(ClaimElements, "ClaimNumberFmt"));
					    		claim.setClaimType(GetTextFromNode(ClaimElements, "ClaimType"));
					    		claim.setIdPolicyRID(GetTextFromNode(ClaimElements, "IDPolicyRID"));
					    		claim.setLSAdjusterRID(GetTextFromNode(ClaimElements, "LSAdjusterRID"));
					    		claim.setLSClaimRID(GetTextFromNode(ClaimElements, "LSClaimRID"));
					    		claim.setDateOpened(GetTextFromNode(ClaimElements, "Open"));
					    		GetTextFromNode(ClaimElements, "PolicyNumber");
					    		GetTextFromNode(ClaimElements, "ReinYear");
					    		claim.setStatus(GetTextFromNode(ClaimElements, "Status"));
					    		claim.setIndemnity(GetTextFromNode(ClaimElements, "Indemnity"));
				    			// Claims of all policies go into this one list in document order,
				    			// with no link back to the policy they came from.
				    			myPolicyClaims.add(claim);
			 			
			    			}
			    		}	    	
					    	
	   	  				GetTextFromNode(PoliciesElements, "IDInsuredRID");
	   	  				GetTextFromNode(PoliciesElements, "InsuredName");

	   	  				//LOOP THROUGH ALL CROPS PRESENT IN THE SECTION
	   	  				NodeList policyCropSection = PoliciesElements.getElementsByTagName("PolicyCrops");
					    for (int m = 0; m < policyCropSection.getLength(); m++){
					    	Element PolicyCropSectionElements = (Element)policyCropSection.item(m);
					    	NodeList policyCrops = PolicyCropSectionElements.getElementsByTagName("PolicyCrop");

					    	
					    	//*****************************************************
					    	//LOOP THROUGH ALL CROPS PRESENT IN THE SECTION
					    	//*****************************************************
					    	for (int n = 0; n < policyCrops.getLength(); n++){
					    		// One PolicyCrop per element, added to the shared crop list
					    		// whichever policy it came from.
					    		PolicyCrop policyCrop = new PolicyCrop();
								Element PolicyCropElements = (Element)policyCrops.item(n);
								policyCrop.setCountyName(GetTextFromNode(PolicyCropElements, "CountyName"));
								policyCrop.setCoverageLevel(GetTextFromNode(PolicyCropElements, "CoverageLevel"));
								policyCrop.setCropName(GetTextFromNode(PolicyCropElements, "CropName"));
								policyCrop.setPlanAbbreviation(GetTextFromNode(PolicyCropElements, "PlanAbbreviation"));
								policyCrop.setPolicyRid(GetTextFromNode(PolicyCropElements, "PolicyRID"));
								policyCrop.setRid(GetTextFromNode(PolicyCropElements, "RID"));
								policyCrop.setStateAbbreviation(GetTextFromNode(PolicyCropElements, "StateAbbreviation"));
								policyCrop.setStatus(GetTextFromNode(PolicyCropElements, "Status"));
								myPolicyCrops.add(policyCrop);
					    	}
					    }
					    //END CROP SECTION
	   	  				GetTextFromNode(PoliciesElements, "PolicyNum");
			    		// Only the formatted policy number is stored; one Policy is added per
			    		// Policy element, after its claims and crops have been read.
			    		Policy myPolicy = new Policy();
	   	  				String policynumfmt = GetTextFromNode(PoliciesElements, "PolicyNumFmt");
	   	  				myPolicy.setFormattedPolicyNumber(policynumfmt);
			    		myPolicies.add(myPolicy);
	   	  				GetTextFromNode(PoliciesElements, "PolicyType");
	   	  				GetTextFromNode(PoliciesElements, "RID");
	   	  				GetTextFromNode(PoliciesElements, "ReinYear");
	   	  				GetTextFromNode(PoliciesElements, "State");
			    	}
		    	}	    	
		    }
		} catch (IOException e) {
			// IO, parser configuration and XML errors are logged at error level; each ends parsing
			// at the point of failure.
			Log.e("GETCONTACTS", "IOException", e);
		} catch (ParserConfigurationException e) {
			Log.e("GETCONTACTS", "IOException", e);
		} catch (SAXException e) {
			Log.e("GETCONTACTS", "IOException", e);
		} catch (InterruptedException e) {
			Log.d("GETCONTACTS", "InterruptedException", e);
		} 
		catch (Throwable t) {
	      // Rethrowing lets the inner catch log any remaining Exception by its message, such as a
	      // NumberFormatException from the RID; an Error is not caught there and propagates.
	      try {
	        throw t;
	      } catch (Exception e) {
	    	  Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
	      }
	    }

	}
	/**
	 * Returns the text of the first descendant element named parseString, in document order; for
	 * example, <Status>Open</Status> below parseElement gives "Open". A missing tag gives an empty
	 * string, and an element with no children makes item(0) null, so the exception is caught and
	 * logged and the result stays empty.
	 */
	private String GetTextFromNode(Element parseElement, String parseString){
		String result = "";
		try{
			NodeList nodeList = parseElement.getElementsByTagName(parseString);
			if(nodeList != null && nodeList.getLength() > 0){
				Element firstNameElement = (Element)nodeList.item(0);
				NodeList textFNList = firstNameElement.getChildNodes();
				result = textFNList.item(0).getNodeValue();
			}
			Log.i(parseString, result);
		}
		catch(Exception e){
			Log.e("NODE EXCEPTION",parseString + " is EMPTY");
		}
		Log.i(parseString, result);
		return result;
	}
    
    /**
     * Looks up the header views and the list in the claimdetail layout; it must run after
     * setContentView and before anything reads these fields.
     */
    private void AssignViews(){
    	tv_claimAdjusterNameHeader = (TextView) findViewById(R.id.labelClaimAdjusterNameHeader);
    	tv_claimAdjusterNumberHeader = (TextView) findViewById(R.id.labelClaimAdjusterPhoneHeader);
    	tv_claimAdjusterEmailHeader = (TextView) findViewById(R.id.labelClaimAdjusterEmailHeader);
    	
    	tv_claimHeader = (TextView) findViewById(R.id.labelClaimDetailsHeader);
    	tv_claimIndemnityHeader = (TextView) findViewById(R.id.labelClaimIndemnityHeader);
    	tv_claimStatusHeader = (TextView) findViewById(R.id.labelClaimStatusHeader);
    	tv_claimTypeHeader = (TextView) findViewById(R.id.labelClaimTypeHeader);
    	//ASSIGN THE LISTVIEW
    	claimDetailsListView = (ListView) findViewById(R.id.claimdetaillist);

    }
    
    /**
     * Picks the claim by comparing each parsed ClaimNumberFmt with the claimNumber extra, ignoring
     * case, so an extra of "ab-12" matches "AB-12". The loop has no break, so if two claims match,
     * the later one is kept; with no match selectedClaim stays the default object and the headers
     * show its values.
     */
    private void PopulateViews(){

		//ASSIGN THE SELECTED CLAIM BY MATCHING THE FORMATTED CLAIM NUMBER FROM THE BUNDLE.
		Log.i("ESTABLISHING DETAILS FOR CLAIM NUMBER", claimnumber);
		tv_claimHeader.setText(claimnumber);
		
    	Log.i("Checking against claim count...", String.valueOf(myPolicyClaims.size()));
    	for(int i = 0; i < myPolicyClaims.size(); i++){
    		Log.i("Iteration of claim number", myPolicyClaims.get(i).getClaimNumberFormatted());
    		if(myPolicyClaims.get(i).getClaimNumberFormatted().equalsIgnoreCase(claimnumber)){
    			Log.i("SETTING SELECTED CLAIM", myPolicyClaims.get(i).getClaimNumberFormatted());
    			selectedClaim = myPolicyClaims.get(i);
    		}
    	}
		
    	//*****SETTING THE SELECTED ADJUSTER****
    	tv_claimStatusHeader.setText("Status: " + selectedClaim.getStatus());
    	tv_claimTypeHeader.setText("Type: " + selectedClaim.getClaimType());
    	tv_claimIndemnityHeader.setText("Indemnity: " + selectedClaim.getIndemnity());
    	// The adjuster comes from the selected claim, so phone and email taps act on that claim's
    	// adjuster.
    	selectedAdjuster = selectedClaim.getAdjuster();
    	tv_claimAdjusterNameHeader.setText(selectedAdjuster.getName());
    	tv_claimAdjusterNumberHeader.setText(selectedAdjuster.getPhone());
    	tv_claimAdjusterEmailHeader.setText(selectedAdjuster.getEmail());
    	
    }
    
    

    /**
     * Empty bodies satisfy AdapterView.OnItemSelectedListener; selections reach no logic here.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
    		long arg3) {
    	
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    	
    }

    
    /**
     * Renders each ClaimDetail as a two-line row from the tworow layout, with the county on top
     * and the crop below. ArrayAdapter and items hold the same list, so getView reads the same
     * elements the adapter counts.
     */
    private class ClaimDetailAdapter extends ArrayAdapter<ClaimDetail> implements View.OnClickListener {
    	public String rid;
    	public String name;
    	public String policynumber;
    	public String claimnumber;
    	
    	private ArrayList<ClaimDetail> items;

        public ClaimDetailAdapter(Context context, int textViewResourceId, ArrayList<ClaimDetail> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list offers one and inflates a new row only
                // otherwise; getSystemService here is the enclosing activity's, because the
                // adapter is an inner class.
                View view = convertView;
                if (view == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = vi.inflate(R.layout.tworow, null);
                }

                ClaimDetail claimDetail = items.get(position); // Populate view
                // A null entry leaves the row's views untouched, so a recycled row would keep the
                // previous item's text.
                if (claimDetail != null) {	
                   	
                        TextView toptext = (TextView) view.findViewById(R.id.toptext);
                        TextView bottomtext = (TextView) view.findViewById(R.id.bottomtext);
                        
                        toptext.setText("County: " + claimDetail.getCountyName());
                        bottomtext.setText("Crop: " + claimDetail.getCropName());
                        
                }
                return view;
        }

		@Override
		public void onClick(View view) {
		}
    }
}
