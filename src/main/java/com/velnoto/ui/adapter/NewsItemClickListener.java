/*
 * Forwards a row click to the pager adapter's listener, passing the NewsItem bound when this
 * listener was created. When no listener is set, the click is ignored.
 */
package com.velnoto.ui.adapter;

import android.view.View;

import com.velnoto.ui.model.NewsItem;

final class NewsItemClickListener implements View.OnClickListener {
    final NewsPagerAdapter adapter;
    NewsItem newsItem;

    public NewsItemClickListener(NewsPagerAdapter adapter, NewsItem newsItem) {
        this.adapter = adapter;
        this.newsItem = newsItem;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.listener != null) {
            this.adapter.listener.onItemSelected(this.newsItem);
        }
    }
}
