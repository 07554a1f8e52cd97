/*
 * Lets a marketing rep enter a login, checks it against a web service, and keeps it as a row of
 * the marketing rep settings table. onCreate binds the views, opens the database and a managed
 * cursor, and fills the text fields from saved rows. Pressing the update button calls
 * GetClientData, which sets mrepLoginValid from the reply's Status elements. Only when that flag
 * is true does SetMarketingRepDetails insert a first row or update the existing one, and a toast
 * reports the outcome either way.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SettingsMarketingRep extends Activity implements OnClickListener {

	EditText et_mrepUsername;
	EditText et_mrepPassword;
	SQLiteDatabase db;
	SettingsDBUtil dbUtil;
	SettingsDatabaseHelper mDatabase;
	/**
	 * Handed to startManagingCursor; it reads every column of the table and is reused by
	 * SetMarketingRepDetails to find the row to update.
	 */
	Cursor mrepCursor;

	String mrepUsername;
	String mrepPassword;
	/**
	 * Reset at the start of each GetClientData call and set only when a reply reports success.
	 */
	boolean mrepLoginValid = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsmarketingrep);
		
		// The order matters: the views and the cursor must exist before PopulateViews reads rows
		// into the text fields.
		AssignViews();
		SetUpDatabaseAccess();
		PopulateViews();
	}
	
	public void PopulateViews()
	{
		GetMarketingRepDetails();
	}
	
	public void AssignViews()
	{
		et_mrepUsername = (EditText) findViewById(R.id.mrepSettings_username);
		et_mrepPassword = (EditText) findViewById(R.id.mrepSettings_password);
		
		((Button)findViewById(R.id.update_mrepSettings)).setOnClickListener(this);
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();

		mrepCursor = db.query(SettingsDatabase.MarketingRepSettings.MREP_SETTINGS_TABLE_NAME, null, null, null, null, null, null);
		startManagingCursor(mrepCursor);
	}
	
	private void GetMarketingRepDetails() 
	{
		mrepCursor.moveToFirst();
		Log.i("GETTING MARKETINGREP DETAILS","*** BEGIN GetMarketingRepDetails ***");
		boolean hasRecord = false;
			
		// Walks all rows and keeps the last row's values; an empty table leaves hasRecord false
		// and the fields blank.
		while(!mrepCursor.isAfterLast())
		{
			Log.i("GETTING MARKETINGREP DETAILS","*** CURSOR CONTAINS RECORDS ***");
			hasRecord = true;
			mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex(SettingsDatabase.MarketingRepSettings.MREP_USERNAME));
			mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex(SettingsDatabase.MarketingRepSettings.MREP_PASSWORD));
			
			mrepCursor.moveToNext();
		}
		
		if(hasRecord)
		{
			et_mrepPassword.setText(mrepPassword);
			et_mrepUsername.setText(mrepUsername);
		}
		
		// LogMarketingRepCursor moves the cursor to its first row itself before listing.
		LogMarketingRepCursor(mrepCursor);
		Log.i("GETTING MARKETINGREP DETAILS","*** END GetInsuredDetails ***");
	}
	
	/**
	 * Uses the same layout as the insured logger: counts, column names, then each row with
	 * mrep_password shown as ***. For example, one saved row logs as "Row 0: || 1|| user1|| ***||
	 * ".
	 */
	private void LogMarketingRepCursor(Cursor cursor)
	{
		String rowText = "";
		
		//our log text defined here
		Log.i("LOGGING MARKETINGREP CURSOR", "*** Cursor Begin "
				+ " ***  Results: "
				+ cursor.getCount()  + " Columns: " + cursor.getColumnCount());
		
		//Get and set list of columns to logText
		rowText = "|| ";
		for(int i = 0; i<cursor.getColumnCount(); i++)
		{
			rowText = rowText.concat(cursor.getColumnName(i) + "|| ");
		}
		Log.i("LOGGING MARKETINGREP CURSOR", "COLUMNS " + rowText);
		
		//Move through cursor to list data to logText
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			rowText = "|| ";
			for(int i = 0; i<cursor.getColumnCount(); i++)
			{
			String value = cursor.getColumnName(i).endsWith("_password") ? "***" : cursor.getString(i);
			rowText = rowText.concat(value + "|| ");
			}
			Log.i("LOGGING MARKETINGREP CURSOR", "Row " + cursor.getPosition() + ": " + rowText);
			cursor.moveToNext();
		}
		
		Log.i("LOGGING MARKETINGREP CURSOR", "*** Cursor End *** ");
	}
	
	/**
	 * On an empty table it inserts a row and requeries mrepCursor, so the next call sees that row
	 * and updates it instead of inserting again. Otherwise it updates only the row whose _id was
	 * read last; for example, after one earlier save the cursor holds _id 1 and the update binds
	 * "1" to _id=?.
	 */
	private void SetMarketingRepDetails(String username, String password)
	{
		mrepCursor.moveToFirst();
		Log.i("SETTING MARKETINGREP DETAILS","*** BEGIN SetMarketingRepDetails ***");

		boolean hasRecord = false;
		String recordId = "";
		
		while(!mrepCursor.isAfterLast())
		{
			Log.i("SETTING MARKETINGREP DETAILS","*** CURSOR CONTAINS RECORDS ***");
			hasRecord = true;
			recordId = mrepCursor.getString(mrepCursor.getColumnIndex(SettingsDatabase.MarketingRepSettings._ID));
			
			Log.i("SETTING MARKETINGREP DETAILS","*** WILL UPDATE RECORD ID: " + recordId + " ***");
			mrepCursor.moveToNext();
		}
		
		if(!hasRecord)
		{
			ContentValues values = new ContentValues();
			values.put(SettingsDatabase.MarketingRepSettings.MREP_USERNAME, username);
			values.put(SettingsDatabase.MarketingRepSettings.MREP_PASSWORD, password);
			
			Log.i("SETTING MARKETINGREP DETAILS","*** INSERTING NEW VALUES ***");
			long newID = db.insertOrThrow(SettingsDatabase.MarketingRepSettings.MREP_SETTINGS_TABLE_NAME, null, values);
			Log.i("SETTING MARKETINGREP DETAILS","*** RECORD ID: " + newID);
			mrepCursor.requery();
		}
		else
		{
			Log.i("SETTING MARKETINGREP DETAILS","*** UPDATING EXISTING VALUES ***");
			ContentValues values = new ContentValues();
			values.put(SettingsDatabase.MarketingRepSettings.MREP_USERNAME, username);
			values.put(SettingsDatabase.MarketingRepSettings.MREP_PASSWORD, password);
			
			// Binding recordId through ? keeps the id out of the SQL text; updated is the number
			// of rows changed, 1 when that id exists.
			int updated = db.update(SettingsDatabase.MarketingRepSettings.MREP_SETTINGS_TABLE_NAME, values, SettingsDatabase.MarketingRepSettings._ID + "=?", new String[]{recordId});
			
			Log.i("SETTING MARKETINGREP DETAILS","*** RECORDS UPDATED: " + updated);
		}
		
		Log.i("SETTING MARKETINGREP DETAILS","*** END SetMarketingRepDetails ***");
	}
	
	/**
	 * Sends the typed username and password to the agencies service and scans the XML reply; any
	 * failure or interrupt is logged and leaves mrepLoginValid false.
	 */
	private void GetClientData()
	{
		mrepLoginValid = false;
		try {
			
			String userName = et_mrepUsername.getText().toString();
			String password = this.et_mrepPassword.getText().toString();
			InputStream stream = null;

			URLConnection connection;
			
		        try {
		            // Thread.interrupted clears the interrupt flag; the checks before connecting
		            // and before reading let an interrupt stop the request at either point.
		            if (Thread.interrupted())
		                throw new InterruptedException();

		            // Each value is URL-encoded so that characters such as & or spaces cannot
		            // split the query string.
		            final String CLIENTDETAILS_URL = "https://mobile.insurer.example/Services/Marketing.svc/GetAgencies?userName=" + URLEncoder.encode(userName) + "&password=" + URLEncoder.encode(password);
		            
		            // Logs the URL with the password segment replaced by ***; the match works
		            // because the password is encoded the same way as in the URL.
		            Log.i("Client Details URL",CLIENTDETAILS_URL.replace(
		            		"&password=" + URLEncoder.encode(password), "&password=***"));
		 
		            URL url = new URL(CLIENTDETAILS_URL);
		 
		                        connection = url.openConnection();
		 
		            if (Thread.interrupted())
		                throw new InterruptedException();
		 
		            stream = connection.getInputStream();

		            DocumentBuilder builder;
		            Document doc;

		            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		            //external entities in the response are never resolved
		            builder.setEntityResolver(new EntityResolver() {
		            	// Returning an empty source makes any DTD or external entity read as empty
		            	// instead of being fetched.
		            	public InputSource resolveEntity(String publicId, String systemId) {
		            		return new InputSource(new StringReader(""));
		            	}
		            });
		            doc = builder.parse(stream);
		            
		            //normalizing the DOM tree
		            doc.getDocumentElement().normalize();
		             
		            // Any Status element whose full text equals success, ignoring case, makes the
		            // login valid. Text with surrounding whitespace, such as " success ", does not
		            // match, and a reply with no Status element leaves the flag false.
		            NodeList statusNodes = doc.getElementsByTagName("Status");
		            for(int i=0;i<statusNodes.getLength();i++)
		            {
		            	Element statusNode = (Element) statusNodes.item(i);
		            	String status = statusNode.getTextContent();
		            	
		            	if(status.toString().equalsIgnoreCase("success"))
		            	{
		            		mrepLoginValid = true;
		            	}
		            }
		 		}
			catch (IOException e) {
			    Log.e("GETCONTACTS", "IOException", e);
			}
			catch (ParserConfigurationException e) {
			    Log.e("GETCONTACTS", "IOException", e);
			}
			catch (SAXException e) {
			    Log.e("GETCONTACTS","IOException", e);
			}
			catch (InterruptedException e) {
			    Log.d("GETCONTACTS", "InterruptedException", e);
			}
		} catch (Exception e) {
			Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
		}
	}
	
	/**
	 * Returns the text of the first child of the first descendant named nodename, or "" when no
	 * such element exists or it has no child; in the second case the exception is caught and
	 * logged.
	 */
	private String GetTextFromNode(Element insuredNode, String nodename)
	{
		String nodeText = "";
		
		try{
			NodeList currNode = insuredNode.getElementsByTagName(nodename);
			Element currElement = null;
				//trying the by index number method for parsing
			if(currNode != null && currNode.getLength() >0)
			{
				currElement = (Element)currNode.item(0);
				nodeText =
					currElement.getChildNodes().item(0).getNodeValue();
			}	
		}
		catch(Exception e)
		{
			//thrown when the node contains no data
			Log.e("NODE EXCEPTION", nodename + " is EMPTY" );
		}
		
		Log.i(nodename, nodeText);
		return nodeText;
	}

	@Override
	public void onClick(View v)
	{
		// Navigation ids start their screen with a new Intent; update_mrepSettings checks the
		// credentials and saves them.
		switch(v.getId())
		{
		case R.id.armtech_button:
            startActivity(new Intent(this, ArmtechAdvantage.class));
            break;
        case R.id.aboutarmtech_button:
            startActivity(new Intent(this, WhoWeAre.class));
            break;
        case R.id.locations_button:
            startActivity(new Intent(this, Locations.class));
            break;
        case R.id.thearmtechadvantage_button:
            startActivity(new Intent(this, ArmtechAdvantageSub.class));
            break;
        case R.id.agrinetsuite_button:
            startActivity(new Intent(this, AgriSuite.class));
            break;
        case R.id.specialteam_button:
            startActivity(new Intent(this, SpecialTeam.class));
            break;
        case R.id.policybook_button:
            startActivity(new Intent(this, PolicyView.class));
            break;
        case R.id.gears_button:
            Intent intent = new Intent(this, Settings.class);
            break;
        case R.id.products_button:
            startActivity(new Intent(this, Products.class));
            break;
		case R.id.update_mrepSettings:
			// GetClientData runs first and resets, then sets, mrepLoginValid, so the save and the
			// toast depend only on the reply to this click.
			GetClientData();
			if(mrepLoginValid)
			{
				// The fields are read again here and still hold the text GetClientData sent, since
				// nothing changes them in between.
				SetMarketingRepDetails(et_mrepUsername.getText().toString(), et_mrepPassword.getText().toString());
				Toast.makeText(this, "Marketing Rep Updated", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(this, "Invalid User Credentials", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
