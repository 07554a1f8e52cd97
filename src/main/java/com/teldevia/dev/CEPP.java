/*
 * Shows the cepp layout. Two year buttons hand a PDF link to whatever app handles ACTION_VIEW for
 * that URI, and four image buttons give the shared navigation.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class CEPP extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cepp);
        ((Button) findViewById(R.id.ceppButton_2012)).setOnClickListener(this);
        ((Button) findViewById(R.id.ceppButton_2011)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);

    }

    /**
     * The year cases share ceppUrl and ceppIntent, declared in the 2011 case. A local declared in
     * a case is in scope for the whole switch block, so the 2012 case may assign them but never
     * sees values from the 2011 case.
     */
    public void onClick(View v) {
    	switch (v.getId())
        {
	    	case R.id.ceppButton_2011:
	    		String ceppUrl = "http://cropline.example/UploadFolder/file/2011-CEPP.pdf";
	    		
	    		Log.i("SENDING TO CEPP", ceppUrl);
	    		
	    		// An implicit ACTION_VIEW intent lets another app open the link. startActivity
	    		// throws ActivityNotFoundException if no installed app can handle it.
	    		Intent ceppIntent = new Intent(Intent.ACTION_VIEW);
	    		// Building a StringBuilder from the URL and calling toString yields the same text,
	    		// so Uri.parse receives ceppUrl unchanged.
	    		ceppIntent.setData(Uri.parse(new StringBuilder(ceppUrl).toString()));
	    		startActivity(ceppIntent);
	    		break;
	    	case R.id.ceppButton_2012:
	    		ceppUrl = "http://cropline.example/UploadFolder/file/2012-CEPP.pdf";
	    		
	    		Log.i("SENDING TO CEPP", ceppUrl);
	    		
	    		ceppIntent = new Intent(Intent.ACTION_VIEW);
	    		ceppIntent.setData(Uri.parse(new StringBuilder(ceppUrl).toString()));
	    		startActivity(ceppIntent);
	    		break;
        	// Bottom navigation, the same as on the other screens: each image button starts its
        	// activity with no extras.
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
