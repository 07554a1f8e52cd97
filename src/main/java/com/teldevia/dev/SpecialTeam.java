/*
 * Shows the specialteam layout and wires its four bottom buttons so that each opens another screen
 * through onClick. It keeps no state of its own.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SpecialTeam extends Activity implements 
												View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialteam);
		
        // If the layout lacks any of these ids, findViewById returns null and the
        // setOnClickListener call below throws.
        ImageOnlyButton aTButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		ImageOnlyButton pbButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		ImageOnlyButton gButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		ImageOnlyButton poButton = (ImageOnlyButton) findViewById(R.id.products_button);
		
		aTButton.setOnClickListener(this);
		pbButton.setOnClickListener(this);
		gButton.setOnClickListener(this);
		poButton.setOnClickListener(this);
	}
	
	
	/**
	 * Maps each button id to an activity class and starts a new instance of it; any other view
	 * falls to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
    		case R.id.armtech_button:
				intent = new Intent(this,ArmtechAdvantage.class);
				startActivity(intent);
    			break;
    		case R.id.products_button:
    			intent = new Intent(this,Products.class);
    			startActivity(intent);
        		break;    		
    		case R.id.policybook_button:
    			 intent = new Intent(this,PolicyView.class);
    			 startActivity(intent);
    			 break;
    		case R.id.gears_button:
				intent = new Intent(this,Settings.class);
				startActivity(intent);
        		break;        		
            default:
              break;
		}		
	}

}
