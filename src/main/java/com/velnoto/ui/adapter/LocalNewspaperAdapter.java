/*
 * Binds each OptionEntry's name into a single-text row from list_item_yerelgazeteler, reusing
 * recycled row views when the list supplies them.
 */
package com.velnoto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.ui.model.OptionEntry;

import java.util.List;

public final class LocalNewspaperAdapter extends ArrayAdapter<OptionEntry> {

    LayoutInflater inflater;

    public LocalNewspaperAdapter(Context context, List<OptionEntry> items) {
        super(context, R.layout.list_item_yerelgazeteler, items);
        // Built once from the constructor's context and reused for every row it inflates.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        // Only a null view is inflated; a reused view already holds the yerelgazeteler_name
        // TextView.
        if (view2 == null) {
            view2 = this.inflater.inflate(R.layout.list_item_yerelgazeteler, null, false);
        }
        ((TextView) view2.findViewById(R.id.yerelgazeteler_name)).setText(getItem(i).name);
        return view2;
    }
}
