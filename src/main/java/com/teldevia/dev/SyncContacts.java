/*
 * Lets the user pick which contact groups to sync, and shows a progress bar for each group while
 * it runs. onCreate builds the views, hides every bar and label, and hides the checkboxes for
 * roles the user lacks. The update button calls InitializeSync, which starts one worker thread per
 * checked and permitted group. Each worker advances its own counter field and posts progress to
 * the main thread through its own Handler. Only the agent-clients sync fetches contacts and writes
 * them to the device; the other five step a counter on timed sleeps.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class SyncContacts extends Activity implements View.OnClickListener{
	
	//Progress Bar variables
	ProgressBar pbInsuredContacts;
	ProgressBar pbAgentClients;
	ProgressBar pbAgentContacts;
	ProgressBar pbMrepAgents;
	ProgressBar pbClaimSuperAgents;
	ProgressBar pbClaimSuperAdjusters;
	TextView tvInsuredContactsStatusLabel;
	TextView tvAgentContactsStatusLabel;
	TextView tvAgentClientsStatusLabel;
	TextView tvMrepAgentsStatusLabel;
	TextView tvClaimSuperAgentsStatusLabel;
	TextView tvClaimSuperAdjustersStatusLabel;
	
	//Handler variables
	Handler handlerInsuredContacts = new Handler();
	/**
	 * These are created while the activity is constructed on the main thread, so each handler runs
	 * its posted runnables on the main looper, where the progress bars may be changed.
	 */
	Handler handlerAgentClients = new Handler();
	Handler handlerAgentContacts = new Handler();
	Handler handlerMrepAgents = new Handler();
	Handler handlerClaimSuperAgents = new Handler();
	Handler handlerClaimSuperAdjusters = new Handler();
	
	//Progress Status Variables
	int insuredContactsProgressStatus = 0;
	/**
	 * Each counter is written by its worker thread and read by the runnable posted to the main
	 * thread. The bar therefore shows whatever the counter holds when the post runs. Only
	 * SyncAgentClients resets its counter to 0.
	 */
	int agentClientsProgressStatus = 0;
	int agentContactsProgressStatus = 0;
	int mrepAgentsProgressStatus = 0;
	int claimSuperAgentsProgressStatus = 0;
	int claimSuperAdjustersProgressStatus = 0;
	
	//Checkbox Variables
	CheckBox cbInsuredContacts;
	CheckBox cbAgentClients;
	CheckBox cbAgentArmtechContacts;
	CheckBox cbMrepAgents;
	CheckBox cbClaimsSuperAgents;
	CheckBox cbClaimsSuperAdjusters;
	
	//Button Variables
	Button updateButton;
	/**
	 * Supplies the role flags that gate both the visible checkboxes and the syncs, and the agent
	 * credentials used to fetch agent clients.
	 */
	UserUtils user;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.synccontacts);
		
		this.user = new UserUtils(getApplicationContext());
		
		// setContentView must come first so findViewById finds these views, and AssignViews must
		// run before ApplyViewRules, which dereferences those views and the user created above.
		AssignViews();
		ApplyViewRules();
	}
	
	/**
	 * Resets the screen to its idle state: every bar and label is hidden until a sync starts, and
	 * a role's checkboxes disappear when the user lacks that role.
	 */
	private void ApplyViewRules(){
		pbInsuredContacts.setVisibility(View.GONE);
		pbAgentClients.setVisibility(View.GONE);
		pbAgentContacts.setVisibility(View.GONE);
		pbMrepAgents.setVisibility(View.GONE);
		pbClaimSuperAgents.setVisibility(View.GONE);
		pbClaimSuperAdjusters.setVisibility(View.GONE);
		
		tvInsuredContactsStatusLabel.setVisibility(View.GONE);
		tvAgentContactsStatusLabel.setVisibility(View.GONE);
		tvAgentClientsStatusLabel.setVisibility(View.GONE);
		tvMrepAgentsStatusLabel.setVisibility(View.GONE);
		tvClaimSuperAgentsStatusLabel.setVisibility(View.GONE);
		tvClaimSuperAdjustersStatusLabel.setVisibility(View.GONE);
		
		// The agent role owns two groups, agent clients and agent contacts, so both checkboxes go
		// together; the claim supervisor role below likewise owns two.
		if(!user.AgentRoleEnabled()){
			cbAgentArmtechContacts.setVisibility(View.GONE);
			cbAgentClients.setVisibility(View.GONE);
		}
		
		
		if(!user.ClaimSupervisorEnabled()){
			cbClaimsSuperAdjusters.setVisibility(View.GONE);
			cbClaimsSuperAgents.setVisibility(View.GONE);
		}
		
		
		if(!user.InsuredRoleEnabled())
			cbInsuredContacts.setVisibility(View.GONE);
		
		if(!user.MarketingRepEnabled())
			cbMrepAgents.setVisibility(View.GONE);
		
	}
	
	/**
	 * Starts every group that is both checked and allowed by the user's roles. Each Sync method
	 * returns right after starting its thread, so the chosen groups run at the same time.
	 */
	private void InitializeSync(){
		// The role is checked again because hiding a checkbox does not clear its checked state.
		if(user.InsuredRoleEnabled())
			if(cbInsuredContacts.isChecked())
				SyncInsuredContacts();
		
		if(user.AgentRoleEnabled())
			if(cbAgentClients.isChecked())
				SyncAgentClients();
		
		if(user.AgentRoleEnabled())
			if(cbAgentArmtechContacts.isChecked())
				SyncAgentContacts();
		
		if(user.MarketingRepEnabled())
			if(cbMrepAgents.isChecked())
				SyncMrepAgents();
		
		if(user.ClaimSupervisorEnabled())
			if(cbClaimsSuperAgents.isChecked())
				SyncClaimsAgents();
		
		if(user.ClaimSupervisorEnabled())
			if(cbClaimsSuperAdjusters.isChecked())
				SyncClaimsAdjusters();
	}
	
	/**
	 * Swaps the insured-contacts checkbox for an indeterminate bar and label, then starts a worker
	 * that waits about 5 seconds and counts the bar from 0 to 100.
	 */
	private void SyncInsuredContacts(){

		try
		{
			cbInsuredContacts.setVisibility(View.GONE);
			pbInsuredContacts.setVisibility(View.VISIBLE);
			tvInsuredContactsStatusLabel.setVisibility(View.VISIBLE);
			pbInsuredContacts.setIndeterminate(true);

			new Thread(new Runnable() {
			  public void run() {	
				  // Runs once, because the finally block clears the indeterminate flag after the
				  // 5-second sleep even when the sleep is interrupted; that lets the counting loop
				  // below begin.
				  while(pbInsuredContacts.isIndeterminate())
				  try
				  {
					  Thread.sleep(5000);
					  
				  }
				  catch (InterruptedException e1)
				  {          
					  e1.printStackTrace();
				  }
				  finally 
				  {
					  pbInsuredContacts.setIndeterminate(false);
				  }
			    // Counts to 100, a ProgressBar's default maximum; at 500 ms a step, 100 steps take
			    // about 50 seconds.
			    while (!pbInsuredContacts.isIndeterminate() && insuredContactsProgressStatus<100) {

				    // doSomeWork already increments the field and returns the new value, so this
				    // assignment stores the same number again.
				    insuredContactsProgressStatus = doSomeWork();

		    	    // Update the progress bar
				    handlerInsuredContacts.post(new Runnable() {
			                public void run() {
			                	// Runs on the main thread and reads the field when the post
			                	// executes, so it may show a later value than the one just
			                	// computed.
			                	pbInsuredContacts.setProgress(insuredContactsProgressStatus);
			                	
			                }
		                });
			    }
			  }

			  // Sleeps 500 ms, then pre-increments the shared counter; an interrupted sleep is
			  // printed and still counts as a step.
			  private int doSomeWork() {
	    	    try{
	    	      Thread.sleep(500);
	    	    }catch(InterruptedException e){
	    	      e.printStackTrace();
	    	    }
	    	    return ++insuredContactsProgressStatus;
			  }
			}).start();
		}
		catch(Exception ex)
		{
			// Covers only the view changes and the thread start on the calling thread; exceptions
			// thrown inside the worker's run are not caught here.
			Log.e("FATAL ERROR", String.valueOf(ex.getMessage()));
			Log.e("FATAL STACK", ex.getStackTrace().toString());
		}
	}//End SyncInsuredContacts()
	
	
	
	
	/**
	 * Same flow as SyncInsuredContacts, with the agent-contacts bar, label, counter and handler.
	 */
	private void SyncAgentContacts(){

		try
		{
			cbAgentArmtechContacts.setVisibility(View.GONE);
			pbAgentContacts.setVisibility(View.VISIBLE);
			tvAgentContactsStatusLabel.setVisibility(View.VISIBLE);
			pbAgentContacts.setIndeterminate(true);

			new Thread(new Runnable() {
			  public void run() {	
				  while(pbAgentContacts.isIndeterminate())
				  try
				  {
					  Thread.sleep(5000);
					  
				  }
				  catch (InterruptedException e1)
				  {          
					  e1.printStackTrace();
				  }
				  finally 
				  {
					  pbAgentContacts.setIndeterminate(false);
				  }
			    while (!pbAgentContacts.isIndeterminate() && agentContactsProgressStatus<100) {

				    agentContactsProgressStatus = doSomeWork();

		    	    // Update the progress bar
				    handlerAgentContacts.post(new Runnable() {
			                public void run() {
			                	pbAgentContacts.setProgress(agentContactsProgressStatus);
			                }
		                });
			    }
			  }

			  private int doSomeWork() {
	    	    try{
	    	      Thread.sleep(500);
	    	    }catch(InterruptedException e){
	    	      e.printStackTrace();
	    	    }
	    	    return ++agentContactsProgressStatus;
			  }
			}).start();
		}
		catch(Exception ex)
		{
			Log.e("FATAL ERROR", String.valueOf(ex.getMessage()));
			Log.e("FATAL STACK", ex.getStackTrace().toString());
		}
	}//end SyncAgentContacts()
	
	/**
	 * Fetches the agent's clients and sizes the bar to the number fetched, then inserts each
	 * contact on the device in turn, updating the bar after each insert.
	 */
	private void SyncAgentClients(){

		try
		{
			cbAgentClients.setVisibility(View.GONE);
			// Unchecking means a second press of the update button skips this group, since
			// InitializeSync reads the checked state.
			cbAgentClients.setChecked(false);
			pbAgentClients.setVisibility(View.VISIBLE);
			tvAgentClientsStatusLabel.setVisibility(View.VISIBLE);
			pbAgentClients.setIndeterminate(true);

			new Thread(new Runnable() {		
				// Held by the runnable so that run and doSomeWork share one list; it starts empty
				// and is replaced by the fetched list.
				ArrayList<Contact> contacts = new ArrayList<Contact>();
			  public void run() {	
				  
				  
				  // Runs once: the finally block makes the bar determinate, which ends the loop
				  // whether or not the fetch and sleep completed normally.
				  while(pbAgentClients.isIndeterminate())
				  {
					  try
					  {
						  // Blocks the worker thread until ContactUtils returns the list for the
						  // stored agent username and password.
						  contacts = ContactUtils.GetAgentClients(user.agentUsername, user.agentPassword);
						  
						  agentClientsProgressStatus = 0;
						  
						  Thread.sleep(100);
					  }
					  catch (InterruptedException e1)
					  {          
						  e1.printStackTrace();
					  }
					  finally 
					  {
						  pbAgentClients.setIndeterminate(false);
						  // The maximum becomes the contact count. For example, 3 contacts give a
						  // maximum of 3 and progress 1, 2, 3 as each one is inserted; an empty
						  // list gives 0 and skips the loop below.
						  pbAgentClients.setMax(contacts.size());
						  
					  }
				  }
			    while (agentClientsProgressStatus < contacts.size()) {

				    agentClientsProgressStatus = doSomeWork();

		    	    // Update the progress bar
				    handlerAgentClients.post(new Runnable() {
			                public void run() {
			                	pbAgentClients.setProgress(agentClientsProgressStatus);
			                }
		                });
			    }
			  }

			  private int doSomeWork() {
	    	    try{
	    	    	
	    	    	// Inserts the contact at the counter's value before the increment below. With
	    	    	// 3 contacts, indices 0, 1 and 2 are written and the counter ends at 3.
	    	    	ContactUtils.InsertContactToDevice(contacts.get(agentClientsProgressStatus), "Harvestline Client", getApplicationContext());
	    	    	
	    	      Thread.sleep(50);
	    	    }catch(InterruptedException e){
	    	      e.printStackTrace();
	    	    }
	    	    return ++agentClientsProgressStatus;
			  }
			}).start();
		}
		catch(Exception ex)
		{
			Log.e("FATAL ERROR", String.valueOf(ex.getMessage()));
			Log.e("FATAL STACK", ex.getStackTrace().toString());
		}
	}//end SyncAgentClients()
	
	
	
	/**
	 * Same flow as SyncInsuredContacts, with the marketing-rep bar, label, counter and handler.
	 */
	private void SyncMrepAgents(){

		try
		{
			cbMrepAgents.setVisibility(View.GONE);
			pbMrepAgents.setVisibility(View.VISIBLE);
			tvMrepAgentsStatusLabel.setVisibility(View.VISIBLE);
			pbMrepAgents.setIndeterminate(true);

			new Thread(new Runnable() {
			  public void run() {	
				  while(pbMrepAgents.isIndeterminate())
				  try
				  {
					  Thread.sleep(5000);
					  
				  }
				  catch (InterruptedException e1)
				  {          
					  e1.printStackTrace();
				  }
				  finally 
				  {
					  pbMrepAgents.setIndeterminate(false);
				  }
			    while (!pbMrepAgents.isIndeterminate() && mrepAgentsProgressStatus<100) {

				    mrepAgentsProgressStatus = doSomeWork();

		    	    // Update the progress bar
				    handlerMrepAgents.post(new Runnable() {
			                public void run() {
			                	pbMrepAgents.setProgress(mrepAgentsProgressStatus);
			                }
		                });
			    }
			  }

			  private int doSomeWork() {
	    	    try{
	    	      Thread.sleep(500);
	    	    }catch(InterruptedException e){
	    	      e.printStackTrace();
	    	    }
	    	    return ++mrepAgentsProgressStatus;
			  }
			}).start();
		}
		catch(Exception ex)
		{
			Log.e("FATAL ERROR", String.valueOf(ex.getMessage()));
			Log.e("FATAL STACK", ex.getStackTrace().toString());
		}
	}//end SyncMrepAgents()
	
	
	
	/**
	 * Same flow as SyncInsuredContacts, for the claim supervisor's agents group.
	 */
	private void SyncClaimsAgents(){

		try
		{
			cbClaimsSuperAgents.setVisibility(View.GONE);
			pbClaimSuperAgents.setVisibility(View.VISIBLE);
			pbClaimSuperAgents.setIndeterminate(true);
			tvClaimSuperAgentsStatusLabel.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
			  public void run() {	
				  
				  while(pbClaimSuperAgents.isIndeterminate())
				  try
				  {
					  
					  Thread.sleep(5000);
				  }
				  catch (InterruptedException e1)
				  {          
					  e1.printStackTrace();
				  }
				  finally 
				  {
					  pbClaimSuperAgents.setIndeterminate(false);
				  }
			    while (!pbClaimSuperAgents.isIndeterminate() && claimSuperAgentsProgressStatus<100) {

				    claimSuperAgentsProgressStatus = doSomeWork();

		    	    // Update the progress bar
				    handlerClaimSuperAgents.post(new Runnable() {
			                public void run() {
			                	pbClaimSuperAgents.setProgress(claimSuperAgentsProgressStatus);
			                }
		                });
			    }
			  }

			  private int doSomeWork() {
	    	    try{
	    	      Thread.sleep(500);
	    	    }catch(InterruptedException e){
	    	      e.printStackTrace();
	    	    }
	    	    return ++claimSuperAgentsProgressStatus;
			  }
			}).start();
		}
		catch(Exception ex)
		{
			Log.e("FATAL ERROR", String.valueOf(ex.getMessage()));
			Log.e("FATAL STACK", ex.getStackTrace().toString());
		}
	}//end SyncClaimsAgents()
	
	
	
	/**
	 * Same flow as SyncClaimsAgents, for the claim supervisor's adjusters group.
	 */
	private void SyncClaimsAdjusters(){

		try
		{
			cbClaimsSuperAdjusters.setVisibility(View.GONE);
			pbClaimSuperAdjusters.setVisibility(View.VISIBLE);
			pbClaimSuperAdjusters.setIndeterminate(true);
			tvClaimSuperAdjustersStatusLabel.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
			  public void run() {	
				  
				  while(pbClaimSuperAdjusters.isIndeterminate())
				  try
				  {
					  
					  Thread.sleep(5000);
				  }
				  catch (InterruptedException e1)
				  {          
					  e1.printStackTrace();
				  }
				  finally 
				  {
					  pbClaimSuperAdjusters.setIndeterminate(false);
				  }
			    while (!pbClaimSuperAdjusters.isIndeterminate() && claimSuperAdjustersProgressStatus<100) {

				    claimSuperAdjustersProgressStatus = doSomeWork();

		    	    // Update the progress bar
				    handlerClaimSuperAdjusters.post(new Runnable() {
			                public void run() {
			                	pbClaimSuperAdjusters.setProgress(claimSuperAdjustersProgressStatus);
			                }
		                });
			    }
			  }

			  private int doSomeWork() {
	    	    try{
	    	      Thread.sleep(500);
	    	    }catch(InterruptedException e){
	    	      e.printStackTrace();
	    	    }
	    	    return ++claimSuperAdjustersProgressStatus;
			  }
			}).start();
		}
		catch(Exception ex)
		{
			Log.e("FATAL ERROR", String.valueOf(ex.getMessage()));
			Log.e("FATAL STACK", ex.getStackTrace().toString());
		}
	}//end SyncClaimsAdjusters()
	
	
	
	/**
	 * Looks up every view the other methods use and registers this activity as click listener for
	 * the update button and four image buttons.
	 */
	private void AssignViews(){
		
		//CheckBoxes
		cbInsuredContacts = (CheckBox)findViewById(R.id.cbInsuredContactsSync); 
		cbAgentClients= (CheckBox)findViewById(R.id.cbAgentClientsSync);  
		cbAgentArmtechContacts = (CheckBox)findViewById(R.id.cbAgentArmtechContacts);  
		cbMrepAgents = (CheckBox)findViewById(R.id.cbMrepAgents); 
		cbClaimsSuperAgents = (CheckBox)findViewById(R.id.cbClaimsSuperAgents); 
		cbClaimsSuperAdjusters = (CheckBox)findViewById(R.id.cbClaimsSuperAdjusters); 
		
		//Button
		updateButton = (Button)findViewById(R.id.btnSyncContactsUpdate);
		updateButton.setOnClickListener(this);
		
		//ProgressBars
		pbInsuredContacts = (ProgressBar) findViewById(R.id.pb_InsuredContacts);
		pbAgentContacts = (ProgressBar) findViewById(R.id.pb_AgentContacts);
		pbAgentClients = (ProgressBar) findViewById(R.id.pb_AgentClients);
		pbMrepAgents = (ProgressBar) findViewById(R.id.pb_MrepAgents);
		pbClaimSuperAgents = (ProgressBar) findViewById(R.id.pb_ClaimsSuperAgents);
		pbClaimSuperAdjusters = (ProgressBar) findViewById(R.id.pb_ClaimsSuperAdjusters);
		
		//Status Labels
		tvInsuredContactsStatusLabel = (TextView) findViewById(R.id.tv_SyncInsuredContactsLabel);
		tvAgentContactsStatusLabel = (TextView) findViewById(R.id.tv_SyncAgentContactsLabel);
		tvAgentClientsStatusLabel = (TextView) findViewById(R.id.tv_SyncAgentClientsLabel);
		tvMrepAgentsStatusLabel = (TextView) findViewById(R.id.tv_SyncMrepAgentsLabel);
		tvClaimSuperAgentsStatusLabel = (TextView) findViewById(R.id.tv_SyncClaimsSuperAgentsLabel);
		tvClaimSuperAdjustersStatusLabel = (TextView) findViewById(R.id.tv_SyncClaimsSuperAdjustersLabel);
				
		ImageOnlyButton armtech = (ImageOnlyButton)findViewById(R.id.armtech_button);
		armtech.setOnClickListener(this);
		
		ImageOnlyButton policybook = (ImageOnlyButton)findViewById(R.id.policybook_button);
		policybook.setOnClickListener(this);
		
		ImageOnlyButton settings = (ImageOnlyButton)findViewById(R.id.gears_button);
		settings.setOnClickListener(this);
		
		ImageOnlyButton products = (ImageOnlyButton) findViewById(R.id.products_button);
		products.setOnClickListener(this);
	}//end AssignViews()

		
	@Override
	public void onClick(View v) {
		// Navigation cases start a new activity on top of this one, while the update button starts
		// the selected syncs instead.
		switch(v.getId()){
		case R.id.mrep_button:
			Intent intentMrep = new Intent(this, MarketingView.class);
			startActivity(intentMrep);	
			break;
		case R.id.cs_button:
			Intent intentClaimsSuper = new Intent(this, ClaimSupervisorView.class);
			startActivity(intentClaimsSuper);	
			break;
		case R.id.insured_button:
			Intent intentInsured = new Intent(this, InsuredView.class);
			startActivity(intentInsured);	
			break;
		case R.id.agent_button:
			Intent intentAgent = new Intent(this, AgentView.class);
			startActivity(intentAgent);	
			break;
		case R.id.armtech_button:
			Intent intentArmtech = new Intent(this, ArmtechAdvantage.class);
			startActivity(intentArmtech);		
			break;
		
		case R.id.gears_button:
			Intent intent = new Intent(this, Settings.class);
			startActivity(intent);	
			break;
		case R.id.btnSyncContactsUpdate:
				InitializeSync();
			break;
		case R.id.products_button:
			Intent products = new Intent(this, Products.class);
			startActivity(products);	
			break;
		case R.id.policybook_button:
			Intent policybook = new Intent(this, SyncContacts.class);
			startActivity(policybook);	
			break;
		default:
			break;
		}
	}
	
}
