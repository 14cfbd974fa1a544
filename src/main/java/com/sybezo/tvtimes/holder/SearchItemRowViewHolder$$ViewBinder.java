/*
 * Fills and clears the two view fields of a SearchItemRowViewHolder. The binding method takes
 * heading from the item_name id and tvGenre from the item_language id, casting both to TextView.
 * It returns an unbinder that holds the holder, and unbind nulls both fields and forgets the
 * holder.
 */
package com.sybezo.tvtimes.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class SearchItemRowViewHolder$$ViewBinder<T extends SearchItemRowViewHolder> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        SearchItemRowViewHolder holder = (SearchItemRowViewHolder) target;
        Unbinder searchItemRowViewHolderUnbinder = new SearchItemRowViewHolderUnbinder(holder);
        holder.heading = (TextView) b_2.a((View) finder.a(source, R.id.item_name, "field 'heading'"));
        // tvGenre is package-private in the holder, so only code in this package, such as this
        // binder, can assign it.
        holder.tvGenre = (TextView) b_2.a((View) finder.a(source, R.id.item_language, "field 'tvGenre'"));
        return searchItemRowViewHolderUnbinder;
    }

    protected static final class SearchItemRowViewHolderUnbinder<T extends SearchItemRowViewHolder> implements Unbinder {
        private T holder;

        protected SearchItemRowViewHolderUnbinder(T holderInject) {
            this.holder = holderInject;
        }

        @Override
        public final void unbind() {
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.holder;
            target.heading = null;
            target.tvGenre = null;
            this.holder = null;
        }
    }
}
