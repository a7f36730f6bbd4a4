/*
 * Dialog button handler for the local newspapers screen that only dismisses the dialog it belongs
 * to.
 */
package com.velnoto.ui.fragment;

import android.content.DialogInterface;

final class LocalNewspapersDismissListener implements DialogInterface.OnClickListener {
    final YerelGazetelerFragment fragment;

    LocalNewspapersDismissListener(YerelGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
