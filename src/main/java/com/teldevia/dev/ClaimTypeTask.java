/*
 * Fetches the claim types offered for a set of county/crops from the claim web service and parses
 * them from its XML reply. The constructor stores its arguments and then runs the request on the
 * calling thread. When it returns, AvailableTypes holds every parsed ClaimType and getErrorMessage
 * holds either the reply's ErrorMessage text or the text of a caught exception. run is empty, so
 * starting the object as a Runnable fetches nothing.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ClaimTypeTask implements Runnable {

	// variables
	private static final String tag = "ClaimTypeTask";
	
	public String crops;
	public String guid;
	private Activity tabParent;
	/**
	 * Holds the text of the first ErrorMessage element in the reply, or the text of an
	 * IOException, ParserConfigurationException or SAXException caught during the request.
	 */
	public String errorMessage;
	
	// Need username Password to make the claim type request
	public String username; 
	public String password;

	// More generic variables 
	public String policyRid;
	
	/**
	 * Filled in reply order by talkToClaimServer and handed out as the same instance by
	 * AvailableTypes; stays empty when the reply has no ClaimType elements or the request fails.
	 */
	private ArrayList<ClaimType> claimTypes = new ArrayList<ClaimType>();
	
	// Public constructor during instantiation of the class
	// Fetches the claim types right away
	ClaimTypeTask(Activity activity, String username, String password, String ClaimWizard_GUID, String selected_CountyCrops, String policyRid ) {
		Log.i(tag,"New Thread Created");
		
		this.username = username;
		this.password = password;
		this.guid = ClaimWizard_GUID;
		this.crops = selected_CountyCrops;
		this.policyRid = policyRid;
		this.tabParent = activity;
		// Must come after the field assignments above, because the request URL is built from them.
		talkToClaimServer();
	}
	
	// Class Accessors
	public ArrayList<ClaimType> AvailableTypes () {
		return claimTypes;
	}

	public String getErrorMessage () {
		return errorMessage;
	}
	
    public void run() {
    }
	
 // private methods
    private String talkToClaimServer() {
    	    	
    	// status text handed back to the caller
        String result = null;  
    	
        try {
        	URLConnection conn = null;
        	StringBuilder url = new StringBuilder();
        	
        	// Generate the data object from the web service 
        	url.append("https://mobile.claimservice.example/current/ClaimWizard/mobile/selectCountyCropsMPCI/?");
        	url.append("userName=" + URLEncoder.encode(username, "UTF-8"));
        	url.append("&policyRID=" + policyRid);
        	url.append("&wizardGUID=" + guid);
        	url.append("&cropsToSelect=" + crops);

        	Log.i("URL FOR PRODUCTS", url.toString());
        	
        	conn = new URL(url.toString()).openConnection();
        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        	DocumentBuilder db;
        	db = dbf.newDocumentBuilder();
  
        	// Parses the whole reply stream into a DOM tree; network failures surface as
        	// IOException and malformed XML as SAXException.
        	Document doc = db.parse(conn.getInputStream());    	
        	Element root = doc.getDocumentElement();
	
        	String tagName = "ErrorMessage";
        	errorMessage = GetTextFromNode(root, tagName);
        	
        	// Searches the whole document, so ClaimType elements at any depth are collected, in
        	// document order.
        	NodeList list = doc.getElementsByTagName("ClaimType");
        	Element element;

        	for(int i = 0; i < list.getLength(); i++) {
        		
				element = (Element)list.item(i);
				ClaimType claim = new ClaimType();
				
				// Load the claim type from the XML data 
				claim.setDescription(GetTextFromNode(element, "Description"));
				claim.setTypeId(GetTextFromNode(element, "ClientClaimTypeIdentifier"));
				claim.setEndorsement(GetTextFromNode(element, "Endorsement"));
				claim.setPolicyFormCode(GetTextFromNode(element, "PolicyFormCode"));
				claim.setPolicyFormDisplayName(GetTextFromNode(element, "PolicyFormDisplayName"));
				claim.setTypeName(GetTextFromNode(element, "ClaimTypeDisplayName"));
  				
				claimTypes.add(claim);
        	}
        	result = "Not Connected";
    	} catch (IOException e) {
    		// Each failure path puts the exception text in both the return value and errorMessage,
    		// replacing any ErrorMessage text read before.
    		errorMessage = result = e.toString();
    		Log.e(tag, "IOException", e);
    	} catch (ParserConfigurationException e) {
    		errorMessage = result = e.toString();
    		Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			errorMessage = result = e.toString();
    		Log.e(tag, "IOException", e);
		}

    	Log.d(tag, "   ---> returned " + result);
    	return result;

    }
    /**
     * Returns the value of the first child node of the first element named tag at any depth below
     * doc, or an empty string when there is none. An element with no children throws inside the
     * try, which is caught, so the empty string is returned. The tag parameter hides the class's
     * log tag, so these log entries are filed under the element name.
     */
    private String GetTextFromNode(Element doc, String tag) {
    	// Initialize node item name
		String item = "";
       
        // Read the text of the first matching child element
		try {
		    NodeList nl = doc.getElementsByTagName(tag);
			if(nl != null && nl.getLength()>0) {
		  		Element el = (Element)nl.item(0);
		  		item = el.getChildNodes().item(0).getNodeValue();
		  	}
			Log.i(tag, item);
			
		} catch (Exception e) {
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}
		Log.i(tag, item);
		return item;
	};
	
}
