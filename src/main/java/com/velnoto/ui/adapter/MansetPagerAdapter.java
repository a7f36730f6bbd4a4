package com.velnoto.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.velnoto.R;
import com.velnoto.ui.model.SiteEntry;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * One page per SiteEntry, titled by its name and showing the front page at its url.
 */
public class MansetPagerAdapter extends PagerAdapter {

	
	Context context;
	LayoutInflater inflater;
	List<SiteEntry> mansetler;
	

	public MansetPagerAdapter(Context context, List<SiteEntry> mansetler) {
		this.context = context;
		this.mansetler = mansetler;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mansetler.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mansetler.get(position).name;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.list_item_manset, container, false);
		final ProgressBar indicator = (ProgressBar) view.findViewById(R.id.manset_progress);
		final PhotoView imageView = (PhotoView) view.findViewById(R.id.manset_image);
		// Allows zooming in up to 7 times.
		imageView.setMaximumScale(7);
		// With a front page URL, the progress indicator shows until MansetImageCallback runs. An
		// empty URL shows the cross placeholder at once.
		if (!TextUtils.isEmpty(mansetler.get(position).url)) {
			indicator.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.INVISIBLE);
			RequestCreator request = Picasso.with(context).load(mansetler.get(position).url).fit();
			// Bypass the disk cache for both reading and writing.
			request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
			request.into(imageView, new MansetImageCallback(this, indicator, imageView));
		} else {
			indicator.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.img_cross);
		}
		// The returned view is the page key: isViewFromObject compares by identity and destroyItem
		// removes this same view.
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	

}
