package com.velnoto.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.image.loader.m;

import uk.co.senab.photoview.PhotoView;

/**
 * Both callbacks hide the progress bar and show the photo view, so the spinner goes away whichever
 * of a() or b() fires.
 */
final class MansetImageCallback implements m {
    final MansetPagerAdapter adapter;
    final ProgressBar progressBar;
    final PhotoView photoView;

    MansetImageCallback(MansetPagerAdapter adapter, ProgressBar progressBar, PhotoView photoView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }

    @Override
    public final void a() {
        this.progressBar.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        this.progressBar.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }
}
