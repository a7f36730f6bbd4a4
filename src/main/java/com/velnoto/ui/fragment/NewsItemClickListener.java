/*
 * Opens the details activity for a tapped news item, passing its title as EXTRA_TITLE and its link
 * as EXTRA_STREAM, with a slide-left animation.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;

import com.velnoto.NewsDetailsActivity;
import com.velnoto.R;
import com.velnoto.ui.adapter.NewsItemListener;
import com.velnoto.ui.model.NewsItem;

final class NewsItemClickListener implements NewsItemListener {
	final NewsFragment fragment;

	NewsItemClickListener(NewsFragment newsFragment) {
		fragment = newsFragment;
	}

	@Override
	public final void onItemSelected(NewsItem newsItem) {
		Intent intent = new Intent(fragment.getActivity(),
				NewsDetailsActivity.class);
		intent.putExtra(Intent.EXTRA_TITLE, newsItem.title);
		intent.putExtra(Intent.EXTRA_STREAM, newsItem.link);
		fragment.startActivity(intent);
		// Called right after startActivity, since overridePendingTransition applies to the
		// transition just requested.
		fragment.getActivity().overridePendingTransition(
				R.anim.slide_in_left, R.anim.slide_out_left);
	}

}
