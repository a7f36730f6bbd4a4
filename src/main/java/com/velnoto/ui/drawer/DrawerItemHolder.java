/*
 * Row tag for DrawerAdapter; title starts null and is filled on first bind.
 */
package com.velnoto.ui.drawer;

import android.view.View;
import android.widget.TextView;

public final class DrawerItemHolder {
	View view;
	TextView title;

	public DrawerItemHolder(View view) {
		this.view = view;
	}
}
