/*
 * Shows one insured's contact details and policy list, loaded from an XML web service using
 * credentials stored in a local settings table. onCreate runs a fixed order: open the database and
 * read the credentials, read rid and agencyUsername from the intent, create the adapter over
 * myPolicies, fetch and parse the XML into myInsured and myPolicies, then bind the views and fill
 * them. The fetch runs synchronously inside onCreate, so the screen is filled only after the
 * request finishes or fails. Taps on the phone, email, toolbar buttons and policy rows each start
 * another activity, some carrying rid and agencyUsername as extras.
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AgentClientDetailView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
	/**
	 * Bound in AssignViews and filled in PopulateViews; the phone and email views are also click
	 * targets handled in onClick.
	 */
	TextView	tv_clientHeader;  	    //DISPLAYED INSURED INFORMATION (Name)
	TextView	tv_clientAddress1;		//DISPLAYED INSURED INFORMATION (Street Address)
	TextView	tv_clientAddress2; 		//DISPLAYED INSURED INFORMATION (City, State, Zip)
	TextView 	tv_clientPhoneNumber; 	//DISPLAYED INSURED INFORMATION (Phone)
	TextView 	tv_clientEmailAddress; 	//DISPLAYED INSURED INFORMATION (Email Address)
	
	
	
	/**
	 * Set by HarvestBundleData to the extra, or to "" when it is absent; sent as insuredRID in the
	 * request and passed on to other activities and to the adapter.
	 */
	String 		rid; 			    	//PASSED IN THROUGH THE INTENT EXTRAS TO OBTAIN INSURED INFORMATION
	/**
	 * Set from the intent extras like rid, with "" when absent; appended to the request URL as
	 * agencyUserName without URL encoding.
	 */
	String 		agencyUsername;
	String 		name; 	    	
	
	/**
	 * Opened in SetUpDatabaseAccess; the db field is used only to query the credentials table.
	 */
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase 	db;
	
	/**
	 * Created before GetClientData fills myPolicies, but attached to the ListView only in
	 * AssignViews, after the data is in place.
	 */
	PolicyAdapter pAdapter;
	ListView policyListView;
	
	/**
	 * Filled field by field by GetClientData and read by PopulateViews; fields whose XML elements
	 * are absent from the response are never set here.
	 */
	Insured myInsured = new Insured();
	/**
	 * pAdapter wraps this same list, so entries added in GetClientData show up once the adapter is
	 * attached.
	 */
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	
	//* Contains the stored MREP credentials
	Cursor mrepCursor;
	
	
	String insuredRid;
	
	/**
	 * Read from the settings table by GetMrepDetails, and "" when the table has no rows; both
	 * values are URL-encoded into the request.
	 */
	String mrepUsername;
	String mrepPassword;

	
	
	@Override
	protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        
        setContentView(R.layout.clientdetails);
        
        // The credentials cursor must exist before GetMrepDetails reads it.
        SetUpDatabaseAccess();
        
        // The credentials must be read before GetClientData builds the request URL from them.
        GetMrepDetails();
        
        Bundle extras = getIntent().getExtras();
        
        // Sets rid and agencyUsername, which the request and the adapter fields below both use.
        HarvestBundleData(extras);
        
        pAdapter = new PolicyAdapter(this, R.layout.polrow, myPolicies);
        
        // The adapter holds its own references to rid and name for the extras it sends on row
        // clicks; they are copied now, so later reassignment of the activity fields does not reach
        // it.
        pAdapter.rid = rid;
        pAdapter.name = name;
        
        //Retrieve the insureds data
        GetClientData();
        
        //Assign the views to their id's
        AssignViews();
        
        //Assign text to views
        PopulateViews();
        
        
		//* Listens for user to click on client email or phone number
        tv_clientPhoneNumber.setOnClickListener(this); 
        tv_clientEmailAddress.setOnClickListener(this);
        
        
        // Each toolbar button is an ImageOnlyButton routed to this activity's onClick, which picks
        // the target screen by view id.
        ImageOnlyButton mImageOnlyButton = (ImageOnlyButton)findViewById(R.id.armtech_button);
		mImageOnlyButton.setOnClickListener(this);
		
		mImageOnlyButton = (ImageOnlyButton)findViewById(R.id.policybook_button);
		mImageOnlyButton.setOnClickListener(this);
		
		mImageOnlyButton = (ImageOnlyButton)findViewById(R.id.gears_button);
		mImageOnlyButton.setOnClickListener(this);
		
		mImageOnlyButton = (ImageOnlyButton)findViewById(R.id.products_button);
		mImageOnlyButton.setOnClickListener(this);
		
    } // onCreate
	
	/**
	 * Opens the settings database and a cursor over every row and column of table_mrep_settings;
	 * startManagingCursor ties the cursor to this activity's lifecycle, so it is closed along with
	 * the activity.
	 */
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		
		mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
		startManagingCursor(mrepCursor);
	}
	
	
	private void GetMrepDetails()
	{
		//* Read the stored MREP credentials; the last record wins
		mrepCursor.moveToFirst();
		
		Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
		
		// Starting both values at "" keeps them non-null when the table is empty; an empty cursor
		// reports isAfterLast at once, so the loop body never runs.
		mrepPassword = "";
		mrepUsername = "";
		
		while(!mrepCursor.isAfterLast())
		{	
			Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			
	    	mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
	    	mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
	    	
	    	mrepCursor.moveToNext();
		}

		Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");
	}


	/**
	 * Dispatches on the clicked view's id. The toolbar buttons start their screens with no extras,
	 * while the two mrepClient buttons pass rid and agencyUsername on to ArmtechAdvantage.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.armtech_button:
				
				Intent agentIntent = new Intent(this, ArmtechAdvantage.class);
				startActivity(agentIntent);
				break;
				
			case R.id.policybook_button:
				
				Intent policyViewIntent = new Intent(this, PolicyView.class);
				startActivity(policyViewIntent);
				break;
				
			case R.id.gears_button:
				
				Intent settingsIntent = new Intent(this, Settings.class);
				startActivity(settingsIntent);
				break;
				
			case R.id.products_button:
				
				Intent productsIntent = new Intent(this, Products.class);
				startActivity(productsIntent);
				break;
				
				
			case R.id.mrepClientAgents_button:
				
				//* Create a new intent
				Intent mrepClientAgentIntent = new Intent(this, ArmtechAdvantage.class);
				//* Pass in the rid and agencyUsername
				mrepClientAgentIntent.putExtra("agencyUsername", agencyUsername);
				mrepClientAgentIntent.putExtra("rid", rid);
				//* Start a new activity, ArmtechAdvantage
				startActivity(mrepClientAgentIntent);
				
				break;
				
			case R.id.mrepClientContacts_button:
				
				//* Create a new intent
				Intent mrepClientContractIntent = new Intent(this, ArmtechAdvantage.class);
				//* Pass in the rid and agencyUsername
				mrepClientContractIntent.putExtra("agencyUsername", agencyUsername);
				mrepClientContractIntent.putExtra("rid", rid);
				
				//* Start a new activity, ArmtechAdvantage
				startActivity(mrepClientContractIntent);
				
				break;
				
			// ACTION_DIAL opens the dialer with the shown number filled in; it does not place the
			// call.
			case R.id.labelPhone: 
				
				TextView tvPhone = (TextView)v;
				
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString())));
				
				break;
			// Opens an app that handles mailto links, addressed to the shown email text; there is
			// no break, so control falls into default, which only breaks.
			case R.id.labelEmail:
				
				TextView tvEmail = (TextView)v;
				
				Intent emailIntent = new Intent(Intent.ACTION_VIEW);
				emailIntent.setData(Uri.parse("mailto:" + tvEmail.getText().toString()));
				startActivity(emailIntent);
				
			default:
				break;
		}	
	}


	/**
	 * Required by OnItemSelectedListener; a selection changes nothing here.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
		
	}


	/**
	 * Also required by the listener interface, and left empty.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) 
	{
		
	}

	

	
	/***** Reads the insured rid and agency user name passed to the activity	*****/
	private void HarvestBundleData(Bundle globals)
	{
		// globals is the intent's extras bundle; getString returns null for a missing key.
		String tRid = globals.getString("rid");
		String tAgencyUsername = globals.getString("agencyUsername");
		
		// Null becomes "" so that the request URL gets an empty insuredRID rather than the text
		// null, and so the extras passed on stay non-null.
		if (tRid != null)
		{
			rid = tRid;
		}
		else
		{
			rid = "";
		}
		
		if (tAgencyUsername != null)
		{
			agencyUsername = tAgencyUsername;
		}
		else
		{
			agencyUsername = "";
		}
	} // HarvestBundleData


	/***** Obtain all insured data for particular client *****/
	private void GetClientData()
	{
		// Two nested tries: the inner one handles the checked failures of fetching and parsing,
		// and the outer one catches the rest, such as a NumberFormatException from the RID parse.
		// Either way execution continues after them, so onCreate still binds the views.
		try
		{
			try 
			{
				// Thread.interrupted clears the flag as it tests it; an interrupt found before the
				// request or after opening the connection skips the fetch and lands in the
				// InterruptedException handler.
				if (Thread.interrupted())
				{
					throw new InterruptedException();
				}
				
				// Only the credentials are URL-encoded; agencyUsername and rid are appended as
				// they are. With empty stored credentials the request still goes out, with empty
				// username and password values.
				String urlStr = "https://service.example/Mobile/Services/Marketing.svc/GetInsuredDetail?username=" + URLEncoder.encode(mrepUsername) + "&password=" + URLEncoder.encode(mrepPassword) + "&agencyUserName=" + agencyUsername + "&insuredRID=" + rid;						

				// The logged URL leaves out the password.
				Log.i("Client Details URL", "http://service.example/Mobile/Services/Marketing.svc/GetInsuredDetail?username=" + mrepUsername + "&agencyUserName=" + agencyUsername + "&insuredRID=" + rid);

				URL url = new URL(urlStr);
				// openConnection does not contact the server yet; the request is sent when
				// getInputStream is called in parse below.
				URLConnection conn = url.openConnection();

				if (Thread.interrupted())
				{
					throw new InterruptedException();
				}

				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Entity references are kept as reference nodes instead of being replaced by their
				// text.
				factory.setExpandEntityReferences(false);
				// This local db shadows the SQLiteDatabase field for the rest of the try block.
				DocumentBuilder db = factory.newDocumentBuilder();
				Document doc = db.parse(conn.getInputStream());
				// normalize merges adjacent text nodes, so GetTextFromNode, which reads only the
				// first child node, gets an element's whole text.
				doc.getDocumentElement().normalize();

				// Every PolicyHolderDetails element writes into the same myInsured, so with
				// several holders the later one overwrites each field it sets; policies from all
				// holders are appended to myPolicies.
				NodeList policyholderNodes = doc.getElementsByTagName("PolicyHolderDetails");
				
				/***** NODES ******************************************************** LOCATION IN XML DOCUMENT ***************************/
				for(int i = 0; i < policyholderNodes.getLength(); i++)
				{	
					Element eleNode = (Element)policyholderNodes.item(i);

						/***** E-MAIL ************************************************ /PolicyHolderDetails/EmailAddresses/EmailAddress/Address/ */
						NodeList email = eleNode.getElementsByTagName("EmailAddress");
						//* Iterate through contact types
						for(int j = 0; j < email.getLength(); j++ )
						{
							// Each EmailAddress overwrites the previous one, so the last address
							// in document order is the one shown and mailed to.
							Element emailEle = (Element) email.item(j);
							myInsured.setEmail(GetTextFromNode(emailEle, "Address"));
						}
						
						/***** FORMATTED NAME **************************************** /PolicyHolderDetails/FormattedName/ ***********************/
						myInsured.setName(GetTextFromNode(eleNode, "FormattedName"));	
						
						/***** MAILING ADDRESS *************************************** /PolicyHolderDetails/MailingAddress/ ***********************/
						NodeList adr = eleNode.getElementsByTagName("MailingAddress");
		                // As with email, the last MailingAddress found sets the city, state, zip
		                // and both address lines.
		                for(int j=0;j<adr.getLength();j++)
		                {
		                	Element adrEle = (Element) adr.item(j);
		                	myInsured.setCity(GetTextFromNode(adrEle, "City"));
		                	myInsured.setState(GetTextFromNode(adrEle, "StateAbbr"));
		                	myInsured.setZipcode(GetTextFromNode(adrEle, "ZipCode"));
		                	myInsured.setAddress1(GetTextFromNode(adrEle, "Line1"));
		                	myInsured.setAddress2(GetTextFromNode(adrEle, "Line2"));
		                }			
						
						/***** PHONE NUMBERS / TYPES  ******************************** /PolicyHolderDetails/PhoneNumbers/PhoneNumber/ */
		                NodeList pho = eleNode.getElementsByTagName("PhoneNumbers");
						// Phone and phone type are overwritten for every PhoneNumber, so the last
						// number across all PhoneNumbers groups is the one displayed and dialed.
						for(int j = 0; j < pho.getLength(); j++)
		                {
							Element phoneEle = (Element) pho.item(j);
		                	NodeList phones = phoneEle.getElementsByTagName("PhoneNumber");

		                	//* Iterate through phone types
		                	for(int k = 0; k < phones.getLength(); k++)
		                	{
		                        Element phoneNo = (Element) phones.item(k);
		                        
		                        myInsured.setPhone(GetTextFromNode(phoneNo, "Number"));
		                        myInsured.setPhoneType(GetTextFromNode(phoneNo, "TypeDesc"));
		                        
		                        String personsPhoneNumber = GetTextFromNode(phoneNo, "Number");
		                        String personsPhoneTypeAbbreviation = GetTextFromNode(phoneNo, "TypeAbbrev");
		                        String phoneTypeCode = GetTextFromNode(phoneNo, "TypeCode");
		                        String personsPhoneType = GetTextFromNode(phoneNo, "TypeDesc");
		                        		                        
		                	} // for
		                 } // for
						
		                /***** RID *************************************************************************************************/
		                myInsured.setRid(Integer.parseInt(GetTextFromNode(eleNode, "RID")));
		                
		                String insuredRid2 = GetTextFromNode(eleNode, "RID");
		                
						/***** AGENCIES *************************************************** /PolicyHolderDetails/Policies/Policy/Agencies/Agency/ */
		                NodeList ag = eleNode.getElementsByTagName("Agency");
		                for(int k=0;k<ag.getLength();k++)
		                {
		                	Element agencyEle = (Element) ag.item(k);

		                	String agenceyAddress1 = GetTextFromNode(agencyEle, "Address1");
		                	String agencyAddress2 = GetTextFromNode(agencyEle, "Address2");
		                	String agencyName = GetTextFromNode(agencyEle, "AgencyName");
		                	String agencyCity = GetTextFromNode(agencyEle, "City");
		                	String agencyEmail = GetTextFromNode(agencyEle, "Email");
		                	String agencyEmailType = GetTextFromNode(agencyEle, "EmailType");
		                	String agencyEmailTypeAbbreviation = GetTextFromNode(agencyEle, "EmailTypeAbbreviation");
		                	String agencyEmailTypeCode = GetTextFromNode(agencyEle, "EmailTypeCode");
		                	String agencyPhoneNumber = GetTextFromNode(agencyEle, "Phone1");
		                	String agencyRid = GetTextFromNode(agencyEle, "RID");
		                	String agencyState = GetTextFromNode(agencyEle, "State");
		                	String agencyZip = GetTextFromNode(agencyEle, "Zip");

		                } //* No need to new an agency object here, but pull the information out
		                
						/***** POLICIES ****************************************************** /PolicyHolderDetails/Policies/Policy/ */
		                NodeList pol = eleNode.getElementsByTagName("Policies");
		                // Policies are collected from every Policies group of this holder, in
		                // document order.
		                for(int k=0;k<pol.getLength();k++)
		                {
		                	Element myPolicy = (Element)pol.item(k);
		                	NodeList pol2 = myPolicy.getElementsByTagName("Policy");
		                	
		                	/***** POLICIES ********************************************** /PolicyHolderDetails/Policies/Policy/ */
		                	for(int l = 0; l < pol2.getLength(); l++)
		                    {
		                    	Element pElement = (Element) pol2.item(l);

		                    	/***** AGENT RID **********************************************************************************/
		                    	String agentRid = GetTextFromNode(pElement, "AgentRID");
		                    	
		                    	
		                    	ArrayList <Claim> claims = new ArrayList <Claim> ();
		                    	/***** CLAIMS ************************************************ /PolicyHolderDetails/Policies/Policy/Claims/Claim/ */
		                    	NodeList cl = pElement.getElementsByTagName("Claims");
		                    	for(int m = 0; m < cl.getLength(); m++)
		                        {
		                    		Element myClaim = (Element) cl.item(m);
		                    		NodeList cl2 = myClaim.getElementsByTagName("Claim");
		                    		
		                    		for(int n = 0; n < cl2.getLength(); n++)
		                            {
		                    			// One Claim per Claim element; its adjuster and detail
		                    			// list are filled before it is added to claims.
		                    			Claim myC = new Claim();
		                    			
		                    			Element myClaim2 = (Element)cl2.item(n);
		                    			
		                    			/***** ADJUSTER *********************************** /PolicyHolderDetails/Policies/Policy/Claims/Claim/Adjuster/ */
		                    			NodeList adj = myClaim2.getElementsByTagName("Adjuster");
		                    			// If a claim lists several Adjuster elements, setAdjuster
		                    			// keeps only the last.
		                    			for(int o = 0; o < adj.getLength(); o++)
		                                {
		                    				Adjuster myAdj = new Adjuster();
		                    				Element adjusterEle = (Element)adj.item(o);
		                    				
		                    				myAdj.setEmail(GetTextFromNode(adjusterEle, "Email"));
		                    				myAdj.setName(GetTextFromNode(adjusterEle, "Name"));
		                    				myAdj.setPhone(GetTextFromNode(adjusterEle, "Phone"));
		                    				myAdj.setRid(GetTextFromNode(adjusterEle, "RID"));
		                    				
		                    				myC.setAdjuster(myAdj);
		                                }

		                    			// Details from every ClaimDetails group under this claim
		                    			// are gathered into one list.
		                    			ArrayList <ClaimDetail> myCDs = new ArrayList <ClaimDetail>();
		                    			NodeList cd = myClaim2.getElementsByTagName("ClaimDetails");
		                				for(int p = 0; p < cd.getLength(); p++)
		                                {
		                					Element cdEle = (Element)cd.item(p);
		                					NodeList cd2 = cdEle.getElementsByTagName("ClaimDetail");
		                	                for(int q = 0; q < cd2.getLength(); q++)
		                	                {
		                	                	ClaimDetail myCD = new ClaimDetail();
		                	                	
		                	                	Element cdEle2 = (Element)cd2.item(q);
		                	                	
		                	                	myCD.setCountyName(GetTextFromNode(cdEle2, "CountyName"));
		                	                	myCD.setCoverageLevel(GetTextFromNode(cdEle2, "CoverageLevel"));
		                	                	myCD.setCropName(GetTextFromNode(cdEle2, "CropName"));
		                	                	myCD.setPlanAbbreviation(GetTextFromNode(cdEle2, "PlanAbbreviation"));
		                	                	myCD.setPolicyRID(GetTextFromNode(cdEle2, "PolicyRID"));
		                	                	myCD.setRID(GetTextFromNode(cdEle2, "RID"));
		                	                	myCD.setStateAbbreviation(GetTextFromNode(cdEle2, "StateAbbreviation"));
		                	                	
		                	                	myCDs.add(myCD);
		                	                }
		                                }
		                				
		                				myC.setClaimDetails(myCDs);
		                				myC.setClaimNumber(GetTextFromNode(myClaim2, "ClaimNumber"));
		                				myC.setClaimNumberFormatted(GetTextFromNode(myClaim2, "ClaimNumberFmt"));
		                				myC.setClaimType(GetTextFromNode(myClaim2, "ClaimType"));
		                				myC.setIdPolicyRID(GetTextFromNode(myClaim2, "IDPolicyRID"));
		                				myC.setLSAdjusterRID(GetTextFromNode(myClaim2, "LSAdjusterRID"));
		                				myC.setLSClaimRID(GetTextFromNode(myClaim2, "LSClaimRID"));
		                				myC.setDateOpened(GetTextFromNode(myClaim2, "Open"));
		                				
		                				String claimPolicyNumber = GetTextFromNode(myClaim2, "PolicyNumber");
		                				String claimReinYear = GetTextFromNode(myClaim2, "ReinYear");
		                				String claimStatus = GetTextFromNode(myClaim2, "Status");
		                				
		                				
		                				claims.add(myC);
		                            }
		                        }

		                    	String insuredRid3 = GetTextFromNode(pElement, "IDInsuredRID");
		                    	String insuredName = GetTextFromNode(pElement, "InsuredName");

		                    	/***** CROPS ********************************* /PolicyHolderDetails/Policies/Policy/PolicyCrops/PolicyCrop/ */
		                    	NodeList polCrop = pElement.getElementsByTagName("PolicyCrops");
		                    	for(int r = 0; r < polCrop.getLength(); r++)
		                        {
		                    		Element polCrop2 = (Element) polCrop.item(r);
		                    		NodeList polCrop3 = polCrop2.getElementsByTagName("PolicyCrop");
		                    		for(int s = 0; s < polCrop3.getLength(); s++)
		                            {
		                    			Element pElement2 = (Element) polCrop3.item(s);
		                    			
		                    			String countyName = GetTextFromNode(pElement2, "CountyName");
		                    			String coverageLevel = GetTextFromNode(pElement2, "CoverageLevel");
		                    			String cropName = GetTextFromNode(pElement2, "CropName");
		                    			String planAbbreviation = GetTextFromNode(pElement2, "PlanAbbreviation");
		                    			String policyRid = GetTextFromNode(pElement2, "PolicyRID");
		                    			String rid = GetTextFromNode(pElement2, "RID");
		                    			String stateAbbreviation = GetTextFromNode(pElement2, "StateAbbreviation");
		                    			String status = GetTextFromNode(pElement2, "Status");
		                    			
		                            }
		                        }
		                    	
		                    	String policyNumber = GetTextFromNode(pElement, "PolicyNum");
		                    	
		                    	// Only the formatted policy number is stored on each Policy; that
		                    	// is the text each list row shows and sends on as policyNumber.
		                    	Policy policy = new Policy();
		                    	policy.setFormattedPolicyNumber(GetTextFromNode(pElement, "PolicyNumFmt"));
		                    	myPolicies.add(policy);
		                    	
		                    	String policyType = GetTextFromNode(pElement, "PolicyType");
		                    	String policyRid = GetTextFromNode(pElement, "RID");
		                    	String reinYear = GetTextFromNode(pElement, "ReinYear");
		                    	String policyState = GetTextFromNode(pElement, "State");
		                    	
		                    }
		                	

		                }
		        
					}
			
			} // try
			catch (IOException e)
			{
				// Each checked failure is logged with its stack trace and leaves myInsured and
				// myPolicies holding whatever was read before it.
				Log.e ("GETCONTACTS", "IOException", e );
			}
			catch (ParserConfigurationException e)
			{
				Log.e ("GETCONTACTS", "IOException", e );
			}
			catch (SAXException e)
			{
				Log.e ("GETCONTACTS", "IOException", e );
			}
			catch(InterruptedException e)
			{
				// An interrupt is logged at debug level only; Thread.interrupted has already
				// cleared the flag.
				Log.d("GETCONTACTS", "InterruptedException", e );
			}
		}// try
		catch(Throwable t)
		{
			try
			{
				// Rethrowing t lets the catch below log any Exception by its message alone, and
				// String.valueOf turns a null message into the text null; a Throwable that is not
				// an Exception is not caught there and leaves the method.
				throw t;
			}
			catch(Exception e)
			{
				Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
			}
		}
		
		
		Log.i("AMOUNT OF POLICIES TO DISPLAY", String.valueOf(myPolicies.size()));
		
		// One more Policy numbered TEST is appended after every fetch, whether it succeeded or
		// failed, so the list always shows at least this row; clicking it sends TEST as
		// policyNumber.
		Policy policy2 = new Policy();
		policy2.setFormattedPolicyNumber("TEST");
		myPolicies.add(policy2);
		
		Log.i("AMOUNT OF POLICIES TO DISPLAY", String.valueOf(myPolicies.size()));
		
		
	}
	
	/**
	 * Returns the value of the first child node of the first element named tag anywhere below
	 * eleNode, or "" if no such element exists or it has no child nodes, in which case the
	 * exception from reading the missing child is caught and logged. The search covers all
	 * descendants in document order, so a tag such as RID that also occurs inside an earlier
	 * nested element can be matched there before the direct child.
	 */
	private String GetTextFromNode(Element eleNode, String tag)
	{
		//* n is the text of the first element with the given tag
		String n = "";
		try
		{
			NodeList nlName = eleNode.getElementsByTagName(tag);
			if ((nlName != null) && (nlName.getLength() > 0))
			{	
				Element eleName=(Element) nlName.item(0);
				n=eleName.getChildNodes().item(0).getNodeValue();
			}
		}
		catch(Exception ex)
		{
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}
		
		Log.i(tag, n);
		return n;
	}

	/**
	 * Must run after GetClientData and before PopulateViews. The TextViews have to be found before
	 * text is set, and attaching pAdapter here shows the policies already in myPolicies without
	 * any change notification; onCreate sets the phone and email listeners only after this, since
	 * those fields are null until then.
	 */
	private void AssignViews()
    {
		tv_clientHeader = (TextView)findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1 = (TextView)findViewById(R.id.labelAddress1);
		tv_clientAddress2 = (TextView)findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber = (TextView)findViewById(R.id.labelPhone);
		tv_clientEmailAddress = (TextView)findViewById(R.id.labelEmail);
		
		//* Clients' policies
		policyListView = (ListView)findViewById(R.id.policylist);
		policyListView.setAdapter(pAdapter);
    }
    
    private void PopulateViews()
    {
    	tv_clientHeader.setText(myInsured.getName());
		tv_clientAddress1.setText(myInsured.getAddress1());
		// Joins the parts as city, state and zip; for example Springfield, IL and 62701 give
		// Springfield, IL 62701.
		tv_clientAddress2.setText(myInsured.getCity() + ", " + myInsured.getState() + " " + myInsured.getZipcode());
		tv_clientPhoneNumber.setText(myInsured.getPhone());
		tv_clientEmailAddress.setText(myInsured.getEmail());
    }
	
	
	/**
	 * Lists each Policy by its formatted number. getView and onClick call the outer activity's
	 * getSystemService and startActivity, since ArrayAdapter has neither.
	 */
	private class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener
	{
		/**
		 * The same list passed to the superclass, which is the activity's myPolicies; getView
		 * reads its rows from it directly.
		 */
		private ArrayList<Policy> items;
		
		/**
		 * Set once from the activity in onCreate and sent with every row click.
		 */
		public String rid;
		public String name;
		
		public PolicyAdapter(Context context, int textViewResourceId, ArrayList<Policy> items) 
		{
			super(context, textViewResourceId, items);
			this.items = items;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) 
		{
            View v = convertView;
            
            // convertView is a recycled row when the list has one; a new polrow is inflated only
            // when it is null.
            if (v == null) 
            {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.polrow, null);
            }
            
            Policy p = items.get(position);
            if (p != null) 
            {
                    TextView tt = (TextView) v.findViewById(R.id.maintext);
                    
                    // The listener is set on every bind, so recycled rows keep this adapter as
                    // their click handler.
                    tt.setOnClickListener(this);
                    tt.setText(p.getFormattedPolicyNumber());
            }
            return v;
		}
		
		public void onClick(View v)
		{
	    	// Only a row's policy number TextView starts navigation, and the number sent comes
	    	// from the row's shown text, not from the Policy object.
	    	if (v.getId() == R.id.maintext)
	    	{
	    		//* Get text view from contact name
	    		TextView tt = (TextView)v;
	    		
	    		// The intent is built with the application context but started through the
	    		// activity's startActivity.
	    		Intent intentPD = new Intent(AgentClientDetailView.this.getApplicationContext(), PolicyDetail.class);
	    		
	    		//* Pass in the rid and the name
	    		intentPD.putExtra("rid", rid);
	    		intentPD.putExtra("name", name);
	    		// getText returns a CharSequence, so this uses the CharSequence overload of
	    		// putExtra.
	    		intentPD.putExtra("policyNumber", tt.getText());
	    		
	    		
	    		startActivity(intentPD);
	    	}
		}
	}



	
	
}
