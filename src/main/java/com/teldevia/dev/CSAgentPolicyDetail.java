/*
 * Shows one policy's crops and claims for an insured, loaded once at start from a remote XML
 * service. onCreate runs its steps in a fixed order. It reads the saved account from the local
 * settings table and takes rid, name, policy number and year from the launching Intent. It then
 * fetches and parses the insured detail document into the shared myInsured, myPolicyCrops and
 * myPolicyClaims members, and only after that wraps those lists in adapters for the two list
 * views. The fetch and parse run on the calling thread inside onCreate, and any failure during
 * them is only logged, which leaves the lists partly or wholly empty; tapping a claim row opens
 * ClaimDetailView with the passed parameters.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
 * Both item selection callbacks are empty; onClick handles the four header buttons by view id,
 * while each adapter below has its own onClick for taps on its rows.
 */
public class CSAgentPolicyDetail extends Activity implements android.widget.AdapterView.OnItemSelectedListener,  View.OnClickListener {
	
	/**
	 * TEXTVIEW FOR DISPLAYING SELECTED POLICY NUMBER.
	 */
	TextView tv_policyHeaderHeader;

	/**
	 * Filled one setter at a time during parsing; when there are several PolicyHolder,
	 * EmailAddress, MailingAddress or PhoneNumber elements, the last one read overwrites the
	 * values of earlier ones.
	 */
	Insured myInsured = new Insured();
	/**
	 * Gets one entry per Policy element, and each entry holds only the formatted policy number.
	 */
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	/**
	 * Holds the crops from every PolicyCrop under every policy, in document order; the same list
	 * instance is handed to pCropAdapter, which shows whatever the list holds when the list view
	 * draws.
	 */
	ArrayList<PolicyCrop> myPolicyCrops = new ArrayList<PolicyCrop>();
	/**
	 * Holds the claims of all policies in one flat list, in document order, without grouping them
	 * by policy.
	 */
	ArrayList<Claim> myPolicyClaims = new ArrayList<Claim>();
	
	/**
	 * Both list views stay null until AssignViews runs.
	 */
	ListView policyCropListView;
	ListView policyClaimListView;
	
	PolicyCropAdapter pCropAdapter;
	ClaimAdapter pClaimAdapter;

	/** CALLED WHEN ACTIVITY IS FIRST CREATED. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetail);
		
		//SET UP DIRECT DATA ACCESS FOR CS USERNAME/PASSWORD
		SetUpDatabaseAccess();
		// Must follow SetUpDatabaseAccess, which opens the csCursor that this method walks.
		GetCSDetails();
		// Must run before GetClientData, which puts rid and year into the request; it throws
		// NullPointerException if the Intent carries no extras at all.
		HarvestBundleData(getIntent().getExtras());
		//GET CLAIM SUPER CLIENT DATA
		GetClientData();

		// findViewById only finds these views because setContentView ran first, and the views must
		// be assigned before the setAdapter and PopulateViews calls below use them.
		AssignViews();
		
		// Built after GetClientData, so the crop list already holds its rows; getView inflates
		// tworow itself, so the resource id passed here is only the ArrayAdapter default.
		pCropAdapter = new PolicyCropAdapter(this, R.layout.tworow, myPolicyCrops);
		Log.i("CROPS TO DISPLAY", String.valueOf(myPolicyCrops.size()));
		policyCropListView.setAdapter(pCropAdapter);
		
		// ClaimAdapter inflates polrow itself in getView, the same as the crop adapter does with
		// tworow.
		pClaimAdapter = new ClaimAdapter(this, R.layout.policyrow, myPolicyClaims);
		policyClaimListView.setAdapter(pClaimAdapter);
		
		//PASS PARAMS TO ADAPTER
		pClaimAdapter.name = name;
		// These values go into the adapter's own public fields, which its row click handler
		// forwards to ClaimDetailView; they are set once, after HarvestBundleData has replaced any
		// missing extras with empty strings.
		pClaimAdapter.rid = rid;
		pClaimAdapter.policynumber = policynumber;
		pClaimAdapter.year = year;
		
		
		// Needs AssignViews to have run first, or tv_policyHeaderHeader would still be null.
		PopulateViews();
		
		//CHAIN CLICK ACTIONS FOR THE BUTTONS
		ImageOnlyButton b = (ImageOnlyButton) findViewById(R.id.armtech_button);
		// All four buttons route to this activity's onClick, which picks the target screen by view
		// id.
		b.setOnClickListener(this);
	
		ImageOnlyButton b2 = (ImageOnlyButton) findViewById(R.id.policybook_button);
		b2.setOnClickListener(this);
		
		ImageOnlyButton b3 = (ImageOnlyButton) findViewById(R.id.gears_button);
		b3.setOnClickListener(this);
	
		ImageOnlyButton b4 = (ImageOnlyButton) findViewById(R.id.products_button);
		b4.setOnClickListener(this);

	}
	
	/* ***************************************************************
	 *                      MEMBER VARIABLES
	 * ***************************************************************/
	/**
	 * UTILITY TO GET TO ANDROID DATABASE.
	 */
	SettingsDatabaseHelper mDatabase;
	/**
	 * THE TABLE RECORD CONTAINING CLAIMSUPER USERNAME/PASSWORD
	 */
	Cursor csCursor;
	/**
	 * THE CLAIM SUPER USERNAME.
	 */
	String csUsername;
	/**
	 * THE CLAIM SUPER PASSWORD.
	 */
	String csPassword;
	/**
	 * THE WRITABLE DATABASE FOR PUSHING VARIOUS DATA CALLS.
	 */
	SQLiteDatabase db;
	
