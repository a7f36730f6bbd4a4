/*
 * Drives the external activity's progress bar from page events: visible when a page starts, gone
 * when it finishes. Load errors appear as a short toast with the WebView's description.
 */
package com.velnoto;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class ExternalWebViewClient extends WebViewClient {
  final ExternalActivity activity;

  ExternalWebViewClient(final ExternalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(final WebView view, final String url) {
    this.activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    // Each page start makes the bar visible again, so it reappears on every navigation inside the
    // view.
    this.activity.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
    Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
  }
}
