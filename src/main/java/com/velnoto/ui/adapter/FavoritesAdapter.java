/*
 * Adapter for saved favorite links; each row shows the link's icon (or a cross when the icon URL
 * is empty), its name and a remove button. The constructor parses the "favoriler_list" preference
 * into favorites. FavoriteRemoveListener edits that array by index and edits items by element, so
 * both must hold the same entries in the same order.
 */
package com.velnoto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnoto.R;
import com.velnoto.data.AppPrefs;
import com.velnoto.ui.model.FavoriteLink;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoritesAdapter extends ArrayAdapter<FavoriteLink> {

	AppPrefs preferences;
	JSONArray favorites;
	List<FavoriteLink> items;
	
	LayoutInflater inflater;

	public FavoritesAdapter(final Context ctx, final List<FavoriteLink> list) {
		super(ctx, R.layout.list_item_favoribaglantilar, list);
		this.inflater = LayoutInflater.from(getContext());
		preferences = AppPrefs.open(ctx);
		items = list;
		// The default "{list:[]}" gives an empty array when nothing is stored.
		String s = preferences.getString("favoriler_list", "{list:[]}");
		try {
			JSONObject doc = new JSONObject(s);
			favorites = doc.getJSONArray("list");
		} catch (JSONException e) {
		}
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_favoribaglantilar, null, false);
		}
		final FavoriteLink item = getItem(position);
		if (!TextUtils.isEmpty(item.icon)) {
			Picasso.with(getContext()).load(item.icon).fit().into(((ImageView) view.findViewById(R.id.favoribaglantilar_icon)), null);
		} else {
			((ImageView) view.findViewById(R.id.favoribaglantilar_icon)).setImageResource(R.drawable.img_cross);
		}
		((TextView) view.findViewById(R.id.favoribaglantilar_name)).setText(item.name);
		((ImageView) view.findViewById(R.id.favoribaglantilar_remove)).setOnClickListener(new FavoriteRemoveListener(this,
				position, item));
		return view;
	}
}
