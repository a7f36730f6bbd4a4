/*
 * Records whether the main activity's ad loaded and shows or hides the ad view to match. It works
 * with the keepAd flag, which changes when fragments change.
 */
package com.velnoto;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {
  final MainActivity activity;

  MainAdListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
    this.activity.adLoaded = true;
    // Shown only while the current fragment wants the ad.
    if (this.activity.adView != null && this.activity.keepAd) {
      this.activity.adView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onAdFailedToLoad(final int errorCode) {
    super.onAdFailedToLoad(errorCode);
    // A failure hides the ad whatever keepAd says. Leaving adLoaded false also stops later
    // fragment changes from showing it.
    this.activity.adLoaded = false;
    if (this.activity.adView != null) {
      this.activity.adView.setVisibility(View.GONE);
    }
  }
}
