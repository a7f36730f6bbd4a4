/*
 * Takes each incoming push intent, points it at GcmIntentService and starts that service through
 * startWakefulService.
 */
package com.velnoto.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Hands each pushed message to GcmIntentService under a wake lock, which the service releases.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// setComponent changes the incoming intent itself, so the service receives all of its
		// original extras.
		startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
		// Reports success as this receiver's result for the broadcast.
		setResultCode(Activity.RESULT_OK);
	}
}
