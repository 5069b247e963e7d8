/*
 * Opens the bundled obdcodes SQLite database through SQLiteAssetHelper and looks up trouble codes
 * by their CODE column.
 */
package com.obtemex.obdcodeassist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "obdcodes";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public Cursor getDetails(String tcode) {
		SQLiteDatabase db = getReadableDatabase();
		// The raw code is the LIKE pattern with no wildcards added, so ASCII case is ignored and
		// any % or _ in it acts as a wildcard.
		Cursor c = db.rawQuery("Select * from troublecodes where CODE like ?",
				new String[] { tcode });
		// Left on the first row so callers read it directly; the caller must close the cursor.
		c.moveToFirst();
		return c;
	}

}
