/*
 * Forwards drawer open and close events to the NavigationDrawer's callback. It reads that field at
 * each event, so the callback can be set after construction; while it is null, events are ignored.
 */
package com.velnoto.ui.drawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.velnoto.R;

final class DrawerToggle extends ActionBarDrawerToggle {

	final NavigationDrawer navigationDrawer;

	DrawerToggle(NavigationDrawer navigationDrawer, Activity context, DrawerLayout layout) {
		super(context, layout, R.string.drawer_open, R.string.drawer_close);
		this.navigationDrawer = navigationDrawer;
	}

	@Override
	public final void onDrawerClosed(View view) {
		if (navigationDrawer.callback != null) {
			navigationDrawer.callback.onDrawerClosed();
		}
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		if (navigationDrawer.callback != null) {
			navigationDrawer.callback.onDrawerOpened();
		}
	}

}
