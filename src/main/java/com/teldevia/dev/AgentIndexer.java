/*
 * Lists agencies for the marketing rep whose credentials are stored in the settings table, with
 * fast-scroll letter sections. onCreate reads the year extra and the stored credentials, then
 * starts a background thread. That thread calls a web service and parses each Agency element into
 * a Contact in m_contacts. returnRes then runs on the UI thread: it replaces the adjusters table
 * with those contacts, reads them back sorted by name, and binds the cursor through
 * MyCursorAdapter, whose AlphabetIndexer drives the section index. A long press opens agency
 * details for the tapped row.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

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

public class AgentIndexer extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener {

private Cursor myCursor;
private AgentDbUtil dbUtil;

private ListView myListView;
private String[] proj;

String mrepUsername;
String mrepPassword;

/**
 * Written by the background thread and read in returnRes and onItemLongClick; stays null until
 * getContacts starts.
 */
private ArrayList<Contact> m_contacts = null;
private ProgressDialog m_ProgressDialog = null;
/**
 * Set by any failure other than an interrupt. returnRes shows a toast when it is true, even if
 * some agencies were parsed.
 */
private boolean m_loadFailed = false;

/**
 * Year taken from the intent; it is sent to the service and forwarded with the long-press intent.
 */
private String reinYear = "";

SettingsDatabaseHelper mDatabase ;
SQLiteDatabase db ;
Cursor mrepCursor;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.alphaindex);
    
    // Requires the launching intent to carry extras, since HarvestBundleData reads the Bundle
    // without a null check.
    HarvestBundleData (getIntent().getExtras());
    
    // The credentials must be read before the thread starts, because getContacts uses them to
    // build the URL.
    SetUpDatabaseAccess();
    GetMrepDetails();
    
    myListView = (ListView) findViewById(R.id.myListView);
    myListView.setFastScrollEnabled(true);
    myListView.setOnItemLongClickListener(this);

    viewContacts = new Runnable(){
          public void run() {
              getContacts();
          }
        };
        
    // Network work and parsing run off the UI thread. The progress dialog shown next stays up
    // until returnRes dismisses it.
    Thread thread =  new Thread(null, viewContacts, "MagentoBackground");
    thread.start();
    m_ProgressDialog = ProgressDialog.show(AgentIndexer.this,"Please wait...", "Retrieving contacts ...", true);
       
    ImageOnlyButton btn_home = (ImageOnlyButton) findViewById(R.id.armtech_button);
    btn_home.setOnClickListener(this);
    ImageOnlyButton btn_policybook = (ImageOnlyButton) findViewById(R.id.policybook_button);
    btn_policybook.setOnClickListener(this);
    ImageOnlyButton btn_settings = (ImageOnlyButton) findViewById(R.id.gears_button);
    btn_settings.setOnClickListener(this);
    ImageOnlyButton btn_products = (ImageOnlyButton) findViewById(R.id.products_button);
    btn_products.setOnClickListener(this);

}

private void HarvestBundleData(Bundle extras) {
    
    String rein = extras.getString("year");
    // A missing year becomes an empty string.
    if(rein != null) {reinYear = rein;} else{reinYear = "";}

}

private void SetUpDatabaseAccess() {
    
    mDatabase = new SettingsDatabaseHelper(getApplicationContext());
    db = mDatabase.getWritableDatabase();         
    mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
    startManagingCursor(mrepCursor);

}

private void GetMrepDetails(){
    
    mrepCursor.moveToFirst();
    
    Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
    
    mrepPassword = "";
    mrepUsername = "";
    // Each row overwrites both values, so the last row wins; an empty table leaves them empty.
    while (!mrepCursor.isAfterLast()) {
        Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
        mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
        mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
        mrepCursor.moveToNext();
    }
    
    Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");

}



private Runnable viewContacts;

