/*
 * Adapter for the navigation drawer list, where each row is a TextView with an icon at its start
 * and a title. Both come from the item's fragment when it has one and from the item's own
 * resources otherwise. A DrawerItemHolder stored as the row's tag caches the TextView, so recycled
 * rows skip the lookup.
 */
package com.velnoto.ui.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnoto.R;

import java.util.List;

public final class DrawerAdapter extends ArrayAdapter<DrawerItem> {

	public DrawerAdapter(Context context, List<DrawerItem> objects) {
		super(context, R.layout.list_item_drawer, R.id.drawer_item, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.list_item_drawer, null);
			DrawerItemHolder holder = new DrawerItemHolder(convertView);
			convertView.setTag(holder);
		}

		DrawerItem item = getItem(position);
		DrawerItemHolder holder = (DrawerItemHolder) convertView.getTag();

		// Do not lookup view in case of recycled converView.
		if (holder.title == null) {
			holder.title = (TextView) holder.view.findViewById(R.id.drawer_item);
		}

		TextView view = holder.title;
		// A settings item built without a fragment uses its fixed titleRes and iconRes; fragment
		// items take both values from the LoadableFragment.
		int iconRes = item.fragment != null ? item.fragment.getDrawerIcon() : item.iconRes;

		int textRes = item.fragment != null ? item.fragment.getName() : item.titleRes;
		Drawable drawable = getContext().getResources().getDrawable(iconRes);

		view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		view.setText(textRes);

		return convertView;
	}
}
