/*
 * Reads and writes the "site" table through SiteDbHelper. Callers must call openReadable or
 * openWritable before any other call and close afterwards. The type column stores the caller's
 * value minus one in both insert and queryByType, so callers use one numbering: type 3 is stored
 * as 2 and matched as 2.
 */
package com.velnoto.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SiteDatabase {
	
	/**
	 * Cursors from queryByType expose the columns in this order, with _id at index 0.
	 */
	private static final String[] COLUMNS = { 
		"_id", 
		"type", 
		"name", 
		"image_address", 
		"url", 
		"click_count"
	};
	
	Context context;
	/**
	 * Null until one of the open methods runs; only queryByType checks for this, and the write
	 * methods throw NullPointerException instead.
	 */
	SQLiteDatabase db;
	SiteDbHelper helper;
	
	public SiteDatabase(Context context) {
		this.context =  context;
		helper = new SiteDbHelper(context);
	}
	
	/**
	 * A null orderBy leaves the row order to SQLite.
	 */
	public final Cursor queryByType(int type, String orderBy) {
		if (db != null) {
			String criteria = "type = ?";
			String[] args = { Integer.toString(type - 1) };
			return db.query("site", COLUMNS, criteria, args, null, null, orderBy);
		} else {
			throw new RuntimeException("Library is not opened.");
		}
	}

	public final void openReadable() {
		db = helper.getReadableDatabase();
	}
	
	public final void openWritable() {
		db = helper.getWritableDatabase();
	}
	
	public final void incrementClickCount(int id) {
		// Adds one inside SQL, so no read-then-write is needed; id is an int, so the concatenation
		// always yields a numeric literal.
		db.execSQL("UPDATE site SET click_count = click_count + 1 WHERE _id = " + id);
	}

	/**
	 * Rewrites only name, image address and url; type and click_count stay as they were. Returns
	 * false when no row has that id.
	 */
	public final boolean update(NewspaperRow row) {
		ContentValues cv = new ContentValues();
		cv.put("name", row.name);
		cv.put("image_address", row.imageAddress);
		cv.put("url", row.url);
		return db.update("site", cv, "_id = ?", new String[] { Integer.toString(row.id) }) > 0;
	}
	
	public final boolean insert(NewspaperRow row) {
		ContentValues cv = new ContentValues();
		cv.put("_id", row.id);
		cv.put("type", row.type - 1);
		cv.put("name", row.name);
		cv.put("image_address", row.imageAddress);
		cv.put("url", row.url);
		cv.put("click_count", 0);
		// SQLiteDatabase.insert returns -1 on error, for example a duplicate _id, which makes this
		// return false; new rows start with a click count of 0.
		return db.insert("site", null, cv) >= 0;
	}
	
	public final void close() {
		if (db != null) {
			db.close();
		}
		helper.close();
	}

}
