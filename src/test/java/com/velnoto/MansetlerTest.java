/*
 * Drives MainActivity under Robolectric to check the front-page screen from the newspaper grid. A
 * search narrows the grid, and a tap opens the detail pager on that paper's page with its name as
 * subtitle. Each built page then shows its image with a zoom limit of 7, or the img_cross
 * drawable. The helpers photo and pages inspect the pager's child views, which are only the pages
 * the pager has built around its current one.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class MansetlerTest {
	@Test
	public void gridSearchTapOpensPagerOnThatPageWithSubtitle() throws Exception {
		TestSupport.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		LoadableFragment mansetler = TestSupport.open(main, 9, FragmentType.MANSETLER);
		GridView grid = (GridView) mansetler.getView().findViewById(R.id.gazeteler_gridview);
		// Six papers before any search.
		assertEquals(6, grid.getAdapter().getCount());

		Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
		SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.list_action_search));
		// Submit is false, so the text is only typed. The grid filters as the query changes, which
		// the wait below polls for until one match is left.
		search.setQuery("pus", false);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
		// Position 0 is the only cell left, yet the pager holds all six papers and opens on index
		// 3. The tap must therefore map back to the paper's place in the unfiltered list.
		grid.performItemClick(null, 0, 0);
		LoadableFragment detay = NavigatorHolder.getInstance().getFragment(FragmentType.MANSET_DETAY);
		TestSupport.waitFor(() -> detay.isLoaded() && detay.getView() != null);
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		ViewPager pager = (ViewPager) detay.getView().findViewById(R.id.viewpager);
		assertEquals(6, pager.getAdapter().getCount());
		TestSupport.waitFor(() -> pager.getCurrentItem() == 3);
		assertEquals("Pusula", main.getSupportActionBar().getSubtitle());

		// pages 2 to 4 load their front pages; the spinner goes once Picasso calls back
		TestSupport.waitFor(() -> pager.getChildCount() == 3 && pages(pager, p -> p.findViewById(R.id.manset_progress).getVisibility() == View.GONE) == 3);
		// Every built page must show a non-null drawable with a maximum zoom scale of 7.
		assertEquals(3, pages(pager, p -> photo(p).getVisibility() == View.VISIBLE && photo(p).getDrawable() != null && photo(p).getMaximumScale() == 7f));

		// The subtitle changes right after setCurrentItem, with no wait. Among the children then
		// built, exactly one page has its spinner gone and shows img_cross.
		pager.setCurrentItem(5);
		assertEquals("Akşam Ekspres", main.getSupportActionBar().getSubtitle());
		assertEquals(1, pages(pager, p -> p.findViewById(R.id.manset_progress).getVisibility() == View.GONE && photo(p).getDrawable() != null
				&& shadowOf(photo(p).getDrawable()).getCreatedFromResId() == R.drawable.img_cross));
		controller.pause().stop().destroy();
	}

	private static PhotoView photo(View page) {
		return (PhotoView) page.findViewById(R.id.manset_image);
	}

	/**
	 * Counts only the pager's current child views that pass the condition, never every adapter
	 * item. For example, at index 3 the children are pages 2, 3 and 4, so a full match gives 3.
	 */
	private static int pages(ViewPager pager, Predicate<View> condition) {
		int count = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			count += condition.test(pager.getChildAt(i)) ? 1 : 0;
		}
		return count;
	}
}
