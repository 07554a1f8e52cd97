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

/**
 * Third quick-quote step. It reads the crop, location, plan, practice and type choices from the
 * incoming intent. The user then picks coverage levels, unit structures, options and a high-risk
 * map area. Everything goes to QuickQuote4 under the same extra keys, plus the new selections.
 */
public class QuickQuote3  extends Activity  implements View.OnClickListener, AdapterView.OnItemSelectedListener {


	
	
	//Demonstration Variables
	//************************************************************************************************************
	String selectedUsername, selectedPassword, selectedToken; // Storage for login
	String selectedReinYear; //Retrieve from REIN
	String selectedCropCode, selectedCropName; // Retrieve from REIN or Settings (if returning) or CropList (if new)
	String selectedStateCode, selectedStateName; // Retrieve from REIN or Settings (if returning) or CropList (if new)
	String selectedCountyCode, selectedCountyName; // Retrieve from REIN or Settings (if returning) or CropList (if new)
	String selectedUnit; // Retrieve from EU or BU
	String selectedUnitDisplayText;
	String selectedCoverageDisplayText;
	String selectedOptionsDisplayText;
	String selectedPlanCodes, selectedPlans; // PlanCodes are retrieved from CropList plans... they must be in a single comma delimited string sent as a parameter to the QuoteInfoTask
	String selectedPracticeCode, selectedPracticeName; // Retrieve from CropList
	String selectedTypeCode, selectedTypeName; // Retrieve from CropList
	String selectedCoverage; // Retrieve from coverage screen.
	String selectedOptions; //User Options in the form of a comma delimited string	
	String selectedHighRiskMapArea; // Retrieve Selected Map Area
	
	// QuoteDataItems to be carried to the next intent	
	String preparedEmail, preparedComboPrice, preparedTYield, preparedVolatility, preparedYield, preparedRateYield,preparedExpectedYield, preparedTrendAdjustedYield;
	
	// ************************************************************************************************************
	// ************************************************************************************************************
	
	
	
	
	//Android growth variables
	//************************************************************************************************************
	Button btn_options, btn_next, btn_coverageLevels, btn_unitStructures; //Buttons
	TextView selectedUnitStructuresText, selectedCoverageLevelsText, selectedOptionsText, selectedPlansText, selectedTypeText, selectedPracticeText;  // TextViews to hold chosen choices.
	Spinner mapSpinner;
	ArrayAdapter<CharSequence>mapAdapter ;
	TextView mapSpinnerHeader;
	ArrayList<Option> availableOptions = new ArrayList<Option>();
	ArrayList<MapOption> availableMapOptions = new ArrayList<MapOption>();
	// ************************************************************************************************************


	
	// Global Declarations
	
	// Coverage Levels Multichoice Dialog fields
	protected CharSequence[] _coverageLevels = {"50%","55%","60%", "65%","70%","75%","80%", "85%","90%","95%","100%"};
	
	// Unit Multichoice Dialog Fields
	protected CharSequence[] _unitStructures = {"BU", "EU", "OU"};
	
	// Options Multichoice Dialog Fields
	// There is no data set, so we've initialized the array length to zero.
	// When we call the API to get this info later, the array will be expanded as needed.
	protected CharSequence[] _options = {};

	// Coverage Level selected items
	protected boolean[] _coverageSelections = new boolean[_coverageLevels.length];
	// Unit selected Items
	protected boolean[] _unitSelections = new boolean[_unitStructures.length];
	// Options selected Items 
	protected boolean[] _optionsSelections = new boolean[_options.length];
	
	// Boolean dialog selection flags.  Dialogs use the DialogSelectionClickHandler class, so we need some way of knowing which element is changing. 
	// This is set whenever a menu option is selected and checked when processing the dialog onClick events in the DialogSelectionClickHandler.
	boolean isCoverageLevel = false;
	boolean isUnits = false;
	boolean isOptions = false;
	
	
	
