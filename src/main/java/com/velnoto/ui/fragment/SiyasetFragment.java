/*
 * News screen for the "siyaset" category. It gives NewsFragment its title, drawer icon, SIYASET
 * type and category key for NewsListRequest. Each resume saves SIYASET under "last_fragment" in
 * AppPrefs.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

/**
 * Siyaset haberleri için fragment
 */
public class SiyasetFragment extends NewsFragment {

	@Override
	public int getName() {
		return R.string.category_siyaset;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_politics;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.SIYASET;
	}

	@Override
	public String getCategory() {
		return "siyaset";
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.SIYASET.name());
		prefs.commit();
	}
}
