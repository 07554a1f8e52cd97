/*
 * Narrows a choice of insurance product through a chain of spinners: state, county, crop, plan,
 * practice and type, with the year picked on its own. Picking a state asks CountyUtils for that
 * state's counties and rebuilds the county spinner on the UI thread. Picking a county, or a real
 * entry in crop, plan or practice, first clears the levels below through CascadeResetDropLists and
 * then loads the next level from a task object. The available* lists hold the objects behind each
 * spinner's names, and the GetSelected*Code helpers map a shown name back to its code through
 * them, so a level must be loaded before its code is looked up. When a practice has no types, or a
 * type is picked, the chosen codes and display names go to ProductDetails as extras.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One instance listens for the four navigation buttons and for item selection on every spinner
 * except the year spinner, so changing the year alone reloads nothing; the year is only read when
 * another level loads.
 */
public class InsuranceProducts extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Order of the selection hierarchy, top to bottom; year feeds the county, crop, practice and
	 * type lookups.
	 */
	Spinner stateSpinner;
	Spinner countySpinner;
	Spinner yearSpinner;
	Spinner cropSpinner;
	Spinner planSpinner;
	Spinner practiceSpinner;
	Spinner typeSpinner;
	
	TextView tvPracticeSpinnerHeader;
	TextView tvTypeSpinnerHeader;
	
	/**
	 * countyAdapter stays null until the first county list arrives in updateCountyList; the crop,
	 * plan, practice and type adapters start empty.
	 */
	ArrayAdapter<CharSequence> stateAdapter;
	ArrayAdapter<CharSequence> countyAdapter;
	ArrayAdapterCompat<String> yearAdapter;
	ArrayAdapter<CharSequence> cropAdapter;
	ArrayAdapter<CharSequence> planAdapter;
	ArrayAdapter<CharSequence> practiceAdapter;
	ArrayAdapter<CharSequence> typeAdapter;
	
	/**
	 * Each list holds the objects whose names fill the matching adapter from position 1 on,
	 * because position 0 holds a prompt or a "No ... Available" entry.
	 */
	ArrayList<Crop> availableCrops = new ArrayList<Crop>();
	ArrayList<Plan> availablePlans = new ArrayList<Plan>();
	ArrayList<Practice> availablePractices = new ArrayList<Practice>();
	ArrayList<Type> availableTypes = new ArrayList<Type>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newinsuranceproducts);
		
		tvPracticeSpinnerHeader = (TextView)findViewById(R.id.practiceSpinnerTextHeader);
		tvTypeSpinnerHeader = (TextView)findViewById(R.id.typeSpinnerTextHeader);
		
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
		countySpinner = (Spinner) findViewById(R.id.countySpinner);
		yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
		cropSpinner = (Spinner) findViewById(R.id.cropSpinner);
		planSpinner = (Spinner) findViewById(R.id.planSpinner);
		practiceSpinner = (Spinner) findViewById(R.id.practiceSpinner);
		typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
		
		// States come from a resource array; this is the only level whose contents never change.
		stateAdapter = ArrayAdapter.createFromResource(this, R.array.states_array, android.R.layout.simple_spinner_item);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setOnItemSelectedListener(this);
		
		cropAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		cropAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cropSpinner.setAdapter(cropAdapter);
		cropSpinner.setOnItemSelectedListener(this);
		
		planAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		planAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		planSpinner.setAdapter(planAdapter);
		planSpinner.setOnItemSelectedListener(this);
		
		practiceAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		practiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		practiceSpinner.setAdapter(practiceAdapter);
		practiceSpinner.setOnItemSelectedListener(this);
		
		typeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(this);
				
		// The listener is set here, but the county adapter is only attached once a county list
		// comes back.
		countySpinner.setOnItemSelectedListener(this);
		
		// The year list comes from UserUtils and is fixed for the life of the screen.
		yearAdapter = new ArrayAdapterCompat<String>(this, android.R.layout.simple_spinner_item, UserUtils.GetSupportedReinYearList());
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
		
	}
	
	/**
	 * Levels are 4 crop, 5 plan, 6 practice and 7 type; values below 4 return at once and values
	 * from 8 up clear nothing. Each case falls through to the levels below, and the loop then
	 * repeats from the next level, so with 5 the first pass clears plan, practice and type, and
	 * later passes clear practice and type again, which leaves the same empty state.
	 */
	public void CascadeResetDropLists(int beginCascadeId)
	{
		// Should NEVER cascade clear the current spinner - only spinners below it in the overall hierarchy
		if (beginCascadeId < 4)
			return;
		
		int id = beginCascadeId;
		
		// Levels: 4 = crop, 5 = plan, 6 = practice, 7 = type; each level falls through to reset the ones below it.
		int endCascadeId = 8;
		
		while (id < endCascadeId)
		{
			switch (id)
			{
			case 4:
				// Selection goes back to 0 before the adapter empties, so the spinner never points
				// past the end of its new list.
				cropSpinner.setSelection(0);
				availableCrops.clear();
				cropAdapter.clear();
				cropSpinner.refreshDrawableState();
			
			case 5:
				planSpinner.setSelection(0);
				availablePlans.clear();
				planAdapter.clear();
				planSpinner.refreshDrawableState();
			
			case 6:
				practiceSpinner.setSelection(0);
				availablePractices.clear();
				practiceAdapter.clear();
				practiceSpinner.refreshDrawableState();
			
			case 7:
				typeSpinner.setSelection(0);
				availableTypes.clear();
				typeAdapter.clear();
				typeSpinner.refreshDrawableState();
				break;
			
			default:
				break;
			}
			
			id++;
		}
	}

	@Override
	public void onClick(View v) {
		
		// Each of the four buttons opens its own activity; clicks from any other view do nothing.
		int clickedId = v.getId();
		
		switch (clickedId)
		{
		case R.id.armtech_button:
			Intent armtechIntent = new Intent(this, ArmtechAdvantage.class);
			startActivity(armtechIntent);
			break;
		
		case R.id.policybook_button:
			Intent policyBookIntent = new Intent(this, PolicyView.class);
			startActivity(policyBookIntent);
			break;
			
		case R.id.gears_button:
			Intent settingsIntent = new Intent(this, Settings.class);
			startActivity(settingsIntent);
			break;
			
		case R.id.products_button:
			Intent productsIntent = new Intent(this, Products.class);
			startActivity(productsIntent);
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
		// Dispatches on which spinner changed; the type spinner does not cascade because nothing
		// sits below it.
		switch (parent.getId())
		{
		case R.id.stateSpinner:
			// Reload the county list for the newly selected state
			PopulateCountySpinner(parent.getItemAtPosition(pos).toString());
			break;
			
		case R.id.countySpinner:
			// Populate crops spinner
			Log.i("COUNTY SPINNER SELECTION UPDATED", "Need to reset crop adapter.");
			// Runs for every county position, 0 included, since the county list has no prompt
			// entry; the crop level and everything below it are cleared before crops reload.
			CascadeResetDropLists(4);				
			GetAvailableCrops(stateSpinner.getSelectedItem().toString(), countySpinner.getSelectedItem().toString());
			break;
			
		case R.id.cropSpinner:
			// Populate Plan Spinner.
				if (pos != 0)
				{
					CascadeResetDropLists(5);
					GetAvailablePlans(stateSpinner.getSelectedItem().toString(), countySpinner.getSelectedItem().toString(), cropSpinner.getSelectedItem().toString());
				}
			break;
			
		case R.id.planSpinner:
			// Populate Practice Spinner.
			if (pos != 0)
			{
				CascadeResetDropLists(6);
				// Resetting from level 6 leaves availableCrops and availablePlans intact, which
				// GetSelectedCropCode and GetSelectedPlanCode need to turn the shown names into
				// codes.
				GetAvailablePractices(stateSpinner.getSelectedItem().toString(), countySpinner.getSelectedItem().toString(), cropSpinner.getSelectedItem().toString(), GetSelectedPlanCode(planSpinner.getSelectedItem().toString()));
			}
			break;
			
		case R.id.practiceSpinner:
			if (pos != 0)
			{
				// Clears only the type level; availableTypes is refilled by GetAvailableTypes
				// before the size check below reads it.
				CascadeResetDropLists(7);
					GetAvailableTypes(stateSpinner.getSelectedItem().toString(), countySpinner.getSelectedItem().toString(), 
											cropSpinner.getSelectedItem().toString(), GetSelectedPlanCode(planSpinner.getSelectedItem().toString()) ,
	    										GetSelectedPracticeCode(practiceSpinner.getSelectedItem().toString()));
					// With no types, the type spinner stays hidden, so the details screen opens
					// straight away with no typeCode or displayType extra.
					if (availableTypes.size() <= 0)
					{
					Intent productDetailsIntent = new Intent(this, ProductDetails.class);
					// County code is derived from the year, the numeric state code and the county
					// name; the numeric codes go in as strings, and a crop name not found in
					// availableCrops sends "0".
					productDetailsIntent.putExtra("countyCode", String.valueOf(CountyUtils.GetCountyCode(yearSpinner.getSelectedItem().toString(), StateUtils.GetStateCode(stateSpinner.getSelectedItem().toString()), countySpinner.getSelectedItem().toString())));
					productDetailsIntent.putExtra("stateCode", String.valueOf(StateUtils.GetStateCode(stateSpinner.getSelectedItem().toString())));
					productDetailsIntent.putExtra("cropCode", String.valueOf(GetSelectedCropCode(cropSpinner.getSelectedItem().toString())));
					productDetailsIntent.putExtra("planCode", GetSelectedPlanCode(planSpinner.getSelectedItem().toString()));
					productDetailsIntent.putExtra("practiceCode", GetSelectedPracticeCode(practiceSpinner.getSelectedItem().toString()));
					productDetailsIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
					productDetailsIntent.putExtra("displayState", stateSpinner.getSelectedItem().toString());
					productDetailsIntent.putExtra("displayCounty", countySpinner.getSelectedItem().toString());
					productDetailsIntent.putExtra("displayCrop", cropSpinner.getSelectedItem().toString());
					productDetailsIntent.putExtra("displayPlan", planSpinner.getSelectedItem().toString());
					productDetailsIntent.putExtra("displayPractice", practiceSpinner.getSelectedItem().toString());
					
					// Reads each code back out of the intent's extras to log it.
					Log.i("EXTRA: County Code: ",productDetailsIntent.getExtras().getString("countyCode"));
					Log.i("EXTRA: State Code: ",productDetailsIntent.getExtras().getString("stateCode"));
					Log.i("EXTRA: Crop Code: ",productDetailsIntent.getExtras().getString("cropCode"));
					Log.i("EXTRA: Plan Code: ",productDetailsIntent.getExtras().getString("planCode"));
					Log.i("EXTRA: Practice Code: ",productDetailsIntent.getExtras().getString("practiceCode"));
					startActivity(productDetailsIntent);
					}
			}
			break;
			
		case R.id.typeSpinner:
			// Launch ProductDetails Activity passing the selected codes.
			if (pos != 0)
			{
				// Same extras as the no-type path, plus the type's code and name.
				Intent productDetailsIntent = new Intent(this, ProductDetails.class);
				productDetailsIntent.putExtra("countyCode", String.valueOf(CountyUtils.GetCountyCode(yearSpinner.getSelectedItem().toString(), StateUtils.GetStateCode(stateSpinner.getSelectedItem().toString()), countySpinner.getSelectedItem().toString())));
				productDetailsIntent.putExtra("stateCode", String.valueOf(StateUtils.GetStateCode(stateSpinner.getSelectedItem().toString())));
				productDetailsIntent.putExtra("cropCode", String.valueOf(GetSelectedCropCode(cropSpinner.getSelectedItem().toString())));
				productDetailsIntent.putExtra("planCode", GetSelectedPlanCode(planSpinner.getSelectedItem().toString()));
				productDetailsIntent.putExtra("practiceCode", GetSelectedPracticeCode(practiceSpinner.getSelectedItem().toString()));
				productDetailsIntent.putExtra("typeCode", GetSelectedTypeCode(typeSpinner.getSelectedItem().toString()));
				productDetailsIntent.putExtra("year", yearSpinner.getSelectedItem().toString());
				productDetailsIntent.putExtra("displayState", stateSpinner.getSelectedItem().toString());
				productDetailsIntent.putExtra("displayCounty", countySpinner.getSelectedItem().toString());
				productDetailsIntent.putExtra("displayCrop", cropSpinner.getSelectedItem().toString());
				productDetailsIntent.putExtra("displayPlan", planSpinner.getSelectedItem().toString());
				productDetailsIntent.putExtra("displayPractice", practiceSpinner.getSelectedItem().toString());
				productDetailsIntent.putExtra("displayType", typeSpinner.getSelectedItem().toString());
				
				Log.i("EXTRA: County Code: ",productDetailsIntent.getExtras().getString("countyCode"));
				Log.i("EXTRA: State Code: ",productDetailsIntent.getExtras().getString("stateCode"));
				Log.i("EXTRA: Crop Code: ",productDetailsIntent.getExtras().getString("cropCode"));
				Log.i("EXTRA: Plan Code: ",productDetailsIntent.getExtras().getString("planCode"));
				Log.i("EXTRA: Practice Code: ",productDetailsIntent.getExtras().getString("practiceCode"));
				Log.i("EXTRA: Type Code: ",productDetailsIntent.getExtras().getString("typeCode"));
				startActivity(productDetailsIntent);
				
			}
			break;
			
		
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * A null array leaves the current county adapter in place; otherwise a new adapter replaces
	 * the old one, and setting the county adapter again can fire a new county selection that
	 * reloads crops.
	 */
	public void updateCountyList(String[] countyArray) {
		if(countyArray != null) {
			countyAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, countyArray);
			countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			countySpinner.setAdapter(countyAdapter);
			countySpinner.setOnItemSelectedListener(this);
		}
	}
	
	/**
	 * The state name is trimmed before the lookup, and the year comes from whatever the year
	 * spinner shows at that moment.
	 */
	private void PopulateCountySpinner(String state)
	{
		// Held so the anonymous callback and runnable can reach this activity.
		final InsuranceProducts products = this;
		state = state.trim();
	
		CountyUtils.GetCountyListForState(
				yearSpinner.getSelectedItem().toString(), 
				state, 
				new IDataCallback<String[]>() 
				{
				
					@Override
					public void accept(boolean success, String status,
							final String[] countyList) {
					
						// The success flag and status are not read; the list is logged and handed
						// to updateCountyList as it arrives.
						Runnable runnable = new Runnable() {
						
							@Override
							public void run() {
								for (String county : countyList)
									Log.i("County", county);
								
								products.updateCountyList(countyList);
							}
						};
					
						// Posts the adapter change to the UI thread, so the spinner is updated
						// there whichever thread accept runs on.
						InsuranceProducts.this.runOnUiThread(runnable);					
					}
				});
	}

	
	/**
	 * Reloads crops for a state and county; the list returned by CropTask replaces availableCrops,
	 * so the objects cleared in CascadeResetDropLists are no longer referenced.
	 */
	private void GetAvailableCrops(String state, String county)
	{
		cropSpinner.setSelection(0);	
		cropAdapter.clear();
		
		int stateCode = StateUtils.GetStateCode(state);
		int countyCode = CountyUtils.GetCountyCode(yearSpinner.getSelectedItem().toString(), stateCode, county);
		
		CropTask ct = new CropTask(this, countyCode, stateCode);
		Crop c = new Crop();
		availableCrops = ct.getCropList();
		
		// An empty result leaves one entry at position 0, which the crop branch of onItemSelected
		// ignores; three crops give four entries, the prompt at 0 and crops at 1 to 3.
		if (availableCrops.size() == 0)
		{
			// If no crops are available, we need to create a "No crops available" item for the spinner.
			cropAdapter.add("No Crops Available");
		}
		
		else
		{
			cropAdapter.add("Select a crop...");
			for (int cropCount = 0; cropCount < availableCrops.size(); cropCount++)
			{
				c = availableCrops.get(cropCount);
				cropAdapter.add(c.getName());
			}
		}
		
		// Reattaches the refilled adapter so the spinner redraws with the new entries.
		cropSpinner.setAdapter(cropAdapter);
	}

	/**
	 * Same pattern as GetAvailableCrops with the crop code added; ArrayAdapter.add notifies the
	 * spinner by default, so no setAdapter call is made here.
	 */
	private void GetAvailablePlans(String state, String county, String crop)
	{
		planAdapter.clear();
		
		int stateCode = StateUtils.GetStateCode(state);
		int countyCode = CountyUtils.GetCountyCode(yearSpinner.getSelectedItem().toString(), stateCode, county);
		// Looks the crop up by its shown name, giving 0 if no loaded crop has that name.
		int cropCode = GetSelectedCropCode(crop);
		
		CropTask ct = new CropTask(this, countyCode, stateCode, cropCode);
		Plan p = new Plan();
		availablePlans = ct.getPlanList();
		
		if (availablePlans.size() == 0)
		{
			// If no plans are available, we need to create a "No plans available" item for the spinner.
			planAdapter.add("No Plans Available");
		}
		
		else
		{
			planAdapter.add("Select a plan...");
			for (int planCount = 0; planCount < availablePlans.size(); planCount++)
			{
				p = availablePlans.get(planCount);
				planAdapter.add(p.getName());
			}
		}
	}

	private void GetAvailablePractices(String state, String county, String crop, String plan)	
	{
		practiceAdapter.clear();
		
		int stateCode = StateUtils.GetStateCode(state);
		int countyCode = CountyUtils.GetCountyCode(yearSpinner.getSelectedItem().toString(), stateCode, county);
		int cropCode = GetSelectedCropCode(crop);
		
		
		// PracticeTask takes every value as a string, and the plan passed in is already a code
		// from GetSelectedPlanCode.
		PracticeTask pt = new PracticeTask(this, String.valueOf(countyCode), String.valueOf(stateCode), yearSpinner.getSelectedItem().toString(), String.valueOf(cropCode), plan);
		Practice c = new Practice();
		availablePractices = pt.getPracticeList();
		
		if (availablePractices.size() == 0)
		{
			// If no practices are available, we need to create a "No practices available" item for the spinner.
			practiceAdapter.add("No Practices Available");
		}	
		else
		{
			// The practice header and spinner are shown only when practices exist; nothing in this
			// method hides them again.
			tvPracticeSpinnerHeader.setVisibility(View.VISIBLE);
			practiceSpinner.setVisibility(View.VISIBLE);
			practiceAdapter.add("Select a practice...");
			for (int practiceCount = 0; practiceCount < availablePractices.size(); practiceCount++)
			{
				c = availablePractices.get(practiceCount);
				practiceAdapter.add(c.getName());
			}
		}
	}


	private void GetAvailableTypes(String state, String county, String crop, String plan, String practice)	
	{
		typeAdapter.clear();
		
		// Both are hidden at the start of every load and shown again only when types exist, so "No
		// Types Available" sits in a hidden spinner.
		tvTypeSpinnerHeader.setVisibility(View.GONE);
		typeSpinner.setVisibility(View.GONE);
		
		int stateCode = StateUtils.GetStateCode(state);
		int countyCode = CountyUtils.GetCountyCode(yearSpinner.getSelectedItem().toString(), stateCode, county);
		int cropCode = GetSelectedCropCode(crop);
		
		
		TypeTask tt = new TypeTask(this, String.valueOf(countyCode), String.valueOf(stateCode), yearSpinner.getSelectedItem().toString(), String.valueOf(cropCode), plan, practice);
		Type c = new Type();
		availableTypes = tt.getTypeList();
		
		if (availableTypes.size() == 0)
		{
			// If no types are available, we need to create a "No types available" item for the spinner.
			typeAdapter.add("No Types Available");
		}	
		else
		{
			tvTypeSpinnerHeader.setVisibility(View.VISIBLE);
			typeSpinner.setVisibility(View.VISIBLE);
			
			typeAdapter.add("Select a type...");
			for (int typeCount = 0; typeCount < availableTypes.size(); typeCount++)
			{
				c = availableTypes.get(typeCount);
				typeAdapter.add(c.getName());
			}
		}
	}
	
	
	/**
	 * Linear, case-insensitive match on name; with duplicate names the first one wins, and no
	 * match, such as the prompt text, gives 0.
	 */
	private int GetSelectedCropCode(String cropName)
	{
		// Grab crop code from list of available crops
		for (int i = 0; i < availableCrops.size(); i++)
		{
			if (availableCrops.get(i).getName().equalsIgnoreCase(cropName))
			{
				return availableCrops.get(i).getCode();
			}
		}
		
		return 0;
	}

	
	/**
	 * Same lookup for plans, giving an empty string when no name matches.
	 */
	private String GetSelectedPlanCode(String planName)
	{
		// Grab plan code from list of available plans
		for (int i = 0; i < availablePlans.size(); i++)
		{
			if (availablePlans.get(i).getName().equalsIgnoreCase(planName))
			{
				return availablePlans.get(i).getCode();
			}
		}
		
		return "";
	}

	/**
	 * Same lookup for practices, giving an empty string when no name matches.
	 */
	private String GetSelectedPracticeCode(String practiceName)
	{
		// Grab practice code from list of available practices
		for (int i = 0; i < availablePractices.size(); i++)
		{
			if (availablePractices.get(i).getName().equalsIgnoreCase(practiceName))
			{
				return availablePractices.get(i).getCode();
			}
		}
		
		return "";
	}	
	
	/**
	 * Same lookup for types, giving an empty string when no name matches.
	 */
	private String GetSelectedTypeCode(String typeName)
	{
		// Grab type code from list of available types
		for (int i = 0; i < availableTypes.size(); i++)
		{
			if (availableTypes.get(i).getName().equalsIgnoreCase(typeName))
			{
				return availableTypes.get(i).getCode();
			}
		}
		
		return "";
	}	
	
}
