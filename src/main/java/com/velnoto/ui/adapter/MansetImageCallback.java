package com.velnoto.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoView;

/**
 * Both callbacks hide the progress bar and show the photo view, so the spinner goes away whichever
 * of onSuccess() or onError() fires.
 */
final class MansetImageCallback implements Callback {
    final MansetPagerAdapter adapter;
    final ProgressBar progressBar;
    final PhotoView photoView;

    MansetImageCallback(MansetPagerAdapter adapter, ProgressBar progressBar, PhotoView photoView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }

    @Override
    public final void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError() {
        this.progressBar.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }
}
