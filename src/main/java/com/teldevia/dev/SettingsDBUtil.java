/*
 * Stores insured and agent login details in one settings table of a local SQLite database, telling
 * rows apart by the type column, which holds "insured" or "agent". Callers construct it, call open
 * before any other method so db is set, and call close when done. Each insert method first deletes
 * existing rows of its type, so through these methods at most one row per type exists. Each getter
 * returns the value from the last matching row, or "" when there is none. The nested
 * DatabaseHelper creates the table on first open and drops and recreates it when the version
 * changes.
 */
package com.teldevia.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SettingsDBUtil {
	
	// DB VERSION NUMBER
	private static final int DATABASE_VERSION = 1;

		//DB THINGS
	static final String KEY_ID = "_id";
	
	/**
	 * Column holding the row kind, "insured" or "agent", used by every delete and query filter
	 * below.
	 */
	static final String KEY_NAME = "type";
	
	static final String KEY_USERNAME = "username";

	static final String KEY_PASSWORD = "password";
	
	private static final String TABLE_NAME = "settings";

	private static final String DB_NAME = "armtechsettings";
	
	/**
	 * All three value columns are NOT NULL, so a null username or password makes the insert fail;
	 * insert then returns -1 instead of throwing.
	 */
	private static final String DATABASE_CREATE = "create table " + TABLE_NAME + " (" 
	+ KEY_ID + " integer primary key autoincrement, " 
	+ KEY_NAME + " varchar not null, " 
	+ KEY_USERNAME + " varchar not null, " 
	+ KEY_PASSWORD + " varchar not null);";
	
		
		//DB STUFF
	private DatabaseHelper dbHelper;
	/**
	 * Null until open is called; every insert and getter uses it.
	 */
	private SQLiteDatabase db;
	private Context context;
		
		
	public SettingsDBUtil(Context c)
	{
		this.context = c;
		dbHelper = new DatabaseHelper(this.context);
	}
		
	/**
	 * Must run before any insert or getter, since they all use db directly.
	 */
	public void open() {
		db = dbHelper.getWritableDatabase();

		}
		
	/**
	 * Closing the helper also closes the database that open obtained from it.
	 */
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Deletes every insured row, then inserts the new one, keeping a single insured record. Any
	 * exception is caught and logged, so the caller cannot tell whether the save happened.
	 */
	public void insertInsuredSettings(String username, String password, String website)
	{
		try
		{	
			db.execSQL("DELETE FROM " + TABLE_NAME + " where type ='insured'");
			ContentValues insuredValues = new ContentValues();
			insuredValues.clear();
			insuredValues.put(KEY_NAME, "insured");
			insuredValues.put(KEY_USERNAME, username);
			insuredValues.put(KEY_PASSWORD, password);
			db.insert(TABLE_NAME, null, insuredValues);
		}
		catch (Exception e)
		{
			Log.e("FATAL SQL ERROR", String.valueOf(e.getMessage()));
			Log.e("FATAL SQL ERROR", e.getStackTrace().toString());

		}
	}
	
	/**
	 * Same delete-then-insert as the insured case, but exceptions here propagate to the caller.
	 */
	public void insertAgentSettings(String username, String password, String website)
	{
		db.execSQL("DELETE FROM " + TABLE_NAME + " where type ='agent'");
		ContentValues insuredValues = new ContentValues();
		insuredValues.clear();
		insuredValues.put(KEY_NAME, "agent");
		insuredValues.put(KEY_USERNAME, username);
		insuredValues.put(KEY_PASSWORD, password);
		db.insert(TABLE_NAME, null, insuredValues);
	}
	
	/**
	 * Reads the insured rows, keeping the username of the last one; returns "" when there is none
	 * or when the query fails.
	 */
	public String getInsuredUsername()
	{
		String username = "";
		try
		{
			Cursor mInsuredCursor = db.query(TABLE_NAME, null, "type=?", new String[]{"insured"}, null, null, null);
			
			
			mInsuredCursor.moveToFirst();
			while(!mInsuredCursor.isAfterLast())
	   		{
				username = mInsuredCursor.getString(mInsuredCursor.getColumnIndex(KEY_USERNAME));
				mInsuredCursor.moveToNext();
	   		}
			
			mInsuredCursor.close();
			Log.i("getInsuredUsername",username);
		}
		catch (Exception e)
		{
			Log.e("FATAL SQL ERROR", String.valueOf(e.getMessage()));
			Log.e("FATAL SQL ERROR", e.getStackTrace().toString());

		}
		return username;
	}
	
	public String getInsuredPassword()
	{
		String password = "";
		try
		{
			Cursor mInsuredCursor = db.query(TABLE_NAME, null, "type=?", new String[]{"insured"}, null, null, null);
			
			
			mInsuredCursor.moveToFirst();
			while(!mInsuredCursor.isAfterLast())
	   		{
				password = mInsuredCursor.getString(mInsuredCursor.getColumnIndex(KEY_PASSWORD));
				mInsuredCursor.moveToNext();
	   		}
			
			mInsuredCursor.close();
			// Logs *** for a stored password and "" when none was found, so the value itself never
			// reaches the log.
			Log.i("getInsuredPassword", "".equals(password) ? "" : "***");
		}
		catch (Exception e)
		{
			Log.e("FATAL SQL ERROR", String.valueOf(e.getMessage()));
			Log.e("FATAL SQL ERROR", e.getStackTrace().toString());

		}
		return password;
	}
	
	/**
	 * Last agent row's username, or "" when none exists; a query failure propagates.
	 */
	public String getAgentUsername()
	{
		String username = "";
		Cursor mInsuredCursor = db.query(TABLE_NAME, null, "type=?", new String[]{"agent"}, null, null, null);
		
		mInsuredCursor.moveToFirst();
		while(!mInsuredCursor.isAfterLast())
   		{
			username = mInsuredCursor.getString(mInsuredCursor.getColumnIndex(KEY_USERNAME));
			mInsuredCursor.moveToNext();
   		}
		
		mInsuredCursor.close();
		Log.i("getAgentUsername",username);
		return username;
	}
	
	/**
	 * Last agent row's password, or "" when none exists; the log shows only whether one was found.
	 */
	public String getAgentPassword()
	{
		String password = "";
		Cursor mInsuredCursor = db.query(TABLE_NAME, null, "type=?", new String[]{"agent"}, null, null, null);
		
		
		mInsuredCursor.moveToFirst();
		while(!mInsuredCursor.isAfterLast())
   		{
			password = mInsuredCursor.getString(mInsuredCursor.getColumnIndex(KEY_PASSWORD));
			mInsuredCursor.moveToNext();
   		}
		
		mInsuredCursor.close();
		Log.i("getAgentPassword", "".equals(password) ? "" : "***");
		return password;
		
		
	}
	
	
	
		
	/**
	 * Opens the database at DATABASE_VERSION; onCreate runs only when the database file is first
	 * created.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper{
	        
			
			DatabaseHelper(Context context)
			{
				super(context,DB_NAME, null, DATABASE_VERSION);
			}
			

	        @Override
			public void onCreate(SQLiteDatabase _db) {
					_db.execSQL(DATABASE_CREATE);
			}
			
			/**
			 * Any version change drops the settings table and recreates it empty, so all stored
			 * credentials are lost.
			 */
			@Override
			public void onUpgrade(SQLiteDatabase _db, int oldVersion,
					int newVersion) {
				Log.i("DBUTIL", "Upgrading database from version " + oldVersion +
						" to " + newVersion + ", which will destroy all old data");
				_db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(_db);
			
			}
		}
}
