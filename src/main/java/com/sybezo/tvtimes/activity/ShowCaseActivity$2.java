package com.sybezo.tvtimes.activity;

import android.view.View;

import com.crash.logging.CrashLogger;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Handles a follow-up feed page for the activity, with the same steps as the inline handler in
 * onPageSelected. The snackbar retries use it.
 */
final class ShowCaseActivity$2 implements FeedManager.OnDataProcessed {
  ShowCaseActivity$2(final ShowCaseActivity showCaseActivity) {
    activity = showCaseActivity;
  }

  private final ShowCaseActivity activity;

  @Override
  public final void onDataProcessed(Response response) {
    activity.hideProgress();
    FeedResponse feedResponse = (FeedResponse) response;
    if (feedResponse.hasSucceeded()) {
      try {
        ShowCaseItems showCaseItems = (ShowCaseItems) feedResponse.getBusinessObj
            ();
        if (showCaseItems != null) {

          if (showCaseItems.getPhotoItems() != null) {
            activity.headItems.addAll(showCaseItems.getPhotoItems());
            activity.viewPager.setAdapterCount(activity.headItems.size());
          }
          if (showCaseItems.getPagination() != null) {
            activity.countPerPage = Integer.parseInt(showCaseItems.getPagination().getCountPage());
            activity.totalPages=Integer.parseInt(showCaseItems.getPagination().getTotalPages());
            // countPage 1 marks the first page of a new slideshow. Its total becomes a new
            // pageSizes entry, and currentPage advances below to its URL.
            if (activity.countPerPage == 1) {
              activity.addPageCount(Integer.parseInt(showCaseItems.getPagination().getTotalItems()));

            }
          }
          if(!feedResponse.isDataFromCache()) {
            String screenName="";
            if(showCaseItems.getPhotoItems() != null && showCaseItems.getPhotoItems().size()>0) {
               screenName = showCaseItems.getPhotoItems().get(0).getHeadLine();
            }
            AppUtils.trackTiming(activity.getString(R.string.event_category_photos), screenName, AppUtils.elapsedSince(activity.loadStartTime));
          }
        }
        if (activity.countPerPage == 1)
          activity.currentPage += 1;
      } catch (Exception e) {
        CrashLogger.log(e);

      }
    } else {
      // Each retry builds a fresh handler of this class, so a failing request can be retried again
      // as often as the user asks.
      AppUtils.showErrorSnackbar(activity.viewPager, feedResponse, new Callback() {
        @Override
        public final void onDone() {
          activity.mProgressBar.setVisibility(View.VISIBLE);
          activity.loadStartTime = System.currentTimeMillis();
          int nextPage;
          int urlIndex;
          // Same choice as in onPageSelected: page 1 of the next URL when countPage equals
          // totalPages, else the next page of the current URL.
          if (activity.countPerPage == activity.totalPages) {
            nextPage = 1;
            urlIndex = activity.currentPage + 1;
          } else {
            nextPage = activity.countPerPage+1;
            urlIndex = activity.currentPage;
          }

          if (activity.feedUrls != null && activity.feedUrls.size() > urlIndex && activity.feedUrls.get(urlIndex) != null) {
            String url = activity.feedUrls.get(urlIndex).replace("{curpg}", String.valueOf(nextPage));

            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new ShowCaseActivity$2(activity)).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(activity.hashCode());
            FeedManager.getInstance().executeRequest(builder.build());
          }

        }
      });
    }
  }
}
