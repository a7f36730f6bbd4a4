/*
 * Hosts the main screen: a toolbar, a banner ad, a navigation drawer and the content fragments
 * owned by the shared navigator from NavigatorHolder. On a fresh start onCreate picks the fragment
 * to show from the intent extra or saved preferences, starts GCM registration on a background
 * thread and may offer a rating dialog. When the activity is recreated it instead restores the
 * location and ad state that onSaveInstanceState wrote. The navigator's handler is bound to this
 * activity in onResume, flagged paused in onPause and unbound in onDestroy, and onResume delivers
 * the messages queued in between.
 */
package com.velnoto;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.facebook.appevents.AppEventsLogger;
import com.velnoto.data.AppPrefs;
import com.velnoto.gcm.GcmRegisterTask;
import com.velnoto.gcm.GcmRegistrar;
import com.velnoto.location.LocationTracker;
import com.velnoto.loaders.request.NewsListRequest;
import com.velnoto.ui.drawer.DrawerItem;
import com.velnoto.ui.drawer.NavigationDrawer;
import com.velnoto.ui.fragment.FragmentNavigator;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;
import com.velnoto.ui.fragment.NewsFragment;
import com.velnoto.ui.fragment.QueuedMessageHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {
	private static final String TAG = "MainActivity";
	
	public static final String INTENT_EXTRA_FRAGMENT_SELECTOR_KEY = "fragment";
	
	/**
	 * Last title passed to setTitle; createDrawer hands it to the drawer's title callback.
	 */
	CharSequence currentTitle;
	
	NavigationDrawer drawer;
	
	AdView adView;
	/**
	 * Back navigation shows the ad only when keepAd and adLoaded are both true; both flags are
	 * saved in onSaveInstanceState and read back when the activity is recreated.
	 */
	boolean keepAd = true;
	boolean adLoaded = false;
	
	/**
	 * Its lastLocation feeds the NewsListRequest on a fresh start and is saved across recreation.
	 */
	LocationTracker locator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A null bundle means a fresh start; only then are location updates requested, the first
		// fragment chosen, GCM registration started and the rating prompt considered.
		boolean load = savedInstanceState == null;
		
		if (load) {
			locator = new LocationTracker(this);
			
			// listen for network location updates
			if (locator.hasNetworkProvider) {
				locator.manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locator.listener);
			}
		}
		else {
			// Rebuilds the tracker from the location stored under "location" by
			// onSaveInstanceState, without requesting updates again.
			Location loc = (Location) savedInstanceState.getParcelable("location");
			
			locator = new LocationTracker(this, loc);
		}
		
		setContentView(R.layout.activity_main);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		adView = (AdView) findViewById(R.id.ad);
		adView.setAdListener(new MainAdListener(this));
		adView.loadAd(new AdRequest.Builder().build());
		
		currentTitle = getTitle();
		
		// Runs before createDrawer and before any fragment is shown, so every fragment already has
		// its listener and is hidden.
		initFragments();
		
		createDrawer(currentTitle);
		// Bound on every onCreate, a restored one too, so navigation updates this activity's drawer.
		NavigatorHolder.getInstance().listener = new DrawerToggleListener(this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		if (load) {
			// show initial fragment
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			
			// -1 is the default when the launching intent carries no fragment ordinal.
			int fragment = getIntent().getIntExtra(INTENT_EXTRA_FRAGMENT_SELECTOR_KEY, -1);
			
			// we intentionally use >= to detect wrong int
			if (fragment == -1 || fragment >= FragmentType.values().length) {
				try {
					// try to load saved default
					String name = prefs.getString("fragment", FragmentType.SON_DAKIKA.name());
					
					// An empty saved name falls back to "last_fragment"; a name that matches no
					// FragmentType constant makes valueOf throw IllegalArgumentException, caught
					// below. Example: with "fragment" absent, the default is SON_DAKIKA's own
					// name, so its ordinal is chosen.
					if (!TextUtils.isEmpty(name)) {
						fragment = FragmentType.valueOf(name).ordinal();
					}
					else {
						// override value above
						fragment = FragmentType.valueOf(prefs.getString("last_fragment", FragmentType.SON_DAKIKA.name())).ordinal();
					}
				}
				catch (IllegalArgumentException e) {
					// all has failed. load first
					fragment = FragmentType.SON_DAKIKA.ordinal();
				}
			}
			
			// unregister location updates
			if (locator.hasNetworkProvider) {
				locator.manager.removeUpdates(locator.listener);
			}
			
			// pick chosen fragment
			FragmentType type = FragmentType.values()[fragment];
			
			// News fragments get a NewsListRequest built from their category and the last
			// location; every other type is shown with a null request.
			LoadableFragment current = NavigatorHolder.getInstance().getFragment(type);
			if (current instanceof NewsFragment) {
				NewsFragment news = (NewsFragment) current;
				NavigatorHolder.getInstance().showFragmentOfType(this, type, new NewsListRequest(this, news.getCategory(), locator.lastLocation), false);
			}
			else {
				NavigatorHolder.getInstance().showFragmentOfType(this, type, null, false);
			}
			
			GcmRegistrar registrar = GcmRegistrar.getInstance();
			
			if (GcmRegistrar.isPlayServicesAvailable(this)) {
				// Created once and kept in the registrar for later launches.
				if (registrar.gcm == null) {
					registrar.gcm = GoogleCloudMessaging.getInstance(this);
				}
				
				AppPrefs appPrefs = AppPrefs.open(this);
				
				// Integer.MIN_VALUE as the default makes the first run differ from the real
				// version, so the store is cleared before the first registration.
				int oldVersion = appPrefs.getInt("gcm_appVersion", Integer.MIN_VALUE);
				int newVersion = AppVersion.getVersion(this);
				
				if (oldVersion != newVersion) {
					// remove all prefs
					appPrefs.ensureEditor();
					appPrefs.editor.clear();
					appPrefs.commit();
				}
				
				// Registration runs on its own thread, so onCreate does not wait for it.
				Thread t = new Thread(new GcmRegisterTask(registrar, appPrefs, newVersion));
				t.start();
			}
			
			SingletonHolder holder = SingletonHolder.getInstance();
			
			AppPrefs ratePrefs = AppPrefs.open(this);
			
			// Once this flag is set, the return ends onCreate here: the launch count stops growing
			// and no dialog is built.
			if (ratePrefs.getBoolean("dont_show", false)) {
				return;
			}
			
			long count = ratePrefs.getLong("launch_count") + 1L;
			ratePrefs.putLong("launch_count", count);
			
			long first = ratePrefs.getLong("first_launch");
			
			// Zero is taken as unset, so the current time becomes the first-launch time.
			if (first == 0L) {
				first = System.currentTimeMillis();
				ratePrefs.putLong("first_launch", first);
			}
			
			// show dialog after 7 launches and at least 3 days after the first launch
			if (count >= 7L && System.currentTimeMillis() >= first + 3L * DateUtils.DAY_IN_MILLIS) {
				// Example: on the seventh launch, four days after the first, count is 7 and the
				// time is past first plus three days, so the dialog appears; on the sixth launch
				// it does not, whatever the date.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setTitle(R.string.rate_title);
				builder.setMessage(R.string.rate_msg);
				// Each button's listener gets the same ratePrefs object that the checks above
				// read.
				builder.setPositiveButton(R.string.rate_ok, new RateDialogListener(holder, this, ratePrefs));
				builder.setNeutralButton(R.string.rate_later, new FirstLaunchDialogListener(holder, ratePrefs));
				builder.setNegativeButton(R.string.rate_never, new DontShowDialogListener(holder, ratePrefs));
				builder.show();
			}
			
			// Reached whether or not the dialog was shown, so the incremented count and any new
			// first-launch time are committed on every fresh launch that passes the dont_show
			// check.
			ratePrefs.commit();
		}
		else {
			if (adView != null) {
				// Missing keys default to a visible ad that is not yet marked loaded.
				if (savedInstanceState.getBoolean("adVisible", true)) {
					adView.setVisibility(AdView.VISIBLE);
				}
				else {
					adView.setVisibility(AdView.GONE);
				}
				
				keepAd = savedInstanceState.getBoolean("keepAd", true);
				adLoaded = savedInstanceState.getBoolean("adLoaded", false);
			}
		}
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Keeps currentTitle in step with what the toolbar shows.
		currentTitle = title;
		
		getSupportActionBar().setTitle(title);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// sync state to indicate current position
		// 'action bar drawer toggle'
		drawer.drawerToggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// pass configuration changes to the drawer toggle
		// 'action bar drawer toggle'
		drawer.drawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is always consumed here; every other key goes to the default handling.
		boolean used = false;
		
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// the menu key opens or closes the drawer
			if (drawer.drawerLayout.isDrawerOpen(drawer.drawerList)) {
				drawer.closeDrawer();
			}
			else {
				drawer.drawerLayout.openDrawer(drawer.drawerList);
			}
			used = true;
		}
		else {
			used = super.onKeyDown(keyCode, event);
		}
		
		return used;
	}
	
	@Override
	public void onBackPressed() {
		FragmentNavigator nav = NavigatorHolder.getInstance();
		
		// web view takes precedent in how the back-button acts
		LoadableFragment root = nav.getFragment(FragmentType.POPULER_LINKLER);
		
		// False means the fragment did not consume back, so the default handling pops the back
		// stack or finishes the activity.
		if (!root.onBackPressed()) {
			super.onBackPressed();
			
			// set indicator
			drawer.setDrawerIndicatorEnabled(getSupportFragmentManager().getBackStackEntryCount() == 0);
			
			if (adView != null) {
				// Example: keepAd true but adLoaded false hides the ad; only both true show it.
				adView.setVisibility(keepAd && adLoaded ? AdView.VISIBLE : AdView.GONE);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		FragmentNavigator nav = NavigatorHolder.getInstance();
		
		// we will become the message handler
		nav.handler.setActivity(this);
		
		// deliver any messages queued while we were paused
		QueuedMessageHandler handler = nav.handler;
		// Cleared before the queue is drained; onPause sets it again.
		handler.paused = false;
		while (handler.queue.size() > 0) {
			// The oldest message comes first: each is taken from index 0 and removed before it is
			// sent, so it goes out once and in arrival order.
			Message message = handler.queue.elementAt(0);
			handler.queue.removeElementAt(0);
			handler.sendMessage(message);
		}
		
		AppEventsLogger.activateApp(this);
		
		if (adView != null) {
			adView.resume();
		}
	}
	
	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		
		super.onPause();
		// The flag stays set until onResume clears it and drains the queue.
		NavigatorHolder.getInstance().handler.paused = true;
	}
	
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		
		super.onDestroy();
		// Drops this activity from the shared navigator's handler, so the handler no longer holds
		// a destroyed activity.
		NavigatorHolder.getInstance().handler.setActivity(null);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// one time fragment change on intent
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Same selection as in onCreate, but the chosen fragment is always shown with a null
		// request and no location.
		int fragment = intent.getIntExtra(INTENT_EXTRA_FRAGMENT_SELECTOR_KEY, -1);
		
		// we intentionally use >= to detect wrong int
		if (fragment == -1 || fragment >= FragmentType.values().length) {
			try {
				// try to load saved default
				String name = prefs.getString("fragment", FragmentType.SON_DAKIKA.name());
				
				if (!TextUtils.isEmpty(name)) {
					fragment = FragmentType.valueOf(name).ordinal();
				}
				else {
					// override value above
					fragment = FragmentType.valueOf(prefs.getString("last_fragment", FragmentType.SON_DAKIKA.name())).ordinal();
				}
			}
			catch (IllegalArgumentException e) {
				// all has failed. load son dakika
				fragment = FragmentType.SON_DAKIKA.ordinal();
			}
		}
		
		// pick chosen fragment
		NavigatorHolder.getInstance().showFragmentOfType(this, FragmentType.values()[fragment], null, false);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean used = true;
		
		switch(item.getItemId()) {
			case android.R.id.home:
				// With the indicator disabled, home acts as back; otherwise the case falls through
				// to default so the toggle can open or close the drawer.
				if (drawer.drawerToggle.isDrawerIndicatorEnabled() == false) {
					// 'action bar drawer toggle'
					onBackPressed();
					break;
				}
			default:
				// 'action bar drawer toggle'
				used = drawer.drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
				break;
		}
		
		return used;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// The restore branch of onCreate reads these back under the same keys.
		outState.putParcelable("location", locator.lastLocation);
		outState.putBoolean("adVisible", adView.getVisibility() == AdView.VISIBLE);
		outState.putBoolean("keepAd", keepAd);
		outState.putBoolean("adLoaded", adLoaded);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Turns analytics dry run off on every start, so hits are actually sent.
		GoogleAnalytics.getInstance(this).setDryRun(false);
	}
	
	private void createDrawer(CharSequence title) {
		FragmentNavigator navigator = NavigatorHolder.getInstance();
		
		// One listener is shared by all fragment items except SON_DAKIKA, which gets its own news
		// listener.
		DrawerFragmentListener listener = new DrawerFragmentListener(this, navigator);
		List<DrawerItem> items = new ArrayList<>();
		items.add(new DrawerItem(FragmentType.SON_DAKIKA, new DrawerNewsFragmentListener(this, navigator)));
		items.add(new DrawerItem(FragmentType.SPOR, listener));
		items.add(new DrawerItem(FragmentType.EKONOMI, listener));
		items.add(new DrawerItem(FragmentType.MAGAZIN, listener));
		items.add(new DrawerItem(FragmentType.TEKNOLOJI, listener));
		items.add(new DrawerItem(FragmentType.DUNYA, listener));
		
		items.add(new DrawerItem(FragmentType.SIYASET, listener));
		items.add(new DrawerItem(FragmentType.SAGLIK, listener));
		
		items.add(new DrawerItem(FragmentType.GUNLUK_GAZETELER, listener));
		items.add(new DrawerItem(FragmentType.MANSETLER, listener));
		
		items.add(new DrawerItem(FragmentType.YEREL_GAZETELER, listener));
		items.add(new DrawerItem(FragmentType.YABANCI_GAZETELER, listener));
		
		items.add(new DrawerItem(FragmentType.POPULER_LINKLER, listener));
		items.add(new DrawerItem(FragmentType.FAVORILER, listener));
		items.add(new DrawerItem(FragmentType.ANKETLER, listener));
		// The last item has no fragment type and opens settings; the order of additions here is
		// the drawer's order.
		items.add(new DrawerItem(new DrawerSettingsListener(this)));
		
		drawer = new NavigationDrawer(this, items);
		// The callback starts with the title that was current when the drawer was built.
		drawer.callback = new ActionBarTitleListener(this, title);
	}
	
	private void initFragments() {
		FragmentNavigator navigator = NavigatorHolder.getInstance();
		
		// One listener instance serves every fragment in the navigator.
		MainFragmentListener listener = new MainFragmentListener(this, navigator);
		for (int i = 0; i < navigator.fragments.length; i++) {
			navigator.fragments[i].setListener(listener);
		}
		
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction trans = manager.beginTransaction();
		// The added fragments are hidden in one transaction; a later navigation shows only the chosen
		// one.
		for (int i = 0; i < navigator.fragments.length; ++i) {
			// hide until choosen; hiding a fragment that is not added would bind it to this
			// activity for good, even after the activity is gone
			if (navigator.fragments[i].isAdded()) {
				trans.hide(navigator.fragments[i]);
			}
		}
		trans.commit();
		// Applies the hides at once, before onCreate goes on to show the chosen fragment.
		manager.executePendingTransactions();
	}
}
