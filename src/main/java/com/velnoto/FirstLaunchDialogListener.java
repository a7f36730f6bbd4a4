/*
 * Dismisses a dialog after storing the current time, in epoch milliseconds, as "first_launch" in
 * app preferences and committing it.
 */
package com.velnoto;

import android.content.DialogInterface;

import com.velnoto.data.AppPrefs;

final class FirstLaunchDialogListener implements DialogInterface.OnClickListener {
  final SingletonHolder holder;
  final AppPrefs prefs;

  FirstLaunchDialogListener(final SingletonHolder holder, final AppPrefs prefs) {
    this.holder = holder;
    this.prefs = prefs;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Without prefs no time is stored, but the dialog is still dismissed.
    if (this.prefs != null) {
      this.prefs.putLong("first_launch", System.currentTimeMillis());
      this.prefs.commit();
    }
    dialog.dismiss();
  }
}
