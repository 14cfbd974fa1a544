/*
 * Plays a news video whose address arrives as an intent extra, or hands addresses containing
 * youtube.com to another app through an ACTION_VIEW intent and closes. For other addresses,
 * onCreate attaches a MediaController to the VideoView, sets the URI, and starts playback and
 * hides the progress bar only once the player reports it is prepared. The activity finishes when
 * playback completes or setup throws, and onPause pauses the video. An empty or missing extra
 * leaves the screen open with nothing loaded.
 */
package com.sybezo.tvtimes.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.comscore.a.k;
import com.sybezo.tvtimes.R;

public class PlayVideoActivity extends Activity {

    @BindView
    VideoView mVideoView;
    @BindView
    ProgressBar mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Fills mVideoView and mProgressDialog; every later step dereferences them, so this must
        // follow setContentView and come before any use of the views.
        ButterKnife.bind(this);
        final String videoUrl = getIntent().getStringExtra("com.sybezo.reader.widget.newsVideoUrl");
        if (!TextUtils.isEmpty(videoUrl)) {
            // A plain substring test: any address containing youtube.com skips the VideoView
            // entirely, and this activity closes right after starting the viewer.
            if (videoUrl.contains("youtube.com")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                startActivity(intent);
                finish();
            } else {
                Uri video = Uri.parse(videoUrl);
                try {
                    MediaController mediaController = new MediaController(this);
                    mediaController.setAnchorView(mVideoView);
                    mVideoView.setMediaController(mediaController);
                    mVideoView.setVideoURI(video);
                    mVideoView.requestFocus();
                    // Playback cannot begin until the media is prepared, so starting it and hiding
                    // the progress bar both wait for this callback.
                    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {

                            mVideoView.start();
                            k.a();
                            mProgressDialog.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "Video Error", Toast.LENGTH_SHORT)
                            .show();
                    if (mProgressDialog!=null) {
                        mProgressDialog.setVisibility(View.GONE);
                        mVideoView.setVisibility(View.VISIBLE);
                    }
                    finish();

                }
                // Registered outside the try, so it is set even after the error path has called
                // finish(); when playback ends, the activity closes.
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button behaves like back; every other item falls through to the default
        // handling and its result.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the activity leaves the foreground.
        mVideoView.pause();
        k.b();
    }
}
