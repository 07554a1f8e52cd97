/*
 * Screen for one policy of an insured. It loads the stored agent login from the local settings
 * database and takes the insured RID, name, policy number and year from the launching intent. It
 * then calls the agency web service for the insured's details and fills the policy's crop list and
 * claim list from the returned XML. onCreate fixes the order: credentials and extras are read
 * before GetClientData builds its URL, and the lists are filled before the adapters over them are
 * attached. The request and parse run synchronously inside onCreate; a failure is only logged and
 * leaves the lists as far as they got.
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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PolicyDetail extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener 
{
	/**
	 * Filled by GetClientData; each setter call overwrites the previous value, so when several
	 * matching elements exist the last one read is kept.
	 */
	Insured myInsured = new Insured();
	/**
	 * Gets one Policy per Policy element whose number matches the screen's policynumber.
	 */
	ArrayList<Policy> myPolicies = new ArrayList<Policy>();
	/**
	 * The crop and claim lists are the same objects the adapters wrap, so whatever GetClientData
	 * adds before the adapters are built is what the lists show.
	 */
	ArrayList<PolicyCrop> myPolicyCrops = new ArrayList<PolicyCrop>();
	ArrayList<Claim> myPolicyClaims = new ArrayList<Claim>();
	TextView tv_policyHeaderHeader;
	Button   newClaimButton;
	SQLiteDatabase db;
	SettingsDatabaseHelper mDatabase;
	Cursor agentCursor;
	String agentUsername;
	String agentPassword;
	PolicyCropAdapter pCropAdapter;
	ClaimAdapter pClaimAdapter;
	ListView policyCropListView;
	ListView policyClaimListView;
	/**
	 * The four screen keys below come from the intent extras and are set to an empty string rather
	 * than null when an extra is absent.
	 */
	String rid;
	String name;
	String policynumber;
	String year;
	/**
	 * Overwritten by the PolicyRID of every PolicyCrop parsed, so it holds the last crop's value,
	 * and stays null when the matched policy has no crops.
	 */
	String thisPolicyRid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetail);
		// Opening the database must precede GetAgentDetails, which reads agentCursor, and both
		// must precede GetClientData, whose URL embeds the username and password.
		SetUpDatabaseAccess();
		GetAgentDetails();
		Bundle theExtras = this.getIntent().getExtras();
		// HarvestBundleData must run before GetClientData, which uses rid, year and policynumber
		// to build the request and select the policy.
		HarvestBundleData(theExtras);
		// Blocks this thread until the response is parsed or an exception is caught; on failure
		// the lists stay empty or partly filled and onCreate carries on.
		GetClientData();
		// Views are looked up here because the adapter wiring and PopulateViews below dereference
		// these fields.
		AssignViews();
		pCropAdapter = new PolicyCropAdapter(PolicyDetail.this, R.layout.tworow, myPolicyCrops);
		policyCropListView.setAdapter(pCropAdapter);
		pClaimAdapter = new ClaimAdapter(PolicyDetail.this, R.layout.policyrow, myPolicyClaims);
		policyClaimListView.setAdapter(pClaimAdapter);
		// The claim adapter keeps its own copies of the screen keys so a click on a claim row can
		// forward them to ClaimDetailView.
		pClaimAdapter.name = name;
		pClaimAdapter.rid = rid;
		pClaimAdapter.policynumber = policynumber;
		pClaimAdapter.year = year;
		PopulateViews();
		
		
		newClaimButton = (Button) findViewById(R.id.btn_NewClaim);
		newClaimButton.setOnClickListener(this);
		// The image buttons and the new-claim button all share this activity as listener, and
		// onClick tells them apart by view id.
		ImageOnlyButton imBtn  = null;
    	imBtn  = (ImageOnlyButton) findViewById(R.id.armtech_button);
    	imBtn.setOnClickListener(this);
    	imBtn  = (ImageOnlyButton) findViewById(R.id.policybook_button);
    	imBtn.setOnClickListener(this);
    	imBtn  = (ImageOnlyButton) findViewById(R.id.gears_button);
    	imBtn.setOnClickListener(this);
    	imBtn  = (ImageOnlyButton) findViewById(R.id.products_button);
    	imBtn.setOnClickListener(this);
		
	}
	
	private void SetUpDatabaseAccess()
	{
		mDatabase = new SettingsDatabaseHelper(getApplicationContext());
		db = mDatabase.getWritableDatabase();
		// All rows and columns of the agent settings table are fetched; the cursor is then handed
		// to the activity so its lifetime follows the activity's.
		agentCursor = db.query("table_agent_settings", null, null,  null, null, null, null);
		startManagingCursor(agentCursor);
	}

    private void GetAgentDetails()
    {
		// Every row is visited and each one overwrites the two fields, so with two rows the second
		// row's username and password are used; an empty table leaves both as empty strings.
		agentCursor.moveToFirst();
		Log.i("GETTING AGENT DETAILS","*** BEGIN GetAgentDetails ***");
		agentPassword = "";
		agentUsername = "";
		while (!agentCursor.isAfterLast())
		{
			Log.i("GETTING AGENT DETAILS","*** CURSOR CONTAINS RECORDS ***");
			agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
			agentCursor.moveToNext();
		}
		Log.i("GETTING AGENT DETAILS","*** END GetAgentDetails ***");
	
    }
    
    public void onClick(View v)
    {
    	int id = v.getId();
    	switch (id)
    	{
    		case R.id.btn_NewClaim:
    		{
    			Intent claimIntent = new Intent(PolicyDetail.this, ClaimWizard.class);
    			// The username is URL-decoded before being passed on, while GetClientData puts it
    			// into its URL exactly as stored; the password goes through unchanged.
    			claimIntent.putExtra("username", URLDecoder.decode(agentUsername));
    			claimIntent.putExtra("password", agentPassword);
    			// Carries the PolicyRID of the last crop parsed, or null if none was parsed.
    			claimIntent.putExtra("policyRid", thisPolicyRid);
    			startActivity(claimIntent);
    			break;
    		}
    		case R.id.armtech_button:
    		{
    			Intent armtechIntent = new Intent(PolicyDetail.this, ArmtechAdvantage.class);
    			startActivity(armtechIntent);
    			break;
    		}
    		case R.id.policybook_button:
    		{
    			Intent pbIntent = new Intent(PolicyDetail.this, PolicyView.class);
    			startActivity(pbIntent);
    			break;
    		}
    		case R.id.gears_button:
    		{
    			Intent settingsIntent = new Intent(PolicyDetail.this, Settings.class);
    			startActivity(settingsIntent);
    			break;
    		}
    		case R.id.products_button:
    		{
    			Intent productsIntent = new Intent(PolicyDetail.this, Products.class);
    			startActivity(productsIntent);
    			break;
    		}
    		default:
    			break;
    		
    		
    	}
    }
    /**
     * Each missing key becomes an empty string so later concatenation and equalsIgnoreCase calls
     * never meet null; the intent itself must carry an extras bundle, since theExtras is
     * dereferenced directly.
     */
    private void HarvestBundleData(Bundle theExtras)
    {

	    String strTemp1 = theExtras.getString("rid");
	    String strTemp2 = theExtras.getString("name");
	    String strTemp3 = theExtras.getString("policyNumber");
	    String strTemp4 = theExtras.getString("year");
	    if (strTemp1 != null)
	    	rid = strTemp1;
	    else
	    	rid = "";
	    if (strTemp2 != null)
	    	name = strTemp2;
	    else
	    	name = "";
	    if (strTemp3 != null)
	    	policynumber = strTemp3;
	    else
	    	policynumber = "";
	    if (strTemp4 != null)
	    	year = strTemp4;
	    else
	    	year = "";
    }
    
    
  	private void GetClientData()
	{
		try
		{
			// Thread.interrupted also clears the interrupt flag; an interrupt before the request,
			// or before parsing starts, leaves all lists empty.
			if (Thread.interrupted())
			{
				throw new InterruptedException();
			}
			InputStream is;
			Document doc;
			// Only the password is URL-encoded; the username, RID and year are inserted as they
			// are.
			String theURL = "https://mobile.example/Services/Agency.svc/GetInsuredDetail?username=" + agentUsername + "&password=" + URLEncoder.encode(agentPassword) + "&insuredRID=" + rid + "&reinYear=" + year;
			// The logged URL has the encoded password replaced with asterisks, so the same
			// encoding is applied in the search string for the match to be found.
			Log.i("Client Details URL", theURL.replace("&password=" + URLEncoder.encode(agentPassword), "&password=****"));
			URL url = new URL(theURL);
			URLConnection c = url.openConnection();
			if (Thread.interrupted())
			{
				throw new InterruptedException();
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
		    is = c.getInputStream();
		    doc = db.parse(is);
			// normalize merges adjacent text nodes, so the first child read by GetTextFromNode
			// holds an element's whole text.
			doc.getDocumentElement().normalize();
			// getElementsByTagName searches all descendants, not just children, so every lookup
			// below matches the named tag at any depth beneath the element it is called on.
			NodeList insuredNodeLst = doc.getElementsByTagName("PolicyHolderDetails");
		    for (int i=0; i < insuredNodeLst.getLength(); i++)
		    {
		    	Element phd = (Element) insuredNodeLst.item(i);
		    	NodeList eAddressNodeLst = phd.getElementsByTagName("EmailAddress");
		    	for (int j=0; j < eAddressNodeLst.getLength(); j++)
		    	{
		    		Element ema = (Element) eAddressNodeLst.item(j);
		    		// With several EmailAddress elements, each overwrites the last, so the final
		    		// one's Address is kept.
		    		String eml = GetTextFromNode(ema, "Address");
		    		myInsured.setEmail(eml);
		    	}
		    	String fname = GetTextFromNode(phd,"FormattedName");
		    	myInsured.setName(fname);
		    	NodeList mailAddressNodeLst = phd.getElementsByTagName("MailingAddress");
		    	for (int j=0; j < mailAddressNodeLst.getLength(); j++)
		    	{
		    		Element ma = (Element) mailAddressNodeLst.item(j);
		    		String temp = GetTextFromNode(ma, "City");
		    		myInsured.setCity(temp);
		    		temp = GetTextFromNode(ma, "StateAbbr");
		    		myInsured.setState(temp);
		    		temp = GetTextFromNode(ma, "ZipCode");
		    		myInsured.setZipcode(temp);
		    		temp = GetTextFromNode(ma, "Line1");
		    		myInsured.setAddress1(temp);
		    		temp = GetTextFromNode(ma, "Line2");
		    		myInsured.setAddress2(temp);
		    	}
		    	NodeList phoneDetailNodeLst = phd.getElementsByTagName("PhoneNumbers");
		    	for (int j=0; j < phoneDetailNodeLst.getLength(); j++)
		    	{
		    		Element pda = (Element) phoneDetailNodeLst.item(j);
		    		NodeList phoneNodeLst = pda.getElementsByTagName("PhoneNumber");
		    		for (int k=0; k < phoneNodeLst.getLength(); k++)
		    		{
		    			Element pa = (Element) phoneNodeLst.item(k);
		    			String temp = GetTextFromNode(pa, "Number");
		    			// Phone number and type are overwritten per PhoneNumber element, so only
		    			// the last phone found under this holder remains.
		    			myInsured.setPhone(temp);
		    			temp = GetTextFromNode(pa, "TypeDesc");
		    			myInsured.setPhoneType(temp);
		    			String theRid = GetTextFromNode(pa, "Number");
		    			theRid = GetTextFromNode(pa, "TypeAbbrev");
		    			theRid = GetTextFromNode(pa, "TypeCode");
		    			theRid = GetTextFromNode(pa, "TypeDesc");
		    		}
		    	}
		    	String theRid = GetTextFromNode(phd, "RID");
	    		// An absent RID yields an empty string, and parseInt then throws
	    		// NumberFormatException, which the final catch logs; the policies and claims after
	    		// this point are then never read.
	    		myInsured.setRid(Integer.parseInt(theRid));
		    	theRid = GetTextFromNode(phd, "RID");
		    	NodeList agencyNodeLst = phd.getElementsByTagName("Agency");
		    	for (int j=0; j < agencyNodeLst.getLength(); j++)
		    	{
		    		Element ea = (Element) agencyNodeLst.item(j);
	    			String temp = GetTextFromNode(ea, "Address1");
	    			temp = GetTextFromNode(ea, "Address2");
	    			temp = GetTextFromNode(ea, "AgencyName");
	    			temp = GetTextFromNode(ea, "City");
	    			temp = GetTextFromNode(ea, "Email");
	    			temp = GetTextFromNode(ea, "EmailType");
	    			temp = GetTextFromNode(ea, "EmailTypeAbbreviation");
	    			temp = GetTextFromNode(ea, "EmailTypeCode");
	    			temp = GetTextFromNode(ea, "Phone1");
	    			temp = GetTextFromNode(ea, "RID");
	    			temp = GetTextFromNode(ea, "State");
	    			temp = GetTextFromNode(ea, "Zip");
		    	}
		    	NodeList policiesNodeLst = phd.getElementsByTagName("Policies");
		    	for (int j=0; j < policiesNodeLst.getLength(); j++)
		    	{
		    		Element pa1 = (Element) policiesNodeLst.item(j);
		    		Policy p1 = new Policy();
		    		NodeList policyNodeLst = pa1.getElementsByTagName("Policy");
		    		for (int k=0; k < policyNodeLst.getLength(); k++)
		    		{
		    			Element pol = (Element) policyNodeLst.item(k);
		    			String temp = GetTextFromNode(pol, "AgentRID");
		    			// policynumber is compared case-insensitively with both PolicyNum and
		    			// PolicyNumFmt, so extras carrying either form select the same policy.
		    			String polNum = GetTextFromNode(pol, "PolicyNum");
		    			String polNumFmt = GetTextFromNode(pol, "PolicyNumFmt");
		    			// Only the policy shown on this screen is collected
		    			if ((policynumber.equalsIgnoreCase(polNum)) || (policynumber.equalsIgnoreCase(polNumFmt)))
		    			{
			    			NodeList policyClaimsNodeLst = pol.getElementsByTagName("Claims");
				    		for (int l=0; l < policyClaimsNodeLst.getLength(); l++)
				    		{
				    			Element pca = (Element) policyClaimsNodeLst.item(l);
				    			NodeList claimNodeLst = pca.getElementsByTagName("Claim");
				    			for (int m=0; m < claimNodeLst.getLength(); m++)
				    			{
				    				Claim c1 = new Claim();
				    				Element ca = (Element) claimNodeLst.item(m);
				    				NodeList adjusterNodeLst = ca.getElementsByTagName("Adjuster");
				    				// Each Adjuster element creates a new object and setAdjuster
				    				// replaces the previous one, so a claim keeps only its last
				    				// adjuster.
				    				for (int n=0; n < adjusterNodeLst.getLength(); n++)
				    				{
				    					Adjuster a = new Adjuster();
				    					Element ta = (Element) adjusterNodeLst.item(n);
				    					temp = GetTextFromNode(ta, "Email");
		    							a.setEmail(temp);
				    					temp = GetTextFromNode(ta, "Name");
		    							a.setName(temp);
				    					temp = GetTextFromNode(ta, "Phone");
		    							a.setPhone(temp);
				    					temp = GetTextFromNode(ta, "RID");
		    							a.setRid(temp);
		    							c1.setAdjuster(a);
				    				}
				    				// A new detail list per claim keeps one claim's details from
				    				// being attached to the next.
				    				ArrayList<ClaimDetail> cd1 = new ArrayList<ClaimDetail>();
				    				NodeList claimDetailNodeLst = ca.getElementsByTagName("ClaimDetails");
				    				for(int o=0;o<claimDetailNodeLst.getLength();o++)
				    				{
				    					NodeList claimDetailNodeLst1 = ((Element) claimDetailNodeLst.item(o)).getElementsByTagName("ClaimDetail");
				    					for(int p=0;p<claimDetailNodeLst1.getLength();p++)
				    					{
				    						ClaimDetail cd = new ClaimDetail();
				    	    				Element ta = (Element) claimDetailNodeLst1.item(p);
				    	    				temp = GetTextFromNode(ta, "CountyName");
				    	    				cd.setCountyName(temp);
				    	    				temp = GetTextFromNode(ta, "CoverageLevel");
				    	    				cd.setCoverageLevel(temp);
				    	    				temp = GetTextFromNode(ta, "CropName");
				    	    				cd.setCropName(temp);
				    	    				temp = GetTextFromNode(ta, "PlanAbbreviation");
				    	    				cd.setPlanAbbreviation(temp);
				    	    				temp = GetTextFromNode(ta, "PolicyRID");
				    	    				cd.setPolicyRID(temp);
				    	    				temp = GetTextFromNode(ta, "RID");
				    	    				cd.setRID(temp);
				    	    				temp = GetTextFromNode(ta, "StateAbbreviation");
				    	    				cd.setStateAbbreviation(temp);
				    	    				cd1.add(cd);
				    					}
				    					
				    				}
					    			c1.setClaimDetails(cd1);
				    				temp = GetTextFromNode(ca, "ClaimNumber");
	    							c1.setClaimNumber(temp);
				    				temp = GetTextFromNode(ca, "ClaimNumberFmt");
	    							c1.setClaimNumberFormatted(temp);
				    				temp = GetTextFromNode(ca, "ClaimType");
	    							c1.setClaimType(temp);
				    				temp = GetTextFromNode(ca, "IDPolicyRID");
	    							c1.setIdPolicyRID(temp);
				    				temp = GetTextFromNode(ca, "LSAdjusterRID");
	    							c1.setLSAdjusterRID(temp);
				    				temp = GetTextFromNode(ca, "LSClaimRID");
	    							c1.setLSClaimRID(temp);
				    				temp = GetTextFromNode(ca, "Open");
	    							c1.setDateOpened(temp);
				    				temp = GetTextFromNode(ca, "PolicyNumber");
				    				temp = GetTextFromNode(ca, "ReinYear");
				    				temp = GetTextFromNode(ca, "Status");
				    				// Claims are appended in document order, which is the order
				    				// the claim list displays them.
				    				myPolicyClaims.add(c1);
				    			}
				    		}
				    		temp = GetTextFromNode(pol, "IDInsuredRID");
				    		temp = GetTextFromNode(pol, "InsuredName");
				    		// One Policy per matched Policy element; its RID and formatted number
				    		// are set from the crops and the PolicyNumFmt read below.
				    		Policy p2 = new Policy();
				    		NodeList polNodeLst = pol.getElementsByTagName("PolicyCrops");
				    		for (int l=0; l < polNodeLst.getLength(); l++)
				    		{
				    			Element apn = (Element) polNodeLst.item(l);
				    			NodeList polCLst = apn.getElementsByTagName("PolicyCrop");
				    			for(int m=0;m<polCLst.getLength();m++)
				    			{
				    				PolicyCrop pc = new PolicyCrop();
				    				Element ts = (Element) polCLst.item(m);
				    				temp = GetTextFromNode(ts, "CountyName");
			    					pc.setCountyName(temp);
				    				temp = GetTextFromNode(ts, "CoverageLevel");
			    					pc.setCoverageLevel(temp);
				    				temp = GetTextFromNode(ts, "CropName");
			    					pc.setCropName(temp);
				    				temp = GetTextFromNode(ts, "PlanAbbreviation");
			    					pc.setPlanAbbreviation(temp);
				    				temp = GetTextFromNode(ts, "PolicyRID");
				    				pc.setPolicyRid(temp);
				    				// Both thisPolicyRid and p2's RID are overwritten per crop, so
				    				// with crops A then B they end up holding B's PolicyRID.
				    				thisPolicyRid = temp;
				    				p2.setRid(temp);
				    				temp = GetTextFromNode(ts, "RID");
				    				pc.setRid(temp);
				    				temp = GetTextFromNode(ts, "StateAbbreviation");
			    					pc.setStateAbbreviation(temp);
				    				temp = GetTextFromNode(ts, "Status");
			    					pc.setStatus(temp);
				    				myPolicyCrops.add(pc);
				    			}
				    		}
				    		temp = GetTextFromNode(pol, "PolicyNum");
				    		temp = GetTextFromNode(pol, "PolicyNumFmt");
		    				// Only the PolicyNumFmt value reaches setFormattedPolicyNumber; the
		    				// PolicyNum read just before it is overwritten.
		    				p2.setFormattedPolicyNumber(temp);
				    		myPolicies.add(p2);
				    		temp = GetTextFromNode(pol, "PolicyType");
				    		temp = GetTextFromNode(pol, "RID");
				    		temp = GetTextFromNode(pol, "ReinYear");
				    		temp = GetTextFromNode(pol, "State");
		    			}
		    		}
		    	}
		    }
		}
		catch (IOException ioe)
		{
			Log.e("GETCONTACTS", "IOException", ioe);
		}
		catch (ParserConfigurationException pce)
		{
			Log.e("GETCONTACTS", "IOException", pce);
		}
		catch (SAXException se)
		{
			Log.e("GETCONTACTS", "IOException", se);
		}
		catch (InterruptedException ie)
		{
			Log.d("GETCONTACTS", "InterruptedException", ie);
		}
		catch (Exception e)
		{
			String m = e.getMessage();
			Log.e("BACKGROUND_PROC", String.valueOf(m));
		}
	}
	
	/**
	 * Returns the text of the first descendant of e with the given tag, in document order. A
	 * missing tag yields an empty string, and an element with no child nodes triggers an exception
	 * that is caught and logged, also yielding an empty string.
	 */
	private String GetTextFromNode(Element e, String theExpression)
	{
		Element fnd;
		String rslt = "";
		try
		{
			NodeList n = e.getElementsByTagName(theExpression);
			if ((n != null) && (n.getLength() > 0))
			{
				fnd = (Element) n.item(0);
				// getNodeValue returns the text only when the first child is a text node; for an
				// element child it returns null, and that null is passed on.
				rslt = fnd.getChildNodes().item(0).getNodeValue();
			}
		}
		catch(Exception ex)
		{
			Log.e("NODE EXCEPTION", theExpression + " is EMPTY");
		}
		Log.i(theExpression, rslt);
		return rslt;
	}
    
    
	/**
	 * Binds each crop to a two-line row. getSystemService and getApplicationContext here resolve
	 * to the enclosing activity, since this is an inner class.
	 */
	private class PolicyCropAdapter extends ArrayAdapter<PolicyCrop> implements View.OnClickListener
	{

		private ArrayList<PolicyCrop> items;
		public PolicyCropAdapter(Context context, int textViewResourceId, ArrayList<PolicyCrop> l) 
		{
			super(context, textViewResourceId, l);
			this.items = l;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			// A recycled row view is reused as is; a fresh one is inflated only when convertView
			// is null.
			if (view == null) 
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.tworow, null);
			}
			PolicyCrop pc = items.get(position);
			if (pc != null) 
			{
				TextView topText = (TextView) view.findViewById(R.id.toptext);
				TextView bottomText = (TextView) view.findViewById(R.id.bottomtext);
				topText.setOnClickListener(this);
				// Example: crop "Corn", plan "RP", coverage "75" gives "Corn / RP / 75", and a
				// bottom line like "Story, IA".
				String top = pc.getCropName() + " / " + pc.getPlanAbbreviation()+ " / " + pc.getCoverageLevel();
				topText.setText(top);
				bottomText.setOnClickListener(this);
				bottomText.setText(pc.getCountyName() + ", " + pc.getStateAbbreviation());
			}
			return view;

		}

		/**
		 * Matches the clicked view's id; only maintext shows a long toast with that view's text,
		 * and any other id does nothing.
		 */
		public void onClick(View v) 
		{
			int id = v.getId();
			switch (id)
			{
				case R.id.maintext:
					TextView selected = (TextView) v;
					Toast t = Toast.makeText(getApplicationContext(), "SELECTED:" + selected.getText(), Toast.LENGTH_LONG);
					t.show();
					break;
				default:
					break;
			}
		}

	}
    
	/**
	 * Binds each claim to a row showing its formatted claim number. The public key fields are set
	 * by onCreate right after construction and are read only when a row is clicked.
	 */
	private class ClaimAdapter extends ArrayAdapter<Claim> implements View.OnClickListener
	{
		private ArrayList<Claim> items;
		public String name;
		public String rid;
		public String policynumber;
		public String year;
		public String claimnumber;
		
		public ClaimAdapter(Context context, int textViewResourceId, ArrayList<Claim> i) 
		{
			super(context, textViewResourceId, i);
			items = i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			if (view == null) 
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.polrow, null);
			}
			Claim c = items.get(position);
			if (c != null) 
			{
				TextView mainText = (TextView) view.findViewById(R.id.maintext);
				mainText.setOnClickListener(this);
				mainText.setText(c.getClaimNumberFormatted());
			}
			return view;

		}

		/**
		 * Opens ClaimDetailView with the screen keys plus the clicked row's text, the formatted
		 * claim number, as claimNumber. startActivity is the enclosing activity's method.
		 */
		public void onClick(View v) 
		{
			int id = v.getId();
			switch (id)
			{
				case R.id.maintext:
					TextView selected = (TextView) v;

					Intent i = new Intent(getApplicationContext(), ClaimDetailView.class);
					i.putExtra("rid", rid);
					i.putExtra("name", name);
					// The key is spelled exactly as here, so the receiving activity must read the
					// same spelling.
					i.putExtra("policyNumer", policynumber);
					i.putExtra("claimNumber", selected.getText());
					i.putExtra("year", year);
					startActivity(i);
					break;
				default:
					break;
			}
		}

	}
	/**
	 * Same row pattern as ClaimAdapter but shows each Policy's formatted number and answers a
	 * maintext click with a toast instead of opening a screen.
	 */
	private class PolicyAdapter extends ArrayAdapter<Policy> implements View.OnClickListener
	{
		private ArrayList<Policy> items;
		public PolicyAdapter(Context context, int textViewResourceId, ArrayList<Policy> i) 
		{
			super(context, textViewResourceId, i);
			items = i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			if (view == null) 
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.polrow, null);
			}
			Policy c = items.get(position);
			if (c != null) 
			{
				TextView mainText = (TextView) view.findViewById(R.id.maintext);
				mainText.setOnClickListener(this);
				mainText.setText(c.getFormattedPolicyNumber());
			}
			return view;

		}

		public void onClick(View v) 
		{
			int id = v.getId();
			switch (id)
			{
				case R.id.maintext:
					TextView selected = (TextView) v;
					Toast t = Toast.makeText(getApplicationContext(), "SELECTED:" + selected.getText(), Toast.LENGTH_LONG);
					t.show();
					break;
				default:
					break;
			}
		}

	}
	   
	private void AssignViews()
	{
		tv_policyHeaderHeader = (TextView) findViewById(R.id.labelPolicyDetailsHeader);
		policyCropListView = (ListView) findViewById(R.id.policycroplist);
		policyClaimListView = (ListView) findViewById(R.id.policyclaimlist);
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
	}

	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}

	/**
	 * Shows the policy number from the extras, or an empty header when that extra was absent.
	 */
	private void PopulateViews()
	{
		tv_policyHeaderHeader.setText(policynumber);
	}
    
    
}
