package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClaimWizard2 extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	// VARIABLES
	String username, password, policyRid, claimWizardGUID,
			selectedCountyCropRids, selectedCountyCropText, selectedTypeCode,
			selectedTypeName, selectedLoss, selectedLossCode,
			selectedIntention, selectedIntentionCode,
			selectedLossDate;

	// UI ELEMENTS
	Spinner lossSpinner, intentionSpinner;
	DatePicker lossDatePicker;

	// ARRAY ADAPTERS
	ArrayAdapter<CharSequence> lossAdapter;
	ArrayAdapter<CharSequence> intentionAdapter;

	// ARRAY LISTS
	private ArrayList<LossCause> lossCauses = new ArrayList<LossCause>();
	private ArrayList<InsuredIntention> intentions = new ArrayList<InsuredIntention>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claimwizard2);

		Bundle b = this.getIntent().getExtras();
		HarvestBundleData(b);

		AssignViews();
		PopulateViews();
	}

	/**
	 * Loads the loss causes into the loss spinner
	 */
	private void PopulateLossCauses() {
		// Apply the LossCause icons to the LossSpinner
		lossAdapter.clear();
		LossCause lossCause = new LossCause();

		if (lossCauses.size() == 0) {
			lossAdapter.add("No Loss Causes Available");
		} else {
			// We have losses available so load the select an option then load
			// the losses into the adapter
			lossAdapter.add("Select a loss cause...");
			for (int i = 0; i < lossCauses.size(); i++) {
				lossCause = lossCauses.get(i);
				lossAdapter.add(lossCause.getLossDescriptions());
			}
		}
	}

	/**
	 * Loads the intentions into the intention spinner and preselects the
	 * "unknown" one
	 */
	private void PopulateIntentions() {
		intentionAdapter.clear();
		InsuredIntention insuredIntention = new InsuredIntention();
		int defaultSelection = 0;

		if (intentions.size() == 0) {
			intentionAdapter.add("No Intentions Available");
		} else {
			//We have some intentions to load into the spinner
			for (int i = 0; i < intentions.size(); i++) {
				insuredIntention = intentions.get(i);
				if (insuredIntention.getDescription().toLowerCase()
						.contains("unknown")) {
					defaultSelection = i;
					selectedIntentionCode = insuredIntention.getCode();
				}

				intentionAdapter.add(insuredIntention.getDescription());
			}
		}
		intentionSpinner.setSelection(defaultSelection);
	}

	/**
	 * This method is called when a button or menu item is pressed
	 */
	public void onClick(View v) {

		Intent intent = null;
		switch (v.getId()) {
		// NAVBAR -------------
		case R.id.gears_button:
			intent = new Intent(this, Settings.class);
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
		case R.id.armtech_button:
			intent = new Intent(this, ArmtechAdvantage.class);
			startActivity(intent);
			break;
		// NAVBAR -------------

		case R.id.btn_cw3:
			intent = new Intent(this, ClaimWizard3.class);
			selectedLossDate = getLossDate();
			// User Info
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			// Policy Info
			intent.putExtra("policyRid", policyRid);
			intent.putExtra("guid", claimWizardGUID);
			intent.putExtra("selectedCountyCropRids", selectedCountyCropRids);
			intent.putExtra("selectedCountyCropText", selectedCountyCropText);
			intent.putExtra("selectedTypeCode", selectedTypeCode);
			intent.putExtra("selectedTypeName", selectedTypeName);
			// Loss Details
			intent.putExtra("selectedLoss", selectedLoss);
			intent.putExtra("selectedLossCode", selectedLossCode);
			intent.putExtra("selectedIntention", selectedIntention);
			intent.putExtra("selectedIntentionCode", selectedIntentionCode);
			intent.putExtra("selectedLossDate", selectedLossDate);
			// Start the next activity
			startActivity(intent);
			break;
		}
	}

	/**
	 * Returns the picked loss date as month/day/year
	 */
	private String getLossDate() {

		String lossDate = "";
		String month = String.valueOf(lossDatePicker.getMonth() + 1);
		String day = String.valueOf(lossDatePicker.getDayOfMonth());
		String year = String.valueOf(lossDatePicker.getYear());
		lossDate = month + "/" + day + "/" + year;

		return lossDate;
	}

	/**
	 * This method harvests the data from the bundle
	 * 
	 * @param b
	 */
	private void HarvestBundleData(Bundle b) {

		username = b.getString("username");
		Log.i("Harvest Data Username", username);
		password = b.getString("password");

		policyRid = b.getString("policyRid");
		Log.i("Harvest Data Policy RID", policyRid);
		claimWizardGUID = b.getString("guid");
		Log.i("Harvest Data claimWizardGUID", claimWizardGUID);

		selectedCountyCropRids = b.getString("selectedCountyCropRids");
		Log.i("Harvest Data selectedCountyCropRids", selectedCountyCropRids);
		selectedCountyCropText = b.getString("selectedCountyCropText");
		Log.i("Harvest Data selectedCountyCropText", selectedCountyCropText);

		selectedTypeCode = b.getString("selectedTypeCode");
		Log.i("Harvest Data selectedTypeCode", selectedTypeCode);
		selectedTypeName = b.getString("selectedTypeName");
		Log.i("Harvest Data selectedTypeName", selectedTypeName);
	}

	/**
	 * Returns the text content of a node with the same name passed along
	 * 
	 * @param message
	 * @param nodeName
	 * @return
	 */
	private String GetTextFromNode(Element message, String nodeName) {

		// Initialize with a zero length string
		String nodeText = "";
		// Get a node list of all nodes with the same name
		NodeList nodeList;

		try {
			// Get all nodes by the name passed in
			nodeList = message.getElementsByTagName(nodeName);

			if (nodeList != null && nodeList.getLength() > 0) {
				// Get the first one in the list (if it exists)
				Element element = (Element) nodeList.item(0);
				// Return the node value
				nodeText = element.getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception ex) {
			// Couldnt get the nodeValue so its probably empty
			Log.e("NODE EXCEPTION", nodeName + " is EMPTY");
		}
		Log.i(nodeName, nodeText);
		// Return the node value indicated
		return nodeText;
	}

	/**
	 * Assign all views to objects
	 */
	private void AssignViews() {
		// CONTINUE BUTTON
		((Button) findViewById(R.id.btn_cw3)).setOnClickListener(this);
		// LossCause Views
		lossSpinner = ((Spinner) findViewById(R.id.spinner_LossCause));
		intentionSpinner = ((Spinner) findViewById(R.id.spinner_Intention));
		lossAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		lossAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		intentionAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		intentionAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lossSpinner.setAdapter(lossAdapter);
		lossSpinner.setOnItemSelectedListener(this);
		intentionSpinner.setAdapter(intentionAdapter);
		intentionSpinner.setOnItemSelectedListener(this);
		// Loss DatePicker
		lossDatePicker = (DatePicker) findViewById(R.id.lossDatePicker);
		// NAVBAR -------------
		// ICON ONLY BUTTONS
		((ImageOnlyButton) findViewById(R.id.armtech_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button))
				.setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button))
				.setOnClickListener(this);
	}

	private void GetClientData() {
	}

	/**
	 * Loads the loss causes and intentions and fills the spinners
	 */
	private void PopulateViews() {

		// Populate data from the API call
		LossCauseTask lossCauseTask = new LossCauseTask(this, username,
				password, claimWizardGUID, policyRid, selectedTypeCode);

		// Now we have our data back
		this.lossCauses = lossCauseTask.getLossCauses();

		this.intentions = lossCauseTask.getIntentions();
		// Now set them into the views
		PopulateLossCauses();
		PopulateIntentions();
	}

	/**
	 * This method fills in the selected values into the member variables
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Retrieve the spinner that fired
		int id2 = parent.getId();

		switch (id2) {
		case R.id.spinner_Intention:
			// Every item is an intention (the list has no placeholder)
			if (position >= 0) {
				selectedIntention = parent.getItemAtPosition(position)
						.toString().trim();
				Log.e("LOOKING FOR INTENTION:", selectedIntention);
				// Go find that selected intention in our data
				for (int i = 0; i < intentions.size(); i++) {
					Log.e("AVAILABLE INTENTION: ", intentions.get(i)
							.getDescription());
					// We have a Match!
					if (intentions.get(i).getDescription()
							.equalsIgnoreCase(selectedIntention)) {
						Log.e("MATCHED! Set the selectedIntentionCode",
								intentions.get(i).getCode());
						selectedIntentionCode = intentions.get(i).getCode();
					}
				}
			}
			break;
		case R.id.spinner_LossCause:
			// Do not count the first item because it is set to no selection
			if (position != 0) {
				selectedLoss = parent.getItemAtPosition(position).toString()
						.trim();
				Log.i("LOOKING FOR LOSS/CAUSE:", selectedLoss);
				// Go find that selected loss cause in our data
				for (int i = 0; i < lossCauses.size(); i++) {
					Log.i("AVAILABLE TYPE: ", lossCauses.get(i)
							.getLossDescriptions());
					// We have a Match!
					if (lossCauses.get(i).getLossDescriptions()
							.equalsIgnoreCase(selectedLoss)) {
						Log.i("MATCHED! Set the selectedPracticeCode",
								lossCauses.get(i).getLossCode());
						selectedLossCode = lossCauses.get(i).getLossCode();
						String lossNote = lossCauses.get(i).getLossNote();
						if (lossNote != null) {
							Toast.makeText(this, lossNote, Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			}
			break;
		}
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
