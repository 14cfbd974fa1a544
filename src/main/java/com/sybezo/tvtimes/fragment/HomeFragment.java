/*
 * Builds the home screen from two feeds. The first is a language-specific listing feed that
 * supplies a header gallery and a horizontal row. The second supplies recommendation sections
 * added below them. setUpScreen creates the list view and the shared adapter, then calls
 * loadHomeFeed. When that request succeeds, its callback fills adapterParams with the header rows
 * plus a progress footer and starts loadRecommendations. That callback removes the footer and
 * appends heading/content row pairs. Swipe refresh and filter changes run loadHomeFeed again, and
 * onDestroyView releases the ButterKnife bindings.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crash.reporting.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.LanguageRecommendationItems;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.NewsItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.CustomSwipeRefreshLayout;
import com.sybezo.tvtimes.view.DummyHeaderAdapter;
import com.sybezo.tvtimes.view.GalleryAdapter;
import com.sybezo.tvtimes.view.HeadingMoreAdapter;
import com.sybezo.tvtimes.view.HorizontalRecyclerAdapter;
import com.sybezo.tvtimes.view.ProgressRowAdapter;
import com.sybezo.tvtimes.view.TitleListView;
import com.sybezo.tvtimes.view.TopItemView;

import tutorial.overlay.ui.widget.TutorialOverlay;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

	/**
	 * Single adapter shared by both feeds; its rows come from adapterParams and are redrawn
	 * through notifyDatahasChanged.
	 */
	private SingleItemRecycleAdapter adapter;
	/**
	 * currentParams is reused for every row as it is built; footerParams keeps the progress row so
	 * loadRecommendations can remove that same instance.
	 */
	private RecycleAdapterParams currentParams, footerParams;
	/**
	 * Ordered list of rows: header rows, then the footer or the recommendation sections.
	 */
	private ArrayList<RecycleAdapterParams> adapterParams;
	private BusinessObject businessObject;
	/**
	 * Set in loadHomeFeed and read by loadRecommendations to build its URL, so the recommendations
	 * follow the current filter language.
	 */
	private String languageName;
	String trackingPath;
	private long startTimeMillis;
	/**
	 * Cached responses are not reported to timing tracking.
	 */
	private boolean isDataFromCache;

	@BindView(R.id.ll_container)
	LinearLayout llContainer;

	@BindView(R.id.top_pager)
	LinearLayout llParallax;

	private RecycleMultiItemView multiItemView;

	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	@BindView(R.id.fab)
	FloatingActionButton fab;

	@BindView(R.id.swiperefresh)
	CustomSwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
	 */
	private Unbinder unbinder;

	public static HomeFragment newInstance() {
		HomeFragment fragment = new HomeFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Binds the annotated fields to views in this inflated layout; code that runs before this
		// line would see them as null.
		unbinder = ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	protected void setUpScreen() {
		// Used as the screen name for tracking and passed along when the "more" headings open
		// other screens.
		trackingPath = "/" + getResources().getString(R.string.event_category_home);
		setupAppBar();
		toolbar.setNavigationIcon(R.drawable.ic_action_menu);
		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		if (appCompatActivity != null) {
			appCompatActivity.setSupportActionBar(toolbar);
		}
		setToolbarTitle(toolbar, context.getString(R.string.lbl_home));
		// The previous list view, if one exists, is told its pull-to-refresh is complete before a
		// new one replaces it.
		if (multiItemView != null) {
			multiItemView.pullToRefreshComplete();
		}
		multiItemView = new RecycleMultiItemView(context);
		multiItemView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Pull-to-refresh works only while the list is scrolled to the top.
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Pull to refresh only while the list is scrolled to the top
				mSwipeRefreshLayout.setEnabled(multiItemView.getLayoutManager().findFirstCompletelyVisibleItemPosition() == 0);
			}
		});
		multiItemView.setHasFixedSize(false);
		adapter = new SingleItemRecycleAdapter();
		adapterParams = new ArrayList<>();
		// The progress bar stays visible until the first feed response hides it.
		progressBar.setVisibility(View.VISIBLE);
		loadHomeFeed(false);
		// A refresh forces a new listing request and then clears the current rows, so old sections
		// disappear until the callback rebuilds them.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadHomeFeed(true);
				adapterParams.clear();
				adapter.notifyDatahasChanged();
				((BaseActivity) context).resetAds();

			}
		});
		setExpanded(true);
	}

	@OnClick(R.id.fab)
	void fabClicked() {
		// Opens the filter dialog for the "SP_HOME_FILTER" key. When the filter changes, the
		// container and header are emptied and the feed is requested again with refresh forced.
		FragmentManager manager = getActivity().getSupportFragmentManager();
		FilterFragment fragment = FilterFragment.newInstance(new FilterFragment.FilterListener() {
			@Override
			public void onFilterChanged() {
				progressBar.setVisibility(View.VISIBLE);
				llContainer.removeAllViews();
				llParallax.removeAllViews();
				loadHomeFeed(true);
			}
		}, "SP_HOME_FILTER", getResources().getString(R.string.event_category_home));
		fragment.setTargetFragment(HomeFragment.this, 1);
		fragment.show(manager, "fragment_edit_name");
	}

	private void loadHomeFeed(final Boolean isRefreshed) {
		// Start time for the load-timing event sent when the response does not come from cache.
		startTimeMillis = System.currentTimeMillis();
		FilterItems filterItems = (FilterItems) AppUtils.getObject(context, "SP_HOME_FILTER");
		// With no saved filter, or one whose hasFilter is false, the default language preference
		// is used and saved as a new filter that holds only the language.
		if ((filterItems != null && !filterItems.hasFilter()) || filterItems == null) {
			languageName = AppUtils.getPreferenceString(context, "SP_DEFAULT_LANGUAGE");
			AppUtils.putObject(context, "SP_HOME_FILTER", new FilterItems(languageName, "", "", ""));
		} else {
			languageName = filterItems.getLanguage();
		}
		fab.setImageResource(R.drawable.ic_filter_on);
		// The two arrays are read as parallel lists. For example, a language matching entry 2
		// ignoring case selects languagemsid[2]. When no name matches, index 0 stays, and when
		// several match, the last one wins.
		String[] languagename = getResources().getStringArray(R.array.news_language_name);
		String[] languagemsid = getResources().getStringArray(R.array.featured_language_msid);
		// Feed id of the selected language, the first one by default
		String defaultId = languagemsid[0];
		for (int i = 0; i < languagename.length; i++) {
			if (languagename[i].equalsIgnoreCase(languageName)) {
				defaultId = languagemsid[i];
			}
		}
		// The selected feed id replaces the <msid> placeholder in the URL.
		String url = "http://news.example/feeds/tvnewslistingfeed/tag-alrt,msid-<msid>.cms?feedtype=json&andver=11&platform=android&adreqfrm=home"
				.replace("<msid>", defaultId);
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				FeedResponse feedResponse = (FeedResponse) response;

				// Views are null after unbind, so UI access is guarded for responses that arrive
				// after the view is destroyed.
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}

				isDataFromCache = feedResponse.isDataFromCache();

				if (feedResponse.hasSucceeded()) {
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
					if (llContainer != null) {
						llContainer.setVisibility(View.VISIBLE);
					}
					businessObject = feedResponse.getBusinessObj();
					// Rows are cleared before rebuilding so that a refresh or reload does not
					// duplicate sections.
					adapterParams.clear();

					NewsItems header = null;
					// If the body is not a NewsItems, the exception is logged and header stays
					// null, so no header rows are added.
					try {
						header = (NewsItems) businessObject;
					} catch (Exception ignore) {
						CrashLogger.logException(ignore);
					}
					if (header != null && header.getArrlistItem() != null && !header.getArrlistItem().isEmpty()) {

						// Only items with an empty position go into the gallery collection.
						ArrayList<NewsItem> galleryCollection = new ArrayList<NewsItem>();
						for (NewsItem newsItem : header.getArrlistItem()) {
							if (TextUtils.isEmpty(newsItem.getPosition()))
								galleryCollection.add(newsItem);
						}

						// The gallery is created around the first item and inflated into the
						// parallax header, which replaces any earlier header view.
						GalleryAdapter headerAdapter = new GalleryAdapter(context, header.getArrlistItem().get(0), false);
						headerAdapter.setCollection(galleryCollection);

						llParallax.removeAllViews();
						View view = headerAdapter.inflate(0, null);
						llParallax.addView(view);

						currentParams = new RecycleAdapterParams("",
								new DummyHeaderAdapter(context));
						adapterParams.add(currentParams);

						// Items after the first fill a horizontal row; for example, 5 items give a
						// 4-item topCollection starting at index 1.
						if (header.getArrlistItem().size() > 1) {
							ArrayList<NewsItem> topCollection = new ArrayList<NewsItem>(header.getArrlistItem().subList(1, header.getArrlistItem().size()));
							HorizontalRecyclerAdapter specialRecyclerAdapter = new HorizontalRecyclerAdapter(context,
									"", topCollection);
							specialRecyclerAdapter.expanded = true;
							specialRecyclerAdapter.setCollection(galleryCollection);
							currentParams = new RecycleAdapterParams(null, specialRecyclerAdapter);
							adapterParams.add(currentParams);
						}
					}

					// The footer progress row is added after updateAdapter and shown through
					// notifyDatahasChanged; it stays visible until the recommendations response
					// removes it.
					updateAdapter();
					if (!isDataFromCache)
						AppUtils.trackTiming(getString(R.string.event_category_home), "", AppUtils.elapsedSince(startTimeMillis));
					ProgressRowAdapter progressRowAdapter = new ProgressRowAdapter(context);
					footerParams = new RecycleAdapterParams(null,
							progressRowAdapter);
					adapterParams.add(footerParams);

					adapter.notifyDatahasChanged();

					// Showcase for the filter button
					new TutorialOverlay.Builder(getActivity())
							.setTarget(fab)
							.setTitleText("Filter")
							.setDismissText(context.getString(R.string.lbl_got_it))
							.setContentText("Use filter options to get the information you like")
							.setShowcaseId(context.getString(R.string.showcase_home_1))
							.show();

					// Recommendations load only after a successful listing response, which means
					// languageName and footerParams are already set.
					loadRecommendations();
				} else {
					// On failure, the snackbar's retry shows the progress bar and reloads without
					// forcing a refresh.
					AppUtils.showErrorSnackbar(llContainer, feedResponse, new Callback() {
						@Override
						public void onDone() {
							progressBar.setVisibility(View.VISIBLE);
							loadHomeFeed(false);
						}
					});
				}

				// Stops the swipe spinner whatever the outcome, whether the load came from a swipe
				// or not.
				if (mSwipeRefreshLayout.isRefreshing()) {
					mSwipeRefreshLayout.setRefreshing(false);
				}

				// Only a refresh-driven load marks the list view's pull-to-refresh as complete.
				if (isRefreshed) {
					multiItemView.pullToRefreshComplete();
				}
			}
		}).setModelClassForJson(NewsItems.class)
				.setActivityTaskId(callbackId)
				.setCachingTimeInMins(15);
		// Passes isRefreshed to the feed builder, which is true for swipe refresh and filter
		// changes and false for the first load and failure retries.
		builder.isToBeRefreshed(isRefreshed);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	/**
	 * Attaches the adapter only when rows exist. When still bound, llContainer then always has its
	 * content replaced with the list view's populated view.
	 */
	private void updateAdapter() {
		if (adapterParams != null && !adapterParams.isEmpty()) {
			adapter.setAdapterParams(adapterParams);
			multiItemView.setAdapter(adapter);
		}
		if (llContainer != null) {
			llContainer.removeAllViews();
			llContainer.addView(multiItemView.getPopulatedView());
		}
	}

	private void loadRecommendations() {
		String url = "http://news.example/feeds/tvhomefeed.cms?msid=17781976&language={languagename}&languagename={languagename}&feedtype=json&andver=11&platform=android&adreqfrm=home";
		// Both {languagename} placeholders are replaced, because String.replace substitutes every
		// occurrence.
		url = url.replace("{languagename}", languageName);
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
			@Override
			public void onDataProcessed(Response response) {
				final FeedResponse feedResponse = (FeedResponse) response;
				// The footer is removed first, so it disappears on both success and failure.
				adapterParams.remove(footerParams);
				adapter.notifyDatahasChanged();
				if (feedResponse.hasSucceeded()) {
					businessObject = feedResponse.getBusinessObj();
					final LanguageRecommendationItems recommendations;
					// Building rows uses getString and the context, so the response is ignored
					// once the fragment is no longer added.
					if (isAdded()) {
						try {
							// If the body is not a LanguageRecommendationItems, the exception is
							// logged and the callback returns without adding sections.
							recommendations = (LanguageRecommendationItems) businessObject;
						} catch (Exception ignore) {
							CrashLogger.logException(ignore);
							return;
						}
						// Sections are built only when getLr is non-null. Sections follow in a
						// fixed order: now showing, popular shows, photos, videos, specials. Each
						// is skipped when its list is null or empty.
						if (recommendations != null && recommendations.getLr() != null) {
							if (recommendations.getNowShowing() != null && !recommendations.getNowShowing().isEmpty()) {
								// Each section is a heading row whose "more" action opens a fuller
								// screen, followed by a content row.
								currentParams = new RecycleAdapterParams(getString(R.string.lbl_now_showing),
										new HeadingMoreAdapter(context, new HeadingMoreAdapter.HeadingMoreListener() {
											@Override
											public void onHeadingMore(String heading) {
												((BaseActivity) context).showFragment(TvListingFragment.newInstance(MainActivity.class.getName()), trackingPath);
											}
										}));
								adapterParams.add(currentParams);

								currentParams = new RecycleAdapterParams(null,
										new HorizontalRecyclerAdapter(context, "", recommendations.getNowShowing()));
								adapterParams.add(currentParams);
							}

							if (recommendations.getPopularShows() != null && !recommendations.getPopularShows().isEmpty()) {
								currentParams = new RecycleAdapterParams(getString(R.string.lbl_popular_shows),
										new HeadingMoreAdapter(context, new HeadingMoreAdapter.HeadingMoreListener() {
											@Override
											public void onHeadingMore(String heading) {
												((BaseActivity) context).showFragment(TvListingFragment.newInstance(MainActivity.class.getName()), trackingPath);
											}
										}));
								adapterParams.add(currentParams);

								currentParams = new RecycleAdapterParams(null,
										new HorizontalRecyclerAdapter(context, "", recommendations.getPopularShows()));
								adapterParams.add(currentParams);
							}

							if (recommendations.getPhotos() != null && !recommendations.getPhotos().isEmpty()) {
								currentParams = new RecycleAdapterParams(getString(R.string.lbl_home_photos),
										new HeadingMoreAdapter(context, new HeadingMoreAdapter.HeadingMoreListener() {
											@Override
											public void onHeadingMore(String heading) {
												((BaseActivity) context).showFragment(PhotosFragment.newInstance(), trackingPath);
											}
										}));
								adapterParams.add(currentParams);

								HorizontalRecyclerAdapter horizontalAdapter = new HorizontalRecyclerAdapter(context, "", recommendations.getPhotos());
								// As in the header, only photos with an empty position are set as
								// the row's collection.
								ArrayList<NewsItem> galleryCollection = new ArrayList<NewsItem>();
								for (NewsItem newsItem : recommendations.getPhotos()) {
									if (TextUtils.isEmpty(newsItem.getPosition()))
										galleryCollection.add(newsItem);
								}
								horizontalAdapter.setCollection(galleryCollection);
								currentParams = new RecycleAdapterParams(null,
										horizontalAdapter);
								adapterParams.add(currentParams);
							}

							if (recommendations.getVideos() != null && !recommendations.getVideos().isEmpty()) {
								currentParams = new RecycleAdapterParams(getString(R.string.lbl_popular_videos),
										new HeadingMoreAdapter(context, new HeadingMoreAdapter.HeadingMoreListener() {
											@Override
											public void onHeadingMore(String heading) {
												((BaseActivity) context).showFragment(VideosFragment.newInstance(), trackingPath);
											}
										}));
								adapterParams.add(currentParams);

								currentParams = new RecycleAdapterParams(null,
										new HorizontalRecyclerAdapter(context, "", recommendations.getVideos()));
								adapterParams.add(currentParams);
							}

							// Specials use a title row, then the first item shown by a
							// TopItemView, then the remaining items in a horizontal row when there
							// is more than one.
							if (recommendations.getSpecials() != null && !recommendations.getSpecials().isEmpty()) {
								currentParams = new RecycleAdapterParams(getString(R.string.lbl_special),
										new TitleListView(context, false));
								adapterParams.add(currentParams);

								TopItemView topItemView = new TopItemView(context);
								topItemView.setCollection(recommendations.getSpecials());
								currentParams = new RecycleAdapterParams(recommendations.getSpecials().get(0),
										topItemView);
								adapterParams.add(currentParams);

								if (recommendations.getSpecials().size() > 1) {
									ArrayList<NewsItem> topCollection = new ArrayList<NewsItem>(recommendations.getSpecials().subList(1, recommendations.getSpecials().size()));
									HorizontalRecyclerAdapter specialRecyclerAdapter = new HorizontalRecyclerAdapter(context,
											"", topCollection);
									specialRecyclerAdapter.expanded = true;
									currentParams = new RecycleAdapterParams(null, specialRecyclerAdapter);
									adapterParams.add(currentParams);
								}
							}

							// Rebuilds the list view with the appended sections.
							updateAdapter();
						}
					}
				} else {
					// The retry puts the footer back before requesting again, so the next response
					// can remove it once more.
					AppUtils.showErrorSnackbar(llContainer, feedResponse, new Callback() {
						@Override
						public void onDone() {
							adapterParams.add(footerParams);
							adapter.notifyDatahasChanged();
							loadRecommendations();
						}
					});

				}
			}
		}).setModelClassForJson(LanguageRecommendationItems.class)
				.setActivityTaskId(callbackId);
		// The recommendations request always asks for a refresh, unlike the listing feed, which
		// follows isRefreshed.
		builder.isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	@Override
	public void onResume() {
		super.onResume();
		setActivityTitle(getString(R.string.lbl_home));
		checkNavigationItem(R.id.fragment_home);
		AppUtils.trackScreen(trackingPath);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar home button acts like the back button, and the item is then passed
				// on to the superclass.
				getActivity().onBackPressed();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields; callbacks that arrive later see them as null.
		unbinder.unbind();
	}

}
