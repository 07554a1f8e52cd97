/*
 * Shows a fast-scrolling alphabetical list of insured names that is fetched over the network on a
 * background thread. onCreate stores the intent extras, reads credentials from the settings
 * database and starts the worker thread while a progress dialog is shown. getContacts parses the
 * XML reply into m_contacts and posts returnRes to the UI thread. returnRes writes the contacts
 * through InsuredDbUtil, queries them back into myCursor and binds MyCursorAdapter. A long press
 * on a row opens ClientDetailsView2 with values read from that cursor, and mDestroyed stops
 * returnRes from touching views once the activity is gone.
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

public class InsuredIndexer extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener {

	/**
	 * Replaced with a new list at the start of getContacts on the worker thread, then read on the
	 * UI thread by returnRes after runOnUiThread posts it.
	 */
	private ArrayList<Contact> m_contacts = null;
	private Runnable viewContacts;
	private ProgressDialog m_ProgressDialog = null;
	/**
	 * Set in onDestroy so that a fetch finishing after teardown makes returnRes return at once.
	 */
	private boolean mDestroyed = false;
	
	/**
	 * The next three fields are copied from the intent extras by HarvestBundleData; a missing key
	 * leaves null.
	 */
	String year;
	String agencyUsername;
	String agencyRID;
	
	/**
	 * Filled by GetMrepDetails; both stay "" when the settings table has no rows.
	 */
	String mrepUsername;
	String mrepPassword;
	
	SettingsDatabaseHelper mDatabase;
	private String[] proj;
	private Cursor myCursor;
	private ListView myListView;
	private InsuredDbUtil dbUtil;
	
	Cursor mrepCursor;
	SQLiteDatabase db;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphaindex);
		
        Bundle extras = getIntent().getExtras();
        HarvestBundleData(extras);
		// SetUpDatabaseAccess must come first because it creates mrepCursor. Both calls must
		// finish before the thread starts, because getContacts reads the credentials.
		SetUpDatabaseAccess();
		GetMrepDetails();

        
		myListView = (ListView) findViewById(R.id.myListView);
		myListView.setFastScrollEnabled(true);
		myListView.setOnItemLongClickListener(this);
		
		// Fire off the thread to go out and get the contacts
		viewContacts = new Runnable(){
            @Override
            public void run() {
                getContacts();
            }
        };
		// The network fetch and XML parse run off the UI thread; the result returns through
		// runOnUiThread(returnRes).
		Thread thread =  new Thread(null, viewContacts, "MagentoBackground");
        thread.start();
        // Dismissed either by returnRes or by onDestroy, whichever comes first.
        m_ProgressDialog = ProgressDialog.show(InsuredIndexer.this,"Please wait...", "Retrieving contacts ...", true);
        
		ImageOnlyButton mImageOnlyButton1 = (ImageOnlyButton) findViewById(R.id.armtech_button);
		mImageOnlyButton1.setOnClickListener(this);
		
		ImageOnlyButton mImageOnlyButton2 = (ImageOnlyButton) findViewById(R.id.policybook_button);
		mImageOnlyButton2.setOnClickListener(this);
		
		ImageOnlyButton mImageOnlyButton3 = (ImageOnlyButton) findViewById(R.id.gears_button);
		mImageOnlyButton3.setOnClickListener(this);
		
		ImageOnlyButton mImageOnlyButton4 = (ImageOnlyButton) findViewById(R.id.products_button);
		mImageOnlyButton4.setOnClickListener(this);
		
	}

	@Override
	protected void onDestroy() {
		// Set before anything is released, so that a returnRes posted later returns early.
		mDestroyed = true;
		if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
			m_ProgressDialog.dismiss();
		}
		if (myCursor != null) {
			myCursor.close();
		}
		super.onDestroy();
		mDatabase.close();
	}

    /**
     * extras must not be null. Each key that is absent yields null in the matching field.
     */
    private void HarvestBundleData(Bundle extras){
    	String username;
        String year;
        String rid;
       
        
        username = extras.getString("agencyUsername");
        year = extras.getString("year");
        rid = extras.getString("rid");

        agencyUsername = username;
        this.year = year;
        this.agencyRID = rid;


    }
    
    private void SetUpDatabaseAccess(){
    	
    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());
        db = mDatabase.getWritableDatabase();
        // Reads every row and column. startManagingCursor ties this cursor to the activity
        // lifecycle.
        mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null); 
        startManagingCursor(mrepCursor);
    }
    
    /**
     * Each row overwrites the previous one, so the values from the last row are kept. For example,
     * with two rows the second row's username and password win.
     */
    private void GetMrepDetails(){
    	Cursor c = mrepCursor;
        c.moveToFirst();
        String user  = null;
        String pass  = null;
        Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
        this.mrepUsername = "";
        this.mrepPassword = "";
        while (!c.isAfterLast()) {
       	 Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
 		 // The Cursor is now set to the right position
 		 user = c.getString(c.getColumnIndex("mrep_username"));
 		 pass = c.getString(c.getColumnIndex("mrep_password"));
 		 
 		 mrepUsername = user;
 		 mrepPassword = pass;
 		 
 		 c.moveToNext();
        }
       Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");
    }
    
    /**
     * With an empty or failed fetch no adapter is set, but the dialog is still dismissed.
     */
    private Runnable returnRes = new Runnable() {

        @Override
        public void run() {
        	if (mDestroyed)
        		return;
        	if(m_contacts != null && m_contacts.size() > 0){
        		dbUtil = new InsuredDbUtil(getApplicationContext());
    			dbUtil.open();
    			dbUtil.insertInsuredNames(m_contacts);
    			
    			// This cursor backs both the list and onItemLongClick, and onDestroy closes it.
    			myCursor = dbUtil.fetchAllData();
    		    
    		    myListView.setAdapter(new MyCursorAdapter(InsuredIndexer.this.getApplicationContext(),
    		    		android.R.layout.simple_list_item_1,
    		    		myCursor,
    		    		new String[] {"name" },
    		    		new int[] {android.R.id.text1})); 
        	}
            m_ProgressDialog.dismiss();
        }
    };
    
	/**
	 * Supplies the section data that fast scroll needs by delegating to an AlphabetIndexer over
	 * the name column.
	 */
	class MyCursorAdapter extends SimpleCursorAdapter implements SectionIndexer { 

		AlphabetIndexer alphaIndexer;

		public MyCursorAdapter(Context context, int layout, Cursor c, 
			      String[] from, int[] to) { 
		    super(context, layout, c, from, to); 
		    // Create new Alphabet Indexer 
		    alphaIndexer = new AlphabetIndexer(c, 
		      myCursor.getColumnIndex("name"), 
		      " ABCDEFGHIJKLMNOPQRSTUVWXYZ"); 
		} 

		@Override 
		public int getPositionForSection(int section) { 
		    return alphaIndexer.getPositionForSection(section); 
		} 

		@Override 
		public int getSectionForPosition(int position) { 
		    return alphaIndexer.getSectionForPosition(position); 
		} 

		@Override 
		public Object[] getSections() { 
		    return alphaIndexer.getSections(); 
		} 

	}
    
    /**
     * Errors are logged and not rethrown, leaving m_contacts partly filled or empty. The
     * runOnUiThread call after the try blocks is reached after any caught exception, so the dialog
     * still closes.
     */
    private void getContacts() {
        try {

            m_contacts = new ArrayList<Contact>();
            
            try {

				// Thread.interrupted also clears the flag. Cancellation is checked once before
				// opening the connection and once after.
				if (Thread.interrupted()) // Respond to cancellation
				    throw new InterruptedException();

				/** We need to send username/password in the query string. **/
				String encodedPassword = encodeQueryValue(mrepPassword);
				URL myFeedURL = new URL("https://mobile.agency-portal.example/current/Marketing/Insured/?username="+encodeQueryValue(mrepUsername)+"&password="+encodedPassword+"&agencyRID="+encodeQueryValue(agencyRID)+"&reinYear="+encodeQueryValue(year));
				// The password is masked before the URL is logged
				Log.i("GET AGENT CLIENTS URL", myFeedURL.toURI().toString().replace("&password="+encodedPassword, "&password=****") );

				URLConnection connection;
				connection = myFeedURL.openConnection();
				
				if (Thread.interrupted()) // Respond to cancellation
				    throw new InterruptedException();
				
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				try {
					// With this feature set, any reply containing a DOCTYPE fails with a
					// SAXException. A parser that lacks the feature just skips it.
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException pce) {
					// Parser does not support this feature
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				// getInputStream performs the request, and the whole reply is parsed into a DOM.
				Document doc = db.parse(connection.getInputStream());
		        
				// Every Insured element anywhere in the document becomes one Contact, with
				// FormattedName as the first name and RID as the rid.
				NodeList contactEntries  = doc.getElementsByTagName("Insured");
				for (int i = 0; i < contactEntries.getLength(); i++) {
				
					Element entry = (Element)contactEntries.item(i);
					Contact p = new Contact();

                    
					p.setFirstName(GetTextFromNode(entry, "FormattedName"));
					p.setRid(GetTextFromNode(entry, "RID"));
					
					m_contacts.add(p);
				}
			} catch (IOException e) {
				Log.e("GETCONTACTS","IOException", e);
			} catch (ParserConfigurationException e) {
				Log.e("GETCONTACTS","IOException", e);
			} catch (SAXException e) {
				Log.e("GETCONTACTS","IOException", e);
			} catch (InterruptedException ie) {
				Log.d("GETCONTACTS","InterruptedException", ie);				
			}

        } catch (Exception e) { 
        	Log.e("BACKGROUND_PROC", "Exception", e);
        }       
        runOnUiThread(returnRes);
    }
    
    /**
     * String.valueOf turns a null value into the text "null" before it is encoded.
     */
    private static String encodeQueryValue(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    
    /**
     * Returns the text of the first descendant element with nodeTag, joining its trimmed child
     * values with single spaces; children "  Smith " and " John" give "Smith John". It returns ""
     * when no such element exists. If an exception occurs, the text built so far is kept.
     */
    private String GetTextFromNode(Element entry, String nodeTag){
		String returnVal = "";
		try{
		   
	   		NodeList itemDesc = entry.getElementsByTagName(nodeTag);
	   		if (itemDesc != null && itemDesc.getLength() > 0)
			{
	   			Element itemDescriptionSection = (Element) itemDesc.item(0);
	   			NodeList nl = itemDescriptionSection.getChildNodes();
	   			for (int p = 0; p < nl.getLength(); p++)
				{
	   				String toAppend = nl.item(p).getNodeValue();
	   				if (p == 0){
						returnVal = toAppend.trim();
					}
					else{
						returnVal = returnVal + " "+toAppend.trim();
					}
				}
			}
	   		Log.i(nodeTag, returnVal);
		} catch (Exception e){
			Log.e("NODE EXCEPTION", nodeTag+" is EMPTY");
		}
		
		Log.i(nodeTag, returnVal);
		return returnVal;
	}
    
    /**
     * rid and name come from myCursor at the pressed position and are passed on with
     * agencyUsername and year. Returning true consumes the long press.
     */
    public boolean onItemLongClick(AdapterView<?> listView, View rowView, 
		    int position, long id) {
    	
    	Contact c = m_contacts.get(position);

    	myCursor.moveToPosition(position);
    	String rid = myCursor.getString(myCursor.getColumnIndex("rid"));
    	String name = myCursor.getString(myCursor.getColumnIndex("name"));
    	
		
		  Intent intent = new Intent(InsuredIndexer.this, ClientDetailsView2.class);
		  Log.i("EXTRACED FROM CURSOR::  RID", rid);
		  Log.i("EXTRACED FROM CURSOR::  NAME", name);
		  intent.putExtra("rid", rid);
		  intent.putExtra("name", name);
		  intent.putExtra("agencyUsername", agencyUsername);
		  intent.putExtra("year",year);
		  startActivity(intent);
		
		return true;
		
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Each toolbar button opens its own activity and passes no extras.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.policybook_button:
			{
				Intent intent = new Intent(InsuredIndexer.this, PolicyView.class);
				startActivity(intent);
			} break;
			
			case R.id.armtech_button:
			{
				Intent intent = new Intent(InsuredIndexer.this, ArmtechAdvantage.class);
				startActivity(intent);
			} break;
			
			case R.id.gears_button:
			{
				Intent intent = new Intent(InsuredIndexer.this, Settings.class);
				startActivity(intent);
			} break;
			case R.id.products_button:
			{
				Intent intent = new Intent(InsuredIndexer.this, Products.class);
				startActivity(intent);
			} break;
		}
	}
	
	


}
