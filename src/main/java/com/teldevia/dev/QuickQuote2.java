/*
 * Second step of the quick quote. It receives the first step's choices, pads their codes to fixed
 * widths, and loads the plans for the crop. The user picks up to two plans in a multi-choice
 * dialog, then a practice and a type from spinners, and Next forwards everything to QuickQuote3.
 * Choices flow one way: confirming plans refills practices, choosing a practice refills types, and
 * each refill clears the choices that depend on it. The dialog and printSelectedPlans share the
 * _plans and _planSelections arrays, and tmpPlanCode carries the plan code into the practice and
 * type lookups.
 */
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

public class QuickQuote2 extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Plan names shown in the dialog. This single placeholder is replaced by PopulatePlans in
	 * onCreate, before the dialog can be built.
	 */
	protected CharSequence[] _plans = { "No Selections" };
	/**
	 * One checked flag per plan, index-aligned with _plans, so it must be reallocated whenever
	 * _plans is replaced.
	 */
	protected boolean[] _planSelections = new boolean[_plans.length];

	Button btn_plans, btn_next;
	Spinner practiceSpinner, typeSpinner;
	String selectedStateCode, selectedStateName, selectedCountyCode,
			selectedCountyName, selectedReinYear, selectedUsername,
			selectedCropName, selectedCropCode, selectedPassword,
			selectedPlanCodes, selectedPlans, selectedPlansDisplayText,
			selectedPracticeName, selectedTypeName, selectedPracticeCode,
			selectedTypeCode;

	TextView selectedPlansText;
	ArrayList<Practice> availablePractices = new ArrayList<Practice>();
	ArrayList<Type> availableTypes = new ArrayList<Type>();
	ArrayList<Plan> availablePlans = new ArrayList<Plan>();
	ArrayAdapter<CharSequence> practiceAdapter, typeAdapter;
	/**
	 * Padded code of the last selected plan in list order. With plans at indices 1 and 3 checked,
	 * it holds plan 3's code, and only that code reaches PracticeTask and TypeTask.
	 */
	String tmpPlanCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickquote2);

		Bundle extras = getIntent().getExtras();
		// Order matters: PopulatePlans queries with the codes set here, and AssignViews must run
		// before printSelectedPlans writes to selectedPlansText.
		HarvestBundleData(extras);
		AssignViews();
		PopulatePlans();
	}

	private void PopulatePlans() {

		// getPlanList is read immediately after construction.
		PlanTask planTask = new PlanTask(this, selectedCountyCode,
				selectedStateCode, selectedReinYear, selectedCropCode);

		availablePlans = planTask.getPlanList();

		// With no plans, both arrays become empty and the dialog lists no items.
		_plans = new CharSequence[availablePlans.size()];
		Plan plan;
		for (int i = 0; i < availablePlans.size(); i++) {
			plan = availablePlans.get(i);
			_plans[i] = plan.getName();
		}
		// Fresh flags all start false, so no plan is preselected.
		_planSelections = new boolean[_plans.length];
	}

	private void AssignViews() {
		practiceSpinner = (Spinner) findViewById(R.id.practiceSpinner);
		typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
		practiceAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		practiceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		practiceSpinner.setAdapter(practiceAdapter);
		practiceSpinner.setOnItemSelectedListener(this);

		typeAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(this);

		btn_plans = (Button) findViewById(R.id.btn_plans);
		btn_next = (Button) findViewById(R.id.btn_nextQQ3);
		btn_plans.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		selectedPlansText = (TextView) findViewById(R.id.selectedPlansText);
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
		selectedUsername = extras.getString("selectedUsername");
		selectedPassword = extras.getString("selectedPassword");
		selectedReinYear = extras.getString("reinyear");
		// Codes arrive as unpadded number strings from QuickQuote and are padded here: county to
		// 3, crop to 4 and state to 2 characters.
		selectedCountyCode = GroomCountyCode(extras.getString("countycode"));
		selectedCountyName = extras.getString("countyname");
		selectedCropCode = GroomCropCode(extras.getString("cropcode"));
		selectedCropName = extras.getString("cropname");
		selectedStateCode = GroomStateCode(extras.getString("statecode"));
		selectedStateName = extras.getString("statename");
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// showDialog builds a dialog once per id and reuses it afterwards. The dialog therefore
		// keeps the arrays it was created with, and a checked item stays checked on reopening. The
		// dialog writes each check straight into _planSelections.
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("Available Plans")
				.setMultiChoiceItems(_plans, _planSelections,
						new DialogSelectionClickHandler())
				.setPositiveButton("OK", new DialogButtonClickHandler())
				.create();
		return dialog;
	}

	/**
	 * Only logs the toggle, because the dialog has already updated _planSelections[which] itself.
	 */
	public class DialogSelectionClickHandler implements
			DialogInterface.OnMultiChoiceClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which, boolean isChecked) {
			Log.i("dwbOUT:", _plans[which] + " selected: " + isChecked);

		}
	}

	/**
	 * Only OK is handled. Closing the dialog any other way leaves the previous plan fields
	 * unchanged.
	 */
	public class DialogButtonClickHandler implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int clicked) {
			switch (clicked) {
			case DialogInterface.BUTTON_POSITIVE:
				printSelectedPlans();
				break;
			}
		}
	}

	/**
	 * Pads a 2 or 3 digit crop code with leading zeros to 4 digits.
	 * 
	 * @param cropCode
	 * @return the padded crop code
	 */
	public String GroomCropCode(String cropCode) {
		// Only lengths 3 and 2 are padded: "123" becomes "0123" and "12" becomes "0012". Other
		// lengths are returned unchanged.
		if (cropCode.length() == 3) {
			cropCode = "0" + cropCode;
		}
		if (cropCode.length() == 2) {
			cropCode = "00" + cropCode;
		}
		return cropCode;
	}

	public String GroomStateCode(String stateCode) {
		// "6" becomes "06"; longer codes pass through unchanged.
		if (stateCode.length() == 1) {
			stateCode = "0" + stateCode;
		}
		return stateCode;
	}

	public String GroomCountyCode(String countyCode) {
		// "45" becomes "045" and "7" becomes "007". After padding, the length is 3, so the second
		// test no longer matches.
		if (countyCode.length() == 2) {
			countyCode = "0" + countyCode;
		}
		if (countyCode.length() == 1) {
			countyCode = "00" + countyCode;
		}
		return countyCode;
	}

	public String GroomPlanCode(String planCode) {
		// "2" becomes "02", matching the two-character plan codes sent onward.
		if (planCode.length() == 1) {
			planCode = "0" + planCode;
		}
		return planCode;
	}

	protected void printSelectedPlans() {
		// Rebuilds the plan selection from scratch on each OK, so earlier plan fields are
		// discarded before the flags are read.
		selectedPlansDisplayText = "Selected plan(s):";
		selectedPlans = null;
		selectedPlanCodes = null;

		int planCount = 0;
		if (_planSelections.length > 0) {
			for (int i = 0; i < _plans.length; i++) {
				if (_plans[i] != null) {
					Log.i("dwb::PRINTSELECTIONS: ", _plans[i] + " selected: "
							+ _planSelections[i]);
					if (_planSelections[i] == true) {
						// Overwritten for each checked plan, so after the loop it holds the last
						// checked plan's code.
						tmpPlanCode = GroomPlanCode(String
								.valueOf(PlanUtils.GetPlanCode(String
										.valueOf(_plans[i]))));
						// Every name is followed by a comma. Checking A and B gives "Selected
						// plan(s):A,B," before trimming.
						selectedPlansDisplayText += _plans[i] + ",";
						if (selectedPlans == null) {
							selectedPlans = _plans[i] + ",";
						} else {
							selectedPlans += _plans[i] + ",";
						}
						planCount++;
						if (selectedPlanCodes == null) {
							selectedPlanCodes = GroomPlanCode(String
									.valueOf(PlanUtils
											.GetPlanCode(String
													.valueOf(_plans[i])))) + ",";
						} else {
							selectedPlanCodes += GroomPlanCode(String
									.valueOf(PlanUtils
											.GetPlanCode(String
													.valueOf(_plans[i])))) + ",";
						}

					}
				}
			}
		}
		// Cuts the last character: the trailing comma when plans were checked, or the colon when
		// none were, giving "Selected plan(s)".
		selectedPlansDisplayText = selectedPlansDisplayText.substring(0,
				selectedPlansDisplayText.length() - 1);
		if (selectedPlans == null) {
			Toast.makeText(this, "You must select a plan.", Toast.LENGTH_LONG)
					.show();
		} else {
			// Three or more plans clears both plan fields, which keeps Next blocked, while the
			// text still lists the checked names.
			if (planCount > 2) {
				Toast.makeText(this, "You may select up to two plans.",
						Toast.LENGTH_LONG).show();
				selectedPlans = null;
				selectedPlanCodes = null;
			} else {
				// Trims the trailing commas, for example "A,B," becomes "A,B" and "01,02," becomes
				// "01,02".
				selectedPlans = selectedPlans.substring(0,
						selectedPlans.length() - 1);
				selectedPlanCodes = selectedPlanCodes.substring(0,
						selectedPlanCodes.length() - 1);
				// Practices are refetched only after a valid one- or two-plan choice. The refetch
				// uses tmpPlanCode.
				PopulatePracticeSpinner();

			}
		}
		selectedPlansText.setText(selectedPlansDisplayText);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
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
		case R.id.btn_plans:
			// onCreateDialog ignores the id and always builds the plan dialog.
			showDialog(0);
			break;
		case R.id.btn_nextQQ3:

			// Every field must be non-null. When no types exist, GetAvailableTypes sets the type
			// name and code to empty strings, which pass this check.
			if (selectedUsername != null && selectedReinYear != null
					&& selectedStateName != null && selectedStateCode != null
					&& selectedCountyName != null && selectedCountyCode != null
					&& selectedCropName != null && selectedCropCode != null
					&& selectedPlans != null && selectedPlanCodes != null
					&& selectedPracticeName != null
					&& selectedPracticeCode != null && selectedTypeName != null
					&& selectedTypeCode != null) {
				intent = new Intent(this, QuickQuote3.class);
				intent.putExtra("selectedUsername", selectedUsername);
				Log.i("selectedUsername", selectedUsername);
				intent.putExtra("selectedPassword", selectedPassword);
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
				intent.putExtra("planname", selectedPlans);
				Log.i("planname", selectedPlans);
				intent.putExtra("practicecode", selectedPracticeCode);
				Log.i("practicecode", selectedPracticeCode);
				intent.putExtra("practicename", selectedPracticeName);
				Log.i("practicename", selectedPracticeName);
				intent.putExtra("typecode", selectedTypeCode);
				Log.i("typecode", selectedTypeCode);
				intent.putExtra("typename", selectedTypeName);
				Log.i("typename", selectedTypeName);

				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		Intent intent;
		switch (parent.getId()) {
		case R.id.typeSpinner:
			// Position 0 is the prompt or "No Types Available" row, so it leaves the current type
			// choice as it is.
			if (pos != 0) {
				selectedTypeName = parent.getItemAtPosition(pos).toString()
						.trim();
				Log.i("LOOKING FOR TYPE:", selectedTypeName);
				// Case-insensitive name match. If several types share a name, the last one wins,
				// and with no match the code keeps its earlier value.
				for (int j = 0; j < availableTypes.size(); j++) {
					Log.i("AVAILABLE TYPE: ", availableTypes.get(j).getName());
					if (availableTypes.get(j).getName()
							.equalsIgnoreCase(selectedTypeName)) {
						Log.i("MATCHED! Set the selectedTypeCode", availableTypes.get(j)
								.getCode());
						selectedTypeCode = availableTypes.get(j).getCode();
					}
				}
			}
			break;
		case R.id.practiceSpinner:
			// Picking a real practice sets its code before PopulateTypeSpinner, which sends that
			// code to TypeTask.
			if (pos != 0) {
				selectedPracticeName = parent.getItemAtPosition(pos).toString()
						.trim();
				Log.i("LOOKING FOR PRACTICE:", selectedPracticeName);
				for (int j = 0; j < availablePractices.size(); j++) {
					Log.i("AVAILABLE PRACTICE: ", availablePractices.get(j)
							.getName());
					if (availablePractices.get(j).getName()
							.equalsIgnoreCase(selectedPracticeName)) {
						Log.i("MATCHED! Set the selectedPracticeCode",
								availablePractices.get(j).getCode());
						selectedPracticeCode = availablePractices.get(j)
								.getCode();
					}
				}
				PopulateTypeSpinner();
			}
			break;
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
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	private void PopulatePracticeSpinner() {

		// Uses a single plan code even when two plans were chosen.
		PracticeTask practiceTask = new PracticeTask(this, selectedCountyCode,
				selectedStateCode, selectedReinYear, selectedCropCode,
				tmpPlanCode);

		availablePractices = practiceTask.getPracticeList();
		// A new practice list invalidates the practice and type chosen before, so Next stays
		// blocked until both are picked again.
		selectedPracticeName = null;
		selectedPracticeCode = null;
		selectedTypeName = null;
		selectedTypeCode = null;
		GetAvailablePractices();

		// Resetting the adapter puts the selection at the prompt row, which the practice handler
		// ignores.
		practiceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		practiceSpinner.setAdapter(practiceAdapter);
		practiceSpinner.setOnItemSelectedListener(this);
	}

	private void PopulateTypeSpinner() {

		TypeTask typeTask = new TypeTask(this, selectedCountyCode,
				selectedStateCode, selectedReinYear, selectedCropCode,
				tmpPlanCode, selectedPracticeCode);

		// getTypeList is read right after construction.
		availableTypes = typeTask.getTypeList();
		GetAvailableTypes();

		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(this);
	}

	private void GetAvailablePractices() {
		/* Populate practiceSpinner with practice list available */
		practiceAdapter.clear();

		Practice practice = new Practice();
		if (availablePractices.size() == 0) {
			practiceAdapter.add("No Practices Available");
		} else {
			// The prompt row shifts every practice down one place, so practice i appears at
			// spinner position i + 1.
			practiceAdapter.add("Select a practice...");
			for (int i = 0; i < availablePractices.size(); i++) {
				practice = availablePractices.get(i);
				practiceAdapter.add(practice.getName());
			}
		}
	}

	private void GetAvailableTypes() {
		/* Populate typeSpinner with type list available */
		typeAdapter.clear();

		Type type = new Type();
		// With no types, empty strings stand in for the type so the Next check can pass. Otherwise
		// both fields go back to null until a type is picked.
		if (availableTypes.size() == 0) {
			typeAdapter.add("No Types Available");
			selectedTypeCode = "";
			selectedTypeName = "";
		} else {
			selectedTypeCode = null;
			selectedTypeName = null;
			typeAdapter.add("Select a type...");
			for (int i = 0; i < availableTypes.size(); i++) {
				type = availableTypes.get(i);
				typeAdapter.add(type.getName());
			}
		}
	}

}
