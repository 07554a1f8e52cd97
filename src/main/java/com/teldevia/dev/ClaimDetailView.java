/*
 * Shows the detail of one claim chosen on an earlier screen. The launching intent supplies a role
 * ("mrep", "cs" or, by default, agent), the insured RID, a year and a claim number. The role
 * decides which local settings table gives the login and which web service returns the insured's
 * XML record. GetClientData parses that record into claims, crops and policies, and PopulateViews
 * picks the claim whose formatted number matches, fills the headers and lists that claim's county
 * and crop rows. Tapping the adjuster's phone or email opens the dialer or a mail app, and four
 * image buttons open other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ClaimDetailView extends Activity  implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Only the cursor for the current role is ever opened; the other two stay null, so each must
	 * be read only behind the same isCs or isMrep test.
	 */
	Cursor agentCursor, mrepCursor, csCursor;
	SettingsDatabaseHelper mDatabase;
	SQLiteDatabase db;
	String agentUsername, agentPassword;
	String mrepUsername, mrepPassword;
	String csUsername, csPassword;
	String agencyUsername;
	/**
	 * Set by HarvestBundleData to the intent value, or to "" when that value is absent, so later
	 * string concatenation and URL encoding never see null.
	 */
	String rid, name, policynumber, claimnumber, year;
	ClaimDetailAdapter cdAdapter;
	 ListView claimDetailsListView;
	 TextView tv_claimHeader, 
     tv_claimStatusHeader, 
     tv_claimTypeHeader, 
     tv_claimIndemnityHeader, 
     tv_claimAdjusterNameHeader, 
     tv_claimAdjusterNumberHeader, 
     tv_claimAdjusterEmailHeader, 
     tv_claimCountyHeader, 
     tv_claimCropHeader;
	
	Insured myInsured = new Insured();
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	ArrayList<PolicyCrop> myPolicyCrops= new ArrayList<PolicyCrop>();
	ArrayList<Claim> myPolicyClaims = new ArrayList<Claim>();
	ArrayList<ClaimDetail> myPolicyClaimDetails = new ArrayList<ClaimDetail>();
	/**
	 * Starts as an empty Claim and is replaced only when PopulateViews finds a claim whose
	 * formatted number matches claimnumber; with no match, the screen shows this empty object's
	 * values.
	 */
	Claim selectedClaim = new Claim();
	/**
	 * Replaced during parsing by the adjuster of a claim whose formatted number matches
	 * claimnumber, otherwise left as this empty Adjuster.
	 */
	Adjuster selectedAdjuster = new Adjuster(); 
	/**
	 * Role flags from the intent's "type" extra; isCs is tested before isMrep everywhere, and both
	 * false means agent.
	 */
	boolean isMrep = false;
	boolean isCs = false;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.claimdetail);
            // Must run first because the role flags it sets choose the settings table below, and
            // the ids it sets go into the service URL.
            HarvestBundleData(getIntent().getExtras());
            SetUpDatabaseAccess();
            // Credentials are read from the cursor that SetUpDatabaseAccess just opened for the
            // same role, so the two branch tests must stay identical.
            if (isCs)
            {
            	GetCSDetails();
            }
            else if (!isMrep)
            {
            	GetAgentDetails();
            }
            else
            {
            	GetMrepDetails();
            }
            // Fetches and parses the whole record on the calling thread; onCreate does not
            // continue until the request finishes or fails.
            GetClientData();
            // AssignViews must come before PopulateViews and before the listener calls below,
            // which all dereference the looked-up views.
            AssignViews();
            PopulateViews();
            tv_claimAdjusterNumberHeader.setOnClickListener(this);
            tv_claimAdjusterEmailHeader.setOnClickListener(this);
                
            // Read only after PopulateViews has chosen selectedClaim; with no match it is whatever
            // detail list an empty Claim gives.
            myPolicyClaimDetails = selectedClaim.getClaimDetails();
            //Populate the list box
           	cdAdapter = new ClaimDetailAdapter(this, R.layout.tworow, myPolicyClaimDetails);
           	claimDetailsListView.setAdapter(cdAdapter);
           	
           	ImageOnlyButton armtechButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
        	armtechButton.setOnClickListener(this);
        	ImageOnlyButton pbButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
        	pbButton.setOnClickListener(this);
        	ImageOnlyButton gearButton = (ImageOnlyButton) findViewById(R.id.gears_button);
        	gearButton.setOnClickListener(this);
        	ImageOnlyButton prodButton = (ImageOnlyButton) findViewById(R.id.products_button);
        	prodButton.setOnClickListener(this);
            
    }
    
    /**
     * Renders each ClaimDetail as a two-line row, county on top and crop below, using the tworow
     * layout.
     */
    private class ClaimDetailAdapter extends ArrayAdapter<ClaimDetail> implements
	View.OnClickListener

