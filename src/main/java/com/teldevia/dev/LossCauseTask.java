/*
 * Fetches the insured intentions and loss causes for one claim type from the claim server and
 * keeps them as two lists for callers to read. The constructor stores the request values and runs
 * the whole fetch synchronously before it returns, so the getters' lists are already filled once
 * construction ends, while run only logs. talkToClaimServer parses the XML response with DOM and
 * maps matching elements to beans through GetTextFromNode.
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

public class LossCauseTask implements Runnable {

	private static final String tag = "LossCause";
	private Activity tabParent;
	
	/**
	 * Filled only by talkToClaimServer; the getters return these same list objects, so callers see
	 * them and can change them.
	 */
	private ArrayList<LossCause> lossCauses = new ArrayList<LossCause>();
	private ArrayList<InsuredIntention> intentions = new ArrayList<InsuredIntention>();
	
	public String username;
	public String password;
	public String guid;
	public String policyRid;
	public String claimType;
	
	LossCauseTask(Activity tabParent, String username, String password, String guid, String policyRid, String claimType) {
		Log.i(tag, "New Thread Created");
		this.username = username;
		this.password = password;
		this.guid = guid;
		this.policyRid = policyRid;
		this.claimType = claimType;
		// The fetch runs here, on the thread that constructs the task, and finishes before
		// tabParent is assigned on the next line.
		talkToClaimServer();
		this.tabParent= tabParent;
	}
	
	public void run() {

		Log.i(tag,"RUN THREAD");
		
	} // end run method

	public ArrayList<InsuredIntention> getIntentions() {
		return this.intentions;
	}
	
	public ArrayList<LossCause> getLossCauses() {
		return this.lossCauses;
	}	
	
	
	private String talkToClaimServer()
    {
		String msg = "Not Connected";
    	StringBuilder data = new StringBuilder();
    	
    	try {
			
    		// Only the username is URL-encoded (UTF-8, so a space becomes '+'); policyRid, guid
    		// and claimType are appended as given, so they must already be URL-safe.
    		String lossCausesUrl="https://mobile.claims.example/current/ClaimWizard/mobile/selectClaimType/?userName="+URLEncoder.encode(String.valueOf(this.username), "UTF-8")+"&policyRID="+policyRid+"&wizardGUID="+guid+"&claimTypeIdentifierList="+claimType;
    		Log.i("URL FOR PRODUCTS",lossCausesUrl);
			
    		URL lossCauseURL = new URL(lossCausesUrl);
		       
		    URLConnection causeConn = lossCauseURL.openConnection();
		    
		    DocumentBuilderFactory causeBuilderFactory = DocumentBuilderFactory.newInstance();

			DocumentBuilder causeBuilder;
		    causeBuilder = causeBuilderFactory.newDocumentBuilder();

			Document causeDocument;
			causeDocument = causeBuilder.parse(causeConn.getInputStream());
			
		     // getElementsByTagName searches the whole document in order, so every
		     // InsuredIntention element at any depth becomes one list entry.
		     NodeList nodeCausesList = causeDocument.getElementsByTagName("InsuredIntention");
		     
		     for (int i=0; i<nodeCausesList.getLength(); i++) {
		       
		    	 Element thisIntention = (Element)nodeCausesList.item(i);
		    	 
		    	 InsuredIntention intention = new InsuredIntention();
		    	 
		    	 intention.setCode(GetTextFromNode(thisIntention, "Code"));
		    	 intention.setDescription(GetTextFromNode(thisIntention, "Description"));
		    	 
		    	 intentions.add(intention);
		    	 
		     }
		     NodeList lossCausesList = causeDocument.getElementsByTagName("LossCause");
		     
		     for (int i=0; i<lossCausesList.getLength(); i++) {
		       
		    	 Element thisLossCause = (Element)lossCausesList.item(i);
		    	 
		    	 LossCause lossCause = new LossCause();
		    	 
		    	 lossCause.setLossCode(GetTextFromNode(thisLossCause, "LossCode"));
		    	 lossCause.setLossDescriptions(GetTextFromNode(thisLossCause, "LossDescription"));
		    	 lossCause.setLossNote(GetTextFromNode(thisLossCause, "DisplayDamageNote"));
		    	 
		    	 lossCauses.add(lossCause);
		    	 
		     }
		     
		       
			} catch (IOException e) {
				// Any of the three failures ends parsing; entries added before the failure stay in
				// the lists, and msg becomes the exception message.
				Log.e("LossCause",  "IOException", e);
				msg=e.getMessage();
			} catch (ParserConfigurationException e) {
				Log.e("LossCause",  "IOException", e);
				msg = e.getMessage();
			} catch (SAXException e) {
				Log.e("LossCause",  "IOException", e);
				msg = e.getMessage();
			} finally {
				
			}
		
		if (data.length() != 0) {
			msg = data.toString();
		}
		
		Log.d(tag, "   ---> returned " +msg);
		return msg;
	}
	
	/**
	 * Returns the text of the first descendant named elementTag, or "" when there is none; when
	 * that element has no child, item(0) is null, the call throws and is caught, so "" is returned
	 * as well.
	 */
	private String GetTextFromNode(Element parentElement, String elementTag){
	    String str = "";
	  //return a string from the first node with name = elementTag
	  try{
		  
		 	NodeList n = parentElement.getElementsByTagName(elementTag);
		 	
		 	if (n!=null && n.getLength()>0) {		 	
		 		str = n.item(0).getChildNodes().item(0).getNodeValue();
		 	}
		 	
		 	Log.i(elementTag,str);
		 	
  	   } catch (Exception ex){
		    	
		    	Log.e("NODE EXCEPTION",elementTag + " is EMPTY");
  	
  	   }
	  
	  	Log.i(elementTag,str);
	  	return str;
	}

}
