/*
 * Shows the agent tab layout and, acting as a click listener, opens AgentView or InsuredView
 * depending on the clicked view's id; its selection callbacks do nothing.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class PolicyDetailAgentTab extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetailagenttab);
	}
	
    /**
     * Routing is by view id alone, so any view carrying agent_button or insured_button opens that
     * screen, and other ids are ignored.
     */
    public void onClick(View v)
    {
    	int id = v.getId();
    	switch (id)
    	{
	    	case R.id.agent_button:
	    	{
	    		Intent agentIntent = new Intent(PolicyDetailAgentTab.this, AgentView.class);
	    		startActivity(agentIntent);
	    		break;
	    	}
	    	case R.id.insured_button:
	    	{
	    		Intent insuredIntent = new Intent(PolicyDetailAgentTab.this, InsuredView.class);
	    		startActivity(insuredIntent);
	    		break;
	    	}
	    	default:
	    		break;
    	}
    }
    
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
	}

	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}

}
