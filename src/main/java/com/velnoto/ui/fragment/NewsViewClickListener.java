/*
 * Click handler bound to one news item and its fragment. A tap starts either an outside viewer or
 * the in-app details screen, depending on the item.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnoto.NewsDetailsActivity;
import com.velnoto.R;
import com.velnoto.ui.model.NewsItem;

public final class NewsViewClickListener implements View.OnClickListener {
	final NewsFragment fragment;
	/**
	 * This field is not final, unlike fragment, and code in this package can reassign it. Each
	 * click reads whatever item it holds at that moment.
	 */
	NewsItem item;

	public NewsViewClickListener(NewsFragment fragment, NewsItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// External links open through ACTION_VIEW. Other items open in
		// NewsDetailsActivity with the slide animation.
		if(item.externalLink) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.link));
			fragment.startActivity(intent);
		} else {
			Intent intent = new Intent(fragment.getActivity(), NewsDetailsActivity.class);
			// The title and the link travel in the EXTRA_TITLE and EXTRA_STREAM extras.
			intent.putExtra(Intent.EXTRA_TITLE, item.title);
			intent.putExtra(Intent.EXTRA_STREAM, item.link);
			fragment.startActivity(intent);
			// The transition override is called right after startActivity, which is where it must
			// be called to apply to this launch.
			fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

}
