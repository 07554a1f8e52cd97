/*
 * Downloads the acreage lines for one policy and crop from a web service, passing a username and
 * password in the query string, and stores each line as a PolicyAcreageDetail. The constructor
 * stores the four inputs and then performs the whole request and parse before returning. As a
 * result, getLineDetails holds the result as soon as the object exists, and run only logs. Errors
 * are logged and leave the list empty or partly filled.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.util.Log;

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

public class PolicyAcreageDetailTask implements Runnable 
{   //  @:fields  
	private static final String 		tag = "PolicyAcreageDetailTask";

	private ArrayList<PolicyAcreageDetail> 		details = new ArrayList<PolicyAcreageDetail>();
	
	public 	String							username;
	public 	String							password;
	public  String							policyRid;
	public	String							cropRid;
	
	private Activity    			    		tabParent;

	//  @:methods  
	PolicyAcreageDetailTask(Activity tabParent,String username,String password,String policy,String crop) {
		Log.i(tag, "New Thread Created");
		
		this.username = username;
		this.cropRid = crop;
		this.password = password;
		this.policyRid = policy;
		
		// The four fields are assigned first because talkToStateServer builds its URL from them;
		// the status it returns is not kept.
		talkToStateServer();
		
		this.tabParent = tabParent;
    }
	
    
	public void run() {
		Log.i(tag, "RUN THREAD");
	}

    public ArrayList<PolicyAcreageDetail> getLineDetails() { 
    	return details;
    }
    
    private String talkToStateServer() {
    	String result = "Not Connected";
    	StringBuilder c = new StringBuilder();
    	try {
    		if (Thread.interrupted()) {
                throw new InterruptedException();
            }
			// Only the credentials are form-encoded, using the single-argument URLEncoder.encode
			// with the platform default charset, so a space in a password is sent as a plus sign.
			// policyRid and cropRid are appended as given.
			String url = "https://mobile.insurer.example/current/Insured/Policy/AcreageLine/?username=" + URLEncoder.encode(username) + "&password=" + URLEncoder.encode(password) +"&policyRID=" + policyRid + "&cropRID=" + cropRid;
			// the password is masked before the URL is logged
			Log.i("URL FOR ", url.replace("&password=" + URLEncoder.encode(password), "&password=****"));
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
	
	        // Each PolicyAcreageDetail element becomes one record; the UnitNum element fills
	        // unitNumber, and any missing child leaves its field as an empty string.
	        NodeList nodes = doc.getElementsByTagName("PolicyAcreageDetail");
	        
	        for (int i = 0; i < nodes.getLength(); i++) {
	            Element e = (Element) nodes.item(i);
	            PolicyAcreageDetail p = new PolicyAcreageDetail();

	            p.acreageLine = GetTextFromNode(e, "AcreageLine");
	            p.acres = GetTextFromNode(e, "Acres");
	            p.coveragePerAcre = GetTextFromNode(e, "CoveragePerAcre"); 
	            p.IDAcreageRID = GetTextFromNode(e, "IDAcreageRID"); 
	            p.policyNumber = GetTextFromNode(e, "PolicyNumber");
	            p.policyTypeCode = GetTextFromNode(e, "PolicyTypeCode");
	            p.practice = GetTextFromNode(e, "Practice");
	            p.prodPremium = GetTextFromNode(e, "ProdPremium");
	            p.premiumPerAcre = GetTextFromNode(e, "PremiumPerAcre");
	            p.type = GetTextFromNode(e, "Type");
	            p.unitNumber = GetTextFromNode(e, "UnitNum");
	            p.unitOptionCode = GetTextFromNode(e, "UnitOptionCode");
	            p.yield = GetTextFromNode(e, "Yield");
	            details.add(p);
	        }
	        // This check runs after every record is added, so an interrupt that arrives during
	        // parsing yields INTERRUPTED alongside a complete list.
	        if (Thread.interrupted()) {
	            throw new InterruptedException();
	        }
	    } catch (IOException ie) {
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

	/**
	 * Same lookup as in PlanTask: the first child text of the first matching descendant, or an
	 * empty string when the element is missing or has no children.
	 */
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
