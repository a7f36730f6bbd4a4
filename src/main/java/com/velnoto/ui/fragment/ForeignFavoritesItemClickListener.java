/*
 * Opens a tapped link from the foreign favorites list in ExternalActivity. The clicked row's
 * FavoriteLink supplies the title, address, icon and id extras. The favori_type extra is set to
 * favoriler_list_yabanci, so the opened page knows which list the link came from.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.ui.model.FavoriteLink;

final class ForeignFavoritesItemClickListener implements AdapterView.OnItemClickListener {
    final YabanciFavoriBaglantilarFragment fragment;

    ForeignFavoritesItemClickListener(YabanciFavoriBaglantilarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens while the fragment has no listener set.
        if (this.fragment.listener != null) {
            FavoriteLink link = (FavoriteLink) parent.getItemAtPosition(position);
            Intent intent = new Intent(this.fragment.getActivity(), ExternalActivity.class);
            intent.putExtra(Intent.EXTRA_TITLE, link.name);
            intent.putExtra(Intent.EXTRA_STREAM, link.url);
            // Unlike the plain favorites list, this list also passes the link's icon along.
            intent.putExtra("icon", link.icon);
            intent.putExtra("favori_type", "favoriler_list_yabanci");
            intent.putExtra("id", link.id);
            this.fragment.startActivity(intent);
            // This is called after startActivity so that it overrides that activity's default
            // transition.
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }

    }
}
