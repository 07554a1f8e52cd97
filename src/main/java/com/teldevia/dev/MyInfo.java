/*
 * Shows the insured's name, address, phone and email for one policy year. onCreate runs a fixed
 * chain: read year and RID from the intent extras, load the stored insured credentials from the
 * settings database, bind the views, fetch and parse the insured's details from the web service
 * into myInsured, then copy them into the views. The fetch and parse run synchronously inside
 * onCreate, and a failure is logged and leaves myInsured partly or wholly empty instead of
 * stopping the screen.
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
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MyInfo extends Activity implements View.OnClickListener,AdapterView.OnItemSelectedListener {

	String insuredPassword;
	String insuredUsername;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor insuredCursor;
	ArrayAdapter<CharSequence> yearAdapter;
	Spinner yearSpinner;
	/**
	 * Replaced by a fresh Insured at the start of GetClientData; PopulateViews reads whatever that
	 * call managed to fill.
	 */
	Insured myInsured = new Insured();
	String year;
	TextView tv_MyName;
	TextView tv_MyAddress1;
	TextView tv_MyAddress2;
	TextView tv_MyPhone;
	TextView tv_MyEmail;
	String insuredRid;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo);

		// *** Harvest Bundle Data ***
		HarvestBundleData(getIntent().getExtras());
		
		// Order matters: GetClientData needs the credentials from GetInsuredDetails and the extras
		// from HarvestBundleData, and PopulateViews needs the views bound by AssignViews.
		SetUpDatabaseAccess();
		GetInsuredDetails();
		AssignViews();
		GetClientData();
		PopulateViews();
	}

	
	/**
	 * getIntent().getExtras() is null when the intent carries no extras, which makes the first
	 * getString throw; year and rid stay null if their keys are missing.
	 */
	private void HarvestBundleData(Bundle mainBundle) {
		year=mainBundle.getString("year");
		insuredRid=mainBundle.getString("rid");
	}
	
	
	
	private void SetUpDatabaseAccess() {
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		// Reads every row of the insured settings table; the activity manages the cursor's
		// lifecycle.
		insuredCursor = db.query("table_insured_settings", null, null, null, null, null, null);
		startManagingCursor(insuredCursor);
	}
	
	/**
	 * Logs the column names and every row, each value followed by "|| ", so columns a and b
	 * holding 1 and 2 give "|| a|| b|| " and "Row 0: || 1|| 2|| ". It leaves the cursor after the
	 * last row.
	 */
	private void LogInsuredCursor(Cursor cursor) {
		
		Log.i("LOGGING INSURED CURSOR","*** Cursor Begin ***  Results: "+ cursor.getCount()+" Columns: "+ cursor.getColumnCount());
		// *** Log Cursor Columns ***
		String colString = "|| ";
		for (int i=0; i<cursor.getColumnCount(); i++) {
			colString += cursor.getColumnName(i) + "|| ";
		}
		Log.i("LOGGING INSURED CURSOR","COLUMNS "+ colString);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			// *** Log Cursor Row Values ***
			String rowString = "|| "; 
			for (int i=0; i<cursor.getColumnCount(); i++) {
				rowString += cursor.getString(i) + "|| ";
			}

			Log.i("LOGGING INSURED CURSOR","Row "+cursor.getPosition() + ": " + rowString);  
			cursor.moveToNext();
		}
		Log.i("LOGGING INSURED CURSOR","*** Cursor End *** ");
	}
	
	/**
	 * Keeps the last row's username and password, or "" for both when the table is empty; the
	 * insured_year value is read and dropped.
	 */
	private void GetInsuredDetails() {
		
		insuredCursor.moveToFirst();
		
		Log.i("GETTING INSURED DETAILS","*** BEGIN GetInsuredDetails ***");
		insuredPassword="";
		insuredUsername="";
		while (!insuredCursor.isAfterLast()) {
			Log.i("GETTING INSURED DETAILS","*** CURSOR CONTAINS RECORDS ***");
			insuredUsername=insuredCursor.getString(insuredCursor.getColumnIndex("insured_username"));
			insuredPassword=insuredCursor.getString(insuredCursor.getColumnIndex("insured_password"));
			insuredCursor.getString(insuredCursor.getColumnIndex("insured_year"));
			insuredCursor.moveToNext();
			
		}
		Log.i("GETTING INSURED DETAILS","*** END GetInsuredDetails ***");

		// Closes the database after the credentials are copied into fields.
		db.close();
		
	}	
	
	
	
	private void GetClientData() {

		
		myInsured = new Insured();
		
		try {
			
			
			// Thread.interrupted clears the flag as it checks it; the InterruptedException thrown
			// here is caught below and only logged, leaving myInsured empty.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			

			// URLEncoder.encode with one argument uses the platform default charset; insuredRid
			// and year are appended unencoded.
			String ClientDetailsURL = 
								"https://mobile.claims.example/Services/Insured.svc/GetInsuredDetails?username="+URLEncoder.encode(this.insuredUsername)
							+ "&password="+ URLEncoder.encode(insuredPassword)
							+ "&insuredRID="+insuredRid
							+ "&reinYear="+year;
			
		    
		    // the password is masked in the log
		    Log.i("Client Details URL",
		    		"https://mobile.claims.example/Services/Insured.svc/GetInsuredDetails?username="+this.insuredUsername
		    		+ "&password=****"
		    		+ "&insuredRID="+insuredRid
		    		+ "&reinYear="+year);
		    
		    URL clientDetailsURL = new URL(ClientDetailsURL);

		     URLConnection conn = clientDetailsURL.openConnection();
		       
		  

		     if (Thread.interrupted()) {
		  		throw new InterruptedException();
		  	 }
		     
		     DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		     // This local DocumentBuilder shadows the SQLiteDatabase field db for the rest of the
		     // method.
		     DocumentBuilder db;
			
		     db = dbf.newDocumentBuilder();
				
		       Document doc = db.parse(conn.getInputStream());
		       doc.getDocumentElement().normalize();
		       NodeList nodeList = doc.getElementsByTagName("InsuredDetails");

		              
		       // Each InsuredDetails element overwrites the same myInsured fields, so with several
		       // elements the last one wins.
		       for (int i=0; i<nodeList.getLength(); i++) {
		       
		         Element firstElement = (Element)nodeList.item(i);
		         
		    	 myInsured.setName(GetTextFromNode(firstElement,"FormattedName"));

		    	 	  
		    	    // Get all EMAIL addresses
		 	         NodeList emailADDRList = firstElement.getElementsByTagName("EmailAddresses");
		 	         // Only the first EmailAddresses element is read, and GetTextFromNode takes
		 	         // its first Address descendant.
		 	         for (int j=0; j<emailADDRList.getLength(); j++) {
		 	             
		 	        	Element firstEmails = (Element)emailADDRList.item(j);

		 	            myInsured.setEmail(GetTextFromNode(firstEmails,"Address"));
		 	            break; // the insured's own; its agents' follow
		 	        	
		 	         }
		          		                    
		 	          
		            // get mailing addresses
		            
		 	         NodeList poADDRList = firstElement.getElementsByTagName("MailingAddress");
		            	
		            // As with email, only the first MailingAddress is used; a missing part such as
		            // Line2 comes back as "".
		            for (int j=0; j<poADDRList.getLength(); j++) {
		 	             
		 	        	 Element firstPO = (Element)poADDRList.item(j);

		 	            myInsured.setCity(GetTextFromNode(firstPO,"City"));
		 	            myInsured.setState(GetTextFromNode(firstPO,"StateAbbr"));
		 	            myInsured.setZipcode(GetTextFromNode(firstPO,"ZipCode"));
		 	            myInsured.setAddress1(GetTextFromNode(firstPO,"Line1"));
		 	            myInsured.setAddress2(GetTextFromNode(firstPO,"Line2"));
		 	            break;
		 	             
		 	         }
		 	            
		 	         NodeList phoneNumberList = firstElement.getElementsByTagName("PhoneNumbers");

		 	  	    for (int j=0; j<phoneNumberList.getLength(); j++) {
		  	             
		 		       NodeList phoneNodeList = ((Element)phoneNumberList.item(j)).getElementsByTagName("PhoneNumber");
		 		  	   
		  	        	// Every PhoneNumber inside the first PhoneNumbers is visited and each
		  	        	// overwrites the phone and type, so for home then cell the cell number and
		  	        	// its TypeDesc are kept.
		  	        	for (int k=0; k<phoneNodeList.getLength(); k++) {
		  	             
		  	        		Element firstPhoneNode = (Element)phoneNodeList.item(k);
		         
		  	        		myInsured.setPhone(GetTextFromNode(firstPhoneNode,"Number"));
		  	        		myInsured.setPhoneType(GetTextFromNode(firstPhoneNode,"TypeDesc"));
		  	        		
		  	        		// These calls discard their results; they only write each value to the
		  	        		// log.
		  	        		GetTextFromNode(firstPhoneNode,"Number");
		  	        		GetTextFromNode(firstPhoneNode,"TypeAbbrev");
		  	        		GetTextFromNode(firstPhoneNode,"TypeCode");
		  	        		GetTextFromNode(firstPhoneNode,"TypeDesc");
		  	         
		  	        	}
		  	  	        break;
		  	  	    
		  	  	     }
		 		          
		              // A missing or empty RID makes parseInt throw NumberFormatException, a
		              // RuntimeException caught below, which also stops the loop before any later
		              // InsuredDetails element.
		              myInsured.setRid(Integer.parseInt(GetTextFromNode(firstElement,"RID")));
		         }
		          
		    } // end try
			  	     catch (IOException e) {
			  	    	Log.e("GETCONTACTS", "IOException",e);
			  	     } catch (ParserConfigurationException e) {
			  	    	 Log.e("GETCONTACTS", "IOException",e);
			  	     } catch (SAXException e) {
			  	    	 Log.e("GETCONTACTS", "IOException",e);
			  	     } catch (InterruptedException e) {
			  	    	 Log.d("GETCONTACTS", "InterruptedException",e);
			  	     } catch (RuntimeException e) {
			  	    	 // String.valueOf turns a null exception message into "null" for the log
			  	    	 // call.
			  	    	 Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
			  	     }

	}
	

	/**
	 * Returns the first descendant's text, or "" when the tag is absent or its element has no
	 * child; the search covers all descendants, so a same-named element nested deeper but earlier
	 * in document order is the one read. If the first child is an element rather than text,
	 * getNodeValue yields null and that null is returned.
	 */
	private String GetTextFromNode(Element parentElement, String elementTag){
	    String restext = "";
	  //return a string from the first node with name = elementTag
	  try{
		 	NodeList n = parentElement.getElementsByTagName(elementTag);
		 	if (n!=null && n.getLength()>0) {
		 		restext = n.item(0).getChildNodes().item(0).getNodeValue();
		 	}
		 	
  	   } catch (Exception ex){
		    	Log.e("NODE EXCEPTION",elementTag + " is EMPTY");
  	   }
	  	Log.i(elementTag,restext);
  	
  	return restext;
	}
	
	/**
	 * Must run after AssignViews. The second line joins city, state and zip, so "Town", "ST" and
	 * "12345" give "Town ST, 12345"; concatenation would show a null part as "null".
	 */
	private void PopulateViews() {

		
		tv_MyName.setText(myInsured.getName());
		tv_MyAddress1.setText(myInsured.getAddress1());
		tv_MyAddress2.setText(myInsured.getCity()+" "+myInsured.getState()+", "+myInsured.getZipcode());
		tv_MyPhone.setText(myInsured.getPhone());
		tv_MyEmail.setText(myInsured.getEmail());
		
	}
	
	
	/**
	 * Handles only the four navigation buttons that AssignViews registers; other ids do nothing.
	 */
	public void onClick(View v) {

		Intent myIntent;

		switch (v.getId()) {
		case R.id.gears_button:
			myIntent = new Intent(this, Settings.class);
			startActivity(myIntent);			
			break;

		case R.id.armtech_button:
			myIntent = new Intent(this, ArmtechAdvantage.class);
			startActivity(myIntent);			
			break;

		case R.id.policybook_button:
			myIntent = new Intent(this,PolicyView.class);
			startActivity(myIntent);			
			break;

		case R.id.products_button:
			myIntent = new Intent(this, Products.class);
			startActivity(myIntent);			
			break;
			
		}
	}

	/**
	 * Binds the five text views PopulateViews writes and registers this activity as listener on
	 * the four navigation buttons.
	 */
	private void AssignViews() {
		tv_MyName = (TextView) this.findViewById(R.id.label_MyName);
		tv_MyAddress1 = (TextView) this.findViewById(R.id.label_MyAddress1);
		tv_MyAddress2 = (TextView) this.findViewById(R.id.label_MyAddress2);
		tv_MyPhone = (TextView) this.findViewById(R.id.label_MyPhone);
		tv_MyEmail = (TextView) this.findViewById(R.id.label_MyEmail);
		((ImageOnlyButton) this.findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) this.findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) this.findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) this.findViewById(R.id.products_button)).setOnClickListener(this);
	}

	/**
	 * Selection events are ignored.
	 */
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
