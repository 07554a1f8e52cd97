/*
 * Fetches the policies for one insured and year from a remote service while the object is being
 * built. The constructor stores the username, password and ids, then calls talkToStateServer. That
 * method builds a query URL from URL-encoded parameters, parses the XML response and appends one
 * Policy to the policies list for each Policy element. Callers read the result through
 * getPoliciesList once the constructor returns; run only writes a log line.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

public class PolicyTask implements Runnable {

	/**
	 * Filled only by talkToStateServer during construction; getPoliciesList returns this same
	 * list, not a copy.
	 */
	private ArrayList<Policy> policies = new ArrayList<Policy>();
	public String username;
	public String password;
	public String insuredRid;
	public String reinYear;
	private Activity tabParent;

	
	private static final String tag = "PLANTask";
	
	/**
	 * The four fields must be assigned before talkToStateServer, which reads them to build the
	 * query; the network request and the parse both run on the thread that creates the object.
	 */
	PolicyTask(Activity tabParent, String username, String password, String insuredRid, String reinYear) {
		Log.i(tag, "New Thread Created");

		this.username = username;
		this.password = password;
		this.insuredRid = insuredRid;
		this.reinYear = reinYear;

		talkToStateServer();

		this.tabParent = tabParent;
	}

	public void run() {
		Log.i(tag, "RUN THREAD");		
	}


	public ArrayList<Policy> getPoliciesList() {
		return policies;
	}

	
	/**
	 * Returns a status string: "Not Connected" after a normal run, the exception's message on an
	 * IO or parse failure, or INTERRUPTED if the interrupt flag was set at any of the three
	 * checks. Policies parsed before a failure stay in the list.
	 */
	private String talkToStateServer() {
	
		String ret = "Not Connected";
		StringBuilder urlBuilder = new StringBuilder();
		try {
			
			if (Thread.interrupted()) { throw new InterruptedException(); }			
			
			String url = "https://mobile.cropco.example/Services/Insured.svc/GetInsuredDetails?username="+encodeParam(username)+"&password="+encodeParam(password)+"&insuredRID="+encodeParam(insuredRid)+"&reinYear="+encodeParam(reinYear);

			// The query carries the password, so only the base address is logged
			Log.i("URL FOR ", url.substring(0, url.indexOf('?')));

			URL p = new URL(url);
			URLConnection urlconn = p.openConnection();
			if (Thread.interrupted()) { throw new InterruptedException(); }
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.parse(urlconn.getInputStream());
			
			// Reads every Policy element at any depth. PolicyNumFmt and PolicyRID become the
			// formatted number and the rid; each is looked up twice, once for the log and once for
			// the setter.
			NodeList items = dom.getElementsByTagName("Policy");
			
			for (int i = 0; i < items.getLength(); i++) {
				Element itemNode = (Element) items.item(i);
				Policy p1 = new Policy();

				Log.i("ADDING Policy: ", GetTextFromNode(itemNode, "PolicyNumFmt"));
				p1.setFormattedPolicyNumber(GetTextFromNode(itemNode, "PolicyNumFmt"));
				Log.i("ADDING PolicyRid: ", GetTextFromNode(itemNode, "PolicyRID"));
				p1.setRid(GetTextFromNode(itemNode, "PolicyRID"));

				policies.add(p1);
			}
			
			if (Thread.interrupted()) { throw new InterruptedException(); }									

		} catch (IOException e1) {
			ret = e1.getMessage();
			Log.e(tag, "IOException", e1);
		} catch (ParserConfigurationException e2) {
			ret = e2.getMessage();
			Log.e(tag, "IOException", e2);
		} catch (SAXException e3) {
			ret = e3.getMessage();
			Log.e(tag, "IOException", e3);
		} catch (InterruptedException iex) {
			Log.d(tag, "InterruptedException", iex);
			ret = "INTERRUPTED";
		}

		if (urlBuilder.length() != 0) {
			ret = urlBuilder.toString();
		}
		Log.d(tag, "   ---> returned " + ret);

		return ret;
	}

	// Escapes a query value; null keeps its plain "null" text
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		// UTF-8 is always available in Java, and UnsupportedEncodingException is an IOException,
		// so talkToStateServer's IOException catch would handle it.
		return value == null ? "null" : URLEncoder.encode(value, "UTF-8");
	}

	
	/**
	 * Same lookup as in PolicyProvisions: the first child value of the first matching descendant,
	 * or an empty string when the element is missing or has no children, in which case an error is
	 * logged.
	 */
	private String GetTextFromNode(Element propNode, String propName) {
		String propValue = "";
		try {
			NodeList nl = propNode.getElementsByTagName(propName);

			if (nl != null && nl.getLength() > 0) {
				Element el2 = (Element)nl.item(0);
				propValue = el2.getChildNodes().item(0).getNodeValue();

			}
			Log.i(propName, propValue);
		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", propName + " is EMPTY");
		} 
		Log.i(propName, propValue);
		return propValue;
	}	
	
}
