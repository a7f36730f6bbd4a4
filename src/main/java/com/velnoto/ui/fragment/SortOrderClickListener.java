/*
 * Saves the tapped dialog item index as the "sortorder_gazeteler" preference, e.g. the second
 * choice stores 1, commits it, dismisses the dialog and reloads the fragment with a null request.
 */
package com.velnoto.ui.fragment;

import android.content.DialogInterface;

import com.velnoto.data.AppPrefs;

final class SortOrderClickListener implements DialogInterface.OnClickListener {
	// parent fragment instance
	final GazetelerFragment fragment;
	// application settings
	final AppPrefs settings;															
	
	SortOrderClickListener(final GazetelerFragment fragment, final AppPrefs settings) {
		this.fragment = fragment;
		this.settings = settings;
	}		
	
	@Override
	public final void onClick(final DialogInterface dialog, final int position) {						
		this.settings.putInt("sortorder_gazeteler", position);
		this.settings.commit();
		dialog.dismiss();
		this.fragment.load(this.fragment.getActivity(), null);
	}

}
