/*
 * Opens AppPrefs once per holder on the host activity's default preferences.
 */
package com.velnoto.data.prefs;

import android.app.Activity;

import com.velnoto.data.AppPrefs;

public final class PrefsHolder extends PrefsBase {
	public AppPrefs prefs;
	
	public PrefsHolder(Activity host) {
		this.prefs = AppPrefs.open(host);
	}

}