	/*                                      OnCreate Functions                                   */
	/***********************************************************************************************************************************/
	/***********************************************************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickquote3);
		// The quote request in getOptions is built from these fields, so they must be harvested
		// first.
		HarvestBundleData(getIntent().getExtras());
		AssignViews();
		// getOptions fills mapAdapter, so it has to run after AssignViews has created the adapter.
		getOptions();
		
	}
	/***********************************************************************************************************************************/
	
	/***********************************************************************************************************************************/
	/*            Passing data from the previous activity to this one via a series of "put extra" statements                          */
	/***********************************************************************************************************************************/
	private void HarvestBundleData(Bundle extras) {
		//Credential Bundle
		selectedUsername = extras.getString("selectedUsername"); Log.e("selectedUsername", selectedUsername);
		selectedPassword = extras.getString("selectedPassword");
		// These keys match the ones written to the QuickQuote4 intent in onClick, so each step
		// reads what the one before it wrote. The password is the only value read here that is not
		// passed to Log.
		selectedReinYear = extras.getString("reinyear"); Log.e("selectedReinYear", selectedReinYear);
		selectedCountyCode = extras.getString("countycode");  Log.e("selectedCountyCode", selectedCountyCode);
		selectedCountyName = extras.getString("countyname");  Log.e("selectedCountyName", selectedCountyName);
		selectedCropCode = extras.getString("cropcode");  Log.e("selectedCropCode", selectedCropCode);
		selectedCropName = extras.getString("cropname");  Log.e("selectedCropName", selectedCropName);
		selectedStateCode = extras.getString("statecode"); Log.e("selectedStateCode", selectedStateCode);
		selectedStateName = extras.getString("statename"); Log.e("selectedStateName", selectedStateName);
		selectedPlanCodes = extras.getString("plancode"); Log.e("selectedPlanCodes", selectedPlanCodes);
		selectedPlans = extras.getString("planname"); Log.e("selectedPlans", selectedPlans);
		selectedPracticeCode = extras.getString("practicecode"); Log.e("selectedPracticeCode", selectedPracticeCode);
		selectedPracticeName = extras.getString("practicename"); Log.e("selectedPracticeName", selectedPracticeName);
		selectedTypeCode = extras.getString("typecode"); Log.e("selectedTypeCode", selectedTypeCode);
		selectedTypeName = extras.getString("typename"); Log.e("selectedTypeName", selectedTypeName);
	}
	/***********************************************************************************************************************************/
	
	/***********************************************************************************************************************************/
	/*//AssignViews(); This function is used to match each control with it's corresponding visual element.                               */
	/***********************************************************************************************************************************/
	private void AssignViews() {
		mapSpinner = (Spinner)findViewById(R.id.highRiskMapAreaSpinner);
		// The adapter starts empty. getOptions adds "None" at position 0 and then one entry per
		// map option.
		mapAdapter = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item);
		mapAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mapSpinner.setAdapter(mapAdapter);
		// This activity is the listener, and onItemSelected tells the sources apart by view id.
		mapSpinner.setOnItemSelectedListener(this);
		
		mapSpinnerHeader = (TextView) findViewById(R.id.hdr_MapArea);
		btn_coverageLevels = (Button) findViewById(R.id.btn_coverageLevels);

		//Set up the bottom button bar.
		btn_unitStructures = (Button) findViewById(R.id.btn_unitStructures);
		btn_next = (Button) findViewById(R.id.btn_nextQQ4);      
		btn_unitStructures.setOnClickListener(this);
		btn_coverageLevels.setOnClickListener(this);
        btn_options = (Button) findViewById(R.id.btn_quoteOptions);
        btn_options.setOnClickListener(this);
        btn_next.setOnClickListener(this);//Click listener.
		
     // All of the return to form text views.
     		selectedCoverageLevelsText = (TextView) findViewById(R.id.selectedCoverageLevelsText);
     		selectedUnitStructuresText = (TextView) findViewById(R.id.selectedUnitStructuresText);
     		selectedOptionsText = (TextView) findViewById(R.id.selectedOptionsText);
     		
     		ImageOnlyButton armtechButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
	        armtechButton.setOnClickListener(this);
	        
	        ImageOnlyButton policyBookButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
	        policyBookButton.setOnClickListener(this);
	        
