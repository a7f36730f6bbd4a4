// Stand-in for Google Play services ads request builder (not available here): builds an empty request.
package com.google.android.gms.ads;

public class c_2 {
    public Object a() {
        return new Object();
    }
}
