/*
 * Downloads the regional office list as XML in onCreate and turns each RegionalOffice element into
 * a Location. Each Location gets the city as its name, the first address line, a "City, ST Zip"
 * line, a formatted phone number and a map URL. The list shows one row per office, and tapping a
 * phone number opens the dialer. A row's map button carries the office name in its tag and opens
 * that office's map URL. The bottom image buttons start other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Locations extends Activity 
    implements View.OnClickListener,AdapterView.OnItemSelectedListener  {
	
	ListView locationListView;
	LocationAdapter cAdapter;
	ArrayList<Location> locations = new ArrayList<Location>();
	
	
	/**
	 * The download in GetClientData blocks onCreate; if it fails the adapter gets an empty or
	 * partial list.
	 */
	protected void onCreate(Bundle savedInstanceState){
	
		
		super.onCreate(savedInstanceState);

        
        setContentView(R.layout.locations);
        GetClientData();
    	AssignViews();
    	
    	
    	cAdapter = new LocationAdapter(Locations.this, R.layout.locationrow, locations);
    	locationListView.setAdapter(cAdapter);
        
    	((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
    }
	
	
	@Override
	public void onClick(View v) {
		
		
		switch(v.getId()){
		
		case R.id.policybook_button:
			 startActivity(new Intent(this, PolicyView.class));
			 break;
			 
		case R.id.armtech_button:
			 startActivity(new Intent(this, ArmtechAdvantage.class));
			 break;
			 
		case R.id.products_button:
			 startActivity(new Intent(this, Products.class));
			 break;
			 
		case R.id.gears_button:
			 startActivity(new Intent(this, Settings.class));
			 break;

		}
	}
	

	/**
	 * Fetches the office list without credentials and adds offices in document order, reading
	 * nested values through the dotted paths that GetTextFromNode resolves.
	 */
	private void GetClientData(){

		try{
 	        	
        		if (Thread.interrupted()) { // Respond to cancellation
                    throw new InterruptedException();
        		}
 	        	
        		String requestURL = "https://mobile.insurer.example/Current/Marketing/RegionalOffices/";
        		URL url = new URL(requestURL);
        		URLConnection connection = url.openConnection();
 	
        		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        		DocumentBuilder parser = factory.newDocumentBuilder();
        		Document doc = parser.parse(connection.getInputStream());
        		doc.getDocumentElement().normalize();
        		NodeList nodes = doc.getElementsByTagName("RegionalOffice");
 	
        		for (int i=0;i<nodes.getLength();i++){
        			Location rl1 = new Location();
        			Element element = (Element)nodes.item(i);
        			String[] split_address = TextUtils.split(GetTextFromNode(element, "MailingAddress.Line1"), "Suite");

        			// The city doubles as the row name that the map button is matched on.
        			rl1.setName(GetTextFromNode(element, "MailingAddress.City"));
        			rl1.setAddress(GetTextFromNode(element, "MailingAddress.Line1"));
        			// Example: City "Springfield", StateAbbr "ST" and ZipCode "00000" give
        			// "Springfield, ST 00000"; a missing part becomes "" and its separators
        			// remain.
        			rl1.setAddress2(GetTextFromNode(element, "MailingAddress.City") + ", " + 
        							GetTextFromNode(element, "MailingAddress.StateAbbr") + " " + 
        							GetTextFromNode(element, "MailingAddress.ZipCode") );
        			// The formatted text is both shown and later handed to the dialer.
        			rl1.setPhoneNumber(PhoneNumberUtils.formatNumber(GetTextFromNode(element, "PhoneNumber")));
        			// The parts are joined without URL encoding, so Line1 "100 Example Street" and
        			// City "Springfield" give a path ending "100 Example
        			// Street+Springfield,+ST+00000/", spaces included.
        			rl1.setMapURL("https://www.google.com/maps/place/" + 
							
							GetTextFromNode(element, "MailingAddress.Line1") + "+" +
							GetTextFromNode(element, "MailingAddress.City") + ",+" +
							GetTextFromNode(element, "MailingAddress.StateAbbr") + "+" +
							GetTextFromNode(element, "MailingAddress.ZipCode") + "/");
        			locations.add(rl1);
        		}
        	}
            catch(InterruptedException e){
            	Log.d("Locations","InterruptedException",e);
            }
            catch(Exception e){
            	// Any other exception ends the loop; offices already added stay in the list.
            	Log.e("Locations", String.valueOf(e.getMessage()));
            }	
	
	}

	/**
	 * Resolves a dotted path one level at a time: the first segment picks the first matching
	 * descendant, and the rest of the path is resolved inside it. For "MailingAddress.City" it
	 * finds the first MailingAddress element, then recurses with "City" and returns that element's
	 * text. A missing level yields "".
	 */
	private String GetTextFromNode(Element element, String elementDotPath) {

    	String textVal = "";
    	Element theElement = null;
		
    	try{
    		
    		if(!elementDotPath.contains(".")){
    			
    			//IF there is no "." in the path, just return the text from this node
    			NodeList nodes = element.getElementsByTagName(elementDotPath);
    	        if(nodes!=null&&nodes.getLength()>0){
    	        	theElement = (Element)nodes.item(0);
            		// An element with no child nodes makes this throw, and the catch below handles
            		// it.
            		textVal = theElement.getChildNodes().item(0).getNodeValue();
            	}
        	}else{
        		
        		//This means there are more levels deep to go through
        		List<String> pathList = new ArrayList<String>();
        		
        		// TextUtils.split takes a regular expression, so the dot is escaped to split on
        		// literal dots.
        		String[] listString = TextUtils.split(elementDotPath,"\\.");
        		
        		for(int i=0; i < listString.length; i++)
        			pathList.add(listString[i]);
        		
        		NodeList nodes = element.getElementsByTagName(pathList.get(0));
        		pathList.remove(0);
        		// Rejoins the remaining segments, e.g. "A.B.C" becomes "B.C" for the recursive
        		// call.
        		String dotPath = TextUtils.join(".", pathList);
        		
        		if(nodes!=null&&nodes.getLength()>0){
        			theElement = (Element)nodes.item(0);
        			textVal = GetTextFromNode(theElement, dotPath);
        		}
        		
        	}
    		
        }catch(Exception e){
        	// The exception is logged and the value read so far, "" at this point, is returned.
        	Log.e("NODE EXCEPTION",elementDotPath + " is EMPTY");
        }
		return textVal;
	}

	
	    /**
	     * Binds rows like LocationList's adapter, except that the map button is labeled "Map" and
	     * keeps the office name in its tag.
	     */
	    private class LocationAdapter extends ArrayAdapter<Location> implements View.OnClickListener{

	        private ArrayList<Location> items;
			public String rid;
			public String name;
			public String claimnumber;
			public String policynumber;
	    
	        public LocationAdapter(Context context, int textViewResourceId, ArrayList<Location> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }
	    
			@Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	                View v = convertView;
	                // Recycled rows are reused, and listeners and tag are set again on each bind,
	                // so a reused row never keeps a previous office's name.
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = vi.inflate(R.layout.locationrow, null);
	                }
	                Location location = items.get(position);
	                if (location != null) {
	                        
	                        TextView name = (TextView) v.findViewById(R.id.textview_locationName);
	                        TextView addr1 = (TextView) v.findViewById(R.id.textview_address);
	                        TextView addr2 = (TextView) v.findViewById(R.id.textview_address2);
	                        TextView phone = (TextView) v.findViewById(R.id.textview_phone);
	                        Button display = (Button) v.findViewById(R.id.button_maplocation);
			    
							phone.setOnClickListener(this);
							display.setOnClickListener(this);
							
							name.setText(location.getName());
							addr1.setText(location.getAddress());
							addr2.setText(location.getAddress2());
							phone.setText(location.getPhoneNumber());
							display.setText("Map");
							display.setTag(location.getName());
	                }
	                return v;
	        }


			@Override
			public void onClick(View v) {
				
				
				switch(v.getId()){	
				
				case R.id.button_maplocation:
					
					
					Button button = (Button) v;
					String buttonText = button.getTag().toString();
					
					for(int i=0; i < items.size(); i++){
						
						// Every office whose name occurs in the tag opens a map, so two offices in
						// the same city both match and both maps are started.
						if(buttonText.contains(items.get(i).getName())){
							
							Log.i("MAP BUTTON MATCH", items.get(i).getName());
							
							//display Google maps of location
							Intent mapIntent = new Intent(Intent.ACTION_VIEW);
							mapIntent.setData(Uri.parse(new StringBuilder(items.get(i).getMapURL()).toString()));
							startActivity(mapIntent);		
						}
						
					}
					
					break;
					
				case R.id.textview_phone:
					
					TextView callNumberView = (TextView) v;
	
					// The dial intent uses the displayed, formatted number.
					Intent dialer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ callNumberView.getText()));
					startActivity(dialer);
					
					break;
					
				}
			
			}
			
	    }
	
	private void AssignViews() {
		
		locationListView = (ListView)findViewById(R.id.locationlist);
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	

}
