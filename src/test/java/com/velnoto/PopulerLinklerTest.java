package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopulerLinklerTest {
	@Test
	public void groupsStarChildTapAndBack() throws Exception {
		Jobs.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		LoadableFragment fragment = Jobs.open(main, 12, FragmentType.POPULER_LINKLER);
		ExpandableListView list = (ExpandableListView) fragment.getView().findViewById(R.id.populerlinkler_listview);
		assertEquals(Category.values().length, list.getExpandableListAdapter().getGroupCount());

		tapGroup(list, 0);
		tapGroup(list, 2);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(2));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(2));

		int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1));
		Jobs.waitFor(() -> list.getChildCount() > child - list.getFirstVisiblePosition());
		View row = list.getChildAt(child - list.getFirstVisiblePosition());
		assertEquals("Gol Haber", ((TextView) row.findViewById(R.id.populerlinkler_name)).getText().toString());
		ImageView star = (ImageView) row.findViewById(R.id.populerlinkler_star);
		assertEquals(R.drawable.img_star_notactive, shadowOf(star.getDrawable()).getCreatedFromResId());
		star.performClick();
		assertEquals(R.drawable.img_star, shadowOf(star.getDrawable()).getCreatedFromResId());
		JSONObject saved = new JSONObject(AppPrefs.open(main).getString("favoriler_list", null)).getJSONArray("list").getJSONObject(0);
		assertEquals("Gol Haber", saved.getString("name"));
		assertEquals("http://www.golhaber.example/", saved.getString("url"));
		assertEquals("6", saved.getString("id"));

		list.performItemClick(row, child, list.getAdapter().getItemId(child));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ExternalActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Gol Haber", intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("http://www.golhaber.example/", intent.getStringExtra(Intent.EXTRA_STREAM));
		assertEquals("http://mobilapi.newsportal.example/img/link.png", intent.getStringExtra("icon"));
		assertEquals("6", intent.getStringExtra("id"));
		assertEquals("favoriler_list", intent.getStringExtra("favori_type"));

		main.onBackPressed();
		assertFalse(list.isGroupExpanded(2));
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		controller.pause().stop().destroy();
	}

	private static void tapGroup(ExpandableListView list, int group) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.performItemClick(null, flat, list.getAdapter().getItemId(flat));
	}
}
