package com.sybezo.tvtimes.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.CommentItems;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class CommentItemView$9 implements android.view.View.OnClickListener {
    final CommentItemView commentItemView;
    final RadioGroup group;
    final EditText text;
    final CommentItems.CommentItem item;
    final CommentItemView.CustomViewHolder holder;
    final Dialog dialog;

    CommentItemView$9(CommentItemView commentItemView, RadioGroup group, EditText text, CommentItems.CommentItem commentItem, CommentItemView.CustomViewHolder customViewHolder, Dialog dialog) {
        this.commentItemView = commentItemView;
        this.group = group;
        this.text = text;
        this.item = commentItem;
        this.holder = customViewHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Looked up before the -1 check; it is used only in the branch where a button is checked.
        RadioButton checkedRadioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        if (group.getCheckedRadioButtonId() == -1) {
            Toast.makeText(commentItemView.context3, "Please choose a valid reason", Toast.LENGTH_SHORT).show();
        } else {
            boolean isValidReason = true;
            String reason = checkedRadioButton.getText().toString();
            // This reason needs user text and is sent as "label: text". Example: a label "Other"
            // with text "spam" becomes "Other: spam", encoded as "Other%3A+spam".
            if (checkedRadioButton.getText().toString().equalsIgnoreCase(commentItemView.context3.getString(R.string.flag_reason_6))) {
                if (TextUtils.isEmpty(text.getText())) {
                    Toast.makeText(commentItemView.context3, "Please enter a reason", Toast.LENGTH_SHORT).show();
                    isValidReason = false;
                } else {
                    reason += ": " + text.getText().toString();
                }
            }
            if (isValidReason) {
                try {
                    // Encoded because flagComment puts the reason into the query string as-is.
                    String reasonPayload = URLEncoder.encode(reason, "utf-8");
                    CommentItemView.flagComment(commentItemView, reasonPayload, item, holder);
                    // The dialog closes and the confirmation shows as soon as the request starts,
                    // without waiting for its result.
                    dialog.dismiss();
                    CommentItemView.showFlagConfirmation(commentItemView);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
