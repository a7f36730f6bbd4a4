/*
 * Shows each daily favorite as an icon only. The icon is loaded by Picasso from the item's icon
 * URL, or a cross image is used when that URL is empty, and the item's name becomes the content
 * description. The constructor also parses the "favoriler_list_gunluk" preference into a JSON
 * array kept next to the item list.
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

public final class DailyFavoritesAdapter extends ArrayAdapter<FavoriteLink> {

	AppPrefs preferences;
	JSONArray favorites;	
	List<FavoriteLink> items;
	
	LayoutInflater inflater;


	public DailyFavoritesAdapter(final Context ctx, final List<FavoriteLink> list) {
		super(ctx, R.layout.list_item_icon, list);
		this.inflater = LayoutInflater.from(getContext());
		preferences = AppPrefs.open(ctx);
		items = list;		
		// With nothing stored, the default "{list:[]}" parses to an empty array; a stored value
		// that is not valid JSON leaves favorites null, because the exception is swallowed.
		String s = preferences.getString("favoriler_list_gunluk", "{list:[]}");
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
			view = inflater.inflate(R.layout.list_item_icon, null, false);
		}
		final FavoriteLink item = getItem(position);
		ImageView image = (ImageView) view.findViewById(R.id.gazeteler_image);
		if (!TextUtils.isEmpty(item.icon)) {
			Picasso.with(getContext()).load(item.icon).fit().into(image, null);
		} else {
			image.setImageResource(R.drawable.img_cross);
		}
		image.setContentDescription(item.name);
		return view;
	}
}
