/*
 * Opens the blocked-sources screen when its preference is tapped, starting it from the
 * preference's own context.
 */
package com.velnoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

final class BlockedSourcesClickListener implements Preference.OnPreferenceClickListener {
  @Override
  public final boolean onPreferenceClick(final Preference preference) {
    Context context = preference.getContext();
    context.startActivity(new Intent(context, BlockedSourcesActivity.class));
    // Only an Activity can override its transition, so other contexts start the screen without the
    // slide animation.
    if (context instanceof Activity) {
      ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
    return true;
  }
}
