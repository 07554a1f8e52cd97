/*
 * Lets the user enter claims supervisor credentials and checks them against a remote XML service.
 * Only when the service reports success are they stored in the local table_cs_settings table,
 * which is created if the first query on it fails. onCreate binds the views, opens the database
 * with a managed cursor over the table and fills the fields from the last stored row; onDestroy
 * closes the helper. csCursor is shared by reading, logging and saving, each of which rewinds it
 * before walking it. The update button runs GetClaimSupervisorData, which sets csLoginValid, and
 * SetClaimSupervisorDetails runs only when that flag is true.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SettingsClaimsSupervisor extends Activity implements View.OnClickListener 
{
	/**
	 * Helper for the settings database; db is its writable handle and csCursor a managed query
	 * over every row of table_cs_settings.
	 */
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor csCursor;
	SettingsDBUtil dbUtil;
	String csUsername;
	String csPassword;
	/**
	 * Set by GetClaimSupervisorData, which resets it to false first, and read by onClick
	 * immediately after that call.
	 */
	boolean csLoginValid = false;
	
	EditText et_csUsername;
	EditText et_csPassword;
	
	/**
	 * Views are bound before the database is opened and read, because PopulateViews writes into
	 * the fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsclaimsupervisor);
		AssignViews();
		SetUpDatabaseAccess();
		PopulateViews();
	}

	/**
	 * Closing the helper closes the database handle db obtained from it.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mDatabase.close();
	}

	/**
	 * Fills the input fields with the stored claims supervisor details
	 */
	public void PopulateViews()
	{		
		GetClaimSupervisorDetails();		
	}
	
	
	/**
	 * Assigns the views of the claims supervisor settings layout and registers the click listeners
	 */
	public void AssignViews()
	{
		et_csUsername = (EditText) findViewById(R.id.csSettings_username);		
		et_csPassword = (EditText) findViewById(R.id.csSettings_password);
				
		((Button)findViewById(R.id.update_csSettings)).setOnClickListener(this);
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	/**
	 * If the query throws, the table is taken to be missing: it is created with _id, cs_username
	 * and cs_password columns and the query is retried. The retry sits outside any try, so a
	 * second failure propagates out of onCreate.
	 */
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext()); //instance db helper
		db = mDatabase.getWritableDatabase(); //open db
		
		try
		{
			csCursor = db.query("table_cs_settings", null, null, null, null, null, null);	//query db 
		}
		catch(Exception e)
		{
			db.execSQL("CREATE TABLE table_cs_settings (_id INTEGER PRIMARY KEY AUTOINCREMENT ,cs_username TEXT ,cs_password TEXT);");			
			csCursor = db.query("table_cs_settings", null, null, null, null, null, null); //start query cursor after creation of table here
		}	
		
		
		// The activity now owns the cursor's lifecycle, deactivating it on stop and requerying it
		// on restart.
		startManagingCursor(csCursor);
	}
   
  
	
	/**
	 * Walks every row and keeps the last one's username and password, so with two rows the second
	 * one is shown. With an empty table the fields are left untouched. Values are shown exactly as
	 * stored, with no decoding.
	 */
	private void GetClaimSupervisorDetails()
	{
		csCursor.moveToFirst();
		Log.i("GETTING CLAIM SUPERVISOR DETAILS", "*** BEGIN GetClaimSupervisorDetails ***");
		boolean isCursorNotEmpty = false;
		while(!csCursor.isAfterLast())
   		{		
   			Log.i("GETTING CLAIM SUPERVISOR DETAILS", "*** CURSOR CONTAINS RECORDS ***");
   			
   			isCursorNotEmpty = true;
   			
   			this.csUsername = csCursor.getString(csCursor.getColumnIndex("cs_username"));
   			this.csPassword = csCursor.getString(csCursor.getColumnIndex("cs_password"));
   			
   			csCursor.moveToNext();
   		}   		
   		
   		if(isCursorNotEmpty)
   		{
   			et_csPassword.setText(csPassword);
   			et_csUsername.setText(csUsername);
   		}
   		
   		LogCursor(csCursor);
   		
   		Log.i("GETTING CLAIM SUPERVISOR DETAILS", "*** END GetClaimSupervisorDetails ***");
   	}
		
	
	
	/**
	 * Logs the row count, the column names and each row; columns whose name contains "password"
	 * appear as *** instead of their value. The cursor is left after the last row.
	 */
	private void LogCursor(Cursor c)
   	{
   		Log.i("LOGGING CLAIM SUPERVISOR CURSOR", "*** Cursor Begin ***  Results: " + c.getCount() + " Columns: " + c.getColumnCount());
   		String columns = "|| ";
   		
   		for(int i = 0; i < c.getColumnCount(); i++)
   		{
   			columns = columns.concat(c.getColumnName(i) + "|| ");
   		}
   		
   		Log.i("LOGGING CLAIM SUPERVISOR CURSOR", "COLUMNS " + columns);
   		
		c.moveToFirst();
		while(!c.isAfterLast())
   		{
   			String columnValues = "|| ";
   			
   			for(int i = 0; i < c.getColumnCount(); i++)
	   		{
	   			// passwords are masked in the log
	   			String value = c.getColumnName(i).contains("password") ? "***" : c.getString(i);
	   			columnValues = columnValues.concat(value + "|| ");
	   		}
   			
   			Log.i("LOGGING CLAIM SUPERVISOR CURSOR", "Row " + c.getPosition() + ": " + columnValues);
   			
   			c.moveToNext();
   		}
   		
   		Log.i("LOGGING CLAIM SUPERVISOR CURSOR", "*** Cursor End *** ");
   	}
	
	
	/**
	 * Takes the _id of the last row and updates that row, or inserts a new row when the table is
	 * empty. Username and password are stored exactly as passed in.
	 */
	private void SetClaimSupervisorDetails(String username,String password)
	{	
		String recordId;
		recordId = "";
		
		// Rewind needed because the read and the log both leave the cursor past the last row.
		csCursor.moveToFirst();		
		Log.i("SETTING CLAIM SUPERVISOR DETAILS", "*** BEGIN SetClaimSupervisorDetails ***");
		
		boolean isCursorNotEmpty = false;
		while(!csCursor.isAfterLast())
   		{
			Log.i("SETTING CLAIM SUPERVISOR DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			
   			recordId = csCursor.getString(csCursor.getColumnIndex(SettingsDBUtil.KEY_ID));
   			Log.i("SETTING CLAIM SUPERVISOR DETAILS", "*** WILL UPDATE RECORD ID: " + recordId + " ***");
   			
   			csCursor.moveToNext();
   			isCursorNotEmpty = true;
   		}
		
   		ContentValues args = new ContentValues();
		
   		if(!isCursorNotEmpty)
   		{
   			args.put("cs_username",username);
   			args.put("cs_password",password);
   			
   			Log.i("SETTING CLAIM SUPERVISOR DETAILS", "*** INSERTING NEW VALUES ***");
   			// insertOrThrow raises an SQLException on failure instead of returning -1.
   			long insertReturn = db.insertOrThrow("table_cs_settings", null, args);
   			
   			Log.i("SETTING CLAIM SUPERVISOR DETAILS", "*** RECORD ID: " + insertReturn);
   			// Requery refreshes the cursor so it now holds the inserted row; a second save in the
   			// same session then finds it and updates rather than inserting another row.
   			csCursor.requery();
   		}
   		else
   		{
   			Log.i("SETTING CLAIM SUPERVISOR DETAILS", "*** UPDATING EXISTING VALUES ***");
   			args.put("cs_username",username);
   			args.put("cs_password",password);
   			
   			// Only the row whose _id was found last in the walk is changed.
   			int numrecsUpdated = db.update("table_cs_settings", args, SettingsDBUtil.KEY_ID + "=?", new String[]{recordId});
   			
   			Log.i("SETTING ClaimSupervisorSettings DETAILS", "*** RECORDS UPDATED: " + numrecsUpdated);
   		}
   		
   		Log.i("SETTING ClaimSupervisorSettings DETAILS", "*** END ClaimSupervisorSettings ***");
	}
	
	/**
	 * Sends the typed credentials to the GetAgencies service and sets csLoginValid to true when
	 * any Status element in the XML reply contains "Success". Network, parse and interruption
	 * failures are logged and leave the flag false. A runtime error, such as a Status element with
	 * no text, goes to the outer catch and keeps whatever value earlier elements set.
	 */
	private void GetClaimSupervisorData()
	{
		csLoginValid = false;
		try	
      	{           	                 	
			String csUserName = et_csUsername.getText().toString();
			String csPassword = et_csPassword.getText().toString();
			
			try 
			{
			// Thread.interrupted clears the flag as it tests it; the throw sends control to the
			// InterruptedException branch, ending the check with the flag still false.
			if(Thread.interrupted())
			{
				throw new InterruptedException();
			}
				
			 // This service takes the parameter userName; both values are URL-encoded, so a
			 // password "a=b" is sent as "a%3Db" and cannot break the query.
			 String filterString = "?userName="+URLEncoder.encode(csUserName)+"&password="+URLEncoder.encode(csPassword);
		     URL url = new URL("https://mobile.company.example/Services/ClaimSuper.svc/GetAgencies" + filterString);
		     // Only the username appears in the logged URL, so the password is not written to the
		     // log.
		     Log.i("Client Details URL", "https://mobile.company.example/Services/ClaimSuper.svc/GetAgencies?userName=" + URLEncoder.encode(csUserName));
		     URLConnection urlConn = url.openConnection();
			
		     if(Thread.interrupted())
		     {
		    	 throw new InterruptedException();
		     }
			
		     DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		     try
		     {
		    	 // Disallowing DOCTYPE declarations stops the reply from declaring entities; if
		    	 // the parser lacks the feature, the exception is ignored and parsing continues
		    	 // with defaults.
		    	 dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		     }
		     catch (ParserConfigurationException e)
		     {
		    	 // parser does not support this feature; its defaults stay
		     }
			
		     DocumentBuilder db = dbf.newDocumentBuilder();
		     // The request is made by getInputStream, and the full reply is parsed before any
		     // Status is read.
		     Document doc = db.parse(urlConn.getInputStream());
			 // Merging adjacent text nodes ensures item(0) below holds the complete status text.
			 doc.getDocumentElement().normalize();
			 
			 
			 NodeList nodesOfStatus = doc.getElementsByTagName("Status");
			 for(int i = 0; i < nodesOfStatus.getLength(); i++)
			 {
				 Element status = (Element) nodesOfStatus.item(i);
				 
				 Node firstStatusChild = (Node) status.getChildNodes().item(0);
				 String strStatus = firstStatusChild.getNodeValue();
				 
				 	Log.i("STATUS MESSAGE", strStatus);				
					// Matches any status text containing "Success", not only an exact match.
					if(strStatus.contains("Success"))
					{
						csLoginValid = true;
					}		
			 }																	
				
						
			}
	        catch (IOException e) 
	        {
	        	Log.e("GetClaimSupervisorData", "IOException", e);
	        }
	        catch (ParserConfigurationException e) 
	        {
	        	Log.e("GetClaimSupervisorData", "IOException", e);
	        }
	        catch (SAXException e) 
	        {
	        	Log.e("GetClaimSupervisorData", "IOException", e);
	        }
	        catch (InterruptedException e) 
	        {
	        	Log.d("GetClaimSupervisorData", "InterruptedException", e);
	        }
      	}
      	catch(Exception e)
      	{
      		Log.e("BACKGROUND_PROC", "Exception", e);
      		
      	}
		
	}
	
	/**
	 * Returns the text of the first descendant named strNodeName, or "" when none is found. A
	 * match with no child node throws, and that is caught, logged as empty and turned into "".
	 */
	private String GetTextFromNode(Element element, String strNodeName)
	{
		NodeList NameNodes;
		String strText = "";
		 try
		 {
			 NameNodes = element.getElementsByTagName(strNodeName);
			 if(NameNodes != null && NameNodes.getLength() > 0)
			 {
				 element = (Element) NameNodes.item(0);
				 
				 Node firstChild = (Node) element.getChildNodes().item(0);
				 strText = firstChild.getNodeValue();
			 }
		 }
		 catch(Exception e)
		 {
			 Log.e("NODE EXCEPTION", strNodeName + " is EMPTY");
		 }
		
		 Log.i(strNodeName, strText);
		 return strText;
	}
	
	/**
	 * Routes each click by view id; the navigation cases start the activity for that button.
	 */
	public void onClick(View v) 
	{
		Intent myIntent;
		
		switch (v.getId()) 
		{
			case R.id.aboutarmtech_button:
				myIntent = new Intent(this, WhoWeAre.class);
				startActivity(myIntent);
				break;
			
			case R.id.specialteam_button:
				myIntent = new Intent(this, SpecialTeam.class);
				startActivity(myIntent);
				break;
			
			case R.id.locations_button:
				myIntent = new Intent(this, Locations.class);
				startActivity(myIntent);
				break;
					
			case R.id.thearmtechadvantage_button:
				myIntent = new Intent(this, ArmtechAdvantageSub.class);
				startActivity(myIntent);
				break;
				
			case R.id.agrinetsuite_button:
				myIntent = new Intent(this, AgriSuite.class);
				startActivity(myIntent);
				break;
				
			case R.id.policybook_button:
				myIntent = new Intent(this, PolicyView.class);
				startActivity(myIntent);
				break;
			case R.id.gears_button:
				myIntent = new Intent(this, Settings.class);
				break;
				
			case R.id.products_button:
				myIntent = new Intent(this, Products.class);
				startActivity(myIntent);
				break;
				
			case R.id.armtech_button:
				myIntent = new Intent(this, ArmtechAdvantage.class);
				startActivity(myIntent);
				break;
				
			// Validation finishes synchronously before csLoginValid is read; the values saved are
			// re-read from the fields at this point.
			case R.id.update_csSettings:
					GetClaimSupervisorData();
					if(csLoginValid)
					{
						SetClaimSupervisorDetails(et_csUsername.getText().toString(),
								et_csPassword.getText().toString());
						Toast.makeText(SettingsClaimsSupervisor.this, "Settings Updated",
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(SettingsClaimsSupervisor.this, "Invalid Credentials",
								Toast.LENGTH_LONG).show();
					}
				break;
		}
	}
}
