/*
 * Filters the GazetelerFragment list adapter as the search text changes; submit returns false,
 * leaving SearchView's default submit handling.
 */
package com.velnoto.ui.fragment;

final class SearchQueryListener implements android.support.v7.widget.SearchView.OnQueryTextListener {
	// parent fragment instance
	final GazetelerFragment fragment;

    SearchQueryListener(final GazetelerFragment fragment) {
        this.fragment = fragment;
    }

	// filters the list with the typed query text
	@Override
	public final boolean onQueryTextChange(final String newText) {
		// Typing before an adapter exists filters nothing.
		if (this.fragment.adapter != null) {			
				this.fragment.adapter.getFilter().filter(newText);
		}
		
        return true;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query) {
		return false;
	}
	
}
