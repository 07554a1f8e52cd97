/*
 * Shows the armtechadvantagesub layout. Its only wired controls are four image buttons that start
 * the ArmtechAdvantage, PolicyView, Settings or Products screen.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ArmtechAdvantageSub extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four button ids must exist in this layout, since each lookup is cast and used at
        // once.
        this.setContentView(R.layout.armtechadvantagesub);

        ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);

    }

    /**
     * Starts the activity matching the clicked id with no extras; other ids are ignored.
     */
    public void onClick(View v) {
    	switch (v.getId())
        {
        	case R.id.armtech_button:
        		Intent freshIntent = new Intent(this, ArmtechAdvantage.class);
        		startActivity(freshIntent);
        		break;
	       case R.id.policybook_button:
        		Intent policyIntent = new Intent(this, PolicyView.class);
        		startActivity(policyIntent);
        		break;
	       case R.id.gears_button:
	   		  Intent gearIntent = new Intent(this, Settings.class);
			  startActivity(gearIntent);
			  break;
	 	      case R.id.products_button:
	   		  Intent prodIntent = new Intent(this, Products.class);
			  startActivity(prodIntent);
			  break;
   	}
   }
}
