/*
 * Shows one insured client's contact details and policy list, loaded from a web service when the
 * screen opens. onCreate runs the steps in a fixed order: it reads the rep login from the local
 * settings table, takes rid, agencyUsername and year from the launching Intent's extras, and
 * fetches and parses an XML reply into myInsured and myPolicies. Only then does it bind the
 * widgets, the PolicyAdapter and the click handlers. Taps on phone labels open the dialer, a tap
 * on the email label opens a mailto link, the image buttons open other screens, and a policy row
 * opens AgentPolicyDetail with the same rid, agencyUsername and year.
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

/**
 * The activity is its own click listener for the contact labels and the four image buttons;
 * onClick tells them apart by view id.
 */
public class ClientDetailsView2 extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener 
{
	String name;
	/**
	 * rid, year and agencyUsername are set by HarvestBundleData and become "" rather than null
	 * when an extra is missing, so the URLEncoder calls in GetClientData always get a value.
	 */
	String rid;
	String year;
	String agencyUsername;
	
	TextView tv_clientHeader;
	TextView tv_clientName;
	TextView tv_clientAddress1;
	TextView tv_clientAddress2;
	TextView tv_clientPhoneNumber1;
	TextView tv_clientPhoneNumber2;
	TextView tv_clientPhoneNumber3;
	TextView tv_clientEmailAddress;
	
	ListView policyListView;
	/**
	 * Both hold the values of the last row of table_mrep_settings, or "" when the table is empty.
	 */
	String mrepUsername;
	String mrepPassword;
	String insuredRid;
	/**
	 * GetClientData fills this in place; if the reply has several PolicyHolderDetails elements,
	 * later ones overwrite the values of earlier ones.
	 */
	Insured myInsured = new Insured();
	/**
	 * This is the same list object the PolicyAdapter is built with, so the rows show exactly what
	 * GetClientData appended, in document order.
	 */
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	
	PolicyAdapter pAdapter;
	
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor mrepCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
        // set up View widgets
        setContentView(R.layout.clientdetails);
        // SetUpDatabaseAccess must come first because GetMrepDetails reads mrepCursor. Both must
        // run before GetClientData, which puts the credentials into the request URL.
        SetUpDatabaseAccess();
        GetMrepDetails();
        HarvestBundleData(getIntent().getExtras());
        
        // get client data 
        GetClientData();
        
        // AssignViews must run before the adapter is attached and before PopulateViews, because
        // policyListView and the TextView fields stay null until then.
        AssignViews();
        
        pAdapter = new PolicyAdapter(this, R.layout.polrow, myPolicies);
        // These copies let each policy row pass the same query values on to AgentPolicyDetail when
        // it is tapped.
        pAdapter.rid = rid;
        pAdapter.agencyUsername = agencyUsername;
        pAdapter.year = year;
        policyListView.setAdapter(pAdapter);
        
        PopulateViews();
        
        // Labels that PopulateViews hides with GONE cannot be tapped, so onClick only sees phone
        // labels that have a number.
        tv_clientPhoneNumber1.setOnClickListener(this);
        tv_clientPhoneNumber2.setOnClickListener(this);
        tv_clientPhoneNumber3.setOnClickListener(this);
        tv_clientEmailAddress.setOnClickListener(this);
        
        ImageOnlyButton b = (ImageOnlyButton)findViewById(R.id.armtech_button);
        b.setOnClickListener(this);
        
        b = (ImageOnlyButton)findViewById(R.id.policybook_button);
        b.setOnClickListener(this);
        
        b = (ImageOnlyButton)findViewById(R.id.gears_button);
        b.setOnClickListener(this);
        
