/*
 * Creates and opens the SQLite file that stores saved login settings, through Android's
 * SQLiteOpenHelper. The first getWritableDatabase call on a device that has no such file runs
 * onCreate, which builds four tables from the names in SettingsDatabase. Later opens reuse the
 * file and compare its stored version with DATABASE_VERSION.
 */
package com.teldevia.dev;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SettingsDatabaseHelper extends SQLiteOpenHelper{
	
	//increment version number if database schema changes
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "armtechdroid_settings.db";
	
	
	public SettingsDatabaseHelper(Context context)
	{
		// A null CursorFactory selects the default cursors; the name and version fixed above
		// decide which file is opened and whether onCreate or onUpgrade runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Each table gets an autoincrement _ID first, then TEXT columns in the order listed. A
		// SELECT with no column list returns them in that order, for example _id,
		// insured_username, insured_rid, insured_year, insured_password, and the year is stored as
		// text.
		db.execSQL( "CREATE TABLE " +
				SettingsDatabase.InsuredSettings.INSURED_SETTINGS_TABLE_NAME + " (" +
				SettingsDatabase.InsuredSettings._ID +
					" INTEGER PRIMARY KEY AUTOINCREMENT" +
					" ," + SettingsDatabase.InsuredSettings.INSURED_USERNAME + " TEXT" +
					" ," + SettingsDatabase.InsuredSettings.INSURED_RID + " TEXT" +
					" ," + SettingsDatabase.InsuredSettings.INSURED_YEAR + " TEXT" +
					" ," + SettingsDatabase.InsuredSettings.INSURED_PASSWORD + " TEXT" +
			");");

		db.execSQL( "CREATE TABLE " +
				SettingsDatabase.AgentSettings.AGENT_SETTINGS_TABLE_NAME + " (" +
				SettingsDatabase.AgentSettings._ID +
					" INTEGER PRIMARY KEY AUTOINCREMENT" +
					" ," + SettingsDatabase.AgentSettings.AGENT_USERNAME + " TEXT" +
					" ," + SettingsDatabase.AgentSettings.AGENT_PASSWORD + " TEXT" +
			");");

		db.execSQL( "CREATE TABLE " +
				SettingsDatabase.MarketingRepSettings.MREP_SETTINGS_TABLE_NAME + " (" +
				SettingsDatabase.MarketingRepSettings._ID +
					" INTEGER PRIMARY KEY AUTOINCREMENT" +
					" ," + SettingsDatabase.MarketingRepSettings.MREP_USERNAME + " TEXT" +
					" ," + SettingsDatabase.MarketingRepSettings.MREP_PASSWORD + " TEXT" +
			");");

		db.execSQL( "CREATE TABLE " +
				SettingsDatabase.ClaimSupervisorSettings.CS_SETTINGS_TABLE_NAME + " (" +
				SettingsDatabase.ClaimSupervisorSettings._ID +
					" INTEGER PRIMARY KEY AUTOINCREMENT" +
					" ," + SettingsDatabase.ClaimSupervisorSettings.CS_USERNAME + " TEXT" +
					" ," + SettingsDatabase.ClaimSupervisorSettings.CS_PASSWORD + " TEXT" +
			");");


	}
	
	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
	}

	/**
	 * SQLiteOpenHelper calls this when the file's stored version is below DATABASE_VERSION; as
	 * written it alters no table, so a schema change made only in onCreate reaches fresh installs
	 * alone.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}


}
