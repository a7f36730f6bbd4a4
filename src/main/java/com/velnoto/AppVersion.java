/*
 * Reads the version code of the app's own package from the PackageManager. If the package lookup
 * fails, the error is rethrown unchecked, with the cause's text in the message.
 */
package com.velnoto;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersion {
  /**
   * The version code of this package.
   */
  public static int getVersion(final Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (final PackageManager.NameNotFoundException e) {
      throw new RuntimeException("Could not get package name: " + e);
    }
  }
}
