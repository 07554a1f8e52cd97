/*
 * Renders each AgentClaimSummaryReference as one row showing claim number, status description and
 * insured name, and opens AgentClaimSummaryDetail when that text is long-pressed. getView stores
 * the resolved summary as the text view's tag, and onLongClick reads the tag back to fill the
 * intent extras, so the two methods are linked through that tag.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AgentClaimSummaryArrayAdapter
extends ArrayAdapter<AgentClaimSummaryReference> implements View.OnLongClickListener {
	private ArrayList<AgentClaimSummaryReference> items;
	private Activity activity = null;
	
	public String
	name,
	rid,
	claimnumber,
	policynumber;

	public AgentClaimSummaryArrayAdapter(Context context, int textViewResourceId, ArrayList<AgentClaimSummaryReference> items, Activity srcActivity) {
		super(context, textViewResourceId, items);
		// Keeps the same list handed to the superclass, so getView reads the caller's list as it
		// is refilled.
		this.items = items;
		// Kept so the detail screen can be started from an activity rather than from the adapter's
		// context.
		activity = srcActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		AgentClaimSummary acs = null;

		// Reuses a recycled row when given one and inflates adrow only otherwise.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.adrow, null);
		}
		
		AgentClaimSummaryReference acsRef = items.get(position);
		if (acsRef != null) {
			acs = acsRef.getAgentClaimSummary();
		}
		
		// Text, listener and tag are set only when the reference resolves to a summary.
		if (acs != null) {		
			TextView tv = (TextView) v.findViewById(R.id.toptext);
			
			tv.setOnLongClickListener(this);
			tv.setText(acs.getClaimNumber() + ":" + acs.getClaimStatusDescription() + "\nInsured: " + acs.getInsuredName());
			tv.setTag(acs);
		}
		
		return v;
	}

	public boolean onLongClick(View v) {
		if (v.getId() == R.id.toptext)
		{
			Intent intent = new Intent(getContext().getApplicationContext(), AgentClaimSummaryDetail.class);
			Object selObj = v.getTag();
			
			// If the tag is not a summary, the detail screen is still started, but without extras.
			if (selObj instanceof AgentClaimSummary) {
				AgentClaimSummary acs = (AgentClaimSummary)selObj;
				
				intent.putExtra("ClaimNum", acs.getClaimNumber());
		  	  	intent.putExtra("ClaimStatusCodeDescription", acs.getClaimStatusDescription());
				intent.putExtra("InsuredName", acs.getInsuredName());
				intent.putExtra("PolicyNum", acs.getPolicyNumber());
				intent.putExtra("AdjusterName", acs.getAdjusterName());
				intent.putExtra("ClaimModDate", acs.getClaimModDate());
				intent.putExtra("InsuredRID", acs.getInsuredRID());
				intent.putExtra("AdjusterPhone", acs.getAdjusterPhone());
				intent.putExtra("AdjusterEmail", acs.getAdjusterEmail());
			}
			
			activity.startActivity(intent);
		}

		// Always reports the long press as handled.
		return true;
	}

	

	
}
