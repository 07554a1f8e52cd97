/*
 * First step of a claim wizard: takes credentials and an optional policy RID from Intent extras,
 * and lets the user pick a policy if none was given. It then has the user choose county/crops and
 * a claim type, and forwards everything to ClaimWizard2. Data passes through
 * PopulatePolicySpinner, onItemSelected, PopulateCountyCrops, the multi-choice dialog,
 * printSelectedCountyCrops and PopulateClaimTypeSpinner, and each fetch runs synchronously in its
 * task's constructor. The dialog's label and checked arrays, the fetched lists and the selected
 * fields are shared state. A policy change clears every later selection before county/crops are
 * reloaded.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClaimWizard extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener  {
	
	/**
	 * Set by HarvestBundleData when no policyRid extra exists; AssignViews and onCreate read it to
	 * choose between showing the policy picker and loading county/crops directly.
	 */
	boolean needPolicy = false;
	ArrayList<Policy> availablePolicies = new ArrayList<Policy>();
	ArrayList<CountyCrop> availableCountyCrops = new ArrayList<CountyCrop>();
	/**
	 * Index-aligned with the claim type spinner, shifted by one for the leading prompt item:
	 * spinner position p maps to entry p-1.
	 */
	ArrayList<ClaimType> availableTypes = new ArrayList<ClaimType>();

//  Harvested Data from main UI
	String username;
	String password;
	String policyRid;
	String insuredRid;
	String selectedReinYear;
	
	/**
	 * GUID returned by CountyCropTask; it is sent with the claim type request and passed on to
	 * ClaimWizard2.
	 */
	String claimWizardGUID;
	String selectedCountyCropText;		// Text of the selected County/Crops
	String selectedCountyCropRids;		// RIDs of the selected county/crops
	/**
	 * Client claim type identifier of the chosen type, set by onItemSelected.
	 */
	String selectedTypeCode;
	String selectedTypeName;
	
	
//   UI Interface Objects
	Spinner policySpinner;				// Contains the policy list 
	Spinner claimTypeSpinner;				// Contains the claim type list 
	ArrayAdapter<CharSequence> policyAdapter;
	ArrayAdapter<CharSequence> claimTypeAdapter;
	
	/**
	 * Labels shown in the county/crop dialog, each built as "Crop (County)"; starts with one
	 * placeholder so the dialog can be built before any county/crops load.
	 */
	protected CharSequence[] _countycrops = {"No Selections"}; 
	/**
	 * Checked state per label, index-aligned with _countycrops; the dialog writes checks into this
	 * array, and it is re-created whenever the labels are rebuilt so both lengths match.
	 */
	protected boolean[] _countycropSelections = new boolean[_countycrops.length];
	
	Button nextButton;
	Button countyCropButton;
	TextView policyHeader;
	TextView selectedCountyCropDisplay;
	/**
	 * View for status text in this activity, not the error string held by the task classes.
	 */
	TextView errorMessage;

	
