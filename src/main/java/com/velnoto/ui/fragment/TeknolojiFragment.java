/*
 * News screen for the "teknoloji" category. It gives NewsFragment its title, drawer icon,
 * TEKNOLOJI type and category key for NewsListRequest. Each resume saves TEKNOLOJI under
 * "last_fragment" in AppPrefs.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

/**
 * Teknoloji haberleri için fragment
 */
public class TeknolojiFragment extends NewsFragment {

	@Override
	public int getName() {
		return R.string.category_teknoloji;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_tech;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.TEKNOLOJI;
	}

	@Override
	public String getCategory() {
		return "teknoloji";
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.TEKNOLOJI.name());
		prefs.commit();
	}
}
