/*
 * Saves every scroll offset on the fragment and asks it to load the page after lastId as the end
 * of the content nears.
 */
package com.velnoto.ui.fragment;

import com.velnoto.ext.OnScrollChangedListener;
import com.velnoto.ext.ScrollViewExt;
import com.velnoto.loaders.request.NewsListRequest;

final class NewsScrollListener implements OnScrollChangedListener {
	final NewsFragment fragment;
	final int lastId;

	NewsScrollListener(NewsFragment fragment, int lastId) {
		this.fragment = fragment;
		this.lastId = lastId;
	}

	// Loads the next page once the bottom is within 200px of the viewport
	@Override
	public final void onScrollChanged(ScrollViewExt scrollViewExt, int scrollY) {
		fragment.scrollY = scrollY;
		// The gap is the last child's bottom minus the viewport's bottom; e.g. bottom 3000, height
		// 800 and scrollY 2050 leave 150, which starts a load unless one is already running.
		if(!fragment.loadingMore && (scrollViewExt.getChildAt(scrollViewExt.getChildCount()-1).getBottom() - (scrollViewExt.getHeight() + scrollY) <= 200)) {
			fragment.loadMore(new NewsListRequest(fragment.getActivity(), fragment.getCategory(), lastId));
		}
	}
}
