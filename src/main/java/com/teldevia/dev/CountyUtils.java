package com.teldevia.dev;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches the counties of a state for a reinsurance year. The lists arrive on a worker thread
 * through the callback (an empty array on failure), and the codes of the counties fetched are kept
 * for GetCountyCode, by state: a county's code belongs to its state, whatever the year.
 */
public class CountyUtils {
	private static final String baseUrl = "https://mobile.cropservice.example/current/Products/";

	// stateCode -> county name -> county code, from the lists fetched so far
	private static final HashMap<Integer, HashMap<String, Integer>> countyCodes = new HashMap<Integer, HashMap<String, Integer>>();

	public static void GetCountyListForState(String year, String stateName, IDataCallback<String[]> callback) {
		GetCountyList("Counties/", year, stateName, callback);
	}

	public static void GetQuickQuoteCountyListForState(String year, String stateName, IDataCallback<String[]> callback) {
		GetCountyList("CountiesForQuickQuote/", year, stateName, callback);
	}

	public static void GetComboQuoteCountyListForState(String year, String stateName, IDataCallback<String[]> callback) {
		GetCountyList("CountiesForComboQuote/", year, stateName, callback);
	}

	/**
	 * The code of a county from the lists fetched for its state (in any year), or 0 when unknown.
	 */
	public static int GetCountyCode(String year, int stateCode, String countyName) {
		synchronized (countyCodes) {
			HashMap<String, Integer> codes = countyCodes.get(stateCode);
			Integer code = (codes == null) ? null : codes.get(countyName);
			return (code == null) ? 0 : code;
		}
	}

	private static void GetCountyList(String service, String year, String stateName, IDataCallback<String[]> callback) {
		final CountyListRequest request = new CountyListRequest(baseUrl + service, year, StateUtils.GetStateCode(stateName), callback);
		new Thread(new Runnable() {
			public void run() {
				request.makeRequest();
			}
		}, "CountyUtils").start();
	}

	private static class CountyListRequest extends HttpDataRequest<String[]> {
		private final int stateCode;
		private final IDataCallback<String[]> callback;

		CountyListRequest(String url, String year, int stateCode, IDataCallback<String[]> callback) {
			super("CountyUtils", url);
			this.stateCode = stateCode;
			this.callback = callback;
			addParameter("statecode", String.format("%02d", stateCode));
			addParameter("reinYear", year);
		}

		@Override
		public ResultWrapper decodeResult(Document document) {
			NodeList nodes = document.getElementsByTagName("County");
			String[] names = new String[nodes.getLength()];
			HashMap<String, Integer> codes = new HashMap<String, Integer>();
			for (int i = 0; i < nodes.getLength(); i++) {
				Element county = (Element) nodes.item(i);
				names[i] = TextUtils.GetTextFromNode(county, "Name");
				codes.put(names[i], Integer.parseInt(TextUtils.GetTextFromNode(county, "Code").trim()));
			}
			synchronized (countyCodes) {
				HashMap<String, Integer> known = countyCodes.get(stateCode);
				if (known == null) {
					countyCodes.put(stateCode, codes);
				} else {
					known.putAll(codes);
				}
			}
			return new ResultWrapper(true, null, names);
		}

		@Override
		public void handleResult(boolean success, String errorMessage, String[] result) {
			callback.accept(success, errorMessage, (result == null) ? new String[0] : result);
		}
	}
}
