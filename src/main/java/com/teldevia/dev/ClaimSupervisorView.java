/*
 * Supervisor menu screen: onCreate inflates the csview layout and registers this activity as the
 * click listener for two list buttons and four navigation image buttons. onClick switches on the
 * clicked view's id and starts the matching activity. The mycursor_button case is the only one
 * that passes data, sending the text of the year spinner's selected item as the year extra.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class ClaimSupervisorView extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	ArrayAdapter<CharSequence> yearAdapter;
	Spinner yearSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.csview);
    	//*****ENABLE LISTENERS FOR NAVIGATION BUTTONS*****
    	Button csAgentList = (Button) findViewById(R.id.csAgentList_button);
    	csAgentList.setOnClickListener(this);
    	Button csAdjusterList = (Button) findViewById(R.id.csAdjusterList_button);
    	csAdjusterList.setOnClickListener(this);
    	ImageOnlyButton ibArmtechButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
    	ibArmtechButton.setOnClickListener(this);
    	ImageOnlyButton ibPolicyBookButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
    	ibPolicyBookButton.setOnClickListener(this);
    	ImageOnlyButton ibGearButton = (ImageOnlyButton) findViewById(R.id.gears_button);
    	ibGearButton.setOnClickListener(this);
    	ImageOnlyButton ibProductsButton = (ImageOnlyButton) findViewById(R.id.products_button);
    	ibProductsButton.setOnClickListener(this);
    }


    
    @Override
    public void onClick(View v) {
      // Perform action on click
      switch(v.getId()){
      //*****NAVIGATION CONTROL*****
      case R.id.csAgentList_button:
    	  // The list buttons open the agent and adjuster index screens without any extras.
    	  startActivity(new Intent(this, CSAgentIndexer.class));
    	  break;
      case R.id.csAdjusterList_button:
    	  startActivity(new Intent(this, CSAdjusterIndexer.class));
    	  break;
      case R.id.armtech_button:
    	  startActivity(new Intent(this, ArmtechAdvantage.class));
    	  break;      
      case R.id.mycursor_button:
    	   Intent intent = new Intent(this, AlphaIndexer.class);
    	   // toString on the spinner's selected item gives the year text, which is stored under
    	   // the "year" key for the indexer screen.
    	   intent.putExtra("year",yearSpinner.getSelectedItem().toString());
    	   startActivity(intent);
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

    
    /**
     * Empty callbacks required by OnItemSelectedListener; a spinner selection triggers nothing on
     * its own, and the year is read only when a click needs it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    	
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Do nothing.
    }
}
