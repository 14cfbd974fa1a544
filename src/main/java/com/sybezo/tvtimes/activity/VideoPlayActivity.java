/*
 * Plays one video, either from a URL passed in the launching intent or, given only an id, after
 * fetching a gallery feed that supplies either a stream URL or an external watch link. onCreate
 * reads the extras and builds the analytics screen path. onResume tracks the screen and chooses
 * the source each time the activity comes forward, and playVideo queues the VideoView setup on the
 * main thread. onPause saves the playback position and sets a flag so that the Runnable posted in
 * onResume can seek back and restart. Playback completion, a setup failure or a return from the
 * external viewer ends the activity.
 */
package com.sybezo.tvtimes.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.a_2;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.GalleryVideoItems;
import com.sybezo.tvtimes.util.AppUtils;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar mProgress;
    String videoUrl;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    private String screenPath;
    private String videoId;
    /**
     * Playback position in milliseconds, captured in onPause and used only while wasPaused is set.
     */
    private int savedPosition = 0;
    private boolean wasPaused = false;
    /**
     * Set once the feed result has been handed to an external viewer, so the next onResume leaves
     * this screen instead of playing.
     */
    boolean youtubeLaunched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_player);
        ButterKnife.bind(this);
        final String videoTitle = getIntent().getStringExtra("KEY_VIDEO_TITLE");
        // For a title "Finale" the path is "/<videos category>/<screen name>/Finale". A missing
        // title extra appends the text null.
        screenPath = "/" + getString(R.string.event_category_videos) + "/" + AppUtils.screenNameFor("video")
                + "/" + videoTitle;


        // A URL takes priority over an id when both extras are strings. With neither, the user
        // sees an error and the activity finishes. Precondition: the intent carries extras,
        // because getExtras() is dereferenced directly.
        if (getIntent().getExtras().get("KEY_VIDEO_URL") instanceof String) {
            videoUrl = getIntent().getStringExtra("KEY_VIDEO_URL");
        } else if (getIntent().getExtras().get("KEY_VIDEO_ID") instanceof String) {
            videoId = getIntent().getStringExtra("KEY_VIDEO_ID");
        } else {
            AppUtils.showToast(this, getString(R.string.toast_error_something_went_wrong));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
        savedPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(screenPath);
        // This resume is a return from the external viewer, so the screen closes rather than
        // reloading.
        if (youtubeLaunched) {
            onBackPressed();
        } else if (!TextUtils.isEmpty(videoUrl)) {
            // A URL from the intent, or one already resolved from the feed on an earlier resume,
            // skips the network request.
            playVideo(videoUrl);
        } else {

            String VIDEOGALLERYSHOW_URL =
                    "http://feeds.example/feeds/tvshowfeed.cms?feedtype=sjson&version=v4&tag=vdo&msid=<msid>";

            String url = VIDEOGALLERYSHOW_URL.replace("<msid>", videoId);


            // This callback runs when the feed request completes. The body is parsed as
            // GalleryVideoItems because of setModelClassForJson below.
            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

                @Override
                public void onDataProcessed(Response response) {
                    mProgress.setVisibility(View.VISIBLE);
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        GalleryVideoItems galleryVideoItems = null;
                        try {
                            // A failed cast is logged and leaves galleryVideoItems null, so
                            // nothing plays.
                            galleryVideoItems = (GalleryVideoItems) feedResponse.getBusinessObj();
                        } catch (Exception e) {
                            e.printStackTrace();
                            a_2.a(Log.WARN, className, e.getMessage());
                        }
                        if (galleryVideoItems != null && galleryVideoItems.getArrlistItem() != null && galleryVideoItems.getArrlistItem().size() > 0) {
                            // Only the first item in the list is used.
                            GalleryVideoItem galleryVideoItem = galleryVideoItems.getArrlistItem().get(0);
                            // A non-empty external id wins over the play URL. The watch link is
                            // opened with ACTION_VIEW, and youtubeLaunched makes the next onResume
                            // close this screen.
                            if (!TextUtils.isEmpty(galleryVideoItem.getYoutube())) {
                                videoUrl = "https://www.youtube.com/watch?v=" + galleryVideoItem.getYoutube();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                                startActivity(intent);
                                youtubeLaunched = true;
                                return;
                            }
                            // The URL is kept in videoUrl, so later resumes play directly without
                            // fetching the feed again.
                            videoUrl = galleryVideoItem.getPlayurl();
                            playVideo(videoUrl);
                        }
                    } else AppUtils.showErrorToast(feedResponse, VideoPlayActivity.this);
                }
            });
            builder.setModelClassForJson(GalleryVideoItems.class).setActivityTaskId(hashCode());
            FeedManager.getInstance().executeRequest(builder.build());

        }

        // Posted with zero delay so it runs after onResume returns. It restarts from savedPosition
        // only if onPause ran earlier, then clears the flag.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (wasPaused) {
                    wasPaused = false;
                    mVideoView.seekTo(savedPosition);
                    mVideoView.start();
                }

            }
        }, 0);

    }

    /**
     * Shows the spinner and queues the player setup. The spinner is hidden only once the media is
     * prepared and playback starts.
     */
    final void playVideo(final String url) {

        mProgress.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                try {
                    Uri video = Uri.parse(url);
                    if (mVideoView.isPlaying()) {

                        mVideoView.resume();

                    }
                    try {
                        // The false argument leaves out the fast-forward and rewind buttons. The
                        // controller anchors to the video view.
                        MediaController mediaController = new MediaController(
                                VideoPlayActivity.this, false);
                        mediaController.setAnchorView(mVideoView);
                        mVideoView.setMediaController(mediaController);
                        mVideoView.setVideoURI(video);
                        mVideoView.requestFocus();
                        // Playback waits for preparation. Starting playback and hiding the spinner
                        // happen together here.
                        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mVideoView.start();
                                mProgress.setVisibility(View.GONE);
                            }

                        });

                    } catch (Exception e) {
                        // Setup errors are passed to a_2.a without finishing the activity, and the
                        // completion listener below is still attached.
                        a_2.a(e);
                    }

                    // Reaching the end of the video closes the activity.
                    mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            finish();
                        }

                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure outside the inner try, such as parsing the URI, ends the
                    // activity.
                    finish();
                }

            }
        }, 0);

    }
}
