/*
 * Binds the eleven view fields of a TVListingListItemView.CustomViewHolder from a source view and
 * returns an object that clears them again. Method a looks up each field by its layout id through
 * the finder and casts the result to the widget type the field declares. It then hands back a
 * ListItemViewReleaser holding the same holder, whose unbind may be called only once.
 */
package com.sybezo.tvtimes.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class TVListingListItemView$CustomViewHolder$$ViewBinder<T extends TVListingListItemView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(final butterknife.a.b_2 finder, Object holder, Object source) {
    // The holder argument must be a TVListingListItemView.CustomViewHolder; any other object fails
    // this cast with a ClassCastException before any field is set.
    TVListingListItemView.CustomViewHolder target = (TVListingListItemView.CustomViewHolder) holder;
    // The releaser is created before the lookups and keeps a reference to the target until unbind
    // drops it.
    ListItemViewReleaser releaser = new ListItemViewReleaser<>(target);
    // Each lookup passes the field name as a description string alongside the id. The cast to
    // CardView, TextView or LinearLayout fails unless the layout uses that widget type for the id.
    target.channnelCardView = (CardView) butterknife.a.b_2.a((View) finder.a(source, R.id.cv_channel, "field 'channnelCardView'"));
    target.channelName = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_channel_name, "field 'channelName'"));
    target.programmeLayout1 = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_programme_1, "field 'programmeLayout1'"));
    target.programmeLayout2 = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_programme_2, "field 'programmeLayout2'"));
    target.programmeLayout3 = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_programme_3, "field 'programmeLayout3'"));
    target.programmeTime1 = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_programme_time_1, "field 'programmeTime1'"));
    target.programmeTime2 = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_programme_time_2, "field 'programmeTime2'"));
    target.programmeTime3 = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_programme_time_3, "field 'programmeTime3'"));
    target.programmeName1 = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_programme_name_1, "field 'programmeName1'"));
    target.programmeName2 = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_programme_name_2, "field 'programmeName2'"));
    target.programmeName3 = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_programme_name_3, "field 'programmeName3'"));
    return releaser;
  }
  /**
   * Holds the bound holder so its view references can be released later; the target field also
   * records whether unbind has already run.
   */
  protected static final class ListItemViewReleaser<T extends TVListingListItemView.CustomViewHolder> implements Unbinder {
    private T target;
    protected ListItemViewReleaser(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding must be released exactly
      // once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.channnelCardView = null;
      target.channelName = null;
      target.programmeLayout1 = null;
      target.programmeLayout2 = null;
      target.programmeLayout3 = null;
      target.programmeTime1 = null;
      target.programmeTime2 = null;
      target.programmeTime3 = null;
      target.programmeName1 = null;
      target.programmeName2 = null;
      target.programmeName3 = null;
      // Dropping the reference last lets the holder be collected and makes any repeat call fail
      // the check above.
      target = null;
    }
  }
}
