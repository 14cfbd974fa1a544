/*
 * Renders a comments strip row in a recycler list for a story item. On bind it requests the item's
 * comment count and shows it as a plural string. A tap on the count area opens the comments list,
 * and the post button sends the typed comment after a user check. The count text view carries the
 * story id as a tag, so an answer that arrives after the holder was rebound is dropped. The post
 * button is enabled only while the text is not empty once line breaks are stripped. A click checks
 * the current user through the sign-on manager, then posts or sends the user to login.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.CommentsListActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.manager.CommentPoster;
import com.sybezo.tvtimes.model.CommentCountModel;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Provides a strip view which shows the number of comments, opens the
 * comments screen on click and lets the user post a comment.
 */
final class CommentsStripView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    public CommentsStripView(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates the strip layout into the parent and lets the base class bind it before the
        // holder binds its own child views.
        View view = super.inflate(R.layout.view_comments_strip, parent);
        super.bindView(view, parent, null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                       final Object item, boolean isScrolling) {
        final CustomViewHolder holder = (CustomViewHolder) viewHolder;

        // Items of any other type leave the holder as it is, with no count request and no new
        // click listeners.
        if (item instanceof StoryFeedItems.StoryFeedItem) {
            final StoryFeedItems.StoryFeedItem newsItem = (StoryFeedItems.StoryFeedItem) item;

            final String newsId = newsItem.getId();
            // The story id is stored under the count view's own id as key, and the callback below
            // compares against it to detect a recycled holder.
            holder.tvCommentCount.setTag(R.id.tv_comment_count, newsId);

            String fetchCommentCountApiUrl = "http://comments.example/feeds/showcomments.cms?feedtype=sjson&version=v4&tag=cc&msid=<msid>"
                    .replace("<msid>", newsId);
            final TextView tvCommentCount = holder.tvCommentCount;
            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(fetchCommentCountApiUrl
            , new FeedManager.OnDataProcessed() {
                @Override
                public void onDataProcessed(Response response) {
                    // The count stays 0 when the request fails or the model's count string is
                    // empty, so the row then shows the zero form of the plural.
                    int count = 0;
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        CommentCountModel commentCountModel = (CommentCountModel) feedResponse.getBusinessObj();
                        if (!TextUtils.isEmpty(commentCountModel.getCommentCount())) {
                            count = Integer.parseInt(commentCountModel.getCommentCount());
                        }
                    }
                    // If the holder was bound to another story while the request was in flight,
                    // the tag no longer matches this newsId and the stale count is not written.
                    if (!newsId.equals(tvCommentCount.getTag(R.id.tv_comment_count))) {
                        return;
                    }
                    // The count picks the plural form and also fills the format: 1 gives the
                    // singular resource string with 1, and 5 gives the plural with 5.
                    tvCommentCount.setText(getResources().getQuantityString(R.plurals.comment,
                            count, count));
                }
            })
                    .setModelClassForJson(CommentCountModel.class)
                    .setActivityTaskId(hashCode())
                    .setCachingTimeInMins(2);

            FeedManager.getInstance().executeRequest(builder.build());

            OnClickListener showCommentsClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackEvent(getResources().getString(R.string.event_name_view_comments),
                            getResources().getString(R.string.event_action_view_comments),
                            AppUtils.screenNameFor("news"), newsItem.getHeadline());
                    Intent commentsIntent = new Intent(CommentsStripView.this.context3, CommentsListActivity.class);
                    commentsIntent.putExtra("KEY_NEWS_ITEM", newsItem);
                    // The count is passed as the displayed text, not as a number, so it is
                    // whatever the count view shows at the moment of the tap.
                    commentsIntent.putExtra("KEY_COMMENT_COUNT", holder.tvCommentCount.getText().toString());
                    CommentsStripView.this.context3.startActivity(commentsIntent);
                }
            };
            holder.llShowComments.setOnClickListener(showCommentsClickListener);

            //When post button is clicked, it checks current user. If user is null it navigates to login screen, else
            //posts the comment unless it is empty
            OnClickListener postCommentsClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment text and story id are read at click time, before the
                    // asynchronous user check, so edits made later do not change what is posted.
                    final String comment = holder.etComment.getText().toString();
                    final String msid = newsItem.getId();

                    //The virtual keyboard is closed here
                    InputMethodManager imm = (InputMethodManager) context3.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);

                    SSOManager.getInstance().checkCurrentUser(context3, new SSOManager.OnSSOProcessed() {
                        @Override
                        public void onSSOSuccess(User user) {
                            if (user == null) {
                                //Navigates to the login screen
                                Intent i = new Intent(context3, LoginActivity.class);
                                context3.startActivity(i);
                            } else {
                                // An empty comment from a signed-in user only shows a toast, and
                                // nothing is posted.
                                if(TextUtils.isEmpty(comment)) {
                                    AppUtils.showToast(context3,
                                            context3.getString(R.string.toast_comment_empty));
                                } else {
                                    CommentPoster commentPoster = new CommentPoster(context3, msid);
                                    // A poster created for this story id sends the comment, with a
                                    // null second argument, to the validation endpoint.
                                    commentPoster.postComment(comment, null, "http://comments.example/validatecomment.cms");
                                }
                            }
                        }

                        @Override
                        public void onSSOFailure(SSOResponse response) {
                            //Navigates to the login screen if the user check fails
                            Intent i = new Intent(context3, LoginActivity.class);
                            context3.startActivity(i);
                        }

                    });
                }
            };
            holder.btnPostComment.setOnClickListener(postCommentsClickListener);
        }
    }

    /**
     * Holds the strip's four bound views and ties the post button's enabled state to the comment
     * text.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_comment)
        EditText etComment;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;

        @BindView(R.id.btn_post_comment)
        TextView btnPostComment;
        @BindView(R.id.ll_comment)
        LinearLayout llShowComments;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Line breaks are removed before the empty check: text of only "\n\n" disables
                    // the button, while " " or "a\n" enables it.
                    if (TextUtils.isEmpty(s.toString().replace("\n", ""))) {
                        btnPostComment.setEnabled(false);
                    } else {
                        btnPostComment.setEnabled(true);
                    }
                }
            });
        }
    }
}
