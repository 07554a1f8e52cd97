/*
 * Builds one quote-info request from the login and product codes, downloads the XML response
 * synchronously, and copies its fields into strings and two lists. The caller reads the results
 * through the getters once the constructor returns; run() only writes a log line.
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

/**
 * Checks the quote login and fetches the token and the defaults of one product (price, yields,
 * volatility, options, high-risk map areas). Like its sibling tasks it does the work in the
 * constructor; every getter returns "" or an empty list when the request failed.
 */
public class QuoteInfoTask implements Runnable {
	private static final String tag = "QuoteInfoTask";
	private Activity tabParent;
	private String authToken = "";
	private String emailAddress = "";
	private String comboPrice = "";
	private String tYield = "";
	private String yield = "";
	private String rateYield = "";
	private String expectedYield = "";
	private String trendAdjustedYield = "";
	private String volatility = "";
	private ArrayList<Option> options = new ArrayList<Option>();
	private ArrayList<MapOption> mapOptions = new ArrayList<MapOption>();

	/**
	 * The network call happens here, so constructing this object blocks the calling thread until
	 * the response is parsed or the request fails.
	 */
	QuoteInfoTask(Activity parent, String userName, String password, String reinYear, String stateCode,
			String countyCode, String cropCode, String typeCode, String practiceCode, String planCodes) {
		tabParent = parent;
		Log.i(tag, "New Thread Created");
		// Only the password is URL-encoded. The other values are appended as given and must
		// already be URL-safe; a space in userName, for example, is not escaped.
		talkToServer("https://mobile.harvestline.example/current/QuoteService/QuoteInfo/?userName=" + userName
				+ "&password=" + URLEncoder.encode(password) + "&ReinYear=" + reinYear + "&StateCode=" + stateCode
				+ "&CountyCode=" + countyCode + "&CropCode=" + cropCode + "&PlanCodes=" + planCodes
				+ "&TypeCode=" + typeCode + "&PracticeCode=" + practiceCode);
	}

	/**
	 * Does no work: running this object on a thread only logs, because the request already ran in
	 * the constructor.
	 */
	public void run() {
		Log.i(tag, "RUN THREAD");
	}

	private void talkToServer(String strURL) {
		try {
			URL url = new URL(strURL);
			URLConnection connection = url.openConnection();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream());
			Element root = doc.getDocumentElement();

			// read without TextUtils, which logs each value: the token stays out of the log
			NodeList token = root.getElementsByTagName("Token");
			// Takes the first Token element anywhere under the root, and falls back to "" when
			// there is none.
			authToken = token.getLength() > 0 ? token.item(0).getTextContent() : "";
			emailAddress = TextUtils.GetTextFromNode(root, "EmailAddress");
			comboPrice = TextUtils.GetTextFromNode(root, "ComboPrice");
			tYield = TextUtils.GetTextFromNode(root, "TYield");
			yield = TextUtils.GetTextFromNode(root, "Yield");
			rateYield = TextUtils.GetTextFromNode(root, "RateYield");
			expectedYield = TextUtils.GetTextFromNode(root, "ExpectedYield");
			trendAdjustedYield = TextUtils.GetTextFromNode(root, "TrendAdjustedYield");
			volatility = TextUtils.GetTextFromNode(root, "Volatility");

			// Each Option element anywhere in the response, in document order, becomes one Option
			// with its code and name.
			NodeList nodes = doc.getElementsByTagName("Option");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				Option option = new Option();
				option.setOptionCode(TextUtils.GetTextFromNode(element, "OptionCode"));
				option.setOptionName(TextUtils.GetTextFromNode(element, "OptionName"));
				options.add(option);
			}
			// MapOption elements keep only their OptionName.
			nodes = doc.getElementsByTagName("MapOption");
			for (int i = 0; i < nodes.getLength(); i++) {
				MapOption mapOption = new MapOption();
				mapOption.setOptionName(TextUtils.GetTextFromNode((Element) nodes.item(i), "OptionName"));
				mapOptions.add(mapOption);
			}
		} catch (IOException e) {
			Log.e(tag, "IOException", e);
		} catch (ParserConfigurationException e) {
			Log.e(tag, "ParserConfigurationException", e);
		} catch (SAXException e) {
			Log.e(tag, "SAXException", e);
		}
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getComboPrice() {
		return comboPrice;
	}

	public String gettYield() {
		return tYield;
	}

	public String getYield() {
		return yield;
	}

	public String getRateYield() {
		return rateYield;
	}

	public String getExpectedYield() {
		return expectedYield;
	}

	public String getTrendAdjustedYield() {
		return trendAdjustedYield;
	}

	public String getVolatility() {
		return volatility;
	}

	/**
	 * Returns the live list, so changes a caller makes are visible to later calls.
	 */
	public ArrayList<Option> getOptionList() {
		return options;
	}

	public ArrayList<MapOption> getMapOptionList() {
		return mapOptions;
	}
}
