// Stand-in for Google Play services cloud messaging (not available here): hands out made-up registration ids.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }

    /**
     * Never contacts a server or throws, unlike the real network-bound register.
     */
    public String register(String senderId) throws IOException {
        return senderId + ":" + UUID.randomUUID();
    }
}
