/*
 * Shows each SiteEntry as an icon row in list_item_icon. The icon URL is loaded through Picasso,
 * and the entry's name becomes the image's content description.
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
import com.velnoto.ui.model.SiteEntry;

import java.util.List;

public final class GazeteIconAdapter extends ArrayAdapter<SiteEntry> {

    /**
     * Runs after super(), so getContext() is already set when this initialiser builds the
     * inflater.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());

    public GazeteIconAdapter(Context context, List<SiteEntry> items) {
        super(context, R.layout.list_item_icon, items);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is. A new row is inflated without a parent, so the layout
        // params on the row root's XML are not applied.
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_icon, null, false);
        }
        SiteEntry siteEntry = getItem(i);
        ImageView imageView = (ImageView) view.findViewById(R.id.gazeteler_image);
        // An empty or null icon shows the cross drawable; any other icon goes to Picasso.
        if (!TextUtils.isEmpty(siteEntry.icon)) {
            Picasso.with(getContext()).load(siteEntry.icon).fit().into(imageView, null);
        } else {
            imageView.setImageResource(R.drawable.img_cross);
        }
        imageView.setContentDescription(siteEntry.name);
        return view;
    }
}
