/*
 * Shows three contacts for the signed-in agent: a claims supervisor, a marketing rep and an
 * underwriter. onCreate reads the stored agent username and password from the settings table, then
 * calls a web service synchronously and parses its XML reply with DOM. The first person under each
 * of three group elements becomes an AgentContact in myContacts. The adapter is created over that
 * already-filled list, so the order of calls in onCreate matters. Tapping a row's phone or email
 * text opens the dialer or a mail app, and the toolbar buttons start other screens.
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

public class AgentContactList extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

/**
 * Filled by HarvestBundleData from intent extras; each one becomes an empty string rather than
 * null when its extra is missing.
 */
String rid;
String name;
String policynumber;
String claimnumber;

TextView tv_claimHeader;
TextView tv_claimCropHeader;
TextView tv_claimCountyHeader;
TextView tv_claimStatusHeader;
TextView tv_claimIndemnityHeader;
TextView tv_claimTypeHeader;
TextView tv_claimAdjusterNameHeader;
TextView tv_claimAdjusterNumberHeader;
TextView tv_claimAdjusterEmailHeader;


ListView contactListView;

/**
 * Backing list for cAdapter. GetClientData appends contacts in a fixed order (supervisor,
 * marketing rep, underwriter) and stops at the first group that fails.
 */
ArrayList<AgentContact> myContacts = new ArrayList<AgentContact>();
AgentContactAdapter cAdapter;
Adjuster selectedAdjuster = new Adjuster();

/**
 * Opened in SetUpDatabaseAccess; agentCursor covers every row of table_agent_settings.
 */
SettingsDatabaseHelper mDatabase ;
SQLiteDatabase db ;
Cursor agentCursor;

/**
 * Hold the credentials from the last row of the agent settings table, or empty strings when the
 * table has no rows.
 */
String agentUsername;
String agentPassword;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.agentcontacts);

    // Order matters here. The cursor must be open before GetAgentDetails reads the credentials,
    // and the credentials must be set before GetClientData builds the request URL.
    SetUpDatabaseAccess();
    GetAgentDetails();
    GetClientData();
    
    // Must run before the adapter is attached, because contactListView is null until AssignViews
    // sets it.
    AssignViews();
  
    // The adapter holds myContacts itself, which GetClientData has already filled, so the rows
    // appear without a notifyDataSetChanged call.
    cAdapter= new AgentContactAdapter(this,R.layout.contactrow,myContacts);
    contactListView.setAdapter(cAdapter);
   
    // Each toolbar button routes to onClick, which switches on the view id.
    ImageOnlyButton btn_home = (ImageOnlyButton) findViewById(R.id.armtech_button);
    btn_home.setOnClickListener(this);
    ImageOnlyButton btn_policybook = (ImageOnlyButton) findViewById(R.id.policybook_button);
    btn_policybook.setOnClickListener(this);
    ImageOnlyButton btn_settings = (ImageOnlyButton) findViewById(R.id.gears_button);
    btn_settings.setOnClickListener(this);
    ImageOnlyButton btn_products = (ImageOnlyButton) findViewById(R.id.products_button);
    btn_products.setOnClickListener(this);
    
}
    
