/*
 * Lets an insured user enter a login, checks it against a web service once for each supported rein
 * year, and keeps one row for each accepted year in the insured settings table. onCreate binds the
 * views, opens the database and a cursor, then loads saved rows into insuredInfoByReinYear and the
 * text fields, deleting rows whose year UserUtils flags as out of range. Pressing the update
 * button clears the map and calls GetClientData for each year that UserUtils supplies. Only if
 * some year returned an Insured entry does SetInsuredDetails rewrite the whole table from the map.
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
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//Settings screen for the insured login credentials.
public class SettingsInsured extends Activity implements OnClickListener{
	EditText et_insuredUsername;
	EditText et_insuredPassword;
	Button saveInsuredButton;
	SQLiteDatabase db;
	SettingsDBUtil dbUtil;
	SettingsDatabaseHelper mDatabase;
	/**
	 * Handed to startManagingCursor, so its lifecycle follows the activity's; it reads every
	 * column of the insured table.
	 */
	Cursor insuredCursor;
	Cursor agentCursor;
	/**
	 * Hold the username and password of the last row GetInsuredDetails read; these values fill the
	 * text fields.
	 */
	String insuredUsername;
	String insuredPassword;
	String insuredRid2010;
	String insuredRid2011;
	String insuredRid2012;
	/**
	 * Set to true by GetClientData as soon as any reply holds an Insured element; onClick resets
	 * it before each round of requests.
	 */
	boolean insuredLoginValid = false;
	/**
	 * Per-year login data keyed by the rein year string: filled from saved rows on load, rebuilt
	 * from server replies on update, and written back to the table by SetInsuredDetails.
	 */
	HashMap<String, InsuredInfoReinYear> insuredInfoByReinYear = 
		new HashMap<String, InsuredInfoReinYear>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsinsured);
		try{
			insuredLoginValid = false;

			
			// AssignViews and SetUpDatabaseAccess must run before PopulateViews, which reads
			// insuredCursor and writes into the text fields; an exception at any step is logged
			// and leaves the screen only partly set up.
			AssignViews();
			SetUpDatabaseAccess();
			PopulateViews();
		}catch(Exception e){
			Log.e("ERROR",String.valueOf(e.getMessage()));
			Log.e("CAUSE",e.getStackTrace().toString());
		}
	}
	
	public void PopulateViews()
	{
		GetInsuredDetails();
	}
	
	
	public void AssignViews()
	{
		et_insuredUsername = (EditText) findViewById(R.id.insuredSettings_username);
		et_insuredPassword = (EditText) findViewById(R.id.insuredSettings_password);
		
		saveInsuredButton = (Button)findViewById(R.id.update_insuredSettings);
		saveInsuredButton.setOnClickListener(this);
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		// The first getWritableDatabase call triggers SettingsDatabaseHelper.onCreate, so the
		// tables exist before the query below runs.
		db = mDatabase.getWritableDatabase();

		// Null projection, selection and order return every row and column, unsorted.
		insuredCursor = db.query(SettingsDatabase.InsuredSettings.
				INSURED_SETTINGS_TABLE_NAME, null, null, null, null, null, null);
		startManagingCursor(insuredCursor);
	}
	
	private void GetInsuredDetails() 
	{
		insuredCursor.moveToFirst();
		Log.i("GETTING INSURED DETAILS","*** BEGIN GetInsuredDetails ***");
		InsuredInfoReinYear info = null;
		boolean shouldRemoveRecordFromDB = false;
		boolean hasRecord = false;
			
		// Each row is handled by its year: a year seen for the first time and in range gets a new
		// map entry, a year already in the map reuses its entry, and a year that
		// UserUtils.IsYearOutsideReinYearRange flags is marked for deletion.
		while(!insuredCursor.isAfterLast())
		{
			Log.i("GETTING INSURED DETAILS","*** CURSOR CONTAINS RECORDS ***");
			insuredUsername = insuredCursor.getString(
				insuredCursor.getColumnIndex(SettingsDatabase.InsuredSettings.
						INSURED_USERNAME));
			insuredPassword = insuredCursor.getString(
				insuredCursor.getColumnIndex(SettingsDatabase.InsuredSettings.
						INSURED_PASSWORD));
			String reinYear = insuredCursor.getString(
				insuredCursor.getColumnIndex(SettingsDatabase.InsuredSettings.
						INSURED_YEAR));
			
			if(!insuredInfoByReinYear.containsKey(reinYear))
			{
				if(!UserUtils.IsYearOutsideReinYearRange(reinYear))
				{
					info = new InsuredInfoReinYear();
					info.setReinYear(reinYear);
					insuredInfoByReinYear.put(reinYear, info);
					shouldRemoveRecordFromDB = false;
					hasRecord = true;
				}	
				else
				{
					shouldRemoveRecordFromDB = true;
				}
			}
			else
			{
				info = insuredInfoByReinYear.get(reinYear);
				if(UserUtils.IsYearOutsideReinYearRange(reinYear)){
					shouldRemoveRecordFromDB = true;
				}
				else
				{
					shouldRemoveRecordFromDB = false;
					hasRecord = true;
				}
			}
			
			// info is null only while no kept row has been seen yet. The flag keeps a dropped row
			// from writing its RID into an earlier row's entry, and when several kept rows share a
			// year, the last RID wins.
			if(!shouldRemoveRecordFromDB && info != null)
			{
				info.setInsuredRID(insuredCursor.getString(
					insuredCursor.getColumnIndex(SettingsDatabase.InsuredSettings.
							INSURED_RID)));
			}
			
			// The delete is keyed on the year rather than on this row's _id, and it runs after the
			// cursor has already moved on.
			insuredCursor.moveToNext();
			//records for years outside the supported range are dropped
			if(shouldRemoveRecordFromDB)
			{
			
				db.delete(SettingsDatabase.InsuredSettings.
							INSURED_SETTINGS_TABLE_NAME, 
							"insured_year = " + reinYear, null);
			}
		
		}
		
		// The fields take the username and password of the last row the loop read; when no row was
		// kept they stay empty.
		if(hasRecord)
		{
			et_insuredPassword.setText(insuredPassword);
			et_insuredUsername.setText(insuredUsername);
		}
		
		// LogInsuredCursor moves the cursor back to its first row itself, so it does not matter
		// that the loop left the cursor at the end.
		LogInsuredCursor(insuredCursor);
		Log.i("GETTING INSURED DETAILS","*** END GetInsuredDetails ***");
	}
	
	/**
	 * Logs a header with row and column counts, a line of column names, then one line per row,
	 * showing *** for any column whose name ends in _password. For example, a row with _id 1 and
	 * username user1 logs as "Row 0: || 1|| user1|| ...|| ***|| ".
	 */
	private void LogInsuredCursor(Cursor cursor)
	{
		String rowText = "";
		
		//our log text defined here
		Log.i("LOGGING INSURED CURSOR", "*** Cursor Begin "
				+ " ***  Results: "
				+ cursor.getCount()  + " Columns: " + cursor.getColumnCount());
		
		//Get and set list of columns to logText
		rowText = "|| ";
		for(int i = 0; i<cursor.getColumnCount(); i++)
		{
			rowText = rowText.concat(cursor.getColumnName(i) + "|| ");
		}
		Log.i("LOGGING INSURED CURSOR", "COLUMNS " + rowText);
		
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
			Log.i("LOGGING INSURED CURSOR", "Row " + cursor.getPosition() + ": " + rowText);
			cursor.moveToNext();
		}
		
		Log.i("LOGGING INSURED CURSOR", "*** Cursor End *** ");
	}
	
	/**
	 * Replaces the table's contents: it deletes every row, then inserts one row for each map entry
	 * whose year is still in range. Inserts follow HashMap order, so row ids follow no year order,
	 * and insertOrThrow raises an SQLException if an insert fails.
	 */
	private void SetInsuredDetails()
	{
		Log.i("SETTING INSURED DETAILS","*** BEGIN SetInsuredDetails ***");
		
		db.delete(SettingsDatabase.InsuredSettings.INSURED_SETTINGS_TABLE_NAME, 
					null, null);
		
		for(String reinYear: insuredInfoByReinYear.keySet()){
			
			if(UserUtils.IsYearOutsideReinYearRange(reinYear)){
				continue;
			}
			InsuredInfoReinYear insuredInfo = insuredInfoByReinYear.get(reinYear);
			ContentValues values = new ContentValues();
			values.put(SettingsDatabase.InsuredSettings.INSURED_USERNAME, 
					insuredInfo.getUserName());
			values.put(SettingsDatabase.InsuredSettings.INSURED_PASSWORD, 
					insuredInfo.getPassword());
			values.put(SettingsDatabase.InsuredSettings.INSURED_RID, 
					insuredInfo.getInsuredRID());
			values.put(SettingsDatabase.InsuredSettings.INSURED_YEAR,
					reinYear);
			
			Log.i("SETTING INSURED DETAILS","*** INSERTING NEW VALUES ***");
			long newID = db.insertOrThrow(SettingsDatabase.InsuredSettings.INSURED_SETTINGS_TABLE_NAME, null, values);
			Log.i("SETTING INSURED DETAILS","*** RECORD ID: " + newID);
		}
		
		Log.i("SETTING INSURED DETAILS","*** END SetInsuredDetails ***");
	}
	
	/**
	 * Requests the insured list for one rein year with the current text field values and stores
	 * the reply in insuredInfoByReinYear. Each Insured element updates that year's entry with the
	 * typed username and password and its own RID, so with several elements the last RID wins, and
	 * it also sets insuredLoginValid. An empty list, a network or parse failure, or an interrupt
	 * leaves both the map and the flag untouched, and each error is only logged.
	 */
	private void GetClientData(String reinYear)
	{
		try {
			
			String userName = et_insuredUsername.getText().toString();
			String password = this.et_insuredPassword.getText().toString();
			InputStream stream = null;

			URLConnection connection;
			
			try {
		            // Thread.interrupted clears the interrupt flag; checking once before
		            // connecting and again before reading lets an interrupt stop the request at
		            // either point.
		            if (Thread.interrupted())
		                throw new InterruptedException();

		            // URLEncoder escapes each value so that characters such as & or spaces cannot
		            // break the query string; for example "a b&c" becomes "a+b%26c".
		            final String CLIENTDETAILS_URL = "https://mobile.insurer.example/Services/Insured.svc/GetInsuredList?username=" 
		            	+ URLEncoder.encode(userName)
		            	+ "&password="
		            	+ URLEncoder.encode(password)
		            	+ "&reinYear="
		            	+ URLEncoder.encode(reinYear);
		            
		            // Logs the URL with the password segment replaced by ***; the match works
		            // because the password is encoded here exactly as it was in the URL.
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
		             
		            // Insured elements are searched only inside InsuredList elements, so an
		            // Insured element outside any InsuredList is ignored.
		            NodeList insuredListNodes = doc.getElementsByTagName("InsuredList");
		            for(int i=0;i<insuredListNodes.getLength();i++)
		            {
		            	Element insuredListNode = (Element) insuredListNodes.item(i);
		            	NodeList insuredList = insuredListNode.getElementsByTagName("Insured");
		            
		            	for(int j=0;j<insuredList.getLength(); j++)
		            	{
		            		InsuredInfoReinYear info = null;
		            		Element insuredNode = (Element)insuredList.item(j);
		            		if(insuredInfoByReinYear.containsKey(reinYear)){
		            			info = insuredInfoByReinYear.get(reinYear);
		            		}
		            		String insuredRid = 
		            			TextUtils.GetTextFromNode(insuredNode, "RID");
		            		if(info == null)
		            		{
		            			info = new InsuredInfoReinYear();
		            			info.setReinYear(reinYear);
		            			insuredInfoByReinYear.put(reinYear, info);
		            		}
		            		info.setUserName(userName);
		            		info.setPassword(password);
		            		info.setInsuredRID(insuredRid);
		            		insuredLoginValid = true;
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
	 * Returns the text of the first child node of the first descendant named nodename, or "" when
	 * there is no such element. An element with no child makes item(0) null; the resulting
	 * exception is caught and logged, and "" is returned.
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
		// Each navigation id starts its screen with a new Intent; update_insuredSettings runs the
		// per-year credential check and, on success, rewrites the table.
		switch(v.getId())
		{
		case R.id.aboutarmtech_button:
			Intent intent5 = new Intent(this,WhoWeAre.class);
			startActivity(intent5);
			break;
		case R.id.agrinetsuite_button:
			Intent intent3 = new Intent(this,AgriSuite.class);
			startActivity(intent3);
			break;
		case R.id.armtech_button:
			Intent intent = new Intent(this,ArmtechAdvantage.class);
			startActivity(intent);
			break;
		case R.id.locations_button:
			Intent intent11 = new Intent(this,Locations.class);
			startActivity(intent11);
			break;
		case R.id.thearmtechadvantage_button:
			Intent intent4 = new Intent(this,ArmtechAdvantageSub.class);
			startActivity(intent4);
			break;
		case R.id.specialteam_button:
			Intent intent6 = new Intent(this,SpecialTeam.class);
			startActivity(intent6);
			break;
		case R.id.policybook_button:
			Intent intent7 = new Intent(this,PolicyView.class);
			startActivity(intent7);
			break;
			case R.id.gears_button:
				Intent intent8 = new Intent(this,Settings.class);
				break;
			case R.id.products_button:
				Intent intent9 = new Intent(this,Products.class);
				startActivity(intent9);
				break;
		case R.id.update_insuredSettings:
			// If the check fails, the flag and map end up empty, while the table keeps its rows
			// because SetInsuredDetails runs only on success.
			insuredLoginValid = false;
			// only the years this login answers for are saved again
			insuredInfoByReinYear.clear();
			List<String> reinYearList = 
				UserUtils.GetSupportedReinYearList();

			// One request per supported year. For example, with three years where only the second
			// answers with an Insured entry, the map ends with one entry and the table is
			// rewritten to that single row.
			for(String reinYear: reinYearList)
			{
				GetClientData(reinYear);
			}
			if(insuredLoginValid)
			{
				SetInsuredDetails();
				Toast.makeText(this, "Insured Settings Updated", 
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(this, "Invalid User Credentials", 
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
