/*
 * Shows the daily favourite links as a grid. No worker is created; onLoad reads the list itself
 * from the "favoriler_list_gunluk" source through SiteListLoader.loadSites and stores it in the
 * inherited uiObject field. It then binds the list to a DailyFavoritesAdapter and attaches a
 * DailyFavoriteClickListener. The android empty text view is shown when there are no links, and
 * each resume records GUNLUK_FAVORI_BAGLANTILAR under the last_fragment preference.
 */
package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.SiteListLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.DailyFavoritesAdapter;
import com.velnoto.ui.model.FavoriteLinkList;

public class GunlukFavoriBaglantilarFragment
    extends LoadableFragment<SiteListLoader, FavoriteLinkList, FragmentRequest>
{
  GridView fbListView;

  public GunlukFavoriBaglantilarFragment() { super(R.layout.fragment_favoribaglantilar_grid); }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.icon_favorite;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.GUNLUK_FAVORI_BAGLANTILAR;
  }

  @Override
  public int getName()
  {
    return R.string.category_favoribaglantilar_gunluk;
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
      uiObject = SiteListLoader.loadSites(getActivity(), "favoriler_list_gunluk");
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Stored so the base class can pass the same list back to onLoad when the view is rebuilt.
    this.uiObject = uiObject;

    DailyFavoritesAdapter adapter = new DailyFavoritesAdapter(getActivity(), uiObject.links);
    fbListView = (GridView) view.findViewById(R.id.favoribaglantilar_gridview);
    fbListView.setOnItemClickListener(new DailyFavoriteClickListener(this));

    TextView emptyText = (TextView) view.findViewById(android.R.id.empty);
    // The grid shows this text whenever the adapter holds zero links.
    fbListView.setEmptyView(emptyText);
    fbListView.setAdapter(adapter);
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.GUNLUK_FAVORI_BAGLANTILAR.name());
    prefs.commit();
  }
}
