/*
 * Reads the username and password extras from the starting intent and routes taps. The quick-quote
 * and combo-quote buttons start their screens with those same two extras passed on, while the four
 * image buttons of the navigation bar start their screens with no extras. onCreate must run first,
 * because onClick reads the fields it fills.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Quote menu of the role screens: opens the quick quote or the combo quote with the login it was
 * given.
 */
public class Quoting extends Activity implements View.OnClickListener {
	/**
	 * Copied from the starting intent in onCreate and only passed on unchanged to the two quote
	 * screens; this screen never checks them.
	 */
	String username, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quoting);
		Bundle extras = getIntent().getExtras();
		username = extras.getString("username");
		password = extras.getString("password");
		((Button) findViewById(R.id.btn_quickquote)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_comboquote)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// One listener serves every registered view, so the view ID picks the target; an ID
		// without a case starts nothing.
		switch (v.getId()) {
		case R.id.btn_quickquote:
			intent = new Intent(this, QuickQuote.class);
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			startActivity(intent);
			break;
		case R.id.btn_comboquote:
			intent = new Intent(this, ComboQuote.class);
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			startActivity(intent);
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
