/*
 * Request that carries the single news item a screen should load.
 */
package com.velnoto.loaders.request;

import com.velnoto.ui.model.NewsItem;

public final class NewsRequest extends FragmentRequest {
    public final NewsItem news;

    public NewsRequest(NewsItem news) {
        this.news = news;
    }
}
