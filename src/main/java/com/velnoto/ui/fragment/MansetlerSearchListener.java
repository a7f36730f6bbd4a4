/*
 * Feeds each change of the search text into the grid adapter's filter once an adapter exists;
 * submit returns false, which leaves it to the SearchView's default handling.
 */
package com.velnoto.ui.fragment;

final class MansetlerSearchListener implements android.support.v7.widget.SearchView.OnQueryTextListener {
	final MansetlerFragment fragment;

	MansetlerSearchListener(MansetlerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onQueryTextChange(String query) {
		if (fragment.adapter != null) {
			fragment.adapter.getFilter().filter(query);
		}

		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		return false;
	}
}
