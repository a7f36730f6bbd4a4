package com.velnoto.ui.fragment;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

final class MansetlerSearchMenuListener implements MenuItemCompat.OnActionExpandListener {
	// parent fragment instance
	final MansetlerFragment fragment;
	// search view instance
	final SearchView searchView;															
	
	/**
	 * Keeps the search view so its text can be cleared when the menu item collapses.
	 */
	MansetlerSearchMenuListener(final MansetlerFragment fragment, final android.support.v7.widget.SearchView searchView) {
		this.fragment = fragment;
		this.searchView = searchView;
	}		
	
    @Override
	public final boolean onMenuItemActionExpand(MenuItem menuItem) {
    	// Returning true lets the search item expand.
    	return true;
    }
    
	// clears the search text when the search view is closed
    @Override
	public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
		// false sets the empty text without submitting it as a query.
		this.searchView.setQuery("", false);
		return true;
    }

}
