package com.velnoto;

import android.view.View;

final class MainAdListener extends com.google.android.gms.ads.a_2 {
  final MainActivity activity;

  MainAdListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    super.a();
    // Set before the view is touched, because later fragment switches check it.
    this.activity.adLoaded = true;
    // Shown only while the current fragment wants the ad.
    if (this.activity.adView != null && this.activity.keepAd) {
      this.activity.adView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void a(final int i) {
    super.a(i);
    // Cleared so later fragment switches keep the ad view hidden.
    this.activity.adLoaded = false;
    if (this.activity.adView != null) {
      this.activity.adView.setVisibility(View.GONE);
    }
  }
}
