/*
 * Shows the drawer indicator only while navigation cannot go back, so it is hidden whenever there
 * is a screen to return to.
 */
package com.velnoto;

import com.velnoto.ui.fragment.NavigationListener;

final class DrawerToggleListener implements NavigationListener {
  final MainActivity activity;

  DrawerToggleListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onNavigated(final boolean canGoBack) {
    this.activity.drawer.setDrawerIndicatorEnabled(!canGoBack);
  }
}
