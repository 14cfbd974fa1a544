package com.sybezo.tvtimes.view;

import android.app.Dialog;
import android.view.View;

/**
 * "Got it" button of the flag confirmation dialog; it only closes the dialog.
 */
final class CommentItemView$2 implements android.view.View.OnClickListener {
    final CommentItemView commentItemView;
    final Dialog dialog;

    CommentItemView$2(CommentItemView commentItemView, Dialog dialog) {
        this.commentItemView = commentItemView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
