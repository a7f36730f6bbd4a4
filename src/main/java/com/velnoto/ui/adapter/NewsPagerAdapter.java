/*
 * Pager adapter that builds one page per NewsItem, showing its title and, depending on the
 * "images" preference and the network, its photo loaded through Picasso. A click listener that
 * forwards to NewsItemListener is attached only if setListener was called before the page was
 * created. instantiateItem returns the page view itself as the key, so destroyItem and
 * isViewFromObject work on view identity.
 */
package com.velnoto.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnoto.R;
import com.velnoto.data.PageFetcher;
import com.velnoto.ui.model.NewsItem;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

	public static final int MAX_VISIBLE = 1;

	Context context;
	LayoutInflater inflater;
	List<NewsItem> newsItems;
	NewsItemListener listener;
	SharedPreferences preferences;

	public NewsPagerAdapter(Context context, List<NewsItem> newsItems) {
		this.context = context;
		this.newsItems = newsItems;
		this.inflater = LayoutInflater.from(context);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return newsItems.size();
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 1/min(size, MAX_VISIBLE) of the pager width; with MAX_VISIBLE at 1 and 5
		// items that is 1/1 = 1.0, one full-width page. An empty list returns 1 so no division by
		// zero occurs.
		return newsItems.isEmpty() ? 1 : 1 / (float) Math.min(newsItems.size(), MAX_VISIBLE);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.item_news_3_1, container, false);
		if (listener != null) {
			view.setOnClickListener(new NewsItemClickListener(this, newsItems.get(position)));
		}
		((TextView) view.findViewById(R.id.news_item_3_1_title)).setText(newsItems.get(position).title);

		String images = preferences.getString("images", "0");
		int downloadImage = 0; // 0 - always, 1 - only when not on mobile data, other - never
		try {
			// A value that is not a number keeps the default 0, so images load. For example, "1"
			// loads them only off mobile data, and "2" skips loading and leaves the photo view as
			// inflated.
			downloadImage = Integer.parseInt(images);
		} catch (NumberFormatException e) {
		}

		if (downloadImage == 0 || (downloadImage == 1 && !PageFetcher.isOnMobileData(context))) {
			final ImageView photo = (ImageView) view.findViewById(R.id.news_item_3_1_photo);
			if (!TextUtils.isEmpty(newsItems.get(position).image)) {
				Picasso.with(context).load(newsItems.get(position).image).fit().into(photo, new NewsImageCallback(this, photo));

			} else {
				photo.setImageResource(R.drawable.img_cross);
			}
		}
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setListener(NewsItemListener listener) {
		this.listener = listener;
	}

}
