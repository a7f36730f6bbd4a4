/*
 * Handles the add-site dialog's button: reads the name and address fields from the dialog view,
 * trims both, and asks the fragment to submit them in the background only when neither is empty;
 * the dialog is dismissed either way.
 */
package com.velnoto.ui.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velnoto.R;

final class AddSiteClickListener implements DialogInterface.OnClickListener {
	// parent fragment instance
	final GazetelerFragment fragment;
	// dialog view instance
	final View dialogView;
	
	AddSiteClickListener(final GazetelerFragment fragment, final View dialogView) {
		this.fragment = fragment;
		this.dialogView = dialogView;
	}		
	
    @Override
	public final void onClick(final DialogInterface dialog, final int position) {		
    	final EditText siteNameField = (EditText) this.dialogView.findViewById(R.id.dialog_addsite_name);
    	final EditText siteAddressField = (EditText) this.dialogView.findViewById(R.id.dialog_addsite_address);
    	
    	final String siteName = siteNameField.getText().toString().trim();
    	final String siteAddress = siteAddressField.getText().toString().trim();		
										
    	// Whitespace-only input trims to empty, so an entry like "  " in either field drops the
    	// submission without any message.
    	if ((!TextUtils.isEmpty(siteName)) && (!TextUtils.isEmpty(siteAddress))) {
    		this.fragment.submitSiteAsync(siteName, siteAddress);
    	}
    	
		dialog.dismiss();								
	}
    
}
