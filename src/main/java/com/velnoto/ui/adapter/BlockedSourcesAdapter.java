/*
 * List adapter that shows each blocked source's name in a recycled row and wires the row's remove
 * icon to a BlockedSourceRemoveListener for that item.
 */
package com.velnoto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoto.BlockedSource;
import com.velnoto.R;

import java.util.List;

public final class BlockedSourcesAdapter extends ArrayAdapter<BlockedSource> {

	LayoutInflater inflater;

	public BlockedSourcesAdapter(final Context ctx, final List<BlockedSource> list) {
		super(ctx, R.layout.list_item_blockedsources, list);
		this.inflater = LayoutInflater.from(getContext());
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_blockedsources, null, false);
		}
		final BlockedSource item = getItem(position);
		((TextView) view.findViewById(R.id.blockedsources_name)).setText(item.name);
		((ImageView) view.findViewById(R.id.blockedsources_remove)).setOnClickListener(new BlockedSourceRemoveListener(this, item));
		return view;
	}
}
