/*
 * Key-value settings store in one SQLite table, table_generale, that maps text IDs to integer ETAT
 * values. onCreate seeds six rows. queryValue and updateValue find an ID with a LIKE pattern, and
 * each opens and closes the database for its single call. A schema version change drops the table
 * and reseeds it, so stored values are lost.
 */
package com.FenriDor.game2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SettingsDatabase
extends SQLiteOpenHelper
{
	public SettingsDatabase(Context context, String name)
	{
		super(context, name, null, 1);
	}

	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE table_generale (ID TEXT PRIMARY KEY, ETAT INTEGER);");
		
		// One ContentValues is reused: each pair of puts overwrites both columns before the next
		// insert.
		ContentValues values = new ContentValues();
		
		values.put("ID", "niveau");
		values.put("ETAT", 1);
		db.insert("table_generale", null, values);
		
		values.put("ID", "sound");
		values.put("ETAT", 1);
		db.insert("table_generale", null, values);
		
		values.put("ID", "music");
		values.put("ETAT", 1);
		db.insert("table_generale", null, values);
		
		values.put("ID", "galaxy");
		values.put("ETAT", 1);
		db.insert("table_generale", null, values);
		
		values.put("ID", "rate");
		values.put("ETAT", 0);
		db.insert("table_generale", null, values);
		
		values.put("ID", "bd");
		values.put("ETAT", 0);
		db.insert("table_generale", null, values);
	}

	
	public final Cursor queryValue(String seek)
	{
		Cursor res = null;
		SQLiteDatabase db = getWritableDatabase();

		try
		{
			// With no % or _ in seek, LIKE matches the ID itself, ignoring ASCII case.
			res = db.query("table_generale", new String[] { "ID", "ETAT" },  "ID LIKE ?", new String[] { seek }, null, null, null); 
			res.moveToFirst();
		}
		finally
		{

			db.close();
		}

		return res; 
	}

	
	public final int updateValue(String seek, ContentValues values)
	{
		int res = -1;
		
		SQLiteDatabase db = getWritableDatabase();

		try
		{
			// The result is the number of rows changed, so it is 0 when no ID matches.
			res = db.update("table_generale", values, "ID LIKE ?", new String[] { seek });
		}
		finally
		{
			db.close();
		}

		return res; 
	}

	
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE table_generale;");
		onCreate(db);
	}
}
