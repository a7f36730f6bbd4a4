/*
 * Shows one poll item in a web view and lets the user share it, on top of the generic load cycle
 * of LoadableFragment. PollLoader fetches a NewsItem, and onLoad stores it, copies its title and
 * link into the share intent, and opens the link in the WebView or restores the saved WebView
 * state instead. The share menu can be built before or after the item arrives, so both
 * onCreateShareIntent and onLoad write the share text. The refresh menu action reloads with a
 * request built from the current item, and each resume records ANKETLER under the last_fragment
 * preference.
 */
package com.velnoto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.PollLoader;
import com.velnoto.loaders.request.NewsRequest;
import com.velnoto.ui.model.NewsItem;

public class AnketlerFragment
    extends LoadableFragment<PollLoader, NewsItem, NewsRequest>
{
  private static final String TAG = "AnketlerFragment";

  NewsItem news;
  ShareActionProvider shareActionProvider;
  Intent sharingIntent;
  WebView webView;
  /**
   * Bundle captured in onSaveInstanceState; while it is non-null, onLoad restores the WebView from
   * it instead of loading the item's URL.
   */
  Bundle savedInstanceState;

  public AnketlerFragment()
  {
    super(R.layout.activity_external);
  }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.icon_anket;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.ANKETLER;
  }

  @Override
  public int getName()
  {
    return R.string.category_anketler;
  }

  @Override
  public void load(Context context, NewsRequest params, boolean force)
  {
    // Clearing the saved state first makes the next onLoad fetch the new item's URL rather than
    // restore the previous page.
    savedInstanceState = null;

    super.load(context, params, force);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    menuInflater.inflate(R.menu.fragment_newsdetails_actions, menu);

    // Locate MenuItem with ShareActionProvider
    MenuItem item = menu.findItem(R.id.newsdetails_action_share);

    // Fetch and store ShareActionProvider
    shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
    // If the item is not loaded yet, the intent has only a subject; onLoad adds the text to this
    // same intent object later.
    shareActionProvider.setShareIntent(onCreateShareIntent());
  }

  public Intent onCreateShareIntent()
  {
    // Each call replaces the stored intent, so onLoad always updates the intent built for the
    // current menu.
    sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "NewsApp");

    if (news != null) {
      sharingIntent.putExtra(Intent.EXTRA_TEXT, news.title + " - " + news.link);
    }

    return sharingIntent;
  }

  @Override
  public PollLoader onCreateWorker()
  {
    return new PollLoader();
  }

  @Override
  public void onLoad(View view, NewsItem uiObject)
  {
    news = uiObject;

    // The intent exists only once the options menu has been built; before that,
    // onCreateShareIntent picks the text up from news.
    if (sharingIntent != null) {
      sharingIntent.putExtra(Intent.EXTRA_TEXT, news.title + " - " + news.link);
    }

    webView = (WebView) view.findViewById(R.id.external_webview);
    webView.setWebViewClient(new WebViewClient());

    // A fresh load goes to the item's link; after a state save (for example a view rebuild on a
    // retained fragment) the page history is restored.
    if (savedInstanceState == null) {
      webView.loadUrl(uiObject.link);
    }
    else {
      webView.restoreState(savedInstanceState);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId()) {
      case R.id.newsdetails_action_refresh:
        onRefresh();

        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public void onRefresh()
  {
    // Refresh waits until a load has finished and an item exists; it then reloads with force
    // false, so the progress view is not shown.
    if (loaded && news != null) {
      load(getActivity(), new NewsRequest(news));
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.ANKETLER.name());
    prefs.commit();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    if (webView != null) {
      webView.saveState(outState);
    }

    // Kept so the next onLoad restores this WebView state instead of reloading the URL.
    savedInstanceState = outState;

    super.onSaveInstanceState(outState);
  }
}
