/*
 * Wires up an activity's drawer: it looks up the DrawerLayout and the drawer ListView by id and
 * installs a DrawerToggle as the layout's listener. It fills the list through a DrawerAdapter and
 * sends taps to DrawerItemClickListener. The activity must already have a content view containing
 * drawer_layout and drawer, since the constructor finds both with findViewById.
 */
package com.velnoto.ui.drawer;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.widget.ListView;

import com.velnoto.R;

import java.util.List;

public final class NavigationDrawer {
	List<DrawerItem> items;
	public DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;
	public ListView drawerList;
	/**
	 * The constructor leaves this null; assign it to receive open and close events through
	 * DrawerToggle.
	 */
	public ActionBarTitleCallback callback;

	public NavigationDrawer(Activity context, List<DrawerItem> items) {
		this.items = items;

		drawerLayout = (DrawerLayout) context.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		drawerToggle = new DrawerToggle(this, context, drawerLayout);
		drawerLayout.setDrawerListener(drawerToggle);

		drawerList = (ListView) context.findViewById(R.id.drawer);

		drawerList.setAdapter(new DrawerAdapter(context, items));
		drawerList.setOnItemClickListener(new DrawerItemClickListener());
	}

	public final void closeDrawer() {
		drawerLayout.closeDrawer(drawerList);
	}

	public final void setDrawerIndicatorEnabled(boolean state) {
		drawerToggle.setDrawerIndicatorEnabled(state);
	}
}
