/*
 * Builds a tabbed settings screen. The settings layout is inflated into the tab host's content
 * area, then tabs are added, each hosting its own activity through an explicit Intent. onClick
 * maps the shared navigation button ids to other screens and starts the chosen one.
 */
package com.teldevia.dev;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

/**
 * Represents the "Settings" section of the app.
 * 
 */
public class Settings extends TabActivity implements View.OnClickListener {

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A failure while building tabs is caught and logged, so the activity still opens with
		// whatever tabs were added before the failure.
		try {

			TabHost tabHost = getTabHost();

			// Passing true attaches the inflated layout directly to the tab host's content view
			// rather than just returning it.
			LayoutInflater.from(this).inflate(R.layout.settings,
					tabHost.getTabContentView(), true);

			// Each explicit Intent names the activity that the tab host runs inside a tab; the
			// intents are created first so the addTab calls below can refer to them.
			Intent insuredIntent = new Intent(this, SettingsInsured.class);

			Intent marketingIntent = new Intent(this,
					SettingsMarketingRep.class);

			Intent agentIntent = new Intent(this, SettingsAgent.class);

			Intent aboutIntent = new Intent(this, SettingsAbout.class);

			Intent agentActivationIntent = new Intent(this,
					SettingsActivate.class);

			Intent claimsIntent = new Intent(this,
					SettingsClaimsSupervisor.class);

			// Insured tab
			tabHost.addTab(tabHost
					.newTabSpec("tab1")
					.setIndicator("Insured")
					.setContent(insuredIntent));

			// Agent tab uses the activation screen
			tabHost.addTab(tabHost
					.newTabSpec("tab2")
					.setIndicator("Agent")
					.setContent(agentActivationIntent));

			// Marketing Rep tab
			tabHost.addTab(tabHost
					.newTabSpec("tab3")
					.setIndicator("Marketing")
					.setContent(marketingIntent));

			// Claims tab
			tabHost.addTab(tabHost
					.newTabSpec("tab5")
					.setIndicator("Claims")
					.setContent(claimsIntent));

			// About tab
			tabHost.addTab(tabHost.newTabSpec("tab6")

			.setIndicator("About").setContent(aboutIntent));

		} // try

		catch (Exception e) {

			// String.valueOf turns a null exception message into the text "null", so a message
			// string is always passed to the log.
			Log.i("ERROR", String.valueOf(e.getMessage()));
			Log.i("ERROR STACK", e.getStackTrace().toString());

		} // catch
	}

	/**
	 * Handle onClick events for all buttons in all views in this tab.
	 */
	public void onClick(View v) {

		// Stays null unless a case below assigns it, and that decides whether any activity is
		// started.
		Intent intent = null;

		switch (v.getId()) {

		case R.id.gears_button:
			new Intent(this, Settings.class);
			break;
		case R.id.policybook_button:
			intent = new Intent(this, PolicyView.class);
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

		} // switch

		// An id with no matching case leaves intent null, so the click starts nothing.
		if (intent != null)
			startActivity(intent);
	}
}
