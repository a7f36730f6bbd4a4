/*
 * Shows a splash layout for a fixed delay and then opens the main screen, or opens it at once when
 * the "splash_screen" preference is off (it defaults to on). The splash finishes itself either
 * way, so back does not return to it.
 */
package com.velnoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.velnoto.data.AppPrefs;

public class SplashActivity extends Activity {
    /**
     * Delay in milliseconds before SplashDelayRunnable runs.
     */
    private static int splashDelayMillis = 1000;

    /**
     * Built on the thread creating the activity, so posted runnables run on that thread and can be
     * removed in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showSplash = AppPrefs.open(this).getBoolean("splash_screen", true);
        if (showSplash) {
            setContentView(R.layout.activity_splash);
            handler.postDelayed(new SplashDelayRunnable(this), splashDelayMillis);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Left or rotated during the splash: this instance no longer opens the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
