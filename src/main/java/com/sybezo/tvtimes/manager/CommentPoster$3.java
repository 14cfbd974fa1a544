package com.sybezo.tvtimes.manager;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.util.AppUtils;

public final class   CommentPoster$3 implements View.OnClickListener {

    final   CommentPoster commentPoster;
    final   EditText etPostComment;
    final   Dialog dialog;


    public CommentPoster$3(CommentPoster commentPoster, EditText etPostComment, Dialog dialog) {
        this.commentPoster = commentPoster;
        this.etPostComment = etPostComment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String commentText = this.etPostComment.getText().toString();
        if (TextUtils.isEmpty(commentText.replace("\n", ""))) {
            AppUtils.showToast(commentPoster.context, commentPoster.context.getString(R.string.toast_comment_empty));
        } else {
            commentPoster.postComment(commentText, null, "http://news.example/validatecomment.cms");
            this.dialog.dismiss();
        }
    }
}
