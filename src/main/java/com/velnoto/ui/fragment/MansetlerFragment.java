/*
 * Shows newspaper headline icons in a grid. HeadlineLoader yields a SiteSelection, and onLoad
 * wraps its sites in a GazeteIconAdapter kept in the package-visible adapter field; grid taps go
 * to MansetlerItemClickListener. The options menu adds a SearchView bound to the activity's
 * searchable configuration. Its query text and its expand/collapse events go to listener classes
 * that receive this fragment. Each resume stores MANSETLER as the last fragment.
 */
package com.velnoto.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.HeadlineLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.GazeteIconAdapter;
import com.velnoto.ui.model.SiteSelection;

public class MansetlerFragment extends LoadableFragment<HeadlineLoader, SiteSelection, FragmentRequest> {
	/**
	 * Gazeteleri manşetlerini göstermek için kullandığımız adapter
	 */
	GazeteIconAdapter adapter;

	public MansetlerFragment() {
		super(R.layout.fragment_gazeteler);
	}

	@Override
	public int getName() {
		return R.string.category_mansetler;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_manset;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.MANSETLER;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu is never called for this fragment and the search
		// action would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The inflated menu must contain list_action_search with a SearchView action view, or the
		// lookups below fail.
		inflater.inflate(R.menu.mansetler_list_actions, menu);

		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchMenuItem = menu.findItem(R.id.list_action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

		// Links the SearchView to the searchable configuration registered for the host activity's
		// component.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		searchView.setOnQueryTextListener(new MansetlerSearchListener(this));
		// Expanding or collapsing the search action is handled by MansetlerSearchMenuListener,
		// which is also given the SearchView itself.
		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MansetlerSearchMenuListener(this, searchView));
	}

	@Override
	public HeadlineLoader onCreateWorker() {
		return new HeadlineLoader();
	}

	@Override
	public void onLoad(final View view, final SiteSelection uiObject) {

		// A new adapter is built on every load and replaces the previous one in the field.
		adapter = new GazeteIconAdapter(getActivity(), uiObject.sites);

		GridView gvIcons = (GridView) view.findViewById(R.id.gazeteler_gridview);
		gvIcons.setOnItemClickListener(new MansetlerItemClickListener(this));
		gvIcons.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		// The enum constant's name is what gets stored, e.g. "MANSETLER".
		prefs.putString("last_fragment", FragmentType.MANSETLER.name());
		prefs.commit();
	}
}
