/*
 * Sets the main action bar title from the drawer state: a fixed drawer title while the drawer is
 * open.
 */
package com.velnoto;

import com.velnoto.ui.drawer.ActionBarTitleCallback;

final class ActionBarTitleListener implements ActionBarTitleCallback {
  final MainActivity activity;
  final CharSequence drawerTitle;

  ActionBarTitleListener(final MainActivity activity, final CharSequence drawerTitle) {
    this.activity = activity;
    this.drawerTitle = drawerTitle;
  }

  @Override
  public final void onDrawerOpened() {
    this.activity.getSupportActionBar().setTitle(this.drawerTitle);
  }

  @Override
  public final void onDrawerClosed() {
    // The activity's currentTitle is read at close time, so any title change made while the drawer
    // was open is shown.
    this.activity.getSupportActionBar().setTitle(this.activity.currentTitle);
  }
}