{
private ArrayList<ClaimDetail> items;
public String rid, name, policynumber, claimnumber;

public ClaimDetailAdapter(Context context, int textViewResourceId,
            ArrayList<ClaimDetail> items) {
    super(context, textViewResourceId, items);
    this.items = items;
    
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as is and only its two texts are rewritten, so a null entry leaves
    // whatever text that row last showed.
    View v = convertView;
    if (v == null) {
        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row is not attached here; the ListView attaches the
        // returned view itself.
        v = vi.inflate(R.layout.tworow, null);
    }
    ClaimDetail c = items.get(position);
    if (c != null) {
    	TextView tt = (TextView) v.findViewById(R.id.toptext);
        TextView bt = (TextView) v.findViewById(R.id.bottomtext);
        
        tt.setText("County: " + c.getCountyName());
        bt.setText("Crop: " + c.getCropName());
    }
    return v;
}

@Override
public void onClick(View v) {
	int id = v.getId();
	switch(id)
	{

	}
	
}
}
    
    /**
     * Opens the settings database and a cursor over every row of the role's table;
     * startManagingCursor ties that cursor to the activity's lifecycle.
     */
    private void SetUpDatabaseAccess()
    {
    	mDatabase = new SettingsDatabaseHelper(getApplicationContext());
    	db = mDatabase.getWritableDatabase();
    	if (isCs)
    	{
    		csCursor = db.query("table_cs_settings", null, null, null, null, null, null);
    		startManagingCursor(csCursor);
    	}
    	else if (!isMrep)
    	{
    		agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
    		startManagingCursor(agentCursor);
    	}
    	else
    	{
    		mrepCursor = db.query("table_mrep_settings", null, null, null, null, null, null);
    		startManagingCursor(mrepCursor);
    	}
    }
    
    /**
     * Walks every row of the agent settings table, so the last row's username and password win; an
     * empty table leaves both as "".
     */
    private void GetAgentDetails()
    {
    	 agentCursor.moveToFirst();
    	 Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
           agentUsername = "";
            agentPassword = "";
           
          
            while(agentCursor.isAfterLast() == false)
            {
            	Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
                agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
                agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
               
                agentCursor.moveToNext();
            }
            Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
    	 
    }
    
    /**
     * Same walk as GetAgentDetails over the mrep table: last row wins, empty table gives "" for
     * both values.
     */
    private void GetMrepDetails()
    {
    	
    	 mrepCursor.moveToFirst();
    	 Log.i("GETTING MREP DETAILS", "*** BEGIN GetMrepDetails ***");
           mrepUsername = "";
            mrepPassword = "";
           
          
            while(mrepCursor.isAfterLast() == false)
            {
            	Log.i("GETTING MREP DETAILS", "*** CURSOR CONTAINS RECORDS ***");
                mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
                mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
               
                mrepCursor.moveToNext();
            }
            Log.i("GETTING MREP DETAILS", "*** END GetMrepDetails ***");
    	 
    }
    
    /**
     * Same walk over the cs table, without the log lines: last row wins, empty table gives "".
     */
    private void GetCSDetails()
    {
    	 csCursor.moveToFirst();
           csUsername = "";
            csPassword = "";
            while(csCursor.isAfterLast() == false)
            {
                csUsername = csCursor.getString(csCursor.getColumnIndex("cs_username"));
                csPassword = csCursor.getString(csCursor.getColumnIndex("cs_password"));
                csCursor.moveToNext();
            }
    }
    
    @Override
	public void onClick(View v) {
 
			// Phone and email labels hold their text from PopulateViews, so the tapped view's own
			// text becomes the tel: or mailto: target.
			int id = v.getId();
			switch(id)
			{
			case R.id.labelClaimAdjusterPhoneHeader:
				TextView pa = (TextView)v;
				// ACTION_DIAL only fills in the dialer; the user still has to place the call.
				startActivity( new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + pa.getText().toString() ) ) );
				break;
			case R.id.labelClaimAdjusterEmailHeader:
				TextView pm = (TextView)v;
				// A mailto: URI with ACTION_VIEW lets any installed mail app open a draft to the
				// adjuster's address.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
				Uri data = Uri.parse("mailto:"+pm.getText().toString());
				emailIntent.setData(data);
				startActivity(emailIntent);
				break;
			case R.id.armtech_button:
				Intent aaIntent = new Intent(this, ArmtechAdvantage.class);;
					startActivity(aaIntent);
				break;
			case R.id.policybook_button:
				Intent pvIntent = new Intent(this, PolicyView.class);;
					startActivity(pvIntent);
				break;
			case R.id.gears_button:
				Intent gIntent = new Intent(this, Settings.class);
					startActivity(gIntent);
				break;
			case R.id.products_button:
				Intent pIntent = new Intent(this, Products.class);
					startActivity(pIntent);
				break;	
			
			
			}
	}


    /**
     * Copies the intent extras into fields. The intent must carry extras, because b is used
     * without a null test.
     */
    private void HarvestBundleData(Bundle b)
    {
    	String tempRid = b.getString("rid");
		  String tempName = b.getString("name");
		  String tempPolicyNumber = b.getString("policyNumber");
		  String tempClaimNumber = b.getString("claimNumber");	
		  String tempYear = b.getString("year");
		  String tempType = b.getString("type");
		  String tempAgencyUserName = b.getString("agencyUsername");	
		  // The type is compared ignoring case, so "CS" or "Mrep" work too; any other value or
		  // none leaves the agent role.
		  if (tempType != null)
		  {
			  if (tempType.equalsIgnoreCase("mrep"))
				  isMrep = true;
			  if (tempType.equalsIgnoreCase("cs"))
				  isCs = true;
		  }
				// Unlike the other values, agencyUsername has no "" fallback and stays null when
				// the extra is absent.
				if (tempAgencyUserName != null)
		  {
			  agencyUsername = tempAgencyUserName;
		  }
		  if (tempRid != null)
		  {
			  rid = tempRid;
		  }
		  else
		  {
			  rid = "";
		  }
		  if (tempName != null)
		  {
			  name = tempName;
		  }
		  else
		  {
			  name = "";
		  }
		  if (tempPolicyNumber != null)
		  {
			policynumber = tempPolicyNumber;
		  }
		  else
		  {
			  policynumber = "";
		  }
		  if (tempClaimNumber != null)
		  {
			  claimnumber = tempClaimNumber;
		  }
		  else
		  {
			  claimnumber = "";
		  }
		  if (tempYear != null)
		  {
			  year = tempYear;
		  }
		  else
		  {
			  year = "";
		  }
    	
    }
    
    /**
     * Builds the role's service URL, parses the XML reply with DOM and fills myInsured,
     * myPolicyClaims, myPolicyCrops, myPolicies and selectedAdjuster. Any failure is logged and
     * the lists keep what was added before it.
     */
    private void GetClientData()
    {
		try{
    		
	        try { 
	             //establish a connection
	        	if (Thread.interrupted()) 
	                throw new InterruptedException();
	        	URL server = new URL("http://www.google.com");
	            URL url;
	            if (isCs)
	            {
	            	// The logged URL masks the password with **** and shows the other values
	            	// unencoded; the real URL below is built separately.
	            	Log.i("Client Details URL","https://mobile.insurer.example/Services/ClaimSuper.svc/GetInsuredDetail?username="+ csUsername + "&password=****" + "&insuredRID=" + rid +"&reinYear=" + year);
	                // The one-argument URLEncoder.encode uses the platform default charset and
	                // turns spaces into "+" and reserved characters into %XX escapes.
	                url = new URL ("https://mobile.insurer.example/Services/ClaimSuper.svc/GetInsuredDetail?username="+ URLEncoder.encode(csUsername) + "&password=" + URLEncoder.encode(csPassword) + "&insuredRID=" + URLEncoder.encode(rid) +"&reinYear=" + URLEncoder.encode(year));
	            }
	            else if (!isMrep)
	            {
	            	Log.i("Client Details URL","https://mobile.insurer.example/Services/Agency.svc/GetInsuredDetail?username="+ agentUsername + "&password=****" + "&reinyear=" + year +"&insuredRID=" + rid);
	                url = new URL ("https://mobile.insurer.example/Services/Agency.svc/GetInsuredDetail?username="+ agentUsername + "&password=" + URLEncoder.encode(agentPassword) + "&reinyear=" + URLEncoder.encode(year) +"&insuredRID=" + URLEncoder.encode(rid)); 
	            }
	            else
	            {
	            	Log.i("Client Details URL","https://mobile.insurer.example/Services/Marketing.svc/GetInsuredDetail?username="+ mrepUsername + "&password=****" + "&agencyUserName=" + agencyUsername +"&insuredRID=" + rid +"&reinYear=" + year);
	                // String.valueOf turns a missing agencyUsername into the text "null" before
	                // encoding, so the request is still built when the extra is absent.
	                url = new URL ("https://mobile.insurer.example/Services/Marketing.svc/GetInsuredDetail?username="+ URLEncoder.encode(String.valueOf(mrepUsername)) + "&password=" + URLEncoder.encode(mrepPassword) + "&agencyUserName=" + URLEncoder.encode(String.valueOf(agencyUsername)) +"&insuredRID=" + URLEncoder.encode(rid) +"&reinYear=" + URLEncoder.encode(year));
	           	}
	            URLConnection connection;
	          
	            //open secure stream
	            connection = url.openConnection();
	            if (Thread.interrupted()) 
	                throw new InterruptedException();
	            
	            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	            // This local DocumentBuilder named db hides the database field only inside this
	            // method.
	            DocumentBuilder db = dbf.newDocumentBuilder();
	            Document doc = db.parse(connection.getInputStream());
	            // normalize() merges neighboring text nodes, so GetTextFromNode reads one whole
	            // text node per element.
	            doc.getDocumentElement().normalize();
	           
	            NodeList holders =
	            	doc.getElementsByTagName(isCs ? "PolicyHolder" : "PolicyHolderDetails");
	             for (int insIndex=0;insIndex < holders.getLength(); insIndex++)
				     {
						Element holder = (Element)holders.item(insIndex);

						myInsured.setName(GetTextFromNode(holder,"FormattedName"));
						// A missing or non-numeric RID makes parseInt throw NumberFormatException,
						// which skips the checked catches and lands in the outer Throwable
						// handler.
						myInsured.setRid(Integer.parseInt(GetTextFromNode(holder,"RID")));

						String insuredRID = GetTextFromNode(holder,"RID");
						// getElementsByTagName searches all descendants, not just direct children,
						// so each nested loop below also finds matching tags deeper in the tree.
						NodeList policiesList = holder.getElementsByTagName("Policies");
						for (int policiesIndex=0;policiesIndex < policiesList.getLength(); policiesIndex++)
						{
							Element policiesElement = (Element)policiesList.item(policiesIndex);

							Policy newPolicy = new Policy();
							NodeList policyNodes = policiesElement.getElementsByTagName("Policy");
							for (int polIndex=0;polIndex < policyNodes.getLength(); polIndex++)
							{
								Element myPolicy = (Element)policyNodes.item(polIndex);

								String agentID = GetTextFromNode(myPolicy,"AgentRID");
								
								NodeList policyClaimsList = myPolicy.getElementsByTagName("Claims");
								for (int policyClaimsIndex=0;policyClaimsIndex < policyClaimsList.getLength(); policyClaimsIndex++)
								{
									Element policyClaims = (Element)policyClaimsList.item(policyClaimsIndex);
									NodeList myClaims = policyClaims.getElementsByTagName("Claim");
									for (int polClaimIndex=0;polClaimIndex < myClaims.getLength(); polClaimIndex++)
									{
										Claim myClaim = new Claim();
										Element claimElement = (Element)myClaims.item(polClaimIndex);
										myClaim.setClaimNumber(GetTextFromNode(claimElement,"ClaimNumber"));
										myClaim.setClaimNumberFormatted(GetTextFromNode(claimElement,"ClaimNumberFmt"));
										//Adjusters may be EMPTY
										NodeList adjustersList = claimElement.getElementsByTagName("Adjuster");
										// Every adjuster of a claim is handed to setAdjuster in
										// order. The formatted claim number is set just above, so
										// the match against the screen's claimnumber works here,
										// before the claim is stored.
										for (int adjustersIndex=0;adjustersIndex < adjustersList.getLength(); adjustersIndex++)
										{
											Adjuster newAdjuster = new Adjuster();
											Element adjusterElement = (Element)adjustersList.item(adjustersIndex);
											newAdjuster.setEmail(GetTextFromNode(adjusterElement,"Email"));
											newAdjuster.setName(GetTextFromNode(adjusterElement,"Name"));
											newAdjuster.setPhone(GetTextFromNode(adjusterElement,"Phone"));
											newAdjuster.setRid(GetTextFromNode(adjusterElement,"RID"));
											myClaim.setAdjuster(newAdjuster);
											// The comparison ignores case, so "ab-12" from the
											// intent matches "AB-12" in the reply.
											if (myClaim.getClaimNumberFormatted().equalsIgnoreCase(claimnumber))
												selectedAdjuster = newAdjuster;
										}
										// A fresh list per claim, so each Claim keeps only the
										// ClaimDetail entries found beneath its own element.
										ArrayList<ClaimDetail> claimDetails = new ArrayList<ClaimDetail>();
										NodeList claimDetailsList = claimElement.getElementsByTagName("ClaimDetails");
										for (int claimDetailsIndex=0;claimDetailsIndex < claimDetailsList.getLength(); claimDetailsIndex++)
										{
											Element claimDetail = (Element)claimDetailsList.item(claimDetailsIndex);

											NodeList myFinalClaimDetails = claimDetail.getElementsByTagName("ClaimDetail");
											for (int claimDetailIndex=0;claimDetailIndex < myFinalClaimDetails.getLength(); claimDetailIndex++)
											{
												ClaimDetail newClaimDetail = new ClaimDetail();
												Element claimDetailElement = (Element)myFinalClaimDetails.item(claimDetailIndex);
												newClaimDetail.setCountyName(GetTextFromNode(claimDetailElement,"CountyName"));
												newClaimDetail.setCoverageLevel(GetTextFromNode(claimDetailElement,"CoverageLevel"));
												newClaimDetail.setCropName(GetTextFromNode(claimDetailElement,"CropName"));
												newClaimDetail.setPlanAbbreviation(GetTextFromNode(claimDetailElement,"PlanAbbreviation"));
												newClaimDetail.setPolicyRID(GetTextFromNode(claimDetailElement,"PolicyRID"));
												newClaimDetail.setRID(GetTextFromNode(claimDetailElement,"RID"));
												newClaimDetail.setStateAbbreviation(GetTextFromNode(claimDetailElement,"StateAbbreviation"));
												claimDetails.add(newClaimDetail);
											}
										}
										myClaim.setClaimDetails(claimDetails);
										myClaim.setClaimType(GetTextFromNode(claimElement,"ClaimType"));

										myClaim.setIdPolicyRID(GetTextFromNode(claimElement,"IDPolicyRID"));
										myClaim.setLSAdjusterRID(GetTextFromNode(claimElement,"LSAdjusterRID"));

										myClaim.setLSClaimRID(GetTextFromNode(claimElement,"LSClaimRID"));

										myClaim.setDateOpened(GetTextFromNode(claimElement,"Open"));
										GetTextFromNode(claimElement,"PolicyNumber");
										GetTextFromNode(claimElement,"ReinYear");
										myClaim.setStatus(GetTextFromNode(claimElement,"Status"));
										myClaim.setIndemnity(GetTextFromNode(claimElement,"Indemnity"));

										// Claims from all policies of all holders go into one flat
										// list; PopulateViews later searches it by formatted
										// number.
										myPolicyClaims.add(myClaim);

									}
								}

								String idInsuredRID = GetTextFromNode(myPolicy,"IDInsuredRID");
								String insuredName = GetTextFromNode(myPolicy,"InsuredName"); 

								NodeList polCropsList = myPolicy.getElementsByTagName("PolicyCrops");

								// Crops are gathered per policy but stored in one list shared by
								// all policies.
								for (int policyCropIndex=0;policyCropIndex < polCropsList.getLength(); policyCropIndex++)
								{
									Element policyCrops = (Element)polCropsList.item(policyCropIndex);


									NodeList myCrops = policyCrops.getElementsByTagName("PolicyCrop");
									for (int cropIndex=0;cropIndex < myCrops.getLength(); cropIndex++)
									{

										PolicyCrop myCrop = new PolicyCrop();
										Element cropElement = (Element)myCrops.item(cropIndex);
										myCrop.setCountyName(GetTextFromNode(cropElement,"CountyName"));
										myCrop.setCoverageLevel(GetTextFromNode(cropElement,"CoverageLevel"));
										myCrop.setCropName(GetTextFromNode(cropElement,"CropName"));
										myCrop.setPlanAbbreviation(GetTextFromNode(cropElement,"PlanAbbreviation"));
										myCrop.setPolicyRid(GetTextFromNode(cropElement,"PolicyRID"));
										myCrop.setRid(GetTextFromNode(cropElement,"RID"));
										myCrop.setStateAbbreviation(GetTextFromNode(cropElement,"StateAbbreviation"));
										myCrop.setStatus(GetTextFromNode(cropElement,"Status"));
										myPolicyCrops.add(myCrop);
									}
								}

								String policyNumber = GetTextFromNode(myPolicy,"PolicyNum"); 

								newPolicy = new Policy();
								newPolicy.setFormattedPolicyNumber(GetTextFromNode(myPolicy,"PolicyNumFmt")); 
								// One Policy is added per Policy element, holding only its
								// formatted number.
								myPolicies.add(newPolicy);
								String policyType = GetTextFromNode(myPolicy,"PolicyType"); 

								String policyRID = GetTextFromNode(myPolicy,"RID"); 

								String policyReinYear = GetTextFromNode(myPolicy,"ReinYear"); 

								String policyState = GetTextFromNode(myPolicy,"State"); 
							}
						}
					}

	        }
	        catch (IOException ae) {
	                Log.e("GETCONTACTS","IOException", ae);
	        }
	        catch (ParserConfigurationException te){
	        	Log.e("GETCONTACTS","IOException", te);
	        }
	        catch (SAXException se){
	        	Log.e("GETCONTACTS","IOException", se);
	        }
	        
	        catch (InterruptedException x) {
	                Log.d("GETCONTACTS","InterruptedException",x); 
	              }
			}
			catch (Throwable t)
			{
				// Rethrowing inside a try that catches Exception routes unchecked exceptions such
				// as NumberFormatException to this log by message only, while an Error propagates
				// out of the method.
				try{
		        	throw t;
		        }catch(Exception t1)
		        {
		        	Log.e("BACKGROUND_PROC",String.valueOf(t1.getMessage()));
		        	
		        }
			}
    }
    
    /**
     * Returns the value of the first child node of the first element with this tag anywhere under
     * the element, or "" when the tag is absent. For an empty element such as <Email/>, item(0) is
     * null, the exception is caught and "" is returned.
     */
    private String GetTextFromNode(Element policyElement, String nodeName)
    {
    	String node = "";
    	try
    	{
    		NodeList myNodes = policyElement.getElementsByTagName(nodeName);
	        // Because the search covers all descendants, a tag that also occurs in nested records
	        // returns the first occurrence in document order.
	        if (myNodes != null && myNodes.getLength() > 0)
	               node = ((Element)myNodes.item(0)).getChildNodes().item(0).getNodeValue();

	        Log.i(nodeName,node);
    	}catch (Exception e)
    	{
    		Log.e("NODE EXCEPTION",nodeName + " is EMPTY");
    	}
    	Log.i(nodeName,node);
    	return node;
    }
    
    /**
     * Looks up the header labels and the list; the county and crop header fields are not assigned
     * here.
     */
    private void AssignViews()
    {
    	tv_claimAdjusterNameHeader = (TextView) findViewById(R.id.labelClaimAdjusterNameHeader);
    	tv_claimAdjusterNumberHeader = (TextView) findViewById(R.id.labelClaimAdjusterPhoneHeader);
    	tv_claimAdjusterEmailHeader = (TextView) findViewById(R.id.labelClaimAdjusterEmailHeader);
    	tv_claimHeader = (TextView) findViewById(R.id.labelClaimDetailsHeader);
    	tv_claimIndemnityHeader = (TextView) findViewById(R.id.labelClaimIndemnityHeader);
    	tv_claimStatusHeader = (TextView) findViewById(R.id.labelClaimStatusHeader);
    	tv_claimTypeHeader = (TextView) findViewById(R.id.labelClaimTypeHeader);
    	claimDetailsListView= (ListView) findViewById(R.id.claimdetaillist);

     }
    /**
     * Scans every parsed claim without stopping, so if several formatted numbers match ignoring
     * case, the last one becomes selectedClaim. The header shows the claim number from the intent,
     * not the matched claim's text.
     */
    private void PopulateViews()
    {
    	Log.i("ESTABLISHING DETAILS FOR CLAIM NUMBER",claimnumber);
    	tv_claimHeader.setText(claimnumber);
    	Log.i("Checking against claim count...",String.valueOf(myPolicyClaims.size()));
    	for (int x = 0; x < myPolicyClaims.size(); x++)
    	{
    		Log.i("Iteration of claim number",myPolicyClaims.get(x).getClaimNumberFormatted());
    		if (myPolicyClaims.get(x).getClaimNumberFormatted().equalsIgnoreCase(claimnumber))
			{
				Log.i("SETTING SELECTED CLAIM",myPolicyClaims.get(x).getClaimNumberFormatted());
				selectedClaim = myPolicyClaims.get(x);
			}
    	}
    	
    	tv_claimStatusHeader.setText("Status: " + selectedClaim.getStatus());
    	tv_claimTypeHeader.setText("Type: " + selectedClaim.getClaimType());
    	tv_claimIndemnityHeader.setText("Indemnity: " + selectedClaim.getIndemnity());
    	
    	// These three texts also become the tel: and mailto: targets when the phone or email label
    	// is tapped.
    	tv_claimAdjusterNameHeader.setText(selectedAdjuster.getName());
    	tv_claimAdjusterNumberHeader.setText(selectedAdjuster.getPhone());
    	tv_claimAdjusterEmailHeader.setText(selectedAdjuster.getEmail());
    	
    }


	/**
	 * Required by AdapterView.OnItemSelectedListener; no selection handling is done here.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
		
	}
    
}
