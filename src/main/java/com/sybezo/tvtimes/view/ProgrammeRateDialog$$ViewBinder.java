/*
 * Fills the four view fields of a ProgrammeRateDialog from a source by resource id, and returns an
 * unbinder that later sets those same fields back to null. The unbinder holds the dialog only
 * until its first unbind. A second unbind throws IllegalStateException.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ProgrammeRateDialog$$ViewBinder<T extends ProgrammeRateDialog> implements c_2 {

    @Override
    public final Unbinder a(b_2 finder, Object targetObject, Object source) {
        ProgrammeRateDialog target = (ProgrammeRateDialog) targetObject;
        // The unbinder is built before the fields are filled and wraps the same target whose four
        // fields it will later clear.
        RateDialogUnbinder<ProgrammeRateDialog> viewBinding = new RateDialogUnbinder<>(target);

        // Each lookup passes the resource id and a label naming the field it fills. The result is
        // cast to that field's declared widget type, so an element of another type in the layout
        // raises ClassCastException here.
        target.tv_ratingText = (TextView) b_2.a((View) finder.a(source, R.id.tv_ratingText, "field 'tv_ratingText'"));
        target.skipButton = (TextView) b_2.a((View) finder.a(source, R.id.btn_cancel, "field 'skipButton'"));
        target.submitRatingButton = (TextView) b_2.a((View) finder.a(source, R.id.btn_submit, "field 'submitRatingButton'"));
        target.ratingBarRateMovie = (RatingBar) b_2.a((View) finder.a(source, R.id.ratingBarRateMovie, "field 'ratingBarRateMovie'"));
        return viewBinding;
    }

    protected static final class RateDialogUnbinder<T extends ProgrammeRateDialog> implements Unbinder {
        private T target;

        protected RateDialogUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                ((ProgrammeRateDialog) this.target).tv_ratingText = null;
                ((ProgrammeRateDialog) this.target).skipButton = null;
                ((ProgrammeRateDialog) this.target).submitRatingButton = null;
                ((ProgrammeRateDialog) this.target).ratingBarRateMovie = null;
                // Dropping the reference sends any later unbind call into the exception branch
                // above.
                this.target = null;
            }
        }
    }
}
