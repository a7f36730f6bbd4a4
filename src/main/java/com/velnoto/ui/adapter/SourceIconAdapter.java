/*
 * Shows each SourceEntry as an icon row in list_item_icon, with the entry's name set as the
 * image's content description.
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
import com.velnoto.ui.model.SourceEntry;

import java.util.List;

public final class SourceIconAdapter extends ArrayAdapter<SourceEntry> {

    LayoutInflater inflater;

    public SourceIconAdapter(Context context, List<SourceEntry> items) {
        super(context, R.layout.list_item_icon, items);
        // Built once from the constructor's context and reused for every row it inflates.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        if (view2 == null) {
            view2 = this.inflater.inflate(R.layout.list_item_icon, null, false);
        }
        SourceEntry sourceEntry = getItem(i);
        ImageView imageView = (ImageView) view2.findViewById(R.id.gazeteler_image);
        // A null or empty icon shows the cross drawable. Any other icon is loaded by Picasso and
        // fitted to the view's size.
        if (!TextUtils.isEmpty(sourceEntry.icon)) {
            Picasso.with(getContext()).load(sourceEntry.icon).fit().into(imageView, null);
        } else {
            imageView.setImageResource(R.drawable.img_cross);
        }
        // The description is set on every bind, so a recycled view never keeps the previous
        // entry's name.
        imageView.setContentDescription(sourceEntry.name);
        return view2;
    }
}
