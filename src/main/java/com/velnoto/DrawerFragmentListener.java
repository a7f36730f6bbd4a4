/*
 * Handles a drawer item choice in three steps. It sends a "DR"/"drawer" analytics event labeled
 * with the fragment's display name. It then shows the fragment without adding it to the back
 * stack, and closes the drawer.
 */
package com.velnoto;

import com.google.android.gms.analytics.HitBuilders;
import com.velnoto.loaders.request.NewsListRequest;
import com.velnoto.ui.drawer.DrawerItemListener;
import com.velnoto.ui.fragment.FragmentNavigator;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NewsFragment;

final class DrawerFragmentListener implements DrawerItemListener {
  final MainActivity activity;
  final FragmentNavigator navigator;

  DrawerFragmentListener(final MainActivity activity, final FragmentNavigator navigator) {
    this.activity = activity;
    this.navigator = navigator;
  }

  @Override
  public final void onItemSelected(final LoadableFragment f) {
    ((VelnotoApplication) this.activity.getApplication()).getTracker().send(new HitBuilders.EventBuilder().setCategory("DR").setAction("drawer").setLabel(this.activity.getString(f.getName())).build());
    // News fragments get a NewsListRequest built from their category and the locator's last
    // location. Every other fragment is shown with a null request.
    if (f instanceof NewsFragment) {
      NewsFragment nf = (NewsFragment) f;
      this.navigator.showFragment(this.activity, f, new NewsListRequest(this.activity, nf.getCategory(), this.activity.locator.lastLocation), false);
    }
    else this.navigator.showFragment(this.activity, f, null, false);
    this.activity.drawer.closeDrawer();
  }
}
