// Stand-in for Google Play services availability check (not available here): always reports available (0).
package com.google.android.gms.common;

import android.content.Context;

public class e {
    public static int a(Context context) {
        return 0;
    }
}
