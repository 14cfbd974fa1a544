package com.sybezo.tvtimes.view;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the flag-reason dialog; it only dismisses, nothing is sent.
 */
final class CommentItemView$10 implements android.view.View.OnClickListener {
    final CommentItemView commentItemView;
    final Dialog dialog;

    CommentItemView$10(CommentItemView commentItemView, Dialog dialog) {
        this.commentItemView = commentItemView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
