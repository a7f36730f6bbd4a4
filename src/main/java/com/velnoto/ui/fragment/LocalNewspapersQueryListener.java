package com.velnoto.ui.fragment;

/**
 * Filters the adapter with each query passed to a. Ignored before an adapter exists; always
 * returns true.
 */
final class LocalNewspapersQueryListener implements android.support.v7.widget.bb {
    final YerelGazetelerFragment fragment;

    private LocalNewspapersQueryListener(YerelGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    LocalNewspapersQueryListener(YerelGazetelerFragment fragment, byte unused) {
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
