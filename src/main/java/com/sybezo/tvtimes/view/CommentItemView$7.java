package com.sybezo.tvtimes.view;

import android.content.Intent;

import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.model.CommentItems;

/**
 * Result of the sign-in check in verifyUserAndAct. A failure and a success with a null user both
 * open LoginActivity. The requested action is not kept, so the user has to tap again after signing
 * in.
 */
final class CommentItemView$7 implements SSOManager.OnSSOProcessed {
    final CommentItemView commentItemView;
    final int action;
    final CommentItems.CommentItem item;
    final CommentItemView.CustomViewHolder holder;

    CommentItemView$7(CommentItemView commentItemView, int action, CommentItems.CommentItem item, CommentItemView.CustomViewHolder customViewHolder) {
        this.commentItemView = commentItemView;
        this.action = action;
        this.item = item;
        this.holder = customViewHolder;
    }

    @Override
    public final void onSSOFailure(SSOResponse ssoResponse) {
        Intent intent = new Intent(commentItemView.context3, LoginActivity.class);
        commentItemView.context3.startActivity(intent);
    }

    @Override
    public final void onSSOSuccess(User user) {
        if (user == null) {
            Intent intent2 = new Intent(commentItemView.context3, LoginActivity.class);
            commentItemView.context3.startActivity(intent2);
        } else {
            CommentItemView.performAction(commentItemView, action, item, holder);
        }
    }
}
