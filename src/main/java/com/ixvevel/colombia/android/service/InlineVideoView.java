/*
 * Shows an inline video ad inside a given RelativeLayout and drives its player. attachView
 * inflates a container with a thumbnail, play button, progress bar and TextureView, starts a
 * background thumbnail fetch, and registers click and scroll listeners. When the TextureView's
 * surface becomes available, the view binds MediaPlayerService, and VideoServiceConnection2
 * creates the VideoPlayer, stores it in player and gets state back through the PlayerCallback
 * methods here, which show or hide the controls. Scroll changes feed updateAutoPlay, which starts
 * or pauses the player by how visible the anchor view is, using pauseMode to tell automatic pauses
 * from user pauses. releasePlayer undoes the scroll listener, the player registration and the
 * service binding.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.commons.CommonUtil.InlineVideoVisiblity;
import com.ixvevel.colombia.android.commons.CommonUtil.VideoPauseMode;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.internal.controller.MediaPlayerService;
import com.ixvevel.colombia.android.internal.util.VisibilityTracker;

/**
 * This class holds TextureView and Video related utility functions
 * also controls and initiates the video player
 */
@TargetApi(14)
final class InlineVideoView implements
        SurfaceTextureListener, VideoPlayer.PlayerCallback {

    private static final String TAG = "BaseVideoView";
    /**
     * True only while bindService has reported success; releasePlayer unbinds only when it is set,
     * then clears it.
     */
    boolean bound;
    /**
     * Read by ScrollChangeListener before each autoplay check; pauseAutomatically clears it and
     * resumePlayback sets it again.
     */
    boolean autoPlayEnabled = true;
    String mediaUrl;
    FrameLayout videoContainer;
    Context context;
    ImageView playButton;
    ImageView thumbView;
    RelativeLayout parentLayout;
    TextureView textureView;
    ProgressBar progressBar;
    /**
     * Null until the service connection creates the player, and null again after releasePlayer;
     * updateAutoPlay, pausePlayback, pauseAutomatically and resumePlayback return early or do
     * nothing while it is null.
     */
    VideoPlayer player;
    MediaPlayerService service;
    /**
     * Each listener is created once per instance, so releasePlayer can remove the same scroll
     * listener object that attachView registered.
     */
    ServiceConnection serviceConnection = new VideoServiceConnection2(this);
    OnScrollChangedListener scrollListener = new ScrollChangeListener(this);
    OnClickListener clickListener = new VideoClickListener(this);
    /**
     * Wraps the TextureView's SurfaceTexture; it is set when the texture becomes available and
     * cleared when the texture is destroyed.
     */
    Surface surface;
    Item item;
    /**
     * Set once a thumbnail has been applied, so that showControls stops reapplying the bitmap
     * cached on the player.
     */
    private boolean thumbShown;
    private VASTHelper vastHelper;
    private VisibilityTracker.VisibilityChecker visibilityTracker;
    private View anchorView;
    /**
     * Set after openFullScreen starts VideoActivity; while it is set, the pause methods leave a
     * playing player running, and resumePlayback clears it.
     */
    private boolean launched;

    private InlineVideoView(final Context context) {
        this.context = context;
        this.visibilityTracker = new VisibilityTracker.VisibilityChecker();
    }

    public InlineVideoView(final Context context,
                           final RelativeLayout parent, final View anchor) {
        this.context = context;
        this.parentLayout = parent;
        this.anchorView = anchor;
        this.visibilityTracker = new VisibilityTracker.VisibilityChecker();
    }

    /**
     * Must run before attachView, because the thumbnail task and the service connection both read
     * mediaUrl; the item must be a NativeItem, or the cast throws ClassCastException.
     */
    protected final void setItem(final Item item) {
        this.item = item;
        final NativeItem mediaItem = (NativeItem) item;
        vastHelper = mediaItem.getVastHelper();
        mediaUrl = vastHelper.getMediaFileUrl();
    }

    /**
     * attach complete view to the Ad container
     */
    public final void attachView() {
        CommonUtil.prepareVideoContainer(context, parentLayout);
        videoContainer = (FrameLayout) LayoutInflater.from(context).inflate(
                R.layout.inline_video_layout, videoContainer, true);
        thumbView = (ImageView) videoContainer.findViewById(R.id.thumb);
        // executeOnExecutor exists only from API 11; using the thread pool keeps the fetch from
        // queuing behind other tasks on the default serial executor.
        if (VERSION.SDK_INT >= 11) {
            new ThumbnailLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ThumbnailLoadTask().execute();
        }
        playButton = (ImageView) videoContainer.findViewById(R.id.play);
        progressBar = (ProgressBar) videoContainer
                .findViewById(R.id.pbHeaderProgress);
        textureView = (TextureView) videoContainer
                .findViewById(R.id.textureview);
        // Playback setup waits for this listener: onSurfaceTextureAvailable binds the player
        // service.
        textureView.setSurfaceTextureListener(InlineVideoView.this);

        videoContainer.setOnClickListener(this.clickListener);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(videoContainer, params);

        // Scroll events anywhere in the parent's view tree reach updateAutoPlay through
        // ScrollChangeListener; releasePlayer removes this listener.
        parentLayout.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    /**
     * Does the same inflation and wiring as attachView, but without prepareVideoContainer and
     * without registering the scroll listener.
     */
    private void setupViews() {
        videoContainer = (FrameLayout) LayoutInflater.from(context).inflate(
                R.layout.inline_video_layout, videoContainer, true);
        thumbView = (ImageView) videoContainer.findViewById(R.id.thumb);
        if (VERSION.SDK_INT >= 11) {
            new ThumbnailLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ThumbnailLoadTask().execute();
        }
        playButton = (ImageView) videoContainer.findViewById(R.id.play);
        progressBar = (ProgressBar) videoContainer
                .findViewById(R.id.pbHeaderProgress);
        textureView = (TextureView) videoContainer
                .findViewById(R.id.textureview);
        textureView.setSurfaceTextureListener(InlineVideoView.this);

        videoContainer.setOnClickListener(this.clickListener);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(videoContainer, params);
    }


    /**
     * The surface is stored before binding, because VideoServiceConnection2.onServiceConnected
     * reads this.surface when it creates the player. The first available texture therefore
     * triggers the bind; a texture that becomes available after the player already exists goes
     * straight to that player.
     */
    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture,
                                                 final int width, final int height) {
        this.surface = new Surface(surfaceTexture);
        if (this.player == null) {
            final Intent intent = new Intent();
            intent.setClass(this.context, MediaPlayerService.class);
            this.bound = this.context.bindService(intent,
                    this.serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            this.player.setSurface(surface);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width,
                                                  final int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture here. The Surface
        // wrapper is released and dropped so it is not handed to the player again.
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    /**
     * Performs the same bind as onSurfaceTextureAvailable; bound records whether bindService
     * succeeded.
     */
    private void bindPlayerService() {
        final Intent intent = new Intent();
        intent.setClass(this.context, MediaPlayerService.class);
        bound = context.bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void rebindPlayerService() {
        final Intent intent = new Intent();
        intent.setClass(this.context, MediaPlayerService.class);
        bound = context.bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Hands VideoActivity the media URL as intent data, plus the item and click-through URL as the
     * "item" and "ctaurl" extras. It then sets launched, so the inline pause methods stop acting
     * on the inline player.
     */
    private void openFullScreen() {
        final Intent intent = new Intent();
        intent.setClass(this.context, VideoActivity.class);
        intent.setData(Uri.parse(this.mediaUrl));
        intent.putExtra("item", this.item);
        final String ctaUrl = vastHelper.getClickThroughUrl();
        intent.putExtra("ctaurl", ctaUrl);
        this.context.startActivity(intent);
        this.launched = true;
    }

    /**
     * Asks the visibility checker about anchorView inside parentLayout, passing 60, and compares
     * the result with InlineVideoVisiblity ordinals. NONE does nothing. VISIBLE restarts the
     * player only if it was auto-paused, so a user pause is never undone here. Any other state
     * pauses a playing player and marks it AUTO_PAUSE, which lets a later VISIBLE result resume
     * it.
     */
    final void updateAutoPlay() {
        if (this.parentLayout == null) {
            return;
        }
        if (this.player == null || this.visibilityTracker == null) {
            return;
        }
        final int viewVisibility =
                this.visibilityTracker.getVisibilityState(this.anchorView, this.parentLayout, 60);
        if (viewVisibility != InlineVideoVisiblity.NONE.ordinal()) {
            ///if View is complete visible then autoplay
            if (viewVisibility == InlineVideoVisiblity.VISIBLE.ordinal()) {
                // If video has been paused automatically then start
                // autoplay
                if (this.player.getPauseMode() == VideoPauseMode.AUTO_PAUSE) {
                    hideControls();
                    this.player.start();
                }
            } else {
                // If View is not completely visible then pause the video
                if (this.player.isPlaying()) {
                    this.player.pause();
                    this.player.pauseMode = VideoPauseMode.AUTO_PAUSE;
                }
            }
        }
    }

    @Override
    public final String getFallbackText() {
        return null;
    }

    @Override
    public final void onVideoReset() {
        // Delegates sizing of the container, texture and thumbnail to CommonUtil, using the
        // player.
        CommonUtil.resizeVideo(videoContainer, textureView, player, thumbView);
    }

    @Override
    public final void onVideoStarted() {
        hideControls();
    }

    @Override
    public final void onVideoPaused() {
        showControls();
    }

    @Override
    public final void onVideoEnded() {
        // Swaps the play icon for a replay icon; hideControls restores the play icon on the next
        // start.
        playButton.setBackgroundResource(R.drawable.replay);
        showControls();
    }

    /**
     * Covers the view with an error image on black, hides the spinner and button, and drops the
     * click listener, so later taps no longer reach VideoClickListener.
     */
    @Override
    public final void onVideoError() {
        thumbView.setBackgroundColor(Color.BLACK);
        thumbView.setImageResource(R.drawable.error);
        thumbView.setVisibility(View.VISIBLE);
        thumbView.bringToFront();
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        videoContainer.setOnClickListener(null);
    }

    /**
     * @return boolean whether the video is playing or not
     */
    public final boolean isPlayingVideo() {
        return (this.player != null && this.player.isPlaying());

    }

    /**
     * Without network, it shows a toast and stops only when the view is buffering or the player is
     * in ERROR; in any other case it falls through. If the progress bar is hidden, it hides the
     * controls, opens VideoActivity and restarts the inline player from the start. It reads
     * player.state, so the player must already exist.
     */
    public final void startPlayback() {
        ///if network is "NONE" then show Error
        if (!SdkContext.isNetworkAvailable(context)) {
            ///if Video is buffering or its state is Error then show Error
            if (this.progressBar.getVisibility() == View.VISIBLE || this.player.state == COLOMBIA_PLAYER_STATE.ERROR) {
                Toast.makeText(this.context, "Network is not available", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (this.progressBar.getVisibility() != View.VISIBLE) {
            if (VERSION.SDK_INT >= 14) {
                hideControls();
                openFullScreen();
                this.player.resetPlayback();
                this.player.play();
            }
        }
    }

    /**
     * Returns NONE when no player exists yet.
     */
    private VideoPauseMode getPauseMode() {
        return (player == null ? VideoPauseMode.NONE : player.getPauseMode());
    }

    ///Pause video due to user interaction
    protected final void pausePlayback() {
        // USER_PAUSE stops resumePlayback and updateAutoPlay from restarting the video;
        // refreshFrame runs even when nothing was paused.
        if (player != null) {
            if (player.isPlaying() && !launched) {
                player.pause();
                player.pauseMode = VideoPauseMode.USER_PAUSE;
                showControls();
            }
            player.refreshFrame();
        }
    }

    ///Pause video for auto play
    protected final void pauseAutomatically() {
        // Clearing autoPlayEnabled stops scroll events from restarting playback until
        // resumePlayback. The AUTO_PAUSE mark lets resumePlayback hand the decision back to
        // updateAutoPlay.
        if (player != null) {
            this.autoPlayEnabled = false;
            if (player.isPlaying() && !launched) {
                player.pause();
                player.pauseMode = VideoPauseMode.AUTO_PAUSE;
                showControls();
            }
            player.refreshFrame();
        }
    }

    /**
     * Re-enables autoplay and clears launched, then acts on the player's state. A playing player
     * gets the current surface back. A user-paused player stays paused with its frame and controls
     * shown. An auto-paused player is decided by visibility, a buffering one resumes buffering,
     * and one still preparing shows the spinner. Whenever a player exists, its volume ends at
     * zero.
     */
    protected final void resumePlayback() {
        this.autoPlayEnabled = true;
        this.launched = false;
        if (this.player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.setSurface(surface);
            hideControls();
        } else {
            ///if video was paused by User then keep it paused
            if (player.getPauseMode() == VideoPauseMode.USER_PAUSE) {
                player.refreshFrame();
                showControls();
            } else if (player.getPauseMode() == VideoPauseMode.AUTO_PAUSE) {
                updateAutoPlay();
            } else if (player.getPauseMode() == VideoPauseMode.BUFFERING) {
                player.resumeBuffering();
            } else if (player.state == COLOMBIA_PLAYER_STATE.PREPARING || player.state == COLOMBIA_PLAYER_STATE.PREPARED) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
        player.setVolume(0, 0);
    }

    /**
     * Also resets the button icon to play, undoing the replay icon that onVideoEnded sets.
     */
    final void hideControls() {
        this.thumbView.setVisibility(View.GONE);
        this.playButton.setVisibility(View.GONE);
        playButton.setBackgroundResource(R.drawable.play);
    }

    /**
     * Until a thumbnail has been shown, it tries the bitmap that ThumbnailLoadTask cached on the
     * player; that read needs a non-null player.
     */
    private void showControls() {
        thumbView.setVisibility(View.VISIBLE);
        if (!thumbShown) {
            this.thumbShown = CommonUtil.setThumbnail(player.thumbnail, thumbView);
        }
        thumbView.bringToFront();
        this.playButton.setVisibility(View.VISIBLE);
        this.playButton.bringToFront();
    }

    /**
     * Removes the scroll listener, drops the player from MediaPlayerService's map by item UID
     * before releasing it, and unbinds only if a bind succeeded. Clearing player and bound means a
     * repeat call only removes the listener again.
     */
    protected final void releasePlayer() {
        if (parentLayout != null) {
            parentLayout.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        }
        if (player != null) {
            MediaPlayerService.removePlayer(this.item.getUID());
            player.release();
            player = null;
        }
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * doInBackground fetches a Bitmap for mediaUrl off the UI thread; onPostExecute applies it on
     * the UI thread.
     */
    final class ThumbnailLoadTask extends AsyncTask {

        @Override
        protected final Object doInBackground(final Object[] params) {
            return loadThumbnail();
        }

        @Override
        protected final void onPostExecute(final Object result) {
            applyThumbnail((Bitmap) result);
        }

        private Bitmap loadThumbnail() {
            return CommonUtil.getVideoThumbnail(mediaUrl);
        }

        private void applyThumbnail(final Bitmap thumbnail) {
            super.onPostExecute(thumbnail);
            // Once the player has failed, the thumbnail is skipped, so onVideoError's image is not
            // overwritten; a null or zero-sized bitmap is also ignored.
            if (player == null
                    || player.state != COLOMBIA_PLAYER_STATE.ERROR) {
                if (thumbnail != null && thumbnail.getHeight() > 0
                        && thumbnail.getWidth() > 0) {
                    try {
                        if (thumbView != null) {
                            thumbShown = CommonUtil.setThumbnail(thumbnail, thumbView);
                        }
                        // Cached on the player so that showControls can apply it later.
                        player.thumbnail = thumbnail;
                    } catch (final Exception e) {
                        Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
                    }
                }
            }
            // The spinner is hidden whatever the outcome, including a failed fetch.
            progressBar.setVisibility(View.GONE);
        }
    }
}
