/*
 * Handles the response of an autocomplete search for CategorySearchFragment. It hides the progress
 * bar, then either passes the parsed result to showSearchResults or shows an error snackbar. The
 * snackbar's retry calls showProgress and repeats the search with whatever text the box holds at
 * that moment.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;

import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Shows the autocomplete search results, or an error with a retry action.
 */
final class AutocompleteResponseHandler
  implements FeedManager.OnDataProcessed
{
  final CategorySearchFragment fragment;
  
  AutocompleteResponseHandler(CategorySearchFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDataProcessed(Response json)
  {
    FeedResponse feedResponse = (FeedResponse)json;
    fragment.progressBar.setVisibility(View.GONE);
    if (feedResponse.hasSucceeded())
    {
      fragment.showSearchResults(feedResponse.getBusinessObj());
    }
    else
    {
      AppUtils.showErrorSnackbar(fragment.mContainer, feedResponse, new Callback()
      {
        @Override
        public final void onDone()
        {
          fragment.showProgress();
          fragment.searchAutocomplete();
        }
      });
    }
  }
}
