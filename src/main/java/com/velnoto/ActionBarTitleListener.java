package com.velnoto;

import com.velnoto.ui.drawer.ActionBarTitleCallback;

final class ActionBarTitleListener implements ActionBarTitleCallback {
  final MainActivity activity;
  final CharSequence sequence;

  ActionBarTitleListener(final MainActivity activity, final CharSequence sequence) {
    this.activity = activity;
    this.sequence = sequence;
  }

  @Override
  public final void onDrawerOpened() {
    // Sets the fixed text given at construction.
    this.activity.getSupportActionBar().setTitle(this.sequence);
  }

  @Override
  public final void onDrawerClosed() {
    // Reads currentTitle when called, not when this listener was created.
    this.activity.getSupportActionBar().setTitle(this.activity.currentTitle);
  }
}
