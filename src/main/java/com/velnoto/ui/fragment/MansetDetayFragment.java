/*
 * Shows the selected headline sites as swipeable pages. A SectionLoader produces a SiteSelection,
 * and onLoad builds a MansetPagerAdapter over its sites. It then hooks up a page-change listener
 * that holds both this fragment and the adapter, and posts a task that moves the pager to the
 * chosen site.
 */
package com.velnoto.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnoto.R;
import com.velnoto.loaders.SectionLoader;
import com.velnoto.loaders.request.MansetDetayRequest;
import com.velnoto.ui.adapter.MansetPagerAdapter;
import com.velnoto.ui.model.SiteSelection;

/**
 * Gazeteleri view pager üzerinde gösteren fragment
 */
public class MansetDetayFragment extends LoadableFragment<SectionLoader, SiteSelection, MansetDetayRequest> {

	public MansetDetayFragment() {
		super(R.layout.fragment_mansetdetay);
	}

	@Override
	public int getName() {
		return R.string.category_mansetler;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.MANSET_DETAY;
	}

	@Override
	public SectionLoader onCreateWorker() {
		return new SectionLoader();
	}

	@Override
	public void onLoad(final View view, final SiteSelection uiObject) {

		MansetPagerAdapter adapter = new MansetPagerAdapter(getActivity(), uiObject.sites);

		// Sayfalar arası geçiş yapmasını bekliyoruz
		ViewPager vpPager = (ViewPager)view.findViewById(R.id.viewpager);
		// The listener gets the adapter, so page changes can be matched to the site shown on that
		// page.
		vpPager.setOnPageChangeListener(new MansetPageChangeListener(this, adapter));
		// Keeps one page on each side of the current one alive; pages further away are released.
		vpPager.setOffscreenPageLimit(1);
		// Set after the listener and page limit; the page selection below is posted so it runs on
		// a later UI-thread pass, once the adapter is in place.
		vpPager.setAdapter(adapter);

		// Seçilen siteyi bul
		vpPager.post(new SelectPageRunnable(this, vpPager, uiObject, adapter));
	}
}
