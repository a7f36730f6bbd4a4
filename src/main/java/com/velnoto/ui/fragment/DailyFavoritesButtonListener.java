/*
 * Click handler that asks the favorites screen's listener to switch to the
 * GUNLUK_FAVORI_BAGLANTILAR fragment type, passing null and true with the request.
 */
package com.velnoto.ui.fragment;

import android.view.View;

final class DailyFavoritesButtonListener implements View.OnClickListener {
    final FavorilerFragment fragment;

    DailyFavoritesButtonListener(FavorilerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listener.onFragmentTypeSelected(FragmentType.GUNLUK_FAVORI_BAGLANTILAR, null, true);
    }
}
