/*
 * Fills the six view fields of a movie row holder, each from the value obtained for its layout id
 * and cast to ImageView or TextView, and returns an unbinder that later nulls those same fields.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class MovieListItemView$CustomViewHolder$$ViewBinder<T extends MovieListItemView.CustomViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
    MovieListItemView.CustomViewHolder holder = (MovieListItemView.CustomViewHolder) target;
    // The unbinder is created before any field is assigned and keeps the holder so that unbind can
    // clear the fields.
    ViewHolderUnbinder<MovieListItemView.CustomViewHolder> unbinder = new ViewHolderUnbinder<>(holder);
    holder.alarm = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.movie_reminder, "field 'alarm'"));
    holder.thumbnail = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.movie_thumbnail, "field 'thumbnail'"));
    holder.itemTitle = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.movie_title, "field 'itemTitle'"));
    holder.itemType = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.movie_time, "field 'itemType'"));
    holder.itemInfo = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.movie_info, "field 'itemInfo'"));
    holder.itemChannel = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.movie_channel, "field 'itemChannel'"));
    return unbinder;
  }

  /**
   * Owns the reference to one bound holder; after the first unbind that reference is gone, so the
   * object is single-use.
   */
  protected static final class ViewHolderUnbinder<T extends MovieListItemView.CustomViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the last step of the first call sets target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.alarm = null;
      target.thumbnail = null;
      target.itemTitle = null;
      target.itemType = null;
      target.itemInfo = null;
      target.itemChannel = null;
      // Dropping the holder reference makes any further unbind call throw at the guard above.
      target = null;
    }
  }
}
