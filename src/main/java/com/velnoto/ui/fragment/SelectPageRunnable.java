/*
 * Jumps the pager straight to the stored item's position, without smooth scrolling, and reports
 * that page's title to the fragment's listener.
 */
package com.velnoto.ui.fragment;

import android.support.v4.view.ViewPager;

import com.velnoto.ui.adapter.MansetPagerAdapter;
import com.velnoto.ui.model.SiteSelection;

final class SelectPageRunnable implements Runnable {
	// parent fragment instance
	final MansetDetayFragment fragment;
	// ui views
	final ViewPager pager;
	// current item
	final SiteSelection item;
	// ui pager adapter
	final MansetPagerAdapter adapter;
	
	SelectPageRunnable(final MansetDetayFragment fragment, final ViewPager pager, final SiteSelection item, final MansetPagerAdapter adapter) {
		this.fragment = fragment;
		this.pager = pager;
		this.item = item;
		this.adapter = adapter;
	}		
	
	@Override
	public final void run() {
		this.pager.setCurrentItem(item.position, false);
		
		if (this.fragment.listener != null) {
			// Reporting here also covers selecting the page already shown, where ViewPager does
			// not call onPageSelected.
			this.fragment.listener.onTitleChanged(this.adapter.getPageTitle(item.position).toString());
		}
	}

}
