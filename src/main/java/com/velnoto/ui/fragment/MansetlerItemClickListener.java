package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velnoto.loaders.request.MansetDetayRequest;

final class MansetlerItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final MansetlerFragment fragment;

	MansetlerItemClickListener(MansetlerFragment mansetlerFragment) {
		fragment = mansetlerFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if(fragment.listener != null) {
			// Passes the whole sites list together with the clicked site's position in it (a search
			// filters the grid).
			fragment.listener.onFragmentTypeSelected(FragmentType.MANSET_DETAY, new MansetDetayRequest(fragment.uiObject.sites, fragment.uiObject.sites.indexOf(adapterView.getItemAtPosition(position))), true);
		}
	}

}
