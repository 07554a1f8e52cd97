/*
 * Fetches product data for one state and county: lists of crops, either by county or for combo or
 * quick quotes in a given year, and the list of plans for one crop. Each constructor pads the
 * numeric codes to fixed widths and then calls one server method directly, so the blocking request
 * runs on the constructing thread. run fetches the county crop list again. Results are appended to
 * crops and plans, which getCropList and getPlanList return. Every fetch method catches its own
 * failures, logs them, and keeps the entries parsed before the failure.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CropTask implements Runnable {
	private static final String tag = "CropTask";
	private Activity tabParent;
	/**
	 * Appended to by every crop fetch and never cleared; only plans is reset, at the start of
	 * talkToServer.
	 */
	private ArrayList<Crop> crops = new ArrayList<Crop>();
	private ArrayList<Plan> plans = new ArrayList<Plan>();
	public String countyCode;
	public String stateCode;
	public String cropCode;
	public String reinYear;
	
	/**
	 * Runs getCropText, which calls the same county fetch that the two-code constructor uses.
	 */
	public void run(){
		Log.i(tag, "RUN THREAD");
		getCropText();
	}
	/**
	 * quoteType is compared ignoring case; any other value makes no request and leaves crops
	 * empty, and a null quoteType throws here.
	 */
	CropTask(Activity parent, int countycode, int statecode, String reinyear, String quoteType) { 
		tabParent = parent;
		Log.i(tag, "New Thread Created");
		countyCode = String.valueOf(countycode);
		// Pads to three digits, e.g. 7 becomes "007" and 45 becomes "045".
		countyCode = GroomCountyCode(countyCode);
		stateCode = String.valueOf(statecode);
		// Pads to two digits, e.g. 5 becomes "05".
		stateCode = GroomStateCode(stateCode);
		// Must be set before the quote request below, because both quote URLs include it.
		reinYear = reinyear;
		if(quoteType.equalsIgnoreCase("combo"))
			talkToComboQuoteServer();
		if(quoteType.equalsIgnoreCase("quick"))
			talkToQuickQuoteServer();
	}
	CropTask(Activity parent, int countycode, int statecode) { 
		Log.i(tag, "New Thread Created");
		countyCode = String.valueOf(countycode);
		countyCode = GroomCountyCode(countyCode);
		stateCode = String.valueOf(statecode);
		stateCode = GroomStateCode(stateCode);
		talkToStateServer();
		tabParent = parent;
	}
	CropTask(Activity parent, int countycode, int statecode, int cropcode) { 
		Log.i(tag, "New Thread Created");
		countyCode = String.valueOf(countycode);
		countyCode = GroomCountyCode(countyCode);
		stateCode = String.valueOf(statecode);
		stateCode = GroomStateCode(stateCode);
		// Left unpadded here; talkToServer pads it to four digits just before building its URL.
		cropCode = String.valueOf(cropcode);
		talkToServer();
		tabParent = parent;
	}
	/**
	 * Only a single digit gets a zero, e.g. "6" becomes "06"; longer strings pass through
	 * unchanged.
	 */
	public String GroomStateCode(String StateCode){
		
		if(StateCode.length() == 1)
			StateCode = "0"+StateCode;
		
		return(StateCode);
		
	}
	/**
	 * "45" becomes "045". "7" skips the first check and becomes "007" at the second. Three digits
	 * or more are unchanged.
	 */
	public String GroomCountyCode(String CountyCode){
		if(CountyCode.length() == 2) //TWO DIGIT Length add a 0 in front
			CountyCode = "0"+CountyCode;
		
		if(CountyCode.length() == 1)
			CountyCode = "00"+CountyCode;
		
		return(CountyCode);
		
		
		
	}
	/**
	 * Each check sees the length left by the one before. "41" skips the first check and becomes
	 * "0041" at the second, and the third then sees length 4; "5" becomes "0005" and "123" becomes
	 * "0123".
	 */
	public String GroomCropCode(String CropCode){
		if(CropCode.length() == 3) //THREE DIGIT Length add a 0 in front
			CropCode = "0"+CropCode;
		
		if(CropCode.length() == 2)
			CropCode = "00"+CropCode;
		
		if(CropCode.length()==1)
			CropCode = "000"+CropCode;
		
		return(CropCode);
	}
	private String getCropText() {
		Log.i(tag, "GetStateText Method Called");
		String s = talkToStateServer();
		return(s);
	}//end getCropText
		
	public ArrayList<Crop> getCropList(){
		return(crops);
	}
	
	public ArrayList<Plan> getPlanList(){
		return(plans);
	}
	
	private String talkToStateServer() {
		String err = "Not Connected";
		StringBuilder sb = new StringBuilder();
		try {
			// stateCode and countyCode are already padded by the constructor.
			String strURL = "https://mobile.cropservice.example/current/Services/WCF/ProductsService.svc/GetByCounty?statecode="+stateCode+"&countycode="+countyCode;	
			Log.i("URL FOR PRODUCTS", strURL);
			URL url = new URL(strURL);
			URLConnection connection = url.openConnection();

			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(connection.getInputStream());

 			NodeList cropNodes = doc.getElementsByTagName("Crop");
			
 			for(int i =0; i< cropNodes.getLength(); i++){
				Element element = (Element)cropNodes.item(i);
				Crop crop = new Crop();
				
				// A missing Code or PriceCount gives an empty string, which parseInt rejects with
				// NumberFormatException; that is caught below and ends the loop, keeping the crops
				// added before it.
				crop.setCode(Integer.parseInt(GetTextFromNode(element, "Code")));
				crop.setPriceCount(Integer.parseInt(GetTextFromNode(element, "PriceCount")));
				crop.setName(GetTextFromNode(element, "Name"));
				crops.add(crop);
				
			}
			err = "Not Connected";
		} catch (IOException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (ParserConfigurationException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (NumberFormatException e) {
			err = e.getMessage();
			Log.e(tag, "NumberFormatException", e);
		}
		if (sb.length() != 0)
			err = sb.toString();
		Log.d(tag, "   ---> returned " + err);
		return err;
	}//end talktostateserver
	
	private String talkToComboQuoteServer() {
		String err = "Not Connected";
		StringBuilder sb = new StringBuilder();
		try {
			// Checks and clears the interrupt flag before any network work; a set flag makes the
			// method return "INTERRUPTED".
			if(Thread.interrupted()) throw new InterruptedException();
			// reinYear is appended unencoded; a null value becomes the text "null".
			String strURL = "https://mobile.cropservice.example/current/Products/ByCountyForComboQuote/?statecode="+stateCode+"&countycode="+countyCode+"&reinYear="+reinYear;
			Log.i("URL FOR PRODUCTS", strURL);
			URL url = new URL(strURL);
			URLConnection connection = url.openConnection();

			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(connection.getInputStream());

 			NodeList cropNodes = doc.getElementsByTagName("Crop");
			// Logs how many Crop elements the reply holds before any of them is parsed.
			Log.e("CROPS", String.valueOf(cropNodes.getLength()));
			for(int i =0; i< cropNodes.getLength(); i++){
				Element element = (Element)cropNodes.item(i);
				Crop crop = new Crop();
				
				crop.setCode(Integer.parseInt(GetTextFromNode(element, "Code")));
				crop.setPriceCount(Integer.parseInt(GetTextFromNode(element, "PriceCount")));
				crop.setName(GetTextFromNode(element, "Name"));
				Log.e("ADDING CROP", crop.getName());
				crops.add(crop);
			}
			err = "Not Connected";
		} catch (IOException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (ParserConfigurationException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (InterruptedException ie) {
			Log.d(tag, "InterruptedException", ie);
			err = "INTERRUPTED";
		} catch (NumberFormatException e) {
			err = e.getMessage();
			Log.e(tag, "NumberFormatException", e);
		}
		if (sb.length() != 0)
			err = sb.toString();
		return err;
	}//end talkToComboQuoteServer
	
	private String talkToQuickQuoteServer() {
		String err = "Not Connected";
		StringBuilder sb = new StringBuilder();
		try {
			if(Thread.interrupted()) throw new InterruptedException();
			String strURL = "https://mobile.cropservice.example/current/Products/ByCountyForQuickQuote/?statecode="+stateCode+"&countycode="+countyCode+"&reinYear="+reinYear;
			Log.i("URL FOR PRODUCTS", strURL);
			URL url = new URL(strURL);
			
			URLConnection connection = url.openConnection();
			
	  		// Second check, between opening the connection and reading the reply.
	  		if(Thread.interrupted()) throw new InterruptedException();
	  		
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(connection.getInputStream());

			
 			NodeList cropNodes = doc.getElementsByTagName("Crop");
			
 			for(int i =0; i< cropNodes.getLength(); i++){
				Element element = (Element)cropNodes.item(i);
				Crop crop = new Crop();
				
				crop.setCode(Integer.parseInt(GetTextFromNode(element, "Code")));
				crop.setPriceCount(Integer.parseInt(GetTextFromNode(element, "PriceCount")));
				crop.setName(GetTextFromNode(element, "Name"));
				crops.add(crop);
				
			}
			// Crops from this reply are already in the list, so an interrupt here still returns
			// "INTERRUPTED" but leaves them in place.
			if(Thread.interrupted()) throw new InterruptedException();
			err = "Not Connected";
		} catch (IOException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (ParserConfigurationException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (InterruptedException ie) {
			Log.d(tag, "InterruptedException", ie);
			err = "INTERRUPTED";
		} catch (NumberFormatException e) {
			err = e.getMessage();
			Log.e(tag, "NumberFormatException", e);
		}
		if (sb.length() != 0)
			err = sb.toString();
		Log.d(tag, "   ---> returned " + err);
		return err;
	}//end talkToQuickQuoteServer
	private String talkToServer() {
		// Clearing first makes a repeat call replace the plan list instead of adding to it.
		plans.clear();
		String err = "Not Connected";
		StringBuilder sb = new StringBuilder();
		try {
			if(Thread.interrupted()) throw new InterruptedException();
			// Pads inside the try, after the interrupt check, and writes the padded value back to
			// the cropCode field, e.g. "41" becomes "0041".
			cropCode = GroomCropCode(cropCode);
			
			String strURL = "https://mobile.cropservice.example/current/Services/WCF/ProductsService.svc/GetByCrop?statecode="+stateCode+"&countycode="+countyCode+"&cropcode="+cropCode;
			Log.i("URL FOR PLANS", strURL);
			URL url = new URL(strURL);
			
			URLConnection connection = url.openConnection();
			
	  		if(Thread.interrupted()) throw new InterruptedException();
	  		
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(connection.getInputStream());

			
 			NodeList planNodes = doc.getElementsByTagName("Plan");
			
 			for(int i =0; i< planNodes.getLength(); i++){
				Element element = (Element)planNodes.item(i);
				Plan plan = new Plan();
				
				// The plan code stays text, unlike the crop code, which is parsed to an int, so
				// any leading zeros are kept.
				plan.setCode(GetTextFromNode(element, "Code"));
				// A missing PriceCount throws NumberFormatException here, which ends the loop with
				// the plans parsed so far.
				plan.setPriceCount(Integer.parseInt(GetTextFromNode(element, "PriceCount")));
				plan.setName(GetTextFromNode(element, "Name"));
				plans.add(plan);
				
			}
			if(Thread.interrupted()) throw new InterruptedException();
			err = "Not Connected";
		} catch (IOException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (ParserConfigurationException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			err = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (InterruptedException ie) {
			Log.d(tag, "InterruptedException", ie);
			err = "INTERRUPTED";
		} catch (NumberFormatException e) {
			err = e.getMessage();
			Log.e(tag, "NumberFormatException", e);
		}
		if (sb.length() != 0)
			err = sb.toString();
		Log.d(tag, "   ---> returned " + err);
		return err;
	}//end talkToServer
	
	/**
	 * Same lookup as in CountyCropTask: the first child value of the first matching descendant, or
	 * an empty string when the tag is absent or has no children.
	 */
	private String GetTextFromNode(Element elem, String TagName){
		String NodeText = "";
		try{
			NodeList values = elem.getElementsByTagName(TagName);
			if(values != null && values.getLength() > 0){
				Element element = (Element)values.item(0);
				values = element.getChildNodes();
				NodeText = values.item(0).getNodeValue();
			}
			Log.i(TagName, NodeText);
		}catch(Exception ex){
			Log.e("NODE EXCEPTION", TagName+" is EMPTY");
		}
		
		Log.i(TagName, NodeText);
			return(NodeText);
	}

}//end of CropTask
