/*
 * Shows one adjuster's contact details. onCreate reads the stored service username and password
 * from the settings table and takes the rid and name passed by the calling screen. It then fetches
 * the whole adjuster list as XML from a web service and copies the matching Person's name, email,
 * mailing address and mobile number into one Adjuster object. Views are looked up and filled from
 * that object only after the fetch returns, so the order of calls in onCreate matters. Tapping the
 * phone or email label hands its text to a dialer or mail app, and four image buttons open other
 * screens.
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

public class CSAdjusterDetailsView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	SQLiteDatabase db;
	SettingsDatabaseHelper mDatabase;
	Cursor csCursor;
	/**
	 * Adjuster RID received in the intent extras; GetClientData compares it case-insensitively
	 * with each Person's RID, and it becomes an empty string when the extra is absent.
	 */
	String rid;
	String name;
	
	String csUsername;
	String csPassword;
	String agencyUsername;
	String agencyRid;
	
	/**
	 * Starts empty and receives only the fields of the Person whose RID matches; if no Person
	 * matches, nothing is set on it before PopulateViews runs.
	 */
	Adjuster selectedAdjuster = new Adjuster();
	
	TextView tv_clientHeader;
	TextView tv_clientName;
	TextView tv_clientAddress1;
	TextView tv_clientAddress2;
	TextView tv_clientPhoneNumber;
	TextView tv_clientEmailAddress;
	
	
	Spinner yearSpinner;
	ArrayAdapter<CharSequence> yearAdapter;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csadjusterdetails);
    
        // Must run before GetCSDetails, which reads the cursor opened here, and both must precede
        // GetClientData, which needs the credentials.
        SetUpDatabaseAccess();
    	GetCSDetails();
        
        final Bundle bundle = getIntent().getExtras();
        // HarvestBundleData must run before GetClientData, which filters the Persons by the rid it
        // stores.
        HarvestBundleData(bundle);
        
        GetClientData();
        // AssignViews runs after the fetch, and PopulateViews needs the TextViews it assigns, so
        // these two calls keep this order.
        AssignViews();
        PopulateViews();

        // Both labels are clickable so onClick can dial or mail whatever text PopulateViews placed
        // in them.
        tv_clientPhoneNumber.setOnClickListener(this);
        tv_clientEmailAddress.setOnClickListener(this);
        
		ImageOnlyButton btn_armtechAdvantage = (ImageOnlyButton) findViewById(R.id.armtech_button);
		btn_armtechAdvantage.setOnClickListener(this);
		
		ImageOnlyButton btn_policyBook = (ImageOnlyButton) findViewById(R.id.policybook_button);
		btn_policyBook.setOnClickListener(this);
		
		ImageOnlyButton btn_settings = (ImageOnlyButton) findViewById(R.id.gears_button);
		btn_settings.setOnClickListener(this);
		
		ImageOnlyButton btn_products = (ImageOnlyButton) findViewById(R.id.products_button);
		btn_products.setOnClickListener(this);
		
    }
    
    private void SetUpDatabaseAccess() {
    	// Set up the database so we can read / write data as needed
    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());
        db = mDatabase.getWritableDatabase();
        
    	// Null columns and selection return every row and column of the settings table; the
    	// activity manages the cursor across its lifecycle.
    	csCursor = db.query("table_cs_settings", null, null, null, null,null, null);
    	startManagingCursor(csCursor);    	
    }
    
    private void GetCSDetails() {
    	// On an empty table moveToFirst leaves the cursor after the last row, so the loop never
    	// runs and both credentials stay empty strings; with several rows each pass overwrites
    	// them, so the last row wins.
    	csCursor.moveToFirst();
    	Log.i("GETTING CS DETAILS", "*** BEGIN GetCSDetails ***");
    	csPassword = "";
    	csUsername = "";
    	
    	while( !csCursor.isAfterLast() ) {
    		// This should only execute ONCE
    		Log.i("GETTING CS DETAILS", "*** CURSOR CONTAINS RECORDS ***");
    		csUsername = csCursor.getString(csCursor.getColumnIndex("cs_username"));
    		csPassword = csCursor.getString(csCursor.getColumnIndex("cs_password"));
    		csCursor.moveToNext();
    	}
    	
    	Log.i("GETTING CS DETAILS", "*** END GetCSDetails ***");
    }

    
    private void HarvestBundleData(Bundle localBundle) {
    	// Missing extras come back as null and are turned into empty strings, so equalsIgnoreCase
    	// later never receives null.
    	String locRid = localBundle.getString("rid");
    	String locName = localBundle.getString("name");
    	
    	if(locRid != null) {
    		rid = locRid;
    	} else {
    		rid = "";
    	}
    	
    	if(locName != null) {
    		name = locName;
    	} else {
    		name = "";
    	}
    }
    
	/**
	 * Downloads the full adjuster list and scans it for the Person whose RID equals rid; the call
	 * returns only after the response is parsed or an error is logged.
	 */
	private void GetClientData() {
		try {
			try {
				DocumentBuilderFactory docBuilderFactory = null;
				DocumentBuilder docBuilder = null;
				Document doc = null;
				
				// An interrupt seen before or after opening the connection ends the method through
				// the InterruptedException handler, leaving the Adjuster as it was.
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				
				// Both credentials are URL-encoded so characters such as & or spaces cannot break
				// the query string.
				String svcQuery = "https://mobile.service.example/Services/ClaimSuper.svc/GetAdjusters?userName=" + URLEncoder.encode(csUsername) + "&password=";
				String svcURL = svcQuery + URLEncoder.encode(csPassword);

				// Logs the query only up to the password parameter, followed by asterisks, so the
				// password value is not written to the log.
				Log.i("GET AGENT CLIENTS URL", svcQuery + "****");
				URL adjusterUrl = new URL(svcURL);
				URLConnection urlConn = adjusterUrl.openConnection();

				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				
				docBuilderFactory = DocumentBuilderFactory.newInstance();
				docBuilderFactory.setExpandEntityReferences(false);
				docBuilder = docBuilderFactory.newDocumentBuilder();
				doc = docBuilder.parse (urlConn.getInputStream());
				// normalize merges adjacent text nodes, so GetTextFromNode's read of the first
				// child returns the whole value rather than a fragment.
				doc.getDocumentElement().normalize();
				
				NodeList listPersons = doc.getElementsByTagName("Person");
				for(int s=0; s<listPersons.getLength(); s++)
				{

					Element nodeAgency = (Element)listPersons.item(s);
					String loc_rid = GetTextFromNode(nodeAgency, "RID");
					
					// If several Persons match, later ones overwrite the values set by earlier
					// ones.
					if( loc_rid.equalsIgnoreCase(rid) ) {
						selectedAdjuster.setName(GetTextFromNode(nodeAgency, "FormattedName"));
						selectedAdjuster.setRid(GetTextFromNode(nodeAgency, "RID"));
						
						
						// getElementsByTagName searches all descendants and each loop calls the
						// same setter, so only the last EmailAddress or MailingAddress found is
						// kept.
						NodeList createItemList = nodeAgency.getElementsByTagName("EmailAddress");
						for(int a=0; a<createItemList.getLength(); a++)
						{
							Element nodeAddress = (Element)createItemList.item(a);
							selectedAdjuster.setEmail(GetTextFromNode(nodeAddress, "Address"));
						}
						
						createItemList = nodeAgency.getElementsByTagName("MailingAddress");
						for(int a=0; a<createItemList.getLength(); a++)
						{
							Element nodeAddress = (Element)createItemList.item(a);
							selectedAdjuster.setAddress1(GetTextFromNode(nodeAddress, "Line1"));
							
							// Builds the second line as City, StateAbbr ZipCode; for example
							// Springfield, IL and 62701 give Springfield, IL 62701, and a missing
							// part becomes an empty string with its separator left in place.
							String address2 = GetTextFromNode(nodeAddress, "City");
							address2 += ", " + GetTextFromNode(nodeAddress, "StateAbbr");
							address2 += " " + GetTextFromNode(nodeAddress, "ZipCode");
							selectedAdjuster.setAddress2(address2);
						}
						
						NodeList createItemList2 = nodeAgency.getElementsByTagName("PhoneNumbers");
						for(int a=0; a<createItemList2.getLength(); a++)
						{
							Element nodePhoneNumbers = (Element)createItemList2.item(a);
							createItemList = nodePhoneNumbers.getElementsByTagName("PhoneNumber");
							for(int b=0; b<createItemList.getLength(); b++)
							{
								Element nodePhone = (Element)createItemList.item(b);
								
								// Only numbers whose TypeDesc contains mobile in any case, such as
								// Mobile or Work Mobile, are kept; the last such number wins.
								if( GetTextFromNode(nodePhone, "TypeDesc").toLowerCase().contains("mobile") ) {
									selectedAdjuster.setPhone(GetTextFromNode(nodePhone, "Number"));	
								}
							}
						}
						
					}
				}

			} catch (IOException e) {
				Log.e("GETCONTACTS", "IOException", e);
			} catch (ParserConfigurationException e) {
				Log.e("GETCONTACTS", "IOException", e);
			} catch (SAXException e) {
				Log.e("GETCONTACTS", "IOException", e);
			} catch (InterruptedException e) {
				Log.d("GETCONTACTS", "InterruptedException", e);
			}
		} catch(Exception e) {
		  // Catches runtime failures the inner handlers miss, such as a cast error from unexpected
		  // XML; String.valueOf turns a null message into the text null.
		  Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
		}
	}
	
	/**
	 * Returns the text of the first descendant named nodeName, or an empty string when there is
	 * none; an element with no children makes item(0) null, and the resulting exception is caught
	 * and logged while the empty default is returned.
	 */
	private String GetTextFromNode(Element element, String nodeName) 
	{
		String nodeValue = "";

		try	{
			NodeList createItemList = element.getElementsByTagName(nodeName);
			if( (createItemList != null) && (createItemList.getLength() > 0) ) {
				nodeValue = ( (Element)createItemList.item(0)).getChildNodes().item(0).getNodeValue();
			}
		} catch( Exception e ) {
			Log.e("NODE EXCEPTION", nodeName + " is EMPTY");
		}

		Log.i(nodeName,nodeValue);
		
		return nodeValue;
	}
	
	private void AssignViews() {
		tv_clientHeader = (TextView)findViewById(R.id.labelClientDetailsHeader);
		tv_clientAddress1 = (TextView)findViewById(R.id.labelAddress1);
		tv_clientAddress2 = (TextView)findViewById(R.id.labelAddress2);
		tv_clientPhoneNumber = (TextView)findViewById(R.id.labelPhone);
		tv_clientEmailAddress = (TextView)findViewById(R.id.labelEmail);
	}
	
	private void PopulateViews() {
		tv_clientHeader.setText(selectedAdjuster.getName());
		tv_clientAddress1.setText(selectedAdjuster.getAddress1());
		tv_clientAddress2.setText(selectedAdjuster.getAddress2());
		tv_clientPhoneNumber.setText(selectedAdjuster.getPhone());
		tv_clientEmailAddress.setText(selectedAdjuster.getEmail());
	}
	
	public void onClick(View v) {
		// The phone and email labels send their current text as a tel: or mailto: URI, for example
		// 555-0100 becomes tel:555-0100; the four image buttons each start another activity.
		switch (v.getId()) {
		case R.id.labelPhone:
        	TextView phoneLabel = (TextView)v;
        	String phoneNumber = phoneLabel.getText().toString();
        	startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            
            break;
		case R.id.labelEmail:
        	TextView emailLabel = (TextView)v;
        	String emailAddress = emailLabel.getText().toString();
        	String uri = "mailto:" + emailAddress;
        	Intent i = new Intent(Intent.ACTION_VIEW);
        	i.setData(Uri.parse(uri));
        	startActivity(i);
            
            break;
		case R.id.armtech_button:
			startActivity(new Intent(this, ArmtechAdvantage.class));
			break;
		case R.id.policybook_button:
			startActivity(new Intent(this, PolicyView.class));
			break;
		case R.id.gears_button:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.products_button:
			startActivity(new Intent(this, Products.class));
			break;
        default:
            break;
        }
	}
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

	}
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
