/*
 * Shows the armmain menu and starts the chosen screen. The advantage button opens SubAdvantage,
 * and both news buttons open NewsFeed, told apart by a "feedId" extra. The four image buttons give
 * the shared bottom navigation.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ArmtechAdvantage extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.armmain);

        ((Button) findViewById(R.id.advantage_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.insurancenews_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.agencynews_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);

    }

    /**
     * The first three cases reuse one Intent variable, each assigning it before use; the
     * navigation cases declare their own.
     */
    public void onClick(View v) {
    	Intent myIntent;
    	
        switch (v.getId())
        {
        case R.id.advantage_button:
        	myIntent = new Intent(this, SubAdvantage.class);
			startActivity(myIntent);
			break;
        case R.id.insurancenews_button:
        	myIntent = new Intent(this, NewsFeed.class);
        	// Both news buttons open the same activity, so this string extra ("1" here, "2" below)
        	// is the only thing that selects the feed. NewsFeed must read it back as a string.
        	myIntent.putExtra("feedId", "1");
			startActivity(myIntent);
        	break;
        case R.id.agencynews_button:
        	myIntent = new Intent(this, NewsFeed.class);
        	myIntent.putExtra("feedId", "2");
			startActivity(myIntent);
			break;
        // Starts this same screen again with a plain intent carrying no flags or extras.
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