// Activity Callback methods
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before AssignViews can find views, and HarvestBundleData must run
		// before AssignViews, which hides the policy views based on needPolicy.
		setContentView(R.layout.claimwizard);
		
		// Grab the values passed from the Intent
        HarvestBundleData(this.getIntent().getExtras());
 
        // Map the views to the corresponding View Objects
        AssignViews();
        
        // Perform initial population of the view objects        
        PopulateViews();
        
        // Without a policy, let the user pick one first
        if (!needPolicy ) {
        		// With a policy already known, county/crops load at once; otherwise they wait
        		// until a policy is picked in the spinner.
        		PopulateCountyCrops();	
        	} else {
        		PopulatePolicySpinner();
        }
	}
	
	/**
	 * Fetches the county/crops of policyRid and splits them on whether their
	 * available-for-new-claim flag equals "true", ignoring case. The dialog labels are rebuilt
	 * from the available ones. Controls are re-enabled first and disabled again only when none are
	 * available, and the county/crops that already have claims are listed in the message view.
	 * Example: one crop flagged "TRUE" and one "false" give one dialog label and one name after
	 * "County/Crops with existing claims:".
	 */
	private void PopulateCountyCrops() {
		errorMessage.setText("");	
        claimTypeSpinner.setEnabled(true);
        countyCropButton.setEnabled(true);
        nextButton.setVisibility(View.VISIBLE);
		
		CountyCropTask ccTask = new CountyCropTask(this, this.username, this.password,this.policyRid);
		ArrayList<CountyCrop> cCropList = ccTask.getCountyCropList();
		availableCountyCrops = new ArrayList<CountyCrop>();
		
		ArrayList<CountyCrop> unavailableCountyCrops= new ArrayList<CountyCrop>();
		StringBuilder msg = new StringBuilder();
		
		// Build the array of available and unavailable
		for (int i=0; i<cCropList.size(); i++) {
			CountyCrop cCrop = cCropList.get(i);
			if (cCrop.getAvailableForNewClaim().equalsIgnoreCase("true")) {
				availableCountyCrops.add(cCrop);
			} else {
				unavailableCountyCrops.add(cCrop);
			}
		}
		
		if (availableCountyCrops.size() > 0) {
			_countycrops = new CharSequence[availableCountyCrops.size()]; 
			for (int i=0; i<availableCountyCrops.size(); i++) {
				CountyCrop crop = availableCountyCrops.get(i);
				_countycrops[i] = crop.getCropName() + " (" + crop.getCountyName() + ")";
			}
			// A fresh array drops checks from an earlier policy and matches the new label count.
			_countycropSelections = new boolean[_countycrops.length];
			// The GUID is taken only when at least one county/crop can be selected.
			claimWizardGUID = ccTask.GetClaimGUID();
		} else {
			msg.append("There are no county/crops available to open new claims on.");
			// Disable the claim stack
			claimTypeSpinner.setEnabled(false);
	        countyCropButton.setEnabled(false);
	        nextButton.setVisibility(View.GONE);
		}
		
		if (unavailableCountyCrops.size()>0  ) {
			msg.append("County/Crops with existing claims:");
			for (int i = 0; i < unavailableCountyCrops.size(); i++) {
				CountyCrop unavailableCrop = unavailableCountyCrops.get(i);
				msg.append(unavailableCrop.getCropName() + " (" + unavailableCrop.getCountyName() + ")");
			}
		}
		errorMessage.setText(msg.toString());
	}
	
//	Click Handlers for All UI Controls
	public void onClick(View v) {
	    Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_countycrops:
				removeDialog(0); // built anew, with the county/crops of the policy chosen last
				// showDialog calls onCreateDialog for id 0, which reads the current label and
				// checked arrays.
				showDialog(0);
				break;
			case R.id.gears_button:
				startActivity(new Intent(this,Settings.class));
				break;
			case R.id.products_button:	
				startActivity(new Intent(this,Products.class));
				break;
			case R.id.armtech_button:
				startActivity(new Intent(this,ArmtechAdvantage.class));
				break;				
			case R.id.policybook_button:	
				startActivity(new Intent(this,PolicyView.class));
				break;
			case R.id.btn_cw2:
				// Selections not yet made are passed on as null.
				intent = new Intent(this,ClaimWizard2.class);
				intent.putExtra("username", username);
				intent.putExtra("password", password);
				intent.putExtra("policyRid", policyRid);
				intent.putExtra("guid", claimWizardGUID);
		     	intent.putExtra("selectedCountyCropRids", selectedCountyCropRids);
		     	intent.putExtra("selectedCountyCropText", selectedCountyCropText);
		     	intent.putExtra("selectedTypeCode", selectedTypeCode);
		      	intent.putExtra("selectedTypeName", selectedTypeName);

		     	Log.e("STARTING ACTIVITY", "ClaimWizard2");
				startActivity(intent);
				break;
		}
	}
	
	// Get the Passed data from the Start Activity Intent
	private void HarvestBundleData(Bundle HarvestBundle) {
		this.username = HarvestBundle.getString("username");
		Log.i("Harvest Data Username", username);
        this.password = HarvestBundle.getString("password");
        this.policyRid = HarvestBundle.getString("policyRid");
        // A missing policyRid switches the activity into policy-picking mode, where reinYear and
        // insuredRid are used by PolicyTask.
        if (policyRid != null) {
        	Log.i("Harvest Data Policy RID", policyRid);
        }else {
        	this.needPolicy = true;
        }
        
        this.selectedReinYear = HarvestBundle.getString("reinYear");
        if (this.selectedReinYear != null) {
        	Log.i("Harvest Data Rein Year", selectedReinYear);
        }
        
        this.insuredRid = HarvestBundle.getString("insuredRid");
        if (this.insuredRid != null) {
        	Log.i("Harvest Data InsuredRid", insuredRid);
        }
	}
	
