/*
 * Receives the NewsItem that a click selected, through NewsItemClickListener.
 */
package com.velnoto.ui.adapter;

import com.velnoto.ui.model.NewsItem;

public interface NewsItemListener {
    void onItemSelected(NewsItem newsItem);
}
