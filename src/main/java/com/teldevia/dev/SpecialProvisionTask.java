/*
 * Fetches the special-provision list for one reinyear, state and county from an HTTPS service and
 * parses the XML reply into SpecialProvision records with DOM. The whole fetch runs inside the
 * constructor on the caller's thread, so getSPOIList already holds the results when construction
 * returns. The state and county codes are zero-padded before the query URL is built. Failures are
 * logged and leave the list holding whatever was parsed before the failure.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SpecialProvisionTask implements Runnable{

	private static final String tag = "SPOITask";

	private Activity tabParent;

	public String stateCode;
	public String countyCode;
	public String reinYear;

	private ArrayList<SpecialProvision> spois = new ArrayList<SpecialProvision>();
	
	SpecialProvisionTask(Activity parent, int countyCode, int stateCode, String reinyear){
		Log.i(tag, "New Thread Created");
		
		// pad the state code to two digits and the county code to three
		this.countyCode = GroomCountyCode(String.valueOf(countyCode));
		this.stateCode = GroomStateCode(String.valueOf(stateCode));
		
		this.reinYear = reinyear;

		// loads the special provisions synchronously
		talkToStateServer();
		// Assigned only after the fetch, so talkToStateServer cannot use it.
		tabParent = parent;
	}

	/**
	 * Pads a one-character token to two characters, e.g. "5" becomes "05". Empty tokens and tokens
	 * of two or more characters pass unchanged.
	 */
	public String GroomStateCode(String token){
		String retVal="";
		if (token.length() == 1){
			token = "0" + token;
		}
		retVal = token;
		return retVal;
	}

	/**
	 * Pads to three characters: "7" becomes "007" and "45" becomes "045". Tokens of three or more
	 * characters, and empty tokens, pass unchanged.
	 */
	public String GroomCountyCode(String token){

		String retVal="";
		if (token.length() == 2){
			token = "0" + token;
		}
		if (token.length() == 1){
			token = "00" + token;
		}


		retVal = token;
		return retVal;

	}

	
	/**
	 * Only logs. The loading already happened in the constructor, so running this on a thread
	 * fetches nothing.
	 */
	@Override
	public void run() {
		Log.i(tag, "RUN THREAD");
		
	}
	
	/**
	 * Returns the task's own list rather than a copy, so the caller and the task share it.
	 */
	public ArrayList<SpecialProvision> getSPOIList(){
		return spois;
	}

	@SuppressWarnings("unused")
	private String talkToStateServer() {
		// Holds this object's monitor for the whole fetch, so no other block synchronized on the
		// same task runs alongside it.
		synchronized (this){
			// Describes the outcome for the caller, but the constructor ignores the returned
			// value.
			String  response = "Not Connected";
			StringBuilder sb = new StringBuilder();

			String sURL = "https://mobile.cropinsurer.example/Services/ActuarialProduct.svc/GetSpecProvDocList?reinyear=" + reinYear + "&statecode="+ this.stateCode+"&countyCode="+ this.countyCode;
			try {
				// Thread.interrupted clears the flag as it reads it. A pending interrupt becomes
				// InterruptedException, which is caught below as "INTERRUPTED".
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				Log.i("URL FOR PRODUCTS",sURL);

				URL url = new URL(sURL);

				URLConnection urlConnection = url.openConnection();


				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				try {
					// Makes the parser reject any reply that carries a DOCTYPE declaration.
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// the platform parser does not support this feature
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				// Reading the stream happens here, so a network or HTTP failure surfaces at this
				// call as IOException.
				Document doc = db.parse(urlConnection.getInputStream());
				// getElementsByTagName searches all descendants, so SpecialProvision elements are
				// found at any depth.
				NodeList spNodes = doc.getElementsByTagName("SpecialProvision");
				SpecialProvision sp;
				for(int i=0;i < spNodes.getLength(); i++){
					sp = new SpecialProvision();
					 Element cpElement = (Element)spNodes.item(i);
					 String s = GetTextFromNode(cpElement ,"CountyCode");
					 // A missing code tag yields "", and Integer.parseInt then throws
					 // NumberFormatException. It ends loading and keeps any records already
					 // added.
					 sp.setCountyCode( Integer.parseInt(s));
					 sp.setCounty( GetTextFromNode(cpElement ,"County"));
					 sp.setCrop( GetTextFromNode(cpElement ,"Crop"));
					 sp.setCropCode(Integer.parseInt(GetTextFromNode(cpElement ,"CropCode")));
					 sp.setPlan( GetTextFromNode(cpElement ,"Plan"));
					 // The plan code is read from the IPlanCode tag.
					 sp.setPlanCode(Integer.parseInt(GetTextFromNode(cpElement ,"IPlanCode")));
					 sp.setState( GetTextFromNode(cpElement ,"State"));
					 sp.setStateCode(Integer.parseInt(GetTextFromNode(cpElement ,"StateCode")));
					 sp.setUrl( GetTextFromNode(cpElement ,"DocumentURL"));
					 // A record is added only after every field has parsed, so a bad code drops
					 // the whole record and stops the loop.
					 spois.add(sp);
				}

				// By this point the list is already filled, so an interrupt here only changes the
				// returned text.
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}

			} catch (IOException e) {
				// In each catch below, the records added so far stay in the list, and the message
				// becomes the return value.
				response = e.getMessage();
				Log.e(tag, "IOException", e);
			} catch (ParserConfigurationException e) {
				response = e.getMessage();
				Log.e(tag, "IOException", e);
			} catch (SAXException e) {
				response = e.getMessage();
				Log.e(tag, "IOException", e);
			} catch (InterruptedException e) {
				Log.d(tag, "InterruptedException", e);
				response = "INTERRUPTED";
			} catch (NumberFormatException e) {
				response = e.getMessage();
				Log.e(tag, "NumberFormatException", e);
			}

			if (sb.length() != 0) {
				response = sb.toString();
			}

			Log.d(tag, "   ---> returned " + response);
			return response;
		}
	}


	/**
	 * Returns the value of the first child node of the first descendant named theNodeName, or ""
	 * when no such element exists. For an empty element, item(0) gives null and the resulting
	 * exception is caught, so the result is also "". Example: <Crop>Corn</Crop> gives "Corn", and
	 * <Crop/> gives "".
	 */
	private String GetTextFromNode(Element theElement, String theNodeName){
		String	retVal ="";
		try{
			NodeList valList = theElement.getElementsByTagName(theNodeName);
			if(valList!=null && valList.getLength()>0){

				Element first = (Element)valList.item(0);
				Node v = first.getChildNodes().item(0);
				retVal = v.getNodeValue();
			}	        
			Log.i(theNodeName,retVal);
		} catch (Exception e) {
			Log.e("NODE EXCEPTION",theNodeName + " is EMPTY");
		}
		Log.i(theNodeName,retVal);
		return retVal;
	}

}
