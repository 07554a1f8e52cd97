/*
 * Shows the final claim-wizard summary screen and submits the claim. onCreate copies the wizard
 * values from the intent extras into fields, sends the damage cause, loss date and intention to
 * the claim service, finds the views and fills the summary labels. Pressing the submit button
 * sends a second request that confirms the claim with the user's comments and shows a toast only
 * when that request connects. Both requests carry the same user name, policy RID and wizard GUID.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every wizard value is held as a String field, read once from the extras and then used by the
 * request builders and the summary labels.
 */
public class ClaimWizard4 extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	// VARIABLES
	String username, password, policyRid, claimWizardGUID,
			selectedCountyCropRids, selectedCountyCropText, selectedTypeCode,
			selectedTypeName, selectedLoss, selectedLossCode,
			selectedIntention, selectedIntentionCode, selectedLossDate,
			selectedComments;

	// VIEWS
	TextView tv_policy, tv_type, tv_crops, tv_cause, tv_intention, tv_lossDate,
			tv_comments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The steps below run in order: the fields must be filled before GetClientData builds its
		// URL, and the labels must be found before PopulateViews writes to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claimwizard4);

		Bundle b = this.getIntent().getExtras();
		HarvestBundleData(b);

		// This request runs inside onCreate, so the screen's setup waits until it returns or
		// fails.
		GetClientData();
		AssignViews();
		PopulateViews();
	}

	/**
	 * This method is called when a button or menu item is pressed
	 */
	public void onClick(View v) {

		Intent intent = null;
		// The four navigation buttons each open their screen with an empty intent and carry no
		// wizard data.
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
			intent = new Intent(this, Settings.class);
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
			// Claim Comments
			intent.putExtra("selectedComments", selectedComments);
			// Start the next activity
			startActivity(intent);
			break;

		case R.id.btn_claimsubmit:

			// A failed confirmation shows no toast; the only trace is the error in the log.
			if (OpenClaim())
				Toast.makeText(this, "Claim Opened", Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * This method harvests the data from the bundle
	 */
	private void HarvestBundleData(Bundle b) {

		// Keys match the extra names used when the previous step starts this screen; a missing key
		// leaves its field null.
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
		Log.i("Harvest Data selectedLoss", selectedLoss);
		selectedLossCode = b.getString("selectedLossCode");
		Log.i("Harvest Data selectedLossCode", selectedLossCode);
		selectedIntention = b.getString("selectedIntention");
		Log.i("Harvest Data selectedIntention", selectedIntention);
		selectedIntentionCode = b.getString("selectedIntentionCode");
		Log.i("Harvest Data selectedIntentionCode", selectedIntentionCode);
		selectedLossDate = b.getString("selectedLossDate");
		Log.i("Harvest Data selectedLossDate", selectedLossDate);
		selectedComments = b.getString("selectedComments");
		Log.i("Harvest Data selectedComments", selectedComments);

	}

	/**
	 * Sends the chosen damage cause, loss date and intention to the claim
	 * service for review
	 */
	private void GetClientData() {

		// Load Variables
		String errorText = "Not Connected";

		StringBuilder urlStringBuilder = new StringBuilder();
		URL data;
		URLConnection connection;

		InputStream inputStream;

		// The URL carries the loss cause code, loss date and intention code chosen earlier in the
		// wizard.
		try {
			// Make up the URL path
			String url = "https://mobile.claims.example/current/ClaimWizard/mobile/specifyDamageCause/?userName="
					+ URLEncoder.encode(username)
					+ "&policyRID="
					+ policyRid
					+ "&wizardGUID=" + claimWizardGUID;
			// Only the user name is URL-encoded; policy RID, GUID, codes and date are appended as
			// they are.
			url += "&primaryCause=" + selectedLossCode;
			// The date keeps the month/day/year form built in step two, for example 6/15/2012,
			// slashes included.
			url += "&primaryDamageDate=" + selectedLossDate;
			url += "&insuredIntention=" + selectedIntentionCode;
			Log.i("URL FOR CLAIM REVIEW PHASE", url);

			data = new URL(url);
			connection = data.openConnection();
			// Opening the input stream is what sends the GET request; a network failure raises an
			// IOException here.
			inputStream = connection.getInputStream();

			// Parse the XML response
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Instantiate the parser
			DocumentBuilder db = dbf.newDocumentBuilder();

			// The parsed document is not kept, so the response only matters if it fails to parse,
			// which raises a SAXException caught below.
			db.parse(inputStream);

		} catch (MalformedURLException e) {
			errorText = e.getMessage();
			Log.e("GetClientData", "IOException", e);

		} catch (IOException e) {
			errorText = e.getMessage();
			Log.e("GetClientData", "IOException", e);

		} catch (ParserConfigurationException e) {
			errorText = e.getMessage();
			Log.e("GetClientData", "IOException", e);

		} catch (SAXException e) {
			errorText = e.getMessage();
			Log.e("GetClientData", "IOException", e);

		}
		// The builder is never appended to in this method, so the line logs errorText: the default
		// text after success, or the exception message after a failure.
		Log.d("GetClientData", "   ---> returned "
				+ ((urlStringBuilder.length() != 0) ? urlStringBuilder
						.toString() : errorText));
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

		// Any failure while reading the node, such as an element with no child node, is caught and
		// leaves the result as the empty string.
		try {
			// Get all nodes by the name passed in
			nodeList = message.getElementsByTagName(nodeName);

			// getElementsByTagName searches all descendants, so only the first match in document
			// order is read, and only the value of its first child node.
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
		// The name and text are logged even when the node was missing, so an empty value appears
		// in the log as an empty message.
		Log.i(nodeName, nodeText);
		// Return the node value indicated
		return nodeText;
	}

	/**
	 * Assign all views to objects
	 */
	private void AssignViews() {

		// LABELS
		tv_policy = (TextView) findViewById(R.id.tv_policyTag);
		tv_type = (TextView) findViewById(R.id.tv_typeTag);
		tv_crops = (TextView) findViewById(R.id.tv_cropsText);
		tv_cause = (TextView) findViewById(R.id.tv_causeTag);
		tv_intention = (TextView) findViewById(R.id.tv_Intention);
		tv_lossDate = (TextView) findViewById(R.id.tv_lossDateTag);
		tv_comments = (TextView) findViewById(R.id.tv_commentsTag);

		// BUTTONS
		((Button) findViewById(R.id.btn_claimsubmit)).setOnClickListener(this);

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

	/**
	 * Opens up the claim process; false when the confirmation request fails
	 */
	private boolean OpenClaim() {
		// The claim counts as opened once the connection returns an input stream; the response
		// body is never read or checked.
		boolean opened = false;
		String errorText = "Not Connected";
		StringBuilder urlStringBuilder = new StringBuilder();
		URL data;
		URLConnection connection;
		InputStream inputStream;
		try {
			// Make up the URL path
			String url = "https://mobile.claims.example/current/ClaimWizard/mobile/confirmClaim/?userName="
					+ URLEncoder.encode(username)
					+ "&policyRID="
					+ policyRid
					+ "&wizardGUID=" + claimWizardGUID;
			// Comments are URL-encoded, so "hail damage" becomes "hail+damage"; a null comment
			// would make URLEncoder throw a NullPointerException, which this method does not
			// catch.
			url += "&claimComments=" + URLEncoder.encode(selectedComments);
			Log.i("URL FOR CLAIM CONFIRM PHASE", url);

			data = new URL(url);
			connection = data.openConnection();
			inputStream = connection.getInputStream();
			// Set only after getInputStream returns, so any IOException, including a malformed
			// URL, leaves the result false.
			opened = true;
		} catch (IOException e) {
			errorText = e.getMessage();
			Log.e("GetClientData", "IOException", e);
		}
		Log.d("GetClientData", "   ---> returned "
				+ ((urlStringBuilder.length() != 0) ? urlStringBuilder
						.toString() : errorText));
		// The caller uses this value alone to decide whether to show the "Claim Opened" toast.
		return opened;
	}

	/**
	 * Shows the claim summary
	 */
	private void PopulateViews() {

		// Now set them into the views
		tv_cause.setText("Cause:  " + selectedLoss);
		tv_comments.setText(selectedComments);
		// Strips the prefix text, so "Selected (s): Corn" is shown as " Corn" with its leading
		// space kept.
		tv_crops.setText(selectedCountyCropText.replace("Selected (s):", ""));
		// String concatenation turns a null field into the word null, for example "Intention:
		// null" when no intention was passed.
		tv_intention.setText("Intention:  " + selectedIntention);
		tv_lossDate.setText("Loss Date:  " + selectedLossDate);
		tv_policy.setText("Policy:  " + policyRid);
		tv_type.setText("Type:  " + selectedTypeName);

	}

	/**
	 * These callbacks exist only for the interface; this screen registers no spinner with them.
	 */
	public void onItemSelected(AdapterView<?> parent, View layout, int position,
			long id) {

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
