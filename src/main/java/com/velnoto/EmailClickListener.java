/*
 * Starts an email app chooser when the preference is tapped. The message goes to the address held
 * in the preference's summary, with a subject and MIME type taken from string resources.
 */
package com.velnoto;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

final class EmailClickListener implements Preference.OnPreferenceClickListener {
  @Override
  public final boolean onPreferenceClick(final Preference preference) {
    Context context = preference.getContext();
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
      preference.getSummary().toString(),
    });
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject));
    intent.setType(context.getString(R.string.email_type));
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_choose_client)));
    return true;
  }
}
