/*
 * Reads one stored username and password for each of four roles from local settings tables and
 * marks which roles are enabled. It also offers static helpers for a three-year rein year window.
 * The constructor opens one SettingsDatabaseHelper per role and queries its table. It then copies
 * the columns through the Get*Details methods, closes every cursor and database, and only then
 * derives the role flags from the loaded usernames. After construction, the public fields and the
 * *Enabled getters are plain reads with no database access.
 */
package com.teldevia.dev;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserUtils
{
	public String agentUsername;
	public String agentPassword;
	
	public String insuredUsername;
	public String insuredPassword;
	
	public String mrepUsername;
	public String mrepPassword;
	
	public String claimsSuperUsername;
	public String claimsSuperPassword;
	
	private boolean isAgent;
	private boolean isInsured;
	private boolean isMrep;
	private boolean isClaimsSuper;
	
	private Cursor agentCursor;
	private SQLiteDatabase agentdb;
	private SettingsDatabaseHelper agentDatabase;
	
	private Cursor insuredCursor;
	private SQLiteDatabase insureddb;
	private SettingsDatabaseHelper insuredDatabase;
	
	private Cursor mrepCursor;
	private SQLiteDatabase mrepdb;
	private SettingsDatabaseHelper mrepDatabase;
	
	private Cursor claimsCursor;
	private SQLiteDatabase claimsdb;
	private SettingsDatabaseHelper claimsDatabase;
	
	private Context currentContext;

	/**
	 * Takes the current year, adds one from July onward, and counts down three years as strings;
	 * for a year Y, a date in July or later gives Y+1, Y, Y-1, and an earlier date gives Y, Y-1,
	 * Y-2.
	 */
	public static List<String> GetSupportedReinYearList()
	{
		Calendar calendar = Calendar.getInstance();
		int reinYear = calendar.get(Calendar.YEAR);
		
		// Calendar.MONTH is zero-based, so the comparison uses the JULY constant rather than a
		// month number.
		if(calendar.get(Calendar.MONTH) >= Calendar.JULY)
		{
			reinYear += 1;
		}
		
		List<String> yearList = new ArrayList<String>();
		
		for(int counter = 0; counter < 3; counter++)
		{
			yearList.add(Integer.toString(reinYear - counter));
		}
		
		return yearList;
	}
	
	/**
	 * Matches by exact string equality, so a value with spaces or leading zeros counts as outside
	 * the range.
	 */
	public static boolean IsYearOutsideReinYearRange(String reinYear){ return !GetSupportedReinYearList().contains(reinYear); }
	
	/**
	 * The setup calls must run before the Get*Details calls because those read the cursors the
	 * setups create, and each cursor is closed before its database. The role flags are computed
	 * last, once the username fields hold their loaded values.
	 */
	public UserUtils(Context curContext)
	{
		currentContext = curContext;
		
		SetUpMrepDatabaseAccess();
		SetUpInsuredDatabaseAccess();
		SetUpAgentDatabaseAccess();
		SetUpClaimsDatabaseAccess();
		
		GetMrepDetails();
		GetCSDetails();
		GetInsuredDetails();
		GetAgentDetails();
		
		mrepCursor.close();
		claimsCursor.close();
		insuredCursor.close();
		agentCursor.close();
		
		mrepdb.close();
		claimsdb.close();
		insureddb.close();
		agentdb.close();
		
		isInsured = UserExists(insuredUsername);
		isAgent = UserExists(agentUsername);
		isClaimsSuper = UserExists(claimsSuperUsername);
		isMrep = UserExists(mrepUsername);
		
	}
	
	public boolean InsuredRoleEnabled(){ return this.isInsured; }
	public boolean AgentRoleEnabled(){ return this.isAgent; }
	public boolean MarketingRepEnabled(){ return this.isMrep; }
	public boolean ClaimSupervisorEnabled(){ return this.isClaimsSuper; }

	/**
	 * Treats a username as present only when it is non-null and at least three characters long; an
	 * empty or two-letter name yields false.
	 */
	private boolean UserExists(String username)
	{
		if(username == null){ return false; }
		if(username == null || username.length() >= 3){ return true; }
		return false;
	}
	
	/**
	 * Unlike the mrep and insured readers, this reader and the agent reader do not preset the
	 * username, so an empty table leaves it null and the role reads as disabled.
	 */
	private void GetCSDetails()
	{
		claimsCursor.moveToFirst();
		String message = "*** BEGIN GetCSDetails ***";
		Log.i("GETTING CS DETAILS", message);
		
		// Every row overwrites the fields, so with several rows the values of the last row are
		// kept.
		while(!claimsCursor.isAfterLast())
		{
			message = "*** CURSOR CONTAINS RECORDS ***";
			Log.i("GETTING CS DETAILS", message);
			
			claimsSuperUsername = claimsCursor.getString(claimsCursor.getColumnIndex("cs_username"));
			claimsSuperPassword = claimsCursor.getString(claimsCursor.getColumnIndex("cs_password"));
			
			claimsCursor.moveToNext();
		}
		
		message = "*** END GetCSDetails ***";
		Log.i("GETTING CS DETAILS", message);
	}
	
	private void GetMrepDetails()
	{
		mrepCursor.moveToFirst();
		
		String message = "*** BEGIN GetMrepDetails ***";
		Log.i("GETTING MREP DETAILS", message);
		// Starting from an empty string means an empty table still leaves a non-null name, which
		// UserExists then rejects for being under three characters.
		mrepUsername = "";
		while(!mrepCursor.isAfterLast())
		{
			message = "*** CURSOR CONTAINS RECORDS ***";
			Log.i("GETTING MREP DETAILS", message);
			
			mrepUsername = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_username"));
			mrepPassword = mrepCursor.getString(mrepCursor.getColumnIndex("mrep_password"));
			
			mrepCursor.moveToNext();
		}
		
		message = "*** END GetMrepDetails ***";
		Log.i("GETTING MREP DETAILS", message);
	}
	
	private void GetInsuredDetails()
	{
		insuredCursor.moveToFirst();
		
		String message = "*** BEGIN GetInsuredDetails ***";
		Log.i("GETTING INSURED DETAILS", message);
		insuredUsername = "";
		while(!insuredCursor.isAfterLast())
		{
			message = "*** CURSOR CONTAINS RECORDS ***";
			Log.i("GETTING INSURED DETAILS", message);
			
			insuredUsername = insuredCursor.getString(insuredCursor.getColumnIndex("insured_username"));
			insuredPassword = insuredCursor.getString(insuredCursor.getColumnIndex("insured_password"));
			
			insuredCursor.moveToNext();
		}
		
		message = "*** END GetInsuredDetails ***";
		Log.i("GETTING INSURED DETAILS", message);
	}
	
	private void GetAgentDetails()
	{
		agentCursor.moveToFirst();
		
		String message = "*** BEGIN GetAgentDetails ***";
		Log.i("GETTING AGENT DETAILS", message);
		
		while(!agentCursor.isAfterLast())
		{
			message = "*** CURSOR CONTAINS RECORDS ***";
			Log.i("GETTING AGENT DETAILS", message);
			
			agentUsername = agentCursor.getString(agentCursor.getColumnIndex("agent_username"));
			agentPassword = agentCursor.getString(agentCursor.getColumnIndex("agent_password"));
			
			agentCursor.moveToNext();
		}
		
		message = "*** END GetAgentDetails ***";
		Log.i("GETTING AGENT DETAILS", message);
	}
	
	/**
	 * A query with only the table name returns all columns and all rows; the database is opened
	 * writable, although it is only read here.
	 */
	private void SetUpClaimsDatabaseAccess()
	{
		claimsDatabase = new SettingsDatabaseHelper(currentContext);
		claimsdb = claimsDatabase.getWritableDatabase();
 		claimsCursor = claimsdb.query("table_cs_settings", null, null, null, null, null, null);
	}
	
	private void SetUpMrepDatabaseAccess()
	{
		mrepDatabase = new SettingsDatabaseHelper(currentContext);
		mrepdb = mrepDatabase.getWritableDatabase();
 		mrepCursor = mrepdb.query("table_mrep_settings", null, null, null, null, null, null);
	}
	
	private void SetUpInsuredDatabaseAccess()
	{
		insuredDatabase = new SettingsDatabaseHelper(currentContext);
		insureddb = insuredDatabase.getWritableDatabase();
 		insuredCursor = insureddb.query("table_insured_settings", null, null, null, null, null, null);
	}
	
	private void SetUpAgentDatabaseAccess()
	{
		agentDatabase = new SettingsDatabaseHelper(currentContext);
		agentdb = agentDatabase.getWritableDatabase();
 		agentCursor = agentdb.query("table_agent_settings", null, null, null, null, null, null);
	}
	
}
