/*
 * Wraps one mutable Context reference that callers may read or replace.
 */
package com.velnoto;

import android.content.Context;

public final class ContextHolder {
  public Context context;

  public ContextHolder(final Context context) {
    this.context = context;
  }
}
