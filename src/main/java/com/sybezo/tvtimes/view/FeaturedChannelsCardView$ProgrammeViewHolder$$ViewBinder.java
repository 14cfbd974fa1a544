/*
 * Binds the five views of a featured-programme card to a ProgrammeViewHolder's fields by resource
 * id and returns an unbinder that clears them. Method a looks up each view from source through the
 * finder, naming the target field in its description, and casts it to the field's type. The
 * R.id.channel_name view goes to itemChannelHeading, while R.id.channel goes to itemChannel. The
 * returned ProgrammeViewHolderUnbinder can be used once.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class FeaturedChannelsCardView$ProgrammeViewHolder$$ViewBinder<T extends FeaturedChannelsCardView.ProgrammeViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object holder, Object source) {
    FeaturedChannelsCardView.ProgrammeViewHolder target = (FeaturedChannelsCardView.ProgrammeViewHolder) holder;
    ProgrammeViewHolderUnbinder<FeaturedChannelsCardView.ProgrammeViewHolder> viewBinding = new ProgrammeViewHolderUnbinder<>(target);

    View view;
    view = (View) finder.a(source, R.id.channel_name, "field 'itemChannelHeading'");
    target.itemChannelHeading = (TextView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'");
    target.ivThumbnail = (ImageView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.title, "field 'itemTitle'");
    target.itemTitle = (TextView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.date, "field 'itemTypeDate'");
    target.itemTypeDate = (TextView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.channel, "field 'itemChannel'");
    target.itemChannel = (TextView) butterknife.a.b_2.a(view);
    return viewBinding;
  }

  protected static final class ProgrammeViewHolderUnbinder<T extends FeaturedChannelsCardView.ProgrammeViewHolder> implements Unbinder {
    private T target;

    protected ProgrammeViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled as the last step, calling unbind a second time throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.itemChannelHeading = null;
      target.ivThumbnail = null;
      target.itemTitle = null;
      target.itemTypeDate = null;
      target.itemChannel = null;

      target = null;
    }
  }
}
