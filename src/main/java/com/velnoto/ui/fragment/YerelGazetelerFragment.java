/*
 * Shows the local newspaper sites in a list, loaded through one lazily created LocalSitesSync
 * worker and filtered by the action bar search. The overflow action opens a popup whose refresh,
 * sort and add-site items this fragment handles by starting tasks or dialogs wired to helper
 * listener classes. Each resume stores this screen's type as last_fragment.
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
import android.widget.ListView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.LocalSitesSync;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.LocalNewspaperAdapter;
import com.velnoto.ui.model.OptionList;

public class YerelGazetelerFragment extends LoadableFragment<LocalSitesSync, OptionList, FragmentRequest>
		implements PopupMenu.OnMenuItemClickListener {
	/**
	 * Set by each onLoad; null before the first one.
	 */
	LocalNewspaperAdapter adapter;
	/**
	 * Created on the first onCreateWorker call and reused on later ones.
	 */
	LocalSitesSync worker;

	public YerelGazetelerFragment() {
		super(R.layout.fragment_yerelgazeteler);
	}

	final void submitSiteAsync(String name, String url) {
		// The task gets name then url as its two String parameters.
		new LocalSiteSubmitTask(this).execute(new String[] { name, url });
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_yerel_gazeteler;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.YEREL_GAZETELER;
	}

	@Override
	public int getName() {
		return R.string.category_yerelgazeteler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, the options menu callbacks below are not called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_list_actions, menu);
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = menu.findItem(R.id.list_action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		// Search uses the host activity's searchable configuration; the query listener and the
		// expand/collapse listener both act on this one search item.
		searchView.setOnQueryTextListener(new LocalNewspapersQueryListener(this));
		MenuItemCompat.setOnActionExpandListener(searchItem, new LocalNewspapersSearchListener(this, searchView));
	}

	@Override
	public LocalSitesSync onCreateWorker() {
		if (worker == null) {
			worker = new LocalSitesSync();
		}
		return worker;
	}

	@Override
	public void onLoad(View view, OptionList optionList) {
		// Each load builds a fresh adapter over the loaded items.
		adapter = new LocalNewspaperAdapter(getActivity(),
				optionList.items);
		ListView listView = (ListView) view
				.findViewById(R.id.yerelgazeteler_listview);
		listView.setOnItemClickListener(new LocalNewspapersItemClickListener(this));
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Set in every branch: true for refresh, sort and add, false for any other id.
		boolean consumed;
		switch (item.getItemId()) {
		case R.id.list_action_refresh:
			new LocalSitesUpdateTask(this).execute(new Void[0]);
			consumed = true;
			break;
		case R.id.list_action_sort:
			AppPrefs appPrefs = AppPrefs.open(getActivity());
			// The saved index preselects a choice, and index 0 is used when nothing is saved,
			// unlike the foreign list's default of 1.
			int sortOrder = appPrefs.getInt("sortorder_yerelgazeteler", 0);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setCancelable(true);
			alertDialog.setTitle(R.string.action_sort);
			alertDialog.setSingleChoiceItems(R.array.popup_sort, sortOrder,
					new LocalNewspapersSortListener(this, appPrefs));
			alertDialog.show();
			consumed = true;
			break;
		case R.id.list_action_add:
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_addsite, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(true);
			builder.setTitle(R.string.dialog_title_addsite);
			builder.setView(view);
			builder.setPositiveButton(R.string.ok,
					new LocalNewspapersAddSiteListener(this, view));
			builder.setNegativeButton(R.string.cancel,
					new LocalNewspapersDismissListener(this));
			builder.show();
			consumed = true;
			break;
		default:
			consumed = false;
			break;
		}

		return consumed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
		case R.id.list_action_overflow:
			View view = getActivity().findViewById(R.id.list_action_overflow);
			// Anchored to the overflow action's view and styled by the action bar's themed
			// context; item clicks return through onMenuItemClick.
			PopupMenu popupMenu = new PopupMenu(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext(), view);
			popupMenu.setOnMenuItemClickListener(this);
			popupMenu.inflate(R.menu.fragment_list_actions_more);
			popupMenu.show();
			break;
		default:
			// Other items fall back to the superclass result.
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppPrefs appPrefs = AppPrefs.open(getActivity());
		// Committed on every resume, storing the enum constant's name.
		appPrefs.putString("last_fragment", FragmentType.YEREL_GAZETELER.name());
		appPrefs.commit();
	}
	
}
