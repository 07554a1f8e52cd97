/*
 * Returns the text of the first descendant element with a given tag, or an empty string when the
 * tag is absent or has no text.
 */
package com.teldevia.dev;

import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TextUtils {
	public static String GetTextFromNode(Element ele, String tagName) {
	    String textVal = "";
	    try{
	    	 NodeList nl = ele.getElementsByTagName(tagName);
	    	    if(nl != null && nl.getLength() > 0) {
	    	        Element el = (Element)nl.item(0);
	    	        // If the element has no children, item(0) is null and the catch leaves the
	    	        // result empty.
	    	        textVal = el.getChildNodes().item(0).getNodeValue();
	    	    }

	    	    if(textVal == null){
	    	    	textVal = "";
	    	    }
	    }
	    catch(Exception ex){
	    	Log.e("NODE EXCEPTION", tagName + " is EMPTY");
	    }
	   
	    Log.i(tagName, textVal);
	    return textVal;
	}
}
