/*
 * Shows one claim of an insured. onCreate reads the extras, loads the stored username and password
 * from the local settings table, and then fetches all of the insured's claims as XML from a web
 * service on the calling thread. From those claims it keeps the one whose formatted number matches
 * the passed claim number. It then fills the header text views and a list of that claim's county
 * and crop details. The calls must run in order: the credentials must be loaded before
 * GetClientData builds its request, and AssignViews must run before PopulateViews.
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

public class InsuredClaimDetail extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Values taken from the intent extras, with each missing key stored as "", plus the
	 * credentials read from the settings table.
	 */
	String insuredRid, insuredPassword, insuredUsername, rid, name, policynumber, claimnumber, year;
	Cursor insuredCursor;
	SQLiteDatabase db;
	SettingsDatabaseHelper mDatabase;
	TextView tv_claimHeader, tv_claimAdjusterNameHeader, tv_claimAdjusterNumberHeader, tv_claimAdjusterEmailHeader, 
			tv_claimIndemnityHeader, tv_claimStatusHeader,tv_claimTypeHeader,
			tv_previousStatusHeader, tv_claimCropHeader, tv_claimCountyHeader;
	ListView claimDetailsListView;
	/**
	 * The field initializers give these objects a value, so PopulateViews works on an empty Claim
	 * when no fetched claim matches claimnumber.
	 */
	Insured myInsured = new Insured();
	ArrayList<Claim> myClaims = new ArrayList<Claim>();
	ArrayList<ClaimDetail> myClaimDetails = new ArrayList<ClaimDetail>();
	ArrayList<ClaimStatusHistory> myClaimHistory = new ArrayList<ClaimStatusHistory>();
	Claim selectedClaim = new Claim();
	Adjuster selectedAdjuster = new Adjuster();
	ClaimDetailAdapter cdAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claimdetail);
		// The call order below matters. GetClientData needs insuredUsername and insuredPassword
		// from GetInsuredDetails, and PopulateViews needs selectedClaim from GetClientData.
		Bundle bundle = getIntent().getExtras();
		HarvestBundleData(bundle);
		SetUpDatabaseAccess();
		GetInsuredDetails();
		GetClientData();
		AssignViews();
		PopulateViews();
		
		// Only these two headers and the four toolbar buttons are registered, so onClick receives
		// only these six views.
		tv_claimAdjusterEmailHeader.setOnClickListener(this);
		tv_claimAdjusterNumberHeader.setOnClickListener(this);
		
		// The adapter is given the same list object the selected claim holds, so the list shows
		// exactly that claim's ClaimDetail entries in parse order.
		this.myClaimDetails = selectedClaim.getClaimDetails();
		cdAdapter = new ClaimDetailAdapter(this, R.layout.tworow, myClaimDetails );
		
		claimDetailsListView.setAdapter(cdAdapter);
		
		// The same local variable is reused to wire each of the four toolbar buttons to this
		// activity's onClick.
		ImageOnlyButton fb = (ImageOnlyButton)findViewById(R.id.armtech_button);
        fb.setOnClickListener(this); 
        fb = (ImageOnlyButton)findViewById(R.id.policybook_button);
        fb.setOnClickListener(this); 
        fb = (ImageOnlyButton)findViewById(R.id.gears_button);
        fb.setOnClickListener(this); 
        fb = (ImageOnlyButton)findViewById(R.id.products_button);
        fb.setOnClickListener(this); 
        
	}

	/***********************************************************************************************
	 * SetUpDatabaseAccess - Connects to the database and creates a cursor for use with the class.
	 ***********************************************************************************************/
	private void SetUpDatabaseAccess(){
		// Opens the settings database and queries every column of every row in
		// table_insured_settings. startManagingCursor ties the cursor's lifecycle to this
		// activity.
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase(); 
		this.insuredCursor = db.query("table_insured_settings", null, null, null, null, null, null); 
		startManagingCursor(this.insuredCursor);		
	}

	/***********************************************************************************************
	 * GetInsuredDetails - Retrieves all of the datebase details with respect to the current insured.
	 * @params none
	 * @return nothing
	 ***********************************************************************************************/
	private void GetInsuredDetails(){
		// Walks every row, so when the table holds several rows the values from the last row win.
		// When it holds none, both credentials stay "" and the request is still sent with empty
		// values.
		insuredCursor.moveToFirst();
		Log.i("GETTING INSURED DETAILS", "*** BEGIN GetInsuredDetails ***");

		insuredPassword = "";
		insuredUsername = "";
				
		while (!insuredCursor.isAfterLast()){
			Log.i("GETTING INSURED DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			insuredUsername = insuredCursor.getString((insuredCursor.getColumnIndex("insured_username")));
			insuredPassword = insuredCursor.getString((insuredCursor.getColumnIndex("insured_password")));
			String year = insuredCursor.getString((insuredCursor.getColumnIndex("insured_year")));				
			insuredCursor.moveToNext();
		}
		Log.i("GETTING INSURED DETAILS", "*** END GetInsuredDetails ***");
		db.close();
	}
	/***********************************************************************************************
	 * OnClick - Defines the desired action(s) for any widget that can be clicked on.  This is where
	 * you add intellegence to "where" the program should act and "how".  Typically this uses the 
	 * switch, case, break structure for flexibility.
	 * 
	 * @params View v (The view on the screen that is to be clicked and "carry out" its function.
	 * @return nothing
	 ***********************************************************************************************/
	@Override
	public void onClick(View v) {
		TextView tv;
		Intent i;
		// Branches on the id of the clicked view. Ids that are not listed are ignored.
		switch(v.getId()){
		case R.id.labelClaimAdjusterPhoneHeader:
			tv = (TextView)v;
			// ACTION_DIAL opens the dialer with the adjuster's displayed phone text filled in, but
			// does not place the call.
			i = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + tv.getText().toString()));
			startActivity(i);
			break;
		case R.id.labelClaimAdjusterEmailHeader:
			tv = (TextView)v;
			i = new Intent(android.content.Intent.ACTION_VIEW);
			// Builds a mailto URI from the adjuster email shown in the header, so the address sent
			// is whatever text PopulateViews set.
			i.setData(Uri.parse("mailto:" + tv.getText().toString()));
			startActivity(i);  			
			break;
		case R.id.armtech_button:
			Intent am = new Intent(this, ArmtechAdvantage.class);  
			startActivity(am); 
			break;
		case R.id.policybook_button:
			Intent pv = new Intent(this, PolicyView.class);  
			startActivity(pv);  
			break;
		case R.id.gears_button:
			Intent s = new Intent(this, Settings.class);  
			startActivity(s);  
			break;
		case R.id.products_button:
			Intent p = new Intent(this, Products.class);  
			startActivity(p);  
			break;
		}
	}


	/********************************************************************************************************
	 * HarvestBundleData - This method takes data that is passed to the bundle intent from the calling method
	 * and stores it in class-level variables for use later in the class.
	 * @param bundle - The intent that is passed from the manager upon instantiation of the class.
	 * @return nothing
	 ********************************************************************************************************/
	private void HarvestBundleData(Bundle bundle){
		// Every key is optional. For example, an intent without "claimNumber" leaves claimnumber
		// as "", and no key ever leaves a field null.
		String rid = bundle.getString("rid");
		String n = bundle.getString("name");
		String p = bundle.getString("policyNumber");
		String claimnum = bundle.getString("claimNumber");
		String reinYear = bundle.getString("year");
		if (rid != null){
			this.insuredRid = rid;			
		}else{
			this.insuredRid = "";			
		} 
		if (n != null){
			this.name = n;			
		}else{
			this.name = "";			
		}
		if (p != null){
			this.policynumber = p;			
		}else{
			this.policynumber = "";			
		}
		if(claimnum != null){
			this.claimnumber = claimnum;
		}else{
			this.claimnumber = "";
		}
		if (reinYear != null){
			this.year = reinYear;			
		}else{
			this.year = "";			
		}
	} 

	/******************************************************************************
	 * GetClientData - Retrieves the insured's claim data from the web service.
	 ******************************************************************************/
	private void GetClientData() {
		// Any failure is only logged, so myClaims keeps the claims parsed before the error, and
		// selectedClaim keeps its previous value if the match was not reached.
		try{
			try {
				// Thread.interrupted also clears the interrupt flag. The InterruptedException it
				// leads to is caught below and logged at debug level, which ends the fetch.
				if(Thread.interrupted()){
					throw new InterruptedException();		         
				} 

				// create address object to determine appropriate service URL
				URL ttUrl;
				// The username and password are URL-encoded. The logged copy masks the password.
				ttUrl = new URL("https://mobile.harvestcover.example/current/Insured/Details/?username=" + URLEncoder.encode(this.insuredUsername) + "&password=" + URLEncoder.encode(this.insuredPassword) + "&insuredRID=" + this.insuredRid + "&reinYear=" + this.year);
				Log.i("Client Details URL", "https://mobile.harvestcover.example/current/Insured/Details/?username=" + this.insuredUsername + "&password=***" + "&insuredRID=" + this.insuredRid + "&reinYear=" + this.year);
				URLConnection ttUc = ttUrl.openConnection();

				if(Thread.interrupted()){
					throw new InterruptedException();		         
				} 
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// do not expand entity references from the response
				factory.setExpandEntityReferences(false);
				// The response stream is parsed as a whole into a DOM tree before any claim is
				// read.
				Document doc = factory.newDocumentBuilder().parse(ttUc.getInputStream());
				doc.getDocumentElement().normalize();

				// getElementsByTagName returns all descendant Claim elements in document order, so
				// myClaims keeps the service's ordering.
				NodeList nodeLst = doc.getElementsByTagName("Claim");

				for (int s = 0; s < nodeLst.getLength(); s++) {
					Element pElement = (Element)nodeLst.item(s);
					Claim c = new Claim();
					Adjuster a = new Adjuster();
					// When a claim has no Adjuster element, adjElement is null. Each
					// GetTextFromNode call then catches the resulting exception and returns "", so
					// the claim still gets an Adjuster whose fields are all empty.
					Element adjElement = (Element)pElement.getElementsByTagName("Adjuster").item(0);
					a.setEmail(GetTextFromNode(adjElement,"Address"));  
					a.setName(GetTextFromNode(adjElement,"FormattedName"));  
					a.setPhone(GetTextFromNode(adjElement,"Number"));  
					a.setRid(GetTextFromNode(adjElement,"RID"));  
					c.setAdjuster(a);  

					ArrayList<ClaimDetail> cdList = new ArrayList<ClaimDetail>();
					// Each ClaimDetail element under this claim becomes one list entry, and each
					// entry is later shown as one row.
					NodeList ClaimDetNodeList = pElement.getElementsByTagName("ClaimDetail"); 

					// Iterate through the claim details and add each one to the list of claim details:
					for (int cd = 0; cd < ClaimDetNodeList.getLength(); cd++) {
						Element cdElement = (Element)ClaimDetNodeList.item(cd);
						ClaimDetail cdet = new ClaimDetail();
						cdet.setCountyName(GetTextFromNode(cdElement,"CountyName"));
						cdet.setCoverageLevel(GetTextFromNode(cdElement,"CoverageLevel"));
						cdet.setCropName(GetTextFromNode(cdElement,"CropName"));
						cdet.setPlanAbbreviation(GetTextFromNode(cdElement,"PlanAbbreviation"));
						cdet.setPolicyRID(GetTextFromNode(cdElement,"PolicyRID"));
						cdet.setRID(GetTextFromNode(cdElement,"RID"));
						cdet.setStateAbbreviation(GetTextFromNode(cdElement,"StateAbbreviation"));  
						cdList.add(cdet);
					}
					c.setClaimDetails(cdList);


					c.setClaimNumber(GetTextFromNode(pElement,"ClaimNumber"));
					c.setClaimNumberFormatted(GetTextFromNode(pElement,"ClaimNumberFmt"));
					c.setClaimType(GetTextFromNode(pElement,"ClaimType"));
					c.setIdPolicyRID(GetTextFromNode(pElement,"IDPolicyRID"));
					c.setLSAdjusterRID(GetTextFromNode(pElement,"LSAdjusterRID"));
					c.setLSClaimRID(GetTextFromNode(pElement,"LSClaimRID"));
					c.setDateOpened(GetTextFromNode(pElement,"Open"));
					c.setDatePaid(GetTextFromNode(pElement,"Paid"));
					c.setStatus(GetTextFromNode(pElement,"Status"));
					c.setReinYear(GetTextFromNode(pElement,"ReinYear"));
					c.setPreviousStatus(GetTextFromNode(pElement,"PreviousStatus"));
					c.setDatePreviousStatus(GetTextFromNode(pElement,"LastStatusChangeDate"));
					c.setIndemnity(GetTextFromNode(pElement, "Indemnity"));

					ArrayList<ClaimStatusHistory> cshList = new ArrayList<ClaimStatusHistory>();
					NodeList ClaimStatNodeList = pElement.getElementsByTagName("ClaimStatusHistory"); 

					// Iterate through the status history entries and add each one to the history list:
					for (int cd = 0; cd < ClaimStatNodeList.getLength(); cd++) {
						Element cdElement = (Element)ClaimStatNodeList.item(cd);
						ClaimStatusHistory csh = new ClaimStatusHistory();
						csh.setCombinedStatusString(GetTextFromNode(cdElement,"CombinedStatusString"));
						csh.setModifiedDate(GetTextFromNode(cdElement,"ModifiedDate"));
						csh.setStatusCode(GetTextFromNode(cdElement,"StatusCode"));
						csh.setStatusDescription(GetTextFromNode(cdElement,"StatusDescription"));
						csh.setSubStatusCode(GetTextFromNode(cdElement,"SubStatusCode"));
						csh.setSubStatusCodeDescription(GetTextFromNode(cdElement,"SubStatusDescription"));
						cshList.add(csh);
					}
					c.setClaimHistory(cshList);
					// The comparison ignores case, so "ab-12" matches "AB-12". If several claims
					// match, the last one parsed stays selected because each match overwrites the
					// one before.
					if(c.getClaimNumberFormatted().equalsIgnoreCase(this.claimnumber)){
						this.selectedClaim = c;	
					}
					// Every parsed claim is kept, whether or not it was selected.
					myClaims.add(c);   
				}


			} catch (IOException e) {
				//Log exception occured
				Log.e("INSUREDCLAIMLISTVIEW", "IOException", e);
			} catch (ParserConfigurationException e) {
				//Log exception occured
				Log.e("INSUREDCLAIMLISTVIEW", "IOException", e);
			} catch (SAXException e) {
				//Log exception occured
				Log.e("INSUREDCLAIMLISTVIEW", "IOException", e);		          
			}catch(InterruptedException ex){

				//Log the exception occured
				Log.d("INSUREDCLAIMLISTVIEW","InterruptedException", ex);       
			}


		} catch(Exception ex) {
			//Log the exception occured
			Log.e("BACKGROUND_PROC",  String.valueOf(ex.getMessage()));               
		}                

	} 

	/***********************************************************************************************
	 * GetTextFromNode - Returns the text of the first child tag with the given name.
	 * @param Element  n - element object to contain a node from the web service response.
	 * @param String s - tag name that contains particular data.
	 * @return String - The string containing what was in the node.
	 ***********************************************************************************************/
	private String GetTextFromNode(Element n, String s){
		// Returns "" when the tag is absent, when the element is null, or when the first match has
		// no child node. In those cases the exception is caught and logged as empty.
		String sReturn = "";
		try{
		// The search covers all descendants, not only direct children, so the first match in
		// document order is used.
		NodeList oNodeList = n.getElementsByTagName(s);
		if(oNodeList != null && oNodeList.getLength() > 0){
			Element element = (Element)oNodeList.item(0);
			// Only the first child node's value is read. For example, text split into several
			// child nodes yields just the first piece.
			sReturn = element.getChildNodes().item(0).getNodeValue();
		}
		}catch (Exception e){
			Log.e("NODE EXCEPTION", s + " is EMPTY");
		}
		   // Each looked-up value is logged under its tag name.
		   Log.i(s, sReturn);
		   return sReturn;		
	}
	
	/***********************************************************************************************
	 * AssignViews - Maps all views pulled in from the designated XML layout as well as array elements.
	 ***********************************************************************************************/
	private void AssignViews(){
		// The casts assume each id refers to a TextView in the claimdetail layout, and the list id
		// refers to a ListView.
		tv_claimHeader = (TextView)findViewById(R.id.labelClaimHeader);		
		tv_claimAdjusterNameHeader = (TextView)findViewById(R.id.labelClaimAdjusterNameHeader);
		tv_claimAdjusterNumberHeader = (TextView)findViewById(R.id.labelClaimAdjusterPhoneHeader);
		tv_claimAdjusterEmailHeader = (TextView)findViewById(R.id.labelClaimAdjusterEmailHeader);
		tv_claimHeader = (TextView)findViewById(R.id.labelClaimDetailsHeader);
		tv_claimIndemnityHeader = (TextView)findViewById(R.id.labelClaimIndemnityHeader);
		tv_claimStatusHeader = (TextView)findViewById(R.id.labelClaimStatusHeader);
		tv_claimTypeHeader = (TextView)findViewById(R.id.labelClaimTypeHeader);
		tv_previousStatusHeader = (TextView)findViewById(R.id.labelClaimPreviousStatusHeader);
		claimDetailsListView = (ListView)findViewById(R.id.claimdetaillist);
	}
	
	/***********************************************************************************************
	 * PopulateViews - Sets all of the text for views and initializes views in the app.
	 ***********************************************************************************************/
	private void PopulateViews(){
		// These lines read selectedClaim, which is either the matched claim from GetClientData or
		// the empty Claim from the field initializer.
		tv_claimHeader.setText(this.claimnumber);
		tv_claimStatusHeader.setText("Status: " + this.selectedClaim.getStatus() + " (" + this.selectedClaim.getDatePreviousStatus() + ")");
		tv_previousStatusHeader.setText("Previous: " + this.selectedClaim.getPreviousStatus() + " (" + this.selectedClaim.getDatePreviousStatus() + ")");
		tv_claimTypeHeader.setText("Type: " + this.selectedClaim.getClaimType());
		tv_claimIndemnityHeader.setText("Indemnity: " + "$" + this.selectedClaim.getIndemnity());
		// The adjuster's phone and email shown here are the same text that onClick later turns
		// into tel: and mailto: URIs.
		selectedAdjuster = selectedClaim.getAdjuster();
		tv_claimAdjusterNameHeader.setText(this.selectedAdjuster.getName());
		tv_claimAdjusterNumberHeader.setText(this.selectedAdjuster.getPhone());
		tv_claimAdjusterEmailHeader.setText(this.selectedAdjuster.getEmail());
	}
	
	/**
	 * Binds each ClaimDetail to a two-line row showing its county on top and its crop below.
	 */
	private class ClaimDetailAdapter extends ArrayAdapter<ClaimDetail> implements View.OnClickListener{

		private ArrayList<ClaimDetail> items;
		public String rid, name, claimnumber, policynumber;
		/**
		 * The list passed in is kept in items, and getView reads rows by position from it.
		 */
		public ClaimDetailAdapter(Context context, int textViewResourceId, ArrayList<ClaimDetail> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused. Only when none is given is a new tworow layout
			// inflated without a parent.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.tworow, null);
			}
			// When a null entry is found at this position, the row is returned without setting its
			// text, so a recycled view keeps whatever it showed before.
			ClaimDetail cd = items.get(position);
			if (cd != null) {
				TextView countyName = (TextView)v.findViewById(R.id.toptext);
				TextView crop = (TextView)v.findViewById(R.id.bottomtext);
				countyName.setText("County: " + cd.getCountyName());
				crop.setText("Crop: " + cd.getCropName());
			}
			return v;
		}

		@Override
		public void onClick(View v) {

			switch(v.getId())
			{
			default:                
				break;
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
