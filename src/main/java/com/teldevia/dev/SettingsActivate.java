/*
 * Lets an agent activate a login and stores it locally. onCreate looks up views, opens the agent
 * settings table with a managed cursor, and prefills the form from the stored row. The update
 * button calls GetAgentData, which sends the username, tax id field and password to a web service
 * and sets agentLoginValid when a returned Status contains AccountActivated; only then does
 * SetAgentDetails insert or update the stored row, otherwise the returned status appears in a
 * toast. Usernames are URL-encoded when stored and decoded when shown, and other buttons navigate
 * to other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Represents the "Settings" section of the app.
 * 
 */
public class SettingsActivate extends Activity implements View.OnClickListener {

	EditText et_agentUsername, et_agentTaxId, et_agentPassword;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	Cursor agentCursor;
	/**
	 * agentUsername and agentPassword hold the last stored row read by GetAgentDetails;
	 * agentStatus holds the last Status text from the web service and is shown in the failure
	 * toast.
	 */
	String agentUsername, agentPassword, agentStatus, agentTaxId;
	SettingsDBUtil dbUtil;
	/**
	 * Reset at the start of each GetAgentData call and set only by an AccountActivated status, so
	 * onClick always sees the latest request's result.
	 */
	boolean agentLoginValid = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.settingsactivate);

		AssignViews();

		// Must run before PopulateViews, which reads agentCursor.
		SetUpDatabaseAccess();

		// populate page
		PopulateViews();

	}

	public void PopulateViews() {

		GetAgentDetails();
	}

	public void AssignViews() {
		et_agentUsername = (EditText) findViewById(R.id.agentActivation_AgriNetLogin);
		et_agentPassword = (EditText) findViewById(R.id.agentActivation_Password);
		et_agentTaxId = (EditText) findViewById(R.id.agentActivation_TaxID);
		Button updateSettings = (Button) findViewById(R.id.update_agentSettings);
		updateSettings.setOnClickListener(this);

		ImageOnlyButton btnArmTech = (ImageOnlyButton) findViewById(R.id.armtech_button);
		btnArmTech.setOnClickListener(this);

		ImageOnlyButton btnPolicyBook = (ImageOnlyButton) findViewById(R.id.policybook_button);
		btnPolicyBook.setOnClickListener(this);

		ImageOnlyButton btnSettings = (ImageOnlyButton) findViewById(R.id.gears_button);
		btnSettings.setOnClickListener(this);

		ImageOnlyButton btnProducts = (ImageOnlyButton) findViewById(R.id.products_button);
		btnProducts.setOnClickListener(this);
	}

	private void SetUpDatabaseAccess() {

		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();

		agentCursor = db.query("table_agent_settings", null, null, null, null,
				null, null);
		startManagingCursor(agentCursor);

	}

	private void GetAgentDetails() {
		boolean isUpdate = false;

		// Rewinds the cursor, since another method may have left it after the last row.
		agentCursor.moveToFirst();

		Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");

		// The loop keeps the values of the last row; with an empty table isUpdate stays false and
		// the form fields are left as the layout defines them.
		while (!agentCursor.isAfterLast()) {
			Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			isUpdate = true;
			agentUsername = agentCursor.getString(agentCursor
					.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor
					.getColumnIndex("agent_password"));

			agentCursor.moveToNext();
		}

		if (isUpdate) {
			et_agentPassword.setText(agentPassword);
			// Decoding reverses the URLEncoder.encode applied by SetAgentDetails, so a stored
			// "a%40b" is shown as "a@b".
			et_agentUsername.setText(URLDecoder.decode(agentUsername));

		}

		// LogAgentCursor moves the cursor itself, so it must come after the values above are read.
		LogAgentCursor(agentCursor);

		Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
	}

	private void LogAgentCursor(Cursor logCursor) {
		String record = "|| ";
		Log.i("LOGGING AGENT CURSOR", "*** Cursor Begin *** "

		// Show number of rows in cursor
				+ " Results: " + logCursor.getCount() +

				// Show Columns in Cursor
				" Columns: " + logCursor.getColumnCount());

		for (int x = 0; x < logCursor.getColumnCount(); x++)
			record = record.concat(logCursor.getColumnName(x) + "|| ");
		Log.i("LOGGING AGENT CURSOR", "COLUMNS " + record);

		// Begin writing information to log
		logCursor.moveToFirst();
		while (!logCursor.isAfterLast()) {
			record = "|| ";

			// The stored password is masked
			for (int x = 0; x < logCursor.getColumnCount(); x++)
				record = record.concat(("agent_password".equals(logCursor.getColumnName(x))
						? "****" : logCursor.getString(x)) + "|| ");

			Log.i("LOGGING AGENT CURSOR", "Row " + logCursor.getPosition()
					+ ": " + record);

			// Move onto next record
			logCursor.moveToNext();
		}
		;
		Log.i("LOGGING AGENT CURSOR", "*** Cursor End *** ");
	}

	private void SetAgentDetails(String username, String password) {
		boolean isUpdate = false;
		String record_id = "";

		// Rewinds before scanning, because GetAgentDetails or LogAgentCursor leave the cursor
		// after the last row.
		agentCursor.moveToFirst();

		Log.i("SETTING AGENT DETAILS", "*** BEGIN SetAgentDetails ***");

		while (!agentCursor.isAfterLast()) {
			Log.i("SETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
			isUpdate = true;
			record_id = agentCursor.getString(agentCursor.getColumnIndex("_id"));
			Log.i("SETTING AGENT DETAILS", "*** WILL UPDATE RECORD ID: "
					+ record_id + " ***");
			agentCursor.moveToNext();
		}

		ContentValues values = new ContentValues();

		if (!isUpdate) {
			// The username is URL-encoded before storage and the password is stored as typed.
			values.put("agent_username", URLEncoder.encode(username));
			values.put("agent_password", password);
			Log.i("SETTING AGENT DETAILS", "*** INSERTING NEW VALUES ***");
			Log.i("SETTING AGENT DETAILS", "*** RECORD ID: "
					+ db.insertOrThrow("table_agent_settings", null, values));
			// Requery lets the cursor see the new row, so a later call finds it and updates it
			// rather than inserting a second row.
			agentCursor.requery();
		} else {
			Log.i("SETTING AGENT DETAILS", "*** UPDATING EXISTING VALUES ***");
			values.put("agent_username", URLEncoder.encode(username));
			values.put("agent_password", password);

			Log.i("SETTING AGENT DETAILS", "*** RECORDS UPDATED: "
					+ db.update("table_agent_settings", values, "_id=?",
							new String[] { record_id }));
		}
		Log.i("SETTING AGENT DETAILS", "*** END SetAgentDetails ***");
	}

	private void GetAgentData() {
		// These locals shadow the fields of the same names, leaving the stored-row values from
		// GetAgentDetails untouched.
		String agentUsername = "";
		String agentPassword = "";
		String agentTaxId = "";
		agentLoginValid = false;

		try {

			agentUsername = (et_agentUsername.getText().toString());
			agentPassword = (et_agentPassword.getText().toString());
			agentTaxId = (et_agentTaxId.getText().toString());

			try {

				// Thread.interrupted also clears the flag; the exception is caught below and
				// logged at debug level only.
				if (Thread.interrupted()) // Respond to cancellation
					throw new InterruptedException();

				
				// Username and password are URL-encoded; the tax id text is appended as typed.
				String url = "https://mobile.insurer.example/Services/WebAccount.svc/ActivateLogin?username="+URLEncoder.encode(agentUsername)+"&taxIdLastFour="+ agentTaxId+ "&password=" +URLEncoder.encode(agentPassword);
				// The password is masked in the log
				Log.i("Client Details URL", url.substring(0, url.indexOf("&password=")) + "&password=****");
				// openConnection makes no request yet; the request is sent when getInputStream is
				// called during parsing.
				URL getURL = new URL(url);

				URLConnection connect = getURL.openConnection();

				if (Thread.interrupted()) // Respond to cancellation
					throw new InterruptedException();

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// Entity references are left as reference nodes in the tree instead of being
				// replaced by their content.
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();

				Document doc = builder.parse(connect.getInputStream());
				// Normalizing merges adjacent text nodes, so item(0) below holds a Status
				// element's whole text.
				doc.getDocumentElement().normalize();

				// Every Status element is checked: statuses "Pending" then "AccountActivated" make
				// the login valid and leave agentStatus as "AccountActivated".
				NodeList userPopLst = doc.getElementsByTagName("Status");

				for (int s = 0; s < userPopLst.getLength(); s++) {
					Element userPopElement = (Element) userPopLst.item(s);

					// A Status element with no child gives a null item(0); the resulting exception
					// is caught by the outer handler.
					agentStatus = userPopElement.getChildNodes().item(0)
							.getNodeValue();

					if (agentStatus.contains("AccountActivated"))
						agentLoginValid = true;
				}


			} catch (IOException e) {
				// Network and parse failures are only logged, so agentLoginValid stays false and
				// the toast shows the previous agentStatus.
				Log.e("GETCONTACTS", "IOException", e);

			} catch (ParserConfigurationException e) {
				Log.e("GETCONTACTS", "IOException", e);

			} catch (SAXException e) {
				Log.e("GETCONTACTS", "IOException", e);
			} catch (InterruptedException e) {
				Log.d("GETCONTACTS", "InterruptedException", e);
			}
		} catch (Exception e) {

			// log the exception
			Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Returns the text of the first child of the first descendant named nodeTitle, or "" when none
	 * matches or an exception occurs.
	 */
	private String GetTextFromNode(Element element, String nodeTitle) {
		// The next few lines of code extract the text from the node
		String string;
		String text = "";
		try {
			NodeList elementData = element.getElementsByTagName(nodeTitle);
			if (elementData != null && elementData.getLength() > 0) {
				element = (Element) elementData.item(0);
				text = element.getChildNodes().item(0).getNodeValue();
			}
		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", nodeTitle + " is EMPTY");
		}
		string = text;
		Log.i(nodeTitle, string);
		return string;
	}

	/**
	 * Handle onClick events for all buttons in all views in this tab.
	 */
	public void onClick(View v) {

		Intent intent = null;

		switch (v.getId()) {

		case R.id.gears_button:
			new Intent(this, Settings.class);
			break;

		case R.id.policybook_button:
			intent = new Intent(this, PolicyView.class);
			break;

		case R.id.update_agentSettings:
			// GetAgentData finishes its request before returning, so the check below sees this
			// click's result.
			GetAgentData();
			if (agentLoginValid) { // validated agent login has been obtained
				// The raw field text is passed; SetAgentDetails encodes the username itself.
				SetAgentDetails(et_agentUsername.getText().toString(),
						et_agentPassword.getText().toString());
				Toast.makeText(this, "Agent Settings Updated", Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(this, agentStatus, Toast.LENGTH_LONG).show();
			break;
			
		case R.id.armtech_button:
			intent = new Intent(this, ArmtechAdvantage.class);
			break;

		case R.id.aboutarmtech_button:
			intent = new Intent(this, WhoWeAre.class);
			break;

		case R.id.agrinetsuite_button:
			intent = new Intent(this, AgriSuite.class);
			break;

		case R.id.thearmtechadvantage_button:
			intent = new Intent(this, ArmtechAdvantageSub.class);
			break;

		case R.id.specialteam_button:
			intent = new Intent(this, SpecialTeam.class);
			break;

		case R.id.locations_button:
			intent = new Intent(this, Locations.class);
			break;

		case R.id.products_button:
			intent = new Intent(this, Products.class);
			break;

		}

		// An id with no matching case leaves intent null, so nothing starts; the update button
		// also leaves it null after handling its own work.
		if (intent != null)
			startActivity(intent);
	}
}
