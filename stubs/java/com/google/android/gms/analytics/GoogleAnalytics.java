// Stand-in for Google Play services analytics (not available here): hands out trackers that keep their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    private boolean dryRun;

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only stored: these trackers send nothing, dry run or not.
     */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Tracker newTracker() {
        return new Tracker();
    }
}
