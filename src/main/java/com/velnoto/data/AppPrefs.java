/*
 * Wraps the app's default SharedPreferences: reads go straight to the stored values, while every
 * put or remove goes through one editor that is created lazily and shared. Nothing staged is saved
 * or visible to the getters until commit() runs.
 */
package com.velnoto.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPrefs {
	
	/**
	 * Null until the first write; it is kept after commit, so later writes stage on the same
	 * editor.
	 */
	public SharedPreferences.Editor editor;
	SharedPreferences preferences;
	
	private AppPrefs(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static AppPrefs open(Context context) {
		return new AppPrefs(context);
	}

	public final int getInt(String key, int defVal) {
		return preferences.getInt(key, defVal);
	}

	public final String getString(String key, String defVal) {
		return preferences.getString(key, defVal);
	}

	public final void ensureEditor() {
		if (editor == null) {
			editor = preferences.edit();
		}
	}

	public final void remove(String key) {
		ensureEditor();
		editor.remove(key);
	}
	
	public final void putLong(String key, long value) {
		ensureEditor();
		editor.putLong(key, value);
	}

	public final boolean getBoolean(String key, boolean def) {
		return preferences.getBoolean(key, def);
	}
	
	/**
	 * Does nothing if no write was ever staged; commit() writes synchronously, so it blocks the
	 * calling thread until the disk write ends.
	 */
	public final void commit() {
		if (editor != null) {
			editor.commit();
		}
	}

	/**
	 * Only ever stores true; to read as false again, remove the key and read it with a false
	 * default.
	 */
	public final void putFlag(String key) {
		ensureEditor();
		editor.putBoolean(key, true);
	}
	
	public final void putInt(String key, int value) {
		ensureEditor();
		editor.putInt(key, value);
	}

	public final void putString(String key, String value) {
		ensureEditor();
		editor.putString(key, value);
	}

	/**
	 * The default is fixed at 0, so a missing key and a stored 0 read the same.
	 */
	public final long getLong(String key) {
		return preferences.getLong(key, 0L);
	}

}
