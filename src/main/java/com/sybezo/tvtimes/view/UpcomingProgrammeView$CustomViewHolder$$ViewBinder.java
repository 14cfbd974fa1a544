/*
 * Binds six views of an UpcomingProgrammeView.CustomViewHolder by layout id: thumbnail, status,
 * title, start time, end time and genre. Each is cast to its declared widget type. The returned
 * UpcomingItemReleaser sets the same six fields back to null and then drops its target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class UpcomingProgrammeView$CustomViewHolder$$ViewBinder<T extends UpcomingProgrammeView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(final butterknife.a.b_2 finder, Object holder, Object source) {
    UpcomingProgrammeView.CustomViewHolder target = (UpcomingProgrammeView.CustomViewHolder) holder;
    // Created before the lookups and returned once all six fields are set.
    UpcomingItemReleaser releaser = new UpcomingItemReleaser<>(target);
    target.thumbnail = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.thumbnail, "field 'thumbnail'"));
    target.showStatus = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.show_status, "field 'showStatus'"));
    target.showTitle = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.show_title, "field 'showTitle'"));
    target.showStartTime = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.show_starttime, "field 'showStartTime'"));
    target.showEndtime = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.show_endtime, "field 'showEndtime'"));
    target.genre = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.channel_genre, "field 'genre'"));
    return releaser;
  }
  protected static final class UpcomingItemReleaser<T extends UpcomingProgrammeView.CustomViewHolder> implements Unbinder {
    private T target;
    protected UpcomingItemReleaser(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // A null target means unbind has already run for this binding.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.thumbnail = null;
      target.showStatus = null;
      target.showTitle = null;
      target.showStartTime = null;
      target.showEndtime = null;
      target.genre = null;
      // Clearing the reference last frees the holder and makes any repeat call fail the check
      // above.
      target = null;
    }
  }
}
