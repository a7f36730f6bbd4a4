/*
 * Lists the user's favourite links in a ListView. No worker is created; onLoad reads the list
 * itself from the "favoriler_list" source through SiteListLoader.loadSites and stores it in the
 * inherited uiObject field. It then binds the list to a FavoritesAdapter, attaches a
 * FavoritesItemClickListener and shows the android empty text view when there are no links. Each
 * resume records FAVORI_BAGLANTILAR under the last_fragment preference.
 */
package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.SiteListLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.FavoritesAdapter;
import com.velnoto.ui.model.FavoriteLinkList;

public class FavoriBaglantilarFragment
    extends LoadableFragment<SiteListLoader, FavoriteLinkList, FragmentRequest>
{
  ListView fbListView;

  public FavoriBaglantilarFragment()
  {
    super(R.layout.fragment_favoribaglantilar);
  }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.ic_action_good;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.FAVORI_BAGLANTILAR;
  }

  @Override
  public int getName()
  {
    return R.string.category_favoribaglantilar;
  }

  @Override
  public SiteListLoader onCreateWorker()
  {
    // No background worker; the data is read directly inside onLoad.
    return null;
  }

  @Override
  public void onLoad(View view, FavoriteLinkList uiObject)
  {
    try {
      // The incoming object is replaced by a fresh read; if loadSites throws, the trace is printed
      // and the passed-in object is kept.
      uiObject = SiteListLoader.loadSites(getActivity(), "favoriler_list");
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Stored so the base class can hand the same list back to onLoad when it rebuilds the view.
    this.uiObject = uiObject;

    FavoritesAdapter adapter = new FavoritesAdapter(getActivity(), uiObject.links);
    fbListView = (ListView) view.findViewById(R.id.favoribaglantilar_listview);
    fbListView.setOnItemClickListener(new FavoritesItemClickListener(this));

    TextView emptyText = (TextView) view.findViewById(android.R.id.empty);
    // The empty text is shown by the ListView whenever the adapter holds zero links.
    fbListView.setEmptyView(emptyText);
    fbListView.setAdapter(adapter);
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.FAVORI_BAGLANTILAR.name());
    prefs.commit();
  }
}
