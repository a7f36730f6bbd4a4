package com.velnoto;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.velnoto.ui.fragment.FragmentType;

import java.util.List;

/**
 * A {@link PreferenceActivity} that presents a set of application settings. On
 * handset devices, settings are presented as a single list. On tablets,
 * settings are split by category, with category headers shown to the left of
 * the list of settings.
 */
public class SettingsActivity extends PreferenceActivity {

  /**
   * One listener instance serves every bound preference; it keeps no state of its own, so sharing
   * it across screens is harmless.
   */
  static private Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeListener();

  /**
   * Helper method to determine if the device has an extra-large screen.
   */
  private static boolean isXLargeScreen(final Context context) {
    // Only the size bits are compared. For example, a screenLayout of 0x14 masked with 0x0F gives
    // 4, which is XLARGE.
    final int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    return screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
  }

  /**
   * Whether settings are shown as a single list instead of headers with separate panes.
   */
  private static boolean isSinglePane(final Context context) {
    // Below API 11 there are no preference headers or fragments, so every device is single-pane
    // there.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isXLargeScreen(context);
  }

  /**
   * Order here is the order shown in the list preference, starting at position 1; position 0 is
   * reserved.
   */
  private static final FragmentType[] CATEGORIES = new FragmentType[] { FragmentType.SON_DAKIKA, FragmentType.SPOR, FragmentType.EKONOMI, FragmentType.MAGAZIN, FragmentType.TEKNOLOJI, FragmentType.SIYASET, FragmentType.SAGLIK, FragmentType.GUNLUK_GAZETELER, FragmentType.YEREL_GAZETELER, FragmentType.YABANCI_GAZETELER, FragmentType.FAVORI_BAGLANTILAR, FragmentType.POPULER_LINKLER, FragmentType.ANKETLER, FragmentType.MANSETLER, };

