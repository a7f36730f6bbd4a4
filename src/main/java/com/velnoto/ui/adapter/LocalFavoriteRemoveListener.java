/*
 * Removes one local favorite when its row's button is tapped. The JSON array loses the entry at
 * the captured position and is saved again under "favoriler_list_yerel", and then the item leaves
 * the adapter's list and the view refreshes.
 */
package com.velnoto.ui.adapter;

import android.view.View;

import com.velnoto.ui.model.FavoriteLink;

import org.json.JSONException;
import org.json.JSONObject;

final class LocalFavoriteRemoveListener implements View.OnClickListener {
    final LocalFavoritesAdapter adapter;
    final int position;
    final FavoriteLink item;

    LocalFavoriteRemoveListener(LocalFavoritesAdapter adapter, int position, FavoriteLink item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.prefs.remove("favoriler_list_yerel");

        try {
            // Position indexes favorites, while item is removed from items by value, so the two
            // stay in step only while they share the same order.
            this.adapter.favorites = LocalFavoritesAdapter.removeAt(this.adapter.favorites, position);
            JSONObject favoritesObj = new JSONObject();
            favoritesObj.put("list", this.adapter.favorites);
            this.adapter.prefs.putString("favoriler_list_yerel", favoritesObj.toString());
        } catch (JSONException ex) {
            ;
        }

        this.adapter.prefs.commit();
        this.adapter.items.remove(this.item);
        this.adapter.notifyDataSetChanged();
    }
}
