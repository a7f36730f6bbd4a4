/*
 * Application subclass that initializes the Facebook SDK at startup and hands out one shared
 * analytics Tracker.
 */
package com.velnoto;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Uygulama Başlatıcı
 * Analytics ve Facebook init
 *
 */
public class VelnotoApplication extends Application {

    private Tracker tracker;

    /**
     * Creates the Tracker on first call; synchronized so concurrent first callers still get one
     * instance.
     */
    final synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker();
        }

        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FacebookSdk.sdkInitialize(this);
    }
}
