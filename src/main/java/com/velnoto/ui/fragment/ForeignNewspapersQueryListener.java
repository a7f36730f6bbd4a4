package com.velnoto.ui.fragment;

/**
 * Filters the adapter with each query passed to a. Before an adapter exists the query is ignored;
 * always returns true.
 */
final class ForeignNewspapersQueryListener implements android.support.v7.widget.bb {
    final YabanciGazetelerFragment fragment;

    private ForeignNewspapersQueryListener(YabanciGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    ForeignNewspapersQueryListener(YabanciGazetelerFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final boolean a(String query) {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.getFilter().filter(query);
        }

        return true;
    }
}
