package com.sybezo.tvtimes.fragment;

import com.sybezo.tvtimes.view.CategorySearchView;

/**
 * Keeps the fragment's set of marked ids in step with changes made on search results.
 */
final class SearchItemStateListener
  implements CategorySearchView.CategoryChangeListener
{
  final CategorySearchFragment fragment;
  
  SearchItemStateListener(CategorySearchFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onStateChanged(String channelName, boolean isFavourite)
  {
    // Adds or removes the value in favouriteIds, so later searches on this screen mark results
    // from the updated set.
    if (isFavourite) {
      fragment.favouriteIds.add(channelName);
    } else {
      fragment.favouriteIds.remove(channelName);
    }
  }
}
