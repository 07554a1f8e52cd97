/*
 * Lets the user enter agent credentials and checks them against a remote XML service. Only when
 * the service reports success are they stored in the local table_agent_settings table. onCreate
 * binds the views, opens a writable database through SettingsDatabaseHelper with a managed cursor
 * over that table, and fills the fields from the last stored row. The shared agentCursor serves
 * both reading and saving: GetAgentDetails and LogAgentCursor leave it past the end, so
 * SetAgentDetails rewinds it first. Pressing the update button runs GetAgentData, which sets
 * agentLoginValid, and the save runs only when that flag is true.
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
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SettingsAgent extends Activity implements View.OnClickListener 
{
	/**
	 * Helper that opens the settings database; db is the writable handle from it and agentCursor a
	 * managed query over every column and row of table_agent_settings.
	 */
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor agentCursor;
	SettingsDBUtil dbUtil;
	String agentUsername;
	String agentPassword;
	/**
	 * Result of the last remote check; GetAgentData resets it to false before each attempt and
	 * onClick reads it right after the call returns.
	 */
	boolean agentLoginValid = false;
	
	EditText et_agentUsername;
	EditText et_agentPassword;
	
	/**
	 * Order matters: the views must be bound before PopulateViews writes to them, and the cursor
	 * must be open before it is read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsagent);
		AssignViews();
		SetUpDatabaseAccess();
		PopulateViews();
	}

	/**
	 * Fills the input fields with the stored agent details
	 */
	public void PopulateViews()
	{		
		GetAgentDetails();		
	}
	
	
	/**
	 * Assigns the views of the agent settings layout and registers the click listeners
	 */
	public void AssignViews()
	{
		et_agentUsername = (EditText) findViewById(R.id.agentSettings_username);		
		et_agentPassword = (EditText) findViewById(R.id.agentSettings_password);
				
		((Button)findViewById(R.id.update_agentSettings)).setOnClickListener(this);
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	/**
	 * startManagingCursor hands the cursor's lifecycle to the activity, which deactivates it when
	 * the activity stops and requeries it on restart.
	 */
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
		startManagingCursor(agentCursor);
	}
   
  
	
	/**
	 * Walks every row and keeps the last one's values, so with rows A and B the fields show B;
	 * with no rows the fields keep their layout text. The username is stored URL-encoded and
	 * decoded here, so a stored "a%40b" shows as "a@b", while the password is stored and shown as
	 * typed.
	 */
	private void GetAgentDetails()
	{
		agentCursor.moveToFirst();
		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
		boolean isCursorNotEmpty = false;
		while(!agentCursor.isAfterLast())
   		{		
   			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
   			
   			isCursorNotEmpty = true;
   			
   			this.agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
   			this.agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
   			
   			agentCursor.moveToNext();
   		}   		
   		
   		if(isCursorNotEmpty)
   		{
   			et_agentPassword.setText(agentPassword);
   			et_agentUsername.setText(URLDecoder.decode(agentUsername));
   		}
   		
   		// Logging after the walk is fine because LogAgentCursor rewinds the cursor itself.
   		LogAgentCursor(agentCursor);
   		
   		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
   	}
	
	
	
	/**
	 * Writes the row count, the column names and every row to the log; any column whose name
	 * contains "password" is printed as *** instead of its value. It leaves the cursor after the
	 * last row.
	 */
	private void LogAgentCursor(Cursor c)
   	{
   		Log.i("LOGGING AGENT CURSOR", "*** Cursor Begin ***  Results: " + c.getCount() + " Columns: " + c.getColumnCount());
   		String columns = "|| ";
   		
   		for(int i = 0; i < c.getColumnCount(); i++)
   		{
   			columns = columns.concat(c.getColumnName(i) + "|| ");
   		}
   		
   		Log.i("LOGGING AGENT CURSOR", "COLUMNS " + columns);
   		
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
   			
   			Log.i("LOGGING AGENT CURSOR", "Row " + c.getPosition() + ": " + columnValues);
   			
   			c.moveToNext();
   		}
   		
   		Log.i("LOGGING AGENT CURSOR", "*** Cursor End *** ");
   	}
	
	
	/**
	 * Finds the _id of the last row, then updates that row, or inserts a new one if the table is
	 * empty. The username is URL-encoded before storing to match the decoding in GetAgentDetails,
	 * so "a@b" is stored as "a%40b".
	 */
	private void SetAgentDetails(String username,String password)
	{	
		String recordId;
		recordId = "";
		
		// Rewind needed because GetAgentDetails and LogAgentCursor leave the cursor past the last
		// row.
		agentCursor.moveToFirst();		
		Log.i("SETTING AGENT DETAILS", "*** BEGIN SetAgentDetails ***");
		
		boolean isCursorNotEmpty = false;
		while(!agentCursor.isAfterLast())
   		{
			Log.i("SETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			
   			recordId = agentCursor.getString(agentCursor.getColumnIndex(SettingsDBUtil.KEY_ID));
   			Log.i("SETTING AGENT DETAILS", "*** WILL UPDATE RECORD ID: " + recordId + " ***");
   			
   			agentCursor.moveToNext();
   			isCursorNotEmpty = true;
   		}
		
   		ContentValues args = new ContentValues();
		
   		if(!isCursorNotEmpty)
   		{
   			args.put("agent_username",URLEncoder.encode(username));
   			args.put("agent_password",password);
   			
   			Log.i("SETTING AGENT DETAILS", "*** INSERTING NEW VALUES ***");
   			// insertOrThrow raises an SQLException on failure instead of returning -1 as insert
   			// does.
   			long insertReturn = db.insertOrThrow("table_agent_settings", null, args);
   			
   			Log.i("SETTING AGENT DETAILS", "*** RECORD ID: " + insertReturn);
   		}
   		else
   		{
   			Log.i("SETTING AGENT DETAILS", "*** UPDATING EXISTING VALUES ***");
   			args.put("agent_username",URLEncoder.encode(username));
   			args.put("agent_password",password);
   			
   			// Only the row whose _id was seen last in the walk is changed; with one stored row
   			// that is the single settings record.
   			int numrecsUpdated = db.update("table_agent_settings", args, SettingsDBUtil.KEY_ID + "=?", new String[]{recordId});
   			
   			Log.i("SETTING AGENT DETAILS", "*** RECORDS UPDATED: " + numrecsUpdated);
   		}
   		
   		Log.i("SETTING AGENT DETAILS", "*** END SetAgentDetails ***");
	}
	
	/**
	 * Sends the typed credentials to the GetAgentList service and sets agentLoginValid to true
	 * when any Status element in the XML reply contains "Success". A network, parse or
	 * interruption failure before the Status loop is logged and leaves the flag false. A runtime
	 * error such as an empty Status element is caught by the outer handler and keeps whatever
	 * value earlier Status elements set.
	 */
	private void GetAgentData()
	{
		agentLoginValid = false;
		try	
      	{           	                 	
			String userName = et_agentUsername.getText().toString();
			String password = et_agentPassword.getText().toString();
			
			try 
			{
			// Thread.interrupted clears the interrupt flag while testing it; throwing here routes
			// an interrupt to the InterruptedException branch, which ends the check with the flag
			// false.
			if(Thread.interrupted())
			{
				throw new InterruptedException();
			}
				
			
			 // Both values are URL-encoded so characters such as & or = cannot split the query; a
			 // password "p&q" is sent as "p%26q".
			 String filterString = "?username="+URLEncoder.encode(userName)+"&password="+URLEncoder.encode(password);
		     URL url = new URL("https://mobile.company.example/Services/Agency.svc/GetAgentList" + filterString);
		     // The logged URL carries only the username, keeping the password out of the log.
		     Log.i("Client Details URL", "https://mobile.company.example/Services/Agency.svc/GetAgentList?username=" + URLEncoder.encode(userName));
		     URLConnection urlConn = url.openConnection();
			
		     if(Thread.interrupted())
		     {
		    	 throw new InterruptedException();
		     }
			
		     DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		     try
		     {
		    	 // Rejects any reply containing a DOCTYPE declaration, so the reply cannot declare
		    	 // entities; a parser without this feature throws ParserConfigurationException,
		    	 // which is swallowed so parsing still proceeds with its defaults.
		    	 dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		     }
		     catch (ParserConfigurationException e)
		     {
		    	 // parser does not support this feature; its defaults stay
		     }
			
		     DocumentBuilder db = dbf.newDocumentBuilder();
		     // getInputStream performs the request, and parse reads the whole reply before the
		     // Status loop runs.
		     Document doc = db.parse(urlConn.getInputStream());
			 // normalize merges adjacent text nodes, so the first child of a Status element holds
			 // its full text.
			 doc.getDocumentElement().normalize();
			 
			 
			 NodeList nodesOfStatus = doc.getElementsByTagName("Status");
			 for(int i = 0; i < nodesOfStatus.getLength(); i++)
			 {
				 Element status = (Element) nodesOfStatus.item(i);
				 
				 Node firstStatusChild = (Node) status.getChildNodes().item(0);
				 String strStatus = firstStatusChild.getNodeValue();
				 
				 	Log.i("STATUS MESSAGE", strStatus);				
					// contains rather than equals, so a status text such as "Login Success" also
					// counts as valid.
					if(strStatus.contains("Success"))
					{
						agentLoginValid = true;
					}		
			 }																	
				
						
			}
	        catch (IOException e) 
	        {
	        	Log.e("GETCONTACTS", "IOException", e);
	        }
	        catch (ParserConfigurationException e) 
	        {
	        	Log.e("GETCONTACTS", "IOException", e);
	        }
	        catch (SAXException e) 
	        {
	        	Log.e("GETCONTACTS", "IOException", e);
	        }
	        catch (InterruptedException e) 
	        {
	        	Log.d("GETCONTACTS", "InterruptedException", e);
	        }
      	}
      	catch(Exception e)
      	{
      		Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
      		
      	}
		
	}
	
	/**
	 * Returns the text of the first descendant element named strNodeName, or "" when none exists.
	 * If the match has no child node, the resulting NullPointerException is caught, logged as
	 * empty, and "" is returned.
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
	 * Dispatches on the clicked view's id; the navigation cases each open their matching activity.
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
				
			// The check runs to completion on the calling thread before the flag is read. The
			// saved values are the raw field text, which SetAgentDetails encodes itself.
			case R.id.update_agentSettings:
					GetAgentData();
					if(agentLoginValid)
					{
						SetAgentDetails(et_agentUsername.getText().toString(),
								et_agentPassword.getText().toString());
						Toast.makeText(SettingsAgent.this, "Agent Settings Updated",
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(SettingsAgent.this, "Invalid Agent Credentials",
								Toast.LENGTH_LONG).show();
					}
				break;
		}
	}
}
