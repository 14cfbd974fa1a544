/*
 * Supplies the holder and the binding for story update rows in a multi-item recycler list.
 * onCreateHolder inflates update_list_view, passes it to bindView and wraps it in
 * CustomViewHolder, whose constructor lets ButterKnife fill the heading, thumbnail and HTML
 * container fields. onBindViewHolder casts the item to a StoryFeedItem and sets the headline. It
 * then shows or hides the thumbnail and rebuilds the container from the views that
 * HtmlStringParser creates from the story.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.helper.HtmlStringParser;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class UpdatesListItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {


    public UpdatesListItemView(Context context) {
        super(context);
    }




    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent , int viewType) {
        View view = inflate(R.layout.update_list_view , parent);
        bindView(view ,parent , null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder , Object item , final boolean isOnclickListnerEnable) {
        CustomViewHolder viewHolder = (CustomViewHolder) holder;
        final StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem) item;

        viewHolder.tvHeading.setText(storyFeedItem.getHeadline());

        //Set image
        if(!TextUtils.isEmpty(storyFeedItem.getTemplate()) && storyFeedItem.getTemplate().equalsIgnoreCase("image") &&
                !TextUtils.isEmpty(storyFeedItem.getImageid())){
            // The image id replaces the <photoid> placeholder, so an image id of 123 gives a URL
            // ending in photoid=123.
            String url = "http://timesofindia.indiatimes.com/photo.cms?photoid=<photoid>";
            url = url.replace("<photoid>" , storyFeedItem.getImageid());
            ImageLoader.getInstance().displayImage(url,  viewHolder.thumbnail, AppUtils.placeholder4x3Options);
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
        }else{
            // Rows are recycled, so the thumbnail is hidden explicitly for any item that is not an
            // image template with an image id.
            viewHolder.thumbnail.setVisibility(View.GONE);
        }

        // Cleared on every bind so a recycled row never keeps an earlier story. When the date line
        // or the story is empty, the container stays empty.
        viewHolder.mHtmlContainer.removeAllViews();
        if(!TextUtils.isEmpty(storyFeedItem.getDateLine()) && !TextUtils.isEmpty(storyFeedItem.getStory())){

            // Newlines in the story become <br /> before parsing, and the template, the headline
            // and five tag names are passed along with it.
            ArrayList<View> viewList = HtmlStringParser.createViews(context ,
                    storyFeedItem.getTemplate(),storyFeedItem.getHeadline(), storyFeedItem.getStory().replaceAll("\n" , "<br />"),
                    "img", "video" ,"iframe" ,"twitter",
                    "blockquote");
            // The container is filled only when the parser returns a list. On null
            // it stays empty.
            if(viewList != null) {
                viewHolder.mHtmlContainer.removeAllViews();
                for (View webView : viewList)
                    viewHolder.mHtmlContainer.addView(webView);
            }
        }
    }

    protected  class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView tvHeading;
        @BindView
        ImageView thumbnail;
        @BindView
        LinearLayout mHtmlContainer;

        public CustomViewHolder(View view) {
            super(view);

            ButterKnife.bind(this , view);

        }
    }
}
