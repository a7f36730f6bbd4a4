/*
 * News screen for the "saglik" category. It gives NewsFragment its title, drawer icon, SAGLIK type
 * and category key for NewsListRequest. Each resume saves SAGLIK under "last_fragment" in
 * AppPrefs.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

/**
 * Sağlık haberleri için fragment
 */
public class SaglikFragment extends NewsFragment {

	@Override
	public int getName() {
		return R.string.category_saglik;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_health;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.SAGLIK;
	}

	@Override
	public String getCategory() {
		return "saglik";
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.SAGLIK.name());
		prefs.commit();
	}
}