	/* ***************************************************************
	 *                      DATABASE UTILITY FUNCTIONS
	 * ***************************************************************/
	/**
	* UTILITY FUNCTION TO PREPARE USE OF CURSORS AND OPEN UP DATABASE FOR TRANSACTIONS.
	*/
	private void SetUpDatabaseAccess() {
		/*
		 * FOR READING THE CLAIMSUPER SETTINGS BACK OUT OF THE DATABASE
		 */
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		// Opens the settings database, and the query below runs on this same handle.
		db = mDatabase.getWritableDatabase();
		//GET ALL RECORDS
		csCursor = db.query("table_cs_settings", null, null, null, null, null, null );
        // Ties the cursor to the activity lifecycle, so the activity, not this code, deactivates
        // and closes it.
        startManagingCursor(csCursor);
	}

	
	
	/* ***************************************************************
	 *            GET CLAIMSUPER USERNAME/PASSWORD LOAD FROM DB
	 * ***************************************************************/
	/**
	* READS THE CLAIMSUPER ACCOUNT SAVED AS LOCAL SETTINGS INTO THE USERNAME/PASSWORD
	* MEMBERS; BOTH STAY EMPTY WHEN NONE IS SAVED.
	*/
	private void GetCSDetails() {
		// On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and both values stay empty strings.
		csCursor.moveToFirst();
		Log.i("GETTING CS DETAILS", "*** BEGIN GetCSDetails ***");
		
		// These defaults give GetClientData non-null values to encode when no settings row exists.
		csPassword = "";
		csUsername = "";
		
		//READ EACH RECORD; THE LAST ONE WINS
		while (!csCursor.isAfterLast()) 
		{
			Log.i("GETTING CS DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			// Columns are looked up by name, so the column order in the table does not matter;
			// with several rows each one overwrites the last.
			csUsername = csCursor.getString(csCursor.getColumnIndex("cs_username"));
			csPassword = csCursor.getString(csCursor.getColumnIndex("cs_password"));
			
			csCursor.moveToNext();
		}
		Log.i("GETTING CS DETAILS", "*** END GetCSDetails ***");
	}

	/* ***************************************************************
	*                      BUTTON NAVIGATION 
	* ****************************************************************/

	public void onClick(View v) {
		// Any id other than the four buttons matches no case, so the click does nothing.
		switch (v.getId()) {
			case R.id.policybook_button:
			{
				// Each case starts its screen with no extras and does not finish this activity,
				// which stays on the back stack.
				Intent NewActivity = new Intent(this, PolicyView.class);
				startActivity(NewActivity);
				break;
			}
			
			case R.id.gears_button:
			{
				Intent NewActivity = new Intent(this, Settings.class);
				startActivity(NewActivity);
				break;
			}
			
			case R.id.products_button:
			{
				Intent NewActivity = new Intent(this, Products.class);
				startActivity(NewActivity);
				break;
			}

			case R.id.armtech_button:
			{
				Intent NewActivity = new Intent(this, ArmtechAdvantage.class);
				startActivity(NewActivity);
				break;
			}
			
		}
	}

	/* ***************************************************************
	 *                      GET CS PASSED PARAMS 
	 * ****************************************************************/
	
	String name;
	/**
	 * The insured record id; GetClientData puts it in the request and also parses it with
	 * Integer.parseInt, so it must hold digits for the policies to be read.
	 */
	String rid;
	String policynumber;
	/**
	 * Sent as the reinYear query value and forwarded unchanged to ClaimDetailView.
	 */
	String year;
	String agencyUsername;
	String insuredRid;
	
	/**
	* EXTRACT PASSED PARAMS FROM INTENT OBJECT.
	* @param extras
	*/
	private void HarvestBundleData(Bundle extras) {
		
		// getString returns null for a missing key; the checks below turn each null into an empty
		// string, so after this method these five fields are never null.
		String srid = extras.getString("rid");
		String sname = extras.getString("name");
		String spolicynumber = extras.getString("policyNumber");
		String syear = extras.getString("year");
		String sagencyusername= extras.getString("agencyUsername");

		if (sagencyusername != null) {
			agencyUsername =sagencyusername;
		}
		else {
			agencyUsername = "";
		}

		if (srid != null) {
			rid = srid;
		}
		else {
			rid = "";
		}
		
		if (sname != null) {
			name = sname;
		}
		else {
			name = "";
		}
		
		if (spolicynumber != null) {
			policynumber = spolicynumber;
		}
		else {
			policynumber = "";
		}
		
		if (syear != null) {
			year = syear;
		}
		else {
			year = "";
		}
	}

	
	/* ***************************************************************
	 *                      PULL POLICY DATA FROM CLAIMSUPER
	 * ****************************************************************/
	/**
	* GET INSURED DETAIL DATA FROM REMOTE CLAIMSUPER SERVICE
	*/
	private void GetClientData() {
		// The outer catch takes exceptions the inner catches do not list, such as a
		// NumberFormatException from parsing rid, and logs only their message.
		try {

				try {
						
					// If we are interrupted, throw an InterruptedException.
					if (Thread.interrupted()) { throw new InterruptedException(); }

					//GET REST SERVICE STREAM DATA
					/*
						https://mobile.service.example/Services/ClaimSuper.svc/GetInsuredDetail?username={0}&password={1}&insuredRID={2}&reinYear={3}
					*/
					Log.i("Client Details URL", "https://mobile.service.example/Services/ClaimSuper.svc/GetInsuredDetail?username=" + URLEncoder.encode(csUsername) + "&password=*****" + "&insuredRID=" + URLEncoder.encode(rid) + "&reinYear=" + URLEncoder.encode(year) );
					// Every value is percent-encoded with URLEncoder, so spaces or ampersands in
					// the account, rid or year cannot split the query; this address carries the
					// real password, while the log line above builds the same address with it
					// masked.
					URL url = new URL("https://mobile.service.example/Services/ClaimSuper.svc/GetInsuredDetail?username=" + URLEncoder.encode(csUsername) + "&password=" + URLEncoder.encode(csPassword) + "&insuredRID=" + URLEncoder.encode(rid) + "&reinYear=" + URLEncoder.encode(year) );
					URLConnection connection;
					// Open the connection
					connection = url.openConnection();
					
					/*                               *************************
					 *                               LOAD DOCUMENT OBJECT MODEL
					 *							     ************************* */
					//LOAD POLICY XML DATA TO DOCUMENT-OBJECT-MODEL
		            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		            // Turning this feature on makes the parser reject any document that contains a
		            // DOCTYPE declaration; a parser that lacks the feature throws
		            // ParserConfigurationException, which is ignored here, so parsing then goes
		            // ahead without it.
		            try {
		                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		            } catch (ParserConfigurationException e) {
		                // PARSER DOES NOT SUPPORT THIS FEATURE
		            }
		            // This local db hides the SQLiteDatabase member of the same name for the rest
		            // of the method.
		            DocumentBuilder db = dbf.newDocumentBuilder();
	                // SETUP
		            Document doc;  
	                
	                // Stop if interrupted
	                if (Thread.interrupted()) 
		                    { throw new InterruptedException(); }
	
		              // CONNECT TO STREAM
		              InputStream in =  connection.getInputStream();
		              // LOAD FROM STREAM
		              doc = db.parse(in);
		              // JUST IN CASE
		              doc.getDocumentElement().normalize();
	
		              //GET POLICY HOLDER NODES FROM STREAM
		              NodeList policyholdersList = doc.getElementsByTagName("PolicyHolder");
	                
	              //ITERATE POLICYHOLDERS ATTRIBUTES
		            for(int i=0; i<policyholdersList.getLength() ; i++){
		                  //GET NEXT POLICY HOLDER
		                  Element policyholderElement = (Element)policyholdersList.item(i);
			                  //NODE LIST FOR POLICY HOLDER ATTRIBUTE
			                  NodeList emailAddresses = policyholderElement.getElementsByTagName("EmailAddress");
			                  //ITERATE ALL EMAIL ADDRESSES
				              	for(int j=0; j<emailAddresses.getLength() ; j++){
				                	  //GET EMAIL ADDRESS NODE
				                	  Element emailAddressesElement = (Element)emailAddresses.item(j);
				                	  // Each EmailAddress overwrites the one before it, so the
				                	  // insured keeps the Address of the last one in the document.
				                	  myInsured.setEmail(GetTextFromNode(emailAddressesElement, "Address"));
				                  }
				              //GET THE FORMATTED NAME FROM POLICY HOLDER
				              myInsured.setName(GetTextFromNode(policyholderElement, "FormattedName"));
				              
				              //NODE LIST FOR POLICY HOLDER ATTRIBUTE
			                  NodeList mailingAddresses = policyholderElement.getElementsByTagName("MailingAddress");
			                  //ITERATE ALL MAILING ADDRESSES
				              for(int j=0; j<mailingAddresses.getLength() ; j++){
				                	  //GET MAILING ADDRESS NODE
				                	  Element mailingAddressesElement = (Element)mailingAddresses.item(j);
				                	  // With several MailingAddress elements, the last one
				                	  // supplies all five fields; a missing tag such as Line2
				                	  // comes back from GetTextFromNode as an empty string.
				                	  myInsured.setCity(GetTextFromNode(mailingAddressesElement, "City"));
				                	  myInsured.setState(GetTextFromNode(mailingAddressesElement, "StateAbbr"));
				                	  myInsured.setZipcode(GetTextFromNode(mailingAddressesElement, "ZipCode"));
				                	  myInsured.setAddress1(GetTextFromNode(mailingAddressesElement, "Line1"));
				                	  myInsured.setAddress2(GetTextFromNode(mailingAddressesElement, "Line2"));
				                  }
				              
				              
				                //LOAD ALL INSURED PHONE NUMBERS
			                  NodeList phoneNumbers = policyholderElement.getElementsByTagName("PhoneNumbers");
				              //ITERATE PHONE NUMBERS NODELIST
				              for(int j=0; j<phoneNumbers.getLength() ; j++){
				                	
				            	  // Each PhoneNumbers element is a container, and the inner loop
				            	  // walks the PhoneNumber entries inside it.
				            	  Element phoneNumbersElement = (Element)phoneNumbers.item(j);
				            	  //GET ALL INDIVIDUAL PHONE NUMBERS
				            	  NodeList actualphoneNumbers = phoneNumbersElement.getElementsByTagName("PhoneNumber");
				            	  //ITERATE ALL PHONE NUMBERS
				            	  for(int k=0; k<actualphoneNumbers.getLength() ; k++){
				            		
				            		  Element phoneNumberElement = (Element)actualphoneNumbers.item(k);
				            		  
				            		  //EXTRACT PHONE INFORMATION
				            		  myInsured.setPhone(GetTextFromNode(phoneNumberElement, "Number"));
				            		  // Number and TypeDesc are overwritten per entry, so the
				            		  // insured keeps the last phone number and its type.
				            		  myInsured.setPhoneType(GetTextFromNode(phoneNumberElement, "TypeDesc"));
				            		 
				            		  GetTextFromNode(phoneNumberElement, "Number");
				            		  GetTextFromNode(phoneNumberElement, "TypeAbbrev");
				            		  GetTextFromNode(phoneNumberElement, "TypeCode");
				            		  GetTextFromNode(phoneNumberElement, "TypeDesc");
				            		
				            	  }
				                  }
				              
				              
				              // Integer.parseInt throws NumberFormatException on an empty or
				              // non-numeric rid, for example when the Intent lacked it; the outer
				              // catch then logs it, the agencies, policies, crops and claims below
				              // are never read, and both lists stay empty.
				              myInsured.setRid(Integer.parseInt(rid));
				              //LOAD ALL AGENCIES ASSOCIATED WITH INSURED
			                  NodeList agencies = policyholderElement.getElementsByTagName("Agency");
				              //ITERATE AGENCIES NODELIST
				              for(int j=0; j<agencies.getLength() ; j++){
				                	
				            	  Element agencyElement = (Element)agencies.item(j);
			            		  GetTextFromNode(agencyElement, "Address1");
			            		  GetTextFromNode(agencyElement, "Address2");
			            		  GetTextFromNode(agencyElement, "AgencyName");
			            		  GetTextFromNode(agencyElement, "City");
			            		  GetTextFromNode(agencyElement, "Email");
			            		  GetTextFromNode(agencyElement, "EmailType");
			            		  GetTextFromNode(agencyElement, "EmailTypeAbbreviation");
			            		  GetTextFromNode(agencyElement, "EmailTypeCode");
			            		  GetTextFromNode(agencyElement, "Phone1");
			            		  GetTextFromNode(agencyElement, "RID");
			            		  GetTextFromNode(agencyElement, "State");
			            		  GetTextFromNode(agencyElement, "Zip");
				                  }
				           
				              
				              //NODE LIST FOR POLICY HOLDER ATTRIBUTE
			                  NodeList policies = policyholderElement.getElementsByTagName("Policies");
			                  //ITERATE ALL POLICIES LISTS
				              for(int j=0; j<policies.getLength() ; j++){
				                      //GET NEXT POLICIES NODE
				                      Element policiesElement = (Element)policies.item(j);
				                      
				                      Policy myPolicy = new Policy();
				                      
				                      // getElementsByTagName searches all descendants, not only
				                      // direct children, so every Policy nested anywhere under
				                      // this Policies element is visited.
				                      NodeList policy = policiesElement.getElementsByTagName("Policy");
				                      //ITERATE ALL POLICIES
					                  for(int k=0; k<policy.getLength() ; k++){
						                	  //GET POLICY NODE
						                	  Element policyElement = (Element)policy.item(k);
						                	  
						                	  //AGENT RID
						                	  GetTextFromNode(policyElement, "AgentRID");
						                	  
						                	  // Claims containers under this policy; their claims
						                	  // are added to the one flat myPolicyClaims list, not
						                	  // to this policy.
						                	  NodeList claims = policyElement.getElementsByTagName("Claims");
						                      //ITERATE ALL CLAIMS LISTS
							                  for(int l = 0; l<claims.getLength() ; l++){
							                	  //GET CLAIMS NODE
							                	  Element claimsElement = (Element)claims.item(l);
							                	  NodeList claim = claimsElement.getElementsByTagName("Claim");
									              
							                		//ITERATE ALL CLAIMS
								                  for(int m = 0; m<claim.getLength() ; m++){
								                	  // A new Claim per Claim element, so its fields,
								                	  // adjuster and details never carry over from the
								                	  // previous claim.
								                	  Claim myClaim = new Claim();  

								                	  //GET CLAIM NODE
									              	  Element claimElement = (Element)claim.item(m);

									              	  NodeList adjuster = claimElement.getElementsByTagName("Adjuster");
									              	//ITERATE ALL ADJUSTERS
										            for(int n = 0; n<adjuster.getLength() ; n++){
										            	Adjuster myAdjuster = new Adjuster(); 
										            	  
										            	Element adjusterElement = (Element)adjuster.item(n);
										            	
									            		myAdjuster.setEmail(GetTextFromNode(adjusterElement, "Email"));
									            		myAdjuster.setName(GetTextFromNode(adjusterElement, "Name"));	
									            		myAdjuster.setPhone(GetTextFromNode(adjusterElement, "Phone"));
									            		myAdjuster.setRid(GetTextFromNode(adjusterElement, "RID"));
									            		// Called once per Adjuster, so a claim with several
									            		// adjusters keeps only the last one.
									            		myClaim.setAdjuster(myAdjuster);
									            		
									            	  }
			                                    
										            //CLAIM DETAILS
									                ArrayList<ClaimDetail> myClaimDetails = new ArrayList<ClaimDetail>();
										            
									                // The details of every ClaimDetails container under
									                // this claim go into the single list created just
									                // above, which is attached to the claim once the
									                // loop ends.
									                NodeList claimDetails = claimElement.getElementsByTagName("ClaimDetails");
										              	//ITERATE ALL CLAIM DETAILS LIST
											            for(int n = 0; n<claimDetails.getLength() ; n++){
											            	  
											            	  Element claimDetailsElement = (Element)claimDetails.item(n);
											            	  NodeList claimDetail = claimDetailsElement.getElementsByTagName("ClaimDetail");
											            	  Log.i("----------CLAIM CROPS TO ITERATE----------", String.valueOf(claimDetail.getLength()));
											                	
											                
											            	  //ITERATE ALL CLAIM DETAILS LIST
								                			   for(int o = 0; o<claimDetail.getLength() ; o++){
								                				   
								                				   // A new ClaimDetail per ClaimDetail element, so each
								                				   // list entry is a separate object.
								                				   ClaimDetail myClaimDetail = new ClaimDetail();
								                				   
								                				   //GET CLAIM DETAIL NODE
										                		   Element claimDetailElement = (Element)claimDetail.item(o);
										            			   
										                		   myClaimDetail.setCountyName(GetTextFromNode(claimDetailElement, "CountyName"));
										                		   myClaimDetail.setCoverageLevel(GetTextFromNode(claimDetailElement, "CoverageLevel"));
										                		   myClaimDetail.setCropName(GetTextFromNode(claimDetailElement, "CropName"));
										                		   myClaimDetail.setPlanAbbreviation(GetTextFromNode(claimDetailElement, "PlanAbbreviation"));
										                		   myClaimDetail.setPolicyRID(GetTextFromNode(claimDetailElement, "PolicyRID"));
										                		   myClaimDetail.setRID(GetTextFromNode(claimDetailElement, "RID"));
										                		   myClaimDetail.setStateAbbreviation(GetTextFromNode(claimDetailElement, "StateAbbreviation"));

										                		   // The order of details in the list follows their
										                		   // order in the document.
										                		   myClaimDetails.add(myClaimDetail);
									                           }
											            	}//END CLAIM DETAILS FOR
										            
											            //ATTACH CLAIM DETAILS TO CLAIM
											            myClaim.setClaimDetails(myClaimDetails);
											            
										               // Read after the details are attached;
										               // GetTextFromNode takes the first matching tag
										               // anywhere under the claim element.
										               myClaim.setClaimNumber(GetTextFromNode(claimElement, "ClaimNumber"));
										               myClaim.setClaimNumberFormatted(GetTextFromNode(claimElement, "ClaimNumberFmt"));
										               myClaim.setClaimType(GetTextFromNode(claimElement, "ClaimType"));
										               
										               myClaim.setIdPolicyRID(GetTextFromNode(claimElement, "IDPolicyRID"));
										               myClaim.setLSAdjusterRID(GetTextFromNode(claimElement, "LSAdjusterRID"));
										               myClaim.setLSClaimRID(GetTextFromNode(claimElement, "LSClaimRID"));
										               // Stores the Open element's text as the opened date,
										               // as the raw string with no date parsing.
										               myClaim.setDateOpened(GetTextFromNode(claimElement, "Open"));
										              	  
										              GetTextFromNode(claimElement, "PolicyNumber");
										              	GetTextFromNode(claimElement, "ReinYear");
										              	GetTextFromNode(claimElement, "Status");
										              	
										             // Claims of every policy end up in this one list,
										             // which is the list that pClaimAdapter later shows.
										             myPolicyClaims.add(myClaim);
										                  
								                  }//END CLAIM FOR
								               }//END CLAIMS FOR
								              
								              
							            	  GetTextFromNode(policyElement, "IDInsuredRID");
							            	  GetTextFromNode(policyElement, "InsuredName");
								              
								              // Crops are read only after this policy's claims, so
								              // within a policy the claims are added to their list
								              // before its crops are added to theirs.
								              NodeList policyCrops = policyElement.getElementsByTagName("PolicyCrops");
								              
								              //ITERATE ALL POLICY CROPS LISTS
							                  for(int l=0; l<policyCrops.getLength() ; l++){
								                      //GET NEXT POLICY CROPS NODE
								                      Element policyCropsElement = (Element)policyCrops.item(l);
								                      //NODE LIST FOR POLICY CROPS ATTRIBUTE 
								                      NodeList policyCrop = policyCropsElement.getElementsByTagName("PolicyCrop");
								                      
								                      Log.i("----------CROPS TO ITERATE----------", String.valueOf(policyCrop.getLength()));
								                	  
								                	  for(int r=0; r<policyCrop.getLength() ; r++){
								                		   
								                		  // A new PolicyCrop per element, so each row the crop
								                		  // adapter shows is a separate object.
								                		  PolicyCrop myPolicyCrop = new PolicyCrop();
								                		   
								                		  Element policyCropElement = (Element)policyCrop.item(r);
								                		  myPolicyCrop.setCountyName(GetTextFromNode(policyCropElement, "CountyName"));
								                		   myPolicyCrop.setCoverageLevel(GetTextFromNode(policyCropElement, "CoverageLevel"));
								                		   myPolicyCrop.setCropName(GetTextFromNode(policyCropElement, "CropName"));
								                		   myPolicyCrop.setPlanAbbreviation(GetTextFromNode(policyCropElement, "PlanAbbreviation"));
								                		   myPolicyCrop.setPolicyRid(GetTextFromNode(policyCropElement, "PolicyRID"));
								                		   myPolicyCrop.setRid(GetTextFromNode(policyCropElement, "RID"));
								                		   myPolicyCrop.setStateAbbreviation(GetTextFromNode(policyCropElement, "StateAbbreviation"));
								                		   myPolicyCrop.setStatus(GetTextFromNode(policyCropElement, "Status"));
								                		   
								                		   // Crops from all policies share this single list in
								                		   // document order, and the crop list view shows them
								                		   // without any grouping.
								                		   myPolicyCrops.add(myPolicyCrop);
										            	  
							                		   }
								                  
							                  }//END POLICY CROPS FOR 
								              
							            	  GetTextFromNode(policyElement, "PolicyNum");
								              
								              // A new Policy per Policy element, carrying only the
								              // PolicyNumFmt text.
								              Policy policyObj = new Policy();
								              
							            	  policyObj.setFormattedPolicyNumber(GetTextFromNode(policyElement, "PolicyNumFmt"));
							            	  
							            	  myPolicies.add(policyObj);
							            	  GetTextFromNode(policyElement, "PolicyType");
							            	  GetTextFromNode(policyElement, "RID");
							            	  GetTextFromNode(policyElement, "ReinYear");
							            	  GetTextFromNode(policyElement, "State");
								              
					                }//END POLICY FOR
				              }
			              }
			            	  
				}
				catch (IOException e) { Log.e("GETCONTACTS", "IOException", e); }
				catch (ParserConfigurationException e) { Log.e("GETCONTACTS", "IOException", e); }
				catch (SAXException e) { Log.e("GETCONTACTS", "IOException", e); }
				catch (InterruptedException e) { Log.d("GETCONTACTS", "InterruptedException", e); }

	} catch (Exception e) { Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage())); }

	}
		
	
	/* ***************************************************************
	 *                      GET VALUE FROM XML NODES
	 * ****************************************************************/
		
		/**
		* EXTRACT  THE TEXT FROM A SPECIFIC ELEMENT NODE TYPE FROM FEED OBJECTS.
		* @param parent
		* @param nodeName
		* @return String
		*/
		private String GetTextFromNode(Element parent, String nodeName) {
			// Starts as an empty string, so a missing tag or a caught exception both return an
			// empty string, never null from this default.
			String contents="";
			
	        try{
	            //GET NODE LIST OF EACH NODE TYPE FROM THE PARENT IF ANY
	        	NodeList tmpElements = parent.getElementsByTagName(nodeName);
	            
	            //IF LENGTH IS 0 RETURN EMPTY STRING
	        	
	        	if (tmpElements!=null && tmpElements.getLength() >0) {
	        		
	        		 // Takes the first element with the tag anywhere beneath parent, in document
	        		 // order, not only among its direct children, and returns the value of its
	        		 // first child node. For example, <Zip>12345</Zip> gives "12345", and
	        		 // normalize in GetClientData merged adjacent text nodes so that this child
	        		 // holds the whole text. An empty element such as <Line2/> has no child, so
	        		 // item(0) is null and the resulting exception is caught below.
	        		 contents = ((Element)tmpElements.item(0)).getChildNodes().item(0).getNodeValue();
	        		
	        	}
	        	else {
	        		contents="";
	        	}
	       
	        }
	        catch( Exception ex) {
	            // Only logs the tag name; contents keeps its empty default, so the caller still
	            // gets a string back.
	            Log.e("NODE EXCEPTION", nodeName + " is EMPTY");
	        }
	      
	        // Every lookup logs its tag and value under the tag name, including calls whose result
	        // the caller ignores.
	        Log.i(nodeName, contents);
	        
	        return contents;
        }
	
		

	/* ***************************************************************
	 *                      UI VIEWS 
	 * ****************************************************************/
	
		@Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		}
		

		/**
		 * No selection state is kept, so both selection callbacks are empty.
		 */
		public void onNothingSelected(AdapterView<?> parent) {
	      // Do nothing.
		}
	    
	    
	    /**
	     * findViewById returns null until setContentView has loaded the policydetail layout, which
	     * onCreate does before calling this method.
	     */
	    private void AssignViews() {
	    	
	    	tv_policyHeaderHeader = (TextView) findViewById(R.id.labelPolicyDetailsHeader);
	    	policyCropListView = (ListView) findViewById(R.id.policycroplist);
	    	policyClaimListView =  (ListView) findViewById(R.id.policyclaimlist);
	    	
	    }
	    
	    /**
		 * SHOW THE SELECTED POLICY NUMBER IN THE HEADER
		 */
	    private void PopulateViews() {

	    	// Shows the policy number that came in the Intent, not a value parsed from the service
	    	// response.
	    	tv_policyHeaderHeader.setText(policynumber);
	    }

	    /*
		 * ADAPTER SUB-CLASS FOR THE POLICY LIST PORTION OF THE UI
		 */
		private class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener {
			
			/**
			 * Keeps its own reference to the same list it passes to ArrayAdapter, so getView can
			 * index it directly.
			 */
			public PolicyAdapter(Context context, int textViewResourceId, ArrayList<Policy> items) {
				super(context, textViewResourceId, items);
				this.items = items;
			}
	
			private ArrayList<Policy> items;
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
	
				// Reuses a recycled row when the list view offers one, and inflates polrow only
				// when there is none.
				View v = convertView;
	
				if (v == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Inflated with no parent, so the row is created detached and the list view
					// adds it itself.
					v = vi.inflate(R.layout.polrow, null);
				}
	
				Policy p = items.get(position);
	
				if (p != null) {
					// The policy row shows only the formatted policy number in its maintext view.
					TextView tt = (TextView) v.findViewById(R.id.maintext);
					
					tt.setOnClickListener(this);
		   	    	
					if (tt != null) {
						tt.setText(p.getFormattedPolicyNumber());
					}
	
				}
				return v;
			}
			
			/**
			 * Shows a long toast with the text of the tapped policy number.
			 */
			public void onClick(View v) {
		    	
		    	if (v.getId() == R.id.maintext) {
	   	    		  TextView policynumber = (TextView)v;
	   	    		  	
	   	    		  		//TOAST
	   	    		  		Toast.makeText(getApplicationContext(), 
	   	                    		"SELECTED:" + policynumber.getText(), 
	   	                    		Toast.LENGTH_LONG).show();
		   	    	 }
		    	
		    }
	
		}
		
		/*
		 * ADAPTER SUB-CLASS FOR THE POLICY CROP LIST PORTION OF THE UI
		 */
		private class PolicyCropAdapter extends ArrayAdapter<PolicyCrop> implements View.OnClickListener {
			
			/**
			 * Keeps the same crop list that onCreate filled, so the rows match what GetClientData
			 * parsed.
			 */
			public PolicyCropAdapter(Context context, int textViewResourceId, ArrayList<PolicyCrop> items) {
				super(context, textViewResourceId, items);
				this.items = items;
			}
	
			private ArrayList<PolicyCrop> items;
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
	
				// Reuses a recycled row when one is offered, and inflates tworow only when there
				// is none.
				View v = convertView;
	
				if (v == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.tworow, null);
				}
	
				PolicyCrop p = items.get(position);
	
				if (p != null) {
					TextView tt = (TextView) v.findViewById(R.id.toptext);
					TextView bt = (TextView) v.findViewById(R.id.bottomtext);
					
					tt.setOnClickListener(this);
		   	    	
					if (tt != null) {
						// The top line joins crop, plan and coverage level; for example CropName
						// Corn, plan RP and coverage 75 give "Corn / RP / 75".
						tt.setText(p.getCropName() + " / " + p.getPlanAbbreviation() + " / " + p.getCoverageLevel());
					}
					
					bt.setOnClickListener(this);
					if (bt != null) {
						// The bottom line is county then state, for example "Story, IA".
						bt.setText(p.getCountyName() + ", " + p.getStateAbbreviation());
					}
	
				}
				return v;
			}
			
			/**
			 * Shows the toast only when the clicked view has the maintext id.
			 */
			public void onClick(View v) {
		    	
		    	if (v.getId() == R.id.maintext) {
	   	    		  TextView policynumber = (TextView)v;
	   	    		  	
	   	    		  		//TOAST
	   	    		  		Toast.makeText(getApplicationContext(), 
	   	                    		"SELECTED:" + policynumber.getText(), 
	   	                    		Toast.LENGTH_LONG).show();
		   	    	 }
		    	
		    }
	
		}
		/*
		 * ADAPTER SUB-CLASS FOR THE CLAIM LIST PORTION OF THE UI
		 */
		private class ClaimAdapter extends ArrayAdapter<Claim> implements View.OnClickListener {
			
			/**
			 * Set by onCreate after construction; inside this inner class these hide the activity
			 * fields of the same names, and they are what a row click forwards.
			 */
			public String rid;
			public String name;
			public String policynumber;
			public String year;
			public String claimnumber;
			
			public ClaimAdapter(Context context, int textViewResourceId, ArrayList<Claim> items) {
				super(context, textViewResourceId, items);
				this.items = items;
			}
	
			private ArrayList<Claim> items;
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
	
				// Reuses a recycled row when one is offered, and inflates polrow only when there
				// is none.
				View v = convertView;
	
				if (v == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Claims reuse the policy row layout, so each claim shows as a single line of
					// text.
					v = vi.inflate(R.layout.polrow, null);
				}
	
				Claim c = items.get(position);
	
				if (c != null) {
					TextView tt = (TextView) v.findViewById(R.id.maintext);
					
					tt.setOnClickListener(this);
		   	    	
					if (tt != null) {
						// Shows the formatted claim number, which is also the value the click
						// handler sends on as claimNumber.
						tt.setText(c.getClaimNumberFormatted());
					}
	
				}
				return v;
			}
			
			public void onClick(View v) {
		    	
		    	// Only a tap on the maintext view opens the detail screen, and the claim is
		    	// identified by the text that view shows.
		    	if (v.getId() == R.id.maintext) {
	   	    		  TextView claimnumber = (TextView)v;
		   	    	  // ArrayAdapter has no startActivity, so the call below resolves to the
		   	    	  // enclosing activity's method.
		   	    	  Intent NewActivity = new Intent(getApplicationContext(), ClaimDetailView.class);
		   	    	  //PASS PARAMS TO NEW ACTIVITY
		   	    	  
	   	    		  NewActivity.putExtra("rid", rid); 
		   	    	  NewActivity.putExtra("name", name);
		   	    	  NewActivity.putExtra("policyNumer", policynumber);
		   	    	  // getText returns a CharSequence, so this extra is stored as a CharSequence,
		   	    	  // not a String, and must be read back as one.
		   	    	  NewActivity.putExtra("claimNumber", claimnumber.getText());
		   	    	  NewActivity.putExtra("year", year);
		   	    	  NewActivity.putExtra("type", "cs");
		   	    	  startActivity(NewActivity);
		   	    	 }
		    	
		    }
	
		}

}
