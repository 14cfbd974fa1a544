/*
 * Fills the four view fields of a comments strip holder and returns an unbinder that clears them
 * again. For each field, the source, a layout id and a field description go to the finder's a
 * method, and the result of the static b_2.a is cast to the field's widget type. The unbinder
 * keeps the holder until unbind runs once.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class CommentsStripView$CustomViewHolder$$ViewBinder<T extends CommentsStripView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
    CommentsStripView.CustomViewHolder holder = (CommentsStripView.CustomViewHolder) target;
    // The unbinder is created before any field is set, and it is the handle the caller uses later
    // to clear these same fields.
    BindingUnbinder<CommentsStripView.CustomViewHolder> viewBinding = new BindingUnbinder<>(holder);
    holder.etComment = (EditText) butterknife.a.b_2.a((View) finder.a(source, R.id.et_comment, "field 'etComment'"));
    holder.tvCommentCount = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_comment_count, "field 'tvCommentCount'"));
    holder.btnPostComment = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.btn_post_comment, "field 'btnPostComment'"));
    holder.llShowComments = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_comment, "field 'llShowComments'"));
    return viewBinding;
  }

  protected static final class BindingUnbinder<T extends CommentsStripView.CustomViewHolder> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already nulled and throws, so each unbinder can be
      // unbound only once.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target.etComment = null;
        this.target.tvCommentCount = null;
        this.target.btnPostComment = null;
        this.target.llShowComments = null;
        this.target = null;
      }
    }
  }
}