  /**
   * A failed lookup of our own package is rethrown unchecked, so callers never handle a checked
   * exception.
   */
  private static String getVersionName(final Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (final PackageManager.NameNotFoundException e) {
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  /**
   * The preference must be a ListPreference or the cast throws. With 14 categories, both arrays
   * hold 15 items.
   */
  static void setupCategoryPreference(Preference preference, String lastFragmentEntry) {
    String[] entries = new String[CATEGORIES.length + 1];
    String[] entryValues = new String[CATEGORIES.length + 1];
    entries[0] = lastFragmentEntry;
    // The empty value marks the "last fragment" choice and can never clash with an enum name.
    entryValues[0] = "";
    for (int i = 0; i < CATEGORIES.length; i++) {
      entries[i + 1] = CATEGORIES[i].title;
      // Stored values are enum names, so renaming a constant invalidates saved choices.
      entryValues[i + 1] = CATEGORIES[i].name();
    }
    ListPreference listPreference = (ListPreference) preference;
    listPreference.setEntries(entries);
    listPreference.setEntryValues(entryValues);
    // With nothing stored, the first category after the reserved entry is selected.
    if (listPreference.getValue() == null) {
      listPreference.setValueIndex(1);
    }
    // Entries must be set first, because the summary is looked up from them.
    bindPreferenceSummaryToValue(preference);
  }

  static void bindVersionSummary(Preference preference) {
    preference.setSummary(getVersionName(preference.getContext()));
  }

  static void bindBlockedSourcesClick(Preference preference) {
    preference.setOnPreferenceClickListener(new BlockedSourcesClickListener());
  }

  static void bindEmailClick(Preference preference) {
    preference.setOnPreferenceClickListener(new EmailClickListener());
  }

  /**
   * Binds a preference's summary to its value. More specifically, when the preference's value is changed, its summary (line of text below the preference title) is updated to reflect the value. The summary is also immediately updated upon calling this method. The exact display format is dependent on the type of preference.
   * @see #changeListener
   */
  static void bindPreferenceSummaryToValue(final Preference preference) {
    // Set the listener to watch for value changes.
    preference.setOnPreferenceChangeListener(changeListener);
    // Trigger the listener immediately with the preference's
    // current value.
    changeListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
  }

  /**
   * Only these three fragments may be loaded by name. A new header fragment must be added here or
   * it is refused.
   */
  @Override
  protected boolean isValidFragment(final String fragmentName) {
    return GeneralPreferenceFragment.class.getName().equals(fragmentName) || NotificationPreferenceFragment.class.getName().equals(fragmentName) || SupportPreferenceFragment.class.getName().equals(fragmentName);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Slides out to the right, the reverse of the left slide used when this screen is opened.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void onBuildHeaders(final List<Header> target) {
    // In single-pane mode no headers are loaded; onPostCreate builds the flat list instead.
    if (!isSinglePane(this)) {
      loadHeadersFromResource(R.xml.pref_headers, target);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The action bar calls below need API 11, and a theme without an action bar returns null.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return;
    if (getActionBar() == null) return;
    getActionBar().setDisplayHomeAsUpEnabled(true);
    getActionBar().setDisplayShowHomeEnabled(false);
    // A custom up indicator needs API 18; older versions keep the default arrow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      Drawable upArrow = getResources().getDrawable(R.drawable.back_padded);
      upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
      getActionBar().setHomeAsUpIndicator(upArrow);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean onIsMultiPane() {
    // When not single-pane, the screen is already xlarge, so this is the same as !isSinglePane.
    return isXLargeScreen(this) && !isSinglePane(this);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
    // Up is consumed here; every other item goes to the superclass.
    case android.R.id.home:
      NavUtils.navigateUpFromSameTask(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Rebuilds the three panes in one screen, with a category header before notifications and
    // support. Keep this in step with the three fragments below.
    if (isSinglePane(this)) {
      addPreferencesFromResource(R.xml.pref_general);
      PreferenceCategory category = new PreferenceCategory(this);
      category.setTitle(R.string.pref_header_notifications);
      getPreferenceScreen().addPreference(category);
      addPreferencesFromResource(R.xml.pref_notification);
      category = new PreferenceCategory(this);
      category.setTitle(R.string.pref_header_support);
      getPreferenceScreen().addPreference(category);
      addPreferencesFromResource(R.xml.pref_support);
      // Each key must exist in the XML added above, or findPreference returns null and binding
      // fails.
      bindPreferenceSummaryToValue(findPreference("notifications_ringtone"));
      bindPreferenceSummaryToValue(findPreference("images"));
      setupCategoryPreference(findPreference("fragment"), getString(R.string.last_fragment));
      bindBlockedSourcesClick(findPreference("blocked_sources"));
      bindVersionSummary(findPreference("support_version"));
      bindEmailClick(findPreference("support_email"));
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    Tracker tracker = ((VelnotoApplication) getApplication()).getTracker();
    tracker.set("&cd", "Settings");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  /**
   * This fragment shows general preferences only. It is used when the activity is showing a two-pane settings UI.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static class GeneralPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Same bindings as the general part of the single-pane list.
      addPreferencesFromResource(R.xml.pref_general);
      setupCategoryPreference(findPreference("fragment"), getString(R.string.last_fragment));
      bindPreferenceSummaryToValue(findPreference("images"));
      bindBlockedSourcesClick(findPreference("blocked_sources"));
    }
  }

  /**
   * This fragment shows notification preferences only. It is used when the activity is showing a two-pane settings UI.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static class NotificationPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Same binding as the notification part of the single-pane list.
      addPreferencesFromResource(R.xml.pref_notification);
      bindPreferenceSummaryToValue(findPreference("notifications_ringtone"));
    }
  }

  /**
   * This fragment shows support preferences only. It is used when the activity is showing a two-pane settings UI.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static class SupportPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Same bindings as the support part of the single-pane list.
      addPreferencesFromResource(R.xml.pref_support);
      bindVersionSummary(findPreference("support_version"));
      bindEmailClick(findPreference("support_email"));
    }
  }
}
