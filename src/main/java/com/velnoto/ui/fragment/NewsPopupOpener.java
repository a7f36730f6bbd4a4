/*
 * Shows the per-item popup menu when a news row is clicked, anchored to the row's first child if
 * the row is a non-empty ViewGroup, else to the row itself.
 */
package com.velnoto.ui.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;

import com.velnoto.R;
import com.velnoto.ui.model.NewsItem;

final class NewsPopupOpener implements View.OnClickListener {
	final NewsFragment fragment;

	NewsPopupOpener(NewsFragment newsFragment) {
		fragment = newsFragment;
	}

	@Override
	public final void onClick(View view) {
		View anchor = view;
		if ((view instanceof ViewGroup)
				&& (((ViewGroup) view).getChildCount() > 0)) {
			anchor = ((ViewGroup) view).getChildAt(0);
		}
		PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), anchor);
		popupMenu
				.setOnMenuItemClickListener(new NewsPopupMenuListener(fragment,
						(NewsItem) view.getTag()));
		popupMenu.inflate(R.menu.popup_news);
		popupMenu.show();
	}
}
