/*
 * Lists popular links in an expandable list grouped by category. PopularLinksLoader yields
 * CategorizedItems, and onLoad builds a PopularLinksAdapter over them. Child and group clicks go
 * to listener classes that receive this fragment. A back press collapses the group at
 * lastClickedPosition when that group is open. Each resume stores POPULER_LINKLER as the last
 * fragment.
 */
package com.velnoto.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.loaders.PopularLinksLoader;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.adapter.PopularLinksAdapter;
import com.velnoto.ui.model.CategorizedItems;

public class PopulerLinklerFragment extends LoadableFragment<PopularLinksLoader, CategorizedItems, FragmentRequest> {

	/**
	 * Replaced by a new adapter on every load.
	 */
	PopularLinksAdapter plAdapter;
	ExpandableListView populerLinklerListView;
	/**
	 * Index of the group a back press collapses; starts at 0 and is not changed in this class.
	 */
	int lastClickedPosition = 0;

	public PopulerLinklerFragment() {
		super(R.layout.fragment_populerlinkler);
	}

	@Override
	public int getName() {
		return R.string.category_populerlinkler;
	}

	@Override
	public int getDrawerIcon() {
		return R.drawable.icon_populer;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.POPULER_LINKLER;
	}

	@Override
	public boolean onBackPressed() {
		// The list is null until the first load; it takes the press only while this screen is shown.
		if (isVisible() && populerLinklerListView != null && populerLinklerListView.isGroupExpanded(lastClickedPosition)) {
			populerLinklerListView.collapseGroup(lastClickedPosition);
			// Reports the back press as handled; when no open group was collapsed, false is
			// returned instead.
			return true;
		}
		return false;
	}

	@Override
	public PopularLinksLoader onCreateWorker() {
		return new PopularLinksLoader();
	}

	@Override
	public void onLoad(final View view, final CategorizedItems uiObject) {
		plAdapter = new PopularLinksAdapter(getActivity(), uiObject.categorizedItems);
		populerLinklerListView = (ExpandableListView) view.findViewById(R.id.populerlinkler_listview);
		// Listeners are attached before setAdapter, so they are in place once items appear.
		populerLinklerListView.setOnChildClickListener(new PopularLinksChildClickListener(this));
		populerLinklerListView.setOnGroupClickListener(new PopulerLinklerGroupClickListener(this));
		populerLinklerListView.setAdapter(plAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		AppPrefs prefs = AppPrefs.open(getActivity());
		prefs.putString("last_fragment", FragmentType.POPULER_LINKLER.name());
		prefs.commit();
	}
}
