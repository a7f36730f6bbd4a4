/*
 * Expand and collapse handler for the foreign newspapers search menu item. When the search view
 * collapses, its text is cleared, so a later expand starts with an empty box.
 */
package com.velnoto.ui.fragment;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * onMenuItemActionCollapse empties the search box without submitting the query; both callbacks always return true.
 */
final class ForeignNewspapersSearchListener implements android.support.v4.view.MenuItemCompat.OnActionExpandListener {
    final YabanciGazetelerFragment fragment;
    final SearchView searchView;

    ForeignNewspapersSearchListener(YabanciGazetelerFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        searchView.setQuery("", false);
        // Returning true lets the menu item collapse.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the menu item expand.
        return true;
    }
}
