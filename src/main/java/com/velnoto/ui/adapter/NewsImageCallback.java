package com.velnoto.ui.adapter;

import android.widget.ImageView;

import com.image.loader.m;

/**
 * a() crops the image to fill the view; b() centers it without scaling. The two outcomes differ
 * only in scale type.
 */
final class NewsImageCallback implements m {
    final NewsPagerAdapter pagerAdapter;
    final ImageView imageView;

    NewsImageCallback(NewsPagerAdapter pagerAdapter, ImageView imageView) {
        this.pagerAdapter = pagerAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void a() {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void b() {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
}
