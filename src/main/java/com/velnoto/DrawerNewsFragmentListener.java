/*
 * Handles drawer items that are always news lists. It sends a "DR"/"drawer" analytics event, shows
 * the fragment with a NewsListRequest for its category and the last known location without adding
 * it to the back stack, then closes the drawer.
 */
package com.velnoto;

import com.google.android.gms.analytics.HitBuilders;
import com.velnoto.loaders.request.NewsListRequest;
import com.velnoto.ui.drawer.DrawerItemListener;
import com.velnoto.ui.fragment.FragmentNavigator;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NewsFragment;

final class DrawerNewsFragmentListener implements DrawerItemListener {
  final MainActivity activity;
  final FragmentNavigator navigator;

  DrawerNewsFragmentListener(final MainActivity activity, final FragmentNavigator navigator) {
    this.activity = activity;
    this.navigator = navigator;
  }

  @Override
  public final void onItemSelected(final LoadableFragment f) {
    ((VelnotoApplication) this.activity.getApplication()).getTracker().send(new HitBuilders.EventBuilder().setCategory("DR").setAction("drawer").setLabel(this.activity.getString(f.getName())).build());
    // The cast is unchecked, so any fragment routed here that is not a NewsFragment throws
    // ClassCastException.
    NewsFragment nf = (NewsFragment) f;
    this.navigator.showFragment(this.activity, f, new NewsListRequest(this.activity, nf.getCategory(), this.activity.locator.lastLocation), false);
    this.activity.drawer.closeDrawer();
  }
}
