// Stand-in for Google Play services ads listener (not available here): a() loaded, a(int) failed; both do nothing.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
