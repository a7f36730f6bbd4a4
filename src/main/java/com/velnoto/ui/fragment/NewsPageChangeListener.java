package com.velnoto.ui.fragment;

import android.support.v4.view.ViewPager;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsFragment fragment;

	NewsPageChangeListener(NewsFragment newsFragment) {
		fragment = newsFragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Swipe-to-refresh is enabled only while the pager is idle, so a horizontal page
		// swipe cannot start a refresh.
		fragment.swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
	}

}