private void getContacts() {
     
     try {
         // A fresh list is made on each run, so returnRes sees only this run's results.
         m_contacts = new ArrayList<Contact>();
         
         try
          {
          // An interrupt is logged at debug level without setting m_loadFailed. No toast appears,
          // but returnRes still runs.
          if (Thread.interrupted()) {
              throw new InterruptedException();
          }
          // All three values are URL-encoded with the platform default encoding; the logged copy
          // omits the password.
          String serviceURL = "https://mobile.agency-services.example/Services/Marketing.svc/GetAgencies?username=" + URLEncoder.encode(mrepUsername) + "&password=" + URLEncoder.encode(mrepPassword) + "&reinYear=" + URLEncoder.encode(reinYear);
          Log.i("GET AGENT CLIENTS URL", "https://mobile.agency-services.example/Services/Marketing.svc/GetAgencies?username=" + mrepUsername + "&reinYear=" + reinYear);
          URL clientsURL = new URL(serviceURL);
          URLConnection clientsURLConnection = clientsURL.openConnection();

          if (Thread.interrupted()) {
              throw new InterruptedException();
          }
          DocumentBuilderFactory clientFactory = DocumentBuilderFactory.newInstance();
          DocumentBuilder clientBuilder = clientFactory.newDocumentBuilder();
          Document clientDoc = clientBuilder.parse(clientsURLConnection.getInputStream());
                    
          Element element = null;
          // Each Agency becomes one Contact, with AgencyName stored in the first-name field and
          // RID in rid; missing tags give empty strings. The order follows the document, and
          // sorting happens later in the database query.
          NodeList nodesList = clientDoc.getElementsByTagName("Agency");
          for (int j = 0; j < nodesList.getLength(); j ++){
           element = (Element) nodesList.item(j);
           Contact c = new Contact();
           
           c.setFirstName(GetTextFromNode(element, "AgencyName"));
           c.setRid(GetTextFromNode(element,"RID"));
           m_contacts.add(c);
          }
          
          
          }
           catch (IOException ex) {
           m_loadFailed = true;
           Log.e("GETCONTACTS", "IOException", ex);
          } catch (ParserConfigurationException e1) {
           m_loadFailed = true;
           Log.e("GETCONTACTS", "IOException", e1);
          } catch (SAXException e) {
          m_loadFailed = true;
          Log.e("GETCONTACTS", "IOException", e);
          }
          catch (InterruptedException e) {
          Log.d("GETCONTACTS", "InterruptedException", e);
          }
        
     } catch (Exception e) {
        m_loadFailed = true;
        Log.e("BACKGROUND_PROC", "Exception", e);
     }
     
    // Posted after success and after each caught failure, so the dialog gets dismissed in those
    // cases.
    runOnUiThread(returnRes);
   
 }

/**
* Runs on the UI thread once the contacts have been retrieved
*/
private Runnable returnRes = new Runnable() {

 public void run() {
     // An empty or failed result leaves the list without an adapter.
     if(m_contacts != null && m_contacts.size() > 0){

         //Insert names into DB
         dbUtil = new AgentDbUtil(getApplicationContext());
         dbUtil.open();
         // Replaces all stored rows with the agencies from this load.
         dbUtil.insertInsuredNames(m_contacts);

         //fetch data & populate listview
         myCursor = dbUtil.fetchAllData();
         startManagingCursor(myCursor);
     
         myListView.setAdapter(new MyCursorAdapter(
         // who to bind data to
         getApplicationContext(), android.R.layout.simple_list_item_1, myCursor,
 
                 // columns to bind from
                 new String[] { "name" },

                 // what UI elements to bind to
                 new int[] {android.R.id.text1 }));
     
     }
     if (m_loadFailed) {
         Toast.makeText(AgentIndexer.this, "Unable to retrieve contacts.", Toast.LENGTH_LONG).show();
     }
     m_ProgressDialog.dismiss();
 }
};

//Custom Adapter with Indexer support
class MyCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {

