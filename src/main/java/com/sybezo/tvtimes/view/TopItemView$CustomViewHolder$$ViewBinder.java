/*
 * Binds the headline, thumbnail and photo-count fields of a TopItemView.CustomViewHolder by layout
 * id and returns a TopItemReleaser that sets all three to null. The releaser drops its target
 * after unbinding, so a repeated unbind throws IllegalStateException instead of doing nothing.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class TopItemView$CustomViewHolder$$ViewBinder<T extends TopItemView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(final butterknife.a.b_2 finder, Object holder, Object source) {
    TopItemView.CustomViewHolder target = (TopItemView.CustomViewHolder) holder;
    TopItemReleaser releaser = new TopItemReleaser<>(target);
    // Each field is cast to the widget type it declares, so the layout must use a TextView or an
    // ImageView for these ids.
    target.heading = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.headline, "field 'heading'"));
    target.thumbnail = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.thumbnail, "field 'thumbnail'"));
    target.photoCount = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_photo_count, "field 'photoCount'"));
    return releaser;
  }
  protected static final class TopItemReleaser<T extends TopItemView.CustomViewHolder> implements Unbinder {
    private T target;
    protected TopItemReleaser(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.heading = null;
      target.thumbnail = null;
      target.photoCount = null;
      target = null;
    }
  }
}
