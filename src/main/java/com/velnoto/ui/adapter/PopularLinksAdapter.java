/*
 * Backs an expandable list with one group per Category value, in enum declaration order, and one
 * child per CategoryLink mapped to that category. Each child row shows the link's icon and name,
 * plus a star whose image shows whether the link's id occurs in the JSON text under
 * "favoriler_list". Tapping the star hands the row to PopularLinkStarListener, which reads and
 * writes this adapter's prefs, favorites and activity. The constructor also parses the saved
 * favorites into popularLinks, in saved order.
 */
package com.velnoto.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnoto.R;
import com.velnoto.category.Category;
import com.velnoto.data.AppPrefs;
import com.velnoto.ui.model.CategoryLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PopularLinksAdapter extends BaseExpandableListAdapter {
    Activity activity;
    private Map<Category, List<CategoryLink>> linksByCategory;
    private List<Category> categories;
    LayoutInflater inflater;
    List<CategoryLink> popularLinks;
    AppPrefs prefs;
    JSONArray favorites;

    public PopularLinksAdapter(Activity activity, Map<Category, List<CategoryLink>> linksByCategory) {
        this.popularLinks = new ArrayList<>();
        this.activity = activity;
        this.linksByCategory = linksByCategory;
        this.prefs = AppPrefs.open(activity);
        // Group position n means the nth declared Category. getChild and getChildrenCount look
        // that category up in linksByCategory, so the map needs a list for every value.
        this.categories = Arrays.asList(Category.values());
        this.inflater = LayoutInflater.from(activity);
        String savedList = this.prefs.getString("favoriler_list", "{list:[]}");

        try {
            this.favorites = (new JSONObject(savedList)).getJSONArray("list");
            // Each saved entry must carry icon, name, url and id. getString throws on a missing
            // key, which ends the loop with the earlier links already added.
            for(int i = 0; i < this.favorites.length(); ++i) {
                CategoryLink link = new CategoryLink();
                JSONObject json = this.favorites.getJSONObject(i);
                link.icon = json.getString("icon");
                link.name = json.getString("name");
                link.url = json.getString("url");
                link.id = json.getString("id");
                this.popularLinks.add(link);
            }
        } catch (JSONException ex) {
            ;
        }
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Looks up the category by group position, then the link by child position. Both indexes
        // come from the list view and must be in range of their lists.
        return this.linksByCategory.get(this.categories.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if(convertView == null) {
            view = this.inflater.inflate(R.layout.list_item_populerlinkler, null, false);
        }

        CategoryLink link = (CategoryLink)this.getChild(groupPosition, childPosition);
        ImageView iconView = (ImageView)view.findViewById(R.id.populerlinkler_icon);
        // An empty or null icon shows the cross drawable instead of going to Picasso.
        if(!TextUtils.isEmpty(link.icon)) {
            // fit() makes Picasso scale the image to the icon view's measured size, and the null
            // callback means no completion notice is sent.
            Picasso.with(activity).load(link.icon).fit().into(iconView, null);
        } else {
            iconView.setImageResource(R.drawable.img_cross);
        }

        ((TextView)view.findViewById(R.id.populerlinkler_name)).setText(link.name);
        // The saved string is read again on every bind, so a star lit by PopularLinkStarListener
        // stays lit when the row is recycled or redrawn.
        ImageView starView = (ImageView)view.findViewById(R.id.populerlinkler_star);
        // Stored favorites are a JSON string, so the quoted id marks a saved link
        if(this.prefs.getString("favoriler_list", "{list:[]}").contains("\"" + link.id + "\"")) {
            starView.setImageResource(R.drawable.img_star);
        } else {
            starView.setImageResource(R.drawable.img_star_notactive);
        }

        // The listener receives the star view itself, so it can change the image right after
        // saving.
        starView.setOnClickListener(new PopularLinkStarListener(this, link, starView));
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.linksByCategory.get(this.categories.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.categories.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.categories.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if(convertView == null) {
            view = this.inflater.inflate(R.layout.list_item_populerlinkler_group, null, false);
        }

        Category category = (Category)this.getGroup(groupPosition);
        TextView groupTextView = (TextView)view.findViewById(R.id.populerlinkler_group);
        // Both branches set the background and the text colour, because a recycled group view may
        // still carry the other state.
        if(isExpanded) {
            view.setBackgroundResource(R.drawable.img_populercategory_expanded);
            groupTextView.setTextColor(this.activity.getResources().getColor(R.color.group_title_expanded));
        } else {
            view.setBackgroundResource(R.drawable.img_populercategory);
            groupTextView.setTextColor(this.activity.getResources().getColor(R.color.group_title));
        }

        groupTextView.setText(category.label);
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
