/*
 * Dialog button handler that just dismisses its dialog, whatever button position was clicked.
 */
package com.velnoto.ui.fragment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	// parent fragment instance
	final GazetelerFragment fragment;
	
	DismissClickListener(final GazetelerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int position) {			
		dialog.dismiss();								
	}

}
