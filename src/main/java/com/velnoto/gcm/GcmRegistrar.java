/*
 * Holds the process-wide GoogleCloudMessaging handle that GcmRegisterTask uses. It also offers two
 * static helpers: a Play services availability check, and a call that sends a registration id to
 * the news API.
 */
package com.velnoto.gcm;

import android.app.Activity;

import com.velnoto.data.AppPrefs;
import com.velnoto.data.PageFetcher;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class GcmRegistrar {

	private static final GcmRegistrar instance = new GcmRegistrar();
	/**
	 * The private constructor leaves this null; callers assign it before registration.
	 */
	public GoogleCloudMessaging gcm;

	public static GcmRegistrar getInstance() {
		return instance;
	}

	private GcmRegistrar() {
	};

	// A result of 0 means Google Play services are available.
	public static boolean isPlayServicesAvailable(Activity context) {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext()) == 0;
	}

	/**
	 * Returns true only for a reply like {"result":"success"}, and then stages the id in prefs for
	 * the caller to commit. A network failure, malformed JSON, a missing "result" key or any other
	 * value returns false and stores nothing.
	 */
	static boolean registerOnServer(AppPrefs prefs, String regId) {
		try {
			String json = PageFetcher.fetch(String
					.format("http://mobilapi.newsportal.example/NotifyProcessWithPar?islem=insert&notifyID=%s", regId));
			JSONObject doc = new JSONObject(json);
			String result = doc.getString("result");
			if (result.equals("success")) {
				prefs.putString("gcm_registration_id", regId);
				return true;
			}
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		return false;
	}
}
