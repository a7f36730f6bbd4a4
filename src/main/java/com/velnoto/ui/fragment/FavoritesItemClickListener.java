/*
 * Opens a tapped favorite link in ExternalActivity. The clicked row's FavoriteLink supplies the
 * title, address and id extras, and the favori_type extra is set to favoriler_list. The switch to
 * the new activity uses the slide-in-left and slide-out-left animations.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.ui.model.FavoriteLink;

final class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriBaglantilarFragment fragment;

    FavoritesItemClickListener(FavoriBaglantilarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while the fragment has no listener set, so nothing opens in that
        // state.
        if (fragment.listener != null) {
            FavoriteLink link = (FavoriteLink) parent.getItemAtPosition(position);
            Intent intent = new Intent(this.fragment.getActivity(), ExternalActivity.class);
            intent.putExtra(Intent.EXTRA_TITLE, link.name);
            intent.putExtra(Intent.EXTRA_STREAM, link.url);
            intent.putExtra("favori_type", "favoriler_list");
            intent.putExtra("id", link.id);
            fragment.startActivity(intent);
            // This must come right after startActivity, because it replaces the transition of the
            // activity that was just started.
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }

    }
}
