/*
 * Shows the crops of one policy and links on to per-crop detail and to a claim wizard. onCreate
 * reads the policy and insured ids from the extras, loads the insured credentials through
 * UserUtils and gets the crop list from PolicyCropTask. It then binds that list to the ListView
 * and puts the policy number in the header. A long press on a crop opens InsuredPolicyDetailLine
 * with the credentials, ids and a header built from that crop. The claim button opens ClaimWizard
 * with the credentials and policyRid.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class InsuredPolicyDetail extends Activity implements AdapterView.OnItemLongClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	ListView policyCropListView;
	TextView tv_policyHeaderHeader;
	
	String year;
	String insuredRid;
	String name;
	String insuredPassword;
	String policyRid;
	String rid;
	
	String insuredUsername;
	String policynumber;
	PolicyCropAdapter pCropAdapter;
	/**
	 * Replaced by the list from GetClientData. The adapter and onItemLongClick both index this
	 * same list by position.
	 */
	ArrayList<PolicyCrop> myPolicyCrops = new ArrayList<PolicyCrop>();
	
	SettingsDatabaseHelper mDatabase;
	Cursor insuredCursor;
	SQLiteDatabase db;

	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.insuredpolicydetail);
	    
	    Bundle extras = getIntent().getExtras();
	    HarvestBundleData(extras);
	    SetUpDatabaseAccess();
	    // GetInsuredDetails and HarvestBundleData must run before GetClientData, which builds the
	    // task from those fields. AssignViews must run before PopulateViews, which uses the header
	    // view it looks up.
	    GetInsuredDetails();
	    GetClientData();
	    AssignViews();
	    PopulateViews();
	    
	  }
	  
	  private void SetUpDatabaseAccess(){
	    	
	    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());
	        db = mDatabase.getWritableDatabase();
	        insuredCursor = db.query("table_insured_settings", null, null, null, null, null, null); 
	        startManagingCursor(insuredCursor);
	    }
	    
	    /**
	     * Copies the credentials that UserUtils exposes as fields.
	     */
	    private void GetInsuredDetails(){
	    	UserUtils uUtils = new UserUtils(getApplicationContext());
	    	this.insuredUsername = uUtils.insuredUsername;
	    	this.insuredPassword = uUtils.insuredPassword;
	    }
	    
	/**
	 * Every value except policyRid falls back to "" when its key is absent; policyRid can stay
	 * null. extras must not be null.
	 */
	private void HarvestBundleData(Bundle extras){
		String irid = extras.getString("insuredRid");
		String iname = extras.getString("name");
		String ipnumber = extras.getString("policyNumber");
		String iyear = extras.getString("year");
		this.policyRid = extras.getString("policyRid");
		
	    // After this default, the log line and the later intent extras carry "" rather than null
	    // for this id.
	    if (irid != null) { this.insuredRid = irid; } else { this.insuredRid = ""; }
	    
	    Log.e("HARVESTED INSURED RID", this.insuredRid);
	    
	    if (iname != null) { this.name = iname; } else { this.name = ""; }
	    if (ipnumber != null) { this.policynumber = ipnumber; } else { this.policynumber = ""; }
	    if (iyear != null) { this.year = iyear; } else { this.year = ""; }
	    
	}
	
	private void GetClientData(){
        // This runs from onCreate, so the list is in place before AssignViews wraps it.
        PolicyCropTask pCropTask = new PolicyCropTask(this, insuredUsername, insuredPassword, year, insuredRid, policyRid);
        myPolicyCrops = pCropTask.getPolicyCropList();
	}
	
	private void AssignViews(){
		// Wraps myPolicyCrops itself, so GetClientData must have replaced the field before this
		// line.
		pCropAdapter = new PolicyCropAdapter(this, R.layout.tworow, myPolicyCrops);
		Button goToClaims = (Button)findViewById(R.id.btn_openClaim);
		goToClaims.setOnClickListener(this);
		
		tv_policyHeaderHeader = (TextView) findViewById(R.id.labelPolicyDetailsHeader);
		
		policyCropListView  = (ListView)findViewById(R.id.policycroplist);
		policyCropListView.setAdapter(pCropAdapter);
		policyCropListView.setOnItemLongClickListener(this);
		
		ImageOnlyButton mImageOnlyButton1 = (ImageOnlyButton) findViewById(R.id.armtech_button);
		mImageOnlyButton1.setOnClickListener(this);
		
		ImageOnlyButton mImageOnlyButton2 = (ImageOnlyButton) findViewById(R.id.policybook_button);
		mImageOnlyButton2.setOnClickListener(this);
		
		ImageOnlyButton mImageOnlyButton3 = (ImageOnlyButton) findViewById(R.id.gears_button);
		mImageOnlyButton3.setOnClickListener(this);
		
		ImageOnlyButton mImageOnlyButton4 = (ImageOnlyButton) findViewById(R.id.products_button);
		mImageOnlyButton4.setOnClickListener(this);
	}
	

	@Override
	public boolean onItemLongClick(AdapterView<?> listView, View rowView, 
	    int position, long id) {
		
		Intent intent = new Intent(InsuredPolicyDetail.this, InsuredPolicyDetailLine.class);
		PolicyCrop pCrop = this.myPolicyCrops.get(position);
		
		// For crop "Corn", plan "RP", coverage 75 and county "Story" this gives "Corn / RP / 75% /
		// Story".
		String formattedHeader = pCrop.getCropName()+" / "+pCrop.getPlanAbbreviation()+" / "+pCrop.getCoverageLevel()+"% / "+pCrop.getCountyName();
		
		intent.putExtra("insuredUsername", this.insuredUsername);
		intent.putExtra("insuredPassword", this.insuredPassword);
		intent.putExtra("insuredRid", this.insuredRid);
		intent.putExtra("year", this.year);
		intent.putExtra("policyRid", this.policyRid);
		intent.putExtra("policyNumber", this.policynumber);
		intent.putExtra("detailHeader", formattedHeader);
		intent.putExtra("cropRid", pCrop.getRid());
		
		startActivity(intent);
			
		return true;
	}
	
	/**
	 * Rows use the two-line tworow layout and reuse convertView when the list offers one.
	 */
	private class PolicyCropAdapter extends ArrayAdapter<PolicyCrop> implements View.OnClickListener{

		private ArrayList<PolicyCrop> items;

		public PolicyCropAdapter(Context context, int textViewResourceId, ArrayList<PolicyCrop> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
		}



		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// Inflates only when there is no recycled row to reuse.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.tworow, null);
			}

			PolicyCrop pCrop = items.get(position);
			if (pCrop != null) {
				// The top line reads like "Corn / RP / 75%" and the bottom like "Story, IA".
				TextView tt = (TextView) view.findViewById(R.id.toptext);
				TextView bt = (TextView) view.findViewById(R.id.bottomtext);
				tt.setText(pCrop.getCropName()+" / "+pCrop.getPlanAbbreviation()+" / "+pCrop.getCoverageLevel()+"%");
				bt.setText(pCrop.getCountyName()+", "+pCrop.getStateAbbreviation());
			}
			return view;
		}

		@Override
		public void onClick(View v) {
		    // Only a view with the maintext id reacts, by showing its text in a toast.
		    switch (v.getId()) {
		      case R.id.maintext:
		        TextView tv = (TextView)v;
		        Toast.makeText(getApplicationContext(), "SELECTED:"+tv.getText(), Toast.LENGTH_LONG).show();
		        break;
		    }
			
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// ClaimWizard gets the credentials under the keys username and password, unlike the keys
		// used for the detail screen.
		case R.id.btn_openClaim:
		{
			Intent intent = new Intent(InsuredPolicyDetail.this, ClaimWizard.class);
			intent.putExtra("username", insuredUsername);
			intent.putExtra("password", insuredPassword);
			
			intent.putExtra("policyRid", policyRid);
			startActivity(intent);
		} break;
			case R.id.policybook_button:
			{
				Intent intent = new Intent(InsuredPolicyDetail.this, PolicyView.class);
				startActivity(intent);
			} break;
			
			case R.id.armtech_button:
			{
				Intent intent = new Intent(InsuredPolicyDetail.this, ArmtechAdvantage.class);
				startActivity(intent);
			} break;
			
			case R.id.gears_button:
			{
				Intent intent = new Intent(InsuredPolicyDetail.this, Settings.class);
				startActivity(intent);
			} break;
			case R.id.products_button:
			{
				Intent intent = new Intent(InsuredPolicyDetail.this, Products.class);
				startActivity(intent);
			} break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	  private void PopulateViews(){
		  // Shows "" when the policyNumber extra was absent.
		  tv_policyHeaderHeader.setText(this.policynumber);
		  
	  }
	  
	  @Override
	  protected void onDestroy() {
		  // Closes the settings helper that SetUpDatabaseAccess opened.
		  super.onDestroy();
		  mDatabase.close();
	  }
	  
}
