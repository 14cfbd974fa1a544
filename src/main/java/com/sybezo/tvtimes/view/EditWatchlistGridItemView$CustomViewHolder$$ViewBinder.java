/*
 * Sets the nine view fields of an edit-watchlist card holder and returns an unbinder that nulls
 * them again. For each field, the source, a layout id and a field description are passed to the
 * finder's a method, and the result of the static b_2.a is cast to the field's widget type. The
 * field names stand as declared in the holder and differ from some of the ids, such as delete
 * taking the iv_alarm view and time taking item_type_or_date.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class EditWatchlistGridItemView$CustomViewHolder$$ViewBinder<T extends EditWatchlistGridItemView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
    EditWatchlistGridItemView.CustomViewHolder holder = (EditWatchlistGridItemView.CustomViewHolder) target;
    // The unbinder holds the holder so that unbind can later reach the same fields.
    BindingUnbinder<EditWatchlistGridItemView.CustomViewHolder> viewBinding = new BindingUnbinder<>(holder);
    holder.thumbail = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.thumbnail, "field 'thumbail'"));
    holder.delete = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.iv_alarm, "field 'delete'"));
    holder.time = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.item_type_or_date, "field 'time'"));
    holder.programmeName = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.title, "field 'programmeName'"));
    holder.channelName = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.item_channel, "field 'channelName'"));
    holder.cancel = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_cancel, "field 'cancel'"));
    holder.programmeLayout = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.programme_layout, "field 'programmeLayout'"));
    holder.deleteLayout = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.delete_layout, "field 'deleteLayout'"));
    holder.deleteButton = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_delete, "field 'deleteButton'"));
    return viewBinding;
  }

  protected static final class BindingUnbinder<T extends EditWatchlistGridItemView.CustomViewHolder> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a first unbind the target is null, so calling unbind again throws
      // IllegalStateException instead of clearing anything.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target.thumbail = null;
        this.target.delete = null;
        this.target.time = null;
        this.target.programmeName = null;
        this.target.channelName = null;
        this.target.cancel = null;
        this.target.programmeLayout = null;
        this.target.deleteLayout = null;
        this.target.deleteButton = null;
        // The reference is dropped last, so the unbinder no longer keeps the holder reachable.
        this.target = null;
      }
    }
  }
}
