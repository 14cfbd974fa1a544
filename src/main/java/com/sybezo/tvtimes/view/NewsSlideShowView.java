package com.sybezo.tvtimes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.sybezo.tvtimes.R;

public class NewsSlideShowView extends BaseTvView {
    final int screenWidth;
    final int imageHeight;
    ImageView thumbnailView;
    TextView photoCountView;
    TextView titleView;

    public NewsSlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before the findViewById calls, which would
        // otherwise find nothing.
        inflater2.inflate(R.layout.news_slideshow, this);

        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
        screenWidth = deviceResourceManager.getScreenWidth();
        // Full-width 4:3 image, e.g. a 1080 px screen gives 810 px height.
        imageHeight = screenWidth * 3 / 4;

        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        photoCountView = (TextView) findViewById(R.id.photo_count);
        titleView = (TextView) findViewById(R.id.title);

    }

}
