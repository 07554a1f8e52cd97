/*
 * Reuses the CSAgentIndexer flow for one agency's insureds. It reads the agency RID, agency user
 * name and year from the launching extras, adds the RID and year to the request, stores the rows
 * through InsuredDbUtil, and forwards the user name and year to the insured card.
 */
package com.teldevia.dev;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * A-Z list of an agency's insureds for the claims supervisor, in the form of CSAgentIndexer; a
 * long press opens the insured's card.
 */
public class CSInsuredIndexer extends CSAgentIndexer {
	String agencyRID, agencyUsername, year;

	@Override
	protected void HarvestBundleData(Bundle extras) {
		// getExtras() must be non-null, so this screen has to be started with extras.
		agencyRID = extras.getString("rid");
		agencyUsername = extras.getString("agencyUsername");
		year = extras.getString("year");
	}

	@Override
	protected String listName() {
		return "contacts";
	}

	@Override
	protected String listUrl() {
		// String.valueOf turns a missing RID or year into the text "null" rather than failing.
		return "https://mobile.insurer.example/current/ClaimSuper/Insured/?username=" + URLEncoder.encode(csUsername)
				+ "&password=" + URLEncoder.encode(csPassword) + "&agencyRID=" + URLEncoder.encode(String.valueOf(agencyRID))
				+ "&reinYear=" + URLEncoder.encode(String.valueOf(year));
	}

	@Override
	protected String entryTag() {
		return "Insured";
	}

	@Override
	protected String nameTag() {
		return "FormattedName";
	}

	@Override
	protected Cursor storeSorted(ArrayList<Contact> contacts) {
		InsuredDbUtil dbUtil = new InsuredDbUtil(getApplicationContext());
		dbUtil.open();
		dbUtil.insertInsuredNames(contacts);
		return dbUtil.fetchAllData();
	}

	@Override
	protected Class<?> nextScreen() {
		return CSClientDetailsView.class;
	}

	@Override
	protected void putExtras(Intent intent) {
		intent.putExtra("agencyUsername", agencyUsername);
		intent.putExtra("year", year);
	}
}
