package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClaimWizard3 extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	// VARIABLES
	String username, password, policyRid, claimWizardGUID,
			selectedCountyCropRids, selectedCountyCropText, selectedTypeCode,
			selectedTypeName, selectedLoss, selectedLossCode,
			selectedIntention, selectedIntentionCode, selectedLossDate,
			selectedComments;

	// VIEWS
	EditText etComments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claimwizard3);

		Bundle b = this.getIntent().getExtras();
		HarvestBundleData(b);

		AssignViews();
		PopulateViews();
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

			intent = new Intent(this, ClaimWizard4.class);
			// COMMENTS
			Log.e("COMMENTS BLOCK!:!!: ", String.valueOf(etComments.getText()));
			selectedComments = String.valueOf(etComments.getText());
			if (selectedComments == null) {
				selectedComments = "";
			}
			// USER DETAILS
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			// POLICY DETAILS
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
			// Adding Comments
			intent.putExtra("selectedComments", selectedComments);
			// Start the next activity
			startActivity(intent);
			break;
		}
	}

	/**
	 * This method harvests the data from the bundle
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

		selectedLoss = b.getString("selectedLoss");
		Log.i("Harvest Data selectedLoss", String.valueOf(selectedLoss));
		selectedLossCode = b.getString("selectedLossCode");
		Log.i("Harvest Data selectedLossCode", String.valueOf(selectedLossCode));
		selectedIntention = b.getString("selectedIntention");
		Log.i("Harvest Data selectedIntention", selectedIntention);
		selectedIntentionCode = b.getString("selectedIntentionCode");
		Log.i("Harvest Data selectedIntentionCode", selectedIntentionCode);
		selectedLossDate = b.getString("selectedLossDate");
		Log.i("Harvest Data selectedLossDate", selectedLossDate);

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
		etComments = (EditText) findViewById(R.id.claimcomments);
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

	private void PopulateViews() {
	}

	public void onItemSelected(AdapterView<?> parent, View layout, int position,
			long id) {

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
