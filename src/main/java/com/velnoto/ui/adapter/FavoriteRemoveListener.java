/*
 * Handles the remove button of a FavoritesAdapter row. It rebuilds the adapter's JSON favorites
 * array without the entry at the clicked position and writes it back under "favoriler_list" as
 * {"list":[...]}. After committing, it drops the matching item from the adapter's list.
 */
package com.velnoto.ui.adapter;

import android.view.View;

import com.velnoto.ui.model.FavoriteLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteRemoveListener implements View.OnClickListener {

	final FavoritesAdapter adapter;
	final int position;
	final FavoriteLink item;

	FavoriteRemoveListener(FavoritesAdapter adapter, int position, FavoriteLink item) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.preferences.remove("favoriler_list");
		try {
			JSONArray array = new JSONArray();
			// Copies every index except position into a new array; for example, length 3 with
			// position 1 keeps entries 0 and 2.
			for (int i = 0; i < adapter.favorites.length(); i++) {
				if (i != position) {
					array.put(adapter.favorites.get(i));
				}
			}
			adapter.favorites = array;
			JSONObject doc = new JSONObject();
			doc.put("list", adapter.favorites);
			String json = doc.toString();
			adapter.preferences.putString("favoriler_list", json);
		} catch (JSONException e) {
		}
		adapter.preferences.commit();
		adapter.items.remove(item);
		adapter.notifyDataSetChanged();
	}
}