        b = (ImageOnlyButton)findViewById(R.id.products_button);
        b.setOnClickListener(this);
	}
	
	private void SetUpDatabaseAccess()
	{
		// getWritableDatabase opens the settings database, creating or upgrading it through the
		// helper if needed.
		mDatabase = new SettingsDatabaseHelper(this.getApplicationContext());
		db = mDatabase.getWritableDatabase();
		
		// set up cursor for use later
		mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
		// Ties the cursor to the activity lifecycle, so the activity deactivates and closes it
		// instead of this class doing so.
		startManagingCursor(mrepCursor);
	}
	
	private void GetMrepDetails()
	{
		// On an empty cursor, moveToFirst returns false and isAfterLast is already true, so the
		// loop below never runs and both strings stay "".
		mrepCursor.moveToFirst();
		
		Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
		mrepPassword = "";
		mrepUsername = "";
		// Each row overwrites the previous values. With two rows, for example, the second row's
		// username and password are the ones used.
		while (!mrepCursor.isAfterLast())
		{
			Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
			mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
			mrepCursor.moveToNext();
		}
		Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");
	}

	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.armtech_button:
			{
				Intent intent = new Intent(this, ArmtechAdvantage.class);
				startActivity(intent);
				break;
			}
			case R.id.policybook_button:
			{
				Intent intent = new Intent(this, PolicyView.class);
				startActivity(intent);
				break;
			}
			case R.id.gears_button:
			{
				Intent intent = new Intent(this, Settings.class);
				startActivity(intent);
				break;
			}
			case R.id.products_button:
			{
				Intent intent = new Intent(this, Products.class);
				startActivity(intent);
				break;
			}
			case R.id.labelPhone1:
			case R.id.labelPhone2:
			case R.id.labelPhone3:
			{
				TextView v0 = (TextView)v;
				// Every non-digit is removed, including the type abbreviation and tab that
				// PopulateViews puts before the number. For example, "H\t(555) 123-4567" becomes
				// "tel:5551234567". ACTION_DIAL only opens the dialer with the number filled in;
				// it does not place the call.
				Uri number = Uri.parse("tel:" + v0.getText().toString().replaceAll("[^\\d]",""));
				Intent dial = new Intent(Intent.ACTION_DIAL, number);
				startActivity(dial);
				break;
			}
			case R.id.labelEmail:
			{
				TextView v0 = (TextView)v;
		        Intent intent = new Intent(Intent.ACTION_VIEW);
		        // The label text is used as the address unchanged, so it holds exactly what the
		        // reply's email Address tag contained.
		        Uri uri = Uri.parse("mailto:" + v0.getText().toString());
		        intent.setData(Uri.parse(uri.toString()));
		        startActivity(intent);
				break;
			}
		}
	}
	
    /**
     * Each of the three extras is replaced by "" when absent, so later string concatenation and
     * encoding never see null.
     */
    private void HarvestBundleData(Bundle extras)
    {
    	String s_rid = extras.getString("rid");
    	String s_username = extras.getString("agencyUsername");
    	String s_year = extras.getString("year");
    	
    	
    	if(s_rid != null)
    	{
    		rid = s_rid;
    	}
    	else
    	{
    		rid = "";
    	}
    	
    	if(s_year != null)
    	{
    		year = s_year;
    	}
    	else
    	{
    		year = "";
    	}
    	
    	if(s_username != null)
    	{
    		agencyUsername = s_username;
    	}
    	else
    	{
    		agencyUsername = "";
    	}	
    }
    
    private void GetClientData()
    {
        try
        {
	        // Thread.interrupted also clears the interrupt flag. If the flag was set, the
	        // InterruptedException handler logs at debug level and nothing is loaded.
	        if (Thread.interrupted())	// Respond to cancellation
	           throw new InterruptedException();	        
	        else
	        {
	        	// Each value goes through the one-argument URLEncoder.encode, which uses the
	        	// platform default charset, so characters such as spaces or '&' in a value cannot
	        	// break the query string.
	        	String xmlUrl = "https://mobile.agency-portal.example/Services/Marketing.svc/GetInsuredDetail?username=" + URLEncoder.encode(this.mrepUsername) + "&password=" + URLEncoder.encode(this.mrepPassword) + "&agencyUserName=" + URLEncoder.encode(this.agencyUsername) + "&insuredRID=" + URLEncoder.encode(this.rid) + "&reinYear=" + URLEncoder.encode(this.year);
	        	// the password is masked in the logged URL
	        	Log.i("Client Details URL", "https://mobile.agency-portal.example/Services/Marketing.svc/GetInsuredDetail?username=" + this.mrepUsername + "&password=****&agencyUserName=" + this.agencyUsername + "&insuredRID=" + this.rid + "&reinYear=" + this.year);
	        	URL url = new URL(xmlUrl);
	            // openConnection does not contact the server yet; the request is actually sent
	            // when getInputStream is called during parsing below.
	            URLConnection connection = url.openConnection();
	
	            if (Thread.interrupted())	// Respond to cancellation
	    	        throw new InterruptedException();
	            
	            // Use Java XML Libraries to parse returned result	       
	            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
	            Document doc = builder.parse(connection.getInputStream());
	            // normalize merges adjacent text nodes, so the first-child read in GetTextFromNode
	            // returns a whole value rather than a fragment.
	            doc.getDocumentElement().normalize();
	
	            // to get a list of all insured
	            NodeList insuredList = doc.getElementsByTagName("PolicyHolderDetails");
		     
		        // Each pass writes into the single myInsured, so the last holder's values win,
		        // while policies from every holder are appended to myPolicies.
		        for (int i = 0; i < insuredList.getLength(); i++)			// this should lead to just one pass
		        {
		        	Element contactElement = (Element) insuredList.item(i);
		        	// get the email address
		        	NodeList emailAddresses = contactElement.getElementsByTagName("EmailAddress");
		        	
		        	Log.e("EMAIL ADDRESSES FOUND: ", String.valueOf(emailAddresses.getLength()));
		        	
		        	// If there is no EmailAddress element, item(0) is null; GetTextFromNode then
		        	// catches the resulting NullPointerException and the email becomes "".
		        	Element emailElement = (Element)emailAddresses.item(0);
		        	this.myInsured.setEmail(this.GetTextFromNode(emailElement, "Address"));
		        	
		        	// getElementsByTagName searches all descendants, not only direct children, so
		        	// the first FormattedName in document order under this holder is taken.
		        	this.myInsured.setName(this.GetTextFromNode(contactElement, "FormattedName"));
		        	
		        	// get the mailing address
		        	NodeList mailingAddresses = contactElement.getElementsByTagName("MailingAddress");
		        	Element mailingAddressElement = (Element) mailingAddresses.item(0);
		        	
		        	this.myInsured.setCity(GetTextFromNode(mailingAddressElement, "City"));
		        	this.myInsured.setState(GetTextFromNode(mailingAddressElement, "StateAbbr"));
		        	this.myInsured.setZipcode(GetTextFromNode(mailingAddressElement, "ZipCode"));
		        	this.myInsured.setAddress1(GetTextFromNode(mailingAddressElement, "Line1"));
		        	this.myInsured.setAddress2(GetTextFromNode(mailingAddressElement, "Line2"));
		        	
		        	// get phone numbers
		        	NodeList phoneNumbersList = contactElement.getElementsByTagName("PhoneNumbers");	// outer tag
		        	// k restarts at 0 for every PhoneNumbers group, so a second group's first
		        	// number overwrites phone1. Only indexes 0 to 2 are stored, and any fourth or
		        	// later number is skipped by the switch.
		        	for (int j = 0; j < phoneNumbersList.getLength(); j++)
		        	{
		        		Element phoneNumbers = (Element) phoneNumbersList.item(j);
		        		NodeList phoneNumberList = phoneNumbers.getElementsByTagName("PhoneNumber");	// inner tag
		        		for (int k = 0; k < phoneNumberList.getLength(); k++)
		        		{
		        			Element phoneNumber = (Element) phoneNumberList.item(k);
		        			
		        			switch(k)
		        			{
		        				case 0:
		        				{
				        			// The first number is stored twice, as the plain phone fields
				        			// and as phone1, but only the numbered getters are shown on
				        			// screen.
				        			this.myInsured.setPhone(this.GetTextFromNode(phoneNumber, "Number"));
				        			this.myInsured.setPhoneType(this.GetTextFromNode(phoneNumber, "TypeAbbrev"));
				        			this.myInsured.setPhone1(this.GetTextFromNode(phoneNumber, "Number"));
				        			this.myInsured.setPhoneType1(this.GetTextFromNode(phoneNumber, "TypeAbbrev"));
					        		break;
		        				}
		        				case 1:
		        				{
				        			this.myInsured.setPhone2(this.GetTextFromNode(phoneNumber, "Number"));
				        			this.myInsured.setPhoneType2(this.GetTextFromNode(phoneNumber, "TypeAbbrev"));
					        		break;	        					
		        				}
		        				case 2:
		        				{
				        			this.myInsured.setPhone3(this.GetTextFromNode(phoneNumber, "Number"));
				        			this.myInsured.setPhoneType3(this.GetTextFromNode(phoneNumber, "TypeAbbrev"));
					        		break;	        					
		        				}
		        			}
		        		}
		        	}
		        	
		        	// set rid into Insured data object
		        	myInsured.setRid(Integer.parseInt(GetTextFromNode(contactElement, "RID")));			// get rid for insured to send to Policy queries
		        	GetTextFromNode(contactElement, "RID");
		        	
		        	// Agency
		        	NodeList AgencyList = contactElement.getElementsByTagName("Agency");
		        	for (int a = 0; a < AgencyList.getLength(); a++)
		        	{
		        		Element AgencyElement = (Element) AgencyList.item(a);
		        		GetTextFromNode(AgencyElement, "Address1");
		        		GetTextFromNode(AgencyElement, "Address2");
		        		GetTextFromNode(AgencyElement, "AgencyName");
		        		GetTextFromNode(AgencyElement, "City");
		        		GetTextFromNode(AgencyElement, "Email");
		        		GetTextFromNode(AgencyElement, "EmailType");
		        		GetTextFromNode(AgencyElement, "EmailTypeAbbreviation");
		        		GetTextFromNode(AgencyElement, "EmailTypeCode");
		        		GetTextFromNode(AgencyElement, "Phone1");
		        		GetTextFromNode(AgencyElement, "RID");
		        		GetTextFromNode(AgencyElement, "State");
		        		GetTextFromNode(AgencyElement, "Zip");
		        	}
		        	
		        	// Policies
		        	NodeList polList = contactElement.getElementsByTagName("Policies");
		        	for (int b = 0; b < polList.getLength(); b++)
		        	{
		        		Element polListElement = (Element) polList.item(b);
		        		new Policy();
		        		
		        		NodeList policyList = polListElement.getElementsByTagName("Policy");
		        		
		        		for (int c = 0; c < policyList.getLength(); c++)
		        		{
		        			Element policyElement = (Element) policyList.item(c);
		        			
		        			GetTextFromNode(policyElement, "AgentRID");
		        			ArrayList<Claim> claims = new ArrayList<Claim>();
		        			 
		        			// Claims
		        			NodeList claimsList = policyElement.getElementsByTagName("Claims");
		        			for (int d = 0; d  < claimsList.getLength(); d++)
		        			{
		        				Element claimsElement = (Element) claimsList.item(d);
					        	NodeList claimList = claimsElement.getElementsByTagName("Claim");
			        			for (int e = 0; e < claimList.getLength(); e++)
			        			{
			        				// One Claim is built per Claim element found anywhere under
			        				// the current policy's Claims elements.
			        				Claim c1 = new Claim();
			        				Element claimElement = (Element) claimList.item(e);
			        				
			        				// adjuster
                                    NodeList adjusterNodeList = claimElement.getElementsByTagName("Adjuster");
                                    // setAdjuster is called once per Adjuster element, so when
                                    // there are several, the last one in document order is kept.
                                    for (int adjustNodeIndex = 0; adjustNodeIndex < adjusterNodeList.getLength(); adjustNodeIndex++)
                                    {
                                        Adjuster a1 = new Adjuster();
                                        Element adjusterElement = (Element) adjusterNodeList.item(adjustNodeIndex);
                                        a1.setEmail(GetTextFromNode(adjusterElement, "Email"));
                                        a1.setName(GetTextFromNode(adjusterElement, "Name"));
                                        a1.setPhone(GetTextFromNode(adjusterElement, "Phone"));
                                        a1.setRid(GetTextFromNode(adjusterElement, "RID"));
                        				c1.setAdjuster(a1);
                                    }
			        				
			        				ArrayList<ClaimDetail> claimDetails = new ArrayList<ClaimDetail>();
	 
				        			// Claim Details
				        			NodeList claimDetailList = claimElement.getElementsByTagName("ClaimDetails");
				        			// Each ClaimDetail element becomes one ClaimDetail object;
				        			// they are collected in this claim's own list and attached
				        			// through setClaimDetails after the loop.
				        			for (int clmDtl = 0; clmDtl  < claimDetailList.getLength(); clmDtl++)
				        			{
				        				Element claimDetailElement = (Element) claimDetailList.item(clmDtl);
				        				NodeList claimDetailChildList = claimDetailElement.getElementsByTagName("ClaimDetail");
				        				for (int clmChld = 0; clmChld < claimDetailChildList.getLength(); clmChld++)
				        				{
				        					ClaimDetail cd1 = new ClaimDetail();
			        						Element cdElement = (Element) claimDetailChildList.item(clmChld);
			        				        cd1.setCountyName(GetTextFromNode(cdElement, "CountyName"));
			        				        cd1.setCoverageLevel(GetTextFromNode(cdElement, "CoverageLevel"));
			        				        cd1.setCropName(GetTextFromNode(cdElement, "CropName"));
			        				        cd1.setPlanAbbreviation(GetTextFromNode(cdElement, "PlanAbbreviation"));
			        				        cd1.setPolicyRID(GetTextFromNode(cdElement, "PolicyRID"));
			        				        cd1.setRID(GetTextFromNode(cdElement, "RID"));
			        				        cd1.setStateAbbreviation(GetTextFromNode(cdElement, "StateAbbreviation"));
			        				        claimDetails.add(cd1);
				        				}			        				
				        			}
				        			c1.setClaimDetails(claimDetails);
				        			
		        					c1.setClaimNumber(GetTextFromNode(claimElement, "ClaimNumber"));
		        					c1.setClaimNumberFormatted(GetTextFromNode(claimElement, "ClaimNumberFmt"));
		        					c1.setClaimType(GetTextFromNode(claimElement, "ClaimType"));
		        					c1.setIdPolicyRID(GetTextFromNode(claimElement, "IDPolicyRID"));
		        					c1.setLSAdjusterRID(GetTextFromNode(claimElement, "LSAdjusterRID"));
		        					c1.setLSClaimRID(GetTextFromNode(claimElement, "LSClaimRID"));
		        					c1.setDateOpened(GetTextFromNode(claimElement, "Open"));
		        					GetTextFromNode(claimElement, "PolicyNumber");
		        					GetTextFromNode(claimElement, "ReinYear");
		        					GetTextFromNode(claimElement, "Status");
		        					claims.add(c1);
			        			}
		        			}
		        			
		        			// Other policy details
		        			GetTextFromNode(policyElement, "IDInsuredRID");
		        			GetTextFromNode(policyElement, "InsuredName");
		        			
		        			// Policy Crops
		        			NodeList policyCropList = policyElement.getElementsByTagName("PolicyCrops");
		        			for (int f = 0; f  < policyCropList.getLength(); f++)
		        			{
		        				Element policyCropElement = (Element) policyCropList.item(f);
			        			NodeList pc = policyCropElement.getElementsByTagName("PolicyCrop");
			        			for (int g = 0; g < pc.getLength(); g++)
			        			{
			        				Element pcElement = (Element) pc.item(g);
			        				GetTextFromNode(pcElement, "CountyName");
			        				GetTextFromNode(pcElement, "CoverageLevel");
			        				GetTextFromNode(pcElement, "CropName");
			        				GetTextFromNode(pcElement, "PlanAbbreviation");
			        				GetTextFromNode(pcElement, "PolicyRID");
			        				GetTextFromNode(pcElement, "RID");
			        				GetTextFromNode(pcElement, "StateAbbreviation");
			        				GetTextFromNode(pcElement, "Status");
			        			}
		        				
		        			}
		        			// end Policy Crops
		        			
		        			GetTextFromNode(policyElement, "PolicyNum");
		        			// Only the formatted policy number is set on the Policy added to
		        			// myPolicies, and it is the text each list row displays and later
		        			// sends as policyNumber.
		        			Policy pol2 = new Policy();
		        			String formattedPolicyNumber = GetTextFromNode(policyElement, "PolicyNumFmt");
		        			pol2.setFormattedPolicyNumber(formattedPolicyNumber);
		        			myPolicies.add(pol2);
		        			GetTextFromNode(policyElement, "PolicyType");
		        			
		        			GetTextFromNode(policyElement, "RID");
		        			GetTextFromNode(policyElement, "ReinYear");
		        			GetTextFromNode(policyElement, "State");
		        		}
		        		// end policy loop
		        	}
		        	// end policies
		        	
		        }
		        // end insured loop
	        }
        }
        catch(IOException e)
        {
        	// Each handler only logs, so the activity still shows whatever was parsed before the
        	// failure, possibly nothing.
        	Log.e("GETCONTACTS", "IOException", e);
        }
        catch(ParserConfigurationException e)
        {
        	Log.e("GETCONTACTS", "IOException", e);
        }
        catch(SAXException e)
        {
        	Log.e("GETCONTACTS", "IOException", e);
        }
        catch (InterruptedException e) 
  	    {
  		   Log.d("GETCONTACTS", "InterruptedException", e);
  	    }
        catch (Exception e) 
        {
            // String.valueOf turns a null exception message into the text "null" before it is
            // logged.
            Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
        }
    } 
    
    /**
     * Returns the node value of the first child of the first descendant named tag. For example,
     * <City>Ames</City> gives "Ames". A missing tag gives "", and an empty tag such as <City/>
     * makes item(0) null, which is caught, logged as empty, and also gives "". If the first child
     * is an element rather than text, its node value is null, so null is returned.
     */
    private String GetTextFromNode(Element e, String tag)
    {
        String text = "";
        
        try
        {
            NodeList nodes = e.getElementsByTagName(tag);
            if (nodes != null && nodes.getLength() > 0)
            {
                text = nodes.item(0).getChildNodes().item(0).getNodeValue();
            }
        }
        catch(Exception ex)
        {
        	Log.e("NODE EXCEPTION", tag + " is EMPTY");
        }
        
        Log.i(tag, text);
        return text;
    }
    
    private void AssignViews()
    {
    	// Must run after setContentView, because findViewById looks only in the inflated
    	// clientdetails layout.
    	tv_clientHeader = (TextView)findViewById(R.id.labelClientDetailsHeader);
    	tv_clientAddress1 = (TextView)findViewById(R.id.labelAddress1);
    	tv_clientAddress2 = (TextView)findViewById(R.id.labelAddress2);
    	tv_clientPhoneNumber1 = (TextView)findViewById(R.id.labelPhone1);
    	tv_clientPhoneNumber2 = (TextView)findViewById(R.id.labelPhone2);
    	tv_clientPhoneNumber3 = (TextView)findViewById(R.id.labelPhone3);
    	tv_clientEmailAddress = (TextView)findViewById(R.id.labelEmail);
    	
    	policyListView = (ListView)findViewById(R.id.policylist);
    }
    
    private void PopulateViews()
    {
    	tv_clientHeader.setText(myInsured.getName());
    	tv_clientAddress1.setText(myInsured.getAddress1());
    	// Joins city, state and zip into one line, for example "Springfield, IL 62701". Missing
    	// parts leave only the separators, such as ",  ".
    	tv_clientAddress2.setText(myInsured.getCity() + ", " + myInsured.getState() + " " + myInsured.getZipcode());
    	// The type and number are separated by a tab; onClick later strips everything but the
    	// digits to build the tel: URI.
    	tv_clientPhoneNumber1.setText(myInsured.getPhoneType1() + "\t" + myInsured.getPhone1());
    	tv_clientPhoneNumber2.setText(myInsured.getPhoneType2() + "\t" + myInsured.getPhone2());
    	tv_clientPhoneNumber3.setText(myInsured.getPhoneType3() + "\t" + myInsured.getPhone3());
    	
    	// A label is hidden only when its getter returns null. A PhoneNumber element without a
    	// Number tag stores "" instead, so its label stays visible.
    	if(myInsured.getPhone1() == null)
    	{
    		tv_clientPhoneNumber1.setVisibility(View.GONE);
    	}
    	if(myInsured.getPhone2() == null)
    	{
    		tv_clientPhoneNumber2.setVisibility(View.GONE);
    	}
    	if(myInsured.getPhone3() == null)
    	{
    		tv_clientPhoneNumber3.setVisibility(View.GONE);
    	}
    	
    	tv_clientEmailAddress.setText(myInsured.getEmail());
    }
    
    
    /**
     * A non-static inner class, so getSystemService, getApplicationContext and startActivity
     * inside it call the enclosing activity. onCreate must set rid, agencyUsername and year after
     * construction, or the detail screen receives nulls.
     */
    public class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener
    {
        private ArrayList<Policy> items;
        public String name;
        public String policyNumber;
        public String rid;
        public String year;
        public String agencyUsername;

        public PolicyAdapter(Context context, int textViewResourceId, ArrayList<Policy> items)
        {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
                View v = convertView;
                
                // Reuses convertView when the ListView recycles a row, and inflates polrow only
                // when no row is available.
                if(v == null) 
                {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.polrow, null);
                }
                Policy o = items.get(position);
                
                // For a null entry, the row is returned unchanged, so a recycled view keeps the
                // text of the policy it showed before.
                if (o != null)
                {
                    TextView policyNumberlabel = (TextView) v.findViewById(R.id.maintext);
                    // The adapter is set as the listener every time the row is bound; setting it
                    // again just replaces the same listener.
                    policyNumberlabel.setOnClickListener(this);
                    policyNumberlabel.setText(o.getFormattedPolicyNumber());
                }
                return v;
        }

		public void onClick(View v) 
		{
			if (v.getId() == R.id.maintext)
			{
				TextView tv = (TextView)v;
	            Intent intent = new Intent(getApplicationContext(), AgentPolicyDetail.class);
				intent.putExtra("rid", this.rid);
				// Passes the CharSequence from getText, which is the formatted policy number set
				// in getView.
				intent.putExtra("policyNumber", tv.getText());
				intent.putExtra("agencyUsername", this.agencyUsername);
				intent.putExtra("year", this.year);
				startActivity(intent);
			}
		}
    }

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) 
	{
	}

	public void onNothingSelected(AdapterView<?> parent) 
	{
	}

}
