// Stand-in for Google Play services analytics (not available here): hands out trackers that keep their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    private static final l INSTANCE = new l();
    public boolean e;

    public static l a(Context context) {
        return INSTANCE;
    }

    public w b() {
        return new w();
    }
}
