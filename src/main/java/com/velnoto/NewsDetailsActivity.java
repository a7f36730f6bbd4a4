/*
 * Shows one news article in a WebView. The launching intent supplies the title in EXTRA_TITLE and
 * the URL in EXTRA_STREAM, which drive the toolbar subtitle, the page load and the share text.
 * onCreate records a screen view, attaches clients for page and progress events, and uses the
 * "images" preference to decide whether images load automatically. The menu offers sharing and a
 * reload, and back navigation plays a slide-out animation.
 */
package com.velnoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.velnoto.data.AppPrefs;
import com.velnoto.data.PageFetcher;

public class NewsDetailsActivity extends AppCompatActivity {
	private static final String TAG = "NewsDetailsActivity";
	
	ProgressBar progressBar;
	WebView webView;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Runs after super, so the slide animation applies to the finish that the default back
		// handling triggers.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	String title;
	String address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetails);
		
		Tracker tracker = ((VelnotoApplication) getApplication()).getTracker();
		tracker.set("&cd", getString(R.string.title_activity_newsdetails));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
		address = getIntent().getStringExtra(Intent.EXTRA_STREAM);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setSubtitle(title);
		
		progressBar = (ProgressBar) findViewById(R.id.newsdetails_progress);
		webView = (WebView) findViewById(R.id.newsdetails_webview);
		webView.setWebViewClient(new NewsDetailsWebViewClient(this));
		webView.setWebChromeClient(new NewsDetailsChromeClient(this));
		
		AppPrefs prefs = AppPrefs.open(this);
		String value = prefs.getString("images", "0");
		// A value that does not parse leaves 0.
		int settings = 0;
		try {
			settings = Integer.parseInt(value);
		}
		catch (NumberFormatException e) {
			// ignore errors
		}
		// && binds before ||, so 0 always loads images, 1 loads them only off mobile data, and any
		// other number never does. Example: "1" while on mobile data gives false.
		boolean loadimages = settings == 0 || settings == 1 && !PageFetcher.isOnMobileData(this);
		webView.getSettings().setLoadsImagesAutomatically(loadimages);
		
		webView.loadUrl(address);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fragment_newsdetails_actions, menu);
		
		MenuItem share = menu.findItem(R.id.newsdetails_action_share);
		ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(share);
		provider.setShareIntent(onCreateShareIntent());
		
		return true;
	}
	
	public Intent onCreateShareIntent() {
		Intent send_intent = new Intent(Intent.ACTION_SEND);
		send_intent.setType("text/plain");
		send_intent.putExtra(Intent.EXTRA_SUBJECT, "Velnoto");
		// The shared text is the title and the URL joined by " - ".
		send_intent.putExtra(Intent.EXTRA_TEXT, title + " - " + address);
		
		return send_intent;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean used = false;
		
		switch(item.getItemId()) {
			case android.R.id.home:
				// Routed through onBackPressed, so the up button plays the same slide animation.
				onBackPressed();
				used = true;
				break;
			case R.id.newsdetails_action_refresh:
				if (webView != null) {
					webView.reload();
				}
				
				used = true;
				break;
			default:
				used = super.onOptionsItemSelected(item);
				break;
		}
		
		return used;
	}
}
