/*
 * News screen for the "magazin" category. It gives the shared NewsFragment list its title string,
 * drawer icon, MAGAZIN type and category key. Each resume records MAGAZIN under "last_fragment" in
 * AppPrefs.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

/**
 * Magazin haberleri için fragment
 */
public class MagazinFragment extends NewsFragment {

	@Override
	public int getName() {
		return R.string.category_magazin;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_magazin;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.MAGAZIN;
	}

	@Override
	public String getCategory() {
		// Category key sent with NewsListRequest on refresh.
		return "magazin";
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		// The enum constant's name is the stored value, e.g. "MAGAZIN".
		prefs.putString("last_fragment", FragmentType.MAGAZIN.name());
		prefs.commit();
	}
}
