/*
 * A content provider over the "NW.db" settings database, which is opened in onCreate. query and
 * update pass the selection string straight to the database helper, and the URI is ignored. delete
 * removes nothing: it reads column 1 of the cursor returned for the selection, closes the cursor
 * and returns that int. insert stores nothing and returns null.
 */
package com.FenriDor.game;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.FenriDor.game2.SettingsDatabase;

public class MyProvider extends ContentProvider {
	public static final Uri contentUri = Uri.parse("content://com.fenridor.v1.myprovider"); 
	private SettingsDatabase dbHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = dbHelper.queryValue(selection);
		int value = cursor.getInt(1);
		cursor.close();
		return value;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.item/vnd.fenridor.android.content.provider.tablegenerale";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new SettingsDatabase(this.getContext(), "NW.db");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		return dbHelper.queryValue(selection);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return dbHelper.updateValue(selection,values);
	}
}
