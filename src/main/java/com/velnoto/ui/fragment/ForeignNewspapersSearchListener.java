package com.velnoto.ui.fragment;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * b empties the search box without submitting the query; both callbacks always return true.
 */
final class ForeignNewspapersSearchListener implements android.support.v4.view.at {
    final YabanciGazetelerFragment fragment;
    final SearchView searchView;

    ForeignNewspapersSearchListener(YabanciGazetelerFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public final boolean b(MenuItem item) {
        searchView.setQuery("", false);
        return true;
    }

    @Override
    public final boolean a(MenuItem item) {
        return true;
    }
}
