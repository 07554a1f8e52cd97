/*
 * Shows the armtech layout and turns taps on its four image buttons into launches of other
 * screens. onCreate registers the activity as the listener for each button, so one onClick switch
 * on the view id picks which activity to start.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class ARMtechMobile extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.armtech);
		// layout stuff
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
		// Each case starts the new screen on top of this one and breaks; this activity is not
		// finished, so going back returns here, and ids without a case do nothing.
		switch (src.getId()) {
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
}
