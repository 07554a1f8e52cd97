/*
 * Shows the crop tab layout and routes clicks by view id to AgentView or InsuredView; the
 * item-selection callbacks are empty.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class PolicyDetailCropTab extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener 
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetailcroptab);
	}

    /**
     * Only agent_button and insured_button start an activity; every other clicked id falls through
     * to the default and is ignored.
     */
    public void onClick(View v)
    {
    	int id = v.getId();
    	switch (id)
    	{
	    	case R.id.agent_button:
	    	{
	    		Intent agentIntent = new Intent(PolicyDetailCropTab.this, AgentView.class);
	    		startActivity(agentIntent);
	    		break;
	    	}
	    	case R.id.insured_button:
	    	{
	    		Intent insuredIntent = new Intent(PolicyDetailCropTab.this, InsuredView.class);
	    		startActivity(insuredIntent);
	    		break;
	    	}
	    	default:
	    		break;
    	}
    }

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	{
	}
	
	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}
    

}
