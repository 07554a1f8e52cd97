/*
 * Shows its layout, registers four image buttons with this activity, and opens the activity that
 * matches each handled button id.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Tabs extends Activity implements View.OnClickListener{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.armtech);
		
		
		ImageOnlyButton armtech = (ImageOnlyButton)findViewById(R.id.armtech_button);
		armtech.setOnClickListener(this);
		
		ImageOnlyButton policybook = (ImageOnlyButton)findViewById(R.id.policybook_button);
		policybook.setOnClickListener(this);
		
		ImageOnlyButton settings = (ImageOnlyButton)findViewById(R.id.gears_button);
		settings.setOnClickListener(this);
		
		ImageOnlyButton products = (ImageOnlyButton) findViewById(R.id.products_button);
		products.setOnClickListener(this);
		
	}

	
	@Override
	public void onClick(View v) {
		// A registered id with no case falls through the switch, and nothing happens.
		switch(v.getId())
		{
		case R.id.armtech_button:
			Intent armtech = new Intent(this, ArmtechAdvantage.class);
			startActivity(armtech);				
			break;
		
		case R.id.products_button:
			Intent products = new Intent(this, Products.class);
			startActivity(products);			
			break;
		case R.id.policybook_button:
			Intent policyBook = new Intent(this, PolicyView.class);
			startActivity(policyBook);		
			break;
		}
	}
}
