package com.teldevia.dev;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

public class ComboQuote2 extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
	//declare all our variables
	String selectedUsername, selectedPassword, selectedStateCode, selectedStateName, selectedCountyCode, selectedCountyName, selectedReinYear, selectedCropCode, selectedCropName, selectedPlans, selectedOptions, selectedOptionsDisplayText, selectedPlanCodes, selectedPracticeCode, selectedPracticeName, selectedTypeCode, selectedTypeName, tmpPlanCode; 
	String preparedTYield, preparedRateYield, preparedTrendAdjustedYield, preparedComboPrice, preparedVolatility, preparedEmail, preparedToken;
	TextView selectedOptionsText;
	Spinner practiceSpinner, typeSpinner;
	ArrayAdapter<CharSequence> practiceAdapter, typeAdapter;
	ArrayList<Practice> availablePractices = new ArrayList<Practice>(); //holds the list of available practices
	ArrayList<Type> availableTypes = new ArrayList<Type>(); //holds the list of available types
	ArrayList<Plan> availablePlans = new ArrayList<Plan>(); //holds the list of available plans
	ArrayList<Option> availableOptions = new ArrayList<Option>(); //holds the list of available options
	protected CharSequence[] _options = { };
	/**
	 * Must stay the same length as _options, since the dialog pairs each item with one flag.
	 * populateOptions rebuilds both arrays together.
	 */
	protected boolean[] _optionsSelections = new boolean[_options.length];
	Button btn_next, btn_options;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comboquote2); //set the layout to the correct XML file 
                
        // Runs first because the groom methods and the tasks below need these codes. A missing
        // bundle, or a missing countycode, cropcode or statecode, throws here.
        HarvestBundleData(getIntent().getExtras()); //get all data from the extras bundle and store in variables
        // Must run before PopulatePracticeSpinner, which fills practiceAdapter and needs it to
        // exist.
        AssignViews();
        
        // Fixed plan code, already two digits as GroomPlanCode would produce. It must be set
        // before the practice and type tasks, which receive it.
        tmpPlanCode = "01";
        selectedPlanCodes = tmpPlanCode;
        
        PopulatePracticeSpinner(); //populates practices spinner
    }
    
    private void populateOptions() //populate options list
    {
    	_options = new CharSequence[availableOptions.size()];
    	
    	Log.i("-----------> Length", String.valueOf(availableOptions.size()));
    	
        for(int i = 0; i < availableOptions.size(); i++) //loop through available options
		{
        	Log.e("ADDING OPTION TO OPTION LIST", "MAKING IT HAPPEN " + String.valueOf(i) + " TIMES..... ");
			
			Option opt = availableOptions.get(i);
			
			Log.e("STUDY TIME", opt.getOptionName());
			
			CharSequence _newOption = opt.getOptionCode() + " - " + opt.getOptionName(); //shown as "CODE - Name"
			
			_options[i] = _newOption; //add the string to the option list
		}
        
        _optionsSelections = new boolean[_options.length]; //set based on the size of _options
        
    }
    
    @Override
    protected Dialog onCreateDialog(int id)  //builds the options dialog opened by showDialog(0)
    {
        // The dialog gets the same _optionsSelections array that the click handler clears and
        // printSelectedOptions reads, so swapping in a copy would split that shared state.
        return new AlertDialog.Builder(this)
            .setTitle("Options")
            .setMultiChoiceItems(_options, _optionsSelections, new DialogSelectionClickHandler())
            .setPositiveButton("OK", new DialogButtonClickHandler())
            .create();
    }
    
    /**
     * Each item's text is "CODE - Name", so startsWith("PF") and startsWith("PT") test the option
     * code. The flags follow the last check state seen for each prefix.
     */
    public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener
    {
    	boolean ptSelected = false;
    	boolean pfSelected = false;
    	boolean addCode = true;
    	
        @Override
        public void onClick( DialogInterface dialog, int clicked, boolean selected ) 
        {
        	String selValue = String.valueOf(_options[clicked]);
        	
        	if(selValue.startsWith("PF"))
        	{
        		pfSelected = selected;
        	}
        	
        	if(selValue.startsWith("PT"))
        	{
        		ptSelected = selected;
        	}
        	
        	// When both are checked, the item just clicked is the one cleared in
        	// _optionsSelections, so whichever of PF or PT came second is dropped.
        	if(ptSelected && pfSelected) //PF and PT cannot both be selected
        	{
        		_optionsSelections[clicked] = false;
        		if(selValue.startsWith("PF")) pfSelected = false; else ptSelected = false;
        		Alert();
        	}
        	
        	Log.i("onClick OUT:", _options[clicked] + " selected: " + selected);
        	
        }
    }
    
		private void Alert() //alert the user they can't have both PF and PT
		{
			Toast.makeText(this, "PF and PT cannot be combined!", Toast.LENGTH_LONG).show();
		}
		
    /**
     * Only the positive button is handled. Closing the dialog any other way leaves selectedOptions
     * and the display text as they were.
     */
    public class DialogButtonClickHandler implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick( DialogInterface dialog, int clicked )
        {
        	switch( clicked )
            {
	            case DialogInterface.BUTTON_POSITIVE:
	            {
	                printSelectedOptions(); //fill the option list
	            }
	            break;
            }
        }
    }

    /**
     * Rebuilds both strings from scratch on each OK. For example, checking "PF - Name" and "XX -
     * Other" gives selectedOptions "PF,XX".
     */
    protected void printSelectedOptions() //build the selected option codes and the display text
    {	
        selectedOptions = "";
        selectedOptionsDisplayText = "Selected option(s):  ";
        
    	if( _optionsSelections.length > 0 ) 
        {
            for(int i = 0; i < _options.length; ++i)
            {
                Log.i("dwb::PRINTSELECTIONS: ", _options[i] + " selected: " + _optionsSelections[i]);
                
                if (_optionsSelections[i] ) 
                {
                	// Safe cast: every entry in _options is built by string concatenation in
                	// populateOptions.
                	String fullString = (String)_options[i]; //gets the full "CODE - Name" text

                	for(int x = 0; x < availableOptions.size(); ++x) //loop through available options
                	{
                		String tmpOptionName = availableOptions.get(x).getOptionCode() + " - " + availableOptions.get(x).getOptionName(); 
                		String tmpOptionCode = availableOptions.get(x).getOptionCode();

                		// Maps the display text back to its option by rebuilding "CODE - Name" and
                		// comparing case-insensitively. Every option whose text matches adds its
                		// code.
                		if(tmpOptionName.equalsIgnoreCase(fullString))//this matches
                		{
                			Log.e("CODE SELECTED",tmpOptionCode);
                			
                			boolean validSelection = true;
                			
                			if(tmpOptionCode.equalsIgnoreCase("PF")) //don't allow PF and PT together!
                			{
                				validSelection = true;
                			}
                			
                			// With PF (listed before it) chosen, a PT code is not added to selectedOptions
                			// and raises the alert instead. Its text is still added to the display text below.
                			if(tmpOptionCode.equalsIgnoreCase("PT") && selectedOptions.contains("PF"))
                			{
                				validSelection = false;
                				Alert();
                			}
                			
        	        		if(validSelection)
        	        		{
	                			selectedOptions = selectedOptions + availableOptions.get(x).getOptionCode() + ",";
        	        		}
                		}
                	}
                	
                    selectedOptionsDisplayText = selectedOptionsDisplayText + _options[i] + ",";
                }
            }
        }
        
        //remove the dangling comma
        selectedOptionsDisplayText = selectedOptionsDisplayText.substring(0, selectedOptionsDisplayText.length() -1);
        
        // selectedOptions can be empty here, so the trim is guarded. The display text is always
        // trimmed: with nothing selected, this drops the last space of the prefix.
        if(selectedOptions.length() > 0)
        {
        	selectedOptions = selectedOptions.substring(0, selectedOptions.length() -1); //remove the dangling comma
        }

    	//then update the TextView on the screen
    	selectedOptionsText.setText(this.selectedOptionsDisplayText);
    }
    
		private void AssignViews()
		{
	        //have to do the spinners separately since the values are unknown here at design time
	        practiceSpinner = (Spinner) findViewById(R.id.practiceSpinner);
	        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);

	        practiceAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
	        practiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item ); // The drop down vieww
			practiceSpinner.setAdapter(practiceAdapter); // Apply the adapter to the spinner
			practiceSpinner.setOnItemSelectedListener(this); //register the selection listener
						
	        typeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
	        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item ); // The drop down vieww
	        typeSpinner.setAdapter(typeAdapter); // Apply the adapter to the spinner
	        typeSpinner.setOnItemSelectedListener(this); //register the selection listener
						
			//add buttons
	        btn_next = (Button) findViewById(R.id.btn_nextCQ3);
	        btn_next.setOnClickListener(this);

	        btn_options = (Button) findViewById(R.id.btn_quoteOptions);
	        btn_options.setOnClickListener(this);
	        
	        selectedOptionsText = (TextView) findViewById(R.id.selectedOptionsText); //add the option text view
	        
	        //add the button covers
	        ImageOnlyButton armtechButton = (ImageOnlyButton)findViewById(R.id.armtech_button);
	        armtechButton.setOnClickListener(this);
	        
	        ImageOnlyButton policyBookButton = (ImageOnlyButton)findViewById(R.id.policybook_button);
	        policyBookButton.setOnClickListener(this);
	        
	        ImageOnlyButton settingsButton = (ImageOnlyButton)findViewById(R.id.gears_button);
	        settingsButton.setOnClickListener(this);
	
	        ImageOnlyButton productsButton = (ImageOnlyButton)findViewById(R.id.products_button);
	        productsButton.setOnClickListener(this);
		}

	    /**
	     * Only the keys read here are filled in. The prepared* values come later, from getOptions.
	     */
	    private void HarvestBundleData(Bundle inputBundle) //read the values passed from the previous screen
		{
	    	selectedUsername = inputBundle.getString("selectedUsername");
			selectedPassword = inputBundle.getString("selectedPassword");
			selectedReinYear = inputBundle.getString("reinyear");
			
			selectedCountyCode = GroomCountyCode(inputBundle.getString("countycode"));
			selectedCountyName = inputBundle.getString("countyname");
			selectedCropCode = GroomCropCode(inputBundle.getString("cropcode"));
			
	        selectedCropName = inputBundle.getString("cropname");
	        
	        selectedStateCode = GroomStateCode(inputBundle.getString("statecode"));
	        selectedStateName = inputBundle.getString("statename");
	        
		}	    	
		
		/**
		 * "41" becomes "0041" and "123" becomes "0123". Other lengths, including one digit, come
		 * back unchanged. A null input throws.
		 */
		public String GroomCropCode(String inputValue) //left-pad crop codes to four digits
		{
			if(inputValue.length() == 3)
			{
				inputValue = "0" + inputValue;
			}
								
						
			if(inputValue.length() == 2)
			{
				inputValue = "00" + inputValue;
			}						
						
			return inputValue;
		}
		
		
		/**
		 * "5" becomes "05". Any other length comes back unchanged.
		 */
		public String GroomStateCode(String inputValue) //left-pad state codes to two digits
		{
			if(inputValue.length() == 1)
			{
				inputValue = "0" + inputValue;
			}
						
			return inputValue;
		}
		
		/**
		 * "42" becomes "042". "7" gets a zero from the length-2 check and then becomes "007" too.
		 * Other lengths come back unchanged.
		 */
		public String GroomCountyCode(String inputValue) //left-pad county codes to three digits
		{
			if(inputValue.length() == 2)
			{
				inputValue = "0" + inputValue;
			}
						
			if(inputValue.length() == 1)
			{
				inputValue = "00" + inputValue;
			}
			
			return inputValue;
		}
		
		/**
		 * "3" becomes "03". Any other length comes back unchanged.
		 */
		public String GroomPlanCode(String inputValue) //left-pad plan codes to two digits
		{
			if(inputValue.length() == 1)
			{
				inputValue = "0" + inputValue;
			}
						
			return inputValue;
		}
		
		


	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.armtech_button:
			{
				Intent i = new Intent(this, ArmtechAdvantage.class);
				startActivity(i);
				break;
			}
			case R.id.products_button:
			{
				Intent i = new Intent(this, Products.class);
				startActivity(i);
				break;
			}
			case R.id.gears_button:
			{
				Intent i = new Intent(this, Settings.class);
				startActivity(i);
				break;
			}
			case R.id.policybook_button:
			{
				Intent i = new Intent(this, PolicyView.class);
				startActivity(i);
				break;
			}
			case R.id.btn_plans:
			{
				showDialog(0);
				break;
			}
			case R.id.btn_quoteOptions:
        	{
				//opens up the options popup
				removeDialog(0); //built anew, with the options of the type chosen last
				showDialog(0);
				break;
        	}
			// Next only proceeds once both a practice code and a type code are set. Those codes
			// are set only by picking a real entry in each spinner.
			case R.id.btn_nextCQ3:
        	{
	        	//do a big check before moving on
	        	if(selectedPracticeCode == null)
	        	{
	        		Toast.makeText(this, "You must select a practice", Toast.LENGTH_LONG).show();
	        	}
	        	else
	        	{
	        		if(selectedTypeCode == null)
	        		{
	        			Toast.makeText(this, "You must select a type", Toast.LENGTH_LONG).show();
	        		}
	        		else
	        		{
	    			//pass everything on to the next quote screen
	    	        Intent i = new Intent(this, ComboQuote3.class);
	    	        i.putExtra("selectedUsername", selectedUsername);
	        		Log.i("selectedUsername", selectedUsername);
	    	        i.putExtra("reinyear", selectedReinYear);
	        		Log.i("reinyear", selectedReinYear);
	    	        i.putExtra("cropname", selectedCropName);
	        		Log.i("cropname", selectedCropName);
	    	        i.putExtra("cropcode", selectedCropCode);
	        		Log.i("cropcode", selectedCropCode);
	    	        i.putExtra("statecode", selectedStateCode);
	        		Log.i("statecode", selectedStateCode);
	    	        i.putExtra("statename", selectedStateName);
	        		Log.i("statename", selectedStateName);
	    	        i.putExtra("countycode", selectedCountyCode);
	        		Log.i("countycode", selectedCountyCode);
	    	        i.putExtra("countyname", selectedCountyName);
	        		Log.i("countyname", selectedCountyName);
	    	        i.putExtra("plancode", selectedPlanCodes); 
	        		Log.i("plancode", selectedPlanCodes);
	    	        i.putExtra("practicecode", selectedPracticeCode);
	        		Log.i("practicecode", selectedPracticeCode);
	    	        i.putExtra("practicename", selectedPracticeName);
	        		Log.i("practicename", selectedPracticeName);
	    	        i.putExtra("typecode", selectedTypeCode);
	        		Log.i("typecode", selectedTypeCode);
	    	        i.putExtra("typename", selectedTypeName);
	        		Log.i("typename", selectedTypeName);
	    	        i.putExtra("selectedToken", preparedToken);
	    	        // The next screen always receives a string here, empty when no options were
	    	        // confirmed.
	    	        if(selectedOptions == null) //still pass selectedOptions along, blank if none were chosen
	    	        {
	    	        	selectedOptions = "";
	    	        }
	    	        i.putExtra("selectedOptions", selectedOptions);
	        		Log.i("selectedOptions", selectedOptions);
	    	        i.putExtra("preparedEmailAddress", preparedEmail);
	        		Log.i("preparedEmailAddress", preparedEmail);
	    	        i.putExtra("preparedComboPrice", preparedComboPrice);
	        		Log.i("preparedComboPrice", preparedComboPrice);
	    	        i.putExtra("preparedTYield", preparedTYield);
	        		Log.i("preparedTYield", preparedTYield);
	    	        i.putExtra("preparedRateYield", preparedRateYield);
	    	        i.putExtra("preparedTrendAdjustedYield", preparedTrendAdjustedYield);
	        		Log.i("preparedTrendAdjustedYield", preparedTrendAdjustedYield);
	    	        i.putExtra("preparedVolatility", preparedVolatility);
	        		Log.i("preparedVolatility", preparedVolatility);
	    	        startActivity(i);
	        		}
	        	}
	        	
	        	break;
        	}
		}		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{		
		switch(parent.getId())
		{
			case R.id.practiceSpinner:
			{
				// Position 0 is the prompt line or the "No Practices Available" line, so picking
				// it leaves selectedPracticeCode as it was.
				if(position != 0) //position 0 is the prompt item
				{
					selectedPracticeName = parent.getItemAtPosition(position).toString().trim(); //get the name from the populated spinner
	                Log.i("LOOKING FOR PRACTICE:", selectedPracticeName);
	                
	                for(int x = 0; x < availablePractices.size(); ++x) //loop through available practices
	                {
	                	Log.i("AVAILABLE PRACTICE: ", availablePractices.get(x).getName());		
	                		
	                	// Names are matched case-insensitively after trimming. If several
	                	// practices share a name, the last match sets the code.
	                	if(availablePractices.get(x).getName().equalsIgnoreCase(selectedPracticeName))//this matches
	                	{
	                		Log.i("MATCHED! Set the selectedPracticeCode", availablePractices.get(x).getCode());
	                		selectedPracticeCode = availablePractices.get(x).getCode(); //now to populate the type list with this
	                	}
	                }
					// The type list depends on the chosen practice, so it is reloaded on every
					// practice pick.
					selectedTypeCode = null;
					selectedTypeName = null;
					availableOptions = new ArrayList<Option>();
					populateOptions();
					printSelectedOptions();
					PopulateTypeSpinner();
				}
				
				break;
			}
			case R.id.typeSpinner:
			{
				if(position != 0) //position 0 is the prompt item
				{
					selectedTypeName = parent.getItemAtPosition(position).toString().trim(); //get the name from the populated spinner
	                Log.i("LOOKING FOR TYPE:", selectedTypeName);
	                
	                for(int x = 0; x < availableTypes.size(); ++x) //loop through available types
	                {
	                	Log.i("AVAILABLE TYPE: ", availableTypes.get(x).getName());		
	                		
	                	if(availableTypes.get(x).getName().equalsIgnoreCase(selectedTypeName))//this matches
	                	{
	                		Log.i("MATCHED! Set the selectedTypeCode", availableTypes.get(x).getCode());
	                		selectedTypeCode = availableTypes.get(x).getCode();
	                	}
	                }
					
	                // Uses both the practice code and the type code, so it runs only after a real
	                // type pick.
	                getOptions(); //load the options for this practice and type
				}
				
				break;
			}					
			case R.id.armtech_button:
			{
				Intent intent = new Intent(this, ArmtechAdvantage.class);
				startActivity(intent);
				break;
			}
			case R.id.policybook_button:
			{
				Intent intent = new Intent(this, PolicyView.class);
				startActivity(intent);
				break;
			}
			case R.id.products_button:
			{
				Intent intent = new Intent(this, Products.class);
				startActivity(intent);
				break;
			}
			default:
				break;
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) 
	{
	}
	
	private void getOptions() //get option info, fill up the list and object
	{
    	// Every getter below is read right after construction, and the results feed the extras
    	// sent by Next.
    	QuoteInfoTask qit = new QuoteInfoTask(this, selectedUsername, selectedPassword, selectedReinYear, selectedStateCode, selectedCountyCode, selectedCropCode, selectedTypeCode, selectedPracticeCode, selectedPlanCodes);
    	
        preparedTYield = qit.gettYield();
        preparedRateYield = qit.getRateYield();
        preparedTrendAdjustedYield = qit.getTrendAdjustedYield();
        preparedComboPrice = qit.getComboPrice();
        preparedVolatility = qit.getVolatility();
        preparedEmail = qit.getEmailAddress();
        
        //just in case
        if(preparedEmail == null)
        {
        	preparedEmail = "";
        }
        
        preparedToken = qit.getAuthToken();
        
        //populate options below
        availableOptions = qit.getOptionList();
        populateOptions(); //and fill in the list
	}
	
    private void PopulatePracticeSpinner()
  	{
        //then try to populate the Practice spinner from API data
        PracticeTask pt = new PracticeTask(ComboQuote2.this, selectedCountyCode, selectedStateCode, selectedReinYear, selectedCropCode, tmpPlanCode);
        
        // availablePractices is replaced, not merged, so onItemSelected only matches names from
        // the latest fetch.
        availablePractices = pt.getPracticeList(); //populate with practice list
        
        GetAvailablePractices(); //and take that practice list into the spinner 
        
        practiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item ); // The drop down view
		practiceSpinner.setAdapter(practiceAdapter); // Apply the adapter to the spinner
		practiceSpinner.setOnItemSelectedListener(this);
  	}
  	
	private void PopulateTypeSpinner()
	{
	    // Needs selectedPracticeCode, which onItemSelected sets before calling this.
	    TypeTask tt = new TypeTask(ComboQuote2.this, selectedCountyCode, selectedStateCode, selectedReinYear, selectedCropCode, tmpPlanCode, selectedPracticeCode);
	    
	    availableTypes = tt.getTypeList(); //populate with type list
	    
	    GetAvailableTypes(); //and take that type list into the spinner 
	    
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item ); // The drop down view
		typeSpinner.setAdapter(typeAdapter); // Apply the adapter to the spinner
		typeSpinner.setOnItemSelectedListener(this);
	}
	
  	//populate the practice spinner from the availablePractices List
  	private void GetAvailablePractices()
  	{
        //first remove (or default to a non choice)
        practiceAdapter.clear();
        
        Practice p = new Practice();
        String selectPracticeMessage = "Select a practice...";
        
        // With no practices, the only entry sits at position 0, which onItemSelected ignores. That
        // keeps Next blocked.
        if(availablePractices.size() == 0)
        {
        	practiceAdapter.add("No Practices Available");
        }
        else
        {
	        // The prompt at position 0 shifts each practice to its list index plus one.
	        practiceAdapter.add(selectPracticeMessage); //first line
	        
	        for(int i = 0; i < availablePractices.size(); i++) //loop through available practices
			{
	        	p = availablePractices.get(i);
	        	String tmpPracticeName = p.getName(); 
	        	practiceAdapter.add(tmpPracticeName);
			}
        }
  	}
  	
   	//populate the type spinner from the availableTypes List
  	private void GetAvailableTypes()
  	{
        //first remove (or default to a non choice)
        typeAdapter.clear();
        
        Type t = new Type();
        String selectTypeMessage = "Select a type...";
        
        // With no types, the only entry sits at position 0, which onItemSelected ignores.
        // selectedTypeCode stays unset and getOptions is not called.
        if(availableTypes.size() == 0)
        {
        	typeAdapter.add("No Types Available");
        }
        else
        {
	        // The prompt at position 0 shifts each type to its list index plus one.
	        typeAdapter.add(selectTypeMessage); //first line
	        
	        for(int i = 0; i < availableTypes.size(); i++) //loop through available types
			{
	        	t = availableTypes.get(i);
	        	String tmpType = t.getName(); 
	        	typeAdapter.add(tmpType);
			}
        }
  	}
}
