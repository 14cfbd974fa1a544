/*
 * Fills and clears the four view fields of a PhotoGridCardHolder. The binding method looks up the
 * thumbnail, headline, tv_photo_count and ll_photo_count ids in the source, then casts and assigns
 * each one. As a result, photoTitle comes from the headline id and photoll from the count
 * container. It returns an unbinder holding the holder, whose unbind nulls all four fields.
 */
package com.sybezo.tvtimes.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class PhotoGridCardHolder$$ViewBinder<T extends PhotoGridCardHolder> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        PhotoGridCardHolder holder = (PhotoGridCardHolder) target;
        Unbinder photoGridCardHolderUnbinder = new PhotoGridCardHolderUnbinder(holder);
        holder.ivThumbnail = (ImageView) b_2.a((View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'"));
        holder.photoTitle = (TextView) b_2.a((View) finder.a(source, R.id.headline, "field 'photoTitle'"));
        holder.photoCount = (TextView) b_2.a((View) finder.a(source, R.id.tv_photo_count, "field 'photoCount'"));
        holder.photoll = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_photo_count, "field 'photoll'"));
        return photoGridCardHolderUnbinder;
    }

    protected static final class PhotoGridCardHolderUnbinder<T extends PhotoGridCardHolder> implements Unbinder {
        private T holder;

        protected PhotoGridCardHolderUnbinder(T holderInject) {
            this.holder = holderInject;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the holder reference already dropped and throws
            // IllegalStateException; the check comes before the field writes, so the throw happens
            // before any field is touched.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.holder;
            target.ivThumbnail = null;
            target.photoTitle = null;
            target.photoCount = null;
            target.photoll = null;
            this.holder = null;
        }
    }
}
