package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sybezo.tvtimes.R;

final class CommentItemView$8 implements RadioGroup.OnCheckedChangeListener {
    final CommentItemView commentItemView;
    final EditText text;

    CommentItemView$8(CommentItemView commentItemView, EditText text) {
        this.commentItemView = commentItemView;
        this.text = text;
    }

    @Override
    public final void onCheckedChanged(RadioGroup reasonGroup, int i) {
        RadioButton checkedRadioButton = (RadioButton) reasonGroup.findViewById(i);
        if (checkedRadioButton != null && i >= 0 && checkedRadioButton.getText().toString()
                .equalsIgnoreCase(commentItemView.context3.getString(R.string.flag_reason_6))) {
            this.text.setVisibility(View.VISIBLE);
        } else {
            this.text.setVisibility(View.GONE);
        }
    }
}
