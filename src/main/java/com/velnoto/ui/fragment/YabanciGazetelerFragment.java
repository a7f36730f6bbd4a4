/*
 * Shows the foreign newspaper sources as an icon grid, loaded through one lazily created
 * ForeignNewspaperLoader and filtered by the action bar search. The overflow action opens a popup
 * whose refresh, sort and add-site items are handled here by starting tasks or dialogs wired to
 * helper listener classes. Each resume stores this screen's type as last_fragment.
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
import com.velnoto.loaders.ForeignNewspaperLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.SourceIconAdapter;
import com.velnoto.ui.model.SourceList;

public class YabanciGazetelerFragment extends LoadableFragment<ForeignNewspaperLoader, SourceList, FragmentRequest>
		implements PopupMenu.OnMenuItemClickListener {
	/**
	 * Created on the first onCreateWorker call and returned on every later one.
	 */
	ForeignNewspaperLoader worker;
	/**
	 * Null until the first onLoad, then replaced by each load.
	 */
	SourceIconAdapter adapter;

	public YabanciGazetelerFragment() {
		super(R.layout.fragment_yabancigazeteler);
	}

	/**
	 * The task receives name and url as its String parameters, in that order.
	 */
	final void submitSiteAsync(String name, String url) {
		new ForeignSiteSubmitTask(this).execute(new String[] { name, url });
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_gundem;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.YABANCI_GAZETELER;
	}

	@Override
	public int getName() {
		return R.string.category_yabancigazeteler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_list_actions, menu);
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = menu.findItem(R.id.list_action_search);
		// The searchable configuration comes from the host activity's component; a query listener
		// and an expand/collapse listener are attached to the same search item.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		searchView.setOnQueryTextListener(new ForeignNewspapersQueryListener(this));
		MenuItemCompat.setOnActionExpandListener(searchItem, new ForeignNewspapersSearchListener(this, searchView));
	}

	@Override
	public ForeignNewspaperLoader onCreateWorker() {
		if (worker == null) {
			worker = new ForeignNewspaperLoader();
		}
		return worker;
	}

	@Override
	public void onLoad(View view, SourceList sourceList) {
		// A fresh adapter is built over the loaded items on every load.
		adapter = new SourceIconAdapter(getActivity(), sourceList.items);
		GridView gridView = (GridView) view
				.findViewById(R.id.yabancigazeteler_gridview);
		gridView.setOnItemClickListener(new ForeignNewspapersItemClickListener(this));
		gridView.setAdapter(adapter);
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// Starts true and is reset only in the default branch, so refresh, sort and add all report
		// the click as handled.
		boolean consumed = true;
		switch (menuItem.getItemId()) {
		case R.id.list_action_refresh:
			new ForeignSitesUpdateTask(this).execute(new Void[0]);
			break;
		case R.id.list_action_sort:
			AppPrefs appPrefs = AppPrefs.open(getActivity());
			// The saved index preselects a dialog choice; with none saved, index 1 is preselected.
			int sortOrder = appPrefs.getInt("sortorder_yabancigazeteler", 1);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setCancelable(true);
			alertDialog.setTitle(R.string.action_sort);
			alertDialog.setSingleChoiceItems(R.array.popup_sort, sortOrder,
					new ForeignNewspapersSortListener(this, appPrefs));
			alertDialog.show();
			break;
		case R.id.list_action_add:
			// Inflated without a parent since the dialog hosts it; the same view instance goes to
			// the OK listener.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_addsite, null);
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setCancelable(true);
			dialog.setTitle(R.string.dialog_title_addsite);
			dialog.setView(view);
			dialog.setPositiveButton(R.string.ok,
					new ForeignNewspapersAddSiteListener(this, view));
			dialog.setNegativeButton(R.string.cancel,
					new ForeignNewspapersDismissListener(this));
			dialog.show();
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
			// The overflow action's own view anchors the popup, styled by the action bar's themed
			// context; its clicks come back to onMenuItemClick.
			PopupMenu popupMenu = new PopupMenu(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext(), view);
			popupMenu.setOnMenuItemClickListener(this);
			popupMenu.inflate(R.menu.fragment_list_actions_more);
			popupMenu.show();
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppPrefs appPrefs = AppPrefs.open(getActivity());
		// Committed on each resume, storing the enum constant's name.
		appPrefs.putString("last_fragment", FragmentType.YABANCI_GAZETELER.name());
		appPrefs.commit();
	}
	
	
}
