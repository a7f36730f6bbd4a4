/*
 * Tests SettingsActivity (its preferences, summaries, first analytics hit, the support mail
 * chooser, the blocked-sources link and Up) and BlockedSourcesActivity (its list and remove
 * buttons). click() is a static helper that needs a set-up PreferenceActivity. It clicks a row and
 * hands back the next intent that activity started.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnoto.data.AppPrefs;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** Clicks a preference in the settings list, as a tap on its row. */
	static Intent click(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The adapter's items are the Preference objects themselves, so an identity match
			// finds the row. If no row matches, nothing is clicked, and the result is null or an
			// earlier start that was not yet taken.
			if (adapter.getItem(i) == settings.findPreference(key)) {
				// A fresh row view and the position are passed, and the position also serves as
				// the row id.
				list.performItemClick(adapter.getView(i, null, list), i, i);
			}
		}
		// Each call takes one recorded start off the queue, so successive clicks each see their
		// own intent.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void settingsListAllPreferencesWithTheirSummariesAndLinks() throws Exception {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity settings = controller.get();
		for (String key : new String[] {"fragment", "images", "splash_screen", "blocked_sources", "notifications",
				"notifications_ringtone", "notifications_vibrate", "support_version", "support_email"}) {
			assertTrue(key, settings.findPreference(key) != null);
		}
		ListPreference fragment = (ListPreference) settings.findPreference("fragment");
		// The first entry is the last-fragment option, whose value is the empty string.
		assertEquals(15, fragment.getEntries().length);
		assertEquals(settings.getString(R.string.last_fragment), fragment.getEntries()[0]);
		assertEquals("", fragment.getEntryValues()[0]);
		// The stored value is the enum-style key; the summary shows the matching entry text
		// instead.
		assertEquals("SON_DAKIKA", fragment.getValue());
		assertEquals("Son Dakika", fragment.getSummary());
		assertEquals("Her zaman", settings.findPreference("images").getSummary());
		assertEquals("1.0", settings.findPreference("support_version").getSummary());
		// Tracker.send merges the fields set earlier into every hit, so hit 0 carries both the
		// screen name and the screenview type.
		Map<String, String> hits = ((VelnotoApplication) settings.getApplication()).getTracker().hits.get(0);
		assertEquals("Settings", hits.get("&cd"));
		assertEquals("screenview", hits.get("&t"));

		// The mail intent is wrapped in a chooser and read back from its EXTRA_INTENT.
		Intent chooser = click(settings, "support_email");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("destek@velnoto.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(BlockedSourcesActivity.class.getName(), click(settings, "blocked_sources").getComponent().getClassName());

		// Robolectric's host does not carry out navigateUpTo; Up is consumed and leads to MainActivity.
		assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
		// NavUtils takes the parent from the activity's manifest declaration, so this checks where
		// Up is configured to lead.
		assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(settings).getComponent().getClassName());
		controller.pause().stop().destroy();
	}

	@Test
	public void blockedSourcesAreListedAndRemoveUnblocksOne() throws Exception {
		AppPrefs prefs = AppPrefs.open(RuntimeEnvironment.getApplication());
		// blockedsource_all holds the comma-separated ids, and each id's display name sits under
		// blockedsource_ plus the id.
		prefs.putString("blockedsource_all", "gunes,ufuk");
		prefs.putString("blockedsource_gunes", "Güneş Haber");
		prefs.putString("blockedsource_ufuk", "Ufuk Gazetesi");
		// The data must be committed before the activity reads it during setup.
		prefs.commit();
		BlockedSourcesActivity blocked = Robolectric.buildActivity(BlockedSourcesActivity.class).setup().get();
		ListView list = (ListView) blocked.findViewById(R.id.blockedsources_list);
		assertEquals(2, list.getAdapter().getCount());
		// Rows keep the order of the id list, so row 1 is the second id.
		assertEquals("Ufuk Gazetesi", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.blockedsources_name)).getText().toString());

		// getView with a null convertView builds a fresh row bound to the current data, so each
		// click fetches a new row.
		list.getAdapter().getView(0, null, list).findViewById(R.id.blockedsources_remove).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// Removing an id rewrites the list without it and deletes that id's name key.
		assertEquals("ufuk", prefs.getString("blockedsource_all", null));
		assertEquals(null, prefs.getString("blockedsource_gunes", null));
		list.getAdapter().getView(0, null, list).findViewById(R.id.blockedsources_remove).performClick();
		// Removing the last id deletes the list key entirely, and the list's empty view is shown.
		assertEquals(null, prefs.getString("blockedsource_all", null));
		assertEquals(View.VISIBLE, blocked.findViewById(android.R.id.empty).getVisibility());
	}
}
