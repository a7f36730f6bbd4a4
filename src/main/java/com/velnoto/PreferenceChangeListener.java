package com.velnoto;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import android.text.TextUtils;

final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
  /**
   * Updates the preference's summary to reflect its new value.
   */
  @Override
  public final boolean onPreferenceChange(final Preference preference, final Object value) {
    // The value must not be null; the binder passes "" when nothing is stored.
    String stringValue = value.toString();
    if (preference instanceof ListPreference) {
      // For list preferences, look up the correct display value in
      // the preference's 'entries' list.
      ListPreference listPreference = (ListPreference) preference;
      // Sets the new value first so getEntry below shows it rather than the old one.
      listPreference.setValue(stringValue);
      // If the value matches no entry, getEntry is null and the summary is cleared.
      preference.setSummary(listPreference.getEntry());
      return true;
    }
    else if (preference instanceof RingtonePreference) {
      // For ringtone preferences, look up the correct display value
      // using RingtoneManager.
      if (TextUtils.isEmpty(stringValue)) {
        // Empty values correspond to 'silent' (no ringtone).
        preference.setSummary(R.string.pref_ringtone_silent);
        return true;
      }
      // Empty strings were handled above, so only real ringtone URIs reach this lookup.
      Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
      // A lookup failure clears the summary but still accepts the change.
      if (ringtone == null) {
        // Clear the summary if there was a lookup error.
        preference.setSummary(null);
        return true;
      }
      // Set the summary to reflect the new ringtone display
      // name.
      stringValue = ringtone.getTitle(preference.getContext());
    }
    // For all other preferences, set the summary to the value's
    // simple string representation.
    preference.setSummary(stringValue);
    // Every change is accepted; this listener only updates summaries and never vetoes.
    return true;
  }
}
