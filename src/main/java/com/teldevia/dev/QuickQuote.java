/*
 * First step of a quick quote: the user picks a state, county, rein year and crop from linked
 * spinners, and Next forwards those choices plus the login extras to QuickQuote2. One
 * onItemSelected handler drives the chain by view id. Choosing a state fetches counties through a
 * callback that rebuilds the county adapter on the UI thread. Choosing a county loads crops into
 * the shared crop adapter. The selected* fields are the state those handlers fill and onClick
 * reads, and any null among them makes Next do nothing.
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class QuickQuote extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	Spinner stateSpinner, countySpinner, yearSpinner, cropSpinner;
	/**
	 * Current choices; null means not chosen yet. The crop name and code are also reset to null
	 * whenever the crop prompt row is selected or the year changes.
	 */
	String selectedCropCode, selectedCountyName, selectedStateName,
			selectedReinYear, selectedUsername, selectedPassword,
			selectedCropName;
	TextView debugText;
	/**
	 * Crops for the current county. It is replaced by PopulateCropSpinner, emptied on a year
	 * change, and rendered by GetAvailableCrops below a prompt row.
	 */
	ArrayList<Crop> availableCrops = new ArrayList<Crop>();
	ArrayAdapter<CharSequence> stateAdapter, countyAdapter, cropAdapter;
	ArrayAdapterCompat<String> yearAdapter;
	ArrayList<SpecialProvision> spois = new ArrayList<SpecialProvision>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickquote);

		// The launching intent must carry extras, because HarvestBundleData reads from the bundle
		// directly.
		Bundle extras = getIntent().getExtras();
		HarvestBundleData(extras);

        // Set before any listener is attached, because the year case of onItemSelected calls
        // equalsIgnoreCase on this field.
        selectedReinYear = "2014";
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
		countySpinner = (Spinner) findViewById(R.id.countySpinner);
		yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
		cropSpinner = (Spinner) findViewById(R.id.cropSpinner);
		debugText = (TextView) findViewById(R.id.debugText);

		// After layout, a spinner reports its initial item through onItemSelected, so the first
		// state's counties load without a user tap.
		stateAdapter = ArrayAdapter.createFromResource(this,
				R.array.states_array, android.R.layout.simple_spinner_item);

		stateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setOnItemSelectedListener(this);

		// Starts empty and is filled only by GetAvailableCrops.
		cropAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);

		cropAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cropSpinner.setAdapter(cropAdapter);
		cropSpinner.setOnItemSelectedListener(this);

		yearAdapter = new ArrayAdapterCompat<String>(this,
				android.R.layout.simple_spinner_item,
				UserUtils.GetSupportedReinYearList());

		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		yearSpinner.setOnItemSelectedListener(this);

		Button btn_next = (Button) findViewById(R.id.btn_nextQQ2);
		btn_next.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.armtech_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button))
				.setOnClickListener(this);
	}

	private void HarvestBundleData(Bundle extras) {
		selectedUsername = extras.getString("username");
		Log.e("selectedUsername", selectedUsername);
		selectedPassword = extras.getString("password");
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// Respond to button clicks
		switch (v.getId()) {
		case R.id.armtech_button:
			intent = new Intent(this, ArmtechAdvantage.class);
			startActivity(intent);
			break;
		case R.id.products_button:
			intent = new Intent(this, Products.class);
			startActivity(intent);
			break;
		case R.id.policybook_button:
			intent = new Intent(this, PolicyView.class);
			startActivity(intent);
			break;
		case R.id.gears_button:
			intent = new Intent(this, Settings.class);
			startActivity(intent);
			break;
		case R.id.btn_nextQQ2:
			// Next advances only when every choice is set. The crop pair stays null while the
			// prompt row is shown, so a real crop must be picked. Otherwise the click is ignored
			// with no message.
			if (selectedUsername != null && selectedReinYear != null
					&& selectedStateName != null && selectedCountyName != null
					&& selectedCropName != null && selectedCropCode != null) {
				intent = new Intent(this, QuickQuote2.class);
				intent.putExtra("selectedUsername", selectedUsername);
				Log.i("selectedUsername", selectedUsername);
				intent.putExtra("selectedPassword", selectedPassword);
				intent.putExtra("reinyear", selectedReinYear);
				Log.i("reinyear", selectedReinYear);
				// The state code is sent as a plain number string, and QuickQuote2 pads it to two
				// characters.
				intent.putExtra("statecode", String.valueOf(StateUtils
						.GetStateCode(selectedStateName)));
				Log.i("statecode", String.valueOf(StateUtils
						.GetStateCode(selectedStateName)));
				intent.putExtra("statename", selectedStateName);
				Log.i("statename", selectedStateName);
				intent.putExtra("cropname", selectedCropName);
				Log.i("cropname", selectedCropName);
				intent.putExtra("cropcode", selectedCropCode);
				Log.i("cropcode", selectedCropCode);
				// The county code is looked up by year, state code and county name. QuickQuote2
				// pads it to three digits, for example 7 becomes 007.
				intent.putExtra("countycode", String.valueOf(CountyUtils
						.GetCountyCode(selectedReinYear, StateUtils
								.GetStateCode(selectedStateName),
								selectedCountyName)));
				Log.i("countycode", String.valueOf(CountyUtils.GetCountyCode(
						selectedReinYear,
						StateUtils.GetStateCode(selectedStateName),
						selectedCountyName)));
				intent.putExtra("countyname", selectedCountyName);
				Log.i("countyname", selectedCountyName);

				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		String item;
		Intent intent;
		switch (parent.getId()) {
		case R.id.armtech_button:
			intent = new Intent(this, ArmtechAdvantage.class);
			startActivity(intent);
			break;
		case R.id.policybook_button:
			intent = new Intent(this, PolicyView.class);
			startActivity(intent);
			break;
		case R.id.products_button:
			intent = new Intent(this, Products.class);
			startActivity(intent);
			break;
		case R.id.stateSpinner:
			item = parent.getItemAtPosition(pos).toString();
			PopulateCountySpinner(item);
			break;
		case R.id.countySpinner:
			item = parent.getItemAtPosition(pos).toString();
			PopulateCropSpinner(item);
			break;
		case R.id.yearSpinner:
			// Acts only on a real change: reselecting 2014 while selectedReinYear is 2014 does
			// nothing. On a change, the crop list and crop choice are cleared, so the crop spinner
			// shows "No Crops Available". Counties are then refetched for the new year if a state
			// is set.
			if (!(selectedReinYear.equalsIgnoreCase(parent.getItemAtPosition(
					pos).toString().trim()))) {
				selectedReinYear = parent.getItemAtPosition(pos).toString()
						.trim();
				availableCrops = new ArrayList<Crop>();
				selectedCropName = null;
				selectedCropCode = null;
				GetAvailableCrops(selectedStateName, selectedCountyName);
				if (selectedStateName != null) {
					PopulateCountySpinner(selectedStateName);
				}
			}
			break;
		case R.id.cropSpinner:
			// Position 0 is always the prompt row added by GetAvailableCrops, so it never becomes
			// the selected crop and any previous choice is cleared.
			if (pos != 0) {
				selectedCropName = parent.getItemAtPosition(pos).toString()
						.trim();
				selectedCropCode = String.valueOf(CropUtils
						.GetCropCode(selectedCropName));
			} else {
				selectedCropName = null;
				selectedCropCode = null;
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Runs on the UI thread from the county callback. A fresh adapter resets the selection, and
	 * the spinner's initial selection then calls PopulateCropSpinner for the first county. A null
	 * array leaves the old county list in place.
	 */
	public void updateCountyList(final String[] counties) {
		if (counties != null) {
			countyAdapter = new ArrayAdapter<CharSequence>(this,
					android.R.layout.simple_spinner_item, counties);
			countyAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			countySpinner.setAdapter(countyAdapter);
			countySpinner.setOnItemSelectedListener(this);
		}
	}

	// Write methods not specifically bound to buttons here
	private void PopulateCountySpinner(String stateName) {

		// Records the trimmed state before the fetch starts, so the year handler and the county
		// lookups use it while the counties are still loading.
		final String trimmedStateName = (selectedStateName = stateName.trim());
		final QuickQuote quote = this;

		CountyUtils.GetQuickQuoteCountyListForState(selectedReinYear,
				trimmedStateName, new IDataCallback<String[]>() {

					@Override
					public void accept(boolean success, String message,
							final String[] countyList) {

						// The callback may arrive off the main thread, so the adapter change is
						// posted with runOnUiThread. The success flag and message are not
						// consulted.
						Runnable update = new Runnable() {

							@Override
							public void run() {
								for (String county : countyList) {
									Log.i("County", county);
								}
								quote.updateCountyList(countyList);
							}
						};

						runOnUiThread(update);
					}
				});
	}

	private void PopulateCropSpinner(String countyName) {
		/* Code to get list of crops available for the selected county here */
		selectedCountyName = countyName.trim();
		// getCropList is read right after construction, so the spinner shows whatever list the
		// task holds at that moment.
		CropTask cropTask = new CropTask(this, CountyUtils.GetCountyCode(
				selectedReinYear,
				StateUtils.GetStateCode(selectedStateName),
				selectedCountyName), StateUtils.GetStateCode(selectedStateName),
				selectedReinYear, "quick");
		availableCrops = cropTask.getCropList();
		GetAvailableCrops(selectedStateName, selectedCountyName);

		// Setting the adapter again moves the selection back to position 0, the prompt row, which
		// clears the chosen crop.
		cropAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cropSpinner.setAdapter(cropAdapter);
		cropSpinner.setOnItemSelectedListener(this);
	}

	private void GetAvailableCrops(String selectedStateName2,
			String selectedCountyName2) {
		/* Populate cropSpinner with crop list available */
		cropAdapter.clear();

		// An empty list gives one row, "No Crops Available". Otherwise the prompt row comes first,
		// so crop i appears at spinner position i + 1; the crop spinner handler never treats
		// position 0 as a crop.
		if (availableCrops.size() == 0) {
			cropAdapter.add("No Crops Available");
		} else {
			cropAdapter.add("Select a crop...");
			for (int i = 0; i < availableCrops.size(); i++) {
				Crop crop = new Crop();
				crop = availableCrops.get(i);
				Log.e("CROP CODE ON THE BOOKS",
						String.valueOf(availableCrops.get(i).getCode()));
				cropAdapter.add(crop.getName());
			}
		}
	}
}
