/*
 * Creates and upgrades the local SQLite file that holds the "site" table. A fresh install runs
 * onCreate. An older install runs onUpgrade, which steps through each version above the stored
 * one; step 2 drops four older tables and builds the same site table and type index inside a
 * transaction.
 */
package com.velnoto.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SiteDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "jarbullgk.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which needs a new case for the new
	 * version, and onCreate must also build the newest schema.
	 */
	private static final int DATABASE_VERSION = 2;

	public SiteDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// This table and index must stay identical to the ones built in case 2, or new and
		// upgraded installs would differ.
		String createSql = 
				"CREATE TABLE site (_id INTEGER PRIMARY KEY, type INTEGER, name TEXT, image_address TEXT, url TEXT, click_count INTEGER);";
		db.execSQL(createSql);

		String indexSql =
				"CREATE INDEX type_index ON site (type);";
		db.execSQL(indexSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each missing version is applied in ascending order, so an install several versions
		// behind runs every step.
		for (int v = oldVersion + 1; v <= newVersion; v++) {
			switch (v) {
			case 2:
				// Without setTransactionSuccessful, endTransaction rolls everything back, so the
				// drops and creates take effect together or not at all.
				db.beginTransaction();
				try {
					db.execSQL("DROP TABLE IF EXISTS mansetler;");
					db.execSQL("DROP TABLE IF EXISTS yerel_gazeteler;");
					db.execSQL("DROP TABLE IF EXISTS yabanci_gazeteler;");
					db.execSQL("DROP TABLE IF EXISTS yerli_gazeteler;");
					// There is no IF NOT EXISTS, so an existing site table makes this throw and
					// rolls back the whole step.
					db.execSQL("CREATE TABLE site (_id INTEGER PRIMARY KEY, type INTEGER, name TEXT, image_address TEXT, url TEXT, click_count INTEGER);");
					db.execSQL("CREATE INDEX type_index ON site (type);");
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}

				break;
			}
		}
	}

}
