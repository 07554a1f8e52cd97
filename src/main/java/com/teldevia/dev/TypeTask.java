/*
 * Fetches the types for one state, county, crop, plan and practice from a products web service and
 * keeps them as Type objects. The constructor pads each code with leading zeros, then calls
 * talkToStateServer on the constructing thread. That method builds the query, parses the XML reply
 * and adds one Type per ADMType element. Callers read the results through getTypeList.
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

public class TypeTask implements Runnable {
	private Activity tabParent;

	private final static String tag = "TYPETask";

	public String stateCode; // Two Digit State Code
	public String countyCode; // Three Digit County Code
	public String cropCode; // Four Digit Crop Code
	public String planCode; // Two Digit Plan Code
	public String practiceCode; // Three Digit Practice Code
	public String reinYear = "";
	private ArrayList<Type> types = new ArrayList<Type>();
	
	
    /**
     * The request runs inside the constructor, so the calling thread blocks on the network and the
     * list is filled before the constructor returns; the request's return value is discarded.
     */
    TypeTask(Activity tabParent, String county, String state, String cYear, String crop, String plan, String practice){
    	Log.i(tag, "New Thread Created");
    	//Pad the codes with leading zeros
    	countyCode = GroomCountyCode(String.valueOf(county));
    	stateCode = GroomStateCode(String.valueOf(state));
    	cropCode = GroomCropCode(String.valueOf(crop));
    	planCode = GroomPlanCode(String.valueOf(plan));
    	// The practice code uses the county rule, which pads to three digits.
    	practiceCode = GroomCountyCode(String.valueOf(practice));
    	
		this.reinYear = cYear;
		
		//Make The Request
		this.talkToStateServer();
		
		this.tabParent = tabParent;
	}
	
	public String GroomPlanCode(String _pCode){
		String retStr = _pCode;
		if(_pCode.length() == 1){
			retStr = "0" + _pCode;
		}
		
		return retStr;
	}
	
	/**
	 * Pads to four characters by the original length: "7" becomes "0007", "41" becomes "0041" and
	 * "123" becomes "0123". Four or more characters, or an empty string, pass through unchanged.
	 */
	public String GroomCropCode(String _cCode){
		String retStr = _cCode;
		if(_cCode.length() == 3){
			retStr = "0" + _cCode;
		}
		
		if(_cCode.length() == 2){
			retStr = "00" + _cCode;
		}
		
		if(_cCode.length() == 1){
			retStr = "000" + _cCode;
		}
		
		return retStr;
	}
	
	public String GroomStateCode(String _sCode){
		String retStr = _sCode;
		if(_sCode.length() == 1){
			retStr = "0" + _sCode;
		}
		
		return retStr;
	}
	
	/**
	 * Pads to three characters: "5" becomes "005" and "12" becomes "012"; other lengths are
	 * returned as given.
	 */
	public String GroomCountyCode(String _cCode){
		String retStr = _cCode;
		if(_cCode.length() == 2){
			retStr = "0" + _cCode;
		}
		
		if(_cCode.length() == 1){
			retStr = "00" + _cCode;
		}
		
		return retStr;
	}
	
    
    public void run(){
    	Log.i(tag, "RUN THREAD");
    }
    
    /**
     * Returns the field itself, so a caller's changes affect this task's list.
     */
    public ArrayList<Type> getTypeList()
    {
    	return types;
    }
    
    private String talkToStateServer(){
        String retVal = "Not Connected";

        StringBuilder sb = new StringBuilder();
        try{
            // The interrupt flag is checked and cleared before connecting, after opening the
            // connection and after parsing; an interrupt makes the method return "INTERRUPTED".
            if (Thread.interrupted()) {
            throw new InterruptedException();
            }
            String cnString = "https://mobile.harvestline.example/current/Services/WCF/ProductsService.svc/GetByPractice?reinyear=" + reinYear + "&statecode=" + stateCode + "&countyCode=" + countyCode + "&cropCode=" + cropCode + "&PlanCode=" + planCode + "&PracticeCode=" + practiceCode;

            Log.i("URL FOR ", cnString );

            URL url = new URL(cnString);

            URLConnection connection = url.openConnection();
            if (Thread.interrupted()) {
                throw new InterruptedException();
                }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(connection.getInputStream());
            NodeList nodesType;
            // Each ADMType element becomes one Type holding the text of its first Name and Code
            // descendants.
            nodesType = doc.getElementsByTagName("ADMType");
            
            // iterate the types
            for (int i = 0; i < nodesType.getLength(); i++) {
          	  
          	  Type type = new Type();
          	  Element typeElement = (Element) nodesType.item(i);
          	  
          	    type.setName(GetTextFromNode(typeElement, "Name"));
          	    type.setCode(GetTextFromNode(typeElement, "Code"));
          	    
          	  types.add(type);
            }
          
            if (Thread.interrupted()) {
                throw new InterruptedException();
                }

        } catch (IOException ioe){
            // Each failure is logged and its message becomes the return value, leaving the list
            // empty when connecting or parsing fails.
            retVal = ioe.getMessage();
            Log.e( tag, "IOException", ioe );
        } catch (ParserConfigurationException pce){
            retVal = pce.getMessage();
            Log.e( tag, "IOException", pce );
        } catch (SAXException saxe){
            retVal = saxe.getMessage();
            Log.e( tag, "IOException", saxe );
        } catch (InterruptedException ie){
            Log.d( tag, "InterruptedException", ie );
            retVal = "INTERRUPTED";
        }

        if (sb.length() != 0)
            retVal = sb.toString();
        
        Log.d( tag, "   ---> returned " + retVal );
        return retVal;
    }  
    
    
	/**
	 * Unlike TextUtils.GetTextFromNode, this copy keeps a null node value, so it can return null
	 * when the first child is an element.
	 */
	private String GetTextFromNode(Element ele, String tagName) {
	    String textVal = "";
	    try{
	    	 NodeList nl = ele.getElementsByTagName(tagName);
	    	 
	    	    if(nl != null && nl.getLength() > 0) {
	    	        Element el = (Element)nl.item(0);
	    	        textVal = el.getChildNodes().item(0).getNodeValue();
	    	    }
	    	    Log.i(tagName, textVal);
	    }
	    catch(Exception ex){
	    	Log.e("NODE EXCEPTION", tagName + " is EMPTY");
	    }
	    
	    Log.i(tagName, textVal);
	    return textVal;
	}
}
