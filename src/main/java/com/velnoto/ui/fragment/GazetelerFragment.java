/*
 * Shows the daily newspapers as an icon grid and offers search, add, sort and refresh actions.
 * NewspaperLoader, created once and reused, produces a GazetteList, and onLoad binds it to a
 * NewspaperIconAdapter. The action bar holds a search view wired to SearchQueryListener and an
 * overflow item. The overflow opens a popup whose add, sort and refresh entries come back through
 * onMenuItemClick. Adding a site runs asynchronously through AddSiteTask, and each resume records
 * GUNLUK_GAZETELER under the last_fragment preference.
 */
package com.velnoto.ui.fragment;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.NewspaperLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.NewspaperIconAdapter;
import com.velnoto.ui.model.GazetteList;

public class GazetelerFragment
    extends LoadableFragment<NewspaperLoader, GazetteList, FragmentRequest>
    implements PopupMenu.OnMenuItemClickListener
{
  /**
   * Cached worker so every load reuses one NewspaperLoader instance.
   */
  NewspaperLoader worker;
  /**
   * Rebuilt on every onLoad, replacing the previous adapter.
   */
  NewspaperIconAdapter adapter;

  public GazetelerFragment()
  {
    super(R.layout.fragment_gazeteler);
  }

  /**
   * AddSiteTask gets the name at index 0 and the url at index 1 of its single String array.
   */
  final void submitSiteAsync(String name, String url)
  {
    new AddSiteTask(this).execute(new String[] { name, url });
  }

  @Override
  public int getDrawerIcon()
  {
    return R.drawable.icon_gazeteler;
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.GUNLUK_GAZETELER;
  }

  @Override
  public int getName()
  {
    return R.string.category_gazeteler;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    super.onCreateOptionsMenu(menu, menuInflater);

    menuInflater.inflate(R.menu.fragment_list_actions, menu);

    SearchManager manager =
        (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
    MenuItem searchItem = menu.findItem(R.id.list_action_search);
    // The search view comes from the action view declared for list_action_search in
    // fragment_list_actions; its searchable info is taken from the hosting activity.
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    searchView.setSearchableInfo(
        manager.getSearchableInfo(getActivity().getComponentName()));
    searchView.setOnQueryTextListener(new SearchQueryListener(this));
    // Expanding and collapsing the search item is reported to GazetelerSearchMenuListener, which
    // also holds the search view.
    MenuItemCompat.setOnActionExpandListener(searchItem,
        new GazetelerSearchMenuListener(this, searchView));
  }

  @Override
  public NewspaperLoader onCreateWorker()
  {
    // Created lazily on the first request; later calls return the same instance.
    if (worker == null) {
      worker = new NewspaperLoader();
    }

    return worker;
  }

  @Override
  public void onLoad(View view, GazetteList uiObject)
  {
    adapter = new NewspaperIconAdapter(getActivity(), uiObject.items);
    GridView gridView = (GridView) view.findViewById(R.id.gazeteler_gridview);
    // Each newspaper tap goes to FavoriteClickListener, which holds this fragment.
    gridView.setOnItemClickListener(new FavoriteClickListener(this));
    gridView.setAdapter(adapter);
  }

  @Override
  public boolean onMenuItemClick(MenuItem itemClicked)
  {
    switch (itemClicked.getItemId()) {
      case R.id.list_action_add:
        // The dialog layout is inflated without a parent, then handed to AddSiteClickListener so
        // the OK handler can read the values entered in it.
        View infoWindow =
            LayoutInflater.from(getActivity()).inflate(R.layout.dialog_addsite, null);

        AlertDialog.Builder addBuilder = new AlertDialog.Builder(getActivity());
        addBuilder.setCancelable(true);
        addBuilder.setTitle(R.string.dialog_title_addsite);
        addBuilder.setView(infoWindow);
        addBuilder.setPositiveButton(R.string.ok, new AddSiteClickListener(this,
            infoWindow));
        addBuilder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
        addBuilder.show();

        return true;

      case R.id.list_action_sort:
        final AppPrefs sortPrefs = AppPrefs.open(getActivity());
        // The stored sort choice selects the preset item; with no saved value, index 1 is checked.
        int checkedItem = sortPrefs.getInt("sortorder_gazeteler", 1);

        AlertDialog.Builder sortBuilder = new AlertDialog.Builder(getActivity());
        sortBuilder.setCancelable(true);
        sortBuilder.setTitle(R.string.action_sort);
        sortBuilder.setSingleChoiceItems(
            R.array.popup_sort, // Choices
            checkedItem, // Default
            new SortOrderClickListener(this, sortPrefs));
        sortBuilder.show();

        return true;

      case R.id.list_action_refresh:
        // Refresh runs in UpdateTask instead of going through load().
        new UpdateTask(this).execute();

        return true;

      default:
        // Returning false leaves unknown popup items unhandled.
        return false;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId()) {
      case R.id.list_action_overflow:
        // The popup is anchored to the overflow item's view in the activity and themed with the
        // action bar's context.
        View overflow = getActivity().findViewById(R.id.list_action_overflow);
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        PopupMenu menu = new PopupMenu(activity.getSupportActionBar().getThemedContext(),
            overflow);
        // Popup selections come back to onMenuItemClick on this fragment.
        menu.setOnMenuItemClickListener(this);
        menu.inflate(R.menu.fragment_list_actions_more);
        menu.show();

        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    final AppPrefs prefs = AppPrefs.open(getActivity());
    prefs.putString("last_fragment", FragmentType.GUNLUK_GAZETELER.name());
    prefs.commit();
  }
}
