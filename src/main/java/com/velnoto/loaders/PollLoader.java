/*
 * Returns a fixed NewsItem with a constant title and link, using neither argument and doing no
 * network or database work.
 */
package com.velnoto.loaders;

import android.content.Context;

import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.NewsItem;

public final class PollLoader implements Loader<Object, FragmentRequest> {
    @Override
    public Object load(Context context, FragmentRequest request) {
        NewsItem newsItem = new NewsItem();
        newsItem.title = "Anketler";
        newsItem.link = "http://mobilapi.newsportal.example/anketler";
        return newsItem;
    }
}
