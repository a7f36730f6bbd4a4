/*
 * Feeds WebView loading progress, from 0 to 100, into the external activity's progress bar.
 */
package com.velnoto;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ExternalChromeClient extends WebChromeClient {
  final ExternalActivity activity;

  ExternalChromeClient(final ExternalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(final WebView view, final int newProgress) {
    this.activity.progressBar.setProgress(newProgress);
  }
}
