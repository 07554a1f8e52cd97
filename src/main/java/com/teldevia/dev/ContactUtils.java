/*
 * Fetches an agent's insured clients from a remote XML service and writes one contact into the
 * device's contacts provider. GetInsuredContacts just hands back a new empty list. GetAgentClients
 * makes a blocking HTTP request, parses the reply with DOM and pairs the i-th FormattedName with
 * the i-th RID to build each Contact. On any caught failure it returns whatever entries were built
 * before the failure. InsertContactToDevice builds a batch in which every data row refers back to
 * the raw contact created by the batch's first operation, applies it in one call and reports 1 or
 * 0.
 */
package com.teldevia.dev;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Utilities for retrieving an agent's insured clients and inserting contacts into the device.
 */
public class ContactUtils {
	
	/**
	 * Returns the insured contacts.
	 * 
	 * @return contact list
	 */
	public static ArrayList<Contact> GetInsuredContacts() {
    
   // A new, non-null list with no entries, so callers can iterate it without a null check.
   ArrayList<Contact> iContacts = new ArrayList<Contact>();
    
    return iContacts;
  }
	
	/**
	 * Retrieves the insured list of an agent from the server.
	 * 
	 * @param userName
	 *          agent user name
	 * @param pswd
	 *          agent password
	 * @return contact list
	 */
	public static ArrayList<Contact> GetAgentClients(String userName, String pswd) {

	    ArrayList<Contact> iContacts = new ArrayList<Contact>();
	    
	    iContacts = new ArrayList<Contact>();

	    try{
	  		// Thread.interrupted both tests and clears the flag, so a cancelled worker leaves
	  		// before any network work; the exception is caught below and the still-empty list is
	  		// returned.
	  		if(Thread.interrupted()) throw new InterruptedException();
	  		
	  		// Only the password goes through URLEncoder, using the one-argument form that encodes
	  		// with the platform default charset.
	  		String strURL = "https://mobile.cropservice.example/Services/Agency.svc/GetInsuredList?username="+userName+"&password="+URLEncoder.encode(pswd);
	  		// The logged URL leaves out the password parameter.
	  		Log.i("GET AGENT CLIENTS URL", "https://mobile.cropservice.example/Services/Agency.svc/GetInsuredList?username="+userName);
	  		URL url = new URL(strURL);
	  		
	  		URLConnection connection = url.openConnection();
	  		
	  		// A second check, after the connection is opened but before the response is read and
	  		// parsed.
	  		if(Thread.interrupted()) throw new InterruptedException();
	  		// Build document for parsing
	  		Document doc = DocumentBuilderFactory.newInstance()
	  				.newDocumentBuilder().parse(connection.getInputStream());
	  		
	  		// Names and RIDs are paired by position
	  		NodeList nameNodes = doc.getElementsByTagName("FormattedName");
	  		NodeList rid = doc.getElementsByTagName("RID");
	  		
			for(int i =0; i< nameNodes.getLength(); i++){
				Element element = (Element)nameNodes.item(i);
				// If the reply has fewer RID elements than names, rid.item(i) is null and the next
				// line throws; the generic catch then ends the loop with the contacts built so
				// far.
				Element ridelement = (Element)rid.item(i);

				NodeList values = element.getChildNodes();
				NodeList ridval = ridelement.getChildNodes();
				Contact insured = new Contact();
				// The first child of FormattedName is its text node; String.valueOf turns a null
				// value into the text "null" before trim. The whole formatted name goes into the
				// first-name field and the last name is left unset.
				insured.setFirstName(String.valueOf(values.item(0).getNodeValue()).trim());
				insured.setRid(ridval.item(0).getNodeValue());
				iContacts.add(insured);
			}
		}catch (IOException e) {
			// Each handler only logs, so the caller cannot tell a failure from an agent with no
			// clients; both can yield an empty list.
			Log.e("GETCONTACTS", "IOException", e);
		}catch (ParserConfigurationException e) {
			Log.e("GETCONTACTS", "IOException", e);
		}catch (SAXException e) {
			Log.e("GETCONTACTS", "IOException", e);
		} catch (InterruptedException ie) {
			Log.d("GETCONTACTS", "InterruptedException", ie); 
		} catch (Exception e) {
			Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
		}
	    
	    // May be empty, complete, or cut short at the first entry that failed to parse.
	    return iContacts;
	  }
  /**
   * Inserts a contact into the Android contact providers.
   * 
   * @param currentContact
   *          contact to be inserted into the device
   * @param agentName
   *          name of the agent used in the note stored with the contact
   * @param cntx
   *          Application Context.
   * @return 1 on success, 0 on failure.
   */
  public static int InsertContactToDevice(Contact currentContact, String agentName, Context cntx) {
    int success = 1;

    // String concatenation never yields null, so the display-name row below is always added; a
    // missing part appears as the text "null", e.g. "Ann null".
    String name = currentContact.getFirstName() + " " + currentContact.getLastName();
    String phoneNumber = currentContact.getPhoneNumber();
    String emailAddr = currentContact.getEmailAddress();
    String notes = "AgriMobile " + agentName + " added contact.";
    String company = currentContact.getCompanyName();

    // Replacing null with an empty string lets the equals check below run without a null guard.
    if(company == null)
    	company = "";

    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

    // This insert is index 0 in the batch. Each later withValueBackReference(..., 0) fills
    // RAW_CONTACT_ID from the id this insert returns, so it must stay first. Both account fields
    // are null, so the contact belongs to no account.
    ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null)
            .withValue(RawContacts.ACCOUNT_NAME, null).build());

    if (name != null) {
      ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Phone.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
              .withValue(StructuredName.DISPLAY_NAME, name).build());
    }

    if (phoneNumber != null) {
      // The number is saved with the mobile phone type.
      ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Phone.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
              .withValue(Phone.NUMBER, phoneNumber).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
    }

    if (emailAddr != null) {
      // The address is saved with the work email type.
      ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Phone.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
              .withValue(Email.DATA, emailAddr).withValue(Email.TYPE, Email.TYPE_WORK).build());
    }
    
    // notes is built from a literal and is never empty, so only a non-empty company adds this row;
    // the company and the note travel together in it.
    if (!company.equals("") && !notes.equals("")) { //The notes are stored in the organization title
      ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Phone.RAW_CONTACT_ID, 0)
          .withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE)
          .withValue(Organization.COMPANY, company)
          .withValue(Organization.TYPE, Organization.TYPE_WORK)
          .withValue(Organization.TITLE, notes)
          .withValue(Organization.TYPE, Organization.TYPE_WORK).build());
    }

    try {
      // The whole batch is applied in one call; a provider or remote failure is thrown here and
      // handled in the catch below.
      cntx.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
      success = 1;

    } catch (final Exception e) {
      e.printStackTrace();
      // Called from a worker thread: the toast is shown from the main thread
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        // e is final so the anonymous Runnable can capture it; cntx must still be usable when the
        // main thread runs this later.
        public void run() { Toast.makeText(cntx, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show(); }
      });
      success = 0;
    }

    // 1 after the batch is applied, 0 after any exception.
    return success;
  }

}
