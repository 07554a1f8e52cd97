/*
 * Shows a four-tab policy detail screen. onCreate inflates a layout into the tab content area,
 * then adds the Summary, Crops, Agent and Insured tabs in that order, each backed by its own
 * activity started through an intent. Clicks it receives on the agent, insured or settings buttons
 * start those screens.
 */
package com.teldevia.dev;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

public class PolicyDetailView extends TabActivity implements View.OnClickListener, TabHost.TabContentFactory {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		    // Inflating with attachToRoot true adds the layout's views to the tab host's content
		    // frame before any tab is added.
		    TabHost tabHost = getTabHost();
		    LayoutInflater.from(this).inflate(R.layout.armtech,
		                tabHost.getTabContentView(), true);
		    
		    Intent CropIntent = new Intent(this, PolicyDetailCropTab.class);
		    Intent AgentIntent = new Intent(this, PolicyDetailAgentTab.class);
		    Intent SummaryIntent = new Intent(this, PolicyDetailSummaryTab.class);
		    Intent InsuredIntent = new Intent(this, PolicyDetailInsuredTab.class);

		    // The tags tab1 to tab4 identify the tabs; the first tab added, Summary, is the one
		    // selected when the screen opens.
		    tabHost.addTab(tabHost.newTabSpec("tab1")
		    		.setIndicator("Summary")
		            .setContent(SummaryIntent));
		    
		    tabHost.addTab(tabHost.newTabSpec("tab2")
		    		.setIndicator("Crops")
		            .setContent(CropIntent));

		    tabHost.addTab(tabHost.newTabSpec("tab3")
		    		.setIndicator("Agent")
		            .setContent(AgentIntent));

		    tabHost.addTab(tabHost.newTabSpec("tab4")
		    		.setIndicator("Insured")
		            .setContent(InsuredIntent));

		}
		
		public View createTabContent(String tag) {
			return null;
		}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agent_button:
			startActivity(new Intent(this, AgentView.class));
			break;
		case R.id.insured_button:
			startActivity(new Intent(this, InsuredView.class));
			break;
		case R.id.gears_button:
			startActivity(new Intent(this, Settings.class));
			break;
		}
	}
}
