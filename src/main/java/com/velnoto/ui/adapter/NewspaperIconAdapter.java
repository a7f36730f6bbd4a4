/*
 * Shows each newspaper as an icon only. The icon URL is loaded with Picasso and scaled to fit, an
 * empty URL shows the cross image, and the name becomes the image's content description.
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
import com.velnoto.ui.model.GazetteItem;

import java.util.List;

public final class NewspaperIconAdapter extends ArrayAdapter<GazetteItem> {

	LayoutInflater inflater;

	public NewspaperIconAdapter(final Context ctx, final List<GazetteItem> list) {
		super(ctx, R.layout.list_item_icon, list);
		this.inflater = LayoutInflater.from(getContext());
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_icon, null, false);
		}
		final GazetteItem item = getItem(position);
		ImageView image = (ImageView) view.findViewById(R.id.gazeteler_image);
		if (!TextUtils.isEmpty(item.icon)) {
			// Passing a null callback means no code runs when the load finishes or fails.
			Picasso.with(getContext()).load(item.icon).fit().into(image, null);
		} else {
			image.setImageResource(R.drawable.img_cross);
		}
		image.setContentDescription(item.name);
		return view;
	}
}
