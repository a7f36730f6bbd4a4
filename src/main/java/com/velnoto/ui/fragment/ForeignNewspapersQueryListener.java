package com.velnoto.ui.fragment;

/**
 * Filters the adapter with each query passed to onQueryTextChange, which always returns true.
 * Before an adapter exists the query is ignored.
 */
final class ForeignNewspapersQueryListener implements android.support.v7.widget.SearchView.OnQueryTextListener {
    final YabanciGazetelerFragment fragment;

    ForeignNewspapersQueryListener(YabanciGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.getFilter().filter(query);
        }

        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
