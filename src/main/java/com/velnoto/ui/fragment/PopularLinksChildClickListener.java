/*
 * Handles a tap on a child row of the popular links expandable list. It opens the row's
 * CategoryLink in ExternalActivity with the title, address, icon and id extras and the
 * favoriler_list type. The return value tells the list whether the click was handled.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.ui.model.CategoryLink;

final class PopularLinksChildClickListener implements ExpandableListView.OnChildClickListener {
    final PopulerLinklerFragment fragment;

    PopularLinksChildClickListener(PopulerLinklerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        if (fragment.listener != null) {
            // The link is looked up in the fragment's plAdapter by group and child position, for
            // example group 1 and child 0, rather than through the parent view.
            CategoryLink link = (CategoryLink) fragment.plAdapter.getChild(groupPosition, childPosition);
            Intent intent = new Intent(fragment.getActivity(), ExternalActivity.class);
            intent.putExtra(Intent.EXTRA_TITLE, link.name);
            intent.putExtra(Intent.EXTRA_STREAM, link.url);
            intent.putExtra("icon", link.icon);
            intent.putExtra("favori_type", "favoriler_list");
            intent.putExtra("id", link.id);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            // Returning true marks the click as consumed.
            return true;
        } else {
            // With no listener, false is returned, so the list's default child-click handling
            // still applies.
            return false;
        }
    }
}
