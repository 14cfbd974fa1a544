package com.sybezo.tvtimes.view;

import android.view.View;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Click handler for a slideshow photo. It tracks the tap, then opens the photo.
 */
final class NewsSlideShowView$1 implements View.OnClickListener {
  final NewsSlideShowView slideShowView;
  final GalleryPhotoItem photo;

  NewsSlideShowView$1(NewsSlideShowView slideShowView, GalleryPhotoItem photo) {
    this.slideShowView = slideShowView;
    this.photo = photo;
  }

  @Override
  public final void onClick(View v) {
    // The event label is the news screen name, the slideshow label and the title text, joined by
    // "/" and read at click time.
    AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_slideshow), TVApplication.getInstance().getResources().getString(R.string.event_action_slideshow), TVApplication.getInstance().getResources().getString(R.string.event_category_inline_media), AppUtils.screenNameFor("news") + "/" + TVApplication.getInstance().getResources().getString(R.string.event_label_slideshow) + "/" + this.slideShowView.titleView.getText().toString());
    // Opens only this photo, with no pending list and no transition options.
    Navigator.openItem(this.slideShowView.context3, photo, null, null);
  }
}
