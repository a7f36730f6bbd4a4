/*
 * On a tap in the list, records the click by incrementing the item's count in SiteDatabase,
 * reloads the fragment, and opens the item in ExternalActivity with a slide animation. Nothing
 * happens while the fragment has no listener.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.data.SiteDatabase;
import com.velnoto.ui.model.GazetteItem;

final class FavoriteClickListener implements AdapterView.OnItemClickListener {
	// parent fragment instance
	final GazetelerFragment fragment;
	
    FavoriteClickListener(final GazetelerFragment fragment) {
        this.fragment = fragment;
    }
    
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (this.fragment.listener != null) {
			final GazetteItem item = (GazetteItem) parent.getItemAtPosition(position);
			
			// Any database failure, including failing to open, is only printed; the item still
			// opens.
			try {
				final FragmentActivity activity = this.fragment.getActivity();				
				
				final SiteDatabase database = new SiteDatabase(activity);
				database.openWritable();
				
				// The finally block closes the database even when the increment throws.
				try {
					database.incrementClickCount(item.id);
				}
				finally {
					database.close();
				}				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			// Reloading with a null request rebuilds the list after the count change.
			this.fragment.load(this.fragment.getActivity(), null);
			
			final Intent intent = new Intent(this.fragment.getActivity(), ExternalActivity.class);
			intent.putExtra(Intent.EXTRA_TITLE, item.name);
			intent.putExtra(Intent.EXTRA_STREAM, item.url);
			intent.putExtra("icon", item.icon);
			intent.putExtra("favori_type", "favoriler_list_gunluk");
			// The id goes out as a String, e.g. 42 becomes "42".
			intent.putExtra("id", Integer.toString(item.id));
			this.fragment.startActivity(intent);
			this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}		

}
