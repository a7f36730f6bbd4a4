// Stand-in for Google Play services ads listener (not available here): onAdLoaded and onAdFailedToLoad do nothing.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
