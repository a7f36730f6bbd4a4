/*
 * Robolectric tests of MainActivity as a whole: how the start screen is chosen, drawer navigation
 * and its analytics hits, back-stack screens and the up arrow, and the banner that shows only on
 * Son Dakika. They also cover navigation held while paused, the error screen and retry, the rate
 * prompt, recreation, and the location sent with the first news request. launch seeds preferences
 * and a last known location before setup. The helpers wait for drawer animation and fragment
 * loading, so each check sees a settled screen.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.squareup.okhttp.ConnectionPool;
import com.sun.net.httpserver.HttpServer;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	ActivityController<MainActivity> controller;
	MainActivity main;

	@After
	public void destroy() {
		// controller is set to null after teardown. The rate test can therefore call destroy
		// mid-test, and the later @After call then does nothing.
		if (controller != null) controller.pause().stop().destroy();
		controller = null;
	}

	/** Launches MainActivity with these preferences and a last network location; waits for the first screen. */
	void launch(Map<String, Object> prefs) throws Exception {
		TestSupport.server();
		AppPrefs p = AppPrefs.open(RuntimeEnvironment.getApplication());
		p.ensureEditor();
		p.editor.putInt("gcm_appVersion", AppVersion.getVersion(RuntimeEnvironment.getApplication()));
		// Longs and booleans get their own typed puts. Any other value is cast to String, so a
		// value of another type throws ClassCastException.
		prefs.forEach((k, v) -> {
			if (v instanceof Long) p.editor.putLong(k, (Long) v);
			else if (v instanceof Boolean) p.editor.putBoolean(k, (Boolean) v);
			else p.editor.putString(k, (String) v);
		});
		p.commit();
		controller = Robolectric.buildActivity(MainActivity.class);
		// The location is set on the activity's LocationManager before setup, so it is already
		// there when the activity first starts.
		Location here = new Location("network");
		here.setLatitude(41.01);
		here.setLongitude(28.97);
		shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("network", here);
		main = controller.setup().get();
		TestSupport.waitFor(() -> shown() != null && shown().isLoaded());
	}

	/** The one fragment visible in the activity (fails when there are more). */
	LoadableFragment shown() {
		LoadableFragment found = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// Null entries in the fragment list are skipped.
			if (f != null && f.isVisible()) {
				assertNull(found);
				found = (LoadableFragment) f;
			}
		}
		return found;
	}

	/** Waits until the screen of this title is loaded and the drawer is closed; computeScroll runs the drawer's frames. */
	void showsLoaded(String title) throws Exception {
		TestSupport.waitFor(() -> {
			main.drawer.drawerLayout.computeScroll();
			return shown() != null && shown().isLoaded() && main.getString(shown().getName()).equals(title)
					&& !main.drawer.drawerLayout.isDrawerVisible(main.drawer.drawerList);
		});
		assertEquals(title, main.getSupportActionBar().getTitle());
	}

	void drawer(int position) {
		ListView list = main.drawer.drawerList;
		// The adapter builds a row view that is passed as the clicked view, so the listener gets a
		// real view instead of null.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	void menuKey(boolean open) throws Exception {
		// Only the key-down event is sent, and that alone must toggle the drawer.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		drawerIs(open);
	}

	void drawerIs(boolean open) throws Exception {
		TestSupport.waitFor(() -> {
			main.drawer.drawerLayout.computeScroll();
			// Both open and visible must match, so a drawer that is still sliding does not count.
			return main.drawer.drawerLayout.isDrawerOpen(main.drawer.drawerList) == open
					&& main.drawer.drawerLayout.isDrawerVisible(main.drawer.drawerList) == open;
		});
	}

	@Test
	public void startScreenComesFromIntentThenSavedDefaultThenLastShown() throws Exception {
		// An empty fragment preference falls through to last_fragment, so the first screen is
		// Magazin.
		launch(Map.of("fragment", "", "last_fragment", "MAGAZIN"));
		showsLoaded("Magazin");
		// An intent extra holding a FragmentType ordinal overrides both preferences.
		controller.newIntent(new Intent().putExtra("fragment", FragmentType.FAVORILER.ordinal()));
		showsLoaded("Favoriler");
		AppPrefs p = AppPrefs.open(main);
		// Once the intent carries no extra, the saved default wins over the last shown screen.
		p.putString("fragment", "SPOR");
		p.commit();
		controller.newIntent(new Intent());
		showsLoaded("Spor");
	}

	@Test
	public void everyDrawerEntryShowsItsScreenAndIsTracked() throws Exception {
		launch(Map.of());
		showsLoaded("Son Dakika");
		ListView list = main.drawer.drawerList;
		Set<String> titles = new HashSet<>();
		// The last drawer entry opens Settings rather than a screen, so the loop stops before it.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			menuKey(true);
			// While the drawer is open, the bar shows the app title instead of the screen's title.
			assertEquals("Velnoto", main.getSupportActionBar().getTitle());
			drawer(i);
			String title = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.drawer_item)).getText().toString();
			showsLoaded(title);
			titles.add(title);
		}
		shadowOf(main).clickMenuItem(android.R.id.home);
		drawerIs(true);
		// The Settings entry closes the drawer and starts SettingsActivity.
		drawer(list.getAdapter().getCount() - 1);
		drawerIs(false);
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Set<String> events = new HashSet<>(), screens = new HashSet<>();
		// Event hits are collected by their label &el and screen hits by &cd. Every visited title
		// must appear among the screens, and every title plus Settings among the events.
		for (Map<String, String> hit : ((VelnotoApplication) main.getApplication()).getTracker().hits) {
			boolean event = hit.get("&t").equals("event");
			(event ? events : screens).add(hit.get(event ? "&el" : "&cd"));
		}
		assertTrue(screens.containsAll(titles));
		titles.add("Settings");
		assertTrue(events.containsAll(titles));
	}

	@Test
	public void backStackScreenShowsUpArrowAndBackRestoresItWhileTheAdStaysOnSonDakika() throws Exception {
		launch(Map.of());
		View ad = main.findViewById(R.id.ad);
		// The banner becomes visible on the first screen, Son Dakika.
		TestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
		drawer(13);
		showsLoaded("Favoriler");
		// The banner hides on any other screen.
		assertEquals(View.GONE, ad.getVisibility());
		// the banner reloads on its own while another screen is shown
		((AdView) ad).loadAd(new AdRequest.Builder().build());
		// Idling lets the reload finish, and the banner must still stay hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());
		shown().getView().findViewById(R.id.favori_populer).performClick();
		showsLoaded("Favori Bağlantılar");
		// A back-stack screen replaces the drawer icon with the up arrow. Up pops that screen,
		// which brings the icon back and leaves the back stack empty.
		assertFalse(main.drawer.drawerToggle.isDrawerIndicatorEnabled());
		shadowOf(main).clickMenuItem(android.R.id.home);
		showsLoaded("Favoriler");
		assertTrue(main.drawer.drawerToggle.isDrawerIndicatorEnabled());
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(View.GONE, ad.getVisibility());
		drawer(0);
		showsLoaded("Son Dakika");
		// Back on Son Dakika, the banner shows again.
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void navigationWhilePausedWaitsForResume() throws Exception {
		launch(Map.of());
		drawer(1);
		controller.pause();
		// While paused, the navigation from the drawer tap waits in the navigator handler's queue,
		// and the visible screen stays Son Dakika.
		TestSupport.waitFor(() -> NavigatorHolder.getInstance().handler.queue.size() == 1);
		assertEquals("Son Dakika", main.getString(shown().getName()));
		controller.resume();
		// Resume runs the queued step and empties the queue.
		showsLoaded("Spor");
		assertEquals(0, NavigatorHolder.getInstance().handler.queue.size());
	}

	@Test
	public void failedLoadShowsErrorScreenAndTapRetries() throws Exception {
		launch(Map.of());
		// A local server on a free port answers every request with 503 and no body. Pointing
		// http.proxyPort at it makes the app's fetches fail. The old port is kept so it can be
		// restored.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", x -> {
			x.getResponseHeaders().set("Connection", "close");
			x.sendResponseHeaders(503, -1);
			x.close();
		});
		refusing.start();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", Integer.toString(refusing.getAddress().getPort()));
		// Pooled connections are evicted until none remain, so no fetch reuses a connection to the
		// previous proxy.
		ConnectionPool pool = ConnectionPool.getDefault();
		TestSupport.waitFor(() -> {
			pool.evictAll();
			return pool.getConnectionCount() == 0;
		});
		// the load runs at once, so it fails before Ekonomi's view is made (as a request failing at once can)
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		drawer(2);
		showsLoaded("Hata");
		// The default executor is restored, so the retries below run as usual.
		ShadowPausedAsyncTask.overrideExecutor(null);
		ViewGroup error = (ViewGroup) shown().getView();
		// The last child of the error view is the retry control.
		error.getChildAt(error.getChildCount() - 1).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The first retry still meets the 503 server, so it fails again with a toast and the
		// screen stays on Hata.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("End of input"));
		showsLoaded("Hata");
		// With the proxy port restored and the server stopped, the second retry loads Ekonomi.
		System.setProperty("http.proxyPort", port);
		refusing.stop(0);
		error = (ViewGroup) shown().getView();
		error.getChildAt(error.getChildCount() - 1).performClick();
		showsLoaded("Ekonomi");
	}

	@Test
	public void ratePromptAfterSevenLaunchesAndThreeDays() throws Exception {
		// first_launch lies four days back, past the three-day wait, so the launch count alone
		// decides. With launch_count 5 no prompt appears; with 6, in the loop below, one does.
		long old = System.currentTimeMillis() - 4 * DateUtils.DAY_IN_MILLIS;
		launch(Map.of("launch_count", 5L, "first_launch", old));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		destroy();
		// Each button is tried on a fresh launch. Neutral leaves dont_show false and moves
		// first_launch forward. Positive and negative set dont_show, and only positive starts the
		// store link.
		for (int button : new int[] {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			launch(Map.of("launch_count", 6L, "first_launch", old, "dont_show", false));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(button).performClick();
			TestSupport.waitFor(() -> !dialog.isShowing());
			AppPrefs prefs = AppPrefs.open(main);
			assertEquals(button != AlertDialog.BUTTON_NEUTRAL, prefs.getBoolean("dont_show", false));
			assertEquals(button == AlertDialog.BUTTON_NEUTRAL, prefs.getLong("first_launch") > old);
			Intent market = shadowOf(main).getNextStartedActivity();
			assertEquals(button == AlertDialog.BUTTON_POSITIVE, market != null && "market://details?id=com.velnoto".equals(market.getDataString()));
			destroy();
			// the next launch: "later" waits three days again, the other two end the count
			launch(Map.of());
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			// The count reaches 8 after neutral but stays 7 after the other two buttons.
			assertEquals(button == AlertDialog.BUTTON_NEUTRAL ? 8L : 7L, prefs.getLong("launch_count"));
			destroy();
		}
		// with no store app to take the link, "rate" still ends the prompts
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		launch(Map.of("launch_count", 6L, "first_launch", old, "dont_show", false));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppPrefs.open(main).getBoolean("dont_show", false));
	}

	@Test
	public void afterRotationNavigationUpdatesTheNewDrawer() throws Exception {
		launch(Map.of());
		// recreate replaces the activity, so main is read again. Navigation afterwards must update
		// the new activity's drawer toggle.
		controller.recreate();
		main = controller.get();
		drawer(13);
		showsLoaded("Favoriler");
		shown().getView().findViewById(R.id.favori_populer).performClick();
		showsLoaded("Favori Bağlantılar");
		assertFalse(main.drawer.drawerToggle.isDrawerIndicatorEnabled());
	}

	@Test
	public void firstNewsRequestCarriesTheLastNetworkLocation() throws Exception {
		launch(Map.of());
		// lastParam is private in LoadableFragment, so it is read by reflection to get the shown
		// fragment's request.
		Field last = LoadableFragment.class.getDeclaredField("lastParam");
		last.setAccessible(true);
		Map<String, String> params = ((FragmentRequest) last.get(shown())).getParams();
		// The coordinates are the ones set in launch, sent as the text 41.01 and 28.97 under the
		// keys that NewsListRequest uses.
		assertEquals("41.01", params.get("lat"));
		assertEquals("28.97", params.get("lng"));
	}
}