public void onClick(View v) {

    // Any id other than the four toolbar buttons falls through the switch and does nothing.
    int buttonId = v.getId();
    switch (buttonId) {

    case R.id.policybook_button:
        startActivity(new Intent(this, PolicyView.class));
        break;
    
    case R.id.armtech_button:
        startActivity(new Intent(this, ArmtechAdvantage.class));
        break;
    
    case R.id.gears_button:
        startActivity(new Intent(this, Settings.class));
        break;

    case R.id.products_button:
        startActivity(new Intent(this, Products.class));
        break;

    }

}
//End onClick
    private void HarvestBundleData(Bundle extras) {
        
        // Expects a non-null Bundle, since extras is dereferenced without a check. Keys are
        // case-sensitive: policyNumber and claimNumber are camel case, while rid and name are
        // lower case.
        String grid = extras.getString("rid");
        String agentName = extras.getString("name");
        String polNum = extras.getString("policyNumber");
        String claimNum = extras.getString("claimNumber");
        if(grid != null){rid = grid;} else{rid = "";}
        if(agentName != null) {name = agentName;} else {name = "";}
        if(polNum != null) {policynumber = polNum;} else {policynumber = "";}
        if(claimNum != null) {claimnumber = claimNum;} else {claimnumber = "";}
    
    }

    private void SetUpDatabaseAccess() {
        
        mDatabase = new SettingsDatabaseHelper(getApplicationContext());
        db = mDatabase.getWritableDatabase();         
        // The null arguments select all columns and all rows, with no filter or ordering.
        agentCursor = db.query("table_agent_settings", null, null, null, null, null, null);
        // Lets the activity deactivate and close the cursor along with its own lifecycle.
        startManagingCursor(agentCursor);

    }

    private void GetAgentDetails(){
        
        // On an empty cursor, moveToFirst leaves the position after the last row. The loop below
        // is then skipped and both credentials stay empty.
        agentCursor.moveToFirst();
        
        Log.i("GETTING AGENT DETAILS", "*** BEGIN GetAgentDetails ***");
        
        agentPassword = "";
        agentUsername = "";
        // Every row overwrites the previous values, so only the last row's credentials survive;
        // with two rows, the second row's username and password are used.
        while (!agentCursor.isAfterLast()) {
            Log.i("GETTING AGENT DETAILS", "*** CURSOR CONTAINS RECORDS ***");
            agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
            agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
            agentCursor.moveToNext();
        }
        
        Log.i("GETTING AGENT DETAILS", "*** END GetAgentDetails ***");
    
    }


    private void GetClientData() {
        
        try {
            try
             {
             // This check and the one after opening the connection turn a thread interrupt into
             // the InterruptedException branch. That branch logs at debug level and leaves the
             // list unfilled.
             if (Thread.interrupted()) {
                 throw new InterruptedException();
             }
             // The password is URL-encoded with the platform default encoding. The year comes from
             // the intent's year extra, and a missing extra is concatenated as the text null.
             String serviceURL = "https://mobile.agency-services.example/Services/Agency.svc/GetAgentContacts?username=" + agentUsername + "&password=" + URLEncoder.encode(agentPassword) + "&reinyear=" + getIntent().getStringExtra("year");
             // The logged copy of the URL leaves the password out.
             Log.i("Client Details URL", "https://mobile.agency-services.example/Services/Agency.svc/GetAgentContacts?username=" + agentUsername + "&reinyear=" + getIntent().getStringExtra("year"));
             URL clientsURL = new URL(serviceURL);
             // openConnection does not send the request yet; it is sent when getInputStream is
             // called during parsing.
             URLConnection clientsURLConnection = clientsURL.openConnection();

             if (Thread.interrupted()) {
                 throw new InterruptedException();
             }
             DocumentBuilderFactory clientFactory = DocumentBuilderFactory.newInstance();
             DocumentBuilder clientBuilder = clientFactory.newDocumentBuilder();
             Document clientDoc = clientBuilder.parse(clientsURLConnection.getInputStream());
             // normalize merges adjacent text nodes, so GetTextFromNode can read a whole value
             // from the first child alone.
             clientDoc.getDocumentElement().normalize();
             
             //supervisors
             Element element = null;
             // Only the first ClaimSupervisors element is used. If there is none, item(0) is null
             // and GetContactFromNode throws before its own try, so the outer catch ends this
             // method and the later groups are not added.
             NodeList nodesList = clientDoc.getElementsByTagName("ClaimSupervisors");
             // add just the first item
             element = (Element) nodesList.item(0);
             myContacts.add(GetContactFromNode(element,"Claims Supervisor"));;
             
             //marketingreps
             element = null;
             nodesList = clientDoc.getElementsByTagName("MarketingReps");
             // add just the first item
             element = (Element) nodesList.item(0);
             myContacts.add(GetContactFromNode(element,"Marketing Rep"));;
             
             //underwriters
             element = null;
             nodesList = clientDoc.getElementsByTagName("Underwriters");
             // add just the first item
             element = (Element) nodesList.item(0);
             myContacts.add(GetContactFromNode(element,"Underwriter"));
             
             }
              catch (IOException ex) {
              // All three checked-exception branches log the same IOException message, so only the
              // logged stack trace tells them apart.
              Log.e("GETCONTACTS", "IOException", ex);
             } catch (ParserConfigurationException e1) {
              Log.e("GETCONTACTS", "IOException", e1);
             } catch (SAXException e) {
             Log.e("GETCONTACTS", "IOException", e);
             }
             catch (InterruptedException e) {
             Log.d("GETCONTACTS", "InterruptedException", e);
             }
           
        } catch (Exception e) {
           // Catches anything else, such as a NullPointerException from a missing group element,
           // and logs only its message. Contacts added before the failure stay in the list.
           Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Builds one contact from the first Person inside element; tags that are absent give empty
     * strings through GetTextFromNode.
     */
    private AgentContact GetContactFromNode(Element element, String desc){
     
        Element pElement = null;
        // A null element throws here, outside the try, and reaches GetClientData's outer catch. A
        // group with no Person leaves pElement null; the try below absorbs that and returns a
        // contact with only its description and an empty name.
        NodeList pList = element.getElementsByTagName("Person");
        pElement = (Element) pList.item(0);
        
        AgentContact tempContact = new AgentContact();
        
        try {
            tempContact.setDescription(desc);
            tempContact.setName(GetTextFromNode(pElement, "FormattedName"));

           //Get Email
            NodeList nList = null;
           NodeList eList = pElement.getElementsByTagName("EmailAddresses");
           // Each EmailAddress overwrites the one before it, so the contact keeps the last address
           // found; with two addresses, the second is shown.
           for(int i = 0; i < eList.getLength(); i++){
            Element eaElement = (Element) eList.item(i);
            nList = eaElement.getElementsByTagName("EmailAddress");
            for(int j = 0; j < nList.getLength(); j++){
                Element emElement = (Element) nList.item(j);
                tempContact.setEmailaddress(GetTextFromNode(emElement, "Address"));
            }
           }
            //Get Mailing address
            NodeList aList = pElement.getElementsByTagName("MailingAddress");
            // Likewise the last MailingAddress wins, and each of its fields comes from the first
            // matching tag inside it.
            for(int i = 0; i < aList.getLength(); i++){
             Element eaElement = (Element) aList.item(i);
                 tempContact.setCity(GetTextFromNode(eaElement, "City"));
                 tempContact.setState(GetTextFromNode(eaElement, "StateAbbr"));
                 tempContact.setZipcode(GetTextFromNode(eaElement, "ZipCode"));            
                 tempContact.setAddress1(GetTextFromNode(eaElement, "Line1"));
                 tempContact.setAddress2(GetTextFromNode(eaElement, "Line2"));
            }
            
          //Get PhoneNumbers
            NodeList phList = pElement.getElementsByTagName("PhoneNumbers");
            // The last PhoneNumber wins for the number, extension and type description.
            for(int i = 0; i < phList.getLength(); i++){
             Element ephElement = (Element) phList.item(i);
             NodeList phnList = ephElement.getElementsByTagName("PhoneNumber");
             for(int j = 0; j < phnList.getLength(); j++){
                 Element pElem = (Element) phnList.item(j);
                 tempContact.setPhone(GetTextFromNode(pElem,"Number"));
                 tempContact.setPhoneext(GetTextFromNode(pElem,"Ext"));
                 tempContact.setPhonetype(GetTextFromNode(pElem,"TypeDesc"));
                 
                 String phoneNumber = GetTextFromNode(pElem,"Number");
                 String phoneType = GetTextFromNode(pElem,"TypeAbbrev");
                 String typeCode = GetTextFromNode(pElem,"TypeCode");
                 String typeDesc = GetTextFromNode(pElem,"TypeDesc");
                 
             }
            }
            
        } 
        catch (Exception et){
         // A failure partway through keeps the fields already set and still returns the partial
         // contact.
         Log.e("XML ERROR", String.valueOf(et.getMessage()));
        }
        
        return tempContact;
    }    
    
    /**
     * Returns the text of the first descendant named key, or an empty string. getElementsByTagName
     * searches all descendants, not just direct children, in document order. A null element, or an
     * empty tag such as one with no text, throws inside the try; the exception is logged and
     * result stays empty.
     */
    private String GetTextFromNode(Element element, String key) {
        // element is parent node
        NodeList resultList = null;
        String result = "";
       try {
        resultList = element.getElementsByTagName(key);
        if (resultList != null && (resultList.getLength() > 0)) {
                // Reads only the tag's first child node, so its value must be a single text node.
                result = ((Element) resultList.item(0)).getChildNodes().item(0).getNodeValue();
            }
        } catch (Exception e) {
            Log.e("NODE EXCEPTION", key + " is EMPTY");
        }
        
        Log.i(key, result);
    
        return result;
    }

    private void AssignViews() {
        
        // Must run after setContentView, because findViewById searches the inflated layout.
        contactListView = (ListView)findViewById(R.id.agentcontactlist);
         
    }

    private void PopulateViews(){
     
    }
    
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    }

    public void onNothingSelected(AdapterView<?> parentView) {
    }
    
    /**
     * Binds each AgentContact to a contactrow view and makes its phone and email text clickable;
     * the taps are handled by this adapter's own onClick.
     */
    private class AgentContactAdapter extends ArrayAdapter<AgentContact> implements View.OnClickListener{
     
     private ArrayList<AgentContact> items;
     
     public String rid;
     public String name;
     public String policynumber;
     public String claimnumber;
     
     public AgentContactAdapter(Context c, int rowResource, ArrayList<AgentContact> its) {
         super(c, rowResource, its);
          // Keeps the same list reference the superclass counts, so getView reads exactly the
          // entries ArrayAdapter reports.
          items = its;
     }
     
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         // Reuses a recycled row when one is given and inflates contactrow only when convertView
         // is null. Inflating with a null parent means the row's root layout params from XML are
         // not applied.
         View v = convertView;
         if(v == null) {
             LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             v = vi.inflate(R.layout.contactrow, null);
         }
         AgentContact it = items.get(position);
         
         if(it != null){
             TextView dtv =  (TextView) v.findViewById(R.id.titletext);
             TextView ntv =  (TextView) v.findViewById(R.id.nametext);
             TextView a1tv = (TextView) v.findViewById(R.id.address1text);
             TextView a2tv = (TextView) v.findViewById(R.id.address2text);
             TextView ptv =  (TextView) v.findViewById(R.id.phonetext);
             TextView etv =  (TextView) v.findViewById(R.id.emailtext);
             
             dtv.setText(it.getDescription());
             ntv.setText(it.getName());
             a1tv.setText(it.getAddress1());
             // Joins city, state and zip on one line. For example, Dover, DE and 19901 give "Dover
             // DE, 19901", and all-empty fields show only " , ".
             a2tv.setText(it.getCity() + " " + it.getState() + ", " + it.getZipcode());
             ptv.setText(it.getPhone());
             // Listeners are set on every bind, so recycled rows always point to this adapter.
             ptv.setOnClickListener(this);
             etv.setText(it.getEmailaddress());
             etv.setOnClickListener(this);
             
         }
         return v;
         
     }

     /**
      * Reads the text currently shown in the tapped view, so the target is whatever getView last
      * bound there.
      */
     public void onClick(View v) {
         int buttonId = v.getId();
        switch (buttonId) {
        
        case R.id.emailtext:
            TextView mailto = (TextView) v;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A mailto URI with ACTION_VIEW asks the system for an app that handles email.
            Uri data = Uri.parse("mailto:"+mailto.getText().toString());
            intent.setData(data);
            startActivity(intent);
            break;
        
        case R.id.phonetext:
            TextView phnum = (TextView) v;
             // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
             // so no call permission is needed.
             startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phnum.getText().toString())));            
            break;
        
        }        
     }     
     
    }

}
