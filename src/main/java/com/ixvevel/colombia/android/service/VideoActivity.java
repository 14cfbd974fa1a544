/*
 * Full-screen activity that plays a video ad item on a TextureView and keeps the controls in step
 * with the player's state. onCreate reads the item and CTA URL from the intent, binds
 * MediaPlayerService, wires the views and attaches an ad controller. onSurfaceReady needs both a
 * player and a valid surface: it attaches the surface, loads the thumbnail, either resumes
 * playback or shows the play layout, and finally registers the activity as the player's listener.
 * Player callbacks then switch between the pause, play, replay and error layouts, and completion
 * or error closes the activity after a delay. releasePlayback runs once, from onBackPressed or
 * else onDestroy, and uses finishHandler being non-null as the sign that teardown is still
 * pending.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.internal.controller.MediaPlayerService;
import com.ixvevel.colombia.android.internal.util.AdController;
import com.ixvevel.colombia.android.internal.util.StringUtil;

import java.lang.ref.WeakReference;

/**
 * Full-screen player for a video ad item.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class VideoActivity extends Activity implements TextureView.SurfaceTextureListener,View.OnClickListener,VideoPlayer.PlaybackListener{

	/**
	 * MSG_HIDE and MSG_SHOW are the message codes that ImageVisibilityHandler switches on.
	 * HIDE_DELAY_MS is how long the play button stays up after a tap during playback.
	 */
	private static final int MSG_HIDE = 1;
	private static final int MSG_SHOW = 2;
	private static final int HIDE_DELAY_MS = 2000;

	Item item;
	private Context context;
	private FrameLayout container;
	private ProgressBar progressBar;
	private TextureView textureView;
	private ImageView thumbView;
	Handler imageHandler;
	private Button ctaButton;
	private ImageView playButton;
	private ImageButton soundButton;
	private Surface surface;
	private Handler finishHandler;

	private String ctaUrl;
	private boolean thumbLoaded;
	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener focusListener;
	private AdController adController;

	/**
	 * While true, taps on the container and the play button only show a toast and never start
	 * playback.
	 */
	boolean inCall;

	VideoPlayer player;
	MediaPlayerService service;
	/**
	 * The same connection object is passed to bindService and unbindService, so it must not be
	 * replaced between them.
	 */
	private ServiceConnection connection = new VideoServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;
		audioManager =  (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		focusListener = new VideoAudioFocusListener(this);

		// The item must be present, because item.getCtaText() is called on it below without a null
		// check.
		item = (Item) getIntent().getSerializableExtra("item");
		ctaUrl = getIntent().getStringExtra("ctaurl");

		Intent serviceIntent = new Intent();
	    serviceIntent.setClass(this, MediaPlayerService.class);
	    // This binding is undone in onBackPressed, or else in onDestroy.
	    bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE);

		setContentView(R.layout.fullscreen_video_layout);

		container = (FrameLayout) findViewById(R.id.fs_container);
		container.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.fs_progress);
		playButton = (ImageView) findViewById(R.id.fs_play);
		playButton.setOnClickListener(this);
		// The handler keeps only a weak reference to the play button, so a queued hide message
		// cannot keep the view alive.
		imageHandler = new ImageVisibilityHandler(playButton);

		finishHandler = new FinishHandler(this);

		thumbView = (ImageView) findViewById(R.id.fs_thumb);

		textureView = (TextureView) findViewById(R.id.fs_textureview);
		textureView.setSurfaceTextureListener(this);

		ctaButton = (Button) findViewById(R.id.fs_cta);
		final String ctaTxt = item.getCtaText();
		// The CTA is shown only when both the text and the URL are non-empty. For example, the
		// text "Install" with an empty URL hides the button with GONE.
		if(!StringUtil.isEmpty(ctaTxt) && !StringUtil.isEmpty(ctaUrl)){
			ctaButton.setText(ctaTxt);
			ctaButton.setOnClickListener(this);
		}else{
			ctaButton.setVisibility(View.GONE);
		}

		soundButton = (ImageButton) findViewById(R.id.fs_sound);
		soundButton.setOnClickListener(this);

		// Detached in onBackPressed, or else in onDestroy.
		adController = new VideoPlaybackCallbacks(this);
    	adController.attach(context);

	}

	@Override
	protected void onDestroy() {
		// finishHandler is still set only when onBackPressed has not already released everything.
		if(finishHandler != null)
			releasePlayback();
		super.onDestroy();
	}

	/**
	 * Repeats onCreate's layout inflation and listener wiring, but neither binds the service nor
	 * attaches the ad controller. It also creates new imageHandler and finishHandler instances.
	 */
	private void initViews() {

		setContentView(R.layout.fullscreen_video_layout);
		
		container = (FrameLayout) findViewById(R.id.fs_container);
		container.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.fs_progress);
		playButton = (ImageView) findViewById(R.id.fs_play);
		playButton.setOnClickListener(this);
		imageHandler = new ImageVisibilityHandler(playButton);

		finishHandler = new FinishHandler(this);

		thumbView = (ImageView) findViewById(R.id.fs_thumb);

		textureView = (TextureView) findViewById(R.id.fs_textureview);
		textureView.setSurfaceTextureListener(this);

		ctaButton = (Button) findViewById(R.id.fs_cta);
		final String ctaTxt = item.getCtaText();
		if(!StringUtil.isEmpty(ctaTxt) && !StringUtil.isEmpty(ctaUrl)){
			ctaButton.setText(ctaTxt);
			ctaButton.setOnClickListener(this);
		}else{
			ctaButton.setVisibility(View.GONE);
		}

		soundButton = (ImageButton) findViewById(R.id.fs_sound);
		soundButton.setOnClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus returning resumes playback only after an automatic pause. Losing focus pauses with
		// forced=false, which records AUTO_PAUSE, so the two halves match, while a USER_PAUSE
		// stays paused.
		if(hasFocus){
			if(player != null && player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE)
				this.resumePlayback(false);
		}else{
			if(player!=null && player.isPlaying())
				pausePlayback(false);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(player != null){
			// Rescales the video view for the new orientation, then raises the CTA so the resized
			// views do not cover it.
			CommonUtil.updateVideoLayout(context, textureView, player, thumbView);
			ctaButton.bringToFront();
		}
	}

	@Override
	protected void onStop() {
		// A non-forced pause leaves the mode as AUTO_PAUSE, so the video resumes when window focus
		// comes back.
		if(player != null && player.isPlaying())
			pausePlayback(false);
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		releasePlayback();
		super.onBackPressed();
	}

	private void releasePlayback() {
		try{
			// The pending auto-finish is cancelled and the playback listener detached first, so no
			// callback reaches this activity while it tears down. Failures are only logged, so
			// the caller's super call always runs.
			if(finishHandler != null){
				// Message code 0 is the delayed finish posted by scheduleFinish.
				finishHandler.removeMessages(0);
				finishHandler = null;
			}
			if(player != null){
				// The player is muted before its reference is dropped, because this activity can
				// no longer control it afterwards.
				mute();
				player.playbackListener = null;
				player = null;
			}
			unbindService(connection);
			audioManager.abandonAudioFocus(focusListener);
			adController.detach(context);
		}catch(Exception ex){
			Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", ex);
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// Each tap toggles the play button. When the button is shown during playback, a hide is
		// queued after HIDE_DELAY_MS, and any earlier hide is removed first so repeated taps
		// restart the 2000 ms timer.
		if(id == R.id.fs_container){
			if(inCall)
				Toast.makeText(context, getString(R.string.video_play_error_during_call), Toast.LENGTH_SHORT).show();
			else{
				if(playButton.getVisibility() == View.VISIBLE)
					playButton.setVisibility(View.GONE);
				else{
					playButton.setVisibility(View.VISIBLE);
					playButton.bringToFront();
					if(player != null && player.isPlaying()){
						final Message msg = imageHandler.obtainMessage(MSG_HIDE);
						imageHandler.removeMessages(MSG_HIDE);
						imageHandler.sendMessageDelayed(msg, HIDE_DELAY_MS);
					}
				}
			}
		}else if(id == R.id.fs_cta){
			// The pending auto-finish is cancelled so the activity stays open after a CTA click.
			// The pause is non-forced, so playback resumes when focus returns.
			if(finishHandler != null)
				finishHandler.removeMessages(0);
			try{
				if(player != null && player.isPlaying())
					pausePlayback(false);
				AdActionHandler.getInstance().onAdClicked(item);
			}catch(Exception ex){
				Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", ex);
			}
		}else if(id == R.id.fs_play && player != null){
			if(inCall)
				Toast.makeText(context, getString(R.string.video_play_error_during_call), Toast.LENGTH_SHORT).show();
			else{
				if(finishHandler != null)
					finishHandler.removeMessages(0);
				// Dispatches on the player state. COMPLETED restores the opacity that
				// showReplayLayout dimmed and plays again. ERROR re-prepares only when the network
				// is up. STARTED pauses as USER_PAUSE. PAUSED resumes, checking the network only
				// if the player requires it.
				if(player.playerState == COLOMBIA_PLAYER_STATE.COMPLETED){
					textureView.setAlpha(1.0F);
					resumePlayback(true);
					container.setOnClickListener(this);
				}else if(player.playerState == COLOMBIA_PLAYER_STATE.ERROR){
					if(SdkContext.isNetworkAvailable(context)){
						textureView.setAlpha(1.0F);
						showPauseLayout();
						try{
							// prepareAsync failures are only logged; the pause layout has already
							// been shown.
							player.prepareAsync();
						}catch(Exception ex){
							Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", ex);
						}
						container.setOnClickListener(this);
					}else
						Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
				}else if(player.playerState == COLOMBIA_PLAYER_STATE.STARTED){
					imageHandler.removeMessages(MSG_HIDE);
					pausePlayback(true);
				}else if(player.playerState == COLOMBIA_PLAYER_STATE.PAUSED){
					if(player.requiresNetwork){
						if(SdkContext.isNetworkAvailable(context))
							resumePlayback(true);
						else
							Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
					}else
						resumePlayback(true);
				}
			}
		}else if(id == R.id.fs_sound && player != null){
			// The icon set by mute and unmute keeps the sound button in step with player.muted.
			if(player.muted)
				unmute();
			else
				mute();
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,int height) {
		// Creates a new Surface over the texture until one reports valid, and only then continues
		// to onSurfaceReady.
		this.surface = new Surface(surface);
		while(!this.surface.isValid()){
			this.surface = new Surface(surface);
		}
		onSurfaceReady();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Released and cleared so onSurfaceReady ignores a destroyed surface. Returning true lets
		// TextureView release the SurfaceTexture itself.
		if(this.surface != null)
			this.surface.release();
		// The return value of true tells TextureView that it may release the SurfaceTexture.
		this.surface = null;
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

	private void bindPlaybackService(){
		Intent serviceIntent = new Intent();
	    serviceIntent.setClass(this, MediaPlayerService.class);
	    bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE);
	}

	final void onSurfaceReady() {

		// This runs from the surface callback, and the early return covers the case where the
		// player or the surface is not ready yet.
		if(player == null || surface == null)
			return;

		player.setSurface(surface);
		CommonUtil.updateVideoLayout(context, textureView, player, thumbView);
		thumbLoaded = CommonUtil.loadThumbnail(player.thumbUrl, thumbView);

		if(progressBar != null){
			// The player is given the progress bar, which is shown only while the player's
			// container is visible.
			player.progressBar = progressBar;
			if(player.container.getVisibility() == View.VISIBLE){
				progressBar.setVisibility(View.VISIBLE);
				progressBar.bringToFront();
			}
		}

		// After a user pause the video stays paused behind the play layout. Otherwise audio focus
		// is requested and playback resumes. A completed video is also unmuted and resumed with
		// buffering set to true.
		if (player.getPauseMode() != CommonUtil.VideoPauseMode.USER_PAUSE) {
			requestAudioFocus();
			textureView.setAlpha(1.0F);
			if(player.playerState == COLOMBIA_PLAYER_STATE.COMPLETED){
				unmute();
				resumePlayback(true);
			}
			else
				resumePlayback(false);
			container.setOnClickListener(this);
			textureView.bringToFront();
		} else{
			playButton.setBackgroundResource(R.drawable.play);
			showPlayLayout();
		}

		// The listener is registered last, so player callbacks only arrive once the surface and
		// layout are set up.
		player.playbackListener = this;
	}

	/**
	 * During playback the CTA is moved to the top centre and the thumbnail is hidden.
	 */
	private void showPauseLayout(){
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ctaButton.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		params.topMargin = (int) context.getResources().getDimension(R.dimen.cta_pause_margin_top);
		ctaButton.setLayoutParams(params);
		thumbView.setVisibility(View.INVISIBLE); //because if already appears then need to hide.
		playButton.setBackgroundResource(R.drawable.pause);
		playButton.setVisibility(View.GONE);
		soundButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The thumbnail load is retried only if the last attempt in onSurfaceReady failed.
	 */
	private void showPlayLayout(){
		thumbView.setVisibility(View.VISIBLE);
		if(!thumbLoaded)
			thumbLoaded = CommonUtil.loadThumbnail(player.thumbUrl, thumbView);
		thumbView.bringToFront();
		playButton.setVisibility(View.VISIBLE);
		playButton.bringToFront();
		soundButton.setVisibility(View.GONE);
	}


	/**
	 * Dims the video to half opacity and turns off container taps until the play button replays.
	 * It also centres the CTA.
	 */
	private void showReplayLayout(){
		textureView.setAlpha(0.5F);
		container.setOnClickListener(null); //remove listener
		playButton.setBackgroundResource(R.drawable.replay);
		showPlayLayout();

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ctaButton.getLayoutParams();
		params.gravity = Gravity.CENTER;
		params.topMargin = (int) context.getResources().getDimension(R.dimen.cta_play_margin_top);
		ctaButton.setLayoutParams(params);
		ctaButton.bringToFront();
	}

	private void requestAudioFocus(){
		try{
			audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
		}catch(Exception ex){
			Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", ex);
		}
	}

	private void releaseAudioFocus(){
		audioManager.abandonAudioFocus(focusListener);
	}

	/**
	 * The layout is switched and audio focus requested before play, and the buffering flag is
	 * passed on to the player unchanged.
	 */
	private void resumePlayback(boolean buffering){
		showPauseLayout();
		requestAudioFocus();
		player.play(buffering);
		soundButton.setVisibility(View.VISIBLE);
	}

	/**
	 * forced=true marks a user pause, which onWindowFocusChanged and onSurfaceReady will not undo.
	 * forced=false marks an automatic pause, which they resume. Audio focus is given up in both
	 * cases.
	 */
	public final void pausePlayback(boolean forced){
		player.pause(forced);
		if (forced)
			player.pauseMode = CommonUtil.VideoPauseMode.USER_PAUSE;
		else
			player.pauseMode = CommonUtil.VideoPauseMode.AUTO_PAUSE;
		soundButton.setVisibility(View.GONE);
		playButton.setBackgroundResource(R.drawable.play);
		playButton.setVisibility(View.VISIBLE);
		playButton.bringToFront();
		releaseAudioFocus();
	}

	private boolean isVideoPlaying(){
		return player.isPlaying();
	}

	private boolean isMuted(){
		return player.muted;
	}

	private void mute(){
		player.mute();
		soundButton.setBackgroundResource(R.drawable.mute);
	}

	private void unmute(){
		player.unmute();
		soundButton.setBackgroundResource(R.drawable.unmute);
	}

    private static final class ImageVisibilityHandler extends Handler {

		private final WeakReference<ImageView> imageRef;

		ImageVisibilityHandler(ImageView view) {
    		this.imageRef = new WeakReference<ImageView>(view);
    	}

    	@Override
    	public final void handleMessage(Message msg) {
    		// If the play button has been collected, the message is dropped.
    		final ImageView view = imageRef.get();
    		if (view != null) {
    			switch (msg.what) {
    			case VideoActivity.MSG_HIDE:
    				view.setVisibility(View.GONE);
    				break;
    			case VideoActivity.MSG_SHOW:
    				view.setVisibility(View.VISIBLE);
    				break;
    			}
    		}
    	}
    }

	@Override
	public final void onBufferingStarted() {
		container.setOnClickListener(null);
		// Clears any pending show and hide, then hides the play button right away with a zero
		// delay. Container taps stay off until onBufferingEnded.
		final Message msg = imageHandler.obtainMessage(MSG_HIDE);
		imageHandler.removeMessages(MSG_SHOW);
		imageHandler.removeMessages(MSG_HIDE);
		imageHandler.sendMessageDelayed(msg, 0);
	}

	@Override
	public final void onBufferingEnded() {
		container.setOnClickListener(this);
	}

	@Override
	public final void onVideoPrepared() {
		showPauseLayout();
		unmute();
	}

	@Override
	public final void onPlaybackPaused() {
		playButton.setBackgroundResource(R.drawable.play);
		showPlayLayout();
	}

	@Override
	public final void onPlaybackError() {
		// Replaces the thumbnail with an error image, removes the controls and taps, and closes
		// the activity after a delay.
		thumbView.setImageResource(R.drawable.error);
		thumbView.setVisibility(View.VISIBLE);
		thumbView.bringToFront();
		playButton.setVisibility(View.GONE);
		soundButton.setVisibility(View.GONE);
		container.setOnClickListener(null);
		scheduleFinish();
	}

	@Override
	public final void onPlaybackCompleted() {
		// Audio focus is released before the replay layout appears, and the activity closes after
		// a delay unless the play button or CTA cancels it.
		releaseAudioFocus();
		showReplayLayout();
		scheduleFinish();
	}

	/**
	 * Any earlier finish is removed first, so each call restarts the 3000 ms countdown. Once
	 * releasePlayback has cleared finishHandler, this does nothing.
	 */
	private void scheduleFinish(){
		if(finishHandler != null){
			finishHandler.removeMessages(0);
			finishHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	/**
	 * Holds the activity as a Context and casts it back to Activity to call finish when message 0
	 * arrives.
	 */
	private static final class FinishHandler extends Handler{

		private Context activity;

		FinishHandler(Context activity){
			this.activity = activity;
		}

		@Override
		public final void handleMessage(Message msg) {
			if(activity != null)
				((Activity)activity).finish();
		}
	}
}
