/*
 * Lets the user narrow year, state, county, crop and plan through cascading spinners, then opens
 * the matching provision document URL in a browser. Choosing a state asks CountyUtils for counties
 * and posts the result to the UI thread. Choosing a county runs SpecialProvisionTask, whose
 * network fetch blocks the UI thread, and fills the crop spinner from the returned records. The
 * spois list and the selected* fields are the shared state between steps. Crop, plan and document
 * lookups all read spois and filter by selectedCrop. The four bottom buttons open other
 * activities.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class SpecialProvisions extends Activity 
	implements 	View.OnClickListener
			 , 	AdapterView.OnItemSelectedListener {
	
	
    Spinner stateSpinner;
    Spinner countySpinner;
    Spinner cropSpinner;
    Spinner yearSpinner;
    Spinner planSpinner;
    Spinner practiceSpinner;
    Spinner typeSpinner;
    TextView debugText;
    TextView practiceHeader;
    TextView typeHeader;
    
    ArrayAdapter<CharSequence> stateAdapter;
    ArrayAdapter<CharSequence> countyAdapter;
    ArrayAdapter<CharSequence> cropAdapter;
    ArrayAdapter<CharSequence> planAdapter;
	ArrayAdapterCompat<String> yearAdapter;
    
    ArrayList <Crop>availableCrops = new ArrayList<Crop>(); 
	/**
	 * Replaced by the task's list on every county selection.
	 */
	ArrayList <SpecialProvision> spois = new ArrayList<SpecialProvision>();
	
    String selectedState;
    String selectedCounty;
    String selectedCrop;
    String selectedPlan;
    /**
     * Stays null until the year spinner reports a selection; county lookups pass it along as it
     * is.
     */
    String selectedReinYear;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.insuranceproducts);
        
        stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
        countySpinner = (Spinner) findViewById(R.id.countySpinner);
        yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
        cropSpinner = (Spinner) findViewById(R.id.cropSpinner);
        planSpinner = (Spinner) findViewById(R.id.planSpinner);
        practiceSpinner = (Spinner) findViewById(R.id.practiceSpinner);
        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
        
        debugText = (TextView) findViewById(R.id.debugText);
        
        practiceHeader = (TextView)findViewById(R.id.practiceSpinnerTextHeader);
        typeHeader = (TextView)findViewById(R.id.typeSpinnerTextHeader);
        
        // The practice and type rows stay hidden; this screen only uses year, state, county, crop
        // and plan.
        typeHeader.setVisibility(View.GONE);
        typeSpinner.setVisibility(View.GONE);
        practiceHeader.setVisibility(View.GONE);
        practiceSpinner.setVisibility(View.GONE);
        
        // Spinners report their initial selection once laid out, so the first year and state reach
        // onItemSelected without a tap.
        stateAdapter = ArrayAdapter.createFromResource(this,R.array.states_array, android.R.layout.simple_spinner_item);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setOnItemSelectedListener(this);
                
        // Starts empty; GetAvailableCrops fills it after each county fetch.
        cropAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
        cropAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cropSpinner.setAdapter(cropAdapter);
        cropSpinner.setOnItemSelectedListener(this);
        
        yearAdapter = new ArrayAdapterCompat<String>(this,android.R.layout.simple_spinner_item,UserUtils.GetSupportedReinYearList());
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		yearSpinner.setOnItemSelectedListener(this); 
	       
        planAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
        planAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planSpinner.setAdapter(planAdapter);
        planSpinner.setOnItemSelectedListener(this);
        
		
		ImageOnlyButton aTButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		ImageOnlyButton pbButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		ImageOnlyButton gButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		ImageOnlyButton poButton = (ImageOnlyButton) findViewById(R.id.products_button);
				
		aTButton.setOnClickListener(this);
		pbButton.setOnClickListener(this);
		gButton.setOnClickListener(this);
		poButton.setOnClickListener(this);
    }

	/**
	 * Starts the activity that matches the pressed button; clicks on any other view do nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
			case R.id.armtech_button:
				 intent = new Intent(this,ArmtechAdvantage.class);
				 startActivity(intent);
				break;
			case R.id.products_button:
				 intent = new Intent(this,Products.class);
				 startActivity(intent);
				break;
			case R.id.policybook_button:
				 intent = new Intent(this,PolicyView.class);
				 startActivity(intent);
				break;
			case R.id.gears_button:
				intent = new Intent(this,Settings.class);
				startActivity(intent);
				break;
			
			default:
				break;
		}
		
	}
	
	/**
	 * Opens a browser for every record in spois, with no crop or plan filter. GetAvailablePlans
	 * calls it only when spois holds exactly one record, so one document opens.
	 */
	public void SendToDefaultDocument(){
		
		SpecialProvision sp2  = new SpecialProvision();
		for(int i=0; i< spois.size();i++){
			sp2 = spois.get(i);
			Log.i("SPOI DOCUMENT RECEIVED",sp2.getUrl());
			// Concatenating with "" turns a null URL into the text "null" instead of passing null
			// to Uri.parse.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sp2.getUrl() + ""));
			startActivity(browserIntent);
		}	
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		Intent intent = null;
    	switch(parent.getId()){
    		case R.id.yearSpinner:
    			this.selectedReinYear = parent.getItemAtPosition(pos).toString().trim();
    			// Crops are reloaded for a new year only once a county has been chosen.
    			if(this.selectedCounty != null){
    				this.PopulateCropSpinner(this.selectedCounty);
    			}
    			break;
    		case R.id.stateSpinner:
    			this.PopulateCountySpinner(parent.getItemAtPosition(pos).toString());
    			break;
    		case R.id.countySpinner:
    			this.PopulateCropSpinner(parent.getItemAtPosition(pos).toString());
    			break;
    		case R.id.cropSpinner:
    			// Position 0 holds the "Select a crop..." or "No Crops Available" entry, which is
    			// not a real crop.
    			if(pos != 0){
    				this.PopulatePlanSpinner(parent.getItemAtPosition(pos).toString());
    			}
    			break;
    		case R.id.planSpinner:    		
				if(pos != 0){// NOT SELECT A PLAN OPTION
					
					SpecialProvision sp2  = new SpecialProvision();
					for(int i=0; i< spois.size();i++){
						sp2 = spois.get(i);
						// Matches crop and plan text ignoring case. Several records can match, and
						// each match starts its own browser activity.
						if(sp2.getCrop().equalsIgnoreCase(selectedCrop) && 
		    					sp2.getPlan().equalsIgnoreCase(parent.getItemAtPosition(pos).toString().trim())
							){
							Log.i("SPOI DOCUMENT RECEIVED",sp2.getUrl());
			    			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sp2.getUrl() + ""));
		    				startActivity(browserIntent);
						}
					}	
				}
        		break;
    		default:
    			break;
    	}
	}
	
	/**
	 * A null list leaves the current county adapter in place; otherwise a fresh adapter replaces
	 * it.
	 */
	public void updateCountyList(String[] theList){
		if(theList==null){
			return;
		}
	
		countyAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,theList);
        countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setOnItemSelectedListener(this);
          
	}
	
    private void PopulateCountySpinner(final String theSelectedState){
    	Object y = yearSpinner.getSelectedItem();
    	// Without a selected year there is nothing to query, so the method returns quietly.
    	if(y==null){
    		return;
    	}
    	
    	// Captured because inside the anonymous callback `this` refers to the callback, not the
    	// activity.
    	final SpecialProvisions parent = this;
    	
    	this.selectedState = theSelectedState.trim();
    	String curYear = y.toString();
		CountyUtils.GetCountyListForState(curYear, selectedState, new IDataCallback<String[]>(){

			@Override
			public void accept(boolean success, final String message, final String[] countyList) {
				
				Runnable runnableContent = new Runnable()
				{
				  public void run()
				  {
					// Display the county list if we found counties
					if( (countyList!=null) ){
						
						for(String s: countyList){
							Log.i("County",s);
						}
						
						parent.updateCountyList(countyList);
					}
										
				  }
				};

				// Spinner adapters must change on the UI thread, so the update is posted there
				// whichever thread calls accept.
				runOnUiThread(runnableContent);
				
			}
			
		});
    }
    
    private void PopulateCropSpinner(final String theSelectedCounty){
		this.selectedCounty = theSelectedCounty.trim();
    	// Resolves the numeric county code from the year, the state code and the trimmed county
    	// name before the fetch.
    	int countyCode =  CountyUtils.GetCountyCode(this.selectedReinYear,StateUtils.GetStateCode(this.selectedState),this.selectedCounty);
		// The constructor performs the network fetch, so this line blocks until the service
		// replies or fails.
		SpecialProvisionTask sp = new SpecialProvisionTask(this,countyCode,StateUtils.GetStateCode(this.selectedState),this.selectedReinYear);
		// Adopts the task's list itself, dropping the records of the previous county.
		this.spois = sp.getSPOIList();					
		// Fill the crop spinner from the special provisions of the selected year, state and county
		GetAvailableCrops(this.selectedState, this.selectedCounty);					        
		cropAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter again makes the spinner show the refilled crop list.
        cropSpinner.setAdapter(cropAdapter);
        cropSpinner.setOnItemSelectedListener(this);

    }
    
    private void PopulatePlanSpinner(final String theSelectedCrop){
    	this.selectedCrop = theSelectedCrop.trim();
    	GetAvailablePlans();
    	planAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	planSpinner.setAdapter(planAdapter);
    	planSpinner.setOnItemSelectedListener(this);
    }
    
	/**
	 * Branches on the number of records for the whole county, not for the selected crop. With 0
	 * records it shows a placeholder. With exactly 1 it opens that document at once and leaves the
	 * plan list empty. With 2 or more it lists the selected crop's plans after "Select a plan...".
	 */
	private void GetAvailablePlans(){
		planAdapter.clear();  // clear Strings to refresh
		SpecialProvision sp2  = new SpecialProvision();
		if(spois.size() == 0){
			this.planAdapter.add("No Plans Available");
		}else if (spois.size() == 1){
			// send to document without the user having to do it
			this.SendToDefaultDocument();
		}else{
			// More than one provision, so show the default "Select a plan..."
			this.planAdapter.add("Select a plan...");		
			for(int i=0; i< spois.size();i++){
				sp2 = spois.get(i);
				String curPlan = sp2.getPlan();
				// add each plan of the selected crop only once
				if(sp2.getCrop().equalsIgnoreCase(this.selectedCrop)){
					boolean addIt = true;
					// Scans the whole adapter, placeholder included, and skips plans already
					// present ignoring case; e.g. "APH" and "aph" are listed once.
					for(int j = 0; j < this.planAdapter.getCount(); j++){
						CharSequence element = ((CharSequence) this.planAdapter.getItem(j)).toString();
						if(element.toString().equalsIgnoreCase(curPlan)){
							addIt = false;
							break;
						}
					}
					if(!addIt)
						continue;
					this.planAdapter.add(curPlan);
				}
			}
		}
	}
	
	/**
	 * Lists each distinct crop name, ignoring case, after "Select a crop...", or shows only "No
	 * Crops Available" when the fetch returned nothing. Example: records Corn, Soybeans, corn give
	 * Select a crop..., Corn, Soybeans.
	 */
	private void GetAvailableCrops(String strState, String strCounty){
		
		cropAdapter.clear();  // clear Strings to refresh
		SpecialProvision sp2  = new SpecialProvision();
		if(spois.size() == 0){
			this.cropAdapter.add("No Crops Available");
		}else{
			// show the default "Select a crop..." first
			this.cropAdapter.add("Select a crop...");			
			for(int i=0; i< spois.size();i++){
				sp2 = spois.get(i);
				String curCrop = sp2.getCrop();
				// add each crop only once
					boolean addIt = true;
					for(int j = 0; j < this.cropAdapter.getCount(); j++){
						CharSequence element = ((CharSequence) this.cropAdapter.getItem(j)).toString();
						if(element.toString().equalsIgnoreCase(curCrop)){
							addIt = false;
							break;
						}
					}
					if(!addIt)
						continue;
					this.cropAdapter.add(curCrop);
			}
		}
	}

	/**
	 * Nothing is reset; the previous selections and records stay as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
		
	}

}
