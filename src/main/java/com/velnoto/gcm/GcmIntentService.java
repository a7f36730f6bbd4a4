/*
 * Turns an incoming push message into a single notification. If the "notifications" preference is
 * on and the intent carries a non-empty payload of type "gcm", it builds a notification from the
 * "m" text and the optional "a" link. It applies the ringtone and vibrate preferences, then posts
 * the notification. Every path, including the early return, ends with
 * GcmBroadcastReceiver.completeWakefulIntent, so the wake lock is released whether or not anything
 * is shown.
 */
package com.velnoto.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.apache.commons.lang3.StringEscapeUtils;

import com.velnoto.ExternalActivity;
import com.velnoto.NewsDetailsActivity;
import com.velnoto.R;
import com.velnoto.data.AppPrefs;

public class GcmIntentService extends IntentService {

	/**
	 * Alternating off and on durations in milliseconds, starting with a 0 ms delay, in the form
	 * setVibrate expects; it is applied only when notifications_vibrate is true.
	 */
	private static final long[] VIBRATE_PATTERN = { 0, 100, 1000, 300, 200, 100, 500, 200, 100 };

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AppPrefs preferences = AppPrefs.open(GcmIntentService.this);
		// Notifications count as on when the preference was never set. When they are off, the
		// wakeful intent must still be completed before returning, or the wake lock stays held.
		if (!preferences.getBoolean("notifications", true)) {
			GcmBroadcastReceiver.completeWakefulIntent(intent);
			return;
		}

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String type = gcm.getMessageType(intent);
		// Only data messages of type "gcm" with extras produce a notification; any other message
		// type falls through to the release below.
		if (!extras.isEmpty() && "gcm".equals(type)) {
			// The "m" text may carry HTML entities; unescaping turns "&amp;" into "&" before the
			// text is used as ticker, big text and content text.
			String message = StringEscapeUtils.unescapeHtml4(extras.getString("m"));
			String url = extras.getString("a");

			AppPrefs prefs = AppPrefs.open(this);
			String ringtone = prefs.getString("notifications_ringtone", null);
			boolean vibrate = prefs.getBoolean("notifications_vibrate", false);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.icon_notification)
					.setContentTitle(getString(R.string.app_name)).setTicker(message)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message)
					.setAutoCancel(true);
			builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

			// A sound is set only for a non-empty ringtone URI that differs from the silent-option
			// string; otherwise no custom sound is attached.
			if (!TextUtils.isEmpty(ringtone) && !ringtone.equals(getString(R.string.pref_ringtone_silent))) {
				builder.setSound(Uri.parse(ringtone));
			}
			if (vibrate) {
				builder.setVibrate(VIBRATE_PATTERN);
			}

			PendingIntent contentIntent = null;
			// With a link in "a", a tap opens NewsDetailsActivity over ExternalActivity's parent,
			// MainActivity. Without one, NewsDetailsActivity opens with no extra. Each message
			// updates the PendingIntent, so a tap opens the message shown.
			if (!TextUtils.isEmpty(url)) {
				Intent detailsIntent = new Intent(this, NewsDetailsActivity.class);
				detailsIntent.putExtra(Intent.EXTRA_STREAM, url);

				TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addParentStack(new ComponentName(this, ExternalActivity.class));
				stackBuilder.addNextIntent(detailsIntent);
				contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, NewsDetailsActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			}

			builder.setContentIntent(contentIntent);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// A fixed id of 1 makes each new message replace the previous notification instead of
			// adding another.
			notificationManager.notify(1, builder.build());
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

}
