/*
 * Shows one insured client's contact details and policy list, fetched as XML from a web service
 * while the activity is being created. onCreate runs a fixed sequence. It reads stored service
 * credentials from the settings database and takes rid, agencyUsername and year from the intent
 * extras. It then downloads and parses the insured detail document into myInsured and myPolicies.
 * Finally it binds the views, attaches a PolicyAdapter over myPolicies, and copies the insured
 * fields into text views. Tapping a policy row opens a policy detail screen carrying the same rid,
 * agency username and year. The phone and email labels launch dial and mail intents, and four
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

public class CSClientDetailsView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Created at field initialisation so that PopulateViews always has an object to read, even
	 * when GetClientData returns early and sets nothing.
	 */
	Insured myInsured=new Insured();
    SettingsDatabaseHelper mDatabase;
    SQLiteDatabase db;
    Cursor csCursor; 
    ListView policyListView;
    String year;
    String agencyUsername;
    String insuredRid;
    /**
     * This same list instance is handed to PolicyAdapter. GetClientData fills it before the
     * adapter is built, so the first layout already shows every parsed policy.
     */
    ArrayList<Policy> myPolicies=new ArrayList<Policy>();
	TextView tv_clientHeader;
	TextView tv_clientPhoneNumber;
	TextView tv_clientEmailAddress;
	TextView tv_clientAddress1;
	TextView tv_clientAddress2;

	String rid;
	String name;
	String csUsername;
	String csPassword;
    PolicyAdapter pAdapter;
	
    @Override
    protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.clientdetails);
		Bundle extras = getIntent().getExtras();
		SetUpDatabaseAccess();
		GetCSDetails();
		HarvestBundleData(extras);
		GetClientData();
		AssignViews();
		pAdapter=new PolicyAdapter(this,R.layout.polrow,myPolicies);
		// The inner adapter has its own rid, agencyUsername and year fields, and its click handler
		// reads those rather than the activity's. They must be copied here, after
		// HarvestBundleData, or the detail screen receives nulls.
		pAdapter.rid=rid;
		pAdapter.agencyUsername=agencyUsername;
		pAdapter.year=year;
	    policyListView.setAdapter(pAdapter);
		PopulateViews();
	    
		tv_clientPhoneNumber.setOnClickListener(this);
		tv_clientEmailAddress.setOnClickListener(this);
        ImageOnlyButton ab=(ImageOnlyButton)findViewById(R.id.armtech_button);
        ab.setOnClickListener(this);
        ImageOnlyButton fb=(ImageOnlyButton)findViewById(R.id.policybook_button);
        fb.setOnClickListener(this);
        ImageOnlyButton eb=(ImageOnlyButton)findViewById(R.id.gears_button);
        eb.setOnClickListener(this);
        // This local db shadows the SQLiteDatabase field only inside onCreate.
        ImageOnlyButton db=(ImageOnlyButton)findViewById(R.id.products_button);
        db.setOnClickListener(this);
    }
    
    /**
     * Opens the settings database for writing and queries every row and column of
     * table_cs_settings. startManagingCursor ties the cursor's lifecycle to this activity.
     */
    private void SetUpDatabaseAccess()
    {
        mDatabase=new SettingsDatabaseHelper(getApplicationContext());
        db=mDatabase.getWritableDatabase();
        csCursor = db.query("table_cs_settings", null, null, null, null, null, null);
        startManagingCursor(csCursor);
    }
    
    private void GetCSDetails()
    {
    	csCursor.moveToFirst();
    	Log.i("GETTING CS DETAILS","*** BEGIN GetCSDetails ***");
    	// Both values start as empty strings, so an empty settings table still leaves non-null
    	// values for the URL encoder.
    	csPassword="";
    	csUsername="";
    	// Every row overwrites the two fields, so with several rows the last row's credentials are
    	// used.
    	while (csCursor.isAfterLast() == false) {
    		Log.i("GETTING CS DETAILS","*** CURSOR CONTAINS RECORDS ***");
    		csUsername  = csCursor.getString(csCursor.getColumnIndex("cs_username"));
    		csPassword = csCursor.getString(csCursor.getColumnIndex("cs_password"));
       	 	csCursor.moveToNext();
    	}
    	Log.i("GETTING CS DETAILS","*** END GetCSDetails ***");    	
    }
	public void onItemSelected(AdapterView<?> parent, View v, int pos,long id) 
    {

    }
    public void onNothingSelected(AdapterView<?> arg0) 
    {

    }
	/**
	 * Renders each Policy as one polrow row showing its formatted policy number. Clicking that
	 * text opens CSAgentPolicyDetail.
	 */
	public class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener {
		public String name;
		public String policyNumber;
		public String rid;
		public String year;
		public String agencyUsername;
		private ArrayList<Policy> items;
		public PolicyAdapter(Context context, int textviewid, ArrayList<Policy> items) {
			super(context, textviewid, items);
			// Keeps the same list reference given to ArrayAdapter, so getView reads positions
			// directly from the activity's myPolicies.
			this.items = items;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
            // A recycled row is reused as is. A fresh polrow is inflated only when the list
            // supplies no convertView.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.polrow, null);
            }
            Policy pol = items.get(position);
            if (pol != null) {
            	TextView polLabel=(TextView)v.findViewById(R.id.maintext);
            	// The listener is attached on every bind, including for recycled rows. The handler
            	// then reads the policy number back from the label's own text.
            	polLabel.setOnClickListener(this);
            	polLabel.setText(pol.getFormattedPolicyNumber());
            }
            return v;
		}

		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.maintext:
				TextView tv=(TextView)v;
	            Intent intent = new Intent(getApplicationContext(), CSAgentPolicyDetail.class);
        		intent.putExtra("rid",rid);
        		// The extra is the displayed CharSequence, which is the formatted number from
        		// PolicyNumFmt and not the raw PolicyNum.
        		intent.putExtra("policyNumber",tv.getText());
        		intent.putExtra("agencyUsername",agencyUsername);
        		intent.putExtra("year",year);
            	startActivity(intent);				
				break;
			}
		}
		
	}
    @Override
	public void onClick(View v) {
		// Only the views registered in onCreate reach this dispatcher: the phone label, the email
		// label and four image buttons.
		switch(v.getId())
		{
		case(R.id.gears_button):
			Intent intent = new Intent(this, Settings.class);
			this.startActivity(intent);
			break;
		case(R.id.labelEmail):
			TextView emailaddress=(TextView)v;
			Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			// Prefixes the label text with mailto:, so text X becomes the URI mailto:X, which
			// ACTION_VIEW hands to a mail app.
			emailIntent.setData(Uri.parse(new StringBuilder("mailto:" + emailaddress.getText().toString()).toString()));
			startActivity(emailIntent);
			break;
		case(R.id.labelPhone):
			TextView tv=(TextView)v;
			// ACTION_DIAL opens the dialer with the number prefilled and does not place the call
			// itself.
			startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tv.getText().toString())));
			break;
		case(R.id.armtech_button):
			Intent myIntent = new Intent(this, ArmtechAdvantage.class);
			this.startActivity(myIntent);
			break;
	    case(R.id.policybook_button):
	        Intent a = new Intent(this, PolicyView.class);
	        this.startActivity(a);
			break;
	    case(R.id.products_button):
	    	Intent b = new Intent(this, Products.class);
	    	this.startActivity(b);
	    	break;
	    }
		
	}
	
	/**
	 * Turns each missing extra into an empty string, so later string concatenation and
	 * URLEncoder.encode never receive null.
	 */
	private void HarvestBundleData(Bundle extras) {
		String srid=extras.getString("rid");
		String sAgencyUsername=extras.getString("agencyUsername");
		String sYear=extras.getString("year");
		if(srid!=null)
			rid=srid;
		else
			rid="";
		if(sYear!=null)
			year=sYear;
		else
			year="";
		if(sAgencyUsername!=null)
			agencyUsername=sAgencyUsername;
		else
			agencyUsername="";		
	}
    /**
     * Performs a blocking HTTP request and a DOM parse, filling myInsured and appending to
     * myPolicies. Checked I/O and parser failures are logged and leave whatever was filled so far.
     * Runtime exceptions escaping the inner block are caught by the outer handler, rethrown into
     * its own catch, and only their message is logged. Errors still propagate.
     */
    private void GetClientData()
    {
    	try {
    		try
    		{
    			// Thread.interrupted() also clears the interrupt flag. An interrupt turns into an
    			// InterruptedException that is only logged at debug level.
    			if(Thread.interrupted())
    			{
    				throw new InterruptedException();
    			}
    			// The logged URL shows *** in place of the password, while the URL built on the
    			// next line carries the encoded password. Encoding turns a space into a plus sign,
    			// so rid "12 3" is sent as "12+3".
    			Log.i("Client Details URL","https://mobile.service.example/Services/ClaimSuper.svc/GetInsuredDetail?username="+URLEncoder.encode(csUsername)+"&password=***&insuredRID="+URLEncoder.encode(rid)+"&reinYear="+URLEncoder.encode(year));
    			URL url=new URL("https://mobile.service.example/Services/ClaimSuper.svc/GetInsuredDetail?username="+URLEncoder.encode(csUsername)+"&password="+URLEncoder.encode(csPassword)+"&insuredRID="+URLEncoder.encode(rid)+"&reinYear="+URLEncoder.encode(year));
    			URLConnection c = url.openConnection();
    			if(Thread.interrupted())
    			{
    				throw new InterruptedException();
    			}
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			// With expansion off, entity references stay as EntityReference nodes instead of
    			// being replaced by their text.
    			dbf.setExpandEntityReferences(false);
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			// getInputStream sends the request, and parse blocks until the whole response has
    			// been read.
    			Document doc = db.parse(c.getInputStream());
    			// Merges adjacent text nodes, so GetTextFromNode's first-child lookup sees an
    			// element's full text as one node.
    			doc.getDocumentElement().normalize();
    			NodeList nodeListPolicyHolder = doc.getElementsByTagName("PolicyHolder");
    			Element nodePolicyHolderTop;
    			// The insured setters overwrite on each pass. With several PolicyHolder,
    			// EmailAddress, MailingAddress or PhoneNumber elements, the last one wins, while
    			// policies accumulate across all holders.
    			for(int s = 0; s < nodeListPolicyHolder.getLength(); s++){
    				nodePolicyHolderTop = (Element)nodeListPolicyHolder.item(s);
        			// getElementsByTagName searches all descendants, not just direct children.
        			// Lookups on the holder, such as FormattedName, return the first matching tag
        			// in document order anywhere beneath it.
        			NodeList nodeListPolicyHolderEmails = nodePolicyHolderTop.getElementsByTagName("EmailAddress");
    				Element nodePolicyHolderEmail;
    				for(int j = 0;j < nodeListPolicyHolderEmails.getLength(); j++) {
        				nodePolicyHolderEmail=(Element) nodeListPolicyHolderEmails.item(j);
        				myInsured.setEmail(GetTextFromNode(nodePolicyHolderEmail,"Address"));
    				}
        			String name = GetTextFromNode(nodePolicyHolderTop,"FormattedName");
        			myInsured.setName(name);
    				NodeList nodeListPolicyHolderMailingAddresses = nodePolicyHolderTop.getElementsByTagName("MailingAddress");
    				Element nodePolicyHolderAddress;
    				for(int j = 0;j < nodeListPolicyHolderMailingAddresses.getLength(); j++) {
    					nodePolicyHolderAddress=(Element) nodeListPolicyHolderMailingAddresses.item(j);
	    				myInsured.setCity(GetTextFromNode(nodePolicyHolderAddress,"City"));
	    				myInsured.setState(GetTextFromNode(nodePolicyHolderAddress,"StateAbbr"));
	    				myInsured.setZipcode(GetTextFromNode(nodePolicyHolderAddress,"ZipCode"));
	    				myInsured.setAddress1(GetTextFromNode(nodePolicyHolderAddress,"Line1"));
	    				myInsured.setAddress2(GetTextFromNode(nodePolicyHolderAddress,"Line2"));
    				}
    				NodeList nodeListPhoneNumbers = nodePolicyHolderTop.getElementsByTagName("PhoneNumbers");
    				Element nodePhoneNumber;
    				for(int a = 0;a < nodeListPhoneNumbers.getLength(); a++)
    				{
    					nodePhoneNumber=(Element)nodeListPhoneNumbers.item(a);
        				NodeList phoneNumbers = nodePhoneNumber.getElementsByTagName("PhoneNumber");
        				for(int b = 0; b < phoneNumbers.getLength(); b++)
        				{
        					nodePhoneNumber=(Element)phoneNumbers.item(b);
        					// The phone and its TypeDesc are replaced on every PhoneNumber. The
        					// calls that follow discard their results, and their only effect is
        					// the log line each lookup writes.
        					myInsured.setPhone(GetTextFromNode(nodePhoneNumber,"Number"));
            				myInsured.setPhoneType(GetTextFromNode(nodePhoneNumber,"TypeDesc"));
        					GetTextFromNode(nodePhoneNumber,"Number");
        					GetTextFromNode(nodePhoneNumber,"TypeAbbrev");
        					GetTextFromNode(nodePhoneNumber,"TypeCode");
        					GetTextFromNode(nodePhoneNumber,"TypeDesc");
        				}
    				}
    				// Parses the first RID under the holder, in document order, so "4512" becomes
    				// 4512. A missing RID yields an empty string, and parseInt throws
    				// NumberFormatException. The outer handler then catches it and skips every
    				// remaining element, including this holder's policies.
    				int RID = Integer.parseInt(GetTextFromNode(nodePolicyHolderTop,"RID"));
    				myInsured.setRid(RID);
    				GetTextFromNode(nodePolicyHolderTop,"RID");
    				NodeList nodeListAgency = nodePolicyHolderTop.getElementsByTagName("Agency");
    				Element nodeLanterraAgency;
    				// Each lookup in this loop returns a value that is dropped, so the Agency
    				// block only produces log output.
    				for(int j = 0; j < nodeListAgency.getLength(); j++) {
    					nodeLanterraAgency=(Element)nodeListAgency.item(j);
    					GetTextFromNode(nodeLanterraAgency,"Address1");
    					GetTextFromNode(nodeLanterraAgency,"Address2");
    					GetTextFromNode(nodeLanterraAgency,"AgencyName");
    					GetTextFromNode(nodeLanterraAgency,"City");
    					GetTextFromNode(nodeLanterraAgency,"Email");
    					GetTextFromNode(nodeLanterraAgency,"EmailType");
						GetTextFromNode(nodeLanterraAgency,"EmailTypeAbbreviation");
						GetTextFromNode(nodeLanterraAgency,"EmailTypeCode");
						GetTextFromNode(nodeLanterraAgency,"Phone1");
						GetTextFromNode(nodeLanterraAgency,"RID");
						GetTextFromNode(nodeLanterraAgency,"State");
						GetTextFromNode(nodeLanterraAgency,"Zip");
    				}
        			NodeList nodeListPolicies = nodePolicyHolderTop.getElementsByTagName("Policies");
        			Element nodePolicies;
    				for(int j= 0;j < nodeListPolicies.getLength(); j++)
    				{
    					nodePolicies=(Element)nodeListPolicies.item(j);
    					Policy pol = new Policy();
    					NodeList policies2 = nodePolicies.getElementsByTagName("Policy");
    					// For each Policy element, its claims are parsed into a local list, and
    					// then a new Policy carrying just the formatted number is appended.
    					for(int k=0;k<policies2.getLength();k++)
    					{
    						Element nodePolicy2=(Element)policies2.item(k);
    						GetTextFromNode(nodePolicy2,"AgentRID");
    						ArrayList<Claim> claimsets=new ArrayList<Claim>();
	        				NodeList Claimsets= nodePolicy2.getElementsByTagName("Claims");
	        				for(int b=0;b<Claimsets.getLength();b++)
	        				{
	        					Element nodeClaims=(Element)Claimsets.item(b);
	        					NodeList Claims=nodeClaims.getElementsByTagName("Claim");
	        					for(int d=0;d<Claims.getLength();d++)
	        					{
	        						Claim claim=new Claim();    					
	        						Element nodeClaim=(Element)Claims.item(d);
	        		        		NodeList Adjusters=nodeClaim.getElementsByTagName("Adjuster");
	        		        		// Each Adjuster replaces the claim's adjuster, so only the
	        		        		// last one in document order is kept.
	        		        		for(int a=0;a<Adjusters.getLength();a++)
	        		        		{
	        		        			Adjuster adjuster=new Adjuster();
	        		        			Element nodeAdjuster=(Element)Adjusters.item(a);
	        		        			adjuster.setEmail(GetTextFromNode(nodeAdjuster,"Email"));
	        		        			adjuster.setName(GetTextFromNode(nodeAdjuster,"Name"));
	        		        			adjuster.setPhone(GetTextFromNode(nodeAdjuster,"Phone"));
	        		        			adjuster.setRid(GetTextFromNode(nodeAdjuster,"RID"));
	        		        			claim.setAdjuster(adjuster);
	        		        		}
	        		        		ArrayList<ClaimDetail> details=new ArrayList<ClaimDetail>();
	        		        		NodeList ClaimDetails=nodeClaim.getElementsByTagName("ClaimDetails");
	        		        		// Collects every ClaimDetail under every ClaimDetails element
	        		        		// of this claim, in document order.
	        		        		for(int a=0;a<ClaimDetails.getLength();a++)
	        		        		{
	        		        			Element nodeClaimDetails=(Element)ClaimDetails.item(a);
	        		        			NodeList ClaimDetail=nodeClaimDetails.getElementsByTagName("ClaimDetail");
	        		        			for(int e=0;e<ClaimDetail.getLength();e++)
	        		        			{
	        		        				ClaimDetail detail=new ClaimDetail();
	        		        				Element nodeClaimDetail=(Element)ClaimDetail.item(e);
	        		        				detail.setCountyName(GetTextFromNode(nodeClaimDetail,"CountyName"));
	        		        				detail.setCoverageLevel(GetTextFromNode(nodeClaimDetail,"CoverageLevel"));
	        		        				detail.setCropName(GetTextFromNode(nodeClaimDetail,"CropName"));
	        		        				detail.setPlanAbbreviation(GetTextFromNode(nodeClaimDetail,"PlanAbbreviation"));
	        		        				detail.setPolicyRID(GetTextFromNode(nodeClaimDetail,"PolicyRID"));
	        		        				detail.setRID(GetTextFromNode(nodeClaimDetail,"RID"));
	        		        				detail.setStateAbbreviation(GetTextFromNode(nodeClaimDetail,"StateAbbreviation"));
	        		        				details.add(detail);
	        		        			}
	        		        		}
	        		        		claim.setClaimDetails(details);
	        		        		claim.setClaimNumber(GetTextFromNode(nodeClaim,"ClaimNumber"));
	        		        		claim.setClaimNumberFormatted(GetTextFromNode(nodeClaim,"ClaimNumberFmt"));
	        		        		claim.setClaimType(GetTextFromNode(nodeClaim,"ClaimType"));
	        		        		claim.setIdPolicyRID(GetTextFromNode(nodeClaim,"IDPolicyRID"));
	        		        		claim.setLSAdjusterRID(GetTextFromNode(nodeClaim,"LSAdjusterRID"));
	        		        		claim.setLSClaimRID(GetTextFromNode(nodeClaim,"LSClaimRID"));
	        		        		claim.setDateOpened(GetTextFromNode(nodeClaim,"Open"));
	        		        		GetTextFromNode(nodeClaim,"PolicyNumber");
	        		        		GetTextFromNode(nodeClaim,"ReinYear");
	        		        		GetTextFromNode(nodeClaim,"Status");
	        		        		claimsets.add(claim);
	        					}
	        				}
	        			    GetTextFromNode(nodePolicy2,"IDInsuredRID");
	        			    GetTextFromNode(nodePolicy2,"InsuredName");
	        			    NodeList Crops2 = nodePolicy2.getElementsByTagName("PolicyCrops");
	        			    for(int j2=0; j2<Crops2.getLength();j2++)
	        			    {
	        			    	Element nodeCrops=(Element)Crops2.item(j2);
	        			    	NodeList Crops=nodeCrops.getElementsByTagName("PolicyCrop");
	        			    	Element nodeLanterraPolicyCrop;
	        			    	for(int j3=0;j3<Crops.getLength();j3++)    				    		    		
		        			    {
	        			    		nodeLanterraPolicyCrop=(Element)Crops.item(j3);
	        			    		GetTextFromNode(nodeLanterraPolicyCrop,"CountyName");
	        			    		GetTextFromNode(nodeLanterraPolicyCrop,"CoverageLevel");
	        			    		GetTextFromNode(nodeLanterraPolicyCrop,"CropName");
	        			    		GetTextFromNode(nodeLanterraPolicyCrop,"PlanAbbreviation");
			    	    			GetTextFromNode(nodeLanterraPolicyCrop,"PolicyRID");
			    	    			GetTextFromNode(nodeLanterraPolicyCrop,"RID");
	        			    		GetTextFromNode(nodeLanterraPolicyCrop,"StateAbbreviation");
	        			    		GetTextFromNode(nodeLanterraPolicyCrop,"Status");
		        			    }
							}
	        			    GetTextFromNode(nodePolicy2,"PolicyNum");
	    					// The appended Policy holds only PolicyNumFmt. Policies are added in
	    					// document order, which is the order the list rows appear.
	    					Policy policy=new Policy();
	        			    policy.setFormattedPolicyNumber(GetTextFromNode(nodePolicy2,"PolicyNumFmt"));
	    					myPolicies.add(policy);
	        			    GetTextFromNode(nodePolicy2,"PolicyType");
	        			    GetTextFromNode(nodePolicy2,"RID");
	    			    	GetTextFromNode(nodePolicy2,"ReinYear");
	        			    GetTextFromNode(nodePolicy2,"State");
    					}
    				}
    			}
    		}
        	catch(IOException e)
    		{
    			// All three checked failures are logged under the GETCONTACTS tag, and the insured
    			// and policy state is left as parsed so far.
    			Log.e("GETCONTACTS","IOException",e);
    		} catch (ParserConfigurationException e) {
    			Log.e("GETCONTACTS","IOException",e);
			} catch (SAXException e) {
    			Log.e("GETCONTACTS","IOException",e);
			} catch (InterruptedException e) {
				Log.d("GETCONTACTS","InterruptedException",e);
			}
    	}catch(Throwable th){
    		try
    		{
    			throw(th);
    		}catch(Exception e)
    		{
    			Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
    		}
    	}    			
    }
    /**
     * Returns the node value of the first child of the first descendant element named thisElement.
     * For example, <City>X</City> gives "X", and a missing tag gives "". An element with no
     * children makes item(0) null. The resulting exception is caught, logged as EMPTY, and "" is
     * returned.
     */
    private String GetTextFromNode(Element node,String thisElement)
    {
    	String returnValue="";
    	try
    	{
    		NodeList nl = node.getElementsByTagName(thisElement);
            if(nl != null && nl.getLength()>0)
            {
                Element el = (Element)nl.item(0);
                returnValue=el.getChildNodes().item(0).getNodeValue();
            }
    	}
    	catch(Exception e)
    	{
    		Log.e("NODE EXCEPTION",thisElement+" is EMPTY");
    	}
    	// Every lookup is logged, with the tag name as the log tag.
    	Log.i(thisElement,returnValue);
    	return returnValue;
    }

	/**
	 * Must run before setAdapter and PopulateViews in onCreate, since both use the views found
	 * here.
	 */
	private void AssignViews() {
		tv_clientHeader=(TextView) findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1=(TextView) findViewById(R.id.labelAddress1);
		tv_clientAddress2=(TextView) findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber=(TextView) findViewById(R.id.labelPhone);
		tv_clientEmailAddress=(TextView) findViewById(R.id.labelEmail);
		
		policyListView = (ListView)findViewById(R.id.policylist);
	}

	private void PopulateViews() {
		//header
		tv_clientHeader.setText(myInsured.getName());
		//addresses
		tv_clientAddress1.setText(myInsured.getAddress1());
		// Builds the second address line as city, comma, state and zip. For example, city X, state
		// Y and zip Z become "X, Y Z", and empty fields leave only ", " and the space.
		tv_clientAddress2.setText(myInsured.getCity() + ", " + myInsured.getState() + " " + myInsured.getZipcode());
		//phone
		tv_clientPhoneNumber.setText(myInsured.getPhone());
		//email
		tv_clientEmailAddress.setText(myInsured.getEmail());
	}	
}
