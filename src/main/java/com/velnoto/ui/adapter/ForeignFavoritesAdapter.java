/*
 * Binds a list of FavoriteLink items to icon-only rows built from list_item_icon, loading each
 * icon through Picasso. The constructor also opens AppPrefs, keeps the passed list in items, and
 * parses the JSON stored under "favoriler_list_yabanci" into the favorites array. getView reads
 * each row's data through getItem.
 */
package com.velnoto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.ui.model.FavoriteLink;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ForeignFavoritesAdapter extends ArrayAdapter<FavoriteLink> {

    /**
     * Runs after the super constructor has finished, so getContext() already returns the context
     * that was passed in.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());
    AppPrefs prefs;
    List<FavoriteLink> items;
    JSONArray favorites;

    public ForeignFavoritesAdapter(Context context, List<FavoriteLink> items) {
        super(context, R.layout.list_item_icon, items);
        this.prefs = AppPrefs.open(context);
        this.items = items;
        // With nothing saved, the default "{list:[]}" is accepted by org.json, which allows
        // unquoted keys, and its list is an empty array.
        String favoritesList = this.prefs.getString("favoriler_list_yabanci", "{list:[]}");
        try {
            this.favorites = new JSONObject(favoritesList).getJSONArray("list");
        } catch (JSONException ex) {}
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_icon, null, false);
        }
        FavoriteLink link = getItem(i);
        ImageView imageView = (ImageView) view.findViewById(R.id.gazeteler_image);
        // link.icon is what goes to Picasso; an empty or null icon shows the cross drawable.
        // link.name becomes the content description.
        if (!TextUtils.isEmpty(link.icon)) {
            Picasso.with(getContext()).load(link.icon).fit().into(imageView, null);
        } else {
            imageView.setImageResource(R.drawable.img_cross);
        }
        imageView.setContentDescription(link.name);
        return view;
    }
}
