/*
 * The Summary tab of the policy detail screen: it inflates its own layout, and clicks from the
 * agent or insured button open the agent or insured screen.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class PolicyDetailSummaryTab extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetailsummarytab);
	}

	public void onItemSelected(AdapterView<?> parentSpinner, View v, int position, long id) {
	}

	public void onNothingSelected(AdapterView<?> parentSpinner) {
	}


	/**
	 * Chooses by the clicked view's id; any id not listed falls through the switch and does
	 * nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.agent_button:
				startActivity(new Intent(this, AgentView.class));
				break;
			case R.id.insured_button:
				startActivity(new Intent(this, InsuredView.class));
				break;
		}
	}
}
