/*
 * Continues a post-comment tap after the sign-on check. With no signed-in user, or when the check
 * fails, it opens the login screen. Otherwise it posts the comment box text for the bound story,
 * or shows a toast when the box is empty.
 */
package com.sybezo.tvtimes.view;

import android.content.Intent;
import android.text.TextUtils;

import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.manager.CommentPoster;
import com.sybezo.tvtimes.util.AppUtils;

final class SsoCommentListener implements SSOManager.OnSSOProcessed {
    final NewsDetailView detailView;

    SsoCommentListener(NewsDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onSSOSuccess(User user) {
        // A success callback with a null user is handled the same way as a failure.
        if (null == user) {
            // open login screen
            Intent ssoIntent = new Intent(detailView.context3, LoginActivity.class);
            detailView.context3.startActivity(ssoIntent);
        } else {
            // This test uses the raw text, so input made only of line breaks counts as non-empty
            // here.
            if (TextUtils.isEmpty(detailView.commentEditText.getText().toString())) {
                AppUtils.showToast(detailView.context3, detailView.context3.getString(R.string.toast_comment_empty));
            } else {
                // Posts against the bound story's id, with a null second argument and the comment
                // validation address.
                CommentPoster commentPoster = new CommentPoster(detailView.context3, detailView.storyItem.getId());
                commentPoster.postComment(detailView.commentEditText.getText().toString(),
                        null, "http://portal.example/validatecomment.cms");
            }
        }
    }

    @Override
    public void onSSOFailure(SSOResponse ssoResponse) {
        // open login screen
        Intent ssoIntent = new Intent(detailView.context3, LoginActivity.class);
        detailView.context3.startActivity(ssoIntent);
    }
}
