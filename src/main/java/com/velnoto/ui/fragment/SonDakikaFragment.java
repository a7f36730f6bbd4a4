/*
 * News screen for the "sondakika" category. It gives NewsFragment its title, drawer icon,
 * SON_DAKIKA type and category key for NewsListRequest. Each resume saves SON_DAKIKA under
 * "last_fragment" in AppPrefs.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

/**
 * Son dakika haberleri için fragment
 */
public class SonDakikaFragment extends NewsFragment {

	@Override
	public int getName() {
		return R.string.category_sondakika;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_sondakika;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.SON_DAKIKA;
	}

	@Override
	public String getCategory() {
		return "sondakika";
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.SON_DAKIKA.name());
		prefs.commit();
	}
}
