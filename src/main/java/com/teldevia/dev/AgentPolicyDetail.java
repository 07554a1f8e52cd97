/*
 * Shows one insured's policy detail. On creation it reads stored credentials from the settings
 * database and takes the insured and policy identifiers from the launching intent. It then
 * requests the insured's detail as XML from the GetInsuredDetail web service and parses it into an
 * Insured plus flat lists of policies, policy crops and claims. Credentials and extras must be
 * loaded before the request URL is built, and parsing finishes before the crop and claim lists are
 * handed to their adapters. Tapping a claim opens its detail screen, the new-claim button starts a
 * claim wizard, and four image buttons open other screens.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class AgentPolicyDetail extends Activity implements View.OnClickListener,AdapterView.OnItemSelectedListener {

	/**
	 * Set by HarvestBundleData from the launching intent; each one becomes "" when its extra is
	 * absent, so the URL building in GetClientData never meets null.
	 */
	String name, rid, agencyUsername, policynumber, year;
	
	SQLiteDatabase db;
	SettingsDatabaseHelper mDatabase;
	
	/**
	 * Filled by GetClientData; the crop and claim lists are the same objects later wrapped by the
	 * two adapters.
	 */
	Insured myInsured = new Insured();
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	ArrayList<PolicyCrop> myPolicyCrops = new ArrayList<PolicyCrop>();
	ArrayList<Claim> myPolicyClaims = new ArrayList<Claim>();
	
	/**
	 * Cursor over every row of table_mrep_settings; startManagingCursor ties its lifetime to this
	 * activity.
	 */
	Cursor mrepCursor;
	
	ListView policyCropListView, policyClaimListView;
	
	TextView tv_policyHeaderHeader;
	
	PolicyCropAdapter pCropAdapter;
	ClaimAdapter pClaimAdapter;
	
	/**
	 * Taken from the last settings row, sent with the detail request and forwarded to the claim
	 * wizard.
	 */
	String mrepUsername, mrepPassword;
	
	Button openNewClaim;
	
	/**
	 * Overwritten with the PolicyRID of each parsed policy crop, so it ends up holding the last
	 * one in document order, or null if no crop was parsed.
	 */
	String policyRid;
	String insuredRid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetail);
		
		// Credentials must be loaded first because GetClientData puts them into the request.
		SetUpDatabaseAccess();
		GetMrepDetails();
		
	
		// HarvestBundleData reads straight from the bundle, so the launching intent has to carry
		// extras.
		HarvestBundleData(getIntent().getExtras());
		
		// Runs the request and the whole parse inline, before any view is bound.
		GetClientData();
		
		AssignViews();
		
		openNewClaim.setOnClickListener(this);
		
		// The adapter wraps the list GetClientData just filled, so the parsed rows show without a
		// notifyDataSetChanged call.
		pCropAdapter = new PolicyCropAdapter(this,R.layout.tworow,myPolicyCrops);
		Log.i("CROPS TO DISPLAY", String.valueOf(myPolicyCrops.size()));
		policyCropListView.setAdapter(pCropAdapter);
		
		pClaimAdapter = new ClaimAdapter(this, R.layout.policyrow, myPolicyClaims);
		policyClaimListView.setAdapter(pClaimAdapter);
		
		// The claim adapter's click handler forwards these identifiers to ClaimDetailView, so they
		// are copied in after HarvestBundleData has set them.
		pClaimAdapter.name = this.name;
		pClaimAdapter.rid = this.rid;
		pClaimAdapter.policynumber = this.policynumber;
		pClaimAdapter.year = this.year;
		pClaimAdapter.agencyUsername = this.agencyUsername;
		
		PopulateViews();
		
		
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	/**
	 * Opens the settings database and queries all columns of all rows, with no filter or order,
	 * for GetMrepDetails to read.
	 */
	private void SetUpDatabaseAccess() {
		mDatabase = new SettingsDatabaseHelper(this.getApplicationContext());
		db = mDatabase.getWritableDatabase();
		mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
		startManagingCursor(mrepCursor);
	}
	
	/**
	 * Walks every row and keeps the values of the last one. With two rows, the second row's
	 * username and password win. With an empty table, both stay "".
	 */
	private void GetMrepDetails() {
		mrepCursor.moveToFirst();
		Log.i("GETTING MREP DETAILS","*** BEGIN GetMrepDetails ***");
		mrepUsername = "";
		mrepPassword = "";
		while(!mrepCursor.isAfterLast()) {
			Log.i("GETTING MREP DETAILS","*** CURSOR CONTAINS RECORDS ***");
			mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
			mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
			mrepCursor.moveToNext();
		}
		Log.i("GETTING MREP DETAILS","*** END GetMrepDetails ***");
	}

	/**
	 * Dispatches on the clicked view's id; an id not listed does nothing. Only the new-claim case
	 * passes data: the credentials and the policyRid found while parsing, with the password logged
	 * only as asterisks.
	 */
	public void onClick(View v) {
		Intent mrepIntent;
		switch(v.getId()) {
		case R.id.btn_NewClaim:
			mrepIntent = new Intent(this, ClaimWizard.class);
			mrepIntent.putExtra("username",this.mrepUsername);
			Log.e("BUNDLING username", this.mrepUsername);
			mrepIntent.putExtra("password",this.mrepPassword);
			Log.e("BUNDLING password", "***");
			mrepIntent.putExtra("policyRid",this.policyRid);
			Log.e("BUNDLING policyRid", String.valueOf(this.policyRid));
			startActivity(mrepIntent);
			break;
		case R.id.armtech_button:
			mrepIntent = new Intent(this, ArmtechAdvantage.class);
			startActivity(mrepIntent);
			break;
		case R.id.policybook_button:
			mrepIntent = new Intent(this, PolicyView.class);
			startActivity(mrepIntent);
			break;
		case R.id.gears_button:
			mrepIntent = new Intent(this, Settings.class);
			startActivity(mrepIntent);
			break;
		case R.id.products_button:
			mrepIntent = new Intent(this, Products.class);
			startActivity(mrepIntent);
			break;
		}
		
	}
	
	/**
	 * Copies five extras into fields, putting "" in place of any that are missing. The local
	 * aUsername receives the "rid" extra and aPassword receives the "name" extra.
	 */
	private void HarvestBundleData(Bundle theBundle) {
		String aUsername = theBundle.getString("rid");
		String aPassword = theBundle.getString("name");
		String aPolicyNumber = theBundle.getString("policyNumber");
		String aYear = theBundle.getString("year");
		String aAgencyUsername = theBundle.getString("agencyUsername");
		if(aAgencyUsername!=null) {
			agencyUsername = aAgencyUsername;
		}
		else {
			agencyUsername = "";
		}
		if(aUsername!=null) {
			rid = aUsername;
		}
		else {
			rid = "";
		}
		if(aPassword!=null) {
			name = aPassword;
		}
		else {
			name = "";
		}
		if(aPolicyNumber!=null) {
			policynumber = aPolicyNumber;
		}
		else {
			policynumber = "";
		}
		if(aYear!=null) {
			year = aYear;
		}
		else {
			year = "";
		}
	}
	
	/**
	 * Builds the request with each parameter URL-encoded, parses the reply with DOM and walks
	 * every PolicyHolderDetails element. Insured setters are called once per match, so the last
	 * EmailAddress, MailingAddress and PhoneNumber seen win. The GetTextFromNode calls whose
	 * results are dropped only produce log lines.
	 */
	private void GetClientData() {
		try {
			try {
				// Thread.interrupted clears the flag; the resulting InterruptedException is caught
				// below and logged at debug level.
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				// This logged form masks the password and is not URL-encoded, so it can differ
				// from the URL actually requested.
				Log.i("Client Details URL","https://mobile.insurer.example/Services/Marketing.svc/GetInsuredDetail?username="+this.mrepUsername+"&password=***&agencyUserName="+agencyUsername+"&insuredRID="+rid+"&reinYear="+year+"");
				URL someUrl = new URL("https://mobile.insurer.example/Services/Marketing.svc/GetInsuredDetail?username="+URLEncoder.encode(this.mrepUsername)+"&password="+URLEncoder.encode(this.mrepPassword)+"&agencyUserName="+URLEncoder.encode(agencyUsername)+"&insuredRID="+URLEncoder.encode(rid)+"&reinYear="+URLEncoder.encode(year)+"");
				URLConnection yc = someUrl.openConnection();
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			    DocumentBuilder db = dbf.newDocumentBuilder();
	        	// The connection is opened when its input stream is read, so network failures
	        	// surface here as IOException and are caught below.
	        	Document doc = db.parse(yc.getInputStream());
	        	
	        	doc.getDocumentElement().normalize();
	        	// getElementsByTagName matches descendants at any depth, not only direct children,
	        	// and that holds for every lookup below.
	        	NodeList nodes = doc.getElementsByTagName("PolicyHolderDetails");

	       		for(int a = 0; a < nodes.getLength(); a++) {	       			
	       			Element theItem = (Element) nodes.item(a);
	       			
	       			// just set the email when you get it
	       			NodeList emailNodes = theItem.getElementsByTagName("EmailAddress");
	       			for(int c = 0; c < emailNodes.getLength(); c++){
	       				Element emailItem = (Element) emailNodes.item(c);
	       				myInsured.setEmail(GetTextFromNode(emailItem,"Address"));
	       			}
	       			
	       			// just set the name when you get it
	       			myInsured.setName(GetTextFromNode(theItem,"FormattedName"));
	       			
	       			// MAILING ADDRESS
	       			NodeList mailNodes = theItem.getElementsByTagName("MailingAddress");
	       			for(int b = 0; b < mailNodes.getLength(); b++) {
	       				Element mailItem = (Element) mailNodes.item(b);
	       				myInsured.setCity(GetTextFromNode(mailItem,"City"));
	       				myInsured.setState(GetTextFromNode(mailItem,"StateAbbr"));
	       				myInsured.setZipcode(GetTextFromNode(mailItem,"ZipCode"));
	       				myInsured.setAddress1(GetTextFromNode(mailItem,"Line1"));
	       				myInsured.setAddress2(GetTextFromNode(mailItem,"Line2"));
	       			}
	       			
					NodeList numberNodes = theItem.getElementsByTagName("PhoneNumbers");

		       		for(int b = 0; b < numberNodes.getLength(); b++) {	       			
		       			Element etheItem = (Element) numberNodes.item(b);
						NodeList eNumberNodes = etheItem.getElementsByTagName("PhoneNumber");
		       			for(int c = 0; c < eNumberNodes.getLength(); c++){
		       				Element enumberItem = (Element) eNumberNodes.item(c);
		       				myInsured.setPhone(GetTextFromNode(enumberItem,"Number"));
		       				myInsured.setPhoneType(GetTextFromNode(enumberItem,"TypeDesc"));
		       				
		       				GetTextFromNode(enumberItem,"Number");
		       				GetTextFromNode(enumberItem,"TypeAbbrev");
		       				GetTextFromNode(enumberItem,"TypeCode");
		       				GetTextFromNode(enumberItem,"TypeDesc");
		       			}
		       		}
	        		// RID
	       			myInsured.setRid(Integer.parseInt(rid));
	       			
	       			NodeList agencyNodes = theItem.getElementsByTagName("Agency");
		       		for(int b = 0; b < agencyNodes.getLength(); b++) {	       			
		       			Element contactitem = (Element) agencyNodes.item(b);
		       			
		       			GetTextFromNode(contactitem,"Address1");
		       			GetTextFromNode(contactitem,"Address2");
		       			GetTextFromNode(contactitem,"AgencyName");
		       			GetTextFromNode(contactitem,"City");
		       			GetTextFromNode(contactitem,"Email");
		       			GetTextFromNode(contactitem,"EmailType");
		       			GetTextFromNode(contactitem,"EmailTypeAbbreviation");
		       			GetTextFromNode(contactitem,"EmailTypeCode");
		       			GetTextFromNode(contactitem,"Phone1");
		       			GetTextFromNode(contactitem,"RID");
		       			GetTextFromNode(contactitem,"State");
		       			GetTextFromNode(contactitem,"Zip");
		       			
		       		}
		       		// Each Policy under a Policies element is handled in three steps: first its
		       		// claims, then its crops, then a Policy holding only the formatted number is
		       		// appended.
		       		NodeList policyNodes = theItem.getElementsByTagName("Policies");

		       		for(int b = 0; b < policyNodes.getLength(); b++) {	       			
		       			Element policyItem = (Element) policyNodes.item(b);
		       			Policy myPolicy = new Policy();

						// Related policies
						NodeList policyItemNodes = policyItem.getElementsByTagName("Policy");
		       			for(int p = 0; p < policyItemNodes.getLength(); p++){
		       				Element policyElement = (Element) policyItemNodes.item(p);
		       				GetTextFromNode(policyElement,"AgentRID");
		       				// Claims from every policy go into the single flat myPolicyClaims list
		       				// that the claim adapter shows.
		       				NodeList claimNodes = policyElement.getElementsByTagName("Claims");
		       				for(int cl = 0; cl < claimNodes.getLength(); cl++) {
		       					Element claimsElement = (Element) claimNodes.item(cl);
		       					NodeList claimItemNodes = claimsElement.getElementsByTagName("Claim");
		       					for(int ci = 0; ci < claimItemNodes.getLength(); ci++) {
		       						Claim myClaim = new Claim();
		       						Element claimElement = (Element) claimItemNodes.item(ci);
		       							myClaim.setIdPolicyRID(GetTextFromNode(claimElement,"IDPolicyRID"));
		       							myClaim.setLSAdjusterRID(GetTextFromNode(claimElement,"LSAdjusterRID"));
		       							myClaim.setLSClaimRID(GetTextFromNode(claimElement,"LSClaimRID"));
		       							myClaim.setClaimNumberFormatted(GetTextFromNode(claimElement,"ClaimNumberFmt"));
		       							myClaim.setDateOpened(GetTextFromNode(claimElement,"Open"));
		       							GetTextFromNode(claimElement,"PolicyNumber");
		       							GetTextFromNode(claimElement,"ReinYear");
		       							GetTextFromNode(claimElement,"Status");
		       							myClaim.setClaimNumber(GetTextFromNode(claimElement,"ClaimNumber"));
		       							myClaim.setClaimType(GetTextFromNode(claimElement,"ClaimType"));
			       						// A claim with several Adjuster elements keeps only the
			       						// last one, since setAdjuster is called for each.
			       						NodeList claimAdjusterNodes = claimElement.getElementsByTagName("Adjuster");
		                    			for(int adjust = 0; adjust < claimAdjusterNodes.getLength(); adjust++) {
		                    				Adjuster myAdjuster = new Adjuster();
		                    				Element claimAdjusterElement = (Element)claimAdjusterNodes.item(adjust);
		                    				myAdjuster.setEmail(GetTextFromNode(claimAdjusterElement,"Email"));
		                    				myAdjuster.setName(GetTextFromNode(claimAdjusterElement,"Name"));
		                    				myAdjuster.setPhone(GetTextFromNode(claimAdjusterElement,"Phone"));
		                    				myAdjuster.setRid(GetTextFromNode(claimAdjusterElement,"RID"));
		                    				myClaim.setAdjuster(myAdjuster);
		                    			}
						            
		       							// A new detail list is made for each claim, so details
		       							// never leak between claims.
		       							ArrayList<ClaimDetail> myClaimDetails = new ArrayList<ClaimDetail>();
		       							NodeList claimDetailsNodes = claimElement.getElementsByTagName("ClaimDetails");
		                    			for(int clmd = 0; clmd < claimDetailsNodes.getLength(); clmd++) {
		                    				Element claimDetailsElement = (Element)claimDetailsNodes.item(clmd);
		                    				NodeList claimDetailNodes = claimDetailsElement.getElementsByTagName("ClaimDetail");
				       						Log.i("----------CLAIM CROPS TO ITERATE----------",String.valueOf(claimDetailNodes.getLength()));
				       		       			// ClaimDetails
				       		       			for(int pcrop = 0; pcrop < claimDetailNodes.getLength(); pcrop++) {
				       		       				ClaimDetail clmDetail = new ClaimDetail();
				       		       				Element policyCropItem = (Element) claimDetailNodes.item(pcrop);
					       							clmDetail.setCountyName(GetTextFromNode(policyCropItem,"CountyName"));
					       							clmDetail.setCoverageLevel(GetTextFromNode(policyCropItem,"CoverageLevel"));
					       							clmDetail.setCropName(GetTextFromNode(policyCropItem,"CropName"));
					       							clmDetail.setPlanAbbreviation(GetTextFromNode(policyCropItem,"PlanAbbreviation"));
					       							clmDetail.setPolicyRID(GetTextFromNode(policyCropItem,"PolicyRID"));
					       							clmDetail.setRID(GetTextFromNode(policyCropItem,"RID"));
					       							clmDetail.setStateAbbreviation(GetTextFromNode(policyCropItem,"StateAbbreviation"));
				       		       				myClaimDetails.add(clmDetail);
				       		       			}
		                    			}
		       								myClaim.setClaimDetails(myClaimDetails);
		       								myPolicyClaims.add(myClaim);
		       					}
			       					
		       				}
		       				GetTextFromNode(policyElement,"IDInsuredRID");
		       				GetTextFromNode(policyElement,"InsuredName");
		       				// PolicyCrops
		       				NodeList policyCropNodes = policyElement.getElementsByTagName("PolicyCrops");
		       				for(int pcrop = 0; pcrop < policyCropNodes.getLength(); pcrop++) {
		       					Element policyCropElement = (Element) policyCropNodes.item(pcrop);
			       					NodeList innerPolicyCropNodes = policyCropElement.getElementsByTagName("PolicyCrop");
		       						Log.i("----------CROPS TO ITERATE----------",String.valueOf(innerPolicyCropNodes.getLength()));
			       					for(int pcl = 0; pcl < innerPolicyCropNodes.getLength(); pcl++) {
			       						PolicyCrop myPolicyCrop = new PolicyCrop();
			       						Element policyCropItem = (Element) innerPolicyCropNodes.item(pcl);
			       						myPolicyCrop.setCountyName(GetTextFromNode(policyCropItem,"CountyName"));
			       						myPolicyCrop.setCoverageLevel(GetTextFromNode(policyCropItem,"CoverageLevel"));
			       						myPolicyCrop.setCropName(GetTextFromNode(policyCropItem,"CropName"));
			       						myPolicyCrop.setPlanAbbreviation(GetTextFromNode(policyCropItem,"PlanAbbreviation"));
			       						myPolicyCrop.setPolicyRid(GetTextFromNode(policyCropItem,"PolicyRID"));
			       						// Read a second time to update policyRid, the value the
			       						// new-claim button later passes on.
			       						policyRid =GetTextFromNode(policyCropItem,"PolicyRID");
			       						myPolicyCrop.setRid(GetTextFromNode(policyCropItem,"RID"));
			       						myPolicyCrop.setStateAbbreviation(GetTextFromNode(policyCropItem,"StateAbbreviation"));
			       						myPolicyCrop.setStatus(GetTextFromNode(policyCropItem,"Status"));
			       						myPolicyCrops.add(myPolicyCrop);
			       					}
		       				}
		       				GetTextFromNode(policyElement,"PolicyNum");
		       				myPolicy = new Policy();
							myPolicy.setFormattedPolicyNumber(GetTextFromNode(policyElement,"PolicyNumFmt"));
							myPolicies.add(myPolicy);
							GetTextFromNode(policyElement,"PolicyType");
							GetTextFromNode(policyElement,"RID");
							GetTextFromNode(policyElement,"ReinYear");
							GetTextFromNode(policyElement,"State");
		       			}
		       		}
				}
			} catch (IOException ioEx) {
				Log.e("GETCONTACTS", "IOException", ioEx);
			} catch (ParserConfigurationException pcEx) {
				Log.e("GETCONTACTS", "IOException", pcEx);
			} catch (SAXException saxEx) {
				Log.e("GETCONTACTS", "IOException", saxEx);
			} catch (InterruptedException e1) {
				Log.d("GETCONTACTS", "InterruptedException", e1);
			}
		} catch (Throwable bgEx) {
			try {
				throw bgEx;
			} catch (Exception e2) {
				Log.e("BACKGROUND_PROC",String.valueOf(e2.getMessage()));
			}
		}
	}

	/**
	 * Returns the value of the first child node of the first descendant with the given tag name,
	 * searched at any depth in document order. A lookup on a parent can therefore return a value
	 * from a nested element, such as a claim's RID, rather than one directly under it. Missing
	 * tags give "". An empty tag has no child node, so the NullPointerException is caught and ""
	 * is returned with an error log. For example, <Status>Open</Status> gives "Open".
	 */
	private String GetTextFromNode(Element theItem, String nodeName) {
		NodeList url;
		String returnVal = "";
		try {
			url = theItem.getElementsByTagName(nodeName);
			if(url != null && url.getLength() > 0) {
				returnVal = ((Element) url.item(0)).getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception e) {
			returnVal = "";
			Log.e("NODE EXCEPTION",nodeName + " is EMPTY");
		}
		Log.i(nodeName, returnVal);
		return returnVal;
	}
	
	/**
	 * Must run after setContentView, because these ids are looked up in the policydetail layout.
	 */
	private void AssignViews() {
		tv_policyHeaderHeader = (TextView)findViewById(R.id.labelPolicyDetailsHeader);
		policyCropListView = (ListView)findViewById(R.id.policycroplist);
		policyClaimListView = (ListView)findViewById(R.id.policyclaimlist);
		openNewClaim = (Button)findViewById(R.id.btn_NewClaim);
	}
	
	/**
	 * The header shows the policyNumber extra, or "" when it was absent.
	 */
	private void PopulateViews() {
		tv_policyHeaderHeader.setText(this.policynumber);
	}
	
	/**
	 * Lists claims by formatted claim number; tapping a row opens ClaimDetailView with the
	 * identifiers the activity copied into the public fields.
	 */
	private class ClaimAdapter extends ArrayAdapter<Claim> implements View.OnClickListener {

		private ArrayList<Claim> items;
        public String name, rid, policynumber, claimnumber, year, agencyUsername;

		public ClaimAdapter(Context context, int rowLayoutID, ArrayList<Claim> objects) {
			super(context, rowLayoutID, objects);
			this.items = objects;
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                // getSystemService resolves against the enclosing activity, since this is an
	                // inner class.
	                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.polrow, null);
	            }
	            Claim o = items.get(position);
	            if (o != null) {
	            	TextView tt = (TextView) v.findViewById(R.id.maintext);
	            	// The listener is set on every bind, so recycled rows keep responding with the
	            	// current adapter.
	            	tt.setOnClickListener(this);
	            	tt.setText(o.getClaimNumberFormatted());
	            }
	            return v;
	    }    

		@Override
		public void onClick(View v) {
			// claimNumber is the displayed text, that is the formatted claim number, passed as a
			// CharSequence. type is always "MREP".
			if(v.getId() == R.id.maintext) {
				TextView txt = (TextView)v;
				Intent i = new Intent(getApplicationContext(), ClaimDetailView.class);
				i.putExtra("rid",this.rid);
				i.putExtra("name",this.name);
				i.putExtra("policyNumber",this.policynumber);
				i.putExtra("claimNumber",txt.getText());
				i.putExtra("year",this.year);
				i.putExtra("agencyUsername",this.agencyUsername);
				i.putExtra("type","MREP");
				
				startActivity(i);			
			}
		}
	}
	
	/**
	 * Lists policies by formatted policy number; tapping a row only shows a toast with that text.
	 */
	private class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener {

		private ArrayList<Policy> items;

		public PolicyAdapter(Context context, int rowLayoutID, ArrayList<Policy> objects) {
			super(context, rowLayoutID, objects);
			this.items = objects;
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                // Rows are inflated from polrow, the same row layout the claim adapter uses.
	                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.polrow, null);
	            }
	            Policy o = items.get(position);
	            if (o != null) {
	            	TextView tt = (TextView) v.findViewById(R.id.maintext);
	            	tt.setOnClickListener(this);
	            	tt.setText(o.getFormattedPolicyNumber());
	            }
	            return v;
	    }

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.maintext) {
				TextView txt = (TextView)v;
				Toast.makeText(getApplicationContext(), "SELECTED:" + txt.getText(), Toast.LENGTH_LONG).show();			
			}
		}	


	}
	
	/**
	 * Shows each crop on two lines. A crop named Corn with plan RP and coverage 75 reads "Corn /
	 * RP / 75" on top, with "county, state" below.
	 */
	private class PolicyCropAdapter extends ArrayAdapter<PolicyCrop> implements View.OnClickListener {

		private ArrayList<PolicyCrop> items;

		public PolicyCropAdapter(Context context, int rowLayoutID, ArrayList<PolicyCrop> objects) {
			super(context, rowLayoutID, objects);
			this.items = objects;
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                // Inflates tworow, which holds the toptext and bottomtext views filled below.
	                v = vi.inflate(R.layout.tworow, null);
	            }
	            PolicyCrop o = items.get(position);
	            if (o != null) {
	            	TextView tt = (TextView) v.findViewById(R.id.toptext);
	            	TextView bt = (TextView) v.findViewById(R.id.bottomtext);
	            	tt.setOnClickListener(this);
	            	tt.setText(o.getCropName() + " / " + o.getPlanAbbreviation() + " / " + o.getCoverageLevel());
	            	bt.setOnClickListener(this);
	            	bt.setText(o.getCountyName()+", "+o.getStateAbbreviation());
	            
	            }
	            return v;
	    }	
	    
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.maintext) {
				TextView txt = (TextView)v;
				Toast.makeText(getApplicationContext(), "SELECTED:" + txt.getText(), Toast.LENGTH_LONG).show();			
			}
		}	
	}

	/**
	 * Empty; selection events are ignored, and the method exists only to satisfy
	 * OnItemSelectedListener.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	/**
	 * Empty, like onItemSelected; there is nothing to reset when the selection clears.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
