// Stand-in for the Colombia ad SDK's video helpers: plain, no video is loaded (no network), thumbnails shown as given.
package com.ixvevel.colombia.android.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvevel.colombia.android.service.VideoPlayer;

public final class CommonUtil {

    public enum AutoPlay {
        ON, OFF
    }

    public enum InlineVideoVisiblity {
        NONE, VISIBLE, OUT_OF_VIEW
    }

    public enum VideoPauseMode {
        NONE, USER_PAUSE, AUTO_PAUSE, BUFFERING
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isAutoPlayRestricted(Context context) {
        return true;
    }

    public static Bitmap getVideoThumbnail(String mediaUrl) {
        return null;
    }

    public static boolean loadThumbnail(String thumbUrl, ImageView thumbView) {
        return false;
    }

    /** true when a thumbnail was shown */
    public static boolean setThumbnail(Bitmap thumbnail, ImageView thumbView) {
        if (thumbnail == null) {
            return false;
        }
        thumbView.setImageBitmap(thumbnail);
        return true;
    }

    public static void prepareVideoContainer(Context context, RelativeLayout parent) {
    }

    public static void resizeVideo(FrameLayout container, TextureView textureView, VideoPlayer player, ImageView thumbView) {
    }

    public static void updateVideoLayout(Context context, TextureView textureView, VideoPlayer player, ImageView thumbView) {
    }
}
