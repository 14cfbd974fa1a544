/*
 * Handles a tap on one page of the story's top media pager. An image page opens a full-screen
 * gallery of all the story's images, starting at the tapped image, and records a photo event. A
 * video page starts playback by the item's id and records a video event. The pager list and
 * position come from the page builder, and the story is read from the shared detail view.
 */
package com.sybezo.tvtimes.view;

import android.content.Intent;
import android.view.View;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ShowCaseActivity;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {
    final NewsDetailView detailView;
    /**
     * The pager list, with videos first and then images, as built by the detail view; every entry
     * is cast to StoryFeedImageItems.
     */
    final ArrayList items;
    final int position;

    ImageClickListener(NewsDetailView detailView, ArrayList items, int position) {
        this.detailView = detailView;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The template was stamped "image" or "video" when the pager list was built; any other
        // value makes the tap do nothing.
        if ("image".equalsIgnoreCase(((StoryFeedItems.StoryFeedImageItems) items.get(position)).getTemplate())) {
            Intent intent = new Intent(detailView.context3, ShowCaseActivity.class);
            ArrayList<ShowCaseItems.HeadItem> items1 = new ArrayList<ShowCaseItems.HeadItem>();


            // The gallery is built from the story's whole images array rather than the pager list,
            // so videos are left out; caption and headline are copied only when non-null.
            if (null != detailView.storyItem && null != detailView.storyItem.getImagesArray() && detailView.storyItem.getImagesArray().size() > 0) {
                for (int i = 0; i < detailView.storyItem.getImagesArray().size(); i++) {

                    ShowCaseItems showCaseItems = new ShowCaseItems();
                    ShowCaseItems.HeadItem headtemp = showCaseItems.new HeadItem();
                    if (detailView.storyItem.getImagesArray().get(i).getCaption()!= null)
                        headtemp.setCaption(detailView.storyItem.getImagesArray().get(i).getCaption());
                    if (detailView.storyItem.getHeadline()!= null)
                        headtemp.setHeadLine(detailView.storyItem.getHeadline());
                    headtemp.setId(detailView.storyItem.getImagesArray().get(i).getId());
                    items1.add(headtemp);
                }
            }
            intent.putExtra("EXTRA_MODEL", items1);
            int imageIndex = 0;
            // Turns the pager position into a gallery index by counting image entries before it;
            // for example, pager [video, video, image, image] at position 3 gives imageIndex 1,
            // which matches because images keep their array order in the pager.
            for (int j = 0; j < position; j++) {
                Object pagerItem = items.get(j);
                if (pagerItem instanceof StoryFeedItems.StoryFeedImageItems
                        && "image".equalsIgnoreCase(((StoryFeedItems.StoryFeedImageItems) pagerItem).getTemplate()))
                    imageIndex++;
            }
            intent.putExtra("KEY_PAGER_POSITION", imageIndex);
            intent.putExtra("KEY_BOOKMARK_SHARE_VISIBLE", false);
            detailView.context3.startActivity(intent);

            AppUtils.trackEvent(detailView.context3.getString(R.string.event_name_photo), detailView.context3.getString(R.string.event_action_photo),
                    detailView.context3.getString(R.string.event_category_inline_media),
                    AppUtils.screenNameFor("news") + "/" + detailView.context3.getString(R.string.event_label_lead_photo) + "/" + detailView.storyItem.getHeadline());

        } else if ("video".equalsIgnoreCase(((StoryFeedItems.StoryFeedImageItems) items.get(position)).getTemplate())) {

            // Video playback is started by the entry's id, with two empty strings for the
            // remaining arguments.
            Navigator.playVideo(detailView.context3, ((StoryFeedItems.StoryFeedImageItems) items.get(position)).getId(), "", "");
            AppUtils.trackEvent(detailView.context3.getString(R.string.event_name_video), detailView.context3.getString(R.string.event_action_video),
                    detailView.context3.getString(R.string.event_category_inline_media),
                    AppUtils.screenNameFor("news") + "/" + detailView.context3.getString(R.string.event_label_lead_video) + "/" + detailView.storyItem.getHeadline());

        }

    }
}
