/*
 * Lists all adjusters alphabetically with fast scrolling. onCreate loads the stored service
 * credentials, then starts a background thread that downloads the adjuster XML and builds Contact
 * objects while a progress dialog shows. When the thread finishes, returnRes runs on the UI
 * thread, stores the contacts through AdjusterDbUtil, queries them back as a cursor and binds it
 * to the ListView with an alphabet section indexer. A long press passes the chosen row's rid and
 * name to CSAdjusterDetailsView, and onDestroy interrupts the thread and sets a flag so a late
 * result is dropped.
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

public class CSAdjusterIndexer extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener {

	Cursor csCursor;
	String csUsername;
	String csPassword;
	
	SQLiteDatabase db;
	private Cursor myCursor;
	private ListView myListView;
	private AdjusterDbUtil dbUtil;
	
	SettingsDatabaseHelper mDatabase;
	
	private String[] proj; 
	/**
	 * Written by the background thread and read on the UI thread after returnRes is posted; it
	 * stays null until getContacts starts and is replaced on each fetch.
	 */
	private ArrayList<Contact> m_contacts = null;
	
    private Runnable viewContacts;
    private ProgressDialog m_ProgressDialog = null;
    private Thread thread;
    /**
     * Set in onDestroy so returnRes, which may arrive after the activity is gone, skips touching
     * the list, the database and the dialog.
     */
    private boolean destroyed = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphaindex);

        final Bundle bundle = getIntent().getExtras();
        HarvestBundleData(bundle);
        
        // Credentials must be loaded before the thread starts, because getContacts reads
        // csUsername and csPassword.
        SetUpDatabaseAccess();
    	GetCSDetails();
        
        myListView = (ListView)findViewById(R.id.myListView);
        myListView.setFastScrollEnabled(true);
        myListView.setOnItemLongClickListener(this);
        

        viewContacts = new Runnable(){
            public void run() {
                getContacts();
            }
        };
        
        // returnRes dismisses the dialog created below; since it is posted to the UI thread's
        // queue, it cannot run until onCreate has returned and m_ProgressDialog is set.
        thread =  new Thread(null, viewContacts, "MagentoBackground");
        thread.start();
        m_ProgressDialog = ProgressDialog.show(CSAdjusterIndexer.this,    
                "Please wait...", "Retrieving adjusters ...", true);
	
        ImageOnlyButton btn_armtechAdvantage = (ImageOnlyButton) findViewById(R.id.armtech_button);
		btn_armtechAdvantage.setOnClickListener(this);
		
		ImageOnlyButton btn_policyBook = (ImageOnlyButton) findViewById(R.id.policybook_button);
		btn_policyBook.setOnClickListener(this);
		
		ImageOnlyButton btn_settings = (ImageOnlyButton) findViewById(R.id.gears_button);
		btn_settings.setOnClickListener(this);
		
		ImageOnlyButton btn_products = (ImageOnlyButton) findViewById(R.id.products_button);
		btn_products.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
    	destroyed = true;
    	if (thread != null) {
    		// Interrupting only sets the flag checked by Thread.interrupted in getContacts; a
    		// download or parse already under way carries on until it returns.
    		thread.interrupt();
    	}
    	if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
    		m_ProgressDialog.dismiss();
    	}
    	super.onDestroy();
    }

    private void HarvestBundleData(Bundle localBundle) {
    }
    
    private void SetUpDatabaseAccess() {
    	// Set up the database so we can read / write data as needed
    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());
        db = mDatabase.getWritableDatabase();
    	csCursor = db.query("table_cs_settings", null, null, null, null,null, null);
    	startManagingCursor(csCursor); 	
    }
    
    private void GetCSDetails() {
    	// An empty settings table leaves both credentials as empty strings; with several rows the
    	// last row's values remain.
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
    
	private void getContacts() {
		try {
			try {
				// A new list is made on each call, so a failed fetch leaves an empty or partly
				// filled list rather than null, and returnRes then binds whatever it holds or only
				// dismisses the dialog.
				m_contacts = new ArrayList<Contact>();
	
					DocumentBuilderFactory docBuilderFactory = null;
					DocumentBuilder docBuilder = null;
					Document doc = null;
					
					if (Thread.interrupted()) {
						throw new InterruptedException();
					}
					
					// Same query as the details screen: credentials are URL-encoded, and only the
					// part before the password is logged.
					String svcQuery = "https://mobile.service.example/Services/ClaimSuper.svc/GetAdjusters?userName=" + URLEncoder.encode(csUsername) + "&password=";
					String svcURL = svcQuery + URLEncoder.encode(csPassword);
	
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
	
					// Each Person becomes one Contact holding its FormattedName as first name and
					// its RID; nothing is filtered or sorted here.
					NodeList listPersons = doc.getElementsByTagName("Person");
					for(int s=0; s<listPersons.getLength(); s++)
					{
	
						Element nodeAgency = (Element)listPersons.item(s);
						
						Contact contact = new Contact();
						contact.setFirstName(GetTextFromNode(nodeAgency, "FormattedName"));
						contact.setRid(GetTextFromNode(nodeAgency, "RID"));
						
						m_contacts.add(contact);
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
			  Log.e("BACKGROUND_PROC", "Background fetch failed", e);
			}
			// Run on UI thread.
			runOnUiThread(returnRes);
		}

	/**
	 * Returns the first matching descendant's first child text, or an empty string when the tag is
	 * absent or has no text child, in which case the exception is logged.
	 */
	private String GetTextFromNode(Element element, String nodeName) 
	{
		String nodeValue = "";

		try	{
			NodeList createItemList = element.getElementsByTagName(nodeName);
			if( (createItemList != null) && (createItemList.getLength() > 0) ) {
				nodeValue = ( (Element)createItemList.item(0)).getChildNodes().item(0).getNodeValue();
			}
			
			Log.i(nodeName,nodeValue);
			
			} 
		catch( Exception e )
			{
				Log.e("NODE EXCEPTION", nodeName + " is EMPTY");
			}

		Log.i(nodeName,nodeValue);
		return nodeValue;
	}
	    
    /**
     * Posted by getContacts after every attempt, whether it succeeded, failed or was interrupted.
     * Unless the activity was destroyed, it stores a non-empty list through AdjusterDbUtil, reads
     * all rows back as a cursor and binds their name column to a one-line list item, then
     * dismisses the dialog.
     */
    private Runnable returnRes = new Runnable() {
	    @Override
	    public void run() {
	    	if (destroyed) {
	    		return;
	    	}
	    	// Copy the contacts into the database.
	    	if((m_contacts != null) && (m_contacts.size() > 0)){
	    		dbUtil = new AdjusterDbUtil(getApplicationContext());
	    		dbUtil.open();
	    		dbUtil.insertInsuredNames(m_contacts);
	    		// The cursor, not m_contacts, backs the list, so row positions follow the order
	    		// fetchAllData returns.
	    		myCursor = dbUtil.fetchAllData();
	    		startManagingCursor(myCursor);
	    		myListView.setAdapter(new MyCursorAdapter( getApplicationContext(),
	    		                  android.R.layout.simple_list_item_1,
	    		                  myCursor,
	    		                  new String[] { "name" },
	    		                  new int[] { android.R.id.text1 } )); 
	    	}
	    	m_ProgressDialog.dismiss();
	    }
	};
	    
    class MyCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
    	AlphabetIndexer alphaIndexer;

    	public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
    		super(context,layout,c,from,to);
    		// Groups rows by the first letter of the name column into the sections space and A to
    		// Z for the fast scroller, so a name starting with C falls in section 3 with the space
    		// as section 0; lookups only make sense when rows are sorted by name. The column index
    		// comes from myCursor, the same cursor returnRes passes in as c.
    		alphaIndexer = new AlphabetIndexer(c, myCursor.getColumnIndex("name"), " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    	}

    	/**
    	 * Section and position lookups go to the indexer so fast scroll can jump to a letter.
    	 */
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

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    	// Opens the details view for the adjuster at the clicked position.
    	
    	Contact clicked_contact = m_contacts.get(position);
    	// The row is read from the cursor at the pressed position, because the adapter is built on
    	// that cursor; its rid and name become the extras CSAdjusterDetailsView reads.
    	myCursor.moveToPosition(position);

    	String rid = myCursor.getString(myCursor.getColumnIndex("rid"));
    	String name = myCursor.getString(myCursor.getColumnIndex("name"));
    	
    	Intent i = new Intent(this, CSAdjusterDetailsView.class);
    	Log.i("EXTRACED FROM CURSOR::  RID", rid);
    	Log.i("EXTRACED FROM CURSOR::  NAME", name);
    	
    	i.putExtra("rid", rid);
    	i.putExtra("name", name);
    	
    	startActivity(i);
    	
		// Returning true consumes the long press so no further click handling follows.
		return true;
	}
	
	public void onClick(View v) {
		// Only the four image buttons are handled; any other view falls through to the empty
		// default.
		switch (v.getId()) {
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
	
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
