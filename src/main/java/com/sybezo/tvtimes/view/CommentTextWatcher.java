/*
 * Keeps the detail screen's post-comment button enabled only while the comment box holds something
 * other than line breaks; only afterTextChanged does any work.
 */
package com.sybezo.tvtimes.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
    final NewsDetailView detailView;

    CommentTextWatcher(NewsDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Newlines are removed before the emptiness test, so "\n\n" disables the button, while a
        // single space still enables it.
        if(TextUtils.isEmpty(s.toString().replace("\n", ""))){
            detailView.postCommentButton.setEnabled(false);
        } else {
            detailView.postCommentButton.setEnabled(true);
        }

    }
}
