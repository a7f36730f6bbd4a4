/*
 * Shows a grid of links loaded from "favoriler_list_yabanci" by calling SiteListLoader.loadSites
 * directly inside onLoad; onCreateWorker returns null instead of a loader. The loaded list
 * replaces the uiObject argument and is stored in the inherited uiObject field before a
 * ForeignFavoritesAdapter is built over its links. Each resume stores YABANCI_FAVORI_BAGLANTILAR
 * as the last fragment.
 */
package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.SiteListLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.ForeignFavoritesAdapter;
import com.velnoto.ui.model.FavoriteLinkList;

public class YabanciFavoriBaglantilarFragment extends LoadableFragment<SiteListLoader, FavoriteLinkList, FragmentRequest> {

	GridView fbListView;

	public YabanciFavoriBaglantilarFragment() {
		super(R.layout.fragment_favoribaglantilar_grid);
	}

	@Override
	public int getName() {
		return R.string.category_favoribaglantilar_yabanci;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_favorite;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.YABANCI_FAVORI_BAGLANTILAR;
	}

	@Override
	public SiteListLoader onCreateWorker() {
		return null;
	}

	@Override
	public void onLoad(final View view, FavoriteLinkList uiObject) {
		try {
			// If loadSites throws, the stack trace is printed and the uiObject that was passed in
			// is used unchanged.
			uiObject = SiteListLoader.loadSites(getActivity(), "favoriler_list_yabanci");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept in the inherited field as well, so other code that reads uiObject sees the loaded
		// list.
		this.uiObject = uiObject;
		ForeignFavoritesAdapter favEnAdapter = new ForeignFavoritesAdapter(getActivity(), this.uiObject.links);
		fbListView = (GridView) view.findViewById(R.id.favoribaglantilar_gridview);
		fbListView.setOnItemClickListener(new ForeignFavoritesItemClickListener(this));
		TextView emptyText = (TextView) view.findViewById(android.R.id.empty);
		// The android.R.id.empty text is shown in place of the grid while the adapter has no
		// links.
		fbListView.setEmptyView(emptyText);
		fbListView.setAdapter(favEnAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.YABANCI_FAVORI_BAGLANTILAR.name());
		prefs.commit();
	}
}
