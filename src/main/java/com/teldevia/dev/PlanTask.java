/*
 * Fetches plan names and codes for one crop, state, county and reinYear from a web service and
 * keeps them as Plan objects. The constructor pads the three codes to fixed widths, stores the
 * year, and then runs the whole request and XML parse itself. As a result, getPlanList already
 * holds the result when construction returns, and run only logs. Failures are logged and leave the
 * list empty or partly filled; the status string from talkToStateServer is not kept.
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PlanTask implements Runnable 
{  //  @:fields  
	private static final String 		tag = "PLANTask";
	private ArrayList<Plan> 			plans = new ArrayList<Plan>();
	public String						cropCode;
	public String 						countyCode;
	public String						stateCode;
	String								reinYear = "";
	private Activity    			    tabParent;
	
	//  @:methods  
	PlanTask(Activity tabParent, String countyCode, String stateCode, String reinyear, String cropCode) {
		Log.i(tag, "New Thread Created");
		this.countyCode = GroomCountyCode(String.valueOf(countyCode));
		this.stateCode = GroomStateCode(String.valueOf(stateCode));
		this.cropCode = GroomCropCode(String.valueOf(cropCode));
		// All four query values must be set before talkToStateServer, which reads them to build
		// the URL.
		this.reinYear = reinyear;
		talkToStateServer();
		this.tabParent = tabParent;
     }
	
	/**
	 * Left-pads a one-to-three-character code with zeros to four characters: 7 becomes 0007, 12
	 * becomes 0012 and 123 becomes 0123. Each branch yields length four, so no later check fires
	 * again. Longer or empty input passes through unchanged, and a null argument arrives as the
	 * four-letter text null.
	 */
	public String GroomCropCode(String cropCode){
		if (cropCode.length() == 1)
			cropCode = "000" + cropCode;
		if (cropCode.length() == 3)
			cropCode = "0" + cropCode;
		if (cropCode.length() == 2)
			cropCode = "00" + cropCode;	
		return cropCode;
	}
	
	/**
	 * Pads a one-character code to two, so 7 becomes 07; every other length is returned unchanged.
	 */
	public String GroomStateCode(String stateCode){
		if (stateCode.length() == 1)
			stateCode = "0" + stateCode;
		return stateCode;
	}
	
	/**
	 * Pads to three characters: 42 becomes 042 and 5 becomes 005.
	 */
	public String GroomCountyCode(String countyCode){
		if (countyCode.length() == 2)
			countyCode = "0" + countyCode;
		if (countyCode.length() == 1)
			countyCode = "00" + countyCode;
		return countyCode;
	}

	public void run() {
		Log.i(tag, "RUN THREAD");
	}

    public ArrayList<Plan> getPlanList() { 
    	return plans;
    }
    
    private String talkToStateServer() {
    	String result = "Not Connected";
    	StringBuilder c = new StringBuilder();
    	try {
    		// Each check clears the interrupt flag and aborts with result INTERRUPTED. The check
    		// after the loop runs only once all plans are added, so that result can come with a
    		// full list.
    		if (Thread.interrupted()) {
                throw new InterruptedException();
            }
			Log.i("URL FOR ", "https://mobile.insurer.example/current/Services/WCF/ProductsService.svc/GetByCrop?reinyear=" + reinYear + "&statecode=" + stateCode + "&countyCode=" + countyCode + "&cropCode=" + cropCode);
			String url = "https://mobile.insurer.example/current/Services/WCF/ProductsService.svc/GetByCrop?reinyear=" + reinYear + "&statecode=" + stateCode + "&countyCode=" + countyCode + "&cropCode=" + cropCode;
			URL url2 = new URL(url);
	    	URLConnection urlCon = url2.openConnection();

	        if (Thread.interrupted()) {
	            throw new InterruptedException();
	        }
	        DocumentBuilder db;
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        db = dbf.newDocumentBuilder();
	        Document doc = null;
	        doc = db.parse(urlCon.getInputStream());
	
	        // Every Plan element at any depth becomes one entry, with its Name and Code text, or
	        // an empty string where either is absent.
	        NodeList nodes = doc.getElementsByTagName("Plan");
	        for (int i = 0; i < nodes.getLength(); i++) {
	            Element e = (Element) nodes.item(i);
	            Plan p = new Plan();
	            Log.i("ADDING PLAN: ", GetTextFromNode(e, "Name"));
	            p.setName(GetTextFromNode(e, "Name"));
	            Log.i("ADDING PLANCODE: ", GetTextFromNode(e, "Code"));
	            p.setCode(GetTextFromNode(e, "Code"));
	            plans.add(p);
	        }
	        if (Thread.interrupted()) {
	            throw new InterruptedException();
	        }
	    } catch (IOException ie) {
	        // A malformed URL is also an IOException and lands here; exceptions other than these
	        // four kinds propagate out of the constructor.
	        result = ie.getMessage();
	        Log.e(tag, "IOException", ie);
	    } catch (ParserConfigurationException pce) {
	    	result = pce.getMessage();
	        Log.e(tag, "IOException", pce);
	    } catch (SAXException se) {
	    	result = se.getMessage();
	        Log.e(tag, "IOException", se);
	    } catch (InterruptedException e) {
	    	Log.d(tag,"InterruptedException", e);
	    	result = "INTERRUPTED";	    	
		}
	    if (c.length() > 0)
        	result = c.toString();
        Log.d(tag,"   ---> returned " + result);
        return result;
    }

	private String GetTextFromNode(Element e, String value) {
        String temp = "";

        try {
            NodeList nodes = e.getElementsByTagName(value);
            
            if (nodes != null && nodes.getLength() > 0)
                temp = nodes.item(0).getChildNodes().item(0)
                        .getNodeValue();

            Log.i(value, temp);
        } catch (Exception ex) {
            Log.e("NODE EXCEPTION", value + " is EMPTY");
        }

        Log.i(value, temp);
        return temp;
    }
}
