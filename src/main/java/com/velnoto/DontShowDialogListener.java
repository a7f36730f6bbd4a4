/*
 * Handles a dialog button by saving the "dont_show" flag to app preferences and committing it,
 * then dismissing the dialog.
 */
package com.velnoto;

import android.content.DialogInterface;

import com.velnoto.data.AppPrefs;

final class DontShowDialogListener implements DialogInterface.OnClickListener {
  final SingletonHolder holder;
  final AppPrefs prefs;

  DontShowDialogListener(final SingletonHolder holder, final AppPrefs prefs) {
    this.holder = holder;
    this.prefs = prefs;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // With no prefs nothing is saved, but the dialog is still dismissed.
    if (this.prefs != null) {
      this.prefs.putFlag("dont_show");
      this.prefs.commit();
    }
    dialog.dismiss();
  }
}
