package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * One listener serves all four buttons; it dispatches on the clicked view's id.
 */
public class WhoWeAre extends Activity implements View.OnClickListener {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutarmtech);

		// The casts assume the layout declares these ids as ImageOnlyButton; any other view type
		// throws ClassCastException during onCreate.
		ImageOnlyButton aboutArmtechButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		aboutArmtechButton.setOnClickListener(this);

		ImageOnlyButton aboutActButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		aboutActButton.setOnClickListener(this);

		ImageOnlyButton aboutActProductsButton = (ImageOnlyButton) findViewById(R.id.products_button);
		aboutActProductsButton.setOnClickListener(this);

		ImageOnlyButton aboutSettingsButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		aboutSettingsButton.setOnClickListener(this);
	}

	public void onClick(View caller) {
		Intent goToNextActivity;
		// Ids not listed here fall through, and no activity is started.
		switch (caller.getId()) {
		// Takes user to the advantage view if the armtech button is pushed
		case R.id.armtech_button:
			goToNextActivity = new Intent(this, ArmtechAdvantage.class);
			startActivity(goToNextActivity);
			break;
		// Takes user to the policy view if the policybook button is pushed.
		case R.id.policybook_button:
			goToNextActivity = new Intent(this, PolicyView.class);
			startActivity(goToNextActivity);
			break;
		case R.id.products_button:
			// Takes user to the products view if the products button is pushed.
			goToNextActivity = new Intent(this, Products.class);
			startActivity(goToNextActivity);
			break;
		case R.id.gears_button:
			// Takes user to Settings view if the gears button is pushed.
			goToNextActivity = new Intent(this, Settings.class);
			startActivity(goToNextActivity);
			break;
		}
	}
}