//	Shared XML helper: text of the first matching child element
	private String GetTextFromNode(Element doc, String tag) {
    	// Initialize node item name
		String item = "";
       
		// First element named tag at any depth below doc, its first child's value, or an empty
		// string when the element is absent or has no children.
		try {
		    NodeList nl = doc.getElementsByTagName(tag);
		  	if(nl != null && nl.getLength()>0) {
		  		Element el = (Element)nl.item(0);
		  		item = el.getChildNodes().item(0).getNodeValue();
		  	}
			
		} catch (Exception e) {
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}
		Log.i(tag, item);
		return item;
	}

//	Generate all the UI controls objects
	private void AssignViews() {
		
		//   Get the other UI Views that need to be populated
		selectedCountyCropDisplay = (TextView)findViewById(R.id.selectedCountyCrops);
		policyHeader = (TextView)findViewById(R.id.cw_PolicyHeader);
		errorMessage = (TextView)findViewById(R.id.errorMessageText);

        // Claim type and policy Spinners 
        claimTypeSpinner = (Spinner) findViewById(R.id.spinner_claimType);
        policySpinner = (Spinner) findViewById(R.id.cw_PolicySpinner);
        
        // claim type Selector Spinner Adapter
        claimTypeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
        claimTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        // Policy Selector Spinner Adapter
        policyAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
        policyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
        // Bind the Adapters to the Spinners
        claimTypeSpinner.setAdapter(claimTypeAdapter);
        // Both spinners share this activity as listener; onItemSelected tells them apart by view
        // id.
        claimTypeSpinner.setOnItemSelectedListener(this);       
        policySpinner.setAdapter(policyAdapter);
        policySpinner.setOnItemSelectedListener(this);
        
        // Hide the View if we have the policy
        if (!needPolicy) {
        	// With a policy already given, the policy header and spinner are hidden.
        	policyHeader.setVisibility(View.GONE);
        	policySpinner.setVisibility(View.GONE);
        }

		// Get the Controls 
		countyCropButton  = (Button)findViewById(R.id.btn_countycrops);
		nextButton = (Button)findViewById(R.id.btn_cw2);
        
        //  Now assign the View Listeners
        countyCropButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton)findViewById(R.id.products_button)).setOnClickListener(this);
        
	}

	private void GetClientData() {
	}
	
//  Click handlers for the Dialog Popup 
	protected Dialog onCreateDialog(int id) {
        // The activity caches the dialog per id, which is why onClick removes it first; the dialog
        // updates _countycropSelections in place as items are checked.
        return new AlertDialog.Builder(this) 
               .setTitle("Available County / Crops") 
               .setMultiChoiceItems(_countycrops, _countycropSelections, new DialogSelectionClickHandler()) 
               .setPositiveButton("OK", new DialogButtonClickHandler()) 
               .create(); 
	} 
	/**
	 * Only logs each toggle; the checked state itself is kept by the dialog in
	 * _countycropSelections.
	 */
	public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener {

		public void onClick(DialogInterface dialog, int which, boolean isChecked) {
			Log.i("dwbOUT:", _countycrops[which] + " selected: " + isChecked);
		}
	} 

	/**
	 * Only an OK button is registered, so BUTTON_POSITIVE is the one case handled.
	 */
	public class DialogButtonClickHandler implements Dialog.OnClickListener { 
		public void onClick(DialogInterface dialog, int clicked) {
			switch(clicked) { 
				case Dialog.BUTTON_POSITIVE: 
					printSelectedCountyCrops();
					break;
			} 
		} 
	} 

	/**
	 * Builds the selection text and RID list from the checked labels, then requests claim types
	 * for them. Example: with "Corn (Adams)" and "Wheat (Boone)" checked and RIDs 11 and 12, the
	 * text becomes "Selected (s):Corn (Adams),Wheat (Boone)" and the RIDs "11,12". With nothing
	 * checked, the text stays "Selected (s):", the RIDs are empty, and claim types are still
	 * requested.
	 */
	protected void printSelectedCountyCrops() {
		// Create the text strings
		selectedCountyCropText = "Selected (s):";
		selectedCountyCropRids = "";
		int len = _countycropSelections.length; 
		if (len > 0) {
			
			for (int i=0; i< _countycrops.length; i++) {
				if (_countycrops[i] != null) {
					Log.i("CountyCrop Selections: ", _countycrops[i] + " selected: " + _countycropSelections[i]);
					if (_countycropSelections[i]){  
						String cCrop_Name = String.valueOf(_countycrops[i]);
						selectedCountyCropText += cCrop_Name + ",";
						
						// Derive the RID from the selection
						selectedCountyCropRids += ExtractRID(cCrop_Name) + ",";
					}
				}
			}
		}
		// Commit the Data to the display object
		// Strip the end comma so that the data looks better
		if (selectedCountyCropText.endsWith(",")) {
			selectedCountyCropText = selectedCountyCropText.substring(0, selectedCountyCropText.length()-1);
		}
		// Strips only when at least one RID was appended; otherwise the empty string is kept.
		if (selectedCountyCropRids.length() > 0) {
			selectedCountyCropRids = selectedCountyCropRids.substring(0, selectedCountyCropRids.length()-1);
		}
		
		selectedCountyCropDisplay.setText(selectedCountyCropText);
		
		PopulateClaimTypeSpinner();
	}
	
