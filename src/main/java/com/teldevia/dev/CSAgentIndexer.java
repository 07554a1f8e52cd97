/*
 * Shows a fast-scrolling A–Z list fetched as XML from a claims-supervisor web service. onCreate
 * loads the saved supervisor credentials, starts a background thread that downloads and parses the
 * list into Contact objects, and shows a progress dialog. The thread then posts returnRes to the
 * UI thread, which stores the contacts through storeSorted and binds the returned cursor to the
 * list. Subclasses change the request, tags, storage and target screen through the protected
 * hooks, and a long press hands the row's rid and name to the next screen.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A-Z list of the claims supervisor's agencies; a long press opens the agency's card.
 * CSInsuredIndexer lists an agency's insureds the same way, through the methods it overrides.
 */
public class CSAgentIndexer extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener {

	/**
	 * Supervisor login read from table_cs_settings in onCreate; both stay "" when the table has no
	 * row, and listUrl puts them into the request as they are.
	 */
	String csUsername = "";
	String csPassword = "";

	private Cursor myCursor;
	private ListView myListView;
	private ArrayList<Contact> m_contacts = new ArrayList<Contact>();
	private ProgressDialog m_ProgressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphaindex);
		HarvestBundleData(getIntent().getExtras());

		// The credentials must be read before the fetch thread starts below, because listUrl
		// builds the request URL from them.
		Cursor csCursor = new SettingsDatabaseHelper(getApplicationContext()).getWritableDatabase()
				.query("table_cs_settings", null, null, null, null, null, null);
		startManagingCursor(csCursor);
		// Each row overwrites the previous values, so when there are several rows the last one
		// wins.
		while (csCursor.moveToNext()) {
			csUsername = csCursor.getString(csCursor.getColumnIndex("cs_username"));
			csPassword = csCursor.getString(csCursor.getColumnIndex("cs_password"));
		}

		myListView = (ListView) findViewById(R.id.myListView);
		myListView.setFastScrollEnabled(true);
		myListView.setOnItemLongClickListener(this);

		new Thread(null, new Runnable() {
			public void run() {
				getContacts();
			}
		}, "MagentoBackground").start();
		// The dialog is assigned after the thread starts but before returnRes can dismiss it.
		// returnRes is posted to the UI thread, which is still busy inside onCreate.
		m_ProgressDialog = ProgressDialog.show(this, "Please wait...", "Retrieving " + listName() + " ...", true);

		((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	}

	private void getContacts() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new URL(listUrl()).openConnection().getInputStream());
			// Every element with the entry tag anywhere in the response becomes one Contact, in
			// document order, with its display name in firstName and its RID as text.
			NodeList entries = doc.getElementsByTagName(entryTag());
			for (int i = 0; i < entries.getLength(); i++) {
				Element entry = (Element) entries.item(i);
				Contact contact = new Contact();
				contact.setFirstName(TextUtils.GetTextFromNode(entry, nameTag()));
				contact.setRid(TextUtils.GetTextFromNode(entry, "RID"));
				m_contacts.add(contact);
			}
		} catch (Exception e) {
			// Any failure, from the connection to a malformed response, is only logged; contacts
			// parsed before it stay in the list.
			Log.e("GETCONTACTS", "Exception", e);
		}
		// Reached on success and failure alike, so the progress dialog is dismissed either way.
		runOnUiThread(returnRes);
	}

	private Runnable returnRes = new Runnable() {
		@Override
		public void run() {
			// Copy the list into the database, which sorts it by name.
			if (m_contacts.size() > 0) {
				// Only reached with at least one contact; otherwise no adapter is set, the list
				// stays empty and myCursor stays null.
				myCursor = storeSorted(m_contacts);
				myListView.setAdapter(new MyCursorAdapter(getApplicationContext(), android.R.layout.simple_list_item_1,
						myCursor, new String[] { "name" }, new int[] { android.R.id.text1 }));
			}
			m_ProgressDialog.dismiss();
		}
	};

	class MyCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
		AlphabetIndexer alphaIndexer;

		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);
			// The indexer maps 27 sections (a space, then A to Z) onto rows of the name column,
			// which requires the cursor to be sorted by name. For example,
			// getPositionForSection(1) returns the first row whose name starts with A.
			alphaIndexer = new AlphabetIndexer(c, c.getColumnIndex("name"), " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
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

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position equals the cursor row because the adapter is bound directly to
		// myCursor.
		myCursor.moveToPosition(position);
		Intent intent = new Intent(this, nextScreen());
		intent.putExtra("rid", myCursor.getString(myCursor.getColumnIndex("rid")));
		intent.putExtra("name", myCursor.getString(myCursor.getColumnIndex("name")));
		putExtras(intent);
		startActivity(intent);
		return true;
	}

	/**
	 * The base hook does nothing; CSInsuredIndexer reads its agency and year here, before listUrl
	 * needs them.
	 */
	protected void HarvestBundleData(Bundle extras) {
	}

	protected String listName() {
		return "agencies";
	}

	protected String listUrl() {
		return "https://mobile.company.example/Services/ClaimSuper.svc/GetAgencies?userName="
				+ URLEncoder.encode(csUsername) + "&password=" + URLEncoder.encode(csPassword);
	}

	protected String entryTag() {
		return "Agency";
	}

	protected String nameTag() {
		return "AgencyName";
	}

	protected Cursor storeSorted(ArrayList<Contact> contacts) {
		AgentDbUtil dbUtil = new AgentDbUtil(getApplicationContext());
		dbUtil.open();
		dbUtil.insertInsuredNames(contacts);
		return dbUtil.fetchAllData();
	}

	protected Class<?> nextScreen() {
		return CSAgencyDetailsView.class;
	}

	protected void putExtras(Intent intent) {
	}

	public void onClick(View v) {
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
		}
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
