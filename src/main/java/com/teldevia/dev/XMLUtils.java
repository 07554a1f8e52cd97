/*
 * Returns the text of the first element under parent with the given tag name, joining the trimmed
 * values of its child nodes with single spaces. With no match the result is empty; any exception
 * is logged and the text built so far is returned.
 */
package com.teldevia.dev;

import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLUtils {
	public static String GetTextFromNode(Element parent, String nodeName) {
		String message = "";
		try {
			NodeList nodeElements = parent.getElementsByTagName(nodeName);
			if (nodeElements != null
					&& nodeElements.getLength() > 0) {
				Element nodeDataElement = (Element) nodeElements
						.item(0);
				NodeList nodeDataList = nodeDataElement.getChildNodes();
				for (int xmlNodeCounter = 0; xmlNodeCounter < nodeDataList
						.getLength(); xmlNodeCounter++) {
					String nodeValue = nodeDataList.item(
							xmlNodeCounter).getNodeValue();
					if (xmlNodeCounter == 0) {
						message = nodeValue.trim();
					} else {
						message = message + " "
								+ nodeValue.trim();
					}
				}
			}
			Log.i(nodeName, message);
		} catch (Exception e) {
			Log.e("NODE EXCEPTION", nodeName
					+ " : " + e.getMessage());
		}
		Log.i(nodeName, message);
		return message;
	}
}
