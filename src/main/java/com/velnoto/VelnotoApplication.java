package com.velnoto;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.w;

/**
 * Uygulama Başlatıcı
 * Analytics ve Facebook init
 *
 */
public class VelnotoApplication extends Application {

    private w tracker;

    /**
     * Created once on first use. synchronized makes concurrent callers share one instance.
     */
    final synchronized w getTracker() {
        if (tracker == null) {
            l analytics = l.a(this);
            tracker = analytics.b();
        }

        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs at process start, before any activity is created.
        FacebookSdk.sdkInitialize(this);
    }
}
