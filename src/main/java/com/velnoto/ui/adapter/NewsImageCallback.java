package com.velnoto.ui.adapter;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * onSuccess() crops the image to fill the view; onError() centers it without scaling. The two outcomes differ
 * only in scale type.
 */
final class NewsImageCallback implements Callback {
    final NewsPagerAdapter pagerAdapter;
    final ImageView imageView;

    NewsImageCallback(NewsPagerAdapter pagerAdapter, ImageView imageView) {
        this.pagerAdapter = pagerAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void onError() {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
}
