package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velnoto.loaders.request.MansetDetayRequest;
import com.velnoto.ui.model.SiteSelection;

final class MansetlerItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final MansetlerFragment fragment;

	private MansetlerItemClickListener(MansetlerFragment mansetlerFragment) {
		fragment = mansetlerFragment;
	}

	/**
	 * The byte argument only selects this constructor, and its value is ignored.
	 */
	MansetlerItemClickListener(MansetlerFragment mansetlerFragment, byte unused) {
		this(mansetlerFragment);
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if(fragment.listener != null) {
			// Passes the whole sites list together with the clicked site's position in it (a search
			// filters the grid). The cast requires uiObject to be a SiteSelection.
			fragment.listener.onFragmentTypeSelected(FragmentType.MANSET_DETAY, new MansetDetayRequest(((SiteSelection)fragment.uiObject).sites, ((SiteSelection)fragment.uiObject).sites.indexOf(adapterView.getItemAtPosition(position))), true);
		}
	}

}
