/*
 * Robolectric tests of ExternalActivity, launched the way the app launches it. The setup opens the
 * foreign newspapers grid in MainActivity, taps a site, captures the intent that was started and
 * builds ExternalActivity from it. The tests then check the subtitle, the loaded address, the
 * progress bar, the share text, refresh, back and up. They also check adding and removing the site
 * as a favourite, stored as JSON in preferences under favoriler_list_yabanci.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.velnoto.data.AppPrefs;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.NavigatorHolder;
import com.velnoto.ui.fragment.YabanciGazetelerFragment;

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
public class ExternalActivityTest {
	private static final String SITE = "http://www.morningherald.example/";
	private ActivityController<ExternalActivity> controller;
	private ExternalActivity external;
	private WebView web;

	/** A fresh process: the navigator keeps its fragments in statics, bound to the first activity that hid them. */
	@Before
	public void openForeignNewspaperFromTheApp() throws Exception {
		NavigatorHolder.getInstance().fragments[FragmentType.YABANCI_GAZETELER.ordinal()] = new YabanciGazetelerFragment();
		TestSupport.server();
		ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainController.get();
		((ListView) main.findViewById(R.id.drawer)).performItemClick(null, 11, 11);
		// Waits until the grid exists and holds its four sites. The tap below uses position 3, the
		// last of them.
		TestSupport.waitFor(() -> main.findViewById(R.id.yabancigazeteler_gridview) != null
				&& ((AdapterView<?>) main.findViewById(R.id.yabancigazeteler_gridview)).getCount() == 4);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.yabancigazeteler_gridview);
		Object shown = grid.getAdapter();
		grid.performItemClick(null, 3, 3);
		// The test waits for the grid's adapter to change before it reads the started intent.
		TestSupport.waitFor(() -> grid.getAdapter() != shown);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// MainActivity is torn down before ExternalActivity is built, so only one activity is live
		// during each test.
		mainController.pause().stop().destroy();

		controller = Robolectric.buildActivity(ExternalActivity.class, intent).setup();
		external = controller.get();
		web = (WebView) external.findViewById(R.id.external_webview);
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void showsSiteWithSubtitleProgressAndShare() {
		assertEquals("The Morning Herald", external.getSupportActionBar().getSubtitle());
		assertEquals(SITE, shadowOf(web).getLastLoadedUrl());
		ProgressBar progress = (ProgressBar) external.findViewById(R.id.external_progress);
		// The web clients are called by hand: page start, then 60 percent, then page finished. The
		// bar must show the progress while the page loads and be gone once it is done.
		shadowOf(web).getWebViewClient().onPageStarted(web, SITE, null);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(60, progress.getProgress());
		shadowOf(web).getWebViewClient().onPageFinished(web, SITE);
		assertEquals(View.GONE, progress.getVisibility());

		assertTrue(MenuItemCompat.getActionProvider(menu().findItem(R.id.newsdetails_action_share)) instanceof ShareActionProvider);
		// The share text joins the subtitle and the address with " - ".
		Intent share = external.onCreateShareIntent();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("The Morning Herald - " + SITE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void refreshReloadsBackWalksHistoryAndUpLeaves() {
		shadowOf(external).clickMenuItem(R.id.newsdetails_action_refresh);
		// Refresh must show up as exactly one reload call on the web view.
		assertEquals(1, shadowOf(web).getReloadInvocations());

		followLink();
		// With two history entries, the first back steps back in the web view instead of
		// finishing. With no earlier page left, the second back finishes the activity.
		external.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(external.isFinishing());
		external.onBackPressed();
		assertTrue(external.isFinishing());
	}

	@Test
	public void upLeavesAtOnceWhateverTheHistory() {
		followLink();
		// Up finishes the activity even though the web view could go back, and goBack is never
		// called.
		shadowOf(external).clickMenuItem(android.R.id.home);
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		assertTrue(external.isFinishing());
	}

	@Test
	public void favouriteIsStoredOnceUnderItsTypeAndRemovedAgain() throws Exception {
		assertFavouriteMenu(false);
		// Add is tapped twice, yet the stored list must still hold a single entry.
		shadowOf(external).clickMenuItem(R.id.newsdetails_favori);
		shadowOf(external).clickMenuItem(R.id.newsdetails_favori);
		JSONArray list = favourites();
		assertEquals(1, list.length());
		JSONObject saved = list.getJSONObject(0);
		assertEquals("http://mobilapi.newsportal.example/img/yabanci.png", saved.getString("icon"));
		assertEquals("The Morning Herald", saved.getString("name"));
		assertEquals(SITE, saved.getString("url"));
		// The id is stored as a string.
		assertEquals("201", saved.getString("id"));
		assertFavouriteMenu(true);

		// Delete empties the stored list and shows the add item again.
		shadowOf(external).clickMenuItem(R.id.newsdetails_favori_delete);
		assertEquals(0, favourites().length());
		assertFavouriteMenu(false);
	}

	/**
	 * Pushes two history entries, so the web view has a page to go back to.
	 */
	private void followLink() {
		shadowOf(web).pushEntryToHistory(SITE);
		shadowOf(web).pushEntryToHistory(SITE + "dunya");
	}

	/**
	 * Expects a value to be stored under this key already.
	 */
	private JSONArray favourites() throws Exception {
		return new JSONObject(AppPrefs.open(external).getString("favoriler_list_yabanci", null)).getJSONArray("list");
	}

	/**
	 * Idles the main looper first, so any pending menu update has run. Exactly one of add and
	 * delete may be visible.
	 */
	private void assertFavouriteMenu(boolean saved) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(!saved, menu().findItem(R.id.newsdetails_favori).isVisible());
		assertEquals(saved, menu().findItem(R.id.newsdetails_favori_delete).isVisible());
	}

	/**
	 * Here the toolbar carries AppCompat's action_bar id, not the R.id.toolbar used in
	 * MainActivity.
	 */
	private Menu menu() {
		return ((Toolbar) external.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
	}
}
