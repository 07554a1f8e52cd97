/*
 * Lets the user pick a state and a year from two spinners and opens ActuarialsList for that pair.
 * The state spinner is filled from the states_array resource and the year spinner from
 * UserUtils.GetSupportedReinYearList. Both selections are read only when the View Documents button
 * is tapped, and are passed on as the state and year extras that ActuarialsList reads. The same
 * click handler serves the four image buttons that open the other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Acturials extends Activity implements OnClickListener,
		OnItemSelectedListener {
	Spinner yearSpinner, stateSpinner;
	ArrayAdapterCompat<String> yearAdapter;
	ArrayAdapter<CharSequence> stateAdapter;

	TextView debugText;
	ArrayList<Crop> availableCrops = new ArrayList<Crop>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actuarials);
		yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
		debugText = (TextView) findViewById(R.id.debugText);

		// SETUP AUR SPINNER BOII <3
		stateAdapter = ArrayAdapter.createFromResource(this,
				R.array.states_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		stateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner

		stateSpinner.setAdapter(stateAdapter);
		// The activity listens for state selections, but onItemSelected is empty, so choosing a
		// state has no effect until the button is tapped.
		stateSpinner.setOnItemSelectedListener(this);

		// YEAR SPINNER CODE
		yearAdapter = new ArrayAdapterCompat<String>(
				this,
				android.R.layout.simple_spinner_item,
				UserUtils.GetSupportedReinYearList());

		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		// layout stuff
		((Button) findViewById(R.id.button_ViewDocuments))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.armtech_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button))
				.setOnClickListener(this);

	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.button_ViewDocuments:
			Intent i = new Intent(this.getApplicationContext(),
					ActuarialsList.class);
			// The state name is lowercased and its spaces are removed to form the extra; for
			// example "New Mexico" becomes "newmexico", which ActuarialsList puts straight into
			// its request.
			String STATE = stateSpinner.getSelectedItem().toString()
					.toLowerCase().replace(" ", "");
			Log.i("STATE EXTRA", STATE);
			Log.i("YEAR EXTRA", yearSpinner.getSelectedItem().toString());

			i.putExtra("state", STATE);
			// The year is passed unchanged, as the string form of the selected item.
			i.putExtra("year", yearSpinner.getSelectedItem().toString());

			startActivity(i);
			break;

		case R.id.armtech_button:

			startActivity(new Intent(this, ArmtechAdvantage.class));
			break;
		case R.id.policybook_button:

			startActivity(new Intent(this, PolicyView.class));
			break;
		case R.id.gears_button:

			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.products_button:
			startActivity(new Intent(this, Products.class));
			break;

		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
