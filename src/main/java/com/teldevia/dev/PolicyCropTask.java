/*
 * Fetches an insured's crop records from a remote XML service and keeps only those belonging to
 * one policy. The constructor stores the credentials and identifiers, then calls talkToStateServer
 * directly, so the network request and parsing run on whatever thread creates the object, while
 * run only logs. talkToStateServer fills the crops list in place, and callers read it afterwards
 * through getPolicyCropList.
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

public class PolicyCropTask implements Runnable{
	
	private Activity tabParent;
	
	public String insuredusername;
	public String  insuredpassword;
	public String insuredrid;
	public String reinYear;
	public String policyRid;
	
	/**
	 * Filled only by talkToStateServer; it stays empty or partly filled when the request or parse
	 * fails, because those exceptions are caught and logged rather than rethrown.
	 */
	private ArrayList<PolicyCrop> crops = new ArrayList<PolicyCrop>();
	
	private static final String tag = "PolicyCropTask";
	
	PolicyCropTask(Activity parent,String insuredusername,String insuredpassword,String reinYear,String insuredRID,String policyRid){
		Log.i(tag,"New Thread Created");
		
		this.insuredusername = insuredusername;
		this.insuredpassword = insuredpassword;
		this.insuredrid = insuredRID;
		this.reinYear = reinYear;
		this.policyRid = policyRid;
		
		Log.i("PolicyCropTask: insured",this.insuredusername);
		Log.i("PolicyCropTask: password","***");
		Log.i("PolicyCropTask: insured rid",this.insuredrid);
		Log.i("PolicyCropTask: rein year",this.reinYear);
		Log.i("PolicyCropTask: policyRid",this.policyRid);
		
		// This runs before tabParent is assigned, so tabParent is still null during the fetch, and
		// the returned status string is discarded.
		talkToStateServer();
		this.tabParent = parent;
		
	}
	
	
	@Override
	public void run() {
		Log.i(tag, "RUN THREAD");

	}
	
	public ArrayList<PolicyCrop> getPolicyCropList(){
		return this.crops;
	}
	
	/**
	 * Returns a status string: the exception message after an I/O, configuration or parse failure,
	 * "INTERRUPTED" after an interrupt, and otherwise the initial "Not Connected".
	 */
	private String talkToStateServer() {

		String results = "Not Connected";
		StringBuilder sb = new StringBuilder();

		try {

			// Thread.interrupted clears the interrupt flag while checking it; an interrupt before
			// connecting, before parsing or after the loop ends the work through the
			// InterruptedException handler.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			// Construct data
			final String baseURL = "https://service.example/current/Insured/Details/";
			// Username and password are URL-encoded, but insuredRID and reinYear are appended
			// unchanged, so they must already be URL-safe.
			String urlStr = baseURL + "?username=" + URLEncoder.encode(this.insuredusername) +"&password="+URLEncoder.encode(this.insuredpassword) +"&insuredRID="+ this.insuredrid + "&reinYear=" + this.reinYear;
			// the full URL carries the password, so only the base is logged
			Log.i("GRABBING POLICY CROP URL FOR ",baseURL);

			URL url = new URL(urlStr);
			URLConnection conn = url.openConnection();

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not expand entity references from the server's XML
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db;

			// grab the xml,parse and fill the xml object
			db = dbf.newDocumentBuilder();
			// Reading the connection's input stream sends the request, so network failures surface
			// here as IOException.
			Document doc = db.parse(conn.getInputStream());
			
			final String CROP_TAG = "PolicyCrop";
			
			NodeList folder_nodes = doc.getElementsByTagName(CROP_TAG);
			for (int x = 0; x < folder_nodes.getLength(); x++) {
				Element element = (Element) folder_nodes.item(x);
				
				PolicyCrop crop = new PolicyCrop();
				crop.setCountyName(XMLUtils.GetTextFromNode(element, "CountyName"));
				crop.setCoverageLevel(XMLUtils.GetTextFromNode(element, "CoverageLevel"));
				crop.setCropName(XMLUtils.GetTextFromNode(element, "CropName"));
				crop.setPlanAbbreviation(XMLUtils.GetTextFromNode(element, "PlanAbbreviation"));
				crop.setPolicyRid(XMLUtils.GetTextFromNode(element, "PolicyRID"));
				crop.setRid(XMLUtils.GetTextFromNode(element, "RID"));
				crop.setStateAbbreviation(XMLUtils.GetTextFromNode(element, "StateAbbreviation"));
				crop.setStatus(XMLUtils.GetTextFromNode(element, "Status"));
				
				Log.e("FILTERING FOR POLICY RID",this.policyRid);
				// Matching is an exact, case-sensitive string comparison; with policyRid "42", a
				// PolicyRID of "42" is kept and "042" is skipped.
				if(crop.getPolicyRid().equals(this.policyRid)){
					Log.e("MATCHED ON POLICYRID - ADDING CROP",crop.getRid());
					this.crops.add(crop);
				}
			}

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

		} catch (java.io.IOException e) {
			results = e.getMessage();
			Log.e(tag, "IOException", e);
		}

		catch (ParserConfigurationException e) {
			results = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			results = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (InterruptedException e) {
			Log.d(tag, "InterruptedException", e);
			results = "INTERRUPTED";
		}

		return sb.length() != 0 ? sb.toString() : results;
	}
}
