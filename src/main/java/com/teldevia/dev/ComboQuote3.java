/*
 * Carries a crop-insurance quote's inputs from the previous screen to ComboQuoteResults, letting
 * the user adjust the numeric ones on the way. onCreate copies the launching intent's extras into
 * fields, binds the views, then prefills the edit boxes. The next button builds a new intent from
 * two sources: the unchanged pass-through fields and the current text of each edit box. The
 * navigation image buttons and the item-selection callback each start a different screen.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class ComboQuote3 extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	// Elements from Previous Activity
	String selectedUsername;
	/**
	 * Read from the "selectedToken" extra and forwarded under the same key, but unlike the other
	 * values it is never written to the log.
	 */
	String selectedToken;
	String selectedCropCode;
	String selectedCropName;
	String selectedStateCode;
	String selectedStateName;
	String selectedCountyCode;
	String selectedCountyName;
	String selectedCoverage;
	String selectedPlanCodes;
	String selectedPracticeCode;
	String selectedPracticeName;
	String selectedTypeCode;
	String selectedTypeName;
	String selectedOptions;
	/**
	 * Not taken from the extras: HarvestBundleData fixes it at "100". The value forwarded is
	 * whatever the acres box holds when next is pressed, so this field only supplies the starting
	 * text.
	 */
	String selectedAcres;
	String selectedShare;
	String selectedYield;
	String selectedPrice;
	String selectedTAYield;
	String selectedRateYield;
	String selectedVolatility;
	String selectedReinYear;
	
	/**
	 * Arrives under the extra "preparedEmailAddress" and leaves under "selectedEmailAddress", so
	 * the key changes between screens while the value does not.
	 */
	String selectedEmail;
	
	// Options elements
	String selectedCoverageDisplayText;
	String selectedUnit;
	String selectedUnitDisplayText;
	String selectedPlans;
	
	// Our Buttons
	Button btn_next;
	Button btn_coverageLevels;
	Button btn_unitStructures;
	
	// Our TextViews
	TextView selectedCoverageLevelsText;
	TextView selectedUnitStructuresText;
	TextView selectedTypeText;
	TextView selectedPracticeText;
	TextView selectedPlansText;
	
	// Our TextBoxes	
	EditText editAcres;
	EditText editShare;
	EditText editPrice;
	EditText editYield;
	EditText editRateYield;
	EditText editTAYield;
	EditText editVolatility;
	
	// Our Spinners
	Spinner cropSpinner;
	Spinner stateSpinner;
	Spinner countySpinner;
	Spinner yearSpinner;
	ArrayAdapter<CharSequence> cropAdapter;
	ArrayAdapter<CharSequence> stateAdapter;
	ArrayAdapter<CharSequence> countyAdapter;
	ArrayAdapter<CharSequence> yearAdapter;
	
	ArrayList<Crop> availableCrops = new ArrayList<Crop>();
	
	ArrayList<SpecialProvision> spois = new ArrayList<SpecialProvision>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: HarvestBundleData fills the fields, AssignViews binds the EditTexts,
		// and PopulateFields needs both to have run first, or it would dereference unbound views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comboquote3);
		
		// getExtras returns null when the intent carries no extras, and HarvestBundleData reads
		// from it without a check, so this screen must be launched with a populated bundle.
		Bundle extras = getIntent().getExtras();   
		
		HarvestBundleData(extras);
		
		AssignViews();
		
		PopulateFields();
	}

	/**
	 * Copies the harvested strings into the seven edit boxes so the user starts from the previous
	 * screen's values and can overwrite any of them before continuing.
	 */
	private void PopulateFields() {
		this.editAcres.setText(this.selectedAcres);
		this.editShare.setText(this.selectedShare);
		this.editPrice.setText(this.selectedPrice);
		this.editYield.setText(this.selectedYield);
		this.editRateYield.setText(this.selectedRateYield);
		this.editTAYield.setText(this.selectedTAYield);
		this.editVolatility.setText(this.selectedVolatility);
	}

	/**
	 * Maps each incoming extra key onto a field, logging each value except the token. Incoming
	 * keys are mostly lowercase names such as "cropcode" and "statename", while the numeric inputs
	 * use a "prepared" prefix.
	 */
	private void HarvestBundleData(Bundle extras) {
		selectedUsername = extras.getString("selectedUsername");
		Log.e("selectedUsername", selectedUsername);
		selectedToken = extras.getString("selectedToken");
		selectedReinYear = extras.getString("reinyear");
		Log.e("selectedReinYear", selectedReinYear);
		selectedCountyCode = extras.getString("countycode");
		Log.e("selectedCountyCode", selectedCountyCode);
		selectedCountyName = extras.getString("countyname");
		Log.e("selectedCountyName", selectedCountyName);
		selectedCropCode = extras.getString("cropcode");
		Log.e("selectedCropCode", selectedCropCode);
		selectedCropName = extras.getString("cropname");
		Log.e("selectedCropName", selectedCropName);
		selectedStateCode = extras.getString("statecode");
		Log.e("selectedStateCode", selectedStateCode);
		selectedStateName = extras.getString("statename");
		Log.e("selectedStateName", selectedStateName);
		selectedPlanCodes = extras.getString("plancode");
		Log.e("selectedPlanCodes", selectedPlanCodes);
		selectedPracticeCode = extras.getString("practicecode");
		Log.e("selectedPracticeCode", selectedPracticeCode);
		selectedPracticeName = extras.getString("practicename");
		Log.e("selectedPracticeName", selectedPracticeName);
		selectedTypeCode = extras.getString("typecode");
		Log.e("selectedTypeCode", selectedTypeCode);
		selectedTypeName = extras.getString("typename");
		Log.e("selectedTypeName", selectedTypeName);
		selectedOptions = extras.getString("selectedOptions");
		Log.e("selectedOptions", selectedOptions);
		// Acres and share get fixed defaults rather than values from the bundle: 100 acres at a
		// share of "1.00".
		selectedAcres = "100";
		Log.e("selectedAcres", selectedAcres);
		selectedShare = "1.00";
		Log.e("selectedShare", selectedShare);
		// Price and the yield and volatility values come in under "prepared..." keys and go out
		// under "selected..." keys. For example, "preparedComboPrice" becomes editPrice's text,
		// which onClick then sends as "selectedComboPrice".
		selectedPrice = extras.getString("preparedComboPrice");
		Log.e("selectedPrice", selectedPrice);
		selectedYield = extras.getString("preparedTYield");
		Log.e("selectedYield", selectedYield);
		selectedTAYield = extras.getString("preparedTrendAdjustedYield");
		Log.e("selectedTAYield", selectedTAYield);
		selectedRateYield = extras.getString("preparedRateYield");
		Log.e("selectedRateYield", selectedRateYield);
		selectedVolatility = extras.getString("preparedVolatility");
		Log.e("selectedVolatility", selectedVolatility);
		selectedEmail = extras.getString("preparedEmailAddress");
		Log.e("selectedEmail", selectedEmail);
	}

	/**
	 * Binds the views this screen reads from and routes the next button and all four navigation
	 * buttons to this activity's onClick. It must run before PopulateFields and before any click
	 * can arrive.
	 */
	private void AssignViews() {
		// Assign our Buttons
		btn_next = (Button) this.findViewById(R.id.btn_nextComboQuoteResults);
		
		// Set them to be clickable
		btn_next.setOnClickListener(this);
		
		// TextBoxes
		this.editAcres = (EditText) this.findViewById(R.id.cq_Acres);
		this.editShare = (EditText) this.findViewById(R.id.cq_Share);
		this.editPrice = (EditText) this.findViewById(R.id.cq_Price);
		this.editYield = (EditText) this.findViewById(R.id.cq_Yield);
		this.editRateYield = (EditText) this.findViewById(R.id.cq_RateYield);
		this.editTAYield = (EditText) this.findViewById(R.id.cq_TAYield);		
		this.editVolatility = (EditText) this.findViewById(R.id.cq_Volatility);
		
		// NavBar ImageButtons			
		((ImageOnlyButton) this.findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) this.findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) this.findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) this.findViewById(R.id.products_button)).setOnClickListener(this);
		
	}
	
	/**
	 * 
	 * OnClick events for the Buttons, TextViews, and whatever else
	 * we may need.
	 * 
	 */
	
	public void onClick(View v) {
		// Shared by all three switches below. Each case creates its own intent and starts it
		// immediately, so no value carries over between cases.
		Intent intent = null;
		
		// First, let's handle the Buttons
		switch (v.getId()) {
			// The next button forwards every pass-through field under the key it arrived with,
			// except the renamed email key, plus the edited numeric values under "selected..."
			// keys.
			case R.id.btn_nextComboQuoteResults:
	
				intent = new Intent(this, ComboQuoteResults.class);
				intent.putExtra("selectedUsername", selectedUsername);
				Log.i("selectedUsername", selectedUsername);
				intent.putExtra("reinyear", selectedReinYear);
				Log.i("reinyear", selectedReinYear);
				intent.putExtra("cropname", selectedCropName);
				Log.i("cropname", selectedCropName);
				intent.putExtra("cropcode", selectedCropCode);			
				Log.i("cropcode", selectedCropCode);
				intent.putExtra("statecode", selectedStateCode);			
				Log.i("statecode", selectedStateCode);
				intent.putExtra("statename", selectedStateName);
				Log.i("statename", selectedStateName);
				intent.putExtra("countycode", selectedCountyCode);			
				Log.i("countycode", selectedCountyCode);
				intent.putExtra("countyname", selectedCountyName);
				Log.i("countyname", selectedCountyName);
				intent.putExtra("plancode", selectedPlanCodes);
				Log.i("plancode", selectedPlanCodes);
				intent.putExtra("practicecode", selectedPracticeCode);
				Log.i("practicecode", selectedPracticeCode);
				intent.putExtra("practicename", selectedPracticeName);
				Log.i("practicename", selectedPracticeName);
				intent.putExtra("typecode", selectedTypeCode);
				Log.i("typecode", selectedTypeCode);
				intent.putExtra("typename", selectedTypeName);
				Log.i("typename", selectedTypeName);
				
				intent.putExtra("selectedOptions", selectedOptions);
				Log.i("selectedOptions", selectedOptions);
				
				intent.putExtra("selectedEmailAddress", selectedEmail);
				Log.i("selectedEmailAddress", selectedEmail);
				
				// Reads the box's live text at click time, so an edited price such as "4.50"
				// replaces the harvested value. An empty box forwards an empty string.
				intent.putExtra("selectedComboPrice", this.editPrice.getEditableText().toString());
				Log.i("selectedComboPrice", this.editPrice.getEditableText().toString());
				
				intent.putExtra("selectedTYield", this.editYield.getEditableText().toString());
				Log.i("selectedTYield", this.editYield.getEditableText().toString());
				intent.putExtra("selectedRateYield", this.editRateYield.getEditableText().toString());
				Log.i("selectedRateYield", this.editRateYield.getEditableText().toString());
				intent.putExtra("selectedTAYield", this.editTAYield.getEditableText().toString());
				Log.i("selectedTAYield", this.editTAYield.getEditableText().toString());				
				
				intent.putExtra("selectedVolatility", this.editVolatility.getEditableText().toString());
				Log.i("selectedVolatility", this.editVolatility.getEditableText().toString());
				
				intent.putExtra("selectedAcres", this.editAcres.getEditableText().toString());
				Log.i("selectedAcres", this.editAcres.getEditableText().toString());
				intent.putExtra("selectedShare", this.editShare.getEditableText().toString());
				Log.i("selectedShare", this.editShare.getEditableText().toString());	
						
				// The token is forwarded last and is the only extra here without a matching log
				// line.
				intent.putExtra("selectedToken", selectedToken);
				this.startActivity(intent);			
			break;
		}
		
        // A view has a single id, so at most one case across the three switches matches for any
        // click. The next button matches only the first switch, and an id that matches none starts
        // nothing.
        switch(v.getId()) {        
        	case R.id.armtech_button:
        		intent = new Intent(this, ArmtechAdvantage.class);
				this.startActivity(intent);
            	break;
        	case R.id.products_button:
        		intent = new Intent(this, Products.class);
				this.startActivity(intent);
            	break;
		}
        
        switch(v.getId()) {        
	    	case R.id.policybook_button:
	    		// Set PolicyView as what's going to be loaded
	    		intent = new Intent(this, PolicyView.class);        	
	    		// Run PolicyView
	    		this.startActivity(intent);
	    		break;
	    	case R.id.gears_button:
	    		// Set Settings as what's going to be loaded
	    		intent = new Intent(this, Settings.class);        	
	    		// Run Settings
	    		this.startActivity(intent);
	    		break;
	    	
        }
	}
	
    /**
     * 
     * Selection events; navigation ids open their screens.
     */
		
    @Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position, long id){
        // Compares the id of the AdapterView reporting the selection against three navigation ids
        // and starts the matching screen. Position and row id are ignored, and any other id does
        // nothing.
        Intent intent = null;

          switch(spinner.getId()) {        

      		case R.id.armtech_button:
	        	// Set ArmtechAdvantage as what's going to be loaded
	        	intent = new Intent(this, ArmtechAdvantage.class);
	        	
				// Run ArmtechAdvantage
	    		this.startActivity(intent);
            	break;
	    	case R.id.products_button:
	    		// Set Product selection as what's going to be loaded
	    		intent = new Intent(this, Products.class);
	    		// Run Products selection
	    		this.startActivity(intent);
	    		break;        	
	    	case R.id.policybook_button:
	    		// Set PolicyView as what's going to be loaded
	    		intent = new Intent(this, PolicyView.class);        	
	    		// Run PolicyView
	    		this.startActivity(intent);
	    		break;
	    	  
		}
          
	}
    
    /**
     * Required by AdapterView.OnItemSelectedListener. Clearing a selection here has no effect.
     */
    public void onNothingSelected(AdapterView<?> spinner) {
        // Another interface callback
	}	
}
