/*
 * Keeps name and rid string pairs in a single SQLite table through an SQLiteOpenHelper. The
 * constructor only creates the helper; open() must be called before any insert or fetch, because
 * those use the db field that open() sets. Each insert method first deletes every row, so each
 * call replaces the whole table with the given list, whether contacts or claim summaries.
 */
package com.teldevia.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class ContactDbUtil { 
	
	//ACCESSORS
	static final String KEY_NAME = "name"; 
	static final String KEY_RID = "rid";
	static final String KEY_ID = "_id"; 
	//Setting database
	private static final String DB_NAME = "armtech";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "insureds";
	/**
	 * Both data columns are NOT NULL, so a row with a null name or rid cannot be stored.
	 */
	private static final String DATABASE_CREATE =
			"create table " + TABLE_NAME + " (" 
			+ KEY_ID + " integer primary key autoincrement, " 
			+ KEY_NAME + " varchar not null, " 
			+ KEY_RID + " varchar not null);";
	//Helper
		//private contextual information
		private Context context;
		private SQLiteDatabase db;
		//Helper -- private inner class, making this access point.
		private DatabaseHelper dbHelper;
			private static class DatabaseHelper extends SQLiteOpenHelper { 
				
				DatabaseHelper(Context context) { 
					super(context, DB_NAME, null, DATABASE_VERSION); 
				}
				
				@Override
			    public void onCreate(SQLiteDatabase db) 
			    { 
			                db.execSQL(DATABASE_CREATE); 
			    }
				
				/**
				 * Upgrading drops the table and recreates it empty, so every stored row is lost.
				 */
				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
				{ 
					Log.v("DBUTIL", "Upgrading database" + " from version " + oldVersion + " to " 
									+ newVersion + ", which will destroy all old data"); 
					
					db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME); 
			            
			        onCreate(db); 
			    }
			}
			
			// OPENING DB
			public void open(){
				db = dbHelper.getWritableDatabase();
			}
			
			public void close(){
				dbHelper.close();
			}
			
			public void insertInsuredNames(ArrayList<Contact> al){
				  // Empties the table first, then inserts one row per contact. The single
				  // ContentValues object is cleared before each row, so no value carries over from
				  // the previous contact.
				  db.execSQL("DELETE FROM insureds");
				  
				  Contact cTemp;
				  ContentValues cv = new ContentValues();
				  for (int i = 0; i < al.size(); i++)
				  {
					   
					   cTemp = al.get(i);
					   cv.clear();
					   cv.put(ContactDbUtil.KEY_NAME, cTemp.getFirstName());
					   cv.put(ContactDbUtil.KEY_RID, cTemp.getRid());
					  
					   // A null value breaks the NOT NULL rule, and insert reports that by
					   // returning -1 instead of throwing.
					   db.insert(TABLE_NAME, null, cv);
				  }
			 }
			
			public void insertClaims(ArrayList<AgentClaimSummary> al){
				
				// Clears the same table used for contacts, so storing claims removes any saved
				// names.
				db.execSQL("DELETE FROM insureds");
				
				
				AgentClaimSummary cTemp;
				ContentValues cv = new ContentValues();
				  for (int i = 0; i < al.size(); i++)
				  {
					   
					   cTemp = al.get(i);
					   cv.clear();
					   // The claim number goes into the name column and the claim RID into the rid
					   // column.
					   cv.put(ContactDbUtil.KEY_NAME, cTemp.getClaimNumber());
					   cv.put(ContactDbUtil.KEY_RID, cTemp.getClaimRID());
					  
					   db.insert(TABLE_NAME, null, cv);
				  }
				
			}
			
			public Cursor fetchAllData()
			{ 
				// Returns rows sorted by name ascending; the caller must close the cursor.
				String q = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + KEY_NAME + " ASC";
		        Cursor c = db.rawQuery(q, null);
		        return c; 
		    }
            
			/**
			 * Does not open the database; open() does that.
			 */
			public ContactDbUtil(Context c){ 
				this.context = c;
				dbHelper = new DatabaseHelper(context);
			}
			
}
