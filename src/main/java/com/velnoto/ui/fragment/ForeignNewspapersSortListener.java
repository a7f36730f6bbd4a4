/*
 * Single-choice handler for the foreign newspapers sort dialog. It saves the chosen position as
 * the sort order, closes the dialog and reloads the list through the fragment.
 */
package com.velnoto.ui.fragment;

import android.content.DialogInterface;

import com.velnoto.data.AppPrefs;

final class ForeignNewspapersSortListener implements DialogInterface.OnClickListener {
    final YabanciGazetelerFragment fragment;
    final AppPrefs preferences;

    ForeignNewspapersSortListener(YabanciGazetelerFragment fragment, AppPrefs preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the position of the tapped choice, for example 0 for the first entry, and it is
        // stored as is under sortorder_yabancigazeteler.
        this.preferences.putInt("sortorder_yabancigazeteler", which);
        // The value is committed before load is called, so the stored order is already written
        // when the list reloads.
        this.preferences.commit();
        dialog.dismiss();
        this.fragment.load(this.fragment.getActivity(), null);
    }
}
