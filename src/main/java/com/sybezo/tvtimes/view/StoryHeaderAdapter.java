/*
 * Renders the header row of a story detail list: headline, dateline, byline and body.
 * onCreateHolder inflates the header layout and runs the base binding with no data.
 * onBindViewHolder then fills the holder from one of two sources. A ShowCaseItem supplies its
 * caption as plain text, while a StoryFeedItem's body is parsed from HTML into views placed in a
 * container. Any other object leaves the holder unchanged.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.helper.HtmlStringParser;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class StoryHeaderAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    public StoryHeaderAdapter(final Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, final int type) {
        final View inflate = super.inflate(R.layout.view_photostory_header, viewGroup);
        super.bindView(inflate, viewGroup, null);
        return new StoryHeaderHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object o, boolean selected) {
        // The holder must be a StoryHeaderHolder, which onCreateHolder always creates.
        final StoryHeaderHolder headerHolder = (StoryHeaderHolder)viewHolder;
        if (o instanceof ShowCaseItems.ShowCaseItem) {
            final ShowCaseItems.ShowCaseItem showCaseItem = (ShowCaseItems.ShowCaseItem)o;
            // The separator is shown only when both dateline and agency are present.
            if (TextUtils.isEmpty(showCaseItem.getDateLine()) || TextUtils.isEmpty(showCaseItem.getAgency())) {
                headerHolder.separator.setVisibility(View.GONE);
            } else {
                headerHolder.separator.setVisibility(View.VISIBLE);
            }
            // For showcase items the byline row is always visible and the plain caption text is
            // used, so the HTML container is hidden.
            headerHolder.bylineLayout.setVisibility(View.VISIBLE);
            headerHolder.htmlContainer.setVisibility(View.GONE);
            headerHolder.story.setVisibility(View.VISIBLE);
            headerHolder.byline.setText(showCaseItem.getAgency());
            headerHolder.story.setText(showCaseItem.getCaption());
            // The dateline is formatted by AppUtils.formatEpochMillis before display.
            headerHolder.dateline.setText(AppUtils.formatEpochMillis(showCaseItem.getDateLine()));
            if (!TextUtils.isEmpty(showCaseItem.getHeadLine())) {
                headerHolder.headline.setVisibility(View.VISIBLE);
                headerHolder.headline.setText(showCaseItem.getHeadLine());
            } else {
                headerHolder.headline.setVisibility(View.GONE);
            }
        } else if (o instanceof StoryFeedItems.StoryFeedItem) {
            final StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem)o;
            // The byline row appears when either the dateline or the agency is non-empty, and is
            // hidden only when both are empty; the separator needs both.
            if (!TextUtils.isEmpty(storyFeedItem.getDateLine()) || !TextUtils.isEmpty(storyFeedItem.getAgency())) {
                headerHolder.bylineLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(storyFeedItem.getDateLine()) || TextUtils.isEmpty(storyFeedItem.getAgency())) {
                    headerHolder.separator.setVisibility(View.GONE);
                } else {
                    headerHolder.separator.setVisibility(View.VISIBLE);
                }
                headerHolder.dateline.setText(AppUtils.formatEpochMillis(storyFeedItem.getDateLine()));
                headerHolder.byline.setText(storyFeedItem.getByLine());
            } else {
                headerHolder.bylineLayout.setVisibility(View.GONE);
            }
            String story;
            // An empty story falls back to the description, which may itself be empty.
            if (TextUtils.isEmpty(storyFeedItem.getStory())) {
                story = storyFeedItem.getDesc();
            } else {
                story = storyFeedItem.getStory();
            }
            // The container is cleared first, so a rebound holder does not keep views from a
            // previous item.
            headerHolder.htmlContainer.removeAllViews();
            if (!TextUtils.isEmpty(story)) {
                // Newlines are turned into <br /> tags so line breaks survive HTML parsing. The
                // template and headline go to the parser along with the tag names img, video,
                // iframe and twitter.
                final ArrayList<View> views = HtmlStringParser.createViews(this.context, ((StoryFeedItems.StoryFeedItem)o).getTemplate(), storyFeedItem.getHeadline(), story.replaceAll("\n", "<br />"), "img", "video", "iframe", "twitter");
                // The container is cleared before parsing, so a null result leaves it empty.
                if (views != null) {
                    for (int i = 0; i < views.size(); ++i) {
                        headerHolder.htmlContainer.addView(views.get(i));
                    }
                }
            }
            // The HTML container replaces the plain story view for feed items, even when no body
            // views were added.
            headerHolder.htmlContainer.setVisibility(View.VISIBLE);
            headerHolder.story.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(storyFeedItem.getHeadline())) {
                headerHolder.headline.setVisibility(View.VISIBLE);
                headerHolder.headline.setText(storyFeedItem.getHeadline());
            } else {
                headerHolder.headline.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the header's views so binding does not repeat the lookups.
     */
    private final class StoryHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView byline;
        private final TextView dateline;
        private final TextView headline;
        private final TextView story;
        private final LinearLayout bylineLayout;
        private final LinearLayout htmlContainer;
        private final View separator;

        public StoryHeaderHolder(View inflate) {
            super(inflate);
            this.headline = (TextView)inflate.findViewById(R.id.headline);
            this.story = (TextView)inflate.findViewById(R.id.story);
            this.byline = (TextView)inflate.findViewById(R.id.tv_byline);
            this.dateline = (TextView)inflate.findViewById(R.id.tv_dateline);
            this.bylineLayout = (LinearLayout)inflate.findViewById(R.id.ll_byline);
            this.htmlContainer = (LinearLayout)inflate.findViewById(R.id.html_container);
            this.separator = inflate.findViewById(R.id.separator);
        }
    }
}
