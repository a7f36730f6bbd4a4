/*
 * Serves as a menu screen of four buttons, each leading to a different favourites view. No worker
 * is created and the NewsItem passed to onLoad is not read. onLoad looks up the four buttons in
 * the layout and gives each a listener that holds this fragment. Each resume records FAVORILER
 * under the last_fragment preference.
 */
package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.Button;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.PollLoader;
import com.velnoto.loaders.request.NewsRequest;
import com.velnoto.ui.model.NewsItem;

public class FavorilerFragment
    extends LoadableFragment<PollLoader, NewsItem, NewsRequest>
{
  private static final String TAG = "FavorilerFragment";

  public FavorilerFragment() { super(R.layout.fragment_favoriler); }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.ic_action_good;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.FAVORILER;
  }

  @Override
  public int getName()
  {
    return R.string.category_favoriler;
  }

  @Override
  public PollLoader onCreateWorker()
  {
    // No loading work is needed; the screen consists only of the buttons wired in onLoad.
    return null;
  }

  @Override
  public void onLoad(View view, NewsItem uiObject)
  {
    // All four ids must exist in fragment_favoriler, or the setOnClickListener calls below fail on
    // a null view.
    Button favPopuler = (Button) view.findViewById(R.id.favori_populer);
    Button yerel = (Button) view.findViewById(R.id.yerel);
    Button yabanci = (Button) view.findViewById(R.id.yabanci);
    Button gunluk = (Button) view.findViewById(R.id.gunluk);

    favPopuler.setOnClickListener(new FavoritesLinksButtonListener(this));
    yerel.setOnClickListener(new LocalFavoritesButtonListener(this));
    yabanci.setOnClickListener(new ForeignFavoritesButtonListener(this));
    gunluk.setOnClickListener(new DailyFavoritesButtonListener(this));
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.FAVORILER.name());
    prefs.commit();
  }
}
