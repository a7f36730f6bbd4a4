/*
 * Shows a news page in a WebView and lets the user share it or keep it as a favourite. onCreate
 * reads the title and URL from the launching intent, logs a screen view and loads the page, while
 * the "id", "icon" and "favori_type" extras drive favourites. Favourites live in AppPrefs under
 * the key named by "favori_type" as a JSON object whose "list" holds entries with icon, name, url
 * and id. Adding or deleting rewrites that string and calls supportInvalidateOptionsMenu, so
 * onCreateOptionsMenu runs again and swaps which favourite item is visible.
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
import android.widget.Toast;

import com.velnoto.data.AppPrefs;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Haberlerin kayalk sitelerin görüntülenmesinde kullanılan aktivite
 * WebView kullanır
 *
 */
public class ExternalActivity extends AppCompatActivity {

	String title;
	String address;
	WebView webView;
	ProgressBar progressBar;

	private static final String TAG = "ExternalActivity";

	/**
	 * Copies every element except the one at pos, e.g. [a, b, c] with pos 1 gives [a, c]; a pos of
	 * -1 or past the end returns a full copy.
	 */
	private JSONArray removeFromArray(JSONArray array, int pos) throws JSONException {
		JSONArray trimmedArray = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			if (i != pos)
				trimmedArray.put(array.get(i));
		}
		return trimmedArray;
	}

	/**
	 * The back key first steps back through the page history; only when there is none does the
	 * activity close with the slide animation.
	 */
	@Override
	public void onBackPressed() {
		//geri basıldığında
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else {
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_external);


		VelnotoApplication application = (VelnotoApplication) getApplication();
		Tracker tracker = application.getTracker();
		// Sets the screen name before sending so the screen-view hit is recorded under this
		// activity's title.
		tracker.set("&cd", getString(R.string.title_activity_external));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
		address = getIntent().getStringExtra(Intent.EXTRA_STREAM);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//backbutton on toolbar

		if (title != null) {
			getSupportActionBar().setSubtitle(title);
		}
		progressBar = (ProgressBar) findViewById(R.id.external_progress);
		webView = (WebView) findViewById(R.id.external_webview);
		webView.setWebViewClient(new ExternalWebViewClient(this));
		webView.setWebChromeClient(new ExternalChromeClient(this));


		webView.loadUrl(address);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.favori_fragment_newsdetails_actions, menu);
    	MenuItem share = menu.findItem(R.id.newsdetails_action_share);
        ShareActionProvider shareActionProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(share);
        shareActionProvider.setShareIntent(onCreateShareIntent());
        
        MenuItem favori = menu.findItem(R.id.newsdetails_favori);
		MenuItem favoriSil = menu.findItem(R.id.newsdetails_favori_delete);
		
		// Without an "id" extra the page cannot be a favourite, so both favourite items are
		// hidden.
		if(getIntent().getStringExtra("id") == null){
			favoriSil.setVisible(false);
			favori.setVisible(false);			
		} else {
			AppPrefs prefs = AppPrefs.open(this);
			
			String haberlerStr = prefs.getString(getIntent().getStringExtra("favori_type"), "{list:[]}");
			
			// Membership is tested by looking for the id wrapped in double quotes anywhere in the
			// stored JSON text, not by parsing it.
			if(!haberlerStr.contains("\"" + getIntent().getStringExtra("id") + "\"")){
				favori.setVisible(true);
				favoriSil.setVisible(false);
			} else {
				favori.setVisible(false);
				favoriSil.setVisible(true);
			}
		}
        
    	return true;
    }
	
    public Intent onCreateShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Velnoto");
        // The subject is fixed; the text joins title and address with " - ", e.g. a title
        // "Headline" gives "Headline - " followed by the URL.
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + " - " + address);
        return shareIntent;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {

			case android.R.id.home:
				// Calls the superclass directly, so the toolbar arrow closes the activity even
				// when the WebView has history, unlike the back key.
				super.onBackPressed();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				break;

			case R.id.newsdetails_action_refresh:
				if (webView != null) {
					webView.reload();
				}
				break;

			case R.id.newsdetails_favori:
				AppPrefs prefs = AppPrefs.open(this);

				String haberlerStr = prefs.getString(getIntent().getStringExtra("favori_type"), "{list:[]}");
				JSONArray haberlerArr = null;
				try {
					// The default "{list:[]}" parses to an empty list, since org.json accepts
					// unquoted keys.
					haberlerArr = new JSONObject(haberlerStr).getJSONArray("list");

					// Only appends when the id is not already stored, so pressing add twice does
					// not duplicate an entry.
					if(!prefs.getString(getIntent().getStringExtra("favori_type"), "{list:[]}").contains("\"" + getIntent().getStringExtra("id") + "\"")){
						JSONObject obj = new JSONObject();
						try {
							obj.put("icon", getIntent().getStringExtra("icon"));
							obj.put("name", title);
							obj.put("url", address);
							obj.put("id", getIntent().getStringExtra("id"));
						} catch (JSONException e) {
						}

						haberlerArr.put(obj);

						JSONObject wrapper = new JSONObject();
						try {
							wrapper.put("list", haberlerArr);
						} catch (JSONException e) {
						}

						prefs.putString(getIntent().getStringExtra("favori_type"), wrapper.toString());

						prefs.commit();
						Toast.makeText(this, R.string.populer_favori_eklendi, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e1) {
				}
				supportInvalidateOptionsMenu();
				break;
			case R.id.newsdetails_favori_delete:
				AppPrefs prefsDelete = AppPrefs.open(this);

				String haberlerStrDelete = prefsDelete.getString(getIntent().getStringExtra("favori_type"), "{list:[]}");
				JSONArray haberlerArrDelete = null;
				try {
					haberlerArrDelete = new JSONObject(haberlerStrDelete).getJSONArray("list");

					// The old value is removed before the rewritten list is put back under the
					// same key; both take effect at the commit below.
					prefsDelete.remove(getIntent().getStringExtra("favori_type"));

					// -1 when no entry has this id, so removeFromArray then keeps every entry.
					int sira = -1;
					for(int i = 0; i < haberlerArrDelete.length(); i++){
						// Matches on the "id" field and stops at the first hit, so only one entry
						// with that id is removed.
						if(haberlerArrDelete.getJSONObject(i).getString("id").equals(getIntent().getStringExtra("id"))){
							sira = i;
							break;
						}
					}
					haberlerArrDelete = removeFromArray(haberlerArrDelete, sira);

					JSONObject wrapper = new JSONObject();
					wrapper.put("list", haberlerArrDelete);
					prefsDelete.putString(getIntent().getStringExtra("favori_type"), wrapper.toString());

				} catch (JSONException e1) {
				}

				prefsDelete.commit();
				supportInvalidateOptionsMenu();
				break;

			default:
				retValue = super.onOptionsItemSelected(item);
				break;
		}
		return retValue;
	}

}
