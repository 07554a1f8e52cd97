/*
 * Downloads the practices for one set of codes and keeps them in a list for later reading. Each
 * constructor pads the state, county, crop and optional plan codes to fixed widths and stores
 * reinYear. It then runs the blocking download and XML parse in talkToStateServer, so the network
 * work happens on the thread that constructs the object. Each Practice element in the reply
 * becomes one Practice holding its Name and Code text, and getPracticeList hands out that same
 * list. run only logs, and the list is already filled, or partly filled after a failure, by the
 * time the constructor returns.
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

public class PracticeTask implements Runnable {
	public String countyCode;
	public String stateCode;
	public String planCode;
	public String cropCode;
	private static final String tag = "PRACTICETask";
	private ArrayList<Practice> practices = new ArrayList<Practice>();
	private Activity tabParent;
	public String reinYear = "";

	/**
	 * Leaves planCode empty, so the request carries an empty PlanCode parameter. tabParent is
	 * assigned only after the download, so it is still null while talkToStateServer runs.
	 */
	PracticeTask(Activity parent, String cCode, String sCode, String reinYear, String crop)

	{
		Log.i(tag, "New Thread Created");
		countyCode = GroomCountyCode(String.valueOf(cCode));
		stateCode = GroomStateCode(String.valueOf(sCode));
		cropCode = GroomCropCode(String.valueOf(crop));
		planCode = "";
		this.reinYear = reinYear;
		talkToStateServer();
		this.tabParent = parent;
	}

	PracticeTask(Activity parent, String cCode, String sCode, String reinYear, String crop,
			String plan)

	{
		Log.i(tag, "New Thread Created");
		countyCode = GroomCountyCode(String.valueOf(cCode));
		stateCode = GroomStateCode(String.valueOf(sCode));
		cropCode = GroomCropCode(String.valueOf(crop));
		planCode = GroomPlanCode(String.valueOf(plan));
		this.reinYear = reinYear;
		talkToStateServer();
		this.tabParent = parent;
	}

	/**
	 * Pads a one-character plan code to two, e.g. "2" becomes "02". Empty or longer codes come
	 * back unchanged.
	 */
	public String GroomPlanCode(String planCode) {

		if (planCode.length() == 1) {
			planCode = "0" + planCode;
		}

		return planCode;
	}

	/**
	 * Pads to four characters with leading zeros, e.g. "7" becomes "0007" and "115" becomes
	 * "0115". The checks run longest first, so a padded value never matches a later check. Empty
	 * codes and codes of four or more characters pass through as they are.
	 */
	public String GroomCropCode(String cropCode) {

		if (cropCode.length() == 3) {
			cropCode = "0" + cropCode;
		}
		if (cropCode.length() == 2) {
			cropCode = "00" + cropCode;
		}

		if (cropCode.length() == 1) {
			cropCode = "000" + cropCode;
		}

		return cropCode;
	}

	public String GroomStateCode(String stateCode) {

		if (stateCode.length() == 1) {
			stateCode = "0" + stateCode;
		}

		return stateCode;
	}

	/**
	 * Pads to three characters, so "5" becomes "005" and "31" becomes "031". Other lengths pass
	 * through.
	 */
	public String GroomCountyCode(String countyCode) {

		if (countyCode.length() == 2) {
			countyCode = "0" + countyCode;
		}

		if (countyCode.length() == 1) {
			countyCode = "00" + countyCode;
		}

		return countyCode;
	}

	@Override
	public void run() {
		Log.i(tag, "RUN THREAD");
	}

	public ArrayList<Practice> getPracticeList() {
		return practices;
	}

	/**
	 * Downloads the practices for the current codes and fills the practice list.
	 * 
	 * @return "Not Connected" on success, otherwise the exception message or
	 *         "INTERRUPTED"
	 */
	private String talkToStateServer() {
		// The constructors discard this value, so callers see the outcome only through the
		// practice list and the log.
		String result = "Not Connected";
		StringBuilder sb = new StringBuilder();
		// The resource that we want to download.

		try {
			// Create a URLConnection object for a URL
			URLConnection conn;
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			Log.i("URL FOR ",
					"https://mobile.cropservice.example/current/Services/WCF/ProductsService.svc/GetByPlan?reinyear="
							+ reinYear + "&statecode=" + stateCode + "&countyCode=" + countyCode
							+ "&cropCode=" + cropCode + "&PlanCode=" + planCode);

			URL url = new URL(
					"https://mobile.cropservice.example/current/Services/WCF/ProductsService.svc/GetByPlan?reinyear="
							+ reinYear + "&statecode=" + stateCode + "&countyCode=" + countyCode
							+ "&cropCode=" + cropCode + "&PlanCode=" + planCode);

			// Open a connection to that resource.
			conn = url.openConnection();

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			Document doc;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations where the parser supports it
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(conn.getInputStream());
			// Matches Practice elements at any depth, in document order. Each one yields a
			// Practice even when Name or Code is absent, and that value is then the empty string.
			NodeList duckList = doc.getElementsByTagName("Practice");
			for (int i = 0; i < duckList.getLength(); i++) {
				Practice practice = new Practice();
				Element el = (Element) duckList.item(i);
				String name = GetTextFromNode(el, "Name");
				String code = GetTextFromNode(el, "Code");

				practice.setName(name);
				practice.setCode(code);
				practices.add(practice);
			}

			// An interrupt noticed here, like any exception caught below, still leaves every
			// practice parsed so far in the list.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

		} catch (IOException e) {
			result = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (ParserConfigurationException e) {
			result = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (SAXException e) {
			result = e.getMessage();
			Log.e(tag, "IOException", e);
		} catch (InterruptedException e) {
			Log.d(tag, "InterruptedException", e);
			result = "INTERRUPTED";
		}

		if (sb.length() != 0) {
			result = sb.toString();
		}

		Log.d(tag, "   ---> returned " + result);

		return result;
	}

	/**
	 * The tag parameter hides the class constant, so log lines use the element name as their tag.
	 * The method returns the text of the first child of the first matching descendant. A missing
	 * element gives "". An element with no children makes item(0) null, and the resulting
	 * NullPointerException is caught and also gives "".
	 */
	private String GetTextFromNode(Element ele, String tag) {
		String textVal = "";
		try {

			NodeList nl = ele.getElementsByTagName(tag);
			if (nl != null && nl.getLength() > 0) {
				Element el = (Element) nl.item(0);
				textVal = el.getChildNodes().item(0).getNodeValue();
			}
			Log.i(tag, textVal);
		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}

		Log.i(tag, textVal);

		return textVal;

	}

}
