/*
 * Shows the claims of one insured and links to related screens. onCreate reads rid, name and year
 * from the launching intent and the username and password from the local settings table. It then
 * fetches claim XML from a web service with those values and builds each Claim with its adjuster,
 * detail and status-history records. It lists each claim's formatted number, and this order
 * matters because the request needs those values and the adapter needs the filled list. The fetch
 * runs synchronously inside onCreate; the activity, the adapter and the list view all share the
 * same myClaims list.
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

import java.io.IOException;
import java.io.StringReader;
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class InsuredClaimListView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	Insured myInsured = new Insured();
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	/**
	 * Filled by GetClientData and handed, as the same instance, to InsuredClaimAdapter, so the
	 * rows reflect whatever claims were parsed before the adapter was built.
	 */
	ArrayList<Claim> myClaims = new ArrayList<Claim>();
	
	ListView claimListView;
	TextView tv_clientHeader, tv_clientAddress1, tv_clientAddress2, tv_clientPhoneNumber, tv_clientEmailAddress;	
	
	/**
	 * Both come from the intent extras and are set to an empty string when absent, never null.
	 */
	String insuredRid;
	String year;
	/**
	 * Read from the settings table; if it holds several rows, the last row read wins.
	 */
	String insuredUsername, insuredPassword;

	String name, rid;
	
	InsuredClaimAdapter claimAdapter;
	
	SQLiteDatabase db;
	Cursor insuredCursor;
	SettingsDatabaseHelper mDatabase;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insuredclaimlistview);
		
		Bundle extras = getIntent().getExtras();
		// The launching intent is expected to carry extras; HarvestBundleData reads from the
		// bundle without checking it for null.
		HarvestBundleData(extras);
		
		SetUpDatabaseAccess();
		
		// Must run after SetUpDatabaseAccess, which creates the cursor, and before GetClientData,
		// which puts these credentials in the request URL.
		GetInsuredDetails();
		
		GetClientData();
		
		// Must run before setAdapter below, because claimListView is null until findViewById
		// assigns it.
		AssignViews();
		
		claimAdapter = new InsuredClaimAdapter(InsuredClaimListView.this, R.layout.polrow, myClaims);
		// These values travel with the adapter so that a tapped claim row can pass rid, name and
		// year on to the detail screen.
		claimAdapter.year = year;
	    claimAdapter.rid = insuredRid;
	    claimAdapter.name = name;
	    
		claimListView.setAdapter(claimAdapter);
		
        PopulateViews();
		
		Button addNewClaimButton = (Button)findViewById(R.id.btn_AddNewClaim);
		addNewClaimButton.setOnClickListener(this);
		
		ImageOnlyButton armtechButton = (ImageOnlyButton)findViewById(R.id.armtech_button);
		armtechButton.setOnClickListener(this);
		ImageOnlyButton policyBookButton = (ImageOnlyButton)findViewById(R.id.policybook_button);
		policyBookButton.setOnClickListener(this);
		ImageOnlyButton gearsButton = (ImageOnlyButton)findViewById(R.id.gears_button);
		gearsButton.setOnClickListener(this);
		ImageOnlyButton productsButton = (ImageOnlyButton)findViewById(R.id.products_button);
		productsButton.setOnClickListener(this);
	}
	
	private void SetUpDatabaseAccess(){
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		// The cursor covers every row and column of the insured settings table;
		// startManagingCursor ties its deactivation and closing to the activity lifecycle.
		db =  mDatabase.getWritableDatabase();
		
		insuredCursor = db.query("table_insured_settings",null, null, null, null,null, null);
		startManagingCursor(insuredCursor);
	}
	
	private void GetInsuredDetails(){
		
		insuredCursor.moveToFirst();
		Log.i("GETTING INSURED DETAILS", "*** BEGIN GetInsuredDetails ***");
		// Starting from empty strings means an empty table still yields non-null values for
		// URLEncoder.encode in GetClientData.
		insuredUsername = insuredPassword = "";
		
		// Every row overwrites the two fields, so only the values from the last row remain when
		// the loop ends.
		while (insuredCursor.isAfterLast() == false)
		{
			Log.i("GETTING INSURED DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			insuredUsername = insuredCursor.getString(insuredCursor.getColumnIndex("insured_username"));
			insuredPassword = insuredCursor.getString(insuredCursor.getColumnIndex("insured_password"));
			insuredCursor.getString(insuredCursor.getColumnIndex("insured_year"));

			insuredCursor.moveToNext();
		}
		
		Log.i("GETTING INSURED DETAILS", "*** END GetInsuredDetails ***");
		
	}

	public void onClick(View v) 
	{
		Intent intent;
		
		switch (v.getId()){
		
			case R.id.btn_AddNewClaim:
			{
				/*
				 * Open the Claim Input Wizard
				 */
				intent = new Intent(this, ClaimWizard.class);
				// The wizard receives the stored credentials plus the bundle's rid and year, the
				// year under the key reinYear.
				intent.putExtra("username", insuredUsername);
				intent.putExtra("password", insuredPassword);
				intent.putExtra("insuredRid", insuredRid);
				intent.putExtra("reinYear", year);
				startActivity(intent);
				break;
				
			}
			case R.id.armtech_button:{
				startActivity(new Intent(this, ArmtechAdvantage.class));
				break;
			}	
			case R.id.gears_button:{
				startActivity(new Intent(this, Settings.class));
				break;
			}
			case R.id.policybook_button:{
				startActivity(new Intent(this, PolicyView.class));
				break;
			}
			case R.id.products_button:{
				startActivity(new Intent(this, Products.class));
				break;
			}
		}
		
	}
	
	private void HarvestBundleData(Bundle extras){
		
		String rid = extras.getString("rid");
		String name = extras.getString("name");
		String year = extras.getString("year");
		
		// Substituting an empty string keeps the literal text null out of the request URL, since
		// concatenating a null String yields that text.
		if (rid != null) this.insuredRid = rid;
		else this.insuredRid = "";
		if (name != null) this.name = name;
		else this.name = "";
		if (year != null) this.year = year;
		else this.year = "";
		
	}
	
	/**
	 * Returns the text of the first child node of the first element named tag anywhere below el,
	 * searching descendants in document order. For example, a Claim containing a Status element
	 * with the text Open gives Open for the tag Status. A null el, a missing tag or an empty
	 * element such as an empty Status tag triggers an exception or finds nothing, and either way
	 * the method returns an empty string.
	 */
	private String GetTextFromNode(Element el, String tag){
		
		String buffer = "";
		try{
			NodeList nodeList = el.getElementsByTagName(tag);
			if (nodeList != null && nodeList.getLength() > 0){
				buffer = ((Element)nodeList.item(0)).getChildNodes().item(0).getNodeValue();
			}
		}
		catch (Exception ex){
			
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}
		Log.i(tag,buffer);
		
		return buffer;
		
	}
	
	private void GetClientData(){
		
		try
		{		
			// An interrupt at either check jumps to the InterruptedException handler, so no
			// request is parsed and myClaims stays empty.
			if (Thread.interrupted())
			{
				throw new InterruptedException();
			}

			DocumentBuilder db;
			DocumentBuilderFactory dbf;
			Document doc;
			
			// Only the username and password are URL-encoded; rid and year are appended exactly as
			// they came from the bundle.
			String feed = "https://service.example/current/Insured/Details/?username=" + URLEncoder.encode(insuredUsername) + "&password=" + URLEncoder.encode(insuredPassword) + "&insuredRID=" + insuredRid + "&reinYear=" + year;
			// The password is kept out of the log
			Log.i("Client Details URL", "https://service.example/current/Insured/Details/?username=" + URLEncoder.encode(insuredUsername) + "&password=***&insuredRID=" + insuredRid + "&reinYear=" + year);
			
			URL url = new URL(feed);
			URLConnection connection = url.openConnection();	
			
			if (Thread.interrupted())
			{
				throw new InterruptedException();
			}
			
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			// External entities are never resolved
			db.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
						
			// getInputStream performs the request; normalize merges adjacent text nodes, so
			// GetTextFromNode sees a value as one node rather than only its first fragment.
			doc = db.parse(connection.getInputStream());
			doc.getDocumentElement().normalize();	

			// Collects every Claim element at any depth, in document order, which is also the
			// order in which rows appear in the list.
			NodeList claimNodes = doc.getElementsByTagName("Claim");

			for (int i = 0; i < claimNodes.getLength(); i++){
				
				Element claim = (Element)claimNodes.item(i);
				
				Claim newClaim = new Claim();
				
				
				// The Adjuster etc
				Adjuster adjuster = new Adjuster();
				// Without an Adjuster element, item(0) is null; each GetTextFromNode call then
				// fails internally and returns an empty string, so the adjuster still exists but
				// with all fields empty.
				Element adj = ((Element)claim.getElementsByTagName("Adjuster").item(0));
				adjuster.setEmail(GetTextFromNode(adj,"Address"));
				adjuster.setName(GetTextFromNode(adj,"FormattedName"));
				adjuster.setPhone(GetTextFromNode(adj,"Number"));
				adjuster.setRid(GetTextFromNode(adj,"RID"));
				newClaim.setAdjuster(adjuster);
				
				
				// Claim Detail
				
				ArrayList<ClaimDetail> myClaimDetails = new ArrayList<ClaimDetail>();
				// Searches all descendants of this claim, so nested ClaimDetail elements count
				// too; zero matches leave an empty list rather than null.
				NodeList claimDetailNodes = claim.getElementsByTagName("ClaimDetail");
				for (int j = 0; j < claimDetailNodes.getLength(); j++){
					Element claimDetailNode = (Element)claimDetailNodes.item(j);
					ClaimDetail newClaimDetailNode = new ClaimDetail();
					newClaimDetailNode.setCountyName(GetTextFromNode(claimDetailNode,"CountyName"));
					newClaimDetailNode.setCoverageLevel(GetTextFromNode(claimDetailNode,"CoverageLevel"));
					newClaimDetailNode.setCropName(GetTextFromNode(claimDetailNode,"CropName"));
					newClaimDetailNode.setPlanAbbreviation(GetTextFromNode(claimDetailNode,"PlanAbbreviation"));
					newClaimDetailNode.setPolicyRID(GetTextFromNode(claimDetailNode,"PolicyRID"));
					newClaimDetailNode.setRID(GetTextFromNode(claimDetailNode,"RID"));
					newClaimDetailNode.setStateAbbreviation(GetTextFromNode(claimDetailNode,"StateAbbreviation"));
					myClaimDetails.add(newClaimDetailNode);
				}
				newClaim.setClaimDetails(myClaimDetails);
				
				// Claim values
				newClaim.setClaimNumber(GetTextFromNode(claim, "ClaimNumber"));
				// The formatted number set here is the text each row displays and later passes on
				// as the claim number.
				newClaim.setClaimNumberFormatted(GetTextFromNode(claim, "ClaimNumberFmt"));
				newClaim.setClaimType(GetTextFromNode(claim, "ClaimType"));
				newClaim.setIdPolicyRID(GetTextFromNode(claim, "IDPolicyRID"));
				newClaim.setLSAdjusterRID(GetTextFromNode(claim, "LSAdjusterRID"));
				newClaim.setLSClaimRID(GetTextFromNode(claim, "LSClaimRID"));
				newClaim.setDateOpened(GetTextFromNode(claim, "Open"));
				newClaim.setDatePaid(GetTextFromNode(claim, "Paid"));
				newClaim.setStatus(GetTextFromNode(claim, "Status"));
				newClaim.setReinYear(GetTextFromNode(claim, "ReinYear"));
				newClaim.setPreviousStatus(GetTextFromNode(claim, "PreviousStatus"));
				newClaim.setDatePreviousStatus(GetTextFromNode(claim, "LastStatusChangeDate"));
				newClaim.setIndemnity(GetTextFromNode(claim, "Indemnity"));
				
				
				// Claim Status History
				
				ArrayList<ClaimStatusHistory> myClaimStatusHistory = new ArrayList<ClaimStatusHistory>();
				NodeList claimStatusHistoryNodes = claim.getElementsByTagName("ClaimStatusHistory");
				for (int j = 0; j < claimStatusHistoryNodes.getLength(); j++){
					Element claimStatusHistoryNode = (Element)claimStatusHistoryNodes.item(j);
					ClaimStatusHistory newClaimStatusHistoryNode = new ClaimStatusHistory();
					newClaimStatusHistoryNode.setCombinedStatusString(GetTextFromNode(claimStatusHistoryNode,"CombinedStatusString"));
					newClaimStatusHistoryNode.setModifiedDate(GetTextFromNode(claimStatusHistoryNode,"ModifiedDate"));
					newClaimStatusHistoryNode.setStatusCode(GetTextFromNode(claimStatusHistoryNode,"StatusCode"));
					newClaimStatusHistoryNode.setStatusDescription(GetTextFromNode(claimStatusHistoryNode,"StatusDescription"));
					newClaimStatusHistoryNode.setSubStatusCode(GetTextFromNode(claimStatusHistoryNode,"SubStatusCode"));
					newClaimStatusHistoryNode.setSubStatusCodeDescription(GetTextFromNode(claimStatusHistoryNode,"SubStatusDescription"));
					myClaimStatusHistory.add(newClaimStatusHistoryNode);
				}
				newClaim.setClaimHistory(myClaimStatusHistory);
				
				// A claim is added only after all its fields are read; an exception stops the
				// loop, so claims added earlier remain and the rest are dropped.
				myClaims.add(newClaim);
			}
			
		}
		catch (IOException ex)
		{
			Log.e("INSUREDCLAIMLISTVIEW", "IOException", ex);

		}
		catch (ParserConfigurationException ex)
		{
			Log.e("INSUREDCLAIMLISTVIEW", "IOException", ex);

		}
		catch (SAXException ex)
		{
			Log.e("INSUREDCLAIMLISTVIEW", "IOException", ex);

		}
		catch (InterruptedException ex)
		{
			Log.d("INSUREDCLAIMLISTVIEW", "InterruptedException", ex);
		
		}
		catch (Exception ex)
		{
			Log.e("BACKGROUND_PROC", String.valueOf(ex.getMessage()));
		}
	}
	
	/**
	 * Renders each claim as a polrow row showing its formatted claim number, and opens that
	 * claim's detail screen when the text is tapped.
	 */
	private class InsuredClaimAdapter extends ArrayAdapter<Claim> implements View.OnClickListener
	{
		private ArrayList<Claim> items;
		public String policyNumber;
		public String name;
		public String year;
		public String rid;
		
		public InsuredClaimAdapter(Context context, int textViewResourceId, ArrayList<Claim> items) 
		{
				super(context, textViewResourceId, items);
				this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			// Reuses a recycled row when the list supplies one and inflates polrow only when
			// convertView is null.
			if (v == null) 
			{
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    v = vi.inflate(R.layout.polrow, null);
			}
			Claim c = items.get(position);
			if (c != null) 
			{
					TextView tt = (TextView) v.findViewById(R.id.maintext);   
					// The click listener sits on the TextView rather than the list item, so taps
					// arrive at this adapter's onClick and not through the list.
					tt.setOnClickListener(this);
					tt.setText(c.getClaimNumberFormatted());                        
			}
			return v;
		}

		public void onClick(View v) 
		{
			if (v.getId() == R.id.maintext)
			{
				TextView policyText = (TextView)v;
				Intent intent = new Intent(getApplicationContext(), InsuredClaimDetail.class);
				intent.putExtra("rid", rid);
				intent.putExtra("name", name);
				// The value passed as claimNumber is the displayed text, which is the formatted
				// number and not the raw ClaimNumber field.
				intent.putExtra("claimNumber", policyText.getText());
				intent.putExtra("year", year);
				startActivity(intent);
			}
		}
	}

	private void AssignViews(){

		tv_clientHeader = (TextView)findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1 = (TextView)findViewById(R.id.labelAddress1);
		tv_clientAddress2 = (TextView)findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber = (TextView)findViewById(R.id.labelPhone);
		tv_clientEmailAddress = (TextView)findViewById(R.id.labelEmail);
		
		claimListView = (ListView)findViewById(R.id.insuredclaimlist);
		
	}
	
	private void PopulateViews(){
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
