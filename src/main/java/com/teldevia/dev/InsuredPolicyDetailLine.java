/*
 * Shows the acreage detail lines of one policy crop in a list, under a policy-number header and a
 * detail header. onCreate runs its steps in a fixed order: it reads the intent extras, scans the
 * stored insured settings rows, loads the detail lines through PolicyAcreageDetailTask, binds them
 * to the ListView through the inner adapter and then fills the headers. The year extra must be
 * read before the settings scan, because the scan compares each row against it. The loaded list
 * must exist before the adapter wraps it, and the views must be looked up before their text is
 * set. onClick starts the claim wizard with the stored credentials and policy id, or opens one of
 * four other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class InsuredPolicyDetailLine extends Activity implements View.OnClickListener {

    SettingsDatabaseHelper mDatabase;
    SQLiteDatabase db;
    String insuredRid;
    Cursor insuredCursor;
    Insured myInsured = new Insured();
    String insuredUsername;
    String insuredPassword;
    String policyRid;
    String rid;
	/**
	 * Replaced wholesale by the list GetClientData returns; the adapter keeps a reference to that
	 * returned list, not to this initial empty one.
	 */
	ArrayList<PolicyAcreageDetail> lineDetails = new ArrayList<PolicyAcreageDetail>();
	String cropRid;
	String detailHeader;
	String policynumber;
	String year;
	PolicyAcreageDetailAdapter detailAdapter;
    TextView tv_policyHeader;
    TextView tv_policyLineDetailHeader;	
    ListView policyAcreageDetailListView;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insuredpolicydetailline);
        Bundle bundle = this.getIntent().getExtras();
        HarvestBundleData(bundle);
        SetUpDatabaseAccess();
        GetInsuredDetails();
        GetClientData();
        AssignViews();
        PopulateViews();
        
    }
    
 
    
    /**
     * Reads every column of every row in table_insured_settings; startManagingCursor ties the
     * cursor's lifecycle to this activity.
     */
    private void SetUpDatabaseAccess() {
    	
        mDatabase = new SettingsDatabaseHelper(this.getApplicationContext());
        db = mDatabase.getWritableDatabase();
        
        insuredCursor = db.query
        	("table_insured_settings",
        	null, null, null, null, null, null);  
    		startManagingCursor(insuredCursor);
        
    }
	
    
    /**
     * Each row overwrites username and password, so the last row's values win. insuredRid is
     * replaced only when a row's insured_year equals the year extra, ignoring case. For example,
     * with rows of years A and B and the extra equal to B, insuredRid comes from the second row.
     * With no match, it keeps the value from the bundle.
     */
    private void GetInsuredDetails() {
  
        insuredCursor.moveToFirst();  
        // **** Code to walk through the cursor and fetch column values ****
        Log.i("GETTING INSURED DETAILS", "*** BEGIN GetInsuredDetails ***");
        // Cleared first, so an empty table (moveToFirst fails and isAfterLast is true) leaves
        // empty strings rather than the credentials from the bundle.
        insuredPassword = "";
        insuredUsername = "";
        while(!insuredCursor.isAfterLast()) {
        	Log.i("GETTING INSURED DETAILS", "*** CURSOR CONTAINS RECORDS ***");		
            insuredUsername = insuredCursor.getString(insuredCursor.getColumnIndex("insured_username"));
            insuredPassword = insuredCursor.getString(insuredCursor.getColumnIndex("insured_password"));
            if (insuredCursor.getString(insuredCursor.getColumnIndex("insured_year")).equalsIgnoreCase(year)) {
	            insuredRid = insuredCursor.getString(insuredCursor.getColumnIndex("insured_rid"));
            }
            insuredCursor.moveToNext();
        }
        Log.i("GETTING INSURED DETAILS", "*** END GetInsuredDetails ***");
        // The database is closed once the scan has copied all the values it needs into fields.
        db.close();
    }
    
    
    /**
     * Only the claim button passes extras (the credentials from the settings scan and policyRid);
     * the other buttons open their screens with none.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
            case R.id.btn_openClaim:
                Intent claimWizardIntent = new Intent(this, ClaimWizard.class);
                claimWizardIntent.putExtra("username", insuredUsername);
                claimWizardIntent.putExtra("password", insuredPassword);      
                claimWizardIntent.putExtra("policyRid", policyRid);
                this.startActivity(claimWizardIntent);
                break;

            case R.id.armtech_button:
            	startActivity(new Intent(this, ArmtechAdvantage.class));
            	break;
            	
            case R.id.products_button:
            	startActivity(new Intent(this, Products.class));
            	break;
            	
            case R.id.gears_button:
            	startActivity(new Intent(this, Settings.class));
            	break;
            	
            case R.id.policybook_button:
            	startActivity(new Intent(this, PolicyView.class));
            	break;
        
        }
    }

    
    /**
     * Keys are case-sensitive; note the extra "policyNumber" lands in the field policynumber.
     */
    private void HarvestBundleData(Bundle bundle) {
    
        insuredUsername = bundle.getString("insuredUsername");
        insuredPassword = bundle.getString("insuredPassword");  
        insuredRid = bundle.getString("insuredRid");
        detailHeader = bundle.getString("detailHeader");
        policyRid = bundle.getString("policyRid");
        cropRid = bundle.getString("cropRid");
        policynumber = bundle.getString("policyNumber");
        year = bundle.getString("year");
        
    }
    
    
    /**
     * Uses the credentials as they stand after GetInsuredDetails, together with the policy and
     * crop ids from the bundle. The returned list becomes the adapter's data in AssignViews.
     */
    private void GetClientData() {
    	
        PolicyAcreageDetailTask getDetails = new PolicyAcreageDetailTask(this, insuredUsername, insuredPassword, policyRid, cropRid);
        lineDetails = getDetails.getLineDetails();
    	
    }
    
    
    private void AssignViews() {
    
        // Wraps lineDetails as it is now, so GetClientData must run before this.
        detailAdapter = new PolicyAcreageDetailAdapter(this, R.layout.acreagedetailrow, lineDetails);
        
        tv_policyHeader = (TextView)findViewById(R.id.labelPolicyDetailsHeader);
        tv_policyLineDetailHeader = (TextView)findViewById(R.id.labelPolicyLineDetailsHeader);
        policyAcreageDetailListView = (ListView)findViewById(R.id.policyAcreageDetailList);
        policyAcreageDetailListView.setAdapter(detailAdapter);
    	
        ((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
        ((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
        ((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
        ((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
        
    }
    
    /**
     * Depends on AssignViews having looked up both TextViews; called earlier, these would be null.
     */
    private void PopulateViews() {
    
        tv_policyHeader.setText(policynumber);
        tv_policyLineDetailHeader.setText(detailHeader);
        
    }
    
    /**
     * Binds each PolicyAcreageDetail to one acreagedetailrow view, copying its ten string fields
     * into the matching TextViews.
     */
    private class PolicyAcreageDetailAdapter extends
        ArrayAdapter<PolicyAcreageDetail> {

        private ArrayList<PolicyAcreageDetail> items;

        /**
         * Constructor, list items are passed in
         * 
         * @param context View Context
         * @param textViewResourceId XML Layout
         * @param items List items
         */
        public PolicyAcreageDetailAdapter(Context context,
            int textViewResourceId, ArrayList<PolicyAcreageDetail> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        /**
         * Method called for each record in the ArrayList.
         * 
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Android passes back an off-screen row view for reuse; a new one is inflated only
            // when none is available.
            if (v == null) { // if view null, need to inflate
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.acreagedetailrow, null);
            }

            // items is the same list handed to the superclass, so position indexes the rows the
            // ListView counts.
            PolicyAcreageDetail o = this.items.get(position);
            
            // A null entry returns the view untouched, so a recycled view keeps the text of the
            // row it showed before.
            if (o != null) {
            	
                TextView acreageLine		= ((TextView) v.findViewById(R.id.tvDetailsAcreageLine));
                TextView acres			= ((TextView) v.findViewById(R.id.tvDetailsAcres));
                TextView coveragePerAcre	= ((TextView) v.findViewById(R.id.tvDetailsCoveragePerAcre));
                TextView practice			= ((TextView) v.findViewById(R.id.tvDetailsPractice));
                TextView premiumPerAcre	= ((TextView) v.findViewById(R.id.tvDetailsPremiumPerAcre));
                TextView prodPremium		= ((TextView) v.findViewById(R.id.tvDetailsProdPremium));
                TextView type				= ((TextView) v.findViewById(R.id.tvDetailsType));
                TextView unitNumber		= ((TextView) v.findViewById(R.id.tvDetailsUnitNumber));
                TextView unitOptionCode	= ((TextView) v.findViewById(R.id.tvDetailsUnitOptionCode));
                TextView yield			= ((TextView) v.findViewById(R.id.tvDetailsYield));

            	acreageLine.setText(o.acreageLine);
            	acres.setText(o.acres);
            	coveragePerAcre.setText(o.coveragePerAcre);
            	practice.setText(o.practice);
            	premiumPerAcre.setText(o.premiumPerAcre);
            	prodPremium.setText(o.prodPremium);
            	type.setText(o.type);
            	unitNumber.setText(o.unitNumber);
            	unitOptionCode.setText(o.unitOptionCode);
            	yield.setText(o.yield);
     
            }
            return v;
        }

    }

    
}
