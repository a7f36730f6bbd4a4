/*
 * News category fragment for "dunya" that supplies its drawer icon and name, and on every resume
 * stores DUNYA under the last_fragment preference, committing it at once.
 */
package com.velnoto.ui.fragment;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;

public class DunyaFragment extends NewsFragment
{
  @Override
  public String getCategory()
  {
    return "dunya";
  }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.icon_global;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.DUNYA;
  }

  @Override
  public int getName()
  {
    return R.string.category_dunya;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.DUNYA.name());
    prefs.commit();
  }
}
