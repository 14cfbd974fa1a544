/*
 * Binds VideoPlayActivity's two views and returns an unbinder that clears them again. The a method
 * looks up the progress bar and the video view by id through the finder, casts each one and stores
 * it in the activity's fields. The returned VideoPlayActivityUnbinder holds the activity until
 * unbind nulls both fields and its own reference.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements c_2 {
    protected static final class VideoPlayActivityUnbinder<T extends VideoPlayActivity> implements Unbinder {
        private T target;



        protected VideoPlayActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of being
            // ignored.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T t = this.target;
            t.mProgress = null;
            t.mVideoView = null;
            this.target = null;
        }
    }

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        VideoPlayActivity activity = (VideoPlayActivity) target;
        VideoPlayActivityUnbinder<VideoPlayActivity> videoPlayActivityUnbinder = new VideoPlayActivityUnbinder<>(activity);
        activity.mProgress = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgress'"));
        activity.mVideoView = (VideoView) b_2.a((View) finder.a(source, R.id.videoView, "field 'mVideoView'"));
        return videoPlayActivityUnbinder;
    }
}
