/*
 * Starts the app's screens from model objects, putting each screen's data into Intent extras.
 * openItem and openNews look at an item's runtime type and template to pick one of the open
 * methods. Those methods share a pattern: build the Intent, set the same flag value on most of
 * them, and on API 16 and above attach an animation bundle where one is used. playVideo also
 * records a tracking event before starting playback.
 */
package com.sybezo.tvtimes.manager;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;

import com.crashreport.logging.CrashLogger;
import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.activity.ChannelActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.activity.ShowCaseActivity;
import com.sybezo.tvtimes.activity.SpecialDetailActivity;
import com.sybezo.tvtimes.activity.VideoPlayActivity;
import com.sybezo.tvtimes.helper.SerializedItems;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.Listicles;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.SpecialDetailModel;
import com.sybezo.tvtimes.model.SpecialItem;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class Navigator {


    /**
     * Opens the slideshow screen for one photo item with an optional list of strings; callers
     * converting a news item pass null for the list. From API 16 it uses the slide_up and
     * close_scale animations, and below that it starts plainly, since the options-bundle overload
     * of startActivity exists only from API 16.
     */
    public static void launchShowCase(Context context, ArrayList<String> arrayList, GalleryPhotoItem galleryPhotoItem) {
        Intent intent = new Intent(context, ShowCaseActivity.class);
        intent.putExtra("EXTRA_MODEL", galleryPhotoItem);
        intent.putStringArrayListExtra("KEY_ARRAY_SLIDESHOW", arrayList);
        intent.setFlags(4194304);
        if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_up, R.anim.close_scale).toBundle());
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * The caller's options are used only when given and on API 16 or above; otherwise the
     * programme screen opens plainly.
     */
    public static void openProgramme(Context context, String str, ActivityOptionsCompat activityOptionsCompat) {
        Intent intent = new Intent(context, ProgrammeActivity.class);
        intent.putExtra("KEY_PROGRAMME_ID", str);
        if (Build.VERSION.SDK_INT >= 16 && activityOptionsCompat != null) {
            context.startActivity(intent, activityOptionsCompat.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Callers in this class reach it through openItem or openNews. The list and the id of the item
     * to show travel together in one SerializedItems extra, with slide_in_from_right as the enter
     * animation from API 16.
     */
    private static void openNewsDetail(Context context, ArrayList<?> arrayList, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("NEWS_DETAIL_EXTRA_OBJECT", new SerializedItems(arrayList, id));
        intent.setFlags(4194304);
        if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_from_right, R.anim.close_scale).toBundle());
        } else {
            context.startActivity(intent);
        }
    }


    public static void playVideo(Context context, String videoId, String videoUrl, String videoTitle) {
        // The tracking event is sent before the screen starts, with the video title as its last
        // argument.
        AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_video_play), TVApplication.getInstance().getResources().getString(R.string.event_action_play), TVApplication.getInstance().getResources().getString(R.string.event_category_videos), videoTitle);
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // A non-empty URL wins and the id extra is set to an empty string; otherwise only the id
        // is sent. The calls in this class all pass an empty URL, so they take the id branch.
        if (!TextUtils.isEmpty(videoUrl)) {
            intent.putExtra("KEY_VIDEO_URL", videoUrl);
            intent.putExtra("KEY_VIDEO_ID", "");
        } else {
            intent.putExtra("KEY_VIDEO_ID", videoId);
        }
        intent.putExtra("KEY_VIDEO_TITLE", videoTitle);
        context.startActivity(intent);
    }


    public static void openChannel(Context context, ChannelItems.ChannelItem channelItem) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("KEY_CHANNEL_ITEM", channelItem);
        intent.setFlags(4194304);
        context.startActivity(intent);
    }


    public static void openSpecialDetail(Context context, String id) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("KEY_SPECIAL_ID", id);
        intent.setFlags(4194304);
        context.startActivity(intent);
    }


    /**
     * Branches are tried in order and the first instanceof match wins, so a type matching two
     * checks takes the earlier branch. For example, a NewsItem with template "Photo" becomes a new
     * GalleryPhotoItem carrying its id, domain, headline and image id and opens the slideshow with
     * no list. A template of "article" opens news detail at its own id within arrayList.
     */
    public static void openItem(Context context, BusinessObject bo, ArrayList<?> arrayList, ActivityOptionsCompat activityOptionsCompat) {
        if (bo instanceof GalleryVideoItem) {
            GalleryVideoItem galleryVideoItem = (GalleryVideoItem) bo;
            playVideo(context, galleryVideoItem.getId(), "", galleryVideoItem.getHeadline());
        } else if (bo instanceof ProgrammeItem) {
            openProgramme(context, ((ProgrammeItem) bo).getProgramid(), activityOptionsCompat);
        } else if (bo instanceof GalleryPhotoItem) {
            // An empty template is treated like "photo", case ignored; any other template opens as
            // a news story instead.
            if (TextUtils.isEmpty(((GalleryPhotoItem) bo).getTemplate()) || ((GalleryPhotoItem) bo).getTemplate().equalsIgnoreCase("photo")) {
                launchShowCase(context, (ArrayList) arrayList, (GalleryPhotoItem) bo);
            } else {
                openNewsDetail(context, arrayList, bo.getId());
            }
        } else if (bo instanceof ChannelItems.ChannelItem) {
            openChannel(context, (ChannelItems.ChannelItem) bo);
        } else if (bo instanceof SpecialItem) {
            // openSpecialDetail receives just the item's id.
            NewsItem newsItem = new NewsItem();
            newsItem.setId(bo.getId());
            newsItem.setImageid(((SpecialItem) bo).getImage());
            newsItem.setHeadline(((SpecialItem) bo).getHeadline());
            openSpecialDetail(context, newsItem.getId());
        } else if (bo instanceof Listicles) {
            // A listicle opens at the id of its detail object, not its own id.
            openNewsDetail(context, arrayList, ((Listicles) bo).getDetail().getId());
        } else if (bo instanceof NewsItem) {
            if (((NewsItem) bo).getTemplate().equalsIgnoreCase("video")) {
                playVideo(context, bo.getId(), "", ((NewsItem) bo).getHeadline());
            } else if (((NewsItem) bo).getTemplate().equalsIgnoreCase("photo")) {
                GalleryPhotoItem galleryPhotoItem = new GalleryPhotoItem();
                galleryPhotoItem.setId(bo.getId());
                galleryPhotoItem.setDomain(((NewsItem) bo).getDomain());
                galleryPhotoItem.setHeadline(((NewsItem) bo).getHeadline());
                galleryPhotoItem.setImageid(((NewsItem) bo).getImageid());
                launchShowCase(context, null, galleryPhotoItem);
            } else {
                openNewsDetail(context, arrayList, bo.getId());
            }
        } else if (bo instanceof StoryFeedItems.StoryFeedItem) {
            openNewsDetail(context, arrayList, bo.getId());
        } else if (bo instanceof ShowCaseItems.ShowCaseItem) {
            openNewsDetail(context, arrayList, bo.getId());
        } else if (bo instanceof ShowCaseItems.HeadItem) {
            Intent intent = new Intent(context, ShowCaseActivity.class);
            // Here the whole list, not a single item, goes in as EXTRA_MODEL, and no animation
            // bundle is passed.
            intent.putExtra("EXTRA_MODEL", arrayList);
            intent.setFlags(4194304);
            context.startActivity(intent);
        } else if (bo instanceof SpecialDetailModel) {
            Intent intent = new Intent(context, SpecialDetailActivity.class);
            intent.putExtra("KEY_SPECIAL_DETAIL_ITEM", bo);
            intent.setFlags(4194304);
            context.startActivity(intent);
        } else {
            // Any other type opens nothing; the case is only logged as an error.
            CrashLogger.log(new UnsupportedClassVersionError("Unhandled object type on click"));
        }
    }

    /**
     * Applies the same template rules as the NewsItem branch of openItem: video plays, photo opens
     * the slideshow without a list, and anything else opens news detail within the given list.
     */
    public static void openNews(Context context, NewsItem newsItem, ArrayList<NewsItem> arrayList) {
        if (newsItem.getTemplate().equalsIgnoreCase("video")) {
            playVideo(context, newsItem.getId(), "", newsItem.getHeadline());
        } else if (newsItem.getTemplate().equalsIgnoreCase("photo")) {
            GalleryPhotoItem galleryPhotoItem = new GalleryPhotoItem();
            galleryPhotoItem.setId(newsItem.getId());
            galleryPhotoItem.setDomain(newsItem.getDomain());
            galleryPhotoItem.setHeadline(newsItem.getHeadline());
            galleryPhotoItem.setImageid(newsItem.getImageid());
            launchShowCase(context, null, galleryPhotoItem);
        } else {
            openNewsDetail(context, arrayList, newsItem.getId());
        }
    }
}