// Extract the RID from the selected item
	private String ExtractRID(String LabelText) {
		// Maps a dialog label back to its county/crop by rebuilding each available label and
		// comparing without regard to case. The first match wins, and an unknown label yields an
		// empty string.
		String outputThis = "";
		for (int i=0; i<availableCountyCrops.size(); i++) {
			CountyCrop cCrop = availableCountyCrops.get(i);
			if ((cCrop.getCropName() + " (" + cCrop.getCountyName() + ")").equalsIgnoreCase(LabelText)) {
				outputThis = cCrop.getRid();
				break;
			}
		}
		return outputThis;
	}
	
//  Populate methods for all the view objects
	private void PopulateViews() {

	}
	
	/**
	 * Fetches the policies for insuredRid and selectedReinYear and lists their formatted numbers
	 * after a prompt at position 0, which onItemSelected ignores; with no policies, only a
	 * placeholder is shown.
	 */
	private void PopulatePolicySpinner() {
		int i=0;
        PolicyTask ccTask = new PolicyTask(this,username, password, insuredRid,selectedReinYear);
        availablePolicies = ccTask.getPoliciesList();
		policyAdapter.clear();
		Policy policy = new Policy();
        
        if (availablePolicies.size() == 0) {
        	policyAdapter.add("No Policies Available");
        } else {
        	policyAdapter.add("Select a policy...");
        	for (i = 0; i < availablePolicies.size(); i++) {
        		policy = availablePolicies.get(i);
        		policyAdapter.add(policy.getFormattedPolicyNumber());
        	}

        }
	}
	
	/**
	 * Requests claim types for the GUID, the county/crop RIDs and the policy, then rebuilds the
	 * spinner. An empty result shows a placeholder, toasts the task's error text and hides Next.
	 * Otherwise a prompt item comes first, so entry i of availableTypes sits at spinner position
	 * i+1.
	 */
	private void PopulateClaimTypeSpinner() {
	
        ClaimTypeTask typeTask = new ClaimTypeTask(this, username, password,claimWizardGUID, selectedCountyCropRids,this.policyRid);
        availableTypes = typeTask.AvailableTypes();
        claimTypeAdapter.clear();
		ClaimType claimType  = new ClaimType();
		
        if (availableTypes.size() == 0) {
        	claimTypeAdapter.add("No Claim Types Available");
        	Toast.makeText(this, typeTask.getErrorMessage(),Toast.LENGTH_LONG).show();
        	nextButton.setVisibility(View.GONE);        	
        } else {
        	claimTypeAdapter.add("Select a claim type...");
        	nextButton.setVisibility(View.VISIBLE);
        	for (int i = 0; i < availableTypes.size(); i++) {
        		claimType = availableTypes.get(i);
        		String claimType_Name = claimType.getTypeName();
        		String claimType_Endorsement = claimType.getEndorsement();
        		// Names are extended only when an endorsement is present. Example: "Hail" with
        		// endorsement "E1" and form code "0" gives "Hail - E1". With form code "12" and
        		// display name "Form A" it gives "Hail - E1 - Form A", and a blank display name
        		// falls back to the shorter form.
        		if ( claimType_Endorsement != null && !claimType_Endorsement.equals("") ) {
        			// Reformat the name sting to include the endorsement
        			// Determine if a Policy form Display Name exists
        			boolean usePolForm = false;
        			String form_DisplayName = "";
        			String form_Code = claimType.getPolicyFormCode();
        			
        			// A form code of "0", after trimming, counts as no form.
        			if (form_Code != null && form_Code.trim().compareTo("0")!=0) {
        				
        				form_DisplayName = claimType.getPolicyFormDisplayName();
        				if (form_DisplayName != null && form_DisplayName.trim().length() > 0) {   
        					usePolForm = true;
        					Log.i("Debug PolFormCode", "'"+form_Code+"'");
        					Log.i("Debug PolFormDisplayName", form_DisplayName);
        				}
        			}
        			
        			if (!usePolForm) {
        				claimType_Name = claimType_Name + " - " + claimType_Endorsement;
        			}else {
        				claimType_Name = claimType_Name + " - " + claimType_Endorsement + " - " + form_DisplayName ;
        			}
        		}
        		claimTypeAdapter.add(claimType_Name);
        	}
        }
		// Commit the changes to the Spinner Adapter
		claimTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Any selection callback for the prompt at position 0 is ignored by onItemSelected.
		claimTypeSpinner.setAdapter(claimTypeAdapter);
		claimTypeSpinner.setOnItemSelectedListener(this);
	}
