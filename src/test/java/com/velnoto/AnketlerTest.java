/*
 * Robolectric test of the polls screen. It opens ANKETLER from a freshly set-up MainActivity and
 * checks that its web view loaded the polls address. It then reads the text the toolbar's share
 * action would send. Finally it checks that refresh reloads the fragment and brings the web view
 * back to the polls address, even after the view had moved to another page.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;

import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AnketlerTest {
	@Test
	public void pollsPageWithShareAndRefresh() throws Exception {
		TestSupport.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		LoadableFragment anketler = TestSupport.open(main, 14, FragmentType.ANKETLER);
		WebView web = (WebView) anketler.getView().findViewById(R.id.external_webview);
		String link = "http://mobilapi.newsportal.example/anketler";
		assertEquals(link, shadowOf(web).getLastLoadedUrl());

		Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
		ShareActionProvider share = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.newsdetails_action_share));
		// The share intent is reached by reflection. The provider's history file name is the key
		// for the ActivityChooserModel that holds the intent, and getIntent is called on that
		// model.
		Object model = ReflectionHelpers.callStaticMethod(Class.forName("android.support.v7.widget.ActivityChooserModel"), "get",
				ClassParameter.from(Context.class, main),
				ClassParameter.from(String.class, ReflectionHelpers.getField(share, "mShareHistoryFileName")));
		Intent intent = ReflectionHelpers.callInstanceMethod(model, "getIntent");
		assertEquals("Anketler - " + link, intent.getStringExtra(Intent.EXTRA_TEXT));

		// The web view is moved to another page first, so the test can show that refresh loads the
		// polls address again rather than the current page.
		web.loadUrl("http://mobilapi.newsportal.example/anketler/sonuc");
		menu.performIdentifierAction(R.id.newsdetails_action_refresh, 0);
		// Right after refresh the fragment reports that it is not loaded, so the refresh really
		// restarts the load.
		assertFalse(anketler.isLoaded());
		TestSupport.waitFor(() -> anketler.isLoaded());
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		controller.pause().stop().destroy();
	}
}
