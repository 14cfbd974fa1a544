/*
 * Fills and clears the five view fields of a ProgrammeViewHolder: title, channel, type-or-date
 * text, thumbnail and alarm icon. The binding method looks up the title, item_channel,
 * item_type_or_date, thumbnail and iv_alarm ids in the source, casts and assigns each one, then
 * returns an unbinder holding the holder. Calling unbind nulls all five fields and forgets the
 * holder.
 */
package com.sybezo.tvtimes.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ProgrammeViewHolder$$ViewBinder<T extends ProgrammeViewHolder> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        ProgrammeViewHolder holder = (ProgrammeViewHolder) target;
        Unbinder programmeViewHolderUnbinder = new ProgrammeViewHolderUnbinder(holder);
        holder.itemTitle = (TextView) b_2.a((View) finder.a(source, R.id.title, "field 'itemTitle'"));
        holder.itemChannel = (TextView) b_2.a((View) finder.a(source, R.id.item_channel, "field 'itemChannel'"));
        holder.itemTypeDate = (TextView) b_2.a((View) finder.a(source, R.id.item_type_or_date, "field 'itemTypeDate'"));
        holder.ivThumbnail = (ImageView) b_2.a((View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'"));
        holder.ivAlarm = (ImageView) b_2.a((View) finder.a(source, R.id.iv_alarm, "field 'ivAlarm'"));
        return programmeViewHolderUnbinder;
    }

    protected static final class ProgrammeViewHolderUnbinder<T extends ProgrammeViewHolder> implements Unbinder {
        private T holder;

        protected ProgrammeViewHolderUnbinder(T holderInject) {
            this.holder = holderInject;
        }

        @Override
        public final void unbind() {
            // Each unbinder serves one binding: after the first unbind its holder is null, so a
            // repeated call throws IllegalStateException instead of silently doing nothing.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.holder;
            target.itemTitle = null;
            target.itemChannel = null;
            target.itemTypeDate = null;
            target.ivThumbnail = null;
            target.ivAlarm = null;
            this.holder = null;
        }
    }
}
