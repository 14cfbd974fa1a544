package com.sybezo.tvtimes.manager;

import android.app.Dialog;
import android.view.View;

public final class CommentPoster$2 implements View.OnClickListener {
    final   CommentPoster commentPoster;
    final Dialog dialog;

    public CommentPoster$2(CommentPoster commentPoster, Dialog dialog) {
        this.commentPoster = commentPoster;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
