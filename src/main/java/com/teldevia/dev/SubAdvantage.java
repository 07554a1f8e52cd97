/*
 * Shows a menu screen and opens a different activity for each of nine tappable views. onCreate
 * inflates the layout and registers this activity as the single click listener on all nine, and
 * onClick picks the activity class by the tapped view's id. The ids registered in onCreate and the
 * switch cases must stay in step.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SubAdvantage  extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById, which otherwise returns null and makes setOnClickListener
		// throw.
		setContentView(R.layout.armtechadvantage);
		
		// set event listener for all buttons
		Button b = (Button) findViewById(R.id.aboutarmtech_button);
		b.setOnClickListener(this);
		   
		b = (Button) findViewById(R.id.thearmtechadvantage_button);
		b.setOnClickListener(this);
		   
		b = (Button) findViewById(R.id.agrinetsuite_button);
		b.setOnClickListener(this);
		   
		b = (Button) findViewById(R.id.specialteam_button);
		b.setOnClickListener(this);
		   
		b = (Button) findViewById(R.id.locations_button);
		b.setOnClickListener(this);
				
		// These four views are cast to ImageOnlyButton, so the layout must declare them as that
		// type or the cast throws ClassCastException.
		ImageOnlyButton iob = (ImageOnlyButton) findViewById(R.id.armtech_button);
		iob.setOnClickListener(this);
		
		iob = (ImageOnlyButton) findViewById(R.id.policybook_button);
		iob.setOnClickListener(this);
		
		iob = (ImageOnlyButton) findViewById(R.id.gears_button);
		iob.setOnClickListener(this);
		
		iob = (ImageOnlyButton) findViewById(R.id.products_button);
		iob.setOnClickListener(this);	
	}

	@Override
	public void onClick(View v) {
		Intent launchIntent = null;
		
		// An id with no case launches nothing and leaves launchIntent null.
		switch ( v.getId() ){
		
		case R.id.specialteam_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, SpecialTeam.class );
		    // Starts the target on top of this activity, which stays on the back stack so Back
		    // returns here.
		    startActivity( launchIntent );
			break;
		case R.id.thearmtechadvantage_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, ArmtechAdvantageSub.class );
		    startActivity( launchIntent );
			break;
		case R.id.aboutarmtech_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, WhoWeAre.class );
		    startActivity( launchIntent );
		break;
		case R.id.agrinetsuite_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, AgriSuite.class );
		    startActivity( launchIntent );
			break;
	
		case R.id.locations_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, Locations.class );
		    startActivity( launchIntent );
			break;
		// Opens ArmtechAdvantage, a different class from the ArmtechAdvantageSub opened by
		// thearmtechadvantage_button.
		case R.id.armtech_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, ArmtechAdvantage.class );
		    startActivity( launchIntent );
			 break;
		case R.id.policybook_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, PolicyView.class );
		    startActivity( launchIntent );
			break;
		case R.id.gears_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, Settings.class );
		    startActivity( launchIntent );
			break;
		case R.id.products_button:
			launchIntent = new Intent();
		    launchIntent.setClass(this, Products.class );
		    startActivity( launchIntent );
			break;		
		}	

	  }
}
