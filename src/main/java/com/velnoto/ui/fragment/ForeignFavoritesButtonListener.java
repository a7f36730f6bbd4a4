/*
 * Click handler that asks the favorites screen's listener to switch to the
 * YABANCI_FAVORI_BAGLANTILAR fragment type, passing null and true with the request.
 */
package com.velnoto.ui.fragment;

import android.view.View;

final class ForeignFavoritesButtonListener implements View.OnClickListener {
    final FavorilerFragment fragment;

    ForeignFavoritesButtonListener(FavorilerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listener.onFragmentTypeSelected(FragmentType.YABANCI_FAVORI_BAGLANTILAR, null, true);
    }
}
