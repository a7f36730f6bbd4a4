/*
 * Lists local favorites by name, and each row has a remove button wired to a
 * LocalFavoriteRemoveListener. The adapter holds both the FavoriteLink list it displays and the
 * JSON array parsed from "favoriler_list_yerel". The listener edits both through the
 * package-private fields, so their entries must stay in the same order.
 */
package com.velnoto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.ui.model.FavoriteLink;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalFavoritesAdapter extends ArrayAdapter<FavoriteLink> {
    ArrayList<FavoriteLink> listItems;
    LayoutInflater inflater = LayoutInflater.from(getContext());
    AppPrefs prefs;
    List<FavoriteLink> items;
    JSONArray favorites;

    public LocalFavoritesAdapter(Context context, List<FavoriteLink> items) {
        super(context, R.layout.list_item_favoribaglantilar_yerel, items);
        prefs = AppPrefs.open(context);
        this.items = items;
        String localFavoritesList = prefs.getString("favoriler_list_yerel", "{list:[]}");

        try {
            favorites = (new JSONObject(localFavoritesList)).getJSONArray("list");
        } catch (JSONException ex) {
            ;
        }
    }

    // Returns a copy of the array without the element at the given index
    static JSONArray removeAt(JSONArray array, int index) throws JSONException {
        JSONArray remaining = new JSONArray();
        // For [a, b, c] and index 1, the loop copies a and c. An index outside 0..length-1 matches
        // no element, so the result is a full copy.
        for (int i = 0; i < array.length(); i++) {
            if (i != index) {
                remaining.put(array.get(i));
            }
        }
        return remaining;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(convertView == null) {
            view = this.inflater.inflate(R.layout.list_item_favoribaglantilar_yerel, null, false);
        }

        // A fresh listener is attached on every bind, so a recycled row's button always carries
        // the position and item of the row it now shows.
        FavoriteLink item = this.getItem(position);
        ((TextView)view.findViewById(R.id.favoribaglantilar_name)).setText(item.name);
        ((ImageView)view.findViewById(R.id.favoribaglantilar_remove)).setOnClickListener(new LocalFavoriteRemoveListener(this, position, item));
        return view;
    }
}
