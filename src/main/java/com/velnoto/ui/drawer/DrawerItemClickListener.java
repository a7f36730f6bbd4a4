/*
 * Marks the tapped drawer row as checked, then passes the row's fragment to its listener; for the
 * settings entry that fragment is null.
 */
package com.velnoto.ui.drawer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class DrawerItemClickListener implements ListView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ListView listView = (ListView) parent;
		listView.setItemChecked(position, true);

		DrawerItem item = (DrawerItem) parent.getItemAtPosition(position);
		if (item.listener != null) {
			item.listener.onItemSelected(item.fragment);
		}
	}

}
