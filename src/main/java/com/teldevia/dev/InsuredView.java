/*
 * Loads the insured's stored logins from the local settings table, one row per reinsurance year,
 * into insuredInfoByReinYear. For each year it then downloads that account's linked insureds as
 * XML and files them under the year. Picking a year refills the insured spinner from that year's
 * list, in list order. Button clicks turn the selected year and spinner position back into an
 * insured RID and start other screens with "rid" and "year" extras.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Insured view handles the insured functionality and acts as the launching point
 * to most other activities.
 */
public class InsuredView extends Activity
implements View.OnClickListener, AdapterView.OnItemSelectedListener  { 
	
	Spinner yearSpinner, insuredSpinner;
	/**
	 * After GetInsuredDetails these hold the last cursor row's values; GetRidToBundle overwrites
	 * them with the chosen year's login on each click.
	 */
	String insuredUsername, insuredPassword, insuredRid;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor insuredCursor;
	String year;
	/**
	 * Keys come only from GetInsuredDetails; addInsured discards insureds for any other year, so
	 * the network fetch never adds a year.
	 */
	HashMap<String, InsuredInfoReinYear> insuredInfoByReinYear = new HashMap<String, InsuredInfoReinYear>();
	ArrayAdapterCompat<String> yearAdapter;
	ArrayAdapter<CharSequence> insuredAdapter;
	
	
	/**
	 * Order matters: the cursor must be open before it is read, the map keys and credentials must
	 * exist before the per-year requests, and the adapters must exist before PopulateViews fills
	 * them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

        setContentView(R.layout.insured);   
        SetUpDatabaseAccess();
        GetInsuredDetails(savedInstanceState);
        // One blocking request per stored year, made on the thread running onCreate; every request
        // uses the credential fields as they stand, which hold the last row's login.
        for (String reinYear : insuredInfoByReinYear.keySet()) {
        	GetLinkedInsureds(reinYear);
        }
    	AssignViews();
    	PopulateViews();
    }
	

	private void HarvestBundleData(Bundle bundleToGet){
		year = bundleToGet.getString("year");
	}

	/**
	 * With no year selected, or a year that has no entry, the adapter ends up empty. Names are
	 * added in list order, so a spinner position equals the index into that year's list, which
	 * GetRidToBundle relies on.
	 */
	protected void PopulateViews() {
		ArrayList<Insured> currentInsuredList = null;
		Object selectedItem;
		if((selectedItem = yearSpinner.getSelectedItem()) != null){
			String reinYear = selectedItem.toString();
			InsuredInfoReinYear iiry;
			if(insuredInfoByReinYear.containsKey(reinYear) && (iiry = insuredInfoByReinYear.get(reinYear)) != null){
					currentInsuredList = iiry.getInsuredList();
			}
		}
		// Cleared first so switching years replaces the names instead of appending to them.
		insuredAdapter.clear();
		if(currentInsuredList != null)
			for (int i = 0; i < currentInsuredList.size(); i++) {
				String insuredName = currentInsuredList.get(i).getName();
				insuredAdapter.add(insuredName);
			}
	}

	private void AssignViews() {
		yearSpinner = (Spinner)findViewById(R.id.yearSpinner);
		insuredSpinner = (Spinner)findViewById(R.id.insuredSpinner);
		
		// The year choices come from UserUtils, not from the map keys, so a listed year with no
		// stored login shows an empty insured spinner.
		yearAdapter = new ArrayAdapterCompat<String>(this,
				android.R.layout.simple_spinner_item, UserUtils.GetSupportedReinYearList());
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		// The listener reads insuredAdapter only when it fires; the adapter is created just below.
		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				InsuredView.this.PopulateViews();
			}
			@Override public void onNothingSelected(AdapterView<?> parent) {
				insuredAdapter.clear();
			}
		});
		insuredAdapter = new ArrayAdapter<CharSequence>(this,
					android.R.layout.simple_spinner_item); 
		insuredAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		insuredSpinner.setAdapter(insuredAdapter);
		insuredSpinner.setOnItemSelectedListener(this);	
		
		((Button)findViewById(R.id.myagents_button)).setOnClickListener(this);
		((Button)findViewById(R.id.mypolicies_button)).setOnClickListener(this);
		((Button)findViewById(R.id.myclaims_button)).setOnClickListener(this);
		((Button)findViewById(R.id.myinfo_button)).setOnClickListener(this);
		((Button)findViewById(R.id.btn_insuredQuotes)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}

	/**
	 * The four account buttons need a selected insured, the quote button passes rid and
	 * credentials without that check, and the remaining buttons open screens with no extras.
	 */
	public void onClick(View v) {

		String rid = "";
		String insuredName = "";
		
		// An exception here leaves insuredName and rid at the values reached so far, so a launch
		// below may carry an empty rid.
		try{
			insuredName = insuredSpinner.getSelectedItem() != null ? 
								insuredSpinner.getSelectedItem().toString() : "";
			rid = GetRidToBundle(insuredName, 
					yearSpinner.getSelectedItem() != null ? 
					yearSpinner.getSelectedItem().toString() : "");
		} 
		catch(Exception e){
			
		}
		
		switch(v.getId()){
		
		
		case R.id.myclaims_button:
			// Without a selected insured name a toast replaces the launch; the next three buttons
			// use the same check.
			if(insuredName != ""){
				Intent onClickIntentClaims = new Intent(this, InsuredClaimListView.class);
				Log.i("RID TO USE",rid);
				onClickIntentClaims.putExtra("rid",rid);
				onClickIntentClaims.putExtra("year", yearSpinner.getSelectedItem().toString());
		        startActivity(onClickIntentClaims);
			}
			else{
				Toast.makeText(this,"Error, must have an account selected", Toast.LENGTH_LONG).show();
			}
			break;
		
		case R.id.myagents_button:
			if(insuredName != ""){
				Intent onClickIntentAgentList = new Intent(this, AgentList.class);
				Log.i("RID TO USE",rid);
				onClickIntentAgentList.putExtra("rid",rid);
				onClickIntentAgentList.putExtra("year", yearSpinner.getSelectedItem().toString());
		        startActivity(onClickIntentAgentList);
			}
			else{
				Toast.makeText(this,"Error, must have an account selected", Toast.LENGTH_LONG).show();
			}
			break;
			
		case R.id.mypolicies_button:
			if(insuredName != ""){
				Intent onClickIntentPolicies = new Intent(this, InsuredPolicyListView.class);
				Log.i("RID TO USE",rid);
				onClickIntentPolicies.putExtra("rid",rid);
				onClickIntentPolicies.putExtra("year", yearSpinner.getSelectedItem().toString());
		        startActivity(onClickIntentPolicies);
			}
			else{
				Toast.makeText(this,"Error, must have an account selected", Toast.LENGTH_LONG).show();
			}
			break;
			
		case R.id.myinfo_button:
			if(insuredName != ""){
				Intent onClickIntentMyInfo = new Intent(this, MyInfo.class);
				onClickIntentMyInfo.putExtra("rid",rid);
				onClickIntentMyInfo.putExtra("year", yearSpinner.getSelectedItem().toString());
		        startActivity(onClickIntentMyInfo);
			}
			else{
				Toast.makeText(this,"Error, must have an account selected", Toast.LENGTH_LONG).show();
			}
			break;
			
		case R.id.policybook_button:
			 startActivity(new Intent(this, PolicyView.class));
			 break;
			 
		case R.id.btn_insuredQuotes:
			Intent intent = new Intent(this, Quoting.class);
			// Username and password are those last stored by GetRidToBundle, or by
			// GetInsuredDetails if no click resolved a year.
			intent.putExtra("username", insuredUsername);
			intent.putExtra("password", insuredPassword);
			intent.putExtra("rid", rid);
			intent.putExtra("year", yearSpinner.getSelectedItem().toString());
			intent.putExtra("type", "insured");
			startActivity(intent);	
			
			break;
		case R.id.armtech_button:
			 startActivity(new Intent(this, ArmtechAdvantage.class));
			 break;
			 
		case R.id.products_button:
			 startActivity(new Intent(this, Products.class));
			 break;
			 
		case R.id.gears_button:
			 startActivity(new Intent(this, Settings.class));
			 break;

		}
		
		
	}
	/**
	 * Example: "201" is rejected as too short, and "2015" is added only if the map already holds
	 * "2015".
	 */
	protected void addInsured(String reinYear, Insured insured){
		if(insured == null)
			return;
		if(reinYear == null || reinYear.length() < 4) 
			return;
		if(!insuredInfoByReinYear.containsKey(reinYear))
			return;
		InsuredInfoReinYear iiry = insuredInfoByReinYear.get(reinYear);
		if (iiry == null)
			return;
		iiry.addInsured(insured);
	}
	
	/**
	 * Blocks the caller on an HTTPS request and adds one Insured per Insured element, using its
	 * FormattedName and numeric RID. Every failure is logged and swallowed, so the year simply
	 * keeps fewer insureds.
	 */
	public void GetLinkedInsureds(String reinYear){
 
        try{
 	        	
        		// Thread.interrupted also clears the flag; an interrupt before either check ends
        		// the fetch with nothing added.
        		if (Thread.interrupted()) { // Respond to cancellation
                    throw new InterruptedException();
        		}
 	        	
        		String requestURL = "https://mobile.insurer.example/current/Insured/Details/?username="
        								+URLEncoder.encode(insuredUsername)+"&password="+URLEncoder.encode(insuredPassword)+"&reinYear="+reinYear;
        		Log.i("Client Details URL", "https://mobile.insurer.example/current/Insured/Details/?username="
        								+insuredUsername+"&reinYear="+reinYear);
        		URL url = new URL(requestURL);
        		URLConnection connection = url.openConnection();
 	
        		if (Thread.interrupted()) { // Respond to cancellation
                    throw new InterruptedException();
        		}
        		 
        		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        		DocumentBuilder parser = factory.newDocumentBuilder();
        		Document doc = parser.parse(connection.getInputStream());
        		// normalize merges adjacent text nodes so GetTextFromNode sees each value as one
        		// first child.
        		doc.getDocumentElement().normalize();
        		NodeList nodes = doc.getElementsByTagName("Insured");
 	
        		for (int i=0;i<nodes.getLength();i++){
        			Element element = (Element)nodes.item(i);
        			Insured newInsured = new Insured();

        			newInsured.setName(GetTextFromNode(element, "FormattedName"));
        			// A missing or non-numeric RID makes parseInt throw; the generic catch then
        			// ends the loop, so insureds after that element are skipped while earlier ones
        			// stay.
        			newInsured.setRid(Integer.parseInt(GetTextFromNode(element, "RID")));
        			addInsured(reinYear, newInsured);
        		}
        	}
            catch(IOException e){
            	Log.e("GETCONTACTS","IOException",e);
            }
            catch(ParserConfigurationException e){
            	Log.e("GETCONTACTS","IOException",e);
            }
            catch(SAXException e){
            	Log.e("GETCONTACTS","IOException",e);
            }
            catch(InterruptedException e){
            	Log.d("GETCONTACTS","InterruptedException",e);
            }
            catch(Exception e){
            	Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
            }	
	
	}
		
	private void SetUpDatabaseAccess() {
		// Open our connection to the user database
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		
		// Get the insured Settings cursor
		insuredCursor = db.query("table_insured_settings", null, null, null, null, null, null);
		// startManagingCursor hands the cursor's lifecycle to the activity.
		startManagingCursor(insuredCursor);	
		
	}

	private void GetInsuredDetails(Bundle savedInstanceState) {
				
		// With an empty table isAfterLast is already true, so the loop is skipped and the map
		// stays empty.
		insuredCursor.moveToFirst();
		
		// Loop over the cursor, one entry per reinsurance year
		Log.i("GETTING INSURED DETAILS", "*** BEGIN GetInsuredDetails ***");
		
		// An empty table thus leaves empty strings, not null, in the credential fields.
		insuredUsername = insuredPassword = insuredRid ="";

        while (!insuredCursor.isAfterLast()) {	
        	
        	Log.i("GETTING INSURED DETAILS", "*** CURSOR CONTAINS RECORDS ***");
        	
        	insuredUsername = insuredCursor.getString(insuredCursor.getColumnIndex("insured_username"));
        	insuredPassword = insuredCursor.getString(insuredCursor.getColumnIndex("insured_password"));
        	String reinYear = year = insuredCursor.getString(insuredCursor.getColumnIndex("insured_year"));
        	insuredRid = insuredCursor.getString(insuredCursor.getColumnIndex("insured_rid"));
        	// The first row for a year wins. Later rows still overwrite the fields: rows 2014/a,
        	// 2015/b, 2015/c give 2014→a and 2015→b, while the fields end at c.
        	if(!insuredInfoByReinYear.containsKey(reinYear)){
        		InsuredInfoReinYear iiry = new InsuredInfoReinYear(reinYear, 
        				insuredUsername, insuredPassword, insuredRid);
        		insuredInfoByReinYear.put(reinYear, iiry);
        	}
        	insuredCursor.moveToNext();
        }
        
        Log.i("GETTING INSURED DETAILS", "*** END GetInsuredDetails ***");
		
	}
	


	
	/**Get the text "value" of given tag from the node. */
    private String GetTextFromNode(Element element, String elementName) {

    	String textVal = "";
    	
        try{
        	// getElementsByTagName searches all descendants, so the first match in document order
        	// is used.
        	NodeList nodes = element.getElementsByTagName(elementName);
        	if(nodes!=null&&nodes.getLength()>0) {
        		// An element with no children makes item(0) null, the call throws, and the catch
        		// leaves "".
        		textVal = ((Element)nodes.item(0)).getChildNodes().item(0).getNodeValue();
        	}
        }catch(Exception e){
        	Log.e("NODE EXCEPTION",elementName + " is EMPTY");
        }
        Log.i(elementName, textVal);
        
        return textVal;
	}



    /**
     * Finds the insured by the insured spinner's position in the given year's list, not by
     * insuredName. On success it also stores that year's login, the RID and the year in the fields
     * that the quote launch reads. It returns "unknownRID" if the year has no entry; with no
     * selection the position is -1 and get throws to onClick.
     */
    private String GetRidToBundle(String insuredName, String year){
    	
        if (insuredInfoByReinYear.containsKey(year)){
        	InsuredInfoReinYear iiry = insuredInfoByReinYear.get(year);
        	ArrayList<Insured> insureds = iiry != null ? iiry.getInsuredList() : null;
        	if(insureds != null && insureds.get(insuredSpinner.getSelectedItemPosition()) != null ){
        		insuredUsername = iiry.getUserName();
        		insuredPassword = iiry.getPassword();
        		insuredRid = String.valueOf(insureds.get(insuredSpinner.getSelectedItemPosition()).getRid());
        		this.year = year;
	        	return insuredRid;
        	}
        }
    	return "unknownRID";
    
    }

	@Override public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
	}

	@Override public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
