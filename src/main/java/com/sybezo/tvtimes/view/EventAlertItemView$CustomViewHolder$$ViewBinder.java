/*
 * Binds the four views of an event alert row to a CustomViewHolder's fields by resource id and
 * returns an unbinder that clears them again. Method a looks up each view from source through the
 * finder, passing the holder field's name as its description. It then casts the result to that
 * field's widget type. The returned CustomViewHolderUnbinder keeps the same holder and can be used
 * once.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class EventAlertItemView$CustomViewHolder$$ViewBinder<T extends EventAlertItemView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object holder, Object source) {
    EventAlertItemView.CustomViewHolder target = (EventAlertItemView.CustomViewHolder) holder;
    CustomViewHolderUnbinder<EventAlertItemView.CustomViewHolder> viewBinding = new CustomViewHolderUnbinder<>(target);

    View view;
    view = (View) finder.a(source, R.id.rl_event_alert_item, "field 'eventAlertItemLayout'");
    target.eventAlertItemLayout = (LinearLayout) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.iv_toggle, "field 'toggleImage'");
    target.toggleImage = (RadioButton) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.ll_container, "field 'mContainer'");
    target.mContainer = (LinearLayout) butterknife.a.b_2.a(view);
    return viewBinding;
  }

  protected static final class CustomViewHolderUnbinder<T extends EventAlertItemView.CustomViewHolder> implements Unbinder {
    private T target;

    protected CustomViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, because the last step below drops
      // the holder reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.eventAlertItemLayout = null;
      target.title = null;
      target.toggleImage = null;
      target.mContainer = null;

      target = null;
    }
  }
}
