/*
 * Fetches the actuarial documents for one state and year from a web service, lists their names,
 * and opens a document's URL when its name is tapped. onCreate reads the state and year extras,
 * then GetClientData blocks on an HTTP GET, parses the XML reply and fills myDocuments, and only
 * then is the adapter built over that list. Failures are only logged, leaving the list empty or
 * partial. One onClick switch also routes the four image buttons to the other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActuarialsList extends Activity implements OnClickListener,
		OnItemSelectedListener {
	/**
	 * Shared state: the loader appends to this list and the inner adapter renders and searches the
	 * same instance.
	 */
	ArrayList<ActuarialDocument> myDocuments = new ArrayList<ActuarialDocument>();
	InnerActuarialDocumentAdapter cAdapter;
	ListView actuarialsListView;

	String state, year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actuarialslist);
		// Must run before GetClientData, which builds its request from the state and year fields
		// set here.
		HarvestBundleData(getIntent().getExtras());

		GetClientData();
		AssignViews();

		// Created after loading, over the same list, so the adapter starts with every document
		// added above.
		cAdapter = new InnerActuarialDocumentAdapter(this, R.layout.adrow,
				myDocuments);
		actuarialsListView.setAdapter(cAdapter);

		((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {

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

	/**
	 * Copies the state and year extras into fields, substituting a fixed default for each one that
	 * is missing.
	 */
	private void HarvestBundleData(Bundle b) {
		String t_state = b.getString("state");
		String t_year = b.getString("year");

		if (t_state != null) {
			state = t_state;
		} else {
			state = "texas";
		}

		if (t_year != null) {
			year = t_year;
		} else {
			year = "2014";
		}

	}

	/**
	 * Puts state and year into the query string by concatenation, then walks every
	 * ActuarialDocuments element and, inside each, every ActuarialDocument element, taking its
	 * Type text as the name and its Url text as the URL. For example, a reply with one
	 * ActuarialDocuments holding two ActuarialDocument entries adds two items. Any exception after
	 * the URL is built is caught by the inner handler and logged, and items added before it stay
	 * in the list.
	 */
	private void GetClientData() {
		try {

			URL url = new URL(
					"https://mobile.insurer.example/Services/ActuarialProduct.svc/GetActuarialDocList?stateName="
							+ state + "&reinyear=" + year);

			try {

				Log.i("DEBUG MARKER", "1 of 4");
				HttpClient client = new DefaultHttpClient();

				HttpGet getRequest;
				getRequest = new HttpGet(url.toString()); // set the URL to
															// access
				Log.i("DEBUG MARKER", "2 of 4");

				HttpResponse getResponse = client.execute(getRequest);

				InputStream is = getResponse.getEntity().getContent();

				// Checks the thread's interrupt flag before parsing; an interrupt becomes an
				// exception that the handler below logs, ending the load.
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Log.i("DEBUG MARKER", "3 of 4");

				Document doc = null;
				Log.i("DEBUG MARKER", "3.5 of 4");
				doc = db.parse(is);
				// Merges adjacent text nodes so that the first child of each element read below
				// holds its whole text.
				doc.getDocumentElement().normalize();

				Log.i("DEBUG MARKER", "4 of 4");

				NodeList nodelist_documents = doc
						.getElementsByTagName("ActuarialDocuments");
				for (int i = 0; i < nodelist_documents.getLength(); i++) {
					Element ele = (Element) nodelist_documents.item(i);
					NodeList nodelist_document = ele
							.getElementsByTagName("ActuarialDocument");
					for (int i2 = 0; i2 < nodelist_document.getLength(); i2++) {
						ActuarialDocument aDoc = new ActuarialDocument();

						Element document = (Element) nodelist_document.item(i2);

						aDoc.setName(GetTextFromNode(document, "Type"));
						aDoc.setUrl(GetTextFromNode(document, "Url"));
						myDocuments.add(aDoc);
					}
				}

			} catch (Exception ex) {
				Log.e("GETDOCUMENTS", "Fatal Exception: " + ex.getMessage());
				Log.e("GETDOCUMENTS", "Fatal Exception: " + ex.getStackTrace());
			}

		} catch (Exception ex1) {
			Log.e("BACKGROUND_PROC", String.valueOf(ex1.getMessage()));
		}

	}

	/**
	 * Returns the value of the first child node of the first descendant element with the given
	 * tag, or an empty string when no such element exists. For an element with no children,
	 * item(0) is null, so the resulting exception is caught and logged and the result stays empty.
	 */
	private String GetTextFromNode(Element parent, String node) {
		String result = "";
		try {
			NodeList nodeList;

			nodeList = parent.getElementsByTagName(node);

			if (nodeList != null && nodeList.getLength() > 0) {
				result = nodeList.item(0).getChildNodes().item(0)
						.getNodeValue();
			}

		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", node + " is EMPTY");
		}

		Log.i(node, result);
		return result;

	}

	/**
	 * Renders and handles clicks the same way as ActuarialDocumentAdapter, but as an inner class
	 * it inflates and starts activities through the enclosing activity.
	 */
	private class InnerActuarialDocumentAdapter extends
			ArrayAdapter<ActuarialDocument> implements OnClickListener {

		private ArrayList<ActuarialDocument> items;

		public InnerActuarialDocumentAdapter(Context context,
				int textViewResourceId, ArrayList<ActuarialDocument> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				


					v = vi.inflate(R.layout.adrow, null);
				

			}

			ActuarialDocument o = items.get(position);
			if (o != null) {
		
					TextView tt = (TextView) v.findViewById(R.id.toptext);
				
					tt.setOnClickListener(this);
					tt.setText(o.getName());
			
	
			}

			return v;
		}

		@Override
		public void onClick(View v) {
			TextView tv;
			switch (v.getId()) {


			case R.id.toptext:

				tv = (TextView) v;
				String vvv = (String) tv.getText();
				Log.i("ONCLICK TEXXXT VALUE", vvv);

				// Every document whose name equals the tapped text, ignoring case, gets its own
				// viewer intent.
				for (int i = 0; i < items.size(); i++) {
					ActuarialDocument aDoc = items.get(i);

					if (aDoc.getName().equalsIgnoreCase(vvv)) {
						Log.i("REDIRECT TO ADOC", aDoc.getUrl());
						Intent i2 = new Intent(Intent.ACTION_VIEW);
						i2.setData(Uri.parse(new StringBuilder(aDoc.getUrl())
								.toString()));
						startActivity(i2);
					}

				}

				break;
			}

		}

	}

	private void AssignViews() {
		actuarialsListView = (ListView) findViewById(R.id.actuarialslist);
	}

	/**
	 * Empty implementations required by OnItemSelectedListener; nothing in this class registers it
	 * as that listener.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
