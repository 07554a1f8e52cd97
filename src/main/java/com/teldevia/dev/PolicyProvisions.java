/*
 * Lists actuarial provision documents fetched as XML from a web service. Two spinners pick the
 * provision type (policy or crop) and the year. GetMyServiceUri builds a relative path from both
 * selections. GetProvisionDocumentList empties the shared documentList, and GetClientData then
 * appends to it by fetching and parsing the XML. Last, the adapter, which wraps that same list, is
 * told to redraw.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PolicyProvisions extends Activity  implements AdapterView.OnItemSelectedListener {

	private Spinner policyOrCropProvisionSpinner;
	/**
	 * Filled from UserUtils.GetSupportedReinYearList(); the text of the selected entry becomes the
	 * reinYear query value.
	 */
	ArrayAdapterCompat<String> yearAdapter;
	private Spinner yearSpinner;
	private ListView provisionListView = null;
	/**
	 * Shared by the adapter and the fetch code; after onCreate it is cleared and refilled in
	 * place, never replaced, so the adapter always sees the current contents.
	 */
	private ArrayList <ActuarialDocument> documentList = null;
	/**
	 * Index of the provision type last loaded; onItemSelected compares against it so that picking
	 * the same type again does not refetch.
	 */
	private int currentSelection = 0;
    private ArrayAdapter<ActuarialDocument> actuarialDocumentAdapter = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policycropprovisions);

		policyOrCropProvisionSpinner = null;
		provisionListView = null;
		
		policyOrCropProvisionSpinner = (Spinner)findViewById(R.id.provision_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource( this, R.array.provision_selection_list,
									android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		policyOrCropProvisionSpinner.setAdapter(adapter);

		// Selecting 0 and recording 0 here, before the listener is attached, means the spinner's
		// first selection callback for position 0 matches currentSelection and does not trigger a
		// second load.
		policyOrCropProvisionSpinner.setSelection(0);
		currentSelection = 0;

		yearAdapter = new ArrayAdapterCompat<String>(this, android.R.layout.simple_spinner_item, UserUtils.GetSupportedReinYearList());
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
		yearSpinner.setAdapter(yearAdapter);
		// Any year selection, including the first one the spinner may report after layout,
		// refetches the list for the current type and that year.
		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				GetProvisionDocumentList(GetMyServiceUri());
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		Log.i("PolProv:OnCreate", "Populate Crop and Policy Provision Info");
		provisionListView = (ListView) findViewById( R.id.provision_listview);
		provisionListView.setTextFilterEnabled(false);

		documentList = new ArrayList <ActuarialDocument>();
		// Loads the list before the adapter exists; GetProvisionDocumentList skips the redraw
		// while actuarialDocumentAdapter is null, and the adapter built next wraps the already
		// filled list.
		GetProvisionDocumentList(GetMyServiceUri());

		actuarialDocumentAdapter = new ActuarialDocumentAdapter(this, R.layout.adrow, documentList);
	    provisionListView.setAdapter(actuarialDocumentAdapter);
	    // With notifyOnChange true, changes made through the adapter's own methods redraw the
	    // list; direct edits to documentList still rely on the explicit notifyDataSetChanged
	    // calls.
	    actuarialDocumentAdapter.setNotifyOnChange(true);

	    policyOrCropProvisionSpinner.setOnItemSelectedListener(this);
	}

	public void onItemSelected(AdapterView<?> parentSpinner, View v, int position, long id) {
		// Reload only when the provision type actually changed
		if (position != currentSelection) {
			currentSelection = position;
			GetProvisionDocumentList(GetMyServiceUri());
		}
	}

	/**
	 * Empties the list and redraws, so no documents from an earlier selection stay on screen.
	 */
	public void onNothingSelected(AdapterView<?> parentSpinner) {
		if (documentList != null) {
			documentList.clear();
		}
		if (actuarialDocumentAdapter != null) {
			actuarialDocumentAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Maps the type spinner position to a path: 0 gives policy provisions, 1 gives crop
	 * provisions, and any other value falls back to policy. The selected year entry is appended as
	 * reinYear, so position 1 with year entry Y gives Actuarials/Provisions/Crops/?reinYear=Y.
	 */
	private String GetMyServiceUri() {
    	String returnUri = "";
    	
		switch(policyOrCropProvisionSpinner.getSelectedItemPosition())  {
		  case 0:
				
			  returnUri = returnUri + "Actuarials/Provisions/Policy/?reinYear=" + yearSpinner.getItemAtPosition(yearSpinner.getSelectedItemPosition()).toString();
		      break;
		  case 1:
			  returnUri = returnUri + "Actuarials/Provisions/Crops/?reinYear=" + yearSpinner.getItemAtPosition(yearSpinner.getSelectedItemPosition()).toString();
		      break;
		  default:
			  returnUri = returnUri + "Actuarials/Provisions/Policy/?reinYear=" + yearSpinner.getItemAtPosition(yearSpinner.getSelectedItemPosition()).toString();
		      break;
		}
		return returnUri;
    }

    /**
     * Clears documentList and refills it in place through GetClientData, always against the
     * production base address, then redraws if the adapter exists; a fetch that fails before
     * parsing leaves the list empty.
     */
    private void GetProvisionDocumentList(String thisUrl) {
    	if (documentList == null ) {
    		documentList = new ArrayList <ActuarialDocument>();
    	} else
    		documentList.clear();

		GetClientData(UrlDestination.Dest_Production, thisUrl);
		if (actuarialDocumentAdapter != null)
		    actuarialDocumentAdapter.notifyDataSetChanged();
    }


	/**
	 * Puts the base address for dest in front of the relative path, opens the connection and
	 * parses the response into a DOM. It appends one ActuarialDocument for each ActuarialDocument
	 * element under each ActuarialDocuments element, using their DisplayName and Url text. Every
	 * exception is caught and logged, so the caller gets no error signal, and entries added before
	 * a failure stay in the list.
	 */
	private void GetClientData(UrlDestination dest, String myurlstr) {
		try {
			// The thread's interrupt flag is checked before and after opening the connection; if
			// it is set, an InterruptedException ends the fetch and is logged at debug level only.
			if (Thread.interrupted()) { throw new InterruptedException(); }
			
			URL url = null;
			switch (dest) {
				case Dest_Production:
					url = new URL(UrlMobileProd + myurlstr);
					break;
				case Dest_Test:
					url = new URL(UrlMobileTest + myurlstr);
					break;
				case Dest_LocalDevelopment:
					url = new URL(UrlMobileLocalhost + myurlstr);
					break;
			}
			
			Log.i("Client Details URL", url.toURI().toString());

			URLConnection urlconn = url.openConnection();
			if (Thread.interrupted()) { throw new InterruptedException(); }
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.parse(urlconn.getInputStream());
			Element root = dom.getDocumentElement();
		    	
	    	root.normalize();

	    	NodeList ads = dom.getElementsByTagName("ActuarialDocuments");
	    	for (int i = 0; i < ads.getLength(); i++) {
	    		Element headerNode = (Element) ads.item(i);

		    	// getElementsByTagName searches all descendants, not only direct children, so
		    	// nested ActuarialDocument elements are collected as well.
		    	NodeList items = headerNode.getElementsByTagName("ActuarialDocument");
		    	
		    	for (int x = 0; x < items.getLength(); x++) {
			    	ActuarialDocument an_ActuarialDocument = new ActuarialDocument();
			    	Element itemNode = (Element) items.item(x);
			        an_ActuarialDocument.setName(GetTextFromNode(itemNode, "DisplayName"));
		    		an_ActuarialDocument.setUrl( GetTextFromNode(itemNode, "Url"));
			        documentList.add(an_ActuarialDocument);
		    	}
		    }
			
		} catch (IOException ex) {
			Log.e("GETDOCUMENTS", "IOException", ex);
		} catch (ParserConfigurationException pcex) {
			Log.e("GETDOCUMENTS", "IOException", pcex);
		} catch (SAXException sax) {
			Log.e("GETDOCUMENTS", "IOException", sax);
		} catch (InterruptedException iex) {
			Log.d("GETDOCUMENTS", "InterruptedException", iex);
		} catch (Exception ex) {
			Log.e("BACKGROUND_PROC", String.valueOf(ex.getMessage()));
		}
	}


	/**
	 * Returns the value of the first child node of the first propName element anywhere below
	 * propNode, or an empty string when no such element exists. An element with no children throws
	 * inside the try and also yields an empty string, after an error log.
	 */
	private String GetTextFromNode(Element propNode, String propName) {
		String propValue = "";
		try {
			NodeList nl = propNode.getElementsByTagName(propName);

			if (nl != null && nl.getLength() > 0) {
				Element el2 = (Element)nl.item(0);
				propValue = el2.getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", propName + " is EMPTY");
		} 
		Log.i(propName, propValue);
		return propValue;
	}

	
	// Various URLs to test and deploy to
	private static final String UrlMobileTest = "https://mobiletest.cropco-dev.example/current/";
	private static final String UrlMobileProd = "https://mobile.cropco.example/current/";
	private static final String UrlMobileLocalhost =  "http://localhost:49443/ARMMobile/";
    /**
     * Chooses the base URL that GetClientData puts in front of the path; this screen passes only
     * Dest_Production.
     */
    public static enum UrlDestination {Dest_Production, Dest_Test, Dest_LocalDevelopment};
	
}
