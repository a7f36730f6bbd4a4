// Stand-in for Google Play services cloud messaging (not available here): hands out made-up registration ids.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.io.IOException;
import java.util.UUID;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public static String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }

    public String a(String senderId) throws IOException {
        return senderId + ":" + UUID.randomUUID();
    }
}
