/*
 * Binds the video player screen's two view fields to views looked up by id, and returns an object
 * that clears them again. The binding method sets mVideoView from R.id.VideoView and
 * mProgressDialog from R.id.progress_bar, then returns a BindingUnbinder that holds the activity.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        PlayVideoActivity activity = (PlayVideoActivity) target;
        BindingUnbinder bindingUnbinder = new BindingUnbinder(activity);
        activity.mVideoView = (VideoView) b_2.a((View) finder.a(source, R.id.VideoView, "field 'mVideoView'"));
        activity.mProgressDialog = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressDialog'"));
        return bindingUnbinder;
    }

    protected static final class BindingUnbinder<T extends PlayVideoActivity> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a second call fails here instead of quietly doing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.mVideoView = null;
            this.target.mProgressDialog = null;
            this.target = null;
        }
    }
}
