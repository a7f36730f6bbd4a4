/*
 * Tests the popular-links screen, opened from drawer row 12 before each test as an
 * ExpandableListView with one group per Category value. Only one group stays open at a time, and a
 * child's star adds it to the favourites stored under favoriler_list. A child tap starts
 * ExternalActivity, and Back first collapses the open group. row waits for a child's row to be
 * laid out, and tapGroup clicks a group header by its flat position.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoto.category.Category;
import com.velnoto.data.AppPrefs;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopulerLinklerTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ExpandableListView list;

	@Before
	public void openFromTheDrawer() throws Exception {
		TestSupport.server();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		list = (ExpandableListView) TestSupport.open(main, 12, FragmentType.POPULER_LINKLER).getView().findViewById(R.id.populerlinkler_listview);
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void groupsStarChildTapAndBack() throws Exception {
		assertEquals(Category.values().length, list.getExpandableListAdapter().getGroupCount());

		// Opening group 2 after group 0 collapses group 0.
		tapGroup(list, 0);
		tapGroup(list, 2);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(2));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(2));

		// Group and child indices become a packed position, then the flat list position that
		// performItemClick uses.
		int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1));
		View row = row(list, 2, 1);
		assertEquals("Gol Haber", ((TextView) row.findViewById(R.id.populerlinkler_name)).getText().toString());
		ImageView star = (ImageView) row.findViewById(R.id.populerlinkler_star);
		assertEquals(R.drawable.img_star_notactive, shadowOf(star.getDrawable()).getCreatedFromResId());
		// The star tap switches to img_star and saves the link as the first entry of the JSON
		// "list" under favoriler_list.
		star.performClick();
		assertEquals(R.drawable.img_star, shadowOf(star.getDrawable()).getCreatedFromResId());
		JSONObject saved = new JSONObject(AppPrefs.open(main).getString("favoriler_list", null)).getJSONArray("list").getJSONObject(0);
		assertEquals("Gol Haber", saved.getString("name"));
		assertEquals("http://www.golhaber.example/", saved.getString("url"));
		assertEquals("6", saved.getString("id"));

		// The row's own adapter item id is passed as the click id.
		list.performItemClick(row, child, list.getAdapter().getItemId(child));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ExternalActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Gol Haber", intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("http://www.golhaber.example/", intent.getStringExtra(Intent.EXTRA_STREAM));
		assertEquals("http://mobilapi.newsportal.example/img/link.png", intent.getStringExtra("icon"));
		assertEquals("6", intent.getStringExtra("id"));
		assertEquals("favoriler_list", intent.getStringExtra("favori_type"));

		// The first Back only collapses the open group; the second finishes the activity.
		main.onBackPressed();
		assertFalse(list.isGroupExpanded(2));
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void starAddsToTheFavouritesAsSavedNow() throws Exception {
		tapGroup(list, 2);
		View first = row(list, 2, 0);
		first.findViewById(R.id.populerlinkler_star).performClick();
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
		list.performItemClick(first, flat, list.getAdapter().getItemId(flat));
		// the first link is removed again in ExternalActivity while Popüler Linkler stays loaded
		ActivityController<ExternalActivity> external = Robolectric.buildActivity(ExternalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		shadowOf(external.get()).clickMenuItem(R.id.newsdetails_favori_delete);
		external.pause().stop().destroy();

		// Starring the second link must save a list holding only it. The star therefore reads the
		// favourites as stored now, not as they were when the screen loaded.
		row(list, 2, 1).findViewById(R.id.populerlinkler_star).performClick();
		JSONArray saved = new JSONObject(AppPrefs.open(main).getString("favoriler_list", null)).getJSONArray("list");
		assertEquals(1, saved.length());
		assertEquals("6", saved.getJSONObject(0).getString("id"));
	}

	@Test
	public void hiddenOpenGroupLeavesBackToTheScreenShown() throws Exception {
		tapGroup(list, 2);
		// Group 2 stays open while Favorites (row 13) is opened. Its favori_populer button pushes
		// FAVORI_BAGLANTILAR onto the back stack, and Back must pop that entry rather than
		// collapse the hidden group.
		TestSupport.open(main, 13, FragmentType.FAVORILER).getView().findViewById(R.id.favori_populer).performClick();
		LoadableFragment stacked = NavigatorHolder.getInstance().getFragment(FragmentType.FAVORI_BAGLANTILAR);
		TestSupport.waitFor(() -> stacked.isLoaded() && stacked.isResumed());
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

		main.onBackPressed();
		TestSupport.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
		// After the pop the content frame shows the FAVORILER fragment again.
		assertSame(NavigatorHolder.getInstance().getFragment(FragmentType.FAVORILER), main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
	}

	/** Waits until the child's row is laid out and returns it. */
	private static View row(ExpandableListView list, int group, int child) throws InterruptedException {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// flat - getFirstVisiblePosition() is the index among laid-out child views. The wait polls
		// until layout has produced that many children.
		TestSupport.waitFor(() -> list.getChildCount() > flat - list.getFirstVisiblePosition());
		return list.getChildAt(flat - list.getFirstVisiblePosition());
	}

	private static void tapGroup(ExpandableListView list, int group) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		// Clicking a header by its flat position and item id toggles the group as a user tap
		// would.
		list.performItemClick(null, flat, list.getAdapter().getItemId(flat));
	}
}
