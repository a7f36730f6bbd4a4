/*
 * Handles the remove button of a blocked-source row. It deletes the source's own preference key,
 * drops its id from the comma-separated "blockedsource_all" list and commits. Then it removes the
 * item from the adapter so the list redraws.
 */
package com.velnoto.ui.adapter;

import android.view.View;

import com.velnoto.BlockedSource;
import com.velnoto.ContextHolder;
import com.velnoto.data.AppPrefs;

final class BlockedSourceRemoveListener implements View.OnClickListener {

	final BlockedSourcesAdapter adapter;
	final BlockedSource item;

	BlockedSourceRemoveListener(BlockedSourcesAdapter adapter, BlockedSource item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ContextHolder holder = new ContextHolder(adapter.getContext());

		String id = item.id;
		AppPrefs prefs = AppPrefs.open(holder.context);
		prefs.remove(String.format("blockedsource_%s", id));
		String all = prefs.getString("blockedsource_all", null);
		if (all != null) {
			// A list holding only this id is deleted outright. Otherwise the ids are rebuilt
			// without it: "3,7,9" minus "7" gives "3,9,", and the trailing comma is cut to leave
			// "3,9".
			if (all.equals(id)) {
				prefs.remove("blockedsource_all");
			} else {
				String[] blocks = all.split(",");
				StringBuilder b = new StringBuilder();
				for (int i = 0; i < blocks.length; i++) {
					if (!id.equals(blocks[i]))
						b.append(blocks[i]).append(",");
				}
				b.deleteCharAt(b.length() - 1);
				all = b.toString();
				prefs.putString("blockedsource_all", all);
			}
		}
		prefs.commit();
		adapter.remove(item);
		adapter.notifyDataSetChanged();
	}
}