 /**
  * Sections are a space followed by A to Z. AlphabetIndexer matches each name's first character
  * against them and needs the cursor sorted by that column, which fetchAllData provides.
  */
 AlphabetIndexer alphaIndexer;

 /**
  * The name column index is read from the activity's myCursor, which is the same cursor returnRes
  * passes in.
  */
 public MyCursorAdapter(Context c, int myListViewRow, Cursor myCursor,
         String[] from, int[] to) {

     // pass the cursor to the super class
     super(c,myListViewRow,myCursor,from,to);

     // create an instance of AlphabetIndexer
     alphaIndexer = new AlphabetIndexer(myCursor, 
             // the name column index
             AgentIndexer.this.myCursor.getColumnIndex("name"), 
             // all letters
             " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
 }

 // ////////////////////////////////////////////////////
 // Methods implemented from the SectionIndexer interface
 // ////////////////////////////////////////////////////
 /**
  * Returns the position representing the starting point in a ListView of a
  * given letter.
  * 
  */
 public int getPositionForSection(int section) {
     // For example, with names Acme, Alpha and Beta, section 1 (A) maps to position 0 and section
     // 2 (B) maps to position 2; section 0 is the space.
     return alphaIndexer.getPositionForSection(section);
 }

 /**
  * Returns the section in which a given position appears in the ListView.
  * 
  */
 public int getSectionForPosition(int position) {
     return alphaIndexer.getSectionForPosition(position);
 }

 /**
  * Returns a list of the sections (groups of data) represented by this row
  * range.
  */
 public Object[] getSections() {
     return alphaIndexer.getSections();
 }

}


    /**
     * Uses the same lookup as elsewhere: the first descendant with the tag, then the value of its
     * first child, or an empty string when the tag is absent or empty.
     */
    private String GetTextFromNode(Element element, String key) {
        // element is parent node
        NodeList resultList = null;
        String result = "";
       try {
        resultList = element.getElementsByTagName(key);
        if (resultList != null && (resultList.getLength() > 0)) {
                result = ((Element) resultList.item(0)).getChildNodes().item(0).getNodeValue();
            }
            
            Log.i(key, result);
        } catch (Exception e) {
            Log.e("NODE EXCEPTION", key + " is EMPTY");
        }
        return result;
    }

public boolean onItemLongClick(AdapterView<?> parentView, View childView, int position, long id) {

        Contact item = m_contacts.get(position);
        String rid = "";
        String name = "";
        
        // rid and name come from the sorted cursor, whose row at position matches the tapped list
        // item.
        myCursor.moveToPosition(position);
        rid = myCursor.getString(myCursor.getColumnIndex("rid"));
        name = myCursor.getString(myCursor.getColumnIndex("name"));

        //SET UP intent to fwd to agency details view
        Intent intent = new Intent(AgentIndexer.this, AgencyDetailsView.class);
        Log.i("EXTRACED FROM CURSOR::  RID", rid);
        Log.i("EXTRACED FROM CURSOR::  NAME", name);
        intent.putExtra("rid", rid);
        intent.putExtra("name", name);
        // Forwards the same year used for this list.
        intent.putExtra("year", reinYear);
        startActivity(intent);
    
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    
}

    
/** Called when a toolbar button is clicked. */
public void onClick(View v) {

    // Ids other than the four toolbar buttons are ignored.
    int buttonId = v.getId();
    switch (buttonId) {

    case R.id.policybook_button:
        startActivity(new Intent(this, PolicyView.class));
        break;
    
    case R.id.armtech_button:
        startActivity(new Intent(this, ArmtechAdvantage.class));
        break;
    
    case R.id.gears_button:
        startActivity(new Intent(this, Settings.class));
        break;

    case R.id.products_button:
        startActivity(new Intent(this, Products.class));
        break;

    }

}
//End onClick


public void onItemSelected(AdapterView<?> parentView, View childView, int position, long id) {

   
}

public void onNothingSelected(AdapterView<?> parentView) {
   
}

}
