/*
 * Shows one programme genre as a four-column grid that fetches further pages while scrolling and
 * marks the items already on the user's watchlist. setUpScreen reads the genre index from the
 * arguments. For a logged-in user the watchlist is fetched first and its response starts the genre
 * fetch; otherwise the genre feed is fetched straight away. The first genre response builds the
 * adapter and, when the feed has more than one page, a load-more listener that appends later pages
 * to the same items list. A failed first request shows a snackbar whose callback repeats the same
 * load.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crash.logger.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.Pagination;
import com.sybezo.tvtimes.model.WatchlistDataItem;
import com.sybezo.tvtimes.model.WatchlistGenreItem;
import com.sybezo.tvtimes.model.WatchlistItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.WatchlistProgrammeView;

import java.util.ArrayList;

public class WatchlistExpandFragment extends BaseFragment {
  /**
   * Bundle key for the genre index, written in newInstance and read in setUpScreen.
   */
  private static String ARG_GENRE_INDEX;
  @BindView(R.id.progress_bar) ProgressBar mProgressBar;
  @BindView(R.id.ll_container) LinearLayout mContainer;
  private Unbinder unbinder;
  private int genreIndex;
  private String gtmPath;
  private String pagePath;
  private String genreName;
  RecycleMultiItemView recyclerView;
  SingleItemRecycleAdapter adapter;
  private ArrayList<RecycleAdapterParams> adapterParams;
  /**
   * Stays null for users who aren't logged in or when the watchlist response has no programmes,
   * and then no items are marked.
   */
  private ArrayList<WatchlistDataItem.ProgrammeItem> watchlistProgrammes;
  /**
   * The list the adapter shows; later pages are appended to it in place.
   */
  ArrayList<WatchlistItem> items;
  /**
   * Set from the first genre response; load-more stops once the requested page is past it.
   */
  int totalPages = 0;
  String genreFeedUrl;
  /**
   * Taken at the start of setUpScreen; the genre response reports the time elapsed since.
   */
  private long startTime;

  /**
   * Only the genre index is put in the arguments, so onCreate's GTM_PATH read falls back to an
   * empty string for instances made here.
   */
  public static WatchlistExpandFragment newInstance(int position) {
    WatchlistExpandFragment wf = new WatchlistExpandFragment();
    Bundle bAdd = new Bundle();
    bAdd.putInt(ARG_GENRE_INDEX, position);
    wf.setArguments(bAdd);
    return wf;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    gtmPath = getArguments().getString("GTM_PATH", "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView =
        inflater.inflate(R.layout.layout_progress_container_padding, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected final void setUpScreen() {
    startTime = System.currentTimeMillis();
    // The same index picks the genre name here and the feed id in loadGenreFeed, so both string
    // arrays must line up and have an entry at it or the lookup throws.
    genreIndex = getArguments().getInt(ARG_GENRE_INDEX);
    genreName = getResources().getStringArray(R.array.programme_genres_name)[genreIndex];
    recyclerView = new RecycleMultiItemView(context);
    recyclerView.isPullRefrshEnabled(false);
    adapter = new SingleItemRecycleAdapter();
    adapterParams = new ArrayList<RecycleAdapterParams>();
    setActivityTitle(genreName);
    // The watchlist comes first so the genre items can be checked against it; loadWatchlist's
    // response then calls loadGenreFeed.
    if (ReminderManager.getInstance().isUserLoggedIn(context)) {
      loadWatchlist();
    } else {
      loadGenreFeed();
    }
    // e.g. with gtmPath /Home and genre name Drama this is /Home/, then the watchlist-more
    // category string, then /Drama; onResume sends it to trackScreen.
    pagePath =
        gtmPath
            + "/"
            + getResources().getString(R.string.event_category_set_up_watchlist_more)
            + "/"
            + genreName;
  }

  private void loadWatchlist() {
    ReminderManager.getInstance();
    // The user id stored under SP_USER_ID and page 1 fill the placeholders, so only the first page
    // of the watchlist is requested.
    String url =
        "http://services.epg-provider.example/api/apphost.svc/WatchListData?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb;programmeimagedimension=128x96;channelimagedimension=medium;pagesize=100;outdatetimeformat=yyyyMMddHHmm&userid={userid}&pageno={pageno}"
            .replace("{userid}", AppUtils.getPreferenceString(context, "SP_USER_ID"))
            .replace("{pageno}", "1");
    FeedParams.FeedParamBuilder builder =
        new FeedParams.GetParamBuilder(url,
            new FeedManager.OnDataProcessed() {
              @Override
              public void onDataProcessed(Response response) {
                FeedResponse r = (FeedResponse) response;
                // Hidden before the result is checked; the retry callback shows it again before
                // reloading.
                mProgressBar.setVisibility(View.GONE);
                if (r.hasSucceeded()) {
                  try {
                    BusinessObject obj = r.getBusinessObj();
                    // A missing or differently typed object ends the flow here: the genre feed is
                    // never requested.
                    if (obj != null && obj instanceof WatchlistDataItem) {
                      WatchlistDataItem data = (WatchlistDataItem) obj;
                      if (data.getWatchlistdata() != null
                          && data.getWatchlistdata().getProgramme() != null) {
                        watchlistProgrammes = data.getWatchlistdata().getProgramme();
                      }
                      // Called even when no programmes were found, so the grid still loads, just
                      // with nothing marked.
                      loadGenreFeed();
                    }
                  } catch (Exception e) {
                    CrashLogger.logException(e);
                  }
                } else {
                  // The callback given to the snackbar shows the spinner and repeats the watchlist
                  // load.
                  AppUtils.showErrorSnackbar(
                      mContainer,
                      r,
                      new Callback() {
                        @Override
                        public void onDone() {
                          mProgressBar.setVisibility(View.VISIBLE);
                          loadWatchlist();
                        }
                      });
                }
              }
            }).setModelClassForJson(WatchlistDataItem.class)
        .setActivityTaskId(callbackId)
        .isToBeRefreshed(true);
    FeedManager.getInstance().executeRequest(builder.build());
  }

  private void loadGenreFeed() {
    // Shown again here because on the logged-in path the watchlist response has just hidden it.
    mProgressBar.setVisibility(View.VISIBLE);
    // Kept in a field because load-more builds each later page's URL from it with
    // AppUtils.appendPage.
    genreFeedUrl =
        "http://feeds.publisher.example/feeds/tvwatchlistfeedinclude/<msid>.cms?feedtype=json"
            .replace(
                "<msid>", getResources().getStringArray(R.array.programme_genres_msid)[genreIndex]);
    FeedParams.FeedParamBuilder builder =
        new FeedParams.GetParamBuilder(genreFeedUrl,
            new FeedManager.OnDataProcessed() {
              @Override
              public void onDataProcessed(Response response) {
                FeedResponse r = (FeedResponse) response;
                mProgressBar.setVisibility(View.GONE);
                if (r.hasSucceeded()) {
                  try {
                    BusinessObject obj = r.getBusinessObj();
                    if (obj != null && obj instanceof WatchlistGenreItem) {
                      WatchlistGenreItem data = (WatchlistGenreItem) obj;
                      // A missing or empty item list leaves the container untouched, though timing
                      // is still tracked below.
                      if (data.getItem() != null && data.getItem().size() > 0) {
                        // Copied into a new list, which later pages extend.
                        items = new ArrayList<WatchlistItem>(data.getItem());
                        // Mark the items that are already in the user's watchlist
                        if (watchlistProgrammes != null && watchlistProgrammes.size() > 0) {
                          String id;
                          // Each item is compared with watchlist entries until the first id match;
                          // e.g. 20 items against 5 entries take at most 100 comparisons.
                          for (int i = 0; i < items.size(); i++) {
                            id = items.get(i).getProgramId();
                            for (int j = 0; j < watchlistProgrammes.size(); j++) {
                              if (watchlistProgrammes.get(j).getProgramid().equals(id)) {
                                items.get(i).setIsInWatchlist(true);
                                break;
                              }
                            }
                          }
                        }
                        // Its change listener only asks the adapter to redraw.
                        WatchlistProgrammeView view =
                            new WatchlistProgrammeView(
                                context,
                                new WatchlistProgrammeView.WatchlistUpdateListener() {
                                  @Override
                                  public void onWatchlistChanged() {
                                    adapter.notifyDatahasChanged();
                                  }
                                });
                        RecycleAdapterParams params = new RecycleAdapterParams(items, view);
                        params.setNumOfColumn(4);
                        // adapterParams was created empty in setUpScreen; one entry is added per
                        // successful genre response.
                        adapterParams.add(params);
                        if (adapterParams.size() > 0) {
                          adapter.setAdapterParams(adapterParams);
                          recyclerView.setAdapter(adapter);
                          // The page count comes from the feed's pagination data; with one page or
                          // none, no load-more listener is set.
                          totalPages = Pagination.getTotalPages(data.getPg());
                          if (totalPages > 1) {
                            recyclerView.setOnLoadMoreListner(
                                new MultiListInterfaces.MultiListLoadMoreListner() {
                                  @Override
                                  public void loadMoreData(int nextPage) {
                                    // e.g. with totalPages 3, nextPage 3 is still fetched while
                                    // nextPage 4 removes the listener.
                                    if (nextPage > totalPages) {
                                      recyclerView.removeLoadMoreListener();
                                    } else {
                                      String url = AppUtils.appendPage(genreFeedUrl, nextPage);
                                      FeedParams.FeedParamBuilder builder =
                                          new FeedParams.GetParamBuilder(
                                              url,
                                              new FeedManager.OnDataProcessed() {
                                                @Override
                                                public void onDataProcessed(Response response) {
                                                  try {
                                                    // The footer loader goes away before the result is
                                                    // checked, whether the page loaded or not.
                                                    recyclerView.removeFooterLoader();
                                                    FeedResponse r = (FeedResponse) response;
                                                    // A failed page appends nothing and keeps the
                                                    // listener in place.
                                                    if (r.hasSucceeded()) {
                                                      WatchlistGenreItem data =
                                                          (WatchlistGenreItem) r.getBusinessObj();
                                                      // An empty page removes the listener, so no further
                                                      // pages are requested.
                                                      if (data != null
                                                          && data.getArrlistItem() != null
                                                          && data.getArrlistItem().size() > 0) {
                                                        // Pages are appended to the same list the adapter
                                                        // shows, so a notify is enough. Later pages are also
                                                        // checked against the watchlist.
                                                        if (watchlistProgrammes != null) {
                                                          for (WatchlistItem item : data.getItem()) {
                                                            for (WatchlistDataItem.ProgrammeItem programme
                                                                : watchlistProgrammes) {
                                                              if (programme.getProgramid().equals(item.getProgramId())) {
                                                                item.setIsInWatchlist(true);
                                                                break;
                                                              }
                                                            }
                                                          }
                                                        }
                                                        items.addAll(data.getItem());
                                                        adapter.notifyDatahasChanged();
                                                      } else {
                                                        recyclerView.removeLoadMoreListener();
                                                      }
                                                    }
                                                  } catch (Exception e) {
                                                    CrashLogger.logException(e);
                                                  }
                                                }
                                              }).setModelClassForJson(WatchlistGenreItem.class)
                                          .setActivityTaskId(callbackId);
                                      FeedManager.getInstance().executeRequest(builder.build());
                                    }
                                  }
                                });
                          }
                        }
                        // Skipped when unbind has already cleared mContainer; otherwise any
                        // earlier grid is removed before the populated view is added.
                        if (mContainer != null) {
                          mContainer.setVisibility(View.VISIBLE);
                          mContainer.removeAllViews();
                          mContainer.addView(recyclerView.getPopulatedView());
                        }
                      }
                    }
                    // Timing runs from setUpScreen to this response, so for logged-in users it
                    // includes the watchlist request.
                    AppUtils.trackTiming(
                        getString(R.string.event_category_set_up_watchlist_more),
                            genreName,
                        AppUtils.elapsedSince(startTime));
                  } catch (Exception e) {
                    CrashLogger.logException(e);
                  }
                } else {
                  // The snackbar callback shows the spinner and repeats only the genre load, not
                  // the watchlist one.
                  AppUtils.showErrorSnackbar(
                      mContainer,
                      r,
                      new Callback() {
                        @Override
                        public void onDone() {
                          mProgressBar.setVisibility(View.VISIBLE);
                          loadGenreFeed();
                        }
                      });
                }
              }
            }).setModelClassForJson(WatchlistGenreItem.class)
        .setActivityTaskId(callbackId)
        .isToBeRefreshed(false);
    FeedManager.getInstance().executeRequest(builder.build());
  }

  @Override
  public void onResume() {
    super.onResume();
    // pagePath is built at the end of setUpScreen.
    AppUtils.trackScreen(pagePath);
  }

  @Override
  public void onDestroyView() {
    // Unbinds before super.onDestroyView; after this mProgressBar and mContainer are null, and a
    // second unbind would throw.
    unbinder.unbind();
    super.onDestroyView();
  }
}
