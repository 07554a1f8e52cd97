/*
 * Menu screen that routes each of its ten buttons to another screen. onCreate first relaxes the
 * thread policy to permit network access. It then inflates the layout and registers this activity
 * as the click listener for six text buttons and four image buttons. onClick picks the target
 * activity from the clicked view's ID.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

public class Products extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Allows network access on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitNetwork().build();

		// setThreadPolicy replaces the calling thread's whole policy, and the change stays in
		// effect after this activity. Activities created later on the same thread, such as
		// ProductDetails, which downloads in onCreate, run under it.
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.products);
		Button insproduts_btn = (Button) findViewById(R.id.insproducts_button);
		insproduts_btn.setOnClickListener(this);

		Button spoi_btn = (Button) findViewById(R.id.spoi_button);
		spoi_btn.setOnClickListener(this);

		Button revpp_button = (Button) findViewById(R.id.revpp_button);
		revpp_button.setOnClickListener(this);

		Button actuarial_button = (Button) findViewById(R.id.actuarial_button);
		actuarial_button.setOnClickListener(this);

		Button policyprovisions_button = (Button) findViewById(R.id.policyprovisions_button);
		policyprovisions_button.setOnClickListener(this);

		Button cepp_button = (Button) findViewById(R.id.cepp_button);
		cepp_button.setOnClickListener(this);

		ImageOnlyButton imgButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		imgButton.setOnClickListener(this);

		imgButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		imgButton.setOnClickListener(this);

		imgButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		imgButton.setOnClickListener(this);

		imgButton = (ImageOnlyButton) findViewById(R.id.products_button);
		imgButton.setOnClickListener(this);

	}

	/**
	 * Every listed ID starts a new activity on top of this one. The products button therefore
	 * stacks another Products screen rather than returning to this one. Unlisted IDs are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cepp_button:
			startActivity(new Intent(this, CEPP.class));
			break;

		case R.id.policyprovisions_button:
			startActivity(new Intent(this, PolicyProvisions.class));
			break;

		case R.id.actuarial_button:
			startActivity(new Intent(this, Acturials.class));
			break;

		case R.id.revpp_button:
			startActivity(new Intent(this, RevenuePlanPricing.class));
			break;

		case R.id.spoi_button:
			startActivity(new Intent(this, SpecialProvisions.class));
			break;

		case R.id.insproducts_button:
			startActivity(new Intent(this, InsuranceProducts.class));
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

}
