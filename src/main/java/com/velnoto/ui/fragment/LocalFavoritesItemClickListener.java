/*
 * Opens a tapped link from the local favorites list in ExternalActivity. The clicked row's
 * FavoriteLink supplies the title, address and id extras, and favori_type is set to
 * favoriler_list_yerel. No icon is passed, unlike the foreign list.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.ui.model.FavoriteLink;

final class LocalFavoritesItemClickListener implements AdapterView.OnItemClickListener {
    final YerelFavoriBaglantilarFragment fragment;

    LocalFavoritesItemClickListener(YerelFavoriBaglantilarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while the fragment has no listener set.
        if (this.fragment.listener != null) {
            FavoriteLink link = (FavoriteLink) parent.getItemAtPosition(position);
            Intent intent = new Intent(this.fragment.getActivity(), ExternalActivity.class);
            intent.putExtra(Intent.EXTRA_TITLE, link.name);
            intent.putExtra(Intent.EXTRA_STREAM, link.url);
            intent.putExtra("favori_type", "favoriler_list_yerel");
            intent.putExtra("id", link.id);
            fragment.startActivity(intent);
            // This is called after startActivity so that it overrides that activity's default
            // transition.
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }

    }
}
