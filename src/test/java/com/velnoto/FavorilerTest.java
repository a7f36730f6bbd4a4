/*
 * Robolectric test of the favourites area. It seeds three of the four favourite lists in
 * preferences, opens Favoriler from the drawer and visits each sub-list through its button. For
 * each list it checks that a tap starts ExternalActivity with the saved name, address and id. It
 * also checks that the remove button deletes the row from both the screen and the stored JSON, and
 * that the foreign list, never seeded, shows its empty view.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velnoto.data.AppPrefs;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavorilerTest {
	MainActivity main;

	@Test
	public void fourButtonsOpenTheirListsWhichOpenAndRemoveLinks() throws Exception {
		TestSupport.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		AppPrefs prefs = AppPrefs.open(main);
		prefs.putString("favoriler_list", list("Arama Motoru", "http://www.arama.example/", "1", "Gol Haber", "http://www.golhaber.example/", "6"));
		prefs.putString("favoriler_list_yerel", list("Ege Ekspres", "http://www.egeekspres.example/", "101", "Trakya Haber", "http://www.trakyahaber.example/", "104"));
		prefs.putString("favoriler_list_gunluk", list("Pusula", "http://www.pusula.example/", "4"));
		// The values are committed before Favoriler opens, so the lists read the seeded data.
		prefs.commit();
		((ListView) main.findViewById(R.id.drawer)).performItemClick(null, 13, 13);
		LoadableFragment favoriler = open(FragmentType.FAVORILER);

		AbsListView popular = openList(favoriler, R.id.favori_populer, FragmentType.FAVORI_BAGLANTILAR, R.id.favoribaglantilar_listview);
		assertEquals(2, popular.getAdapter().getCount());
		tapOpens(popular, 1, "Gol Haber", "http://www.golhaber.example/", "6");
		// Removing row 0 drops id 1, so the entry now first in storage must be id 6.
		removeRow(popular, 0);
		assertEquals(1, popular.getAdapter().getCount());
		assertEquals("6", new JSONObject(prefs.getString("favoriler_list", null)).getJSONArray("list").getJSONObject(0).getString("id"));

		AbsListView local = openList(favoriler, R.id.yerel, FragmentType.YEREL_FAVORI_BAGLANTILAR, R.id.favoribaglantilar_listview);
		tapOpens(local, 0, "Ege Ekspres", "http://www.egeekspres.example/", "101");
		// Removing row 1 drops id 104, leaving 101 alone in the stored list.
		removeRow(local, 1);
		assertEquals(1, local.getAdapter().getCount());
		JSONArray localSaved = new JSONObject(prefs.getString("favoriler_list_yerel", null)).getJSONArray("list");
		assertEquals(1, localSaved.length());
		assertEquals("101", localSaved.getJSONObject(0).getString("id"));

		AbsListView foreign = openList(favoriler, R.id.yabanci, FragmentType.YABANCI_FAVORI_BAGLANTILAR, R.id.favoribaglantilar_gridview);
		// favoriler_list_yabanci was never written, so the foreign grid is empty and its empty
		// view is shown.
		assertEquals(0, foreign.getAdapter().getCount());
		assertEquals(View.VISIBLE, foreign.getEmptyView().getVisibility());

		AbsListView daily = openList(favoriler, R.id.gunluk, FragmentType.GUNLUK_FAVORI_BAGLANTILAR, R.id.favoribaglantilar_gridview);
		tapOpens(daily, 0, "Pusula", "http://www.pusula.example/", "4");
		controller.pause().stop().destroy();
	}

	/**
	 * Turns triples of name, address and id into the stored JSON format, each entry with the same
	 * icon. The argument count must be a multiple of three, or fields[i + 1] or fields[i + 2] is
	 * out of bounds. Three arguments give a list with one entry.
	 */
	private static String list(String... fields) throws Exception {
		JSONArray array = new JSONArray();
		for (int i = 0; i < fields.length; i += 3) {
			array.put(new JSONObject().put("icon", "http://mobilapi.newsportal.example/img/link.png")
					.put("name", fields[i]).put("url", fields[i + 1]).put("id", fields[i + 2]));
		}
		return new JSONObject().put("list", array).toString();
	}

	private LoadableFragment open(FragmentType type) throws InterruptedException {
		// Waits until the navigator's fragment for this type is loaded, resumed and has a view,
		// then checks that it is the fragment in content_frame.
		LoadableFragment fragment = NavigatorHolder.getInstance().getFragment(type);
		TestSupport.waitFor(() -> fragment.isLoaded() && fragment.isResumed() && fragment.getView() != null);
		assertSame(fragment, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
		return fragment;
	}

	/** Goes back to Favoriler when needed, taps the button and returns the list of the screen it opens. */
	private AbsListView openList(LoadableFragment favoriler, int button, FragmentType type, int listId) throws InterruptedException {
		// Each sub-list sits on the back stack. A previous sub-list is popped with back and
		// Favoriler is waited for before the next button is tapped. Afterwards the stack must hold
		// exactly one entry.
		if (main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			main.onBackPressed();
			open(FragmentType.FAVORILER);
		}
		favoriler.getView().findViewById(button).performClick();
		AbsListView list = (AbsListView) open(type).getView().findViewById(listId);
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		return list;
	}

	private void tapOpens(AbsListView list, int position, String name, String url, String id) {
		// The address travels as EXTRA_STREAM and the id as the string extra "id".
		list.performItemClick(null, position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ExternalActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(url, intent.getStringExtra(Intent.EXTRA_STREAM));
		assertEquals(id, intent.getStringExtra("id"));
	}

	private void removeRow(AbsListView list, int position) throws InterruptedException {
		// Row views exist only after a layout pass, so the test waits for the row at this position
		// before clicking its remove button.
		TestSupport.waitFor(() -> list.getChildCount() > position);
		list.getChildAt(position).findViewById(R.id.favoribaglantilar_remove).performClick();
	}
}
