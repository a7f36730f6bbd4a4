/*
 * Fetches the next news page off the UI thread and, on success, removes the footer's last child
 * and hands the page to the fragment's onLoad. The refresh menu item is hidden before the fetch
 * starts, and loadingMore is cleared after either outcome.
 */
package com.velnoto.ui.fragment;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velnoto.loaders.NewsListLoader;
import com.velnoto.loaders.request.NewsListRequest;
import com.velnoto.ui.model.ArticleList;

final class LoadMoreTask extends AsyncTask<Void, Void, ArticleList> {
	final NewsFragment fragment;
	final NewsListRequest request;
	final LinearLayout footer;

	LoadMoreTask(NewsFragment fragment, NewsListRequest request, LinearLayout footer) {
		this.fragment = fragment;
		this.request = request;
		this.footer = footer;
	}

	/**
	 * Any exception from the loader is swallowed and becomes null, which onPostExecute reports
	 * with a toast.
	 */
	private ArticleList fetchPage() {
		ArticleList newsItems = null;
		try {
			newsItems = NewsListLoader.loadNewsList(request);
		} catch (Exception e) {
		}
		return newsItems;
	}

	@Override
	protected final ArticleList doInBackground(Void[] params) {
		return fetchPage();
	}

	@Override
	protected final void onPostExecute(ArticleList newsItems) {
		if(newsItems == null) {
			Toast.makeText(fragment.getActivity(),"An error occured.", Toast.LENGTH_SHORT).show();
		} else {
			footer.removeViewAt(footer.getChildCount()-1);
			// The new page is appended to the articles already shown, but only when a list exists;
			// here on the UI thread, where the shown articles are read.
			if(fragment.uiObject != null) {
				fragment.uiObject.articles.addAll(newsItems.articles);
			}
			fragment.onLoad(fragment.contentView, newsItems);
		}
		// Cleared in both branches; while it stays true, NewsScrollListener starts no further
		// load.
		fragment.loadingMore = false;
	}

	@Override
	protected final void onPreExecute() {
		fragment.refreshMenuItem.setVisible(false);
	}

}
