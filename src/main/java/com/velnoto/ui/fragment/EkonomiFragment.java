/*
 * News category fragment for "ekonomi" that supplies its drawer icon and name, and on every resume
 * stores EKONOMI under the last_fragment preference, committing it at once.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

public class EkonomiFragment extends NewsFragment
{
  @Override
  public String getCategory()
  {
    return "ekonomi";
  }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.icon_ekonomi;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.EKONOMI;
  }

  @Override
  public int getName()
  {
    return R.string.category_ekonomi;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.EKONOMI.name());
    prefs.commit();
  }
}
