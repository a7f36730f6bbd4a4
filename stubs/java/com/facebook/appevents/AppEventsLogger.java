// Stand-in for the Facebook SDK app events logger (not available here): activating does nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
