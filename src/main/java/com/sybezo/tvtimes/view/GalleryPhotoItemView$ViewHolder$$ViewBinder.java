/*
 * Binds the four views of a gallery photo card to a GalleryPhotoItemView.ViewHolder by resource id
 * and returns an unbinder that clears them. Method a looks up each view from source through the
 * finder, naming the target field in its description, and casts it to the field's type. The
 * unbinder holds the same holder and nulls its target last, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class GalleryPhotoItemView$ViewHolder$$ViewBinder<T extends GalleryPhotoItemView.ViewHolder> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object holder, Object source) {
    GalleryPhotoItemView.ViewHolder target = (GalleryPhotoItemView.ViewHolder) holder;
    GalleryViewHolderUnbinder<GalleryPhotoItemView.ViewHolder> viewBinding = new GalleryViewHolderUnbinder<>(target);

    View view;
    view = (View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'");
    target.ivThumbnail = (ImageView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.headline, "field 'photoTitle'");
    target.photoTitle = (TextView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.tv_photo_count, "field 'photoCount'");
    target.photoCount = (TextView) butterknife.a.b_2.a(view);
    view = (View) finder.a(source, R.id.ll_photo_count, "field 'photoll'");
    // The R.id.ll_photo_count container goes to photoll, the field that GalleryPhotoItemView hides
    // or shows along with the photo count.
    target.photoll = (LinearLayout) butterknife.a.b_2.a(view);
    return viewBinding;
  }

  protected static final class GalleryViewHolderUnbinder<T extends GalleryPhotoItemView.ViewHolder> implements Unbinder {
    private T target;

    protected GalleryViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivThumbnail = null;
      target.photoTitle = null;
      target.photoCount = null;
      target.photoll = null;

      target = null;
    }
  }
}
