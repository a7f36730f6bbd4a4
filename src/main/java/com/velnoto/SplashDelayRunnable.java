/*
 * Runs when the splash delay ends: it opens the main screen and finishes the splash so back does
 * not lead to it.
 */
package com.velnoto;

import android.content.Intent;

final class SplashDelayRunnable implements Runnable {
  final SplashActivity activity;

  SplashDelayRunnable(final SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    this.activity.finish();
  }
}