//	Selection Listener for the claim type and policy Spinners
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		int i = 0;
		switch(parent.getId()) {
		
		case R.id.spinner_claimType:
			// Position 0 is the prompt, and a real type at position p is availableTypes entry p-1.
			// The code is therefore found by index rather than by the shown name, which may carry
			// endorsement and form suffixes.
			if (position != 0) {
				selectedTypeName = parent.getItemAtPosition(position).toString().trim();
				Log.i("LOOKING FOR CLAIMTYPE:", selectedTypeName);
				for (i =0; i < availableTypes.size(); i++) {
					Log.i("AVAILABLE TYPE: ", availableTypes.get(i).getTypeName());
					if (i == position - 1) {
						Log.i("MATCHED! Set the selectedPracticeCode", availableTypes.get(i).getTypeId());
						selectedTypeCode = availableTypes.get(i).getTypeId();
					}
				}	
			}	
			break;	
		case R.id.cw_PolicySpinner:
			if (position != 0) {
				String SelectedPolicyNumber = parent.getItemAtPosition(position).toString().trim();
				Log.i("LOOKING FOR POLICYNUMBER:", SelectedPolicyNumber);
				for (i =0; i < availablePolicies.size(); i++) {
					Log.i("AVAILABLE POLICYNUMBER: ", availablePolicies.get(i).getFormattedPolicyNumber());
					// Matches the formatted policy number without regard to case; with no break,
					// the last match's RID is kept.
					if (availablePolicies.get(i).getFormattedPolicyNumber().equalsIgnoreCase(SelectedPolicyNumber)) {
						Log.i("MATCHED! Set the selectedPolicyRid", availablePolicies.get(i).getRid());
						policyRid = availablePolicies.get(i).getRid();
					}
				}				
				// A new policy invalidates later choices, so the county/crop and claim type
				// selections are cleared and Next is hidden before county/crops reload for that
				// policy.
				selectedCountyCropRids = null;
				selectedCountyCropText = null;
				selectedTypeCode = null;
				selectedTypeName = null;
				selectedCountyCropDisplay.setText("");
				claimTypeAdapter.clear();
				nextButton.setVisibility(View.GONE);
	        	PopulateCountyCrops();
			}	
			break;
		}
}
	
	/**
	 * Required by the listener interface; a spinner left with nothing selected keeps the earlier
	 * choices.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}

	
}
