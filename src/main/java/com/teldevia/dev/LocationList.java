/*
 * Shows a single office location, built in code from fixed values, in a list whose rows show its
 * name, two address lines and phone. Tapping the phone opens the dialer with that number. The
 * row's map button opens the map URL of the location whose name appears in the button text.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class LocationList extends Activity 
    implements View.OnClickListener,AdapterView.OnItemSelectedListener  {
	
	ListView locationListView;
	LocationAdapter cAdapter;
	ArrayList<Location> locations = new ArrayList<Location>();
	
	
	/**
	 * GetClientData must fill locations before the adapter is built, since the adapter is given
	 * that same list.
	 */
	protected void onCreate(Bundle savedInstanceState){
	
		
		super.onCreate(savedInstanceState);

        
        setContentView(R.layout.locations);
        GetClientData();
    	AssignViews();
    	
    	
    	cAdapter = new LocationAdapter(LocationList.this, R.layout.locationrow, locations);
    	locationListView.setAdapter(cAdapter);
        
        
    }
	
	
	@Override
	public void onClick(View v) {
		
		
		switch(v.getId()){
		
		case R.id.policybook_button:
			 startActivity(new Intent(this, armtech.class));
			 break;
			 
		case R.id.armtech_button:
			 startActivity(new Intent(this, Products.class));
			 break;
			 
		case R.id.gears_button:
			 startActivity(new Intent(this, Settings.class));
			 break;

		}
	}
	

	/**
	 * No network or database access: the one location is built from constant strings.
	 */
	private void GetClientData(){
		
		Location rl1 = new Location();
		Log.i("LOCATION LIST", "Locations - GetClientData() - entering");
		
		rl1.setAddress("100 Example Street, Suite 200");
		rl1.setAddress2("Springfield, ST 00000");
		rl1.setMapURL("http://maps.google.com/maps?q=100+Example+Street%2c+Suite+200+Springfield+ST");
		rl1.setName("Springfield, ST");
		rl1.setPhoneNumber("555-010-0100");
		locations.add(rl1);
	
	}

	
	
	
	
	
	

	/**
	 * Serves as both the row adapter and the click listener for every row's phone text and map
	 * button; items is the same list handed to the superclass.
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
				// Reuses a recycled row when one is given and inflates a new one only when
				// convertView is null; listeners are set again on every bind.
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
						// The button text carries the location name, which onClick matches
						// against.
						display.setText("Map: " + location.getName());
				}
				return v;
			}


			@Override
			public void onClick(View v) {
				
				
				switch(v.getId()){	
				
				case R.id.button_maplocation:
					
					
					Button button = (Button) v;
					String buttonText = button.getText().toString();
					
					// Every location whose name occurs in the button text launches a map, so a
					// name contained in another location's label would open more than one.
					// Example: "Map: Springfield, ST" contains "Springfield, ST".
					for(int i=0; i < items.size(); i++){
						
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
	
					// ACTION_DIAL opens the dialer with the number filled in; it does not place
					// the call.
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
