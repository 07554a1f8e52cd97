/*
 * Shows the detail screen for one claim. The claim fields come from the launching intent's extras,
 * the agent's stored username and password come from the local settings table, and the insured's
 * address and phone come from an XML reply that a web service returns for those credentials.
 * onCreate runs these steps in a fixed order because each step reads fields set by the one before,
 * then binds the results to text views. A tap on a navigation button opens another screen, and a
 * tap on a phone or email view hands that view's displayed text to the dialer or a mail app.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class AgentClaimSummaryDetail extends Activity implements View.OnClickListener
{
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor agentCursor;

	Agent myAgent = new Agent();
	
	
	
	ArrayList<AgentClaimSummary> myClaimStatusList = new ArrayList<AgentClaimSummary>();
	ArrayList<ClaimDetail> myAgentClaimDetail = new ArrayList<ClaimDetail>();
	Claim selectedClaim = new Claim();


	ListView claimDetailsListView;
	ListView claimSummaryListView = null;
	
	/**
	 * These two have no label prefix, unlike the claim fields below, because onClick turns the
	 * displayed text straight into tel: and mailto: URIs.
	 */
	String AdjusterPhone = "";
	String AdjusterEmail = "";
	
	TextView tv_claimNum;
	TextView tv_claimst;
	TextView tv_claimModDate;
	TextView tv_insname;
	TextView tv_polNum;
	TextView tv_insMailAdd;
	TextView tv_adname;
	TextView tv_insPhone;
	TextView tv_adPhone;
	TextView tv_adEmail;
	
	//bundle items
	String ClaimNumber;
	/**
	 * HarvestBundleData puts the label in front of each of these display strings, except two:
	 * ClaimModDate stays raw until onCreate reformats it, and InsuredRID goes into the request URL
	 * and is "-1" when the extra is missing.
	 */
	String ClaimState;
	String InsuredName;
	String PolicyNumber;
	String AdjusterName;
	String ClaimModDate;
	String InsuredMailingAddress;
	String InsuredPhone;
	String InsuredRID;
	
	
 	String claimnumber;

	String agencyRid;
	String agencyRID;
 
	String agentUsername;
	String agentPassword;
	ArrayList<String> myAgencyRidList = new ArrayList<String>();
 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.agentclaimdetail);

		//	Setup nav button listeners
		((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
		
		//	Get the bundle that contains Claim data like
		//	InsuredRID used to call GetInsuredDetail.
		Bundle clientbundle = getIntent().getExtras();
		
		
		//	Collect data from bundle and prepare data
		HarvestBundleData(clientbundle);
		// The order matters: the bundle supplies InsuredRID and the cursor supplies the
		// credentials, and GetClientData puts both into its request URL.
		SetUpDatabaseAccess();
		GetAgentDetails();
		GetClientData();
		
		// CONVERT MODIFIED DATE DATA TO USEFUL SUBSTRING FORMAT (a claim without one keeps it empty)
		String modyear;
		 
		// Expects YYYY-MM-DD, then one separator character, then the time. For example
		// YYYY-MM-DDThh:mm becomes "Last Modified: MM/DD/YYYY @ hh:mm". The year is cut at the
		// first '-', but month and day use fixed offsets, so they assume a four-digit year. A
		// non-empty value shorter than 11 characters, or one without '-', makes substring throw.
		if (ClaimModDate.length() > 0)
		{
			modyear = ClaimModDate.substring(0,ClaimModDate.indexOf("-"));
			
			//reformat date string
			ClaimModDate = "Last Modified: " + ClaimModDate.substring(5, 7) + "/" 
												 + ClaimModDate.substring(8, 10) + "/"
												 + modyear + " @ " 
												 + ClaimModDate.substring(11);
		}
		
		// Get references to various views on this page
		AssignViews();
		
		// Add onClick listeners to various textviews for performing calls/sending emails
		tv_insPhone.setOnClickListener(this);
		tv_adPhone.setOnClickListener(this);
		tv_adEmail.setOnClickListener(this);
		
		// Assign and format the data to the views
		PopulateViews();
		
	}
	
	
	/*
	 *  Initialize helper variables from passed bundle.
	*/
	private void HarvestBundleData(Bundle passedBundle)
	{	
		// Pull open the Claim Number
		String tempString1 = passedBundle.getString("ClaimNum");
		// Every string extra is optional: a missing key leaves only the label, so the view shows
		// e.g. "Claim no. " with nothing after it. The bundle itself must be non-null, or these
		// calls throw.
		if ( tempString1 != null )
		{
			ClaimNumber = "Claim no. " + tempString1;
		}
		else
		{
			ClaimNumber = "Claim no. ";
		}
		
		
		// Pull open the Status
		String tempString2 = passedBundle.getString("ClaimStatusCodeDescription");
		if ( tempString2 != null )
		{
			ClaimState = "Status: " + tempString2;
		}
		else
		{
			ClaimState = "Status: ";
		}
		
		
		// Pull open the Insured name
		String tempString = passedBundle.getString("InsuredName");
		if ( tempString != null )
		{
			InsuredName = "Insured: " + tempString;
		}
		else
		{
			InsuredName = "Insured: ";
		}
		
		// Pull open the Policy Number
		tempString = passedBundle.getString("PolicyNum");
		if ( tempString != null )
		{
			PolicyNumber = "Policy no. " + tempString;
		}
		else
		{
			PolicyNumber = "Policy no. ";
		}
			
		
		// Pull open the Adjuster Name
		tempString = passedBundle.getString("AdjusterName");
		if ( tempString != null )
		{	
			AdjusterName = "Adjuster: " + tempString;
		}
		else
		{
			AdjusterName = "Adjuster: ";
		}	
		
		
		// Pull open the Claim Modified Date
		tempString = passedBundle.getString("ClaimModDate");
		// Set to empty rather than null, so the length check in onCreate skips the reformatting.
		if ( tempString != null )
		{	
			ClaimModDate = tempString;
		}
		else
		{		
			ClaimModDate = "";
		}
		
		
		//	Pull open InsuredRID
		tempString = passedBundle.getString("InsuredRID");
		if( tempString != null )
		{
			InsuredRID = tempString;
		}
		else
		{
			// A missing RID is sent to the service as -1.
			InsuredRID = "-1";
		}
		
		
		//	Pull open AdjusterPhone
		tempString = passedBundle.getString("AdjusterPhone");
		if( tempString != null )
		{
			AdjusterPhone = tempString;
		}
		else
		{
			AdjusterPhone = "";
		}
		
		
		//	Pull open AdjusterEmail
		tempString = passedBundle.getString("AdjusterEmail");
		if( tempString != null )
		{
			AdjusterEmail = tempString;
		}
		else
		{
			AdjusterEmail = "";
		}
	}
	
	
	/*
	 *  Start up the db helper and assign a cursor.
	*/
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();

		// Get the data that I already saved
		agentCursor = db.query("table_agent_settings",
							null, null, null, // columns, selection, selection args
							null, // group by
							null, // having
							null); // order by
		// Lets the activity deactivate, requery and close the cursor along with its own lifecycle.
		startManagingCursor(agentCursor); // keep it refreshed

	}
	
	
	/*
	 *  Pull the relevant data from the cursor.
	*/
	private void GetAgentDetails()
	{
		agentCursor.moveToFirst();
		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
		
		// Starting empty means an empty table gives blank credentials, since moveToFirst leaves
		// the cursor after the last row and the loop never runs. If there are several rows, each
		// pass overwrites the values, so the last row wins.
		agentPassword = "";
		agentUsername = "";
		
		while(!agentCursor.isAfterLast())
		{
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			
			agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
			
			agentCursor.moveToNext();
		}
		
		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
	}
	
	
	/*
	 * 	Fetches the insured's details from the web service for the given InsuredRID.
	 */
	private void GetClientData()
	{
		try
		{
			try 
			{
				// Thread.interrupted clears the interrupt flag; a set flag aborts the fetch
				// through InterruptedException, which is caught below and only logged.
				if (Thread.interrupted()) { throw new InterruptedException(); }
				
				String URLstr = "https://mobile.agency.example/Services/Agency.svc/GetInsuredDetail?userName=" + agentUsername + "&password=" + URLEncoder.encode(agentPassword) + "&insuredRID=" + InsuredRID;
				
				URL url = new URL(URLstr);
				// The URL carries the password, so only the RID is logged
				Log.i("GetClientData", "GetInsuredDetail insuredRID=" + InsuredRID);

				URLConnection connection;
		        connection = url.openConnection();

		        if (Thread.interrupted()) { throw new InterruptedException(); }

		        Document doc;
		        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		        DocumentBuilder db = dbf.newDocumentBuilder();
		        // Parses the response stream straight into a DOM. Any I/O or parse failure leaves
		        // InsuredMailingAddress and InsuredPhone unset.
		        doc = db.parse(connection.getInputStream());
		        doc.getDocumentElement().normalize();

		        NodeList nList = doc.getElementsByTagName("PolicyHolderDetails");

				// Each PolicyHolderDetails element overwrites the fields, so if there are several,
				// the last one wins. For example, Line1 L, City C, StateAbbr S and ZipCode Z give
				// "L\nC, S, Z".
				for (int i = 0; i < nList.getLength(); i++)
				{	
					Element element = (Element) nList.item(i);
					String city = GetTextFromNode(element, "City");
					String state = GetTextFromNode(element, "StateAbbr");
					
					InsuredMailingAddress = GetTextFromNode(element, "Line1") + "\n" + city + ", " + state + ", " + GetTextFromNode(element, "ZipCode");
					InsuredPhone = GetTextFromNode(element, "Number");
		        }
		    }
		    catch (IOException e)
		    {
		        Log.e("GETCLAIMSTATUSSUMMARY","IOException", e);
		    }
		    catch (ParserConfigurationException e)
		    {
		        Log.e("GETCLAIMSTATUSSUMMARY","IOException", e);
		    }
		    catch (SAXException e)
		    {
		        Log.e("GETCLAIMSTATUSSUMMARY","IOException", e);
		    }
		    catch (InterruptedException e)
		    {
		        Log.d("GETCLAIMSTATUSSUMMARY","InterruptedException", e);
		    }
		} 
		catch (Throwable t)
		{
		    try
		    {
		        // Only unchecked throwables reach this point, because the inner catches take every
		        // checked one. A RuntimeException is logged by its message; an Error is not an
		        // Exception, so it propagates out of the method.
		        throw(t);
		    }
		    catch (Exception ex)
		    {
		        Log.e("BACKGROUND_PROC", String.valueOf(ex.getMessage()));
		    }
		}		
		
	}

	
	//*******************************************************//
	// Returns the text value of the given child node
	//*******************************************************//
	private String GetTextFromNode(Element parent, String tag)
	{
		String result = "";
		
		try
		{
			// getElementsByTagName searches all descendants, not only direct children, and the
			// first match in document order is used. A missing tag leaves the result as "".
			NodeList nl = parent.getElementsByTagName(tag);
			
			if ( nl != null && nl.getLength() > 0)
			{
		  		Element el = (Element) nl.item(0);
		  		// Takes the value of the first child only. For an element with no children,
		  		// item(0) is null; the resulting exception is caught and the result stays empty.
		  		result = el.getChildNodes().item(0).getNodeValue();	
			}
		}
		catch(Exception ee)
		{
			Log.e("NODE EXCEPTION",tag + " is EMPTY");
	  	}
		
		Log.i(tag, result);
		
		return result;
	}
	
	
	/*
	 * 	Assign view references to relevant components.
	 */
	private void AssignViews()
	{
		// SETUP MEMBER VARIABLES TO MEMORY ADDRESS OF TEXTVIEWS ON SCREEN LAYOUT
		tv_claimNum =  (TextView) findViewById(R.id.detail_claimNum);
		tv_claimst =  (TextView) findViewById(R.id.detail_claimStatus);
		tv_claimModDate =  (TextView) findViewById(R.id.detail_claimModDate);
		tv_insname =  (TextView) findViewById(R.id.detail_insName);
		tv_polNum =  (TextView) findViewById(R.id.detail_policyNum);
		tv_insPhone =  (TextView) findViewById(R.id.detail_ins_phone);
		tv_insMailAdd =  (TextView) findViewById(R.id.detail_ins_address);
		tv_adname =  (TextView) findViewById(R.id.detail_adname);
		tv_adPhone =  (TextView) findViewById(R.id.detail_ad_phone);
		tv_adEmail =  (TextView) findViewById(R.id.detail_ad_email);
	}
	
	
	/*
	 * 	Populate the view with retrieved data.
	 */
	private void PopulateViews()
	{
		tv_claimNum.setText(ClaimNumber);
		tv_claimst.setText(ClaimState);
		tv_claimModDate.setText(ClaimModDate);
		tv_insname.setText(InsuredName);
		tv_polNum.setText(PolicyNumber);
		// InsuredPhone and InsuredMailingAddress are still null here if GetClientData found no
		// PolicyHolderDetails or failed.
		tv_insPhone.setText(InsuredPhone);
		tv_insMailAdd.setText(InsuredMailingAddress);
		tv_adname.setText(AdjusterName);
		tv_adPhone.setText(AdjusterPhone);
		tv_adEmail.setText(AdjusterEmail);
	}
	

	public void onClick(View calledFrom)
	{
		Intent browserIntent;

		// Any id not listed here falls through the switch and does nothing.
		switch (calledFrom.getId())
		{
			case R.id.armtech_button:
				browserIntent = new Intent(this, ArmtechAdvantage.class);
				this.startActivity(browserIntent);
				break;

			case R.id.policybook_button:
				browserIntent = new Intent(this, PolicyView.class);
				this.startActivity(browserIntent);
				break;

			case R.id.gears_button:
				browserIntent = new Intent(this, Settings.class);
				this.startActivity(browserIntent);
				break;
		
			case R.id.products_button:
				browserIntent = new Intent(this, Products.class);
				this.startActivity(browserIntent);
				break;
			
			
			
			
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call. The number is whatever the view displays, which PopulateViews set.
			case R.id.detail_ins_phone:
				
				TextView tv1 = (TextView) calledFrom;
				browserIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv1.getText().toString()));
				this.startActivity(browserIntent);
				
				break;

				
			case R.id.detail_ad_phone:
				
				TextView tv2 = (TextView) calledFrom;
				browserIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv2.getText().toString())); 
				this.startActivity(browserIntent);
				
				break;
				
			case R.id.detail_ad_email:
				
				TextView tv3 = (TextView) calledFrom;
				// The address is the view's displayed text, which PopulateViews took from
				// AdjusterEmail; an empty value gives a bare "mailto:".
				String email = tv3.getText().toString();
				browserIntent = new Intent(Intent.ACTION_VIEW);
				Uri data = Uri.parse("mailto:"+email);
			    browserIntent.setData(data);
				this.startActivity(browserIntent);
				
				break;
		
		}
	
	}

	
}
