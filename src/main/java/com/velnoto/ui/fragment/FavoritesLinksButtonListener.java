/*
 * Click handler that asks the favorites screen's listener to switch to the FAVORI_BAGLANTILAR
 * fragment type, passing null and true with the request.
 */
package com.velnoto.ui.fragment;

import android.view.View;

final class FavoritesLinksButtonListener implements View.OnClickListener {
    final FavorilerFragment fragment;

    FavoritesLinksButtonListener(FavorilerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listener.onFragmentTypeSelected(FragmentType.FAVORI_BAGLANTILAR, null, true);
    }
}
