/*
 * Shows compliance status for an agency and its agents as a list of rows. onCreate reads agent
 * credentials from the settings table, then GetClientData requests compliance XML: by agency id
 * when the intent carries agencyRID, and by username and password otherwise. Each AgencyCompliance
 * and AgentCompliance element becomes a Location whose four text fields hold a name and labelled,
 * reformatted dates. LocationAdapter then shows the four fields in each row.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AgencyCompliance extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	
	LocationAdapter cAdapter;
	ListView locationListView;
    /**
     * Agency rows are added first and agent rows after, each group in document order.
     */
    ArrayList<Location> locations  = new ArrayList<Location>();
    
	/**
	 * agencyRID is assigned only when the extra is present; selectedReinYear comes from the "year"
	 * extra and is appended to both URL forms.
	 */
	String agencyRID;
    String selectedReinYear;
    
    
	
	Cursor agentCursor;
	SettingsDatabaseHelper mDatabase;		
	SQLiteDatabase db;
	String agentUsername;
	String agentPassword;
	
	
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.agencycompliance);
	   
	    
	    // Credentials must be loaded before GetClientData, because the fallback URL uses them.
	    SetUpDatabaseAccess();
	    GetAgentDetails();
	    
	    Intent intent = getIntent();
	    Bundle extras = intent.getExtras();
	    
	    // A null bundle throws a NullPointerException inside GetClientData; its outer handler logs
	    // it and the list stays empty.
	    GetClientData(extras);
	    	    
	    AssignViews();
	    
	    cAdapter = new LocationAdapter(this, R.layout.agencycompliancerow, locations);
	    locationListView.setAdapter(cAdapter);
	    
	    ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
	    ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
	    ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
	    ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	  }
	  

	  
	  
		@Override
		public void onClick(View v) {
			
			
			switch (v.getId()) 
			{

				case R.id.armtech_button :
					startActivity(new Intent(AgencyCompliance.this, ArmtechAdvantage.class));
					break;
				case R.id.gears_button :
					startActivity(new Intent(AgencyCompliance.this, Settings.class));
					break;
				case R.id.policybook_button :
					startActivity(new Intent(AgencyCompliance.this, PolicyView.class));
					break;
				case R.id.products_button :
					startActivity(new Intent(AgencyCompliance.this, Products.class));
					break;
			}
			
		}
		private void SetUpDatabaseAccess()
		{
			mDatabase = new SettingsDatabaseHelper(getApplicationContext());
			db = mDatabase.getWritableDatabase();
			agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
			startManagingCursor(agentCursor);		    
		}
		
		/**
		 * Every row overwrites both fields, so the last stored row wins; an empty table leaves
		 * both as "".
		 */
		private void GetAgentDetails()
		{
			// CHECK FOR USER
			agentCursor.moveToFirst();
			Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
			agentPassword = "";
			agentUsername = "";

			while (agentCursor.isAfterLast() == false) 
			{    
				Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
				agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
				agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
				agentCursor.moveToNext();
			}

			Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
		}
		
		/**
		 * Replaces the T separator with a space, parses the value as yyyy-MM-dd hh:mm:ss and
		 * returns it as MM/dd/yyyy. DateFormat.parse ignores text after the matched pattern, so
		 * trailing fractional seconds do not stop the parse. Empty or unparseable input logs the
		 * ParseException and returns "".
		 */
		private String formatDate(String input){
			SimpleDateFormat f, f1;
			String output = "";
			Date d1 = null;
			java.text.DateFormat df = null;
			
			
			try 
			{
				f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				f1 = new SimpleDateFormat("MM/dd/yyyy");
				d1 = f.parse(input.replace("T"," "));
				df = f1;
				output = df.format(d1);
			}catch(ParseException e) {
				Log.i("formatDate Exception", e.toString());
			}
			
			return output;
		}

			  
		/**
		 * Builds one of two request URLs, parses the XML response, and appends a Location for each
		 * compliance element. Failures are logged, and rows added before a failure remain.
		 */
		private void GetClientData(Bundle extras)
		{
			try{

				try
				{
					if (Thread.interrupted())  // Respond to cancellation
					{
						throw new InterruptedException();
					}				

					selectedReinYear = extras.getString("year");


					// Check for agencyRID
					URL sourceUrl;
					Log.i("bundle", extras.toString()) ;
					// The agency form sends only the id and year. The credential form encodes the
					// password but appends the username as stored.
					if (extras.getString("agencyRID") != null) {
						agencyRID = extras.getString("agencyRID"); 

						sourceUrl = new URL("https://mobile.insurer.example/Current/Agency/AgencyCompliance/" + 
								"?agencyID=" + agencyRID +
								"&reinyear=" + selectedReinYear);
					}
					else {
						sourceUrl = new URL("https://mobile.insurer.example/Current/Agency/Compliance" +
								"?userName=" + agentUsername +
								"&password=" + URLEncoder.encode(agentPassword) +
								"&reinyear=" + selectedReinYear);
					}

					// The request is sent only when parse reads getInputStream.
					URLConnection conn = sourceUrl.openConnection();
					// The password is masked before the URL is logged
					Log.i("req url",sourceUrl.toString().replaceAll("password=[^&]*", "password=****")) ;

					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(conn.getInputStream());

					// normalize merges adjacent text nodes so GetTextFromNode's first-child read
					// returns the whole value.
					doc.getDocumentElement().normalize();

					NodeList doc_agencyCompliance = doc.getElementsByTagName("AgencyCompliance");
					Log.i("agencyCompliance",doc_agencyCompliance.getLength() + " items") ;
					
					// Each agency element yields a row with the Entity name and one labelled
					// NDCert date.
					for (int a1 = 0; a1 < doc_agencyCompliance.getLength() ; a1 ++) {
						//GET THE ENTITY, NDCert;
						Location l = new Location();

						Node currentNode = doc_agencyCompliance.item(a1);
						Element currentElement = (Element) currentNode;


						l.setName(GetTextFromNode(currentElement, "Entity"));
						l.setAddress("NDCert : "+ formatDate(GetTextFromNode(currentElement, "NDCertRcvd")));
													
						locations.add(l);
					}
					NodeList doc_agentCompliance = doc.getElementsByTagName("AgentCompliance");
					Log.i("agentCompliance",doc_agentCompliance.getLength() + " items") ;

					// Each agent element yields a row with three labelled dates in the address,
					// address2 and phone slots. A missing or unparseable date leaves only its
					// label, such as "COI : ".
					for (int a2 = 0; a2 < doc_agentCompliance.getLength() ; a2 ++) {
						//GET THE ENTITY, COIReceived, CovNotToSueRcvd, DSConsentRcvd;
						Location l = new Location();

						Node currentNode = doc_agentCompliance.item(a2);
						Element currentElement = (Element) currentNode;

						l.setName(GetTextFromNode(currentElement, "Entity"));						
						l.setAddress("COI : "+ formatDate(GetTextFromNode(currentElement, "COIReceived")));
						l.setAddress2("Cov. Not to Sue : "+ formatDate(GetTextFromNode(currentElement, "CovNotToSueRcvd")));
						l.setPhoneNumber("DS Consent : "+ formatDate(GetTextFromNode(currentElement, "DSConsentRcvd")));
						locations.add(l);
					}
										
				} catch (InterruptedException e) {
					Log.i("Compliance", "InterruptedException", e);}


			} catch(Throwable t) {
				try 
				{
					throw t;
				} catch (Exception e) {
					Log.i("Compliance", String.valueOf(e.getMessage()));
				}
			}  	
		}

	  /**
	   * A plain name returns the first matching descendant's text. A dotted path descends one
	   * segment at a time: "A.B.C" finds the first A, then recurses with "B.C" inside it. A
	   * missing segment, or an element with no text child, yields "".
	   */
	  private String GetTextFromNode(Element e, String container)
		{
			
			String value = "";

			try 
			{ 
				if (!container.contains(".")) 
				{
					NodeList nodes = e.getElementsByTagName(container);
					if (nodes != null && nodes.getLength() > 0)
					{
						value = ((Element) nodes.item(0)).getChildNodes().item(0).getNodeValue();
					}
				}
				else 
				{
					List<String> floor = new ArrayList<String>();

					String[] unit = TextUtils.split(container, "\\.");
					for (int i = 0; i < unit.length; i++)
					{
						floor.add(unit[i]);
					}

					// get child data
					NodeList nodes = e.getElementsByTagName(floor.get(0));
					floor.remove(0);
					String building = TextUtils.join(".", floor); 
					if (nodes != null && nodes.getLength() > 0)
					{
						value = GetTextFromNode((Element) nodes.item(0), building);
					}
				}				
			} catch (Exception ex)
			{
				Log.e("NODE EXCEPTION", container  + " is EMPTY");
			}
			
			return value;
		}
		
		
        private void AssignViews()
        {
			locationListView = (ListView) findViewById(R.id.locationlist);
        }
        

		

		
		private class LocationAdapter extends ArrayAdapter<Location> {

	        private ArrayList<Location> items;
	        public String rid,name,policynumber,claimnumber;


	        public LocationAdapter(Context context, int textViewResourceId, ArrayList<Location> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }

	        /**
	         * Reuses a recycled row or inflates agencycompliancerow, then copies the Location's
	         * four strings into its four text views.
	         */
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) 
	        {
	        	
	                View v = convertView;
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = vi.inflate(R.layout.agencycompliancerow, null);
	                }
	                Location currentLocation = items.get(position);
	                if (currentLocation != null) {
	                	
	                	TextView lName = (TextView) v.findViewById(R.id.textview_locationName);
		                TextView lAddress = (TextView) v.findViewById(R.id.textview_address);
		                TextView lAddress2 = (TextView) v.findViewById(R.id.textview_address2);
		                TextView lPhone = (TextView) v.findViewById(R.id.textview_phone);		                
		                
		                lName.setText(currentLocation.getName());
		                lAddress.setText(currentLocation.getAddress());
		                lAddress2.setText(currentLocation.getAddress2());
		                lPhone.setText(currentLocation.getPhoneNumber());
	                }
	                return v;

	        }	
	    }


		/**
		 * Empty callbacks required by the OnItemSelectedListener interface.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
			
		}

	
	
}
