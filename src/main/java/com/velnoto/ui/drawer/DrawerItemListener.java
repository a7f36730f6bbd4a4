/*
 * Receives the fragment of a tapped drawer item, or null for the settings item.
 */
package com.velnoto.ui.drawer;

import com.velnoto.ui.fragment.LoadableFragment;

public interface DrawerItemListener {
	void onItemSelected(LoadableFragment fragment);
}
