/*
 * Reports the title of each newly selected pager page to the fragment's listener through
 * onTitleChanged; scrolling and scroll-state callbacks are ignored.
 */
package com.velnoto.ui.fragment;

import com.velnoto.ui.adapter.MansetPagerAdapter;

final class MansetPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	// parent fragment instance
	final MansetDetayFragment fragment;
	// ui pager adapter
	final MansetPagerAdapter adapter;
	
	MansetPageChangeListener(final MansetDetayFragment fragment, final MansetPagerAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}		
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(final int position) {
		// With no listener the selection goes unreported; the title comes from the adapter for the
		// selected position.
		if (this.fragment.listener != null) {
			this.fragment.listener.onTitleChanged(this.adapter.getPageTitle(position).toString());
		}

	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

}
