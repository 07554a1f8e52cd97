/*
 * Starts a new claim for one policy on the server and collects the county-and-crop rows the reply
 * lists. The constructor stores the credentials and the policy RID, then makes the blocking
 * request at once, so getCountyCropList and GetClaimGUID hold their results as soon as
 * construction returns. run does nothing. Fields are read through GetTextFromNode, which gives an
 * empty string for absent or empty tags instead of failing.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CountyCropTask implements Runnable {
	private static final String tag = "CountyCropTask";
	/**
	 * Filled only by talkToClaimServer; the getter returns this same list, not a copy.
	 */
	private ArrayList<CountyCrop> countycrops = new ArrayList<CountyCrop>();
	public String username;
	public String password;
	public String policyRid;
	/**
	 * Stays null if the request fails before the reply is parsed; otherwise it holds the tag's
	 * text or an empty string.
	 */
	public String claimGUID;
	
	/**
	 * Has no body: the fetch already happened in the constructor, so running this object on a
	 * thread does nothing.
	 */
	public void run(){	
	}
	CountyCropTask(Activity parent, String username, String password, String rID) {
		this.username = username;
		this.password = password;
		this.policyRid = rID;
		// The network call blocks the thread that constructs this object, and its returned status
		// string is dropped.
		talkToClaimServer();
	}
	
	public ArrayList<CountyCrop> getCountyCropList(){
			return(countycrops);
	}
	
	public String GetClaimGUID(){
		return(claimGUID);
	}
	
	private String talkToClaimServer() {
		String err = "Not Connected";
		StringBuilder sb = new StringBuilder();
		try {
			// All three values are UTF-8 encoded; String.valueOf turns a null field into the text
			// "null" rather than throwing.
			String strURL = "https://mobile.cropservice.example/current/ClaimWizard/mobile/startNewClaim/?userName="+URLEncoder.encode(String.valueOf(username), "UTF-8")
					+"&password="+URLEncoder.encode(String.valueOf(password), "UTF-8")
					+"&policyRID="+URLEncoder.encode(String.valueOf(policyRid), "UTF-8");
			// The logged URL leaves out the password parameter.
			Log.i("URL FOR CountyCrop Task", "https://mobile.cropservice.example/current/ClaimWizard/mobile/startNewClaim/?userName="+username+"&policyRID="+policyRid);
			URL url = new URL(strURL);
			URLConnection connection = url.openConnection();

			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(connection.getInputStream());

			// getElementsByTagName on the document element searches every descendant, so the first
			// ClaimWizardGuid anywhere in the reply is used.
			claimGUID = GetTextFromNode(doc.getDocumentElement(),"ClaimWizardGuid");
            
			NodeList countyCropNodes = doc.getElementsByTagName("CountyCrop");
			
			// Each CountyCrop element becomes one entry, in document order.
			for(int i =0; i< countyCropNodes.getLength(); i++){
				Element element = (Element)countyCropNodes.item(i);
				CountyCrop cc = new CountyCrop();
				cc.setAvailableForNewClaim(GetTextFromNode(element, "AvailableForNewClaim"));
				cc.setCountyCodeStr(GetTextFromNode(element, "CountyCode"));
				cc.setCountyName(GetTextFromNode(element, "CountyName"));
				cc.setCoverageType(GetTextFromNode(element, "CoverageType"));
				cc.setCropCodeStr(GetTextFromNode(element, "CropCode"));
				cc.setCropName(GetTextFromNode(element, "CropName"));
				cc.setRid(GetTextFromNode(element, "RID"));
				cc.setStateCodeStr(GetTextFromNode(element, "StateCode"));
				countycrops.add(cc);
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
		}
		if (sb.length() != 0)
			err = sb.toString();
		Log.d(tag, "   ---> returned " + err);
		return err;
	}//end talkToClaimServer
	
	/**
	 * Takes the first descendant of elem with the tag and returns the value of its first child.
	 * Absent tag: an empty string. A tag with no children throws inside the try, so an empty
	 * string is returned and the tag is logged as empty.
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
}//end of CountyCropTask
