/*
 * Keeps a local SQLite list of insured names and rids. Callers construct the utility, call open,
 * replace the rows with insertInsuredNames or read them with fetchAllData, and then call close.
 * The nested helper creates the insureds table on first use and drops and recreates it whenever
 * the version number rises.
 */
package com.teldevia.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class InsuredDbUtil {

	static final String KEY_RID = "rid";
	static final String KEY_NAME = "name";
	static final String KEY_ID = "_id";

	private static final String DB_NAME = "armtech_agentinsuredlist";
	private static final String TABLE_NAME = "insureds";
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_CREATE = "create table insureds (_id integer primary key autoincrement, "
			+ "name varchar not null, rid varchar not null);";

	private Context context;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public InsuredDbUtil(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);
	}

	/**
	 * Must be called before insertInsuredNames or fetchAllData, since db stays null until then.
	 */
	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Inserts a list of Contacts (insured names) into the database.
	 */
	public void insertInsuredNames(ArrayList<Contact> list) {
		
		// Each call replaces the whole table with the given list, so an empty list leaves the
		// table empty.
		db.execSQL("DELETE FROM insureds");
		
		// One ContentValues is reused across rows and cleared each pass, so no column carries over
		// from the previous contact.
		ContentValues initialValues = new ContentValues();

		for (int i = 0; i < list.size(); i++) {
			Contact insuredNames = list.get(i);
			initialValues.clear();
			// The name column receives only the contact's first name; _id is filled in by
			// autoincrement.
			initialValues.put(KEY_NAME, insuredNames.getFirstName());
			initialValues.put(KEY_RID, insuredNames.getRid());
			db.insert(TABLE_NAME, null, initialValues);
		}
	}
	
	/**
	 *  Gets all the data (all table rows) within the database.
	 */
	public Cursor fetchAllData() {
		// The caller owns the returned cursor and must close it; rows come back sorted by name in
		// ascending order.
		return db.rawQuery("SELECT * FROM insureds ORDER BY name ASC", null);
	}
	
	/**
	 * DatabaseHelper class. Will create or open the database.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.v("DBUTIL", "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			// An upgrade discards every stored row and rebuilds the empty table through onCreate.
			db.execSQL("DROP TABLE IF EXISTS insureds");
			onCreate(db);
		}
	}
}
