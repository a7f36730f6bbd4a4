/*
 * DrawerToggle notifies this when the navigation drawer finishes closing or opening.
 */
package com.velnoto.ui.drawer;

public interface ActionBarTitleCallback {
	void onDrawerClosed();
	void onDrawerOpened();
}
