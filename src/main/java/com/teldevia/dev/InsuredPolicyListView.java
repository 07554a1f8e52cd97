/*
 * Shows one insured's contact details and policy list. onCreate reads rid, name and year from the
 * starting intent. It loads the stored username and password from the local settings table. It
 * then calls the GetInsuredDetails web service on the calling thread and walks the XML into
 * myInsured and myPolicies. Those results fill the header text views and back an inner
 * ArrayAdapter. Tapping a policy number looks up its RID in that same list and opens
 * InsuredPolicyDetail with the insured, policy and year extras, while the four image buttons open
 * other screens.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Also serves as the click listener for the four image buttons wired at the end of onCreate.
 */
public class InsuredPolicyListView extends Activity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    SQLiteDatabase db;
    SettingsDatabaseHelper mDatabase;
    /**
     * Cursor over every row of table_insured_settings, opened in SetUpDatabaseAccess and read once
     * by GetInsuredDetails.
     */
    Cursor insuredCursor;

    /**
     * insuredRid starts as the bundle's rid and is replaced by the RID the service returns, once
     * GetClientData's parsing gets that far.
     */
    String insuredRid;
    /**
     * Both credentials come from the last row of the settings table and stay empty strings when
     * the table has no rows.
     */
    String insuredUsername;
    String insuredPassword;

    TextView tv_clientHeader;
    TextView tv_clientAddress1;
    TextView tv_clientAddress2;
    TextView tv_clientPhoneNumber;
    TextView tv_clientEmailAddress;
    TextView tv_clientName;

    ListView policyListView;

    String rid;
    /**
     * name and year come from the bundle and default to empty strings. year is also sent to the
     * service as reinYear.
     */
    String name;
    String year;

    /**
     * Filled in place by GetClientData. Fields the XML lacks, or that parsing never reaches, keep
     * their initial values.
     */
    Insured myInsured = new Insured();
    /**
     * Shared by reference with pAdapter, so every policy appended here is one of the adapter's
     * rows. GetClientData fills it before the adapter is created.
     */
    ArrayList<Policy> myPolicies = new ArrayList<Policy>();

    InsuredPolicyAdapter pAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insuredpolicylistview);
        Bundle extras = getIntent().getExtras();
        // Must run first because insuredRid and year feed the service query. getExtras returns
        // null when the intent carries no extras, and HarvestBundleData would then throw.
        this.HarvestBundleData(extras);

        // Order matters here. GetInsuredDetails reads the cursor opened here, and GetClientData
        // sends the username and password it stores.
        this.SetUpDatabaseAccess();
        this.GetInsuredDetails();

        // Blocks until the service answers or fails. On failure the error is logged, and myInsured
        // and myPolicies keep whatever was parsed before it.
        this.GetClientData();
        // Must come before setAdapter and PopulateViews, which use the view references it assigns.
        this.AssignViews();

        pAdapter = new InsuredPolicyAdapter(InsuredPolicyListView.this,
                R.layout.polrow, this.myPolicies);
        // Copied after GetClientData, so this holds the server's RID when parsing reached it and
        // the bundle's rid otherwise.
        pAdapter.rid = this.insuredRid;
        pAdapter.name = this.name;
        pAdapter.year = this.year;

        policyListView.setAdapter(pAdapter);
        this.PopulateViews();

        // Each of the four buttons routes its clicks to this activity's onClick, which switches on
        // the view ID.
        ImageOnlyButton btnArmtechAdvantage = (ImageOnlyButton) this
                .findViewById(R.id.armtech_button);
        btnArmtechAdvantage.setOnClickListener(this);

        ImageOnlyButton btnPolicyBook = (ImageOnlyButton) this
                .findViewById(R.id.policybook_button);
        btnPolicyBook.setOnClickListener(this);

        ImageOnlyButton btnSettings = (ImageOnlyButton) this
                .findViewById(R.id.gears_button);
        btnSettings.setOnClickListener(this);

        ImageOnlyButton btnProducts = (ImageOnlyButton) this
                .findViewById(R.id.products_button);

        btnProducts.setOnClickListener(this);
    }

    private void SetUpDatabaseAccess() {

        mDatabase = new SettingsDatabaseHelper(getApplicationContext());
        db = mDatabase.getWritableDatabase();

        // All columns and all rows, with no filter or ordering. startManagingCursor ties the
        // cursor's lifecycle to the activity's.
        insuredCursor = db.query("table_insured_settings",
                null, null, null, null, null, null);
        startManagingCursor(insuredCursor);
    }

    private void GetInsuredDetails() {

        // Walks every row, and each row overwrites the previous values, so the last row's
        // credentials win. On an empty table moveToFirst fails and isAfterLast is true, so the
        // loop body never runs and the empty defaults set below remain.
        insuredCursor.moveToFirst();
        Log.i("GETTING INSURED DETAILS", "*** BEGIN GetInsuredDetails ***");

        this.insuredPassword = "";
        this.insuredUsername = "";

        while (insuredCursor.isAfterLast() == false) {
            Log.i("GETTING INSURED DETAILS", "*** CURSOR CONTAINS RECORDS ***");
            this.insuredUsername = insuredCursor.getString(insuredCursor
                    .getColumnIndex("insured_username"));
            this.insuredPassword = insuredCursor.getString(insuredCursor
                    .getColumnIndex("insured_password"));
            String reinYear = insuredCursor.getString(insuredCursor
                    .getColumnIndex("insured_year"));
            insuredCursor.moveToNext();
        }

        Log.i("GETTING INSURED DETAILS", "*** END GetInsuredDetails ***");

    }

    public void onClick(View v) {

        // Each known button ID starts its own screen. Any other ID falls through and does nothing.
        switch (v.getId()) {
        case R.id.products_button:
            Intent productIntent = new Intent(this, Products.class);
            startActivity(productIntent);
            break;

        case R.id.policybook_button:

            Intent policyBookIntent = new Intent(this, PolicyView.class);
            startActivity(policyBookIntent);
            break;

        case R.id.gears_button:

            Intent settingsIntent = new Intent(this, Settings.class);
            startActivity(settingsIntent);
            break;

        case R.id.armtech_button:

            Intent aaIntent = new Intent(this, ArmtechAdvantage.class);
            startActivity(aaIntent);
            break;

        }

    }

    /**
     * Maps each missing extra to an empty string, so URL encoding and the adapter never receive
     * null from here. b itself must be non-null.
     */
    private void HarvestBundleData(Bundle b) {

        // Try and retrieve the bundle data

        String retrievedRID = b.getString("rid");
        String retrievedName = b.getString("name");
        String retrievedYear = b.getString("year");

        if (retrievedRID != null) {
            this.insuredRid = retrievedRID;
        } else {
            this.insuredRid = "";
        }

        if (retrievedName != null) {
            this.name = retrievedName;
        } else {
            this.name = "";
        }

        if (retrievedYear != null) {
            this.year = retrievedYear;
        } else {
            this.year = "";
        }

    }

    /**
     * Builds the query from the stored credentials, the insured RID and the year, fetches it with
     * a URLConnection, and walks the returned XML. Each InsuredDetails element overwrites
     * myInsured's fields, so the last one wins. Each element also appends one Policy per nested
     * Policy element to myPolicies. Every failure is caught and logged, and partial results are
     * left in place.
     */
    private void GetClientData() {

        try {

            if (Thread.interrupted()) { // Respect interrupt and stop polling
                                        // requests.
                throw new InterruptedException(); // Assures that we get the
                                                  // "interrupted" state reset.
            }

            String baseUrl = "https://mobile.service.example/Services/Insured.svc/GetInsuredDetails?";
            // The one-argument URLEncoder.encode uses the platform default charset and form
            // encoding, so a space in a value becomes '+'.
            String userString = "username="
                    + URLEncoder.encode(this.insuredUsername);
            String passwordString = "&password="
                    + URLEncoder.encode(this.insuredPassword);
            String ridString = "&insuredRID="
                    + URLEncoder.encode(this.insuredRid);
            String yearString = "&reinYear=" + URLEncoder.encode(year);

            String compiledString = baseUrl + userString + passwordString
                    + ridString + yearString;

            // The password is left out of the logged URL
            Log.i("Client Details URL", baseUrl + userString + ridString
                    + yearString);
            // Perform a Http Get to Obtain XML
            URL url = new URL(compiledString);
            URLConnection urlc = url.openConnection();

            // "Force cancel check" to be safe...
            if (Thread.interrupted()) { // Respect interrupt and stop polling
                                        // requests.
                throw new InterruptedException(); // Assures that we get the
                                                  // "interrupted" state reset.
            }

            /* Get a DocumentBuilder from the DocumentBuilderFactory. */
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            // The whole response is parsed before any element is examined. A body that is not
            // well-formed XML ends up in the SAXException branch, and nothing is added to
            // myInsured or myPolicies.
            Document doc = builder.parse(urlc.getInputStream());
            // Normalize text representation
            doc.getDocumentElement().normalize();

            // getElementsByTagName matches descendants at any depth in document order. Every
            // lookup below, including those inside GetTextFromNode, behaves the same way.
            NodeList insuredNodes = doc.getElementsByTagName("InsuredDetails");

            for (int i = 0; i < insuredNodes.getLength(); i++) {

                Element ath = (Element) insuredNodes.item(i);

                myInsured.setName(GetTextFromNode(ath, "FormattedName"));

                NodeList locationNodes = ath
                        .getElementsByTagName("MailingAddress");

                for (int j = 0; j < locationNodes.getLength(); j++) {

                    Element eb = (Element) locationNodes.item(j);

                    // GetTextFromNode searches only inside eb here, so city, state, zip and both
                    // lines all come from this one address element.
                    myInsured.setCity(GetTextFromNode(eb, "City"));
                    myInsured.setState(GetTextFromNode(eb, "StateAbbr"));
                    myInsured.setZipcode(GetTextFromNode(eb, "ZipCode"));
                    myInsured.setAddress1(GetTextFromNode(eb, "Line1"));
                    myInsured.setAddress2(GetTextFromNode(eb, "Line2"));
                    break; // the insured's own; its agents' follow

                }

                // Only the first PhoneNumbers list is read, because of the break below. Within it,
                // every PhoneNumber overwrites phone and phone type. For example, with Home listed
                // before Cell, the Cell number is what PopulateViews shows.
                NodeList phoneListNode = ath
                        .getElementsByTagName("PhoneNumbers");

                for (int j = 0; j < phoneListNode.getLength(); j++) {

                    Element phonelistElement = (Element) phoneListNode.item(j);

                    NodeList phoneNodes = phonelistElement
                            .getElementsByTagName("PhoneNumber");

                    for (int k = 0; k < phoneNodes.getLength(); k++) {

                        Element eb = (Element) phoneNodes.item(k);

                        myInsured.setPhone(GetTextFromNode(eb, "Number"));
                        myInsured.setPhoneType(GetTextFromNode(eb, "TypeDesc"));

                        String this_Number = GetTextFromNode(eb, "Number");
                        String this_TypeAbbrev = GetTextFromNode(eb,
                                "TypeAbbrev");
                        String this_TypeCode = GetTextFromNode(eb, "TypeCode");
                        String this_TypeDesc = GetTextFromNode(eb, "TypeDesc");

                    }
                    break;
                }

                // Returns the first RID at any depth under ath. That is a nested element's RID
                // whenever a descendant with that tag precedes the insured's own.
                this.insuredRid = GetTextFromNode(ath, "RID");

                // An empty or non-numeric RID makes parseInt throw NumberFormatException, which
                // the final catch absorbs. Parsing then stops before any agency or policy is read,
                // but insuredRid has already been overwritten.
                myInsured.setRid(Integer
                        .parseInt(GetTextFromNode(ath, "RID")));

                String this_rid = GetTextFromNode(ath, "RID");

                NodeList agencyNodes = ath.getElementsByTagName("Agency");

                for (int j = 0; j < agencyNodes.getLength(); j++) {

                    Element ac = (Element) agencyNodes.item(j);

                    String this_Address1 = GetTextFromNode(ac, "Address1");
                    String this_Address2 = GetTextFromNode(ac, "Address2");
                    String this_AgencyName = GetTextFromNode(ac, "AgencyName");
                    String this_City = GetTextFromNode(ac, "City");

                    String this_Email = GetTextFromNode(ac, "Email");
                    String this_EmailType = GetTextFromNode(ac, "EmailType");

                    String this_EmailTypeAbbreviation = GetTextFromNode(ac,
                            "EmailTypeAbbreviation");
                    String this_EmailTypeCode = GetTextFromNode(ac,
                            "EmailTypeCode");

                    String this_Phone1 = GetTextFromNode(ac, "Phone1");
                    String this_RID = GetTextFromNode(ac, "RID");
                    String this_State = GetTextFromNode(ac, "State");
                    String this_Zip = GetTextFromNode(ac, "Zip");

                }

                // Every Policies list under the insured contributes one entry per Policy element
                // beneath it.
                NodeList policyListNode = ath.getElementsByTagName("Policies");

                for (int j = 0; j < policyListNode.getLength(); j++) {

                    Element policyListElement = (Element) policyListNode
                            .item(j);

                    Policy thisPolicy = new Policy();

                    NodeList policyNodes = policyListElement
                            .getElementsByTagName("Policy");

                    for (int k = 0; k < policyNodes.getLength(); k++) {

                        Element pdf = (Element) policyNodes.item(k);

                        String thisFormattedPolicyNumber = GetTextFromNode(pdf,
                                "AgentRID");

                        NodeList claimListNodes = pdf
                                .getElementsByTagName("Claims");

                        ArrayList<Claim> claimList = new ArrayList<Claim>();

                        for (int m = 0; m < claimListNodes.getLength(); m++) {

                            // Outer Shell for Claims

                            Element claimListElement = (Element) claimListNodes
                                    .item(m);

                            // Inner Shell for Claim Detail

                            NodeList claimDetailNodes = claimListElement
                                    .getElementsByTagName("Claim");

                            // One Claim is built per Claim element, with its adjuster, claim
                            // details and identifying fields copied from the XML.
                            for (int n = 0; n < claimDetailNodes.getLength(); n++) {

                                Claim thisClaim = new Claim();
                                Element claimdetail = (Element) claimDetailNodes
                                        .item(n);

                                NodeList adjusterNodes = claimdetail
                                        .getElementsByTagName("Adjuster");

                                for (int x = 0; x < adjusterNodes.getLength(); x++) {

                                    Adjuster thisAdjuster = new Adjuster();
                                    Element adjusterElement = (Element) adjusterNodes
                                            .item(x);

                                    thisAdjuster.setEmail(GetTextFromNode(
                                            adjusterElement, "Email"));

                                    thisAdjuster.setName(GetTextFromNode(
                                            adjusterElement, "Name"));

                                    thisAdjuster.setPhone(GetTextFromNode(
                                            adjusterElement, "Phone"));

                                    thisAdjuster.setRid(GetTextFromNode(
                                            adjusterElement, "RID"));

                                    // Runs once per Adjuster element, so with several adjusters
                                    // the last one replaces the earlier ones on the claim.
                                    thisClaim.setAdjuster(thisAdjuster);

                                }

                                // Inner Shell for Claim Details

                                ArrayList<ClaimDetail> claimDetailList = new ArrayList<ClaimDetail>();

                                NodeList claimDetailsNodes = claimdetail
                                        .getElementsByTagName("ClaimDetails");

                                // ClaimDetail entries from every ClaimDetails block under this
                                // claim are gathered into a single list.
                                for (int o = 0; o < claimDetailsNodes
                                        .getLength(); o++) {

                                    Element claimDetailsElement = (Element) claimDetailsNodes
                                            .item(o);

                                    NodeList claimDetailNodeList = claimDetailsElement
                                            .getElementsByTagName("ClaimDetail");

                                    // For Loop to get each ClaimDetail

                                    for (int p = 0; p < claimDetailNodeList
                                            .getLength(); p++) {

                                        ClaimDetail cd = new ClaimDetail();

                                        Element claimDetailElement = (Element) claimDetailNodeList
                                                .item(p);

                                        String this_CountyName = GetTextFromNode(
                                                claimDetailElement, "CountyName");
                                        cd.setCountyName(this_CountyName);

                                        String this_CoverageLevel = GetTextFromNode(
                                                claimDetailElement,
                                                "CoverageLevel");

                                        cd.setCoverageLevel(this_CoverageLevel);

                                        String this_CropName = GetTextFromNode(
                                                claimDetailElement, "CropName");

                                        cd.setCropName(this_CropName);

                                        String this_PlanAbbreviation = GetTextFromNode(
                                                claimDetailElement,
                                                "PlanAbbreviation");

                                        cd.setPlanAbbreviation(this_PlanAbbreviation);

                                        String this_polrid = GetTextFromNode(
                                                claimDetailElement, "PolicyRID");

                                        cd.setPolicyRID(this_polrid);

                                        String this_RID = GetTextFromNode(
                                                claimDetailElement, "RID");

                                        cd.setRID(this_RID);

                                        String this_StateAbbreviation = GetTextFromNode(
                                                claimDetailElement,
                                                "StateAbbreviation");

                                        cd.setStateAbbreviation(this_StateAbbreviation);

                                        claimDetailList.add(cd);

                                    }

                                    // Claim Details

                                }

                                thisClaim.setClaimDetails(claimDetailList);

                                String this_ClaimNumber = GetTextFromNode(
                                        claimdetail, "ClaimNumber");

                                thisClaim.setClaimNumber(this_ClaimNumber);

                                String this_ClaimNumberFormatted = GetTextFromNode(
                                        claimdetail, "ClaimNumberFmt");

                                thisClaim
                                        .setClaimNumberFormatted(this_ClaimNumberFormatted);

                                String this_ClaimType = GetTextFromNode(
                                        claimdetail, "ClaimType");
                                thisClaim.setClaimType(this_ClaimType);

                                String this_IDPolicyRID = GetTextFromNode(
                                        claimdetail, "IDPolicyRID");

                                thisClaim.setIdPolicyRID(this_IDPolicyRID);

                                String this_LSAdjusterRID = GetTextFromNode(
                                        claimdetail, "LSAdjusterRID");

                                thisClaim.setLSAdjusterRID(this_LSAdjusterRID);

                                String this_LSClaimRID = GetTextFromNode(
                                        claimdetail, "LSClaimRID");

                                thisClaim.setLSClaimRID(this_LSClaimRID);

                                String this_Open = GetTextFromNode(claimdetail,
                                        "Open");

                                thisClaim.setDateOpened(this_Open);

                                String this_PolicyNumber = GetTextFromNode(
                                        claimdetail, "PolicyNumber");

                                String this_ReinYear = GetTextFromNode(
                                        claimdetail, "ReinYear");
                                String this_Status = GetTextFromNode(claimdetail,
                                        "Status");

                                claimList.add(thisClaim);

                            }

                        }

                        String this_IDInsuredRID = GetTextFromNode(pdf,
                                "IDInsuredRID");
                        String this_InsuredName = GetTextFromNode(pdf,
                                "InsuredName");

                        NodeList policyCropsNodes = pdf
                                .getElementsByTagName("PolicyCrops");

                        for (int m = 0; m < policyCropsNodes.getLength(); m++) {

                            Element policyCropsElement = (Element) policyCropsNodes
                                    .item(m);

                            NodeList policyCropNodes = policyCropsElement
                                    .getElementsByTagName("PolicyCrop");

                            for (int n = 0; n < policyCropNodes.getLength(); n++) {

                                Element pcDetail = (Element) policyCropNodes
                                        .item(n);

                                String this_CountyName = GetTextFromNode(
                                        pcDetail, "CountyName");

                                String this_CoverageLevel = GetTextFromNode(
                                        pcDetail, "CoverageLevel");

                                String this_CropName = GetTextFromNode(pcDetail,
                                        "CropName");

                                String this_PlanAbbreviation = GetTextFromNode(
                                        pcDetail, "PlanAbbreviation");

                                String this_PolicyRID = GetTextFromNode(pcDetail,
                                        "PolicyRID");
                                String this_RID = GetTextFromNode(pcDetail,
                                        "RID");

                                String this_StateAbbreviation = GetTextFromNode(
                                        pcDetail, "StateAbbreviation");

                                String this_Status = GetTextFromNode(pcDetail,
                                        "Status");
                            }

                        }

                        String this_PolicyNum = GetTextFromNode(pdf,
                                "PolicyNum");

                        // A fresh Policy per Policy element, on which only the formatted number
                        // and the RID are set.
                        Policy oPol = new Policy();

                        String this_FormattedPolicyNum = GetTextFromNode(pdf,
                                "PolicyNumFmt");

                        oPol.setFormattedPolicyNumber(this_FormattedPolicyNum);

                        // The first PolicyRID in document order under pdf wins. That can be a
                        // claim detail's or a policy crop's when one of those appears before the
                        // policy's own.
                        oPol.setRid(GetTextFromNode(pdf, "PolicyRID"));

                        // Appended in XML order, which becomes the row order in the list view.
                        this.myPolicies.add(oPol);

                        String this_PolicyType = GetTextFromNode(pdf,
                                "PolicyType");

                        String this_retrievePolicyRID = GetTextFromNode(pdf,
                                "RID");

                        String this_ReinsuranceYear = GetTextFromNode(pdf,
                                "ReinYear");

                        String this_State = GetTextFromNode(pdf, "State");
                    }
                }

            }

        } catch (IOException e) {
            // Checked network and parser errors are logged and swallowed, and onCreate continues
            // with whatever was parsed.
            Log.e("GETCONTACTS", "IOException", e);
        } catch (ParserConfigurationException e) {
            Log.e("GETCONTACTS", "IOException", e);
        } catch (SAXException e) {
            Log.e("GETCONTACTS", "IOException", e);
        } catch (InterruptedException e) {
            // An interrupt ends the fetch quietly. Thread.interrupted has already cleared the
            // thread's flag.
            Log.d("GETCONTACTS", "InterruptedException", e);
        } catch (Exception e) {
            // Catches any runtime failure, such as the NumberFormatException from a non-numeric
            // RID.
            Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns the value of the first child node of the first descendant named tag, or "" when
     * there is no such descendant. An element with no children, such as <City></City>, makes yn
     * null, and the resulting exception also yields "". When the first child is an element rather
     * than text, getNodeValue returns null, and so does this method.
     */
    private String GetTextFromNode(Element el, String tag) {

        String returnString = "";

        try {

            NodeList nodes = el.getElementsByTagName(tag);

            if (nodes != null && nodes.getLength() > 0) {

                Element ye = (Element) nodes.item(0);

                // Relies on the normalize call in GetClientData having merged adjacent text nodes.
                // Text split by a comment or CDATA section still returns only its first piece.
                Node yn = ye.getChildNodes().item(0);

                String ys = yn.getNodeValue();

                returnString = ys;

            }

        } catch (Exception e) {
            Log.e("NODE EXCEPTION", tag + " is EMPTY");
            returnString = "";
        }

        Log.i(tag, returnString);
        return returnString;

    }

    /**
     * Valid only after setContentView. Any ID missing from that layout leaves its field null.
     */
    private void AssignViews() {

        this.tv_clientHeader = (TextView) this
                .findViewById(R.id.labelClientDetailsHeader);

        this.tv_clientAddress1 = (TextView) this.findViewById(R.id.labelAddress1);
        this.tv_clientAddress2 = (TextView) this.findViewById(R.id.labelAddress2);

        this.tv_clientPhoneNumber = (TextView) this.findViewById(R.id.labelPhone);
        this.tv_clientEmailAddress = (TextView) this.findViewById(R.id.labelEmail);

        this.policyListView = (ListView) findViewById(R.id.insuredpolicylist);

    }

    private void PopulateViews() {
        this.tv_clientHeader.setText(this.myInsured.getName());
        this.tv_clientAddress1.setText(this.myInsured.getAddress1());
        this.tv_clientAddress2.setText(this.myInsured.getCity() + ", "
                + this.myInsured.getState() + " " + this.myInsured.getZipcode());
        this.tv_clientPhoneNumber.setText(this.myInsured.getPhone());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Rows show each policy's formatted number. The rid, name and year fields set by onCreate are
     * forwarded as extras when a row's text is tapped.
     */
    private class InsuredPolicyAdapter extends ArrayAdapter<Policy> implements
            View.OnClickListener {

        /**
         * The same list passed to ArrayAdapter, which here is the activity's myPolicies.
         */
        private ArrayList<Policy> items;

        public String rid;
        public String name;
        public String year;

        public String policyNumber;
        public String policyRid;

        public InsuredPolicyAdapter(Context context, int textViewResourceId,
                ArrayList<Policy> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        /**
         * Reuses convertView when given and otherwise inflates polrow through the enclosing
         * activity's getSystemService. Each bind sets this same adapter as the text view's click
         * listener again.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.polrow, null);
            }

            Policy p = items.get(position);
            // With a null item, a recycled view keeps the text from its previous row.
            if (p != null) {
                TextView ttv = (TextView) v.findViewById(R.id.maintext);
                ttv.setOnClickListener(this);
                ttv.setText(p.getFormattedPolicyNumber());
            }
            return v;

        }

        /**
         * Finds the policy RID by comparing the tapped text with each policy's formatted number,
         * ignoring case. With duplicate numbers the last match wins, and with no match an empty
         * policyRid is sent.
         */
        public void onClick(View v) {

            if (v.getId() == R.id.maintext) {
                TextView tv_policyNumber = (TextView) v;
                String thisPolicy = tv_policyNumber.getText().toString();
                String thisPolicyRid = "";
               
                Log.e("PASSING POLICYRID", "LOOKING FOR POLRID");
                Log.e("POLICY SIZE", String.valueOf(items.size()));
                Log.e("LOOKING FOR POLICY", thisPolicy);
                
                for (int i = 0; i < items.size(); i++ ) {
                    Policy p = (Policy)items.get(i);
                    Log.e("FOUND POLICY", p.getFormattedPolicyNumber());
                    if(p.getFormattedPolicyNumber().equalsIgnoreCase(thisPolicy))
                    {
                    	Log.e("MATCHED", "MATCHED");
                    	thisPolicyRid = p.getRid();
                    	Log.e("SETTING POLICY RID", p.getRid());
                    }
                }
                
                
                Intent detailIntent = new Intent(
                        getApplicationContext(), InsuredPolicyDetail.class);
                detailIntent.putExtra("insuredRid", this.rid);
                Log.e("PASSING POLICYRID", thisPolicyRid);
                detailIntent.putExtra("policyRid", thisPolicyRid);
                detailIntent.putExtra("name", this.name);
                // getText returns a CharSequence, so this extra is stored as a CharSequence, while
                // the other extras are Strings.
                detailIntent.putExtra("policyNumber", tv_policyNumber.getText());
                detailIntent.putExtra("year", this.year);

                // Launched through the enclosing activity's startActivity.
                startActivity(detailIntent);

            }

        }

    }

}
