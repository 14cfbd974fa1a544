/*
 * Shows a slideshow teaser card: the constructor inflates the news_slideshow layout into this
 * view, works out the screen width and a 4:3 image height, and keeps the thumbnail, photo count
 * and title views. PhotoClickListener, when clicked, logs a slideshow event whose label ends with
 * the current title text and then opens its photo through Navigator, using the view's context3.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.util.AppUtils;

public class NewsSlideShowView extends BaseTvView {
    final int screenWidth;
    final int imageHeight;
    ImageView thumbnailView;
    TextView photoCountView;
    TextView titleView;

    public NewsSlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById calls below can find the child
        // views.
        inflater2.inflate(R.layout.news_slideshow, this);

        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
        screenWidth = deviceResourceManager.getScreenWidth();
        // Integer 4:3 height from the full screen width; 1080 pixels wide gives 810 high.
        imageHeight = screenWidth * 3 / 4;

        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        photoCountView = (TextView) findViewById(R.id.photo_count);
        titleView = (TextView) findViewById(R.id.title);

    }

    /**
     * Static, so it holds the slideshow view only through its own field and not as an enclosing
     * instance.
     */
    static final class PhotoClickListener implements View.OnClickListener {
        final NewsSlideShowView slideShowView;
        final GalleryPhotoItem photo;

        PhotoClickListener(NewsSlideShowView slideShowView, GalleryPhotoItem photo) {
            this.slideShowView = slideShowView;
            this.photo = photo;
        }

        @Override
        public final void onClick(View v) {
            // The label is the news screen name, the slideshow label and the title text read at
            // click time, joined with "/".
            AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_slideshow), TVApplication.getInstance().getResources().getString(R.string.event_action_slideshow), TVApplication.getInstance().getResources().getString(R.string.event_category_inline_media), AppUtils.screenNameFor("news") + "/" + TVApplication.getInstance().getResources().getString(R.string.event_label_slideshow) + "/" + this.slideShowView.titleView.getText().toString());
            // No pending list and no transition options are passed, so the photo opens without a
            // shared-element animation.
            Navigator.openItem(this.slideShowView.context3, photo, null, null);
        }
    }

}
