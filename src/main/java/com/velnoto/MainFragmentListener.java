/*
 * Connects fragments to the main activity. When a fragment is ready, it sets the title, clears the
 * subtitle, reports an analytics screen view and decides whether the ad shows. Load requests and
 * type selections are passed to the navigator, and title changes become the action bar subtitle.
 * Ad state is shared with MainAdListener through the activity's keepAd and adLoaded fields.
 */
package com.velnoto;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.fragment.FragmentCallback;
import com.velnoto.ui.fragment.FragmentNavigator;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.SonDakikaFragment;

final class MainFragmentListener implements FragmentCallback {
  final MainActivity activity;
  final FragmentNavigator navigator;

  MainFragmentListener(final MainActivity activity, final FragmentNavigator navigator) {
    this.activity = activity;
    this.navigator = navigator;
  }

  @Override
  public final void onFragmentReady(final LoadableFragment f) {
    String title = this.activity.getString(f.getName());
    this.activity.setTitle(title);
    this.activity.getSupportActionBar().setSubtitle(null);
    Tracker tracker = ((VelnotoApplication) this.activity.getApplication()).getTracker();
    // "&cd" is the analytics screen-name field, so this screen view and later hits are recorded
    // under the fragment's title.
    tracker.set("&cd", title);
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    if (this.activity.adView != null) {
      // Only SonDakikaFragment keeps the ad. It becomes visible now if already loaded, otherwise
      // when MainAdListener sees the load succeed.
      if (f instanceof SonDakikaFragment) {
        this.activity.keepAd = true;
        if (this.activity.adLoaded) {
          this.activity.adView.setVisibility(View.VISIBLE);
        }
      }
      else {
        this.activity.keepAd = false;
        this.activity.adView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final void onFragmentLoad(final LoadableFragment f, final FragmentRequest r) {
    // Loads started by a fragment never add to the back stack, while type selections let the
    // caller decide.
    this.navigator.showFragment(this.activity, f, r, false);
  }

  @Override
  public final void onFragmentTypeSelected(final FragmentType type, final FragmentRequest request, final boolean addToBackStack) {
    this.navigator.showFragmentOfType(this.activity, type, request, addToBackStack);
  }

  @Override
  public final void onTitleChanged(final String title) {
    this.activity.getSupportActionBar().setSubtitle(title);
  }
}
