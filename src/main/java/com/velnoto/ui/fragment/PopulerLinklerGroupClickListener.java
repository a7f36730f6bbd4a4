/*
 * Replaces the list's own group toggling: a click collapses the last clicked group and opens the
 * clicked one if it was closed, scrolling to it.
 */
package com.velnoto.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

final class PopulerLinklerGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PopulerLinklerFragment fragment;

    PopulerLinklerGroupClickListener(PopulerLinklerFragment populerLinklerFragment) {
        fragment = populerLinklerFragment;
    }

    // Keeps at most one group expanded at a time
    @Override
    @SuppressLint({"NewApi"})
    public final boolean onGroupClick(ExpandableListView listView, View view, int positionClicked, long id) {
        // Read before the collapse, because when the clicked group is also the last clicked one,
        // collapsing first would make it look closed and reopen it.
        boolean shouldExpand = !fragment.populerLinklerListView.isGroupExpanded(positionClicked);
        fragment.populerLinklerListView.collapseGroup(fragment.lastClickedPosition);
        if (shouldExpand) {
            // The animated expandGroup overload needs ICE_CREAM_SANDWICH or later; older devices
            // use the plain call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fragment.populerLinklerListView.expandGroup(positionClicked, true);

            } else {
                fragment.populerLinklerListView.expandGroup(positionClicked);
               
            }
            fragment.populerLinklerListView.setSelection(positionClicked);
        }
        fragment.lastClickedPosition = positionClicked;
        // Returning true consumes the click, so the list does not toggle the group a second time.
        return true;
    }
    
}
