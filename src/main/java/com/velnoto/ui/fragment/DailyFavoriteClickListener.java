/*
 * Opens a tapped favorite link in ExternalActivity, passing its name as the title, its url as the
 * stream extra, a fixed type tag and the item's id, and only while the fragment has a listener.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.ui.model.FavoriteLink;

final class DailyFavoriteClickListener implements AdapterView.OnItemClickListener {
	// parent fragment instance
	final GunlukFavoriBaglantilarFragment fragment;
	
    DailyFavoriteClickListener(final GunlukFavoriBaglantilarFragment fragment) {
        this.fragment = fragment;
    }
    
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (this.fragment.listener != null) {
			// The adapter must hold FavoriteLink items, or this cast throws.
			final FavoriteLink item = (FavoriteLink) parent.getItemAtPosition(position);
			
			final Intent intent = new Intent(this.fragment.getActivity(), ExternalActivity.class);
			intent.putExtra(Intent.EXTRA_TITLE, item.name);
			intent.putExtra(Intent.EXTRA_STREAM, item.url);
			intent.putExtra("favori_type", "favoriler_list_gunluk");
			intent.putExtra("id", item.id);
			this.fragment.startActivity(intent);
			// overridePendingTransition must follow startActivity for the slide animation to apply
			// to that launch.
			this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}		

}
