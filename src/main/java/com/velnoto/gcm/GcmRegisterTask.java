/*
 * Registers the device for push messages until the "gcm_registered_on_server" flag is set. It
 * reuses a stored registration id or requests a new one, reports the id to the server, and on
 * success records the app version and the flag.
 */
package com.velnoto.gcm;

import com.velnoto.data.AppPrefs;

import java.io.IOException;

public final class GcmRegisterTask implements Runnable {

	final GcmRegistrar registrar;
	final AppPrefs prefs;
	final int appVersion;

	public GcmRegisterTask(GcmRegistrar registrar, AppPrefs prefs, int appVersion) {
		this.registrar = registrar;
		this.prefs = prefs;
		this.appVersion = appVersion;
	}

	@Override
	public final void run() {
		// A swallowed IOException leaves the flag unset, so the next run tries again.
		try {
			if (!prefs.getBoolean("gcm_registered_on_server", false)) {
				String regid = prefs.getString("gcm_registration_id", "");
				if (regid.equals("")) {
					// registrar.gcm must be assigned before this task runs.
					regid = registrar.gcm.register("YOUR_GCM_SENDER_ID");
				}

				if (!regid.equals("")) {
					if (GcmRegistrar.registerOnServer(prefs, regid)) {
						prefs.putInt("gcm_appVersion", appVersion);
						prefs.putFlag("gcm_registered_on_server");
					}
				}

				prefs.commit();
			}
		} catch (IOException e) {
		}

	}

}
