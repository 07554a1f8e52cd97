/*
 * Keeps a local SQLite table of adjusters rows, each holding a name and a rid; the table is wiped
 * and refilled from a contact list and read back sorted by name. Callers must call open before
 * insertInsuredNames or fetchAllData, because db stays null until then.
 */
package com.teldevia.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class AgentDbUtil {
//Database support vars
static final String KEY_NAME = "name";
static final String KEY_RID = "rid";
/**
 * Cursor adapters look up this _id column for row ids.
 */
static final String KEY_ID = "_id";
private static final int DATABASE_VERSION = 1;
private static final String DB_NAME = "armtech_adjlist";
private static final String TABLE_NAME = "adjusters";
private static final String DATABASE_CREATE =
    "create table adjusters (_id integer primary key autoincrement, name varchar not null, rid varchar not null);";

private SQLiteDatabase db;
private DatabaseHelper dbHelper;
private Context context;


public AgentDbUtil(Context c) {
    context = c;
    dbHelper = new DatabaseHelper(this.context);
}

public void open() {
    db = dbHelper.getWritableDatabase();
}

public void close() {
   dbHelper.close();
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
       Log.v("DBUTIL", "Upgrading database from version " + oldVersion
               + " to "
               + newVersion + ", which will destroy all old data");
       // Any version change drops the table and recreates it, discarding every row.
       db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
       onCreate(db);
   }
}

public void insertInsuredNames(ArrayList<Contact> tempc) {
    
    // Deletes all existing rows first, so the table holds only the latest list; duplicates within
    // tempc are all kept.
    db.execSQL("DELETE FROM " + TABLE_NAME);
    
    ContentValues initialValues = new ContentValues();
    for (int i = 0; i < tempc.size(); i++) {
        Contact c = tempc.get(i);
        initialValues.clear();
        // The first-name field supplies the name column. A null name or rid breaks a not null
        // constraint, and insert then returns -1 instead of throwing.
        initialValues.put(KEY_NAME, c.getFirstName());
        initialValues.put(KEY_RID, c.getRid()); 
        db.insert(TABLE_NAME, null, initialValues);
    }
    
}


public Cursor fetchAllData() {
    // Sorts with SQLite's default binary collation, so names starting with an uppercase letter
    // come before lowercase ones.
    return db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY " + KEY_NAME + " ASC", null);
}


}
