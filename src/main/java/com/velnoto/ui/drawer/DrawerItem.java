/*
 * One drawer entry: either a settings entry with fixed title and icon resources, or an entry bound
 * to the fragment NavigatorHolder returns for a FragmentType. The listener gets that fragment on
 * tap.
 */
package com.velnoto.ui.drawer;

import com.velnoto.R;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;

public final class DrawerItem {
	DrawerItemListener listener;
	LoadableFragment fragment;

	int titleRes;
	int iconRes;

	public DrawerItem(DrawerItemListener listener) {
		titleRes = R.string.title_activity_settings;
		iconRes = R.drawable.icon_settings;
		this.listener = listener;
	}

	public DrawerItem(FragmentType fragmentType, DrawerItemListener listener) {
		this.fragment = NavigatorHolder.getInstance().getFragment(fragmentType);
		this.listener = listener;
	}
}
