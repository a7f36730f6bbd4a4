/*
 * Shows the local favourite links in a list; instead of using a worker result, onLoad reads them
 * itself through SiteListLoader under the name favoriler_list_yerel, and each resume stores this
 * screen as last_fragment.
 */
package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.SiteListLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.LocalFavoritesAdapter;
import com.velnoto.ui.model.FavoriteLinkList;

public class YerelFavoriBaglantilarFragment extends
		LoadableFragment<SiteListLoader, FavoriteLinkList, FragmentRequest> {
	ListView fbListView;

	public YerelFavoriBaglantilarFragment() {
		super(R.layout.fragment_favoribaglantilar);
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_favorite;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.YEREL_FAVORI_BAGLANTILAR;
	}

	@Override
	public int getName() {
		return R.string.category_favoribaglantilar_yerel;
	}

	@Override
	public SiteListLoader onCreateWorker() {
		// No worker is made; loading happens directly in onLoad.
		return null;
	}

	@Override
	public void onLoad(View view, FavoriteLinkList uiObject) {
		// The passed list is replaced by the freshly read one; if reading throws, the trace is
		// printed and the passed value is kept.
		try {
			uiObject = SiteListLoader.loadSites(getActivity(),
					"favoriler_list_yerel");
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Kept in the fragment's field as well as used for the adapter below.
		this.uiObject = uiObject;
		
		LocalFavoritesAdapter adapter = new LocalFavoritesAdapter(getActivity(), uiObject.links);
		fbListView = (ListView) view.findViewById(R.id.favoribaglantilar_listview);
		fbListView.setOnItemClickListener(new LocalFavoritesItemClickListener(this));
		TextView emptyView = (TextView) view.findViewById(android.R.id.empty);
		// The empty text view is shown whenever the adapter holds no links.
		fbListView.setEmptyView(emptyView);
		fbListView.setAdapter(adapter);
		
	}

	 @Override
	 public void onResume() {
	        super.onResume();
	        AppPrefs appPrefs = AppPrefs.open(getActivity());
	        appPrefs.putString("last_fragment", FragmentType.YEREL_FAVORI_BAGLANTILAR.name());
	        appPrefs.commit();
	    }
}
