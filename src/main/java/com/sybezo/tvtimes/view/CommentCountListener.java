/*
 * Turns the comment-count feed response of a news detail screen into a pluralised count in that
 * screen's count label, and falls back to the zero form when the request fails or the count is
 * empty.
 */
package com.sybezo.tvtimes.view;

import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.CommentCountModel;

final class CommentCountListener implements FeedManager.OnDataProcessed {
    final NewsDetailView detailView;

    CommentCountListener(NewsDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onDataProcessed(Response response) {
        FeedResponse feedResponse = (FeedResponse) response;
        // Stays 0 unless the request succeeded and returned a non-empty count, so a failed request
        // still renders the zero plural.
        int s = 0;
        if (feedResponse.hasSucceeded()) {
            CommentCountModel commentCountModel = (CommentCountModel) feedResponse.getBusinessObj();
            if (!TextUtils.isEmpty(commentCountModel.getCommentCount())) {
                s = Integer.parseInt(commentCountModel.getCommentCount());
            }
        }
        // s serves as both the plural quantity and the format argument; for example, a count of 3
        // picks the form for 3 and fills it with 3.
        detailView.commentCountView.setText(detailView.getResources().
                getQuantityString(R.plurals.comment, s, s));
    }
}
