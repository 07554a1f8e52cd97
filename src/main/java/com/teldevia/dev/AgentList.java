/*
 * Shows the insurance agents tied to one insured account, fetched from a remote web service.
 * onCreate runs the steps in a set order: read the rid and year from the launching intent, read
 * the stored username and password from the local settings table, call the service synchronously
 * and parse its XML reply into Agent objects in myAgents, then bind that same list to the
 * ListView. Tapping a row's phone or email opens the dialer or a mail app, and the four image
 * buttons open other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AgentList extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{

	ListView agentListView;
	ArrayList<Agent> myAgents = new ArrayList<Agent>();
	AgentListAdapter cAdapter;


	//The Settings Management Stuff
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor insuredCursor;

	String year;
	String insuredRid;
	String insuredUsername;
	String insuredPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The order below matters: GetClientData needs the year and rid from the extras and the
		// credentials from the settings table, and the views must exist before the adapter is
		// attached.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agentcontacts);

		Bundle extras = getIntent().getExtras();
		HarvestBundleData(extras);
		SetUpDatabaseAccess();
		GetInsuredDetails();
		GetClientData();
		AssignViews();

		cAdapter = new AgentListAdapter(this,R.layout.agentrow,myAgents);
		agentListView.setAdapter(cAdapter);
		ImageOnlyButton armtechButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		armtechButton.setOnClickListener(this);

		ImageOnlyButton policybookButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		policybookButton.setOnClickListener(this);

		ImageOnlyButton gearsButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		gearsButton.setOnClickListener(this);

		ImageOnlyButton productsButton = (ImageOnlyButton) findViewById(R.id.products_button);
		productsButton.setOnClickListener(this);

	}

	/**
	 * Queries every column of every row in the insured settings table; startManagingCursor ties
	 * the cursor's lifecycle to this activity.
	 */
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(this.getApplicationContext());
		db = mDatabase.getWritableDatabase();
		insuredCursor = db.query("table_insured_settings", null, null,null, null, null, null);
		this.startManagingCursor(insuredCursor);		
	}
	/**
	 * Each row shows one Agent; the phone and email text views route taps back to this adapter.
	 */
	private class AgentListAdapter extends ArrayAdapter<Agent> implements View.OnClickListener
	{
		private ArrayList<Agent> items;


		public AgentListAdapter(Context context, int textViewResourceId, ArrayList<Agent> items)
		{
			super(context, textViewResourceId, items);
			this.items = items;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses the recycled row when the list supplies one, and inflates agentrow only when
			// there is none.
			View v = convertView;
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.agentrow, null);
			}
			Agent o = items.get(position);
			if (o != null)
			{
				TextView nameTextView = (TextView) v.findViewById(R.id.nametext);
				TextView address1TextView = (TextView) v.findViewById(R.id.address1text);
				TextView address2TextView = (TextView) v.findViewById(R.id.address2text);
				TextView phoneTextView = (TextView) v.findViewById(R.id.phonetext);
				TextView emailTextView = (TextView) v.findViewById(R.id.emailtext);

				nameTextView.setText(o.getAgentName());
				address1TextView.setText(o.getAddress1());
				// Shows city, state and ZIP on one line, for example "Springfield IL, 62701";
				// Line2 of the address is not shown.
				address2TextView.setText(o.getCity() + " " + o.getState() + ", " + o.getZipCode());
				phoneTextView.setText(o.getPhoneNumber());
				phoneTextView.setOnClickListener(this);
				emailTextView.setText(o.getEmailAddress());
				emailTextView.setOnClickListener(this);

			}
			return v;
		}

		/**
		 * startActivity here resolves to the enclosing AgentList activity.
		 */
		public void onClick(View v)
		{
			int id = v.getId();
			TextView tv = null;
			Intent i = null;
			switch (id)
			{
			case R.id.emailtext:
				tv = (TextView) v;
				i = new Intent(android.content.Intent.ACTION_VIEW);
				i.setData(Uri.parse("mailto:"+ tv.getText().toString()));
				startActivity(i);
				break;
			case R.id.phonetext:
				tv = (TextView) v;
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tv.getText().toString()));
				startActivity(intent);
				break;

			}
		}
	}

	private void GetInsuredDetails()
	{
		// Every row is read in turn, so when the table holds several rows the last one's username
		// and password are kept; an empty table leaves both as empty strings.
		insuredCursor.moveToFirst();
		Log.i("GETTING INSURED DETAILS","*** BEGIN GetInsuredDetails ***");

		insuredPassword = "";
		insuredUsername = "";

		while (insuredCursor.isAfterLast() == false)
		{
			Log.i("GETTING INSURED DETAILS","*** CURSOR CONTAINS RECORDS ***");
			insuredUsername = insuredCursor.getString(insuredCursor.getColumnIndex("insured_username"));
			insuredPassword = insuredCursor.getString(insuredCursor.getColumnIndex("insured_password"));
			insuredCursor.getString(insuredCursor.getColumnIndex("insured_year"));

			insuredCursor.moveToNext();
		}
		Log.i("GETTING INSURED DETAILS","*** END GetInsuredDetails ***");
		// The query was already run and its values copied into fields, so the database is closed
		// here.
		db.close();

	}



	/**
	 * Handles the four image buttons set up in onCreate, each opening its own activity.
	 */
	public void onClick(View v)
	{
		Intent i;
		switch(v.getId())
		{
		case R.id.armtech_button:
			i = new Intent(this,ArmtechAdvantage.class);
			startActivity(i);
			break;
		case R.id.gears_button:
			i = new Intent(this,Settings.class);
			startActivity(i);
			break;
		case R.id.products_button:
			i = new Intent(this,Products.class);
			startActivity(i);
			break;
		case R.id.policybook_button:
			i = new Intent(this,PolicyView.class);
			startActivity(i);
			break;
		}
	}

	/**
	 * Expects the launching intent to carry extras; a missing key leaves the field null, and
	 * concatenation then writes the text null into the request URL.
	 */
	private void HarvestBundleData(Bundle extras)
	{
		year = extras.getString("year");
		insuredRid = extras.getString("rid");
	}

	/**
	 * Runs on the thread that calls it, here inside onCreate. Any exception is logged and
	 * swallowed, so myAgents keeps only the agents added before the failure and the screen may
	 * show an empty list.
	 */
	private void GetClientData()
	{
		try
		{  

			// Thread.interrupted also clears the interrupt flag; the resulting
			// InterruptedException is caught below and logged at debug level.
			if (Thread.interrupted())
			{
				throw new InterruptedException();
			}
			// The logged URL leaves out the password.
			Log.i("Client Details URL","https://mobile.service.example/Services/Insured.svc/GetInsuredDetails?username="+
					insuredUsername+
					"&insuredRID="+insuredRid+"&reinYear="+year);
			// Only the username and password are URL-encoded, with the platform default charset;
			// the rid and year go in as they are.
			URL url = new URL("https://mobile.service.example/Services/Insured.svc/GetInsuredDetails?username="+
					URLEncoder.encode(insuredUsername)+"&password="+
					URLEncoder.encode(insuredPassword)+
					"&insuredRID="+insuredRid+"&reinYear="+year);
			URLConnection conn = url.openConnection();
			if (Thread.interrupted())
			{
				throw new InterruptedException();
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(conn.getInputStream());
			doc.getDocumentElement().normalize();
			// getElementsByTagName searches all descendants, so Agents and Agent elements are
			// found at any depth under each InsuredDetails element.
			NodeList items = doc.getElementsByTagName("InsuredDetails");
			for(int i=0;i<items.getLength();i++)
			{
				Element item = (Element) items.item(i);
	            NodeList agents = item.getElementsByTagName("Agents");
	            for(int j=0;j<agents.getLength();j++)
	            {
	            	Element agentNode = (Element) agents.item(j);
	            	NodeList agentList = agentNode.getElementsByTagName("Agent");
	            	for(int k=0; k < agentList.getLength();k++)
	            	{
	            		Node agentNode2 = agentList.item(k);
	            		myAgents.add(GetContactFromNode((Element)agentNode2));
	            	}
	            }
			}

		}catch (IOException e)
		{
			Log.e("GETCONTACTS", "IOException", e);

		}


		catch (ParserConfigurationException e)
		{
			Log.e("GETCONTACTS", "IOException", e);

		} catch (SAXException e)
		{
			Log.e("GETCONTACTS", "IOException", e);

		} catch (InterruptedException e)
		{
			Log.d("GETCONTACTS", "InterruptedException", e);

		} catch (Exception e)
		{
			Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * When the node has several email, address or phone entries the setters run once per entry, so
	 * the last one in document order is what the Agent keeps.
	 */
	private Agent GetContactFromNode(Element node)
	{
		Agent a = new Agent();
		String agentName = GetTextFromNode(node,"FormattedName");
		a.setAgentName(agentName);
		NodeList emails = node.getElementsByTagName("EmailAddresses");

		for (int i = 0; i < emails.getLength(); i++) {
			Element email = (Element) emails.item(i);
			NodeList nd = email.getElementsByTagName("EmailAddress");
			for (int j=0; j < nd.getLength(); j++)
			{
				Element ea = (Element) nd.item(j);
				a.setEmailAddress(GetTextFromNode(ea,"Address"));
			}

		}

		NodeList address = node.getElementsByTagName("MailingAddress");

		for (int i = 0; i < address.getLength(); i++) 
		{
			Element ad = (Element) address.item(i);
			String city = GetTextFromNode(ad,"City");
			a.setCity(city);
			String zip = GetTextFromNode(ad,"StateAbbr");
			// The StateAbbr text is stored as the state.
			a.setState(zip);;
			String zipCode = GetTextFromNode(ad,"ZipCode");
			a.setZipCode(zipCode);
			String a1 = GetTextFromNode(ad,"Line1");
			a.setAddress1(a1);
			String a2 = GetTextFromNode(ad,"Line2");
			a.setAddress2(a2);
		}

		NodeList phone = node.getElementsByTagName("PhoneNumbers");
		for(int i = 0; i < phone.getLength(); i++)
		{
			Element p = (Element) phone.item(i);
			NodeList pNumbers = p.getElementsByTagName("PhoneNumber");
			for (int j = 0; j < pNumbers.getLength(); j++)
			{
				Element ad = (Element) pNumbers.item(j);
				// Only the Number value is stored on the Agent.
				String number = GetTextFromNode(ad,"Number");
				a.setPhoneNumber(number);
				number = GetTextFromNode(ad,"Number");
				number = GetTextFromNode(ad,"TypeAbbrev");
				number = GetTextFromNode(ad,"TypeCode");
				number = GetTextFromNode(ad,"TypeDesc");

			}

		}
		return a;

	}
	/**
	 * Returns the text of the first descendant with the given tag, at any depth; for
	 * <City>Austin</City> it gives "Austin". An absent tag returns an empty string, and an empty
	 * element throws when reading its missing first child, which is caught, logged and also gives
	 * an empty string.
	 */
	private String GetTextFromNode(Element node, String string)
	{
		String value = "";
		try{
			NodeList nd = null;
			nd = node.getElementsByTagName(string);
			if (nd != null)
			{
				if (nd.getLength() > 0)
				{
					node = (Element) nd.item(0);
					// Only the first child node is read, so text split across several child nodes
					// returns just its first piece.
					value = node.getChildNodes().item(0).getNodeValue();
				}
			}
		}
		catch(Exception e)
		{
			Log.e("NODE EXCEPTION",string+" is EMPTY");
		}
		Log.i(string,value);
		return value;
	}
	private void AssignViews()
	{
		agentListView = (ListView) findViewById(R.id.agentcontactlist);
	}

	/**
	 * Required by OnItemSelectedListener; selection does nothing on this screen.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{

	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{

	}
}
