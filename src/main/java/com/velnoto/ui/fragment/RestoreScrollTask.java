/*
 * Scrolls the news view to the fragment's saved vertical offset, or to the top when resetScroll is
 * set, then clears that flag so the reset happens only once.
 */
package com.velnoto.ui.fragment;

import com.velnoto.ext.ScrollViewExt;

final class RestoreScrollTask implements Runnable {
	final NewsFragment fragment;
	final ScrollViewExt scrollView;

	RestoreScrollTask(NewsFragment fragment, ScrollViewExt scrollView) {
		this.fragment = fragment;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		int scrollY = fragment.resetScroll ? 0 : fragment.scrollY;
		scrollView.scrollTo(scrollView.getScrollX(), scrollY);
		fragment.resetScroll = false;
	}
}
