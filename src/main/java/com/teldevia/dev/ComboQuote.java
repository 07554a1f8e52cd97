package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is the first step of a combo quote. The choices cascade: a state loads its counties, a
 * county loads its crops, and Next hands the selections and the credentials to ComboQuote2 as
 * string extras.
 */
public class ComboQuote extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
	Spinner stateSpinner, countySpinner, yearSpinner, cropSpinner;
	ArrayAdapter<CharSequence> stateAdapter;
	ArrayAdapter<CharSequence> countyAdapter;
	ArrayAdapter<CharSequence> cropAdapter;
	ArrayAdapterCompat<String> yearAdapter;
    ArrayList<Crop> availableCrops = new ArrayList<Crop>();
	TextView debugText;

	String selectedStateName, selectedCountyName, selectedCropName, selectedCropCode, selectedReinYear, selectedUsername, selectedPassword;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comboquote);
		
		Bundle extras = getIntent().getExtras();
		HarvestBundleData(extras);
		
		// This must be set before the spinners get their listeners. The state spinner's first
		// selection reaches onItemSelected and passes selectedReinYear to PopulateCountySpinner,
		// and the year case calls equalsIgnoreCase on it, so a null here would fail at that point.
		selectedReinYear="2014";  // default year until the year spinner changes it
		
		//assert the UI controls we need to modify - there is a spinner for "state", one for "county", one for "year" and one for "crop".  The "crop" spinner is loaded after we get the "county" information.
		//on page load, the only control that should have information in it will be the spinner for "state"
		stateSpinner = (Spinner)findViewById(R.id.stateSpinner);
		countySpinner = (Spinner)findViewById(R.id.countySpinner);
		yearSpinner = (Spinner)findViewById(R.id.yearSpinner);
		cropSpinner = (Spinner)findViewById(R.id.cropSpinner);
		debugText = (TextView)findViewById(R.id.debugText);

		//show available states by default
		stateAdapter = ArrayAdapter.createFromResource(this, R.array.states_array, android.R.layout.simple_spinner_item);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setOnItemSelectedListener(this);
		
		//the crop spinner is filled dynamically based on selections from the spinners above - set as empty initially
		cropAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		cropAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cropSpinner.setAdapter(cropAdapter);
		cropSpinner.setOnItemSelectedListener(this);
		
		//show the supported reinsurance years for Combo quotes
   		yearAdapter = new ArrayAdapterCompat<String>(this, android.R.layout.simple_spinner_item, UserUtils.GetSupportedReinYearList());
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		yearSpinner.setOnItemSelectedListener(this);
		
		Button nextComboQuoteButton = (Button)findViewById(R.id.btn_nextCQ2);
		nextComboQuoteButton.setOnClickListener(this);
		ImageOnlyButton productsButton=(ImageOnlyButton) findViewById(R.id.armtech_button);
		  productsButton.setOnClickListener(this);
		
		ImageOnlyButton policyViewButton=(ImageOnlyButton) findViewById(R.id.policybook_button);
		  policyViewButton.setOnClickListener(this);

		ImageOnlyButton settingsButton=(ImageOnlyButton) findViewById(R.id.gears_button);
		  settingsButton.setOnClickListener(this);
    	
    	ImageOnlyButton contactsButton=(ImageOnlyButton) findViewById(R.id.products_button);
		  contactsButton.setOnClickListener(this);
	}
	
	/**
	 * The starting intent must carry extras. A missing bundle makes the getString calls fail, and
	 * a missing username reaches Log.e as a null message.
	 */
	private void HarvestBundleData(Bundle data)
	{
		selectedUsername = data.getString("username");
		selectedPassword = data.getString("password");
		Log.e("selectedUsername", selectedUsername);
		
	}
		
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.policybook_button)
		{
			startActivity(new Intent(this, PolicyView.class));
		}
		
		if (v.getId() == R.id.gears_button)
			startActivity(new Intent(this, Settings.class));	
	
		if (v.getId() == R.id.armtech_button)
			startActivity(new Intent(this, ArmtechAdvantage.class));
	
		if (v.getId() == R.id.products_button)
			startActivity(new Intent(this, Products.class));
		
		if (v.getId() == R.id.btn_nextCQ2)
		{
			//look for this data in the UI spinners
		   if (selectedCropName == null)
		   {
                Toast.makeText(this, "You must select a crop.", Toast.LENGTH_LONG).show();
			   return;
		   }
		   
           Intent createComboQuote2ActivityIntent = new Intent(this, ComboQuote2.class);
           createComboQuote2ActivityIntent.putExtra("selectedUsername", selectedUsername);
           createComboQuote2ActivityIntent.putExtra("selectedPassword", selectedPassword);
           Log.i("selectedUsername", selectedUsername);
           //pass the selected data on to the next activity
           createComboQuote2ActivityIntent.putExtra("reinyear", selectedReinYear);
           Log.i("reinyear", selectedReinYear);
           createComboQuote2ActivityIntent.putExtra("cropname", selectedCropName);
           Log.i("cropname", selectedCropName);
           createComboQuote2ActivityIntent.putExtra("cropcode", selectedCropCode);
           Log.i("cropcode", selectedCropCode);
           createComboQuote2ActivityIntent.putExtra("statecode", String.valueOf(StateUtils.GetStateCode(selectedStateName)));
           Log.i("statecode", String.valueOf(StateUtils.GetStateCode(selectedStateName)));
           createComboQuote2ActivityIntent.putExtra("statename", selectedStateName);
           Log.i("statename", selectedStateName);
           // This derives the county code the same way PopulateCropSpinner does, from the year,
           // the state code and the county name. The year used is the one current when Next is
           // pressed.
           String countyCode = String.valueOf(CountyUtils.GetCountyCode(selectedReinYear, StateUtils.GetStateCode(selectedStateName), selectedCountyName));
           createComboQuote2ActivityIntent.putExtra("countycode", countyCode); 
           Log.i("countycode", countyCode);
           createComboQuote2ActivityIntent.putExtra("countyname", selectedCountyName);
           Log.i("countyname", selectedCountyName);

           startActivity(createComboQuote2ActivityIntent);
		}
   
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		switch(parent.getId())
		{
			case R.id.stateSpinner:
				  {
					  PopulateCountySpinner(selectedReinYear, parent.getItemAtPosition(pos).toString());
					  break;
				  }
				
				 case R.id.countySpinner:
		          {
					  PopulateCropSpinner(parent.getItemAtPosition(pos).toString());   
		              break;
	              }
					
				case R.id.yearSpinner:
				{
					// This only records the year. The county list already shown is not reloaded.
					// The new year applies to the next state or county selection and to the county
					// code worked out when Next is pressed.
					if (!selectedReinYear.equalsIgnoreCase(parent.getItemAtPosition(pos).toString().trim()))
					{
						selectedReinYear = parent.getItemAtPosition(pos).toString().trim();
					}
				
				
					break;
				}
				
				case R.id.cropSpinner:
				{  
					// Position 0 is always a placeholder, either "Select a crop..." or "No Crops
					// Available". Selecting it clears the crop, so selectedCropName stays null until a
					// real crop is picked, and onClick checks for that null.
					if (pos != 0)    //Check to see if the "Select a crop" option is selected.  If so, then clear the crop name and code since there is no selected crop.
					{
						selectedCropName = parent.getItemAtPosition(pos).toString().trim();
						selectedCropCode = String.valueOf(CropUtils.GetCropCode(selectedCropName));
					}
					else
					{
						selectedCropName = null;
						selectedCropCode = null;
					}
					break;
				}
				
				case R.id.products_button:
				{
					startActivity(new Intent(this, Products.class));
					break;
				}
				
				case R.id.policybook_button:
				{
					startActivity(new Intent(this, PolicyView.class));
					break;
				}
				
				case R.id.armtech_button:
				{
					startActivity(new Intent(this, ArmtechAdvantage.class));
					break;
				}
				  
		}
	}
	
    public void updateCountyList(String[] countyNames) 
    {
	  if (countyNames != null)
	  {
	   countyAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, countyNames);
	   countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	   // A new adapter selects its first county, which fires onItemSelected and so loads that
	   // county's crops without any further user action.
	   countySpinner.setAdapter(countyAdapter);
	   countySpinner.setOnItemSelectedListener(this);
	  }
	}
	
    /**
     * The name is trimmed and stored before the request starts, so onClick and PopulateCropSpinner
     * see this state even while the county list is still loading.
     */
    private void PopulateCountySpinner(final String selectedYear, final String selectedStateName)
    {
    	  this.selectedStateName = selectedStateName.trim();
    	  CountyUtils.GetComboQuoteCountyListForState(selectedYear, this.selectedStateName, new IDataCallback<String[]>()
    	  {
    		  @Override
			  public void accept(boolean wasSuccessful, String errorMessage, String[] countyList) 
    		  {
		    	// Note that this isn't on the same thread... this is why we need to do runOnUiThread when updating the UI
            	Runnable UIUpdateRunnable = new Runnable()
            	{
            		@Override
            		public void run() 
            		{
            			//log each county that came back
            			for (String county : countyList)
            			{
            				Log.i("County", county);
            			}
            			updateCountyList(countyList);
            		}
            	};
            	// The callback may run off the main thread, and Android allows spinner changes
            	// only on the UI thread.
            	ComboQuote.this.runOnUiThread(UIUpdateRunnable);   
    		  }
    	  });
    }
    
    private void PopulateCropSpinner(String countyName)   //this method should not be accessed until we have reinYear, stateCode, and countyName
    {
     this.selectedCountyName = countyName.trim();
     
     // This reads selectedStateName, which is set only by an earlier state selection.
     CropTask listAvailableCropsTaskGetCropList = new CropTask(this, CountyUtils.GetCountyCode(selectedReinYear, StateUtils.GetStateCode(selectedStateName), selectedCountyName), StateUtils.GetStateCode(selectedStateName), selectedReinYear, "combo");
     availableCrops = listAvailableCropsTaskGetCropList.getCropList();
   
     GetAvailableCrops(selectedStateName, selectedCountyName); //this method actually adds the values to the spinner
      
     // Setting the adapter again after refilling it puts the spinner back on position 0, the
     // placeholder, for each new county.
     cropAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     cropSpinner.setAdapter(cropAdapter); 
     cropSpinner.setOnItemSelectedListener(this);
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parentView)
    {
    	/* if the user selects nothing, nothing happens - no prompts
         * so don't do anything at all
    	 */
    }
    
    /**
     * Pads a one-digit state code to two digits, so "6" becomes "06". Any other length is returned
     * unchanged.
     */
    public String GroomStateCode(String rawStateCode)
    {
    	String groomedStateCode = rawStateCode;
    	if (groomedStateCode.length() == 1)
    		groomedStateCode = "0" + groomedStateCode;
    	
    	return groomedStateCode;
    }
    
    /**
     * Pads the county code to three digits, so "7" becomes "007" and "45" becomes "045". Codes of
     * three or more characters are returned unchanged.
     */
    public String GroomCountyCode(String rawCountyCode)
    {
    	String groomedCountyCode = rawCountyCode;
    	if (groomedCountyCode.length() == 2)
    		groomedCountyCode = "0" + groomedCountyCode;  //one zero
    	
    	if (groomedCountyCode.length() == 1)
    		groomedCountyCode = "00" + groomedCountyCode; //two zeros
    	
    	return groomedCountyCode;
    }
    
	private String GetTextFromNode(Element myElement, String nodeID)
	{
		String nodeValue="";
		try
		{
		  NodeList nodes = myElement.getElementsByTagName(nodeID);

		  if ((nodes != null) && (nodes.getLength() > 0) )
		  {
		   Element element = (Element) nodes.item(0);
		   nodeValue = element.getChildNodes().item(0).getNodeValue();
		  }
		  Log.i(nodeID, nodeValue);
		}
		catch (Exception ne)
		{
		  Log.e("NODE EXCEPTION", nodeID + " is EMPTY");
		}
		
		Log.i(nodeID, nodeValue);
		return nodeValue;
		
	}
	
	private void GetAvailableCrops(String stateName, String countyName)
	{
		// Clearing first keeps crops from an earlier county out of the list. Crop names begin at
		// spinner position 1, one past their index in availableCrops, because index 0 holds the
		// placeholder.
		cropAdapter.clear();
		
		if (availableCrops.size() == 0)
		{
			cropAdapter.add("No Crops Available");
		}
		else
		{
			cropAdapter.add("Select a crop...");
			for (int iCrop = 0; iCrop < availableCrops.size(); iCrop++)
			{
				Crop myCrop = new Crop();
				myCrop = (Crop) availableCrops.get(iCrop);
				Log.e("CROP CODE ON THE BOOKS", String.valueOf(myCrop.getCode()));
				cropAdapter.add(myCrop.getName());
			}
		}
		
	}
 }