	        ImageOnlyButton gearsButton = (ImageOnlyButton) findViewById(R.id.gears_button);
	        gearsButton.setOnClickListener(this);
	        
	        ImageOnlyButton productsButton = (ImageOnlyButton) findViewById(R.id.products_button);
	        productsButton.setOnClickListener(this);
	        
	        
	}
	/***********************************************************************************************************************************/
	/***********************************************************************************************************************************/
	
	
	// Builds one of the 3 dialogs needed for the different list views.
    @Override
	protected Dialog onCreateDialog( int id ) {

    	// The id passed in is ignored. The dialog is chosen by the flags, checking coverage first,
    	// so onClick sets the matching flag before calling showDialog.
    	Dialog dialog;
    	if(isCoverageLevel){
    		// setMultiChoiceItems keeps the passed boolean array in step with the checkboxes, so
    		// the print methods read _coverageSelections and the other arrays directly.
    		dialog = new AlertDialog.Builder(this)
    		.setTitle("Coverage Levels")
    		// setMultiChoiceItems(items, checkeditems, Click handler call)
    		.setMultiChoiceItems(_coverageLevels, _coverageSelections,new DialogSelectionClickHandler() )
    		.setPositiveButton( "OK", new DialogButtonClickHandler() )
    		.create();
    		
    		
    	}
    	//Check for Unit Dialog
    	else if(isUnits){
    		dialog = new AlertDialog.Builder(this)
    		.setTitle("Units")
    		// setMultiChoiceItems(items, checkeditems, Click handler call)
    		.setMultiChoiceItems(_unitStructures, _unitSelections,new DialogSelectionClickHandler() )
    		.setPositiveButton( "OK", new DialogButtonClickHandler() )
    		.create();        }
    	//Check for Options Dialog
    	else if(isOptions){
    		// The dialog is bound to whichever _options and _optionsSelections arrays exist when
    		// it is built. populateOptions replaces both arrays.
    		dialog = new AlertDialog.Builder(this)
    		.setTitle("Options")
    		// setMultiChoiceItems(items, checkeditems, Click handler call)
    		.setMultiChoiceItems(_options, _optionsSelections,new DialogSelectionClickHandler() )
    		.setPositiveButton( "OK", new DialogButtonClickHandler() )
    		.create();
    	} else {
    		dialog = new AlertDialog.Builder(this)
    		.setTitle("Error")
    		// setMultiChoiceItems(items, checkeditems, Click handler call)
    		.setMultiChoiceItems(_coverageLevels, _coverageSelections,new DialogSelectionClickHandler() )
    		.setPositiveButton( "OK", new DialogButtonClickHandler() )
    		.create();
    		
    	}
    	return dialog;

    }
    
    // Click handler for our multi choice dialogs. We are checking the boolean variable we've set to determine which multi-select variable needs to be traversed.  
    public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener
	{
    	/**
    	 * PF/PT state lives in the handler instance, and every dialog gets its own new handler, so
    	 * both flags start false for each dialog built.
    	 */
    	boolean ptSelected = false;
    	boolean pfSelected = false;
    	boolean addCode = true;
    	public void onClick( DialogInterface dialog, int clicked, boolean selected )
    	{
    			//Check for Coverage Levels Dialog
    			if(isCoverageLevel){
    				Log.i("dwbOUT:", _coverageLevels[clicked] +  " selected: " + selected);
    			}
    	    	//Check for Unit Dialog
    			if(isUnits){
    				Log.i("dwbOUT:", _unitStructures[clicked] +  " selected: " + selected);
    			}
    	    	//Check for Options Dialog
    			if(isOptions){
    				 String commandValue = String.valueOf(_options[clicked]);
    				    				 
    				 // _options holds option names (see populateOptions), so the PF/PT test is
    				 // made on the start of the name, not the option code.
    				 if(commandValue.startsWith("PF")){
    					 pfSelected = selected;    					 
    				 }

    				 if(commandValue.startsWith("PT")){
    					 ptSelected = selected;    					 
    				 }
    				 
    				 // Once both flags are true, the clicked entry is cleared in the backing array
    				 // and a toast is shown. ptSelected and pfSelected keep the values just set.
    				 if(ptSelected && pfSelected){
    					 _optionsSelections[clicked] = false;
    					 Alert();
    				 	 }
    					Log.i("dwbOUT:", _options[clicked] +  " selected: " + selected);
    			}
    	    	
    		}
	}
    
    
    public class DialogButtonClickHandler implements DialogInterface.OnClickListener
	{
		public void onClick( DialogInterface dialog, int clicked )
		{
			// Only the OK button is handled. Any other button leaves the flags and the selection
			// strings unchanged.
			switch( clicked )
			{
				case DialogInterface.BUTTON_POSITIVE:
					//Coverage Level printing
					if(isCoverageLevel){printSelectedCoverages();;}
					
					// Unit printing
					if(isUnits){printSelectedUnits();}
					
					// Options printing
					if(isOptions){printSelectedOptions();}
					break;
			}
		}
	}
    
    // selectedCoverage string is a users' selection of coverages.  We subsequently pipe that into the weights fields of the
    // premiumRequest HTTP post.
    protected void printSelectedCoverages()  {	
		
    	// Initialize the selected coverage string, so when we read it we know we have contents	
    	selectedCoverage=""; int selCovCount = 0;
    	
    	// Change the text to indicate the selected coverage level
    	selectedCoverageDisplayText="Selected coverage(s):  ";
    	
		// _coverageSelections is sized from the fixed eleven-entry _coverageLevels, so this test
		// always passes.
		if( _coverageSelections.length>0) {			
			
			// We need to examine each element of the selectedCoverage boolean array.  
			// We match the True values to the corresponding element from the coverageLevels char array.
			for( int i = 0; i<_coverageLevels.length; i++ ) {
											
					Log.i( "dwb::PRINTSELECTIONS: ", _coverageLevels[i] + " selected: " + _coverageSelections[i] );	
					// If the selection is true
					if(_coverageSelections[i]){
						// Append the matching element to the selected coverage string for display to the user
						selectedCoverageDisplayText += _coverageLevels[i].toString()  + ","	;
						// Example: checking 65% and 75% builds "65%,75%," here, and the trim below
						// makes it "65%,75%".
						selectedCoverage += _coverageLevels[i].toString() + ",";
						selCovCount++;
					}					
			}			
		}
		// Only up to three coverages are allowed.
		if(selCovCount > 3){
			// With more than three checked, only the toast is shown. isCoverageLevel stays true,
			// the on-screen text keeps its earlier value, and selectedCoverage is cleared, so Next
			// waits for a valid choice.
			Toast.makeText(this, "You may select up to three coverage levels.", Toast.LENGTH_LONG).show();
			selectedCoverage = null;
		}else{
			//Trimming the trailing comma.
			selectedCoverageDisplayText = selectedCoverageDisplayText.substring(0, (selectedCoverageDisplayText.length() - 1));
			// With nothing checked the string is empty, and substring(0, -1) would throw. The
			// display text always holds its header, so its trim is safe. With no selection, that
			// trim drops one of the two trailing spaces instead of a comma.
			if(selectedCoverage.length() > 0){
				selectedCoverage = selectedCoverage.substring(0, (selectedCoverage.length() - 1));
			}
			
			//printing to screen
			selectedCoverageLevelsText.setText(selectedCoverageDisplayText);
			//setting dialog flag to false
			isCoverageLevel = false;

		}
	}
    
    // Printing the selected units to a string. This unit is the deciding factor in whether or not a user can proceed to the premium screen
    // The app will continue to prompt user to choose at least one of the three unit types before allowing for advancement to premium screen.
    protected void printSelectedUnits() {
    	// Initialize selected unit variable to an empty string s we know once we assign it we will have a string with 
    	// contents on subsequent reads.
		selectedUnit = "";
		// Same pattern as coverages. Example: checking BU and OU gives selectedUnit "BU,OU".
		selectedUnitDisplayText = "Selected unit(s):  ";
		
		if( _unitSelections.length>0 ) {
			for( int i = 0; i<_unitStructures.length; i++ ) {
															
					Log.i( "dwb::PRINTSELECTIONS: ", _unitStructures[i] + " selected: " + _unitSelections[i] );	
					if(_unitSelections[i]){
						selectedUnitDisplayText += _unitStructures[i].toString() + ","	;
						selectedUnit += _unitStructures[i].toString() + ",";
					}					
			}
		}
		
		// The header keeps this trim in range; with no unit checked it removes a trailing space.
		selectedUnitDisplayText = selectedUnitDisplayText.substring(0, (selectedUnitDisplayText.length() - 1));
		// Guards the empty case, where substring(0, -1) would throw.
		if(selectedUnit.length() > 0){
			selectedUnit = selectedUnit.substring(0, (selectedUnit.length() - 1));
		}
		// Print to screen
		selectedUnitStructuresText.setText(selectedUnitDisplayText);
		// set dialog flag to false.
		isUnits = false;
		

		// The option list is rebuilt after every units OK. This resets all option checks to false.
		// The options button opens its dialog only once both coverage and units are set.
		populateOptions();
		if(selectedOptions != null){ printSelectedOptions(); }
    
    }

    // printSelectedOptions iterates through the list of available Options for the selected combination of Reinsurance year, 
    // State, County, Crop, Plan, Practice, and Type.  Retrieves the code for the selection provided and puts them in a string, comma delimited
    // This list of selected items is passed into the premiumRequest HTTP call for inclusion as a weight.
    protected void printSelectedOptions() {
    	
		// selectedOptions collects option codes, while the display text collects option names.
		selectedOptions = "";
		
    	selectedOptionsDisplayText = "Selected option(s):  ";
    	boolean pfChosen = false;
    	for(int k = 0; k < _options.length; k++){
    		if(_optionsSelections[k] && availableOptions.get(k).getOptionCode().equalsIgnoreCase("PF")){
    			pfChosen = true;
    		}
    	}

		if( _optionsSelections.length>0 ) {
			for( int i = 0; i<_options.length; i++ ) {
															
					Log.i( "dwb::PRINTSELECTIONS: ", _options[i] + " selected: " + _optionsSelections[i] );	
					if(_optionsSelections[i]){					
												//only add checked items to the selected options string.
												Log.i("tmpO", String.valueOf(_options[i]));
							
							// For each checked name, every available option is scanned. testString
							// is code + " - " + name, and it is compared with the same code plus
							// the checked name, so the match comes down to a case-insensitive name
							// comparison. Every option with that name adds its code.
							for(int j = 0; j < availableOptions.size(); j++){
								
								String testString = availableOptions.get(j).getOptionCode() + " - " + availableOptions.get(j).getOptionName();
								Log.i("testString", testString);
								String code = availableOptions.get(j).getOptionCode();
								Log.i("code", code);
								boolean addCode = true;
								if(testString.equalsIgnoreCase(code + " - " + String.valueOf(_options[i]))){
									Log.e("CODE SELECTED", code);
									// With PF chosen, the PT code is not added to
									// selectedOptions, and its name is left out of the display text below.
									if(code.equalsIgnoreCase("PT") && pfChosen){
										//This is where a user is limited to his selections.
										Alert();
										
										addCode = false;
										
									}
									if(addCode){
										selectedOptions += availableOptions.get(j).getOptionCode() + ",";
									}
								}
							}					
						
						//add to the selected options display text
						if(!(pfChosen && availableOptions.get(i).getOptionCode().equalsIgnoreCase("PT"))){
							selectedOptionsDisplayText += _options[i].toString() + ","	;
						}
						
						
					}					
			}
		}
		// The header keeps this trim in range; with nothing checked it drops a trailing space.
		selectedOptionsDisplayText = selectedOptionsDisplayText.substring(0, (selectedOptionsDisplayText.length() - 1));
		
		// Guards the empty case, where substring(0, -1) would throw.
		if(selectedOptions.length() > 0){
			selectedOptions = selectedOptions.substring(0, (selectedOptions.length() - 1));
		}
		selectedOptionsText.setText(selectedOptionsDisplayText);
		// set dialog flag to false
		isOptions = false;
		
    }
    
    // Populate options takes the optionList result object and iterates through it to alert the user the options available.
    // The users' selections will be added to the options list object. 
    private void populateOptions() {
    	//_options is populated by default but has a zero length, so we replace it with the correct one from retrieving the info 
    	// for this options list, so we have the correct combination of options.
    	_options = new CharSequence[availableOptions.size()];
    	// _options is filled from availableOptions in the same order, so dialog index i names
    	// availableOptions.get(i).
    	Log.i("-----------> Length", String.valueOf(availableOptions.size())); 
    	// For as many options found in the optionlist object, retrieve the option and assign it's name to a spot in the char sequence array of options.
    	for(int i =0; i< availableOptions.size(); i++)
		{
	    	Log.e("ADDING OPTION TO OPTION LIST", "MAKING IT HAPPEN " + String.valueOf(i) + " TIMES..... ");
			Option newOption = availableOptions.get(i);
			Log.e("STUDY TIME",newOption.getOptionName() );
			_options[i] = newOption.getOptionName();
		}
    	// A new array starts all false, so options checked earlier are cleared.
    	_optionsSelections = new boolean[_options.length];
	}

    private void getOptions() {
    	// The constructor arguments follow this order: context, user name, password, reinsurance
    	// year, state, county, crop, type, practice, plan codes. The results are read through the
    	// getters right after construction.
    	QuoteInfoTask optionsCoverageQuoteActivityQuoteInfoTaskCall = new QuoteInfoTask(this, selectedUsername, selectedPassword, selectedReinYear, selectedStateCode, selectedCountyCode, selectedCropCode, selectedTypeCode, selectedPracticeCode, selectedPlanCodes);
    	preparedTYield = optionsCoverageQuoteActivityQuoteInfoTaskCall.gettYield();
		preparedComboPrice = optionsCoverageQuoteActivityQuoteInfoTaskCall.getComboPrice();
		preparedVolatility = optionsCoverageQuoteActivityQuoteInfoTaskCall.getVolatility();  
		preparedEmail = optionsCoverageQuoteActivityQuoteInfoTaskCall.getEmailAddress();    
		// A null email is stored as "", so the preparedEmailAddress extra is never null.
		if(preparedEmail==null){preparedEmail = "";};
		
		// Pull the token from the quote request
		selectedToken = optionsCoverageQuoteActivityQuoteInfoTaskCall.getAuthToken();
		
		preparedRateYield = optionsCoverageQuoteActivityQuoteInfoTaskCall.getRateYield();    
		preparedExpectedYield = optionsCoverageQuoteActivityQuoteInfoTaskCall.getExpectedYield(); 
		preparedYield = optionsCoverageQuoteActivityQuoteInfoTaskCall.getYield();    
		preparedTrendAdjustedYield = optionsCoverageQuoteActivityQuoteInfoTaskCall.getTrendAdjustedYield();   
		availableMapOptions = optionsCoverageQuoteActivityQuoteInfoTaskCall.getMapOptionList();
		availableOptions = optionsCoverageQuoteActivityQuoteInfoTaskCall.getOptionList();
		//**********MAP OPTIONS FUNCTIONALITY*******
		mapAdapter.clear();
		   // "None" goes first so that spinner position 0 always means no map area; onItemSelected
		   // turns it into "".
		   this.mapAdapter.add("None");
		   if(availableMapOptions.size()>0){
			   for(int i=0;i<availableMapOptions.size();i++) {
					MapOption newMapArea = new MapOption();
					newMapArea = availableMapOptions.get(i);
					 mapAdapter.add(newMapArea.getOptionName());
				}
		   }
			//**********MAP OPTIONS FUNCTIONALITY*******
	}
    
    
    
    // Alerting the user to an invalid option selection with custom message.
	private void Alert(){
		String message = "PF and PT cannot be combined!";		
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();			
	}
	@Override
	public void onClick(View v) {
		// Again, since there are more buttons in play, this is handy.
		switch( v.getId() )
		{
			//Bring up the coverage level dialog.
			case R.id.btn_coverageLevels:
				isCoverageLevel = true;
				isUnits = false;
				isOptions = false;
				// The ids 0, 1 and 2 only key showDialog. What the dialog contains is decided by
				// the flags.
				showDialog(0); // call the coverage selection dialog
				break;
				//Units
			case R.id.btn_unitStructures:
				// Units can only be chosen once a coverage string exists.
				if(!(selectedCoverage != null && selectedCoverage.length() > 0)){
					Toast.makeText(this, "Please select coverage.", Toast.LENGTH_LONG).show();
				}else{
					isCoverageLevel = false;
					isUnits = true;
					isOptions = false;
					showDialog(1); // call the unit selection dialog
				}

				break;
				//Options
			case R.id.btn_quoteOptions:
				//Only allow people to select options of they have coverage and units already selected.
				if((selectedCoverage != null && selectedCoverage.length() > 0) && (selectedUnit != null && selectedUnit.length() > 0)){
					// Both coverage and units must be non-empty before the options dialog opens.
					isCoverageLevel = false;
					isUnits = false;
					isOptions = true;
					removeDialog(2); // built anew, since populateOptions replaces its arrays
					showDialog(2); // call the options selection dialog
					break;
				}
				
				// Each message names the selection that is still missing.
				if((selectedCoverage != null && selectedCoverage.length() > 0)){
					Toast.makeText(this, "Please select units.", Toast.LENGTH_LONG).show();
				}
				if(!(selectedCoverage != null && selectedCoverage.length() > 0)){
					Toast.makeText(this, "Please select coverage.", Toast.LENGTH_LONG).show();
				}
				
				break;
			case R.id.btn_nextQQ4:	
				//No moving forward if there hasn't been a units selection.
				if((selectedUnit == "" || selectedUnit == null)){
					Toast.makeText(this, "Please select unit structure", Toast.LENGTH_LONG).show();
				}else{
					//If all necessary variables are not null
					if (selectedUsername != null && selectedReinYear != null && selectedStateName != null 
							&& selectedStateCode != null && selectedCountyName != null && selectedCountyCode != null && selectedCropName != null
							&& selectedCropCode != null&& selectedPlans != null&& selectedPlanCodes != null&& selectedPracticeName != null
							&& selectedPracticeCode != null && selectedTypeName != null && selectedTypeCode != null && selectedUnit != null
							&& selectedCoverage != null){
						// Back to the more elegant bundle application of extras.
					Intent intent = new Intent(this, QuickQuote4.class);
					intent.putExtra("selectedUsername",selectedUsername); Log.i("selectedUsername",selectedUsername);
					intent.putExtra("selectedPassword",selectedPassword);
					intent.putExtra("reinyear",selectedReinYear); Log.i("reinyear",selectedReinYear);
					intent.putExtra("cropname",selectedCropName); Log.i("cropname",selectedCropName);
					intent.putExtra("cropcode",selectedCropCode); Log.i("cropcode",selectedCropCode);
					intent.putExtra("statecode",selectedStateCode); Log.i("statecode",selectedStateCode);
					intent.putExtra("statename",selectedStateName); Log.i("statename",selectedStateName);
					intent.putExtra("countycode",selectedCountyCode); Log.i("countycode",selectedCountyCode);
					intent.putExtra("countyname",selectedCountyName); Log.i("countyname",selectedCountyName);
					intent.putExtra("plancode",selectedPlanCodes); Log.i("plancode",selectedPlanCodes);
					intent.putExtra("planname",selectedPlans); Log.i("planname",selectedPlans);
					intent.putExtra("practicecode",selectedPracticeCode); Log.i("practicecode",selectedPracticeCode);
					intent.putExtra("practicename",selectedPracticeName); Log.i("practicename",selectedPracticeName);
					intent.putExtra("typecode",selectedTypeCode); Log.i("typecode",selectedTypeCode);
					intent.putExtra("typename",selectedTypeName); Log.i("typename",selectedTypeName);
					// Coverages are sent as fractions. Example: "65%,75%" is sent as "0.65,0.75".
					intent.putExtra("selectedCoverages",GroomCoverageSelection()); Log.i("selectedCoverages",GroomCoverageSelection());
					intent.putExtra("selectedUnits",selectedUnit); Log.i("selectedUnits",selectedUnit);
					
					// selectedOptions stays null until the options dialog is confirmed, so it is
					// sent as "" in that case.
					if(selectedOptions == null){
						selectedOptions = "";
					}
					intent.putExtra("selectedOptions",selectedOptions); Log.i("selectedOptions",selectedOptions);
					intent.putExtra("selectedHighRiskMapArea",selectedHighRiskMapArea); Log.i("selectedHighRiskMapArea",selectedHighRiskMapArea);
					intent.putExtra("preparedEmailAddress",preparedEmail); Log.i("preparedEmailAddress",preparedEmail);
					intent.putExtra("preparedComboPrice",preparedComboPrice); Log.i("preparedComboPrice",preparedComboPrice);
					intent.putExtra("preparedTYield",preparedTYield); Log.i("preparedTYield",preparedTYield);
					intent.putExtra("preparedVolatility",preparedVolatility); Log.i("preparedVolatility",preparedVolatility);   	
					intent.putExtra("selectedToken",selectedToken);
					intent.putExtra("preparedYield",preparedYield); Log.i("preparedYield",preparedYield);
					intent.putExtra("selectedToken",selectedToken);
					intent.putExtra("preparedRateYield",preparedRateYield); Log.i("preparedRateYield",preparedRateYield);
					intent.putExtra("preparedExpectedYield",preparedExpectedYield); Log.i("preparedExpectedYield",preparedExpectedYield);
					intent.putExtra("preparedTrendAdjustedYield",preparedTrendAdjustedYield); Log.i("preparedTrendAdjustedYield",preparedTrendAdjustedYield);
					
					startActivity(intent);
					}
				}
				
				break;
			
				case R.id.policybook_button:
					Intent newIntent = new Intent(this, PolicyView.class);
					startActivity(newIntent);
					break;
					
				case R.id.gears_button:
					Intent gearsIntent = new Intent(this, Settings.class);
					startActivity(gearsIntent);
					break;
					
				case R.id.armtech_button:
					startActivity(new Intent(this, ArmtechAdvantage.class));
					break;

				case R.id.products_button:
					// Call the products activity
					Intent newProduct = new Intent(this, Products.class);
					startActivity(newProduct);
					break;
		}
	
	}

	/**
	 * Example: "65%,75%" loses the percent signs and becomes "65,75". Each comma becomes ",0.",
	 * giving "65,0.75". Adding the leading "0." gives "0.65,0.75".
	 */
	private String GroomCoverageSelection() {
		//"0.65,0.75"
		 String groomedCoverageSelectionString = "";
		 // remove the % symbol from each selected item
		 groomedCoverageSelectionString = selectedCoverage.replaceAll("%", "").replaceAll(",", ",0.");
		
		//prefix each selected item with 0., writing 100 as 1.00
		return ("0." + groomedCoverageSelectionString).replace("0.100", "1.00");   
	}
	@Override
	public void onItemSelected(AdapterView<?> spinner, View arg1, int position,
			long id) {
		// For handling navigation 
		switch(spinner.getId())
		{
		case R.id.highRiskMapAreaSpinner:
			// The value is reset on every selection, so picking "None" at position 0 clears any
			// earlier map area. Other entries are stored trimmed.
			selectedHighRiskMapArea = "";
			if(!(position == 0))
				selectedHighRiskMapArea = spinner.getItemAtPosition(position).toString().trim();
			break;
		case R.id.armtech_button:
	    	Intent intent5 = new Intent(this, ArmtechAdvantage.class);
	        startActivity(intent5);
	    	break;
	    	
		case R.id.policybook_button:
			Intent intent3 = new Intent(this, PolicyView.class);
	        startActivity(intent3);
	        break;
		case R.id.products_button:
			Intent intent6 = new Intent(this, Products.class);
	        startActivity(intent6);
	        break;
		}
	}

	/**
	 * When nothing is selected, selectedHighRiskMapArea keeps whatever value it had.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
