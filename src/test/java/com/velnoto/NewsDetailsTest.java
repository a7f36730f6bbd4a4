/*
 * Checks what a tap on a news item leads to. A list row starts NewsDetailsActivity, which shows
 * the item's title as subtitle, loads its link in a WebView, shares "title - link" and reloads on
 * refresh. A pager page starts an activity titled with the page's own text. An item flagged
 * externalLink in the health list starts an ACTION_VIEW intent on its link. Expected values are
 * read from the server through NewsTest.page, so they are the same data the app showed.
 */
package com.velnoto;

import static com.velnoto.NewsTest.all;
import static com.velnoto.NewsTest.open;
import static com.velnoto.NewsTest.page;
import static com.velnoto.NewsTest.table;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnoto.ui.fragment.LoadableFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A tap on a news item, and NewsDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {
	@Test
	public void tapsOpenDetailsWithSubtitleLinkShareAndRefreshOrTheExternalLink() throws Exception {
		TestSupport.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		LoadableFragment f = open(main, 0);
		JSONObject first = page("category=sondakika").getJSONObject(0);
		// findViewById on the whole table returns the first news_item_2 row. The subtitle and URL
		// checks below tie it to item 0 of the sondakika page.
		table(f).findViewById(R.id.news_item_2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// The share item lists the apps that answer a text/plain ACTION_SEND. Registering one such
		// target with the package manager gives the share submenu an item at index 0 to choose.
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = target.activityInfo.name = "share.target";
		target.activityInfo.applicationInfo = new ApplicationInfo();
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
		// Robolectric only records started activities, so NewsDetailsActivity is built here from
		// the recorded intent.
		ActivityController<NewsDetailsActivity> opened = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup();
		NewsDetailsActivity details = opened.get();
		String title = first.getString("title"), link = first.getString("haberLink");
		assertEquals(title, details.getSupportActionBar().getSubtitle());
		WebView web = (WebView) details.findViewById(R.id.newsdetails_webview);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		Menu menu = ((Toolbar) details.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
		// The share item is performed before its submenu is read. Choosing the first target starts
		// an intent whose EXTRA_TEXT joins title and link with " - ".
		menu.performIdentifierAction(R.id.newsdetails_action_share, 0);
		Menu targets = menu.findItem(R.id.newsdetails_action_share).getSubMenu();
		targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
		assertEquals(title + " - " + link, shadowOf(details).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		menu.performIdentifierAction(R.id.newsdetails_action_refresh, 0);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		opened.pause().stop().destroy();

		// Child 0 of the first ViewPager in the table is a page view. Its tap must pass the page's
		// own title view text as EXTRA_TITLE.
		View page = all(table(f), ViewPager.class).get(0).getChildAt(0);
		page.performClick();
		assertEquals(((TextView) page.findViewById(R.id.news_item_3_1_title)).getText(),
				shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));

		// Drawer position 7 is the saglik category. Its externalLink items show their titles with
		// a ">> " prefix, and the loop clicks the parent row of each one. link ends up holding the
		// last such item's address.
		f = open(main, 7);
		JSONArray list = page("category=saglik");
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			if (item.optBoolean("externalLink")) {
				link = item.getString("haberLink");
				((View) all(table(f), TextView.class).stream().filter(t -> t.getText().toString().equals(">> " + item.optString("title")))
						.findFirst().get().getParent()).performClick();
			}
		}
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
		controller.pause().stop().destroy();
	}
}
