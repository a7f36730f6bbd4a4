/*
 * Base for the category news screens: a subclass supplies getCategory, and this class loads a
 * NewsListRequest for it through one reused NewsListLoader. The resulting ArticleList is rendered
 * into the news_table LinearLayout. onLoad inflates one view per NewsItem according to showType,
 * gathers runs of show type 3 into a swipeable pager, and packs show types 1 and 2 into
 * colCount-wide rows. It then adds a progress footer and a NewsScrollListener that carries the
 * last article id. A refresh from the menu or a swipe reloads from scratch. loadMore sets
 * loadingMore and starts a LoadMoreTask; in that mode onLoad appends instead of clearing.
 */
package com.velnoto.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velnoto.R;
import com.velnoto.data.PageFetcher;
import com.velnoto.ext.ScrollViewExt;
import com.velnoto.loaders.NewsListLoader;
import com.velnoto.loaders.request.NewsListRequest;
import com.velnoto.ui.adapter.NewsPagerAdapter;
import com.velnoto.ui.model.ArticleList;
import com.velnoto.ui.model.NewsItem;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class NewsFragment extends LoadableFragment<NewsListLoader, ArticleList, NewsListRequest> implements
		SwipeRefreshLayout.OnRefreshListener {

	@SuppressWarnings("unused")
	private static final String TAG = NewsFragment.class.getSimpleName();

	/**
	 * True once loadMore has started; while set, onLoad appends and animates new views instead of
	 * clearing, and refresh is ignored. Only loadMore sets it in this class.
	 */
	boolean loadingMore = false;

	/**
	 * Cached by onCreateWorker so every refresh reuses the same loader instance.
	 */
	NewsListLoader worker;

	/**
	 * Read from resources on each load. Items of show type 1 or 2 are packed into rows of this
	 * many.
	 */
	int colCount = 1;

	int scrollY;

	/**
	 * Set true by onRefresh; not read in this class.
	 */
	boolean resetScroll;
	/**
	 * Null until the options menu is created; onLoad checks for that, while onRefresh expects it
	 * to be set.
	 */
	MenuItem refreshMenuItem;

	/**
	 * Found in onLoad; onError can run before the first onLoad and so checks for null.
	 */
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Hour and minute in 24-hour form with a Turkish locale, e.g. a publishedDate at 2:05 pm gives
	 * "14:05".
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm", org.apache.commons.lang3.LocaleUtils.toLocale("tr_TR"));

	/**
	 * Indexed by ni.showType - 1, so show types 1 to 4 select item_news_1 to item_news_4. Any other
	 * show type in the default branch is out of range.
	 */
	public static final int[] NEWS_ITEM_IDS = new int[] { R.layout.item_news_1, R.layout.item_news_2,
			R.layout.item_news_3, R.layout.item_news_4 };

	/**
	 * One NewsPopupOpener shared by all overflow buttons; the article it acts on comes from the
	 * tag that onLoad sets on each overflow container.
	 */
	private final View.OnClickListener overflowClickListener = new NewsPopupOpener(this);

	/**
	 * Category key sent with each NewsListRequest that onRefresh builds.
	 */
	public abstract String getCategory();

	public NewsFragment() {
		super(R.layout.fragment_news);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to be called, which is where refreshMenuItem is obtained.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_news_actions, menu);
		refreshMenuItem = menu.findItem(R.id.news_action_refresh);
		// Before the first load, or while a load-more is pending, the refresh action is hidden;
		// the end of onLoad shows it again.
		if (!loaded || loadingMore) {
			refreshMenuItem.setVisible(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.news_action_refresh:
			// false marks a menu refresh, so a spinner replaces the item instead of hiding it.
			onRefresh(false);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onRefresh() {
		// The swipe gesture already shows SwipeRefreshLayout's own indicator, so this path hides
		// the menu item instead.
		onRefresh(true);
	}

	public void onRefresh(boolean swiped) {
		// Ignored until the first load has finished and while a load-more is pending, so a refresh
		// never starts on top of a load-more.
		if (this.isLoaded() && !loadingMore) {
			if (!swiped) {
				MenuItemCompat.setActionView(refreshMenuItem, R.layout.action_indeterminateprogress);
			} else {
				refreshMenuItem.setVisible(false);
			}
			resetScroll = true;
			// Sent while loadingMore is false, so the resulting onLoad clears the table and
			// rebuilds it.
			this.load(getActivity(), new NewsListRequest(getActivity(), getCategory()));
		}
	}

	@Override
	public NewsListLoader onCreateWorker() {
		if (worker == null) {
			worker = new NewsListLoader();
		}
		return worker;
	}

	@Override
	public void onError(String msg) {
		// Stops the swipe indicator only if onLoad has already found the layout; the superclass
		// then handles the message.
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
		super.onError(msg);
	}

	@Override
	public void onLoad(View view, ArticleList uiObject) {
		// A load can finish after the fragment has left its activity; without one there are no
		// resources, inflater or preferences to use.
		if (getActivity() == null) {
			return;
		}

		colCount = getResources().getInteger(R.integer.news_column_count);

		// Bu ayarı kullanarak resmin ne zaman ve nasıl yükleneceği belirleyeceğiz.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());

		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
		swipeRefreshLayout.setOnRefreshListener(this);
		
		List<NewsItem> pagerItems = null;
		View newsItemView;
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		LinearLayout container = (LinearLayout) view.findViewById(R.id.news_table);
		container.setHorizontalScrollBarEnabled(true);

		// A load-more appends below the rows already shown; every other load starts from an empty
		// table.
		if (!loadingMore) {
			container.removeAllViews();
		}

		for (int i = 0; i < uiObject.articles.size(); i++) {
			NewsItem ni = uiObject.articles.get(i);
			// Reset for each item, so the check after the switch only adds a view built for this
			// item.
			newsItemView = null;
			// Only 2, 3 and 4 have their own cases; every other show type takes the default branch.
			switch (ni.showType) {
			default:
				// Builds the plain card: title with a ">> " prefix, summary, time line and
				// overflow button.
				newsItemView = layoutInflater.inflate(NEWS_ITEM_IDS[ni.showType - 1], null);
				newsItemView.findViewById(R.id.news_1_item).setOnClickListener(new NewsViewClickListener(this, ni));
				((TextView) newsItemView.findViewById(R.id.news_1_item_title)).setText(">> " + ni.title);
				((TextView) newsItemView.findViewById(R.id.news_1_item_details)).setText(ni.summary);

				String text;
				if (!TextUtils.isEmpty(ni.author)) {
					// When ni.author is set, it is appended to the time, e.g. "14:05 - X";
					// otherwise only the time is shown.
					text = DATE_FORMAT.format(ni.publishedDate, new StringBuffer(), new FieldPosition(null)).append(" - ")
							.append(ni.author).toString();
				} else {
					text = DATE_FORMAT.format(ni.publishedDate);
				}
				((TextView) newsItemView.findViewById(R.id.news_1_item_time)).setText(text);
				View overflowContainer = newsItemView.findViewById(R.id.news_overflow_container);
				// The tag tells the shared overflowClickListener which article was tapped.
				overflowContainer.setTag(ni);
				overflowContainer.setOnClickListener(overflowClickListener);
				break;
			case 2:
				newsItemView = layoutInflater.inflate(NEWS_ITEM_IDS[ni.showType - 1], null);
				// The "images" preference defaults to "0", and a value that is not a number also
				// falls back to 0.
				String photoMode = pref.getString("images", "0");
				int photoModeValue = 0;
				try {
					photoModeValue = Integer.parseInt(photoMode);
				} catch (NumberFormatException e) {
				}

				// Mode 0 always loads the photo, mode 1 only when not on mobile data; any other
				// mode leaves the photo view as inflated.
				if (photoModeValue == 0 || (photoModeValue == 1 && !PageFetcher.isOnMobileData(getActivity()))) {
					ImageView newsImage = (ImageView) newsItemView.findViewById(R.id.news_item_2_photo);
					if (!TextUtils.isEmpty(ni.image)) {
						// fit() scales the download to the ImageView's size; the null callback
						// means no success or error handling here.
						com.squareup.picasso.Picasso.with(getActivity()).load(ni.image).fit().into(newsImage, null);
					} else {
						// An empty ni.image shows the fixed img_cross drawable.
						newsImage.setImageResource(R.drawable.img_cross);
					}
				}
				newsItemView.findViewById(R.id.news_item_2).setOnClickListener(new NewsViewClickListener(this, ni));
				((TextView) newsItemView.findViewById(R.id.news_item_2_title)).setText(ni.title);
				((TextView) newsItemView.findViewById(R.id.news_item_2_details)).setText(ni.summary);

				// Same time-and-author line as for show type 1.
				if (!TextUtils.isEmpty(ni.author)) {
					text = DATE_FORMAT.format(ni.publishedDate, new StringBuffer(), new FieldPosition(null)).append(" - ")
							.append(ni.author).toString();
				} else {
					text = DATE_FORMAT.format(ni.publishedDate);
				}
				((TextView) newsItemView.findViewById(R.id.news_item_2_time)).setText(text);
				View overflowContainer2 = newsItemView.findViewById(R.id.news_overflow_container);
				overflowContainer2.setTag(ni);
				overflowContainer2.setOnClickListener(overflowClickListener);
				break;
			case 3:
				// Consecutive show type 3 items are collected into a single pager. For show types
				// 1,3,3,3,2, one pager with three pages is built at the third 3.
				if (pagerItems == null) {
					pagerItems = new ArrayList<NewsItem>();
				}
				pagerItems.add(ni);
				// When the next item is also of show type 3, no view is built yet; newsItemView stays
				// null.
				if (i < uiObject.articles.size() - 1 && uiObject.articles.get(i + 1).showType == 3) {
					break;
				}
				newsItemView = layoutInflater.inflate(NEWS_ITEM_IDS[ni.showType - 1], null);
				ViewPager vPager = (ViewPager) newsItemView.findViewById(R.id.news_item_3_pager);
				// Keeps two pages on each side of the visible one alive.
				vPager.setOffscreenPageLimit(2);
				// Cleared first so the new NewsPageChangeListener is the only one attached.
				vPager.clearOnPageChangeListeners();
				vPager.addOnPageChangeListener(new NewsPageChangeListener(this));
				NewsPagerAdapter adapter = new NewsPagerAdapter(getActivity(), pagerItems);
				adapter.setListener(new NewsItemClickListener(this));
				vPager.setAdapter(adapter);
				com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator) newsItemView
						.findViewById(R.id.news_item_3_indicator);
				// A dot indicator only makes sense for two or more pages, so a run of a single
				// item hides it.
				if (pagerItems.size() > 1) {
					indicator.setViewPager(vPager);
				} else {
					((View) indicator).setVisibility(View.GONE);
				}
				// Reset so the next run of show type 3 items starts a new list.
				pagerItems = null;
				break;
			case 4:
				newsItemView = layoutInflater.inflate(NEWS_ITEM_IDS[ni.showType - 1], null);

				photoMode = pref.getString("images", "0");
				photoModeValue = 0;
				try {
					photoModeValue = Integer.parseInt(photoMode);
				} catch (NumberFormatException e) {
				}

				// Same image-mode rule as for show type 2.
				if (photoModeValue == 0 || (photoModeValue == 1 && !PageFetcher.isOnMobileData(getActivity()))) {
					ImageView newsImage = (ImageView) newsItemView.findViewById(R.id.news_item_4_photo);
					if (!TextUtils.isEmpty(ni.image)) {
						com.squareup.picasso.Picasso.with(getActivity()).load(ni.image).fit().into(newsImage, null);
					} else {
						newsImage.setImageResource(R.drawable.img_cross);
					}
				}
				// Show type 4 makes the whole card clickable and has no overflow button. It fills
				// its own labels from other NewsItem fields: title as country, summary as city,
				// type as degree, extra as status. Its time has no author.
				newsItemView.setOnClickListener(new NewsViewClickListener(this, ni));
				((TextView) newsItemView.findViewById(R.id.news_item_4_country)).setText(ni.title);
				((TextView) newsItemView.findViewById(R.id.news_item_4_city)).setText(ni.summary);
				((TextView) newsItemView.findViewById(R.id.news_item_4_time)).setText(DATE_FORMAT
						.format(ni.publishedDate));
				((TextView) newsItemView.findViewById(R.id.news_item_4_degree)).setText(ni.type);
				((TextView) newsItemView.findViewById(R.id.news_item_4_status)).setText(ni.extra);

				break;
			}
			if (newsItemView != null) {
				if (loadingMore) {
					// Only items from a load-more slide in from the bottom.
					newsItemView.setAnimation(AnimationUtils.makeInChildBottomAnimation(getActivity()));
				}

				// With several columns, show types 1 and 2 fill the last row tagged "container" until
				// it holds colCount views, then open a new row; other show types always take a full
				// row.
				// With colCount 2, five show type 1 items give rows of 2, 2 and 1.
				if (colCount != 1 && (ni.showType == 1 || ni.showType == 2)) {

					// The table's last child is the candidate row; it is null when the table is
					// empty.
					View containerView = container.getChildAt(container.getChildCount() - 1);
					// The chosen row then takes the item with width 0 and weight 1/colCount, so
					// with colCount 3 each item fills a third of the row.
					ViewGroup itemContainer;
					if (containerView != null && containerView instanceof LinearLayout
							&& "container".equals(containerView.getTag())
							&& ((LinearLayout) containerView).getChildCount() != colCount) {
						// A tagged row with more than colCount children, e.g. after colCount has
						// become smaller, is not reused, and the item goes straight into the
						// table.
						if (((LinearLayout) containerView).getChildCount() < colCount) {
							itemContainer = (LinearLayout) containerView;
						} else {
							itemContainer = container;
						}
					} else {
						// Opens a new tagged row when the last child is not a row that can take
						// another item.
						itemContainer = new LinearLayout(getActivity());
						itemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						itemContainer.setTag("container");
						container.addView(itemContainer);
					}
					// Sonraki columnu için ekleme yapıyoruz.
					itemContainer.addView(newsItemView, new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.MATCH_PARENT, 1f / colCount));
				} else {
					// Tek kolonlu haber hep yeni bir satırda eklenir.
					container.addView(newsItemView);
				}
			}
		}

		int lastArticleId;
		// Uses the last article's id; an empty page gives -1.
		if (uiObject.articles.isEmpty()) {
			lastArticleId = -1;
		} else {
			lastArticleId = uiObject.articles.get(uiObject.articles.size() - 1).id;
		}

		ScrollViewExt scrollView = (ScrollViewExt) view.findViewById(R.id.news_scroll);
		// When lastArticleId is 0 or more, the table gets a progress footer and a scroll listener.
		// Below 0, as on an empty page, the listener is removed and scrolling triggers nothing
		// further.
		if (lastArticleId >= 0) {
			View moreProgressView = layoutInflater.inflate(R.layout.action_indeterminateprogress, null);
			moreProgressView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
			moreProgressView.setPadding(0, LOADING_MORE_PADDING, 0, LOADING_MORE_PADDING);
			container.addView(moreProgressView);
			scrollView.setScrollViewListener(new NewsScrollListener(this, lastArticleId));
		} else {
			scrollView.setScrollViewListener(null);
		}

		// Posted so RestoreScrollTask runs on a later UI-thread pass, after the rows added above
		// are in the table.
		scrollView.post(new RestoreScrollTask(this, scrollView));

		// Ends the spinner that a menu refresh set and shows the item again, whichever way the
		// load began.
		if (refreshMenuItem != null) {
			MenuItemCompat.setActionView(refreshMenuItem, (View) null);
			refreshMenuItem.setVisible(true);
		}
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Sets loadingMore, which blocks refresh and makes the next onLoad append. It then hands the
	 * request and the existing table to LoadMoreTask. contentView must already be set.
	 */
	public void loadMore(final NewsListRequest request) {
		// Haber listesi yenileniyor olduğunu işaretleyelim
		loadingMore = true;
		final LinearLayout container = (LinearLayout) contentView.findViewById(R.id.news_table);
		new LoadMoreTask(this, request, container).execute();
	}

	private static final int LOADING_MORE_PADDING = 100; // pixels
}
