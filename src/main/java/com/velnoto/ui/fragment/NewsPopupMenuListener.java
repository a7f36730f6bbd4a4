/*
 * Handles the news item popup's remove-source action: it records the item's source as blocked in
 * preferences, commits, and refreshes the news fragment; any other menu id returns false and is
 * left to other handlers.
 */
package com.velnoto.ui.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.velnoto.ContextHolder;
import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.ui.model.NewsItem;

final class NewsPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
	final NewsFragment fragment;

	NewsItem item;

	public NewsPopupMenuListener(NewsFragment fragment, NewsItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case R.id.action_popup_removesource:
			ContextHolder contextHolder = new ContextHolder(fragment.getActivity());
			// The author becomes the stored value and authorId the key suffix; e.g. authorId 42
			// with a list of "7" gives the key blockedsource_42 and the list "7,42".
			String image = this.item.author;
			String categoryName = this.item.authorId;
			AppPrefs appPrefs = AppPrefs.open(contextHolder.context);
			// Register the source in the comma separated list only once
			if (appPrefs.getString("blockedsource_" + categoryName, null) == null) {
				String blockedSources = appPrefs.getString("blockedsource_all", null);
				if (blockedSources == null) {
					appPrefs.putString("blockedsource_all", categoryName);
				} else {
					appPrefs.putString("blockedsource_all", blockedSources + "," + categoryName);
				}
			}
			// Written on every removal, so repeating it overwrites the author without appending
			// the id twice.
			appPrefs.putString("blockedsource_" + categoryName, image);
			appPrefs.commit();
			fragment.onRefresh(false);
			consumed = true;
			break;
		}

		return consumed;
	}
}
