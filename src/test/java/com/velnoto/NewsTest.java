/*
 * Runs MainActivity and compares each news category screen with the JSON the server returns for
 * the same query. It checks titles and time lines by show_type, pager indicators, photos under the
 * image setting and network type, refresh by menu or swipe, paging on scroll, and blocking a
 * source. expected turns server JSON into "type: text" strings and shown builds the same strings
 * from the view tree, so each check compares two lists of strings. The static helpers open, page,
 * all and table are shared with NewsDetailsTest. Each test starts through launch, and close
 * destroys the activity afterwards.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;
import com.velnoto.ui.model.NewsItem;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The news category lists, from the app's start against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	/**
	 * Title view id per show_type 1 to 4, indexed by type - 1; for type 4 the title line is the
	 * country view.
	 */
	static final int[] TITLES = {R.id.news_1_item_title, R.id.news_item_2_title, R.id.news_item_3_1_title, R.id.news_item_4_country};
	/**
	 * Time view id per type, with 0 for type 3. shown skips a 0 entry, and expected leaves type 3
	 * out in time mode, so the two lists stay aligned.
	 */
	static final int[] TIMES = {R.id.news_1_item_time, R.id.news_item_2_time, 0, R.id.news_item_4_time};
	ActivityController<MainActivity> controller;
	MainActivity main;

	@After
	public void close() {
		// Only launch sets controller, so there is nothing to destroy if a test failed before
		// calling it.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	LoadableFragment launch() throws Exception {
		TestSupport.server();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Fragments come from the NavigatorHolder instance by type. The first screen is the
		// SON_DAKIKA list, waited on until it reports isLoaded.
		LoadableFragment f = NavigatorHolder.getInstance().getFragment(FragmentType.SON_DAKIKA);
		TestSupport.waitFor(f::isLoaded);
		return f;
	}

	/**
	 * Picks the category at this drawer position and waits for its list. A category first shown after an
	 * earlier MainActivity of the same JVM stays bound to that dead one, so taps there are tested alone.
	 */
	static LoadableFragment open(MainActivity main, int position) throws Exception {
		ListView drawer = (ListView) main.findViewById(R.id.drawer);
		// The adapter builds the row view, which is clicked with position as both position and id.
		// Idling the main looper then runs the posted screen change before the fragment is looked
		// up.
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentType.values()[position] ties drawer position to the enum's order, so the drawer
		// rows and the enum must keep the same order.
		LoadableFragment f = NavigatorHolder.getInstance().getFragment(FragmentType.values()[position]);
		TestSupport.waitFor(f::isLoaded);
		return f;
	}

	static JSONArray page(String query) throws Exception {
		// Reads the list straight from the server with the given query and returns its "list"
		// array. A query looks like "category=spor" or "category=sondakika&lastID=…", and
		// try-with-resources closes the stream.
		try (InputStream in = new URL("http://mobilapi.newsportal.example/getNewsListWithPar?" + query).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("list");
		}
	}

	/** "type: title" of every item the server sends, and the time line each layout shows. */
	static List<String> expected(JSONArray list, boolean times) throws Exception {
		// HH:mm in the tr-TR locale, in the JVM's default time zone. For example, type 2 published
		// at 14:05 by author A gives "2: 14:05 - A", while type 4 at the same time gives "4:
		// 14:05".
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject n = list.getJSONObject(i);
			int type = n.getInt("show_type");
			String time = hhmm.format(new Date(n.getLong("pubDate"))) + (type < 3 ? " - " + n.getString("author") : "");
			// In time mode, type 3 items are left out, since their pager pages show no time line.
			if (!times || type != 3) {
				out.add(type + ": " + (times ? time : n.getString("title")));
			}
		}
		return out;
	}

	/** The same, read from the views the fragment shows (a pager by its pages' items: it builds only three). */
	static List<String> shown(View v, boolean times) {
		List<String> out = new ArrayList<>();
		// A pager builds only the pages around its current one. Its items are therefore read from
		// the adapter's private newsItems field, titles only, and in time mode a pager adds
		// nothing.
		if (v instanceof ViewPager) {
			for (NewsItem item : ReflectionHelpers.<List<NewsItem>>getField(((ViewPager) v).getAdapter(), "newsItems")) {
				if (!times) {
					out.add("3: " + item.title);
				}
			}
			return out;
		}
		// Each view is matched against the id for each type. A match adds "type: text" with a
		// leading ">> " removed, the mark external links carry. The != 0 test keeps type 3's 0
		// placeholder from matching a view whose id is 0.
		for (int type = 1; type <= 4; type++) {
			if (v.getId() == (times ? TIMES : TITLES)[type - 1] && v.getId() != 0) {
				out.add(type + ": " + ((TextView) v).getText().toString().replaceFirst("^>> ", ""));
			}
		}
		// Children are visited depth-first in child order, so the list follows the order the rows
		// appear in.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(shown(((ViewGroup) v).getChildAt(i), times));
			}
		}
		return out;
	}

	/**
	 * Pre-order collection of v and all its descendants that are instances of type, v included if
	 * it matches.
	 */
	static <T extends View> List<T> all(View v, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(all(((ViewGroup) v).getChildAt(i), type));
		}
		return out;
	}

	static ViewGroup table(LoadableFragment f) {
		return (ViewGroup) f.getView().findViewById(R.id.news_table);
	}

	/**
	 * Also true when the table has no ImageView, since allMatch on an empty stream is true.
	 */
	static boolean photosShown(LoadableFragment f) {
		return all(table(f), ImageView.class).stream().allMatch(i -> i.getDrawable() != null);
	}

	void clickRefresh() {
		((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.news_action_refresh, 0);
	}

	MenuItem refreshItem() {
		return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.news_action_refresh);
	}

	@Test
	public void everyCategoryShowsItsServerPageByTypeWithPagersAndPhotos() throws Exception {
		LoadableFragment start = launch();
		TestSupport.waitFor(() -> photosShown(start));
		// Records that at least one category has a single-page pager, so the hidden-indicator case
		// is checked somewhere.
		boolean singlePage = false;
		String[] categories = {"sondakika", "spor", "ekonomi", "magazin", "teknoloji", "dunya", "siyaset", "saglik"};
		// Position i in the drawer is the category whose server name is categories[i].
		for (int position = 0; position < categories.length; position++) {
			LoadableFragment f = open(main, position);
			JSONArray list = page("category=" + categories[position]);
			assertEquals(expected(list, false), shown(table(f), false));
			assertEquals(expected(list, true), shown(table(f), true));
			for (ViewPager pager : all(table(f), ViewPager.class)) {
				View indicator = ((View) pager.getParent()).findViewById(R.id.news_item_3_indicator);
				// The indicator is found in the pager's parent. It must be visible exactly when
				// the pager has more than one page.
				assertEquals(pager.getAdapter().getCount() > 1, indicator.getVisibility() == View.VISIBLE);
				singlePage |= pager.getAdapter().getCount() == 1;
			}
		}
		assertTrue(singlePage);
	}

	@Test
	public void imageSettingDecidesPhotosInTheListAndTheDetailsPage() throws Exception {
		LoadableFragment f = launch();
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mode and network pairs. Only i = 0 (mode "0" on mobile) and i = 3 (mode "1" on wifi)
		// show photos; mode "2" on wifi and mode "1" on mobile show none.
		String[] modes = {"0", "2", "1", "1"};
		int[] networks = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
		for (int i = 0; i < modes.length; i++) {
			PreferenceManager.getDefaultSharedPreferences(main).edit().putString("images", modes[i]).commit();
			shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					networks[i], 0, true, NetworkInfo.State.CONNECTED));
			// Refresh rebuilds the list so the stored mode and the set network are read again.
			clickRefresh();
			TestSupport.waitFor(f::isLoaded);
			boolean photos = i == 0 || i == 3;
			table(f).findViewById(R.id.news_item_2).performClick();
			// Details are built from the started intent. Its WebView loads images automatically
			// exactly when the list shows photos.
			ActivityController<NewsDetailsActivity> details = Robolectric.buildActivity(NewsDetailsActivity.class,
					shadowOf(main).getNextStartedActivity()).setup();
			WebView web = (WebView) details.get().findViewById(R.id.newsdetails_webview);
			assertEquals(photos, web.getSettings().getLoadsImagesAutomatically());
			details.pause().stop().destroy();
			if (photos) {
				TestSupport.waitFor(() -> photosShown(f));
			} else {
				// Without photos every ImageView must be empty right after loading, with no wait.
				assertTrue(all(table(f), ImageView.class).stream().allMatch(v -> v.getDrawable() == null));
			}
		}
	}

	@Test
	public void refreshByActionAndBySwipeReloadsThePageAtTheTop() throws Exception {
		LoadableFragment f = launch();
		ScrollView scroll = (ScrollView) f.getView().findViewById(R.id.news_scroll);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) f.getView().findViewById(R.id.swipe_layout);
		// false refreshes through the toolbar action and true through the swipe listener; both
		// start 100 px down the scroll.
		for (boolean swiped : new boolean[] {false, true}) {
			scroll.scrollTo(0, 100);
			// The first row is kept to prove the table is rebuilt: after the reload it must be a
			// different view object.
			View first = table(f).getChildAt(0);
			if (swiped) {
				// the end of a pull gesture: the layout calls the listener the fragment set on it
				((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
				assertFalse(refreshItem().isVisible());
			} else {
				clickRefresh();
				// During an action refresh the menu item shows a ProgressBar as its action view.
				// During a swipe refresh the item is hidden instead.
				assertTrue(refreshItem().getActionView() instanceof ProgressBar);
			}
			TestSupport.waitFor(f::isLoaded);
			assertNotSame(first, table(f).getChildAt(0));
			assertEquals(expected(page("category=sondakika"), false), shown(table(f), false));
			assertEquals(0, scroll.getScrollY());
			// After either path the item is back with no action view, and the swipe spinner is
			// off.
			assertTrue(refreshItem().isVisible() && refreshItem().getActionView() == null && !swipe.isRefreshing());
		}
	}

	@Test
	public void scrollingNearTheBottomAppendsTheNextPage() throws Exception {
		LoadableFragment f = launch();
		ScrollView scroll = (ScrollView) f.getView().findViewById(R.id.news_scroll);
		// end is the scroll offset at which the bottom of the content meets the bottom of the
		// ScrollView.
		int end = scroll.getChildAt(0).getBottom() - scroll.getHeight();
		scroll.scrollTo(0, end - 250);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(refreshItem().isVisible());
		// At 250 px above the end the refresh item stays visible, and at 150 px the next page
		// starts loading and hides it. The loading threshold therefore lies between the two.
		scroll.scrollTo(0, end - 150);
		assertFalse(refreshItem().isVisible());
		JSONArray first = page("category=sondakika");
		List<String> both = expected(first, false);
		// The next page is requested with lastID set to the id of the first page's last item. Both
		// lists appended give the expected table.
		both.addAll(expected(page("category=sondakika&lastID=" + first.getJSONObject(first.length() - 1).getInt("id")), false));
		TestSupport.waitFor(() -> shown(table(f), false).size() == both.size());
		assertEquals(both, shown(table(f), false));
		// After appending, the only ProgressBar left in the table is its last child.
		assertEquals(List.of(table(f).getChildAt(table(f).getChildCount() - 1)), all(table(f), ProgressBar.class));
	}

	@Test
	public void removeSourceBlocksItAndReloadsWithoutIt() throws Exception {
		LoadableFragment f = launch();
		// Grows as the comma-separated list the app must store, e.g. "gunes" and then
		// "gunes,ufuk".
		String blocked = "";
		for (String[] source : new String[][] {{"gunes", "Güneş Haber"}, {"ufuk", "Ufuk Gazetesi"}}) {
			// The row is found by its time line ending in " - " plus the source name, and the
			// overflow in the same row is tapped.
			TextView time = all(table(f), TextView.class).stream().filter(t -> t.getText().toString().endsWith(" - " + source[1]))
					.findFirst().get();
			((View) time.getParent()).findViewById(R.id.news_overflow_container).performClick();
			// The popup is its own window. WindowManagerGlobal's private mViews list holds root
			// views, the last one being the newest, and its first ListView is the menu.
			List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
			ListView popup = all(windows.get(windows.size() - 1), ListView.class).get(0);
			assertEquals(main.getString(R.string.action_remove_source), popup.getAdapter().getItem(0).toString());
			popup.performItemClick(null, 0, popup.getAdapter().getItemId(0));
			blocked += (blocked.isEmpty() ? "" : ",") + source[0];
			// Each blocked source is stored twice: its key in blockedsource_all, and its shown
			// name under "blockedsource_" plus the key.
			assertEquals(blocked, PreferenceManager.getDefaultSharedPreferences(main).getString("blockedsource_all", null));
			assertEquals(source[1], PreferenceManager.getDefaultSharedPreferences(main).getString("blockedsource_" + source[0], null));
			TestSupport.waitFor(f::isLoaded);
			List<String> times = shown(table(f), true);
			// The reloaded times must equal the server's list for the same blocked keys.
			assertEquals(expected(page("category=sondakika&blocked=" + blocked), true), times);
			assertFalse(times.toString().contains(source[1]));
		}
	}
}
