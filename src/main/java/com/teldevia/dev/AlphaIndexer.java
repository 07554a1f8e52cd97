/*
 * Lists the stored agent's insured clients for one year, with an alphabetical fast-scroll index.
 * onCreate takes the year from the launching intent and loads the agent credentials from the
 * settings table. It then starts a worker thread that fetches an XML list of names and RIDs into
 * m_contacts while a progress dialog shows. When the worker ends, returnRes runs on the UI thread,
 * stores the contacts through ContactDbUtil, and binds the resulting cursor to the list through
 * MyCursorAdapter. A long press reads the row's rid and name from that cursor and opens
 * ClientDetailsView.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AlphaIndexer extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener,  AdapterView.OnItemLongClickListener  {
	
	private ListView myListView;
	/**
	 * Shown right after the worker starts and dismissed by returnRes, whether the load succeeded,
	 * failed or came back empty.
	 */
	private ProgressDialog m_ProgressDialog = null;
	/**
	 * Written by the worker thread in getContacts, then read on the UI thread by returnRes and
	 * onItemLongClick.
	 */
	private ArrayList<Contact> m_contacts = null;
	
	/**
	 * Cursor from ContactDbUtil.fetchAllData that backs the list. onItemLongClick reads rows from
	 * it and onDestroy closes it.
	 */
	private Cursor myCursor;
	private String[] proj;
	private ContactDbUtil dbUtil;
	private Runnable viewContacts;
	/**
	 * Set on I/O, parser or other unexpected failures but not on interruption, so returnRes can
	 * tell a failed load from an empty one.
	 */
	private boolean m_loadFailed = false;
	
	/**
	 * The "year" extra from the launching intent. It is sent to the service as reinYear and
	 * forwarded to ClientDetailsView.
	 */
	String year;

	String agentUsername;
	String agentPassword;
	
	//DATABASE ACTIVITY
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor agentCursor;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alphaindex);
		
		// The launching intent must carry extras, since HarvestBundleData reads "year" from them
		// directly.
		HarvestBundleData(getIntent().getExtras());
		
		//SETUP DATABASE ACCESS
       	SetUpDatabaseAccess();
       	
       	// Credentials must be loaded before the worker starts, because getContacts builds its
       	// request from them.
       	GetAgentDetails();
        
        myListView = (ListView) findViewById(R.id.myListView);
        
        myListView.setFastScrollEnabled(true);
        myListView.setOnItemLongClickListener(this);

        //GET CONTENT FROM WEB THREAD
        viewContacts = new Runnable(){
            public void run() {
                getContacts();
            }
        };
        // Runs getContacts off the UI thread so the network call and XML parse do not block the
        // screen.
        Thread thread =  new Thread(null, viewContacts, "MagentoBackground");
        thread.start();
        
        // Safe to create after the thread starts: the worker posts returnRes to the UI thread's
        // queue, which cannot run until onCreate returns, so the dialog exists when returnRes
        // dismisses it.
        m_ProgressDialog = ProgressDialog.show(AlphaIndexer.this,"Please wait...", "Retrieving contacts ...", true);

        ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	}
	
	private void HarvestBundleData(Bundle extras) {
    	Bundle em = extras;
    	year = em.getString("year");
	}
	
	
	/**
	 * Same query as the agent screen: all rows of the settings table, with the cursor managed by
	 * the activity.
	 */
	private void SetUpDatabaseAccess() {
    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());	
		db = mDatabase.getWritableDatabase();
		agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
		startManagingCursor(agentCursor);
		 
    }
	
	/**
	 * Each row overwrites both fields, so they end at the last row's values, or at empty strings
	 * when the table is empty.
	 */
	private void GetAgentDetails() {
		
		agentCursor.moveToFirst();

		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
		
		agentPassword = "";
		agentUsername = "";
		
		while(agentCursor.isAfterLast() == false) {			
			
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			
			agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
			
			agentCursor.moveToNext();	
		}
		
		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
		
	}

	
	/**
	 * Runs on the worker thread. It requests the list for the stored credentials and year, parses
	 * the response with DOM, and turns each FormattedName element and its matching RID element
	 * into a Contact. Errors are logged, and all except interruption set m_loadFailed. After any
	 * caught outcome it posts returnRes to the UI thread.
	 */
	private void getContacts() {
        try {
                // The list is replaced before the request, so a failure leaves it empty and
                // returnRes skips binding.
                m_contacts = new ArrayList<Contact>();
                try {
                 // Thread.interrupted both tests and clears the flag. The check is repeated after
                 // opening the connection so an interrupt stops work before the parse.
                 if (Thread.interrupted())  // Clears interrupted status!
                     throw new InterruptedException();
                
		        String urlString = "https://mobile.cropline.example/Services/Agency.svc/GetInsuredList" +
		        					"?username=" + agentUsername +
									"&password=" + URLEncoder.encode(agentPassword) +
									"&reinYear=" + year;
		        
		       // the password is kept out of the log
		       Log.i("GET AGENT CLIENTS URL", urlString.substring(0, urlString.indexOf("&password=")));
		        
		        // ESTABLISH WEB CONNECTION - ACTUAL XML FROM FEED.
		        URL url = new URL(urlString);
		        URLConnection urlConn = url.openConnection();

			    if (Thread.interrupted())  // Clears interrupted status!
		                 throw new InterruptedException();
			    
		        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		        // parse reads the whole response stream into a tree, so every element is available
		        // before the loop starts.
		        Document doc = docBuilder.parse (urlConn.getInputStream());
		        
		        // Names and RIDs are matched by position: the loop runs over the FormattedName
		        // count and takes the RID at the same index. Example: names [A, B] with RIDs [1,
		        // 2] give contacts (A, 1) and (B, 2).
		        NodeList insuredNames = doc.getElementsByTagName("FormattedName");		        
		        NodeList rids = doc.getElementsByTagName("RID");
		        
		        for (int i=0; i < insuredNames.getLength();  i++){ 
	
		        	Element element = (Element)insuredNames.item(i);  
		        	Element file = (Element)rids.item(i);
		        							   
		    		NodeList textFNList = element.getChildNodes(); 
		    		NodeList textRIDList = file.getChildNodes();	    		
		    	    
			        // Each value comes from the element's first child node, which holds its text;
			        // the name is also trimmed.
			        Contact contact = new Contact();   
			        
			        //First Name 
			        contact.setFirstName(String.valueOf(((Node)textFNList.item(0)).getNodeValue()).trim());
			        
		        	//RID
			        contact.setRid(((Node)textRIDList.item(0)).getNodeValue());
			        
			        m_contacts.add(contact);
			        
		        } //for
		        
		} catch (IOException e) {
			// I/O, parser-configuration and SAX failures all mark the load as failed, so returnRes
			// shows the error toast.
			m_loadFailed = true;
			Log.e("GETCONTACTS","IOException", e);
		} catch (ParserConfigurationException e) {
			m_loadFailed = true;
			Log.e("GETCONTACTS","IOException", e);
		} catch (SAXException e) {
			m_loadFailed = true;
			Log.e("GETCONTACTS","IOException", e);
		} catch (InterruptedException e) {
			// An interrupt is only logged. It is raised before any contact is added, so returnRes
			// just dismisses the dialog with no toast.
			Log.d("GETCONTACTS", "InterruptedException", e);
		}
        } catch (Exception e) {
					m_loadFailed = true;
					Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
				}
		// Views may only be touched on the UI thread, so the result handling is posted there
		// instead of being run directly.
		runOnUiThread(returnRes);
	} //getContacts
	
	   /**
	    * Runs on the UI thread after getContacts. With at least one contact it writes them through
	    * ContactDbUtil, reads all rows back into myCursor and binds the list. With none, it shows
	    * a toast only if the load failed, so an empty successful result shows an empty list
	    * silently. Every branch dismisses the progress dialog.
	    */
	   private Runnable returnRes = new Runnable() {
	        public void run() {
	            if(m_contacts != null && m_contacts.size() > 0){
	            	//INSERT CONTACT DATA INTO DATABASE
	            	dbUtil = new ContactDbUtil(getApplicationContext());
	            	dbUtil.open();
	        		dbUtil.insertInsuredNames(m_contacts);
	        		myCursor = dbUtil.fetchAllData();
	        		// myCursor must be assigned before this adapter is built, because
	        		// MyCursorAdapter's constructor reads the "name" column index from myCursor
	        		// rather than from its parameter.
	        		myListView.setAdapter(new MyCursorAdapter(
	        		getApplicationContext(), 
	        		R.layout.blacktext_row, myCursor, 
	        		new String[]{"name"}, new int[]{R.id.textviewAlpha}));
	        		dbUtil.close();
	            } else if (m_loadFailed) {
	            	Toast.makeText(AlphaIndexer.this, "Unable to retrieve contacts.", Toast.LENGTH_LONG).show();
	            }
	            m_ProgressDialog.dismiss();
	        }
	    };
	
	/**
	 * Joins the trimmed values of every child node of the first descendant with the given tag,
	 * separated by single spaces. Example: children " Ann " and "Lee" give "Ann Lee". When no such
	 * element exists it returns an empty string. On any exception it logs and returns the text
	 * gathered so far.
	 */
	private String GetTextFromNode(Element ele, String tag) {
		
		String nodeText="";
		
		try {
			NodeList el = ele.getElementsByTagName(tag);
			
			if (el != null && el.getLength() > 0) {
				Element xe = (Element)el.item(0);
				
				NodeList cxe = xe.getChildNodes();
				
				for (int i = 0; i < cxe.getLength(); i++) {
					String str = ((Node)cxe.item(i)).getNodeValue();
					if (i == 0) {
						nodeText = str.trim();
					}
					else {
						nodeText = nodeText + " " + str.trim();
					}
				}
			}
			Log.i(tag,nodeText);
		}
		catch (Exception e)
		{
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}
			
		Log.i(tag,nodeText);
		return nodeText;
	}
	
	
	/**
	 * Treats the clicked position as the cursor row: it moves myCursor there, reads rid and name,
	 * and passes them with the year to ClientDetailsView. Returning true consumes the long press.
	 */
	public boolean onItemLongClick(AdapterView<?> parent, View view,
            int itemPosition, long id) {
        
        //Get contact information
        Contact tempContact = m_contacts.get(itemPosition);
    	
        myCursor.moveToPosition(itemPosition);
        String rid = myCursor.getString(myCursor.getColumnIndex("rid"));
        String name = myCursor.getString(myCursor.getColumnIndex("name"));
        
        Intent myIntent = new Intent(this, ClientDetailsView.class);
        
        Log.i("EXTRACED FROM CURSOR::  RID", rid);
        Log.i("EXTRACED FROM CURSOR::  NAME", name);
    	
        myIntent.putExtra("rid", rid);
        myIntent.putExtra("name", name);
        myIntent.putExtra("year", year);
        
    	startActivity(myIntent);
    		
    	return true;     	
    }

	/**
	 * Gives the cursor-backed list a section index so fast scroll can jump by letter. The three
	 * SectionIndexer methods forward to an AlphabetIndexer built over the "name" column.
	 */
	class MyCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
		AlphabetIndexer alphaIndexer;
		
		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to) {
			super(context, layout, c, from, to);
			
			// The alphabet starts with a space, giving 27 sections: the space at index 0 and A to
			// Z at 1 to 26.
			alphaIndexer = new AlphabetIndexer(c, myCursor.getColumnIndex("name"), " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		}

		/**
		 * The adapter has already moved getCursor() to the row being created, so the name read
		 * here is that row's. bindView repeats the fill when a row view is reused.
		 */
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			Cursor c = getCursor();

			final LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.blacktext_row, parent, false);

			String name = c.getString(c.getColumnIndex("name"));
			Log.e("NEW VIEW (NAME): ", name);
			TextView tv = (TextView)v.findViewById(R.id.textviewAlpha);
			if (tv != null) {
				tv.setText(name);
			}

			return v;
		}

		/**
		 * Fills the row from the "name" column of the cursor positioned on that row. The null
		 * check skips a layout without textviewAlpha.
		 */
		@Override
		public void bindView(View v, Context context, Cursor cursor) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			Log.e("BIND VIEW (NAME): ", name);
			TextView tv = (TextView)v.findViewById(R.id.textviewAlpha);
			if (tv != null) {
				tv.setText(name);
			}
			

		}

		/**
		 * Maps a section index, such as 1 for "A", to the first list position in that section.
		 */
		public int getPositionForSection(int section) {
			return alphaIndexer.getPositionForSection(section);
		}

		/**
		 * Maps a list position back to the index of the section that contains it.
		 */
		public int getSectionForPosition(int position) {
			return alphaIndexer.getSectionForPosition(position);
		}

		/**
		 * Returns the section labels the fast-scroll overlay shows.
		 */
		public Object[] getSections() {
			return alphaIndexer.getSections();
		}
	}

	/**
	 * Bottom navigation: starts the screen for the pressed image button, and ignores any other id.
	 */
	public void onClick(View v) {
    	switch (v.getId()) {
        	case R.id.armtech_button:
        		Intent freshIntent = new Intent(this, ArmtechAdvantage.class);
        		startActivity(freshIntent);
        		break;
	       case R.id.policybook_button:
        		Intent policyIntent = new Intent(this, PolicyView.class);
        		startActivity(policyIntent);
        		break;
	       case R.id.gears_button:
	   		  Intent gearIntent = new Intent(this, Settings.class);
			  startActivity(gearIntent);
			  break;
	 	      case R.id.products_button:
	   		  Intent prodIntent = new Intent(this, Products.class);
			  startActivity(prodIntent);
			  break;
   	}
   }

	/**
	 * myCursor is still null if returnRes never bound data, hence the check before closing.
	 */
	@Override
	protected void onDestroy() {
		if (myCursor != null) {
			myCursor.close();
		}
		super.onDestroy();
	}

	public void onNothingSelected(AdapterView<?> arg0) {}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {}
}
