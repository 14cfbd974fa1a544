package com.library.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for ImageDownloaderCrossFade: a bitmap that comes from the network fades in over the
 * current image; one from the memory or disk cache is shown at once. Downloads are scaled to the
 * view's size and kept in both caches.
 */
public class CrossFadeImageView extends ImageView {

	private static final int FADE_MS = 300;
	private boolean mFromDisk;

	public enum ScaleMode {
		SCALE, NO_SCALE
	}

	public CrossFadeImageView(Context context) {
		super(context);
	}

	public CrossFadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmapToImageView(Bitmap bitmap, boolean fromCache) {
		boolean instant = fromCache || mFromDisk;
		mFromDisk = false;
		if (instant) {
			setImageBitmap(bitmap);
			return;
		}
		Drawable current = getDrawable() != null ? getDrawable() : new ColorDrawable(Color.TRANSPARENT);
		if (current instanceof TransitionDrawable) {
			TransitionDrawable previous = (TransitionDrawable) current;
			current = previous.getDrawable(previous.getNumberOfLayers() - 1);
		}
		TransitionDrawable fade = new TransitionDrawable(new Drawable[] { current,
				new BitmapDrawable(getResources(), bitmap) });
		setImageDrawable(fade);
		fade.startTransition(FADE_MS);
	}

	public void setDiskStatus(boolean fromDisk) {
		mFromDisk = fromDisk;
	}

	public boolean isDiscCacheEnabled() {
		return true;
	}

	public boolean isCacheEnabled() {
		return true;
	}

	public boolean isCacheOnly() {
		return false;
	}

	public boolean isMultipleCallAllowed() {
		return true;
	}

	public ScaleMode getScaleMode() {
		return ScaleMode.SCALE;
	}
}
