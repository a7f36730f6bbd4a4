/*
 * Positive-button handler for the local "add site" dialog. It reads the name and address typed
 * into the dialog's view and hands them to the fragment's submitSiteAsync, then closes the dialog.
 */
package com.velnoto.ui.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velnoto.R;

final class LocalNewspapersAddSiteListener implements DialogInterface.OnClickListener {
    final YerelGazetelerFragment fragment;
    final View dialogView;

    LocalNewspapersAddSiteListener(YerelGazetelerFragment fragment, View dialogView) {
        this.fragment = fragment;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText nameField = (EditText) dialogView.findViewById(R.id.dialog_addsite_name);
        EditText addressField = (EditText) dialogView.findViewById(R.id.dialog_addsite_address);
        // Trimming means that input made only of spaces counts as empty, while " Haber " is
        // submitted as "Haber".
        String name = nameField.getText().toString().trim();
        String address = addressField.getText().toString().trim();
        // Both fields must be non-empty after trimming; otherwise nothing is sent.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)) {
            this.fragment.submitSiteAsync(name, address);
        }

        // The dialog is dismissed whether or not anything was submitted.
        dialog.dismiss();
    }
}
