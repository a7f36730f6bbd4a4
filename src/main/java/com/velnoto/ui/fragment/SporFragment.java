/*
 * News screen for the "spor" category. It gives NewsFragment its title, drawer icon, SPOR type and
 * category key for NewsListRequest. Each resume saves SPOR under "last_fragment" in AppPrefs.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

/**
 * Spor haberleri için fragment
 */
public class SporFragment extends NewsFragment {

	@Override
	public int getName() {
		return R.string.category_spor;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_sport;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.SPOR;
	}

	@Override
	public String getCategory() {
		return "spor";
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.SPOR.name());
		prefs.commit();
	}
}
