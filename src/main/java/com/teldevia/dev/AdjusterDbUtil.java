/*
 * Wraps one SQLite table, agents, which holds a name and an rid per row. open sets the db field
 * that insertInsuredNames and fetchAllData use, so it must be called before them, and close
 * releases the helper afterwards. The helper creates the table on first use and, on an upgrade,
 * drops and recreates it, discarding all rows.
 */
package com.teldevia.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class AdjusterDbUtil {
	static final String KEY_ID = "_id";
	static final String KEY_NAME = "name";
	static final String KEY_RID = "rid";

	private SQLiteDatabase db;
	private Context context;
	/**
	 * _id is an autoincrement key; name and rid are declared not null, so a row missing either is
	 * rejected by the insert.
	 */
	private static final String DATABASE_CREATE = "create table agents (_id integer primary key autoincrement, "
			+ "name varchar not null, rid varchar not null);";

	private static final String DB_NAME = "armtech_agentlist";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "agents";
	private DatabaseHelper dbHelper;

	public AdjusterDbUtil(Context ctx) {
		this.context = ctx;
		dbHelper = new DatabaseHelper(this.context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Log.v("DBUTIL",
					"Upgrading database from version " + oldVersion + " to "
							+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	// ---opens the database---
	public void open() {
		db = dbHelper.getWritableDatabase();

	}

	// ---closes the database---
	public void close() {
		dbHelper.close();
	}

	/**
	 * Replaces the table's whole contents: every existing row is deleted, then one row is inserted
	 * per contact using its first name and rid. A single ContentValues is cleared and reused for
	 * each row, and an empty list leaves the table empty.
	 */
	public void insertInsuredNames(ArrayList<Contact> names) {
		db.execSQL("DELETE FROM agents");

		ContentValues v = new ContentValues();
		for (int i = 0; i < names.size(); i++) {
			Contact c = names.get(i);
			v.clear();
			v.put(KEY_NAME, c.getFirstName());
			v.put(KEY_RID, c.getRid());
			db.insert(TABLE_NAME, null, v);
		}

	}

	/**
	 * Returns all rows sorted by name, ascending; the caller holds the cursor and must close it.
	 */
	public Cursor fetchAllData() {
		return db.rawQuery("SELECT * FROM agents ORDER BY name ASC", null);
	}

}
