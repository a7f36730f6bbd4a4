/*
 * Handles the drawer's settings entry: it sends a drawer event labeled "Settings", opens
 * SettingsActivity with a slide animation and closes the drawer. The fragment argument is ignored.
 */
package com.velnoto;

import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;
import com.velnoto.ui.drawer.DrawerItemListener;
import com.velnoto.ui.fragment.LoadableFragment;

final class DrawerSettingsListener implements DrawerItemListener {
  final MainActivity activity;

  DrawerSettingsListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final LoadableFragment f) {
    ((VelnotoApplication) this.activity.getApplication()).getTracker().send(new HitBuilders.EventBuilder().setCategory("DR").setAction("drawer").setLabel("Settings").build());
    Intent intent = new Intent(this.activity, SettingsActivity.class);
    this.activity.startActivity(intent);
    // The transition override has to follow startActivity to apply to that launch.
    this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    this.activity.drawer.closeDrawer();
  }
}
