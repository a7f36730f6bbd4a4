/*
 * Handles the rate button. It opens this app's store page through a market link, then saves the
 * "dont_show" flag so the prompt is not offered again, and dismisses the dialog.
 */
package com.velnoto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnoto.data.AppPrefs;

final class RateDialogListener implements DialogInterface.OnClickListener {
  final SingletonHolder holder;
  final Context context;
  final AppPrefs prefs;

  RateDialogListener(final SingletonHolder holder, final Context context, final AppPrefs prefs) {
    this.holder = holder;
    this.context = context;
    this.prefs = prefs;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    try {
      this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velnoto")));
    } catch (ActivityNotFoundException e) {
      // No store app takes the link: the flag is still saved below.
    }
    // Missing prefs skip the save, but the dialog is still dismissed.
    if (this.prefs != null) {
      this.prefs.putFlag("dont_show");
      this.prefs.commit();
    }
    dialog.dismiss();
  }
}
