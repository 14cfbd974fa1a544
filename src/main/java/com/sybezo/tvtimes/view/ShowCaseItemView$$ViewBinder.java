/*
 * Copies view references from an inflated showcase item layout into the package-visible widget
 * fields of a ShowCaseItemView, and returns an Unbinder that clears them later. bind creates the
 * unbinder first. It then assigns each of the eleven fields from the finder result for its layout
 * id, casting to the field's widget type and passing the quoted field name with each id. The
 * returned unbinder holds the target until unbind is called once.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class ShowCaseItemView$$ViewBinder<T extends ShowCaseItemView> implements ViewBinder
{
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        ShowCaseItemView showCaseItemView = (ShowCaseItemView)target;
        // Created before the assignments because it only keeps a reference to the target; it later
        // clears the same eleven fields that are assigned below.
        Unbinder unbinder = new ShowCaseViewUnbinder(showCaseItemView);

        showCaseItemView.progressBar = (ProgressBar)Finder.a((View)finder.a(source, R.id.progress_bar,
                "field 'progressBar'"));
        showCaseItemView.headline = (TextView)Finder.a((View)finder.a(source, R.id.headline,
                "field 'headline'"));
        showCaseItemView.tvByline = (TextView)Finder.a((View)finder.a(source, R.id.tv_byline,
                "field 'tvByline'"));
        // separator is typed as plain View, so its finder result is cast directly without the
        // outer call used for the other fields.
        showCaseItemView.separator = (View)finder.a(source, R.id.separator,
                "field 'separator'");
        showCaseItemView.tvDate = (TextView)Finder.a((View)finder.a(source, R.id.tv_dateline,
                "field 'tvDate'"));
        showCaseItemView.llByLine = (LinearLayout)Finder.a((View)finder.a(source,
                R.id.ll_byline, "field 'llByLine'"));
        showCaseItemView.image = (ImageView)Finder.a((View)finder.a(source, R.id.image,
                "field 'image'"));
        showCaseItemView.backgroundImage = (ImageView)Finder.a((View)finder.a(source,
                R.id.backgroundOnUp, "field 'backgroundImage'"));
        showCaseItemView.description = (TextView)Finder.a((View)finder.a(source,
                R.id.description, "field 'description'"));
        showCaseItemView.blurrEffect = (ImageView)Finder.a((View)finder.a(source,
                R.id.blur_effect, "field 'blurrEffect'"));
        showCaseItemView.llDescription = (FrameLayout)Finder.a((View)finder.a(source,
                R.id.ll_caption, "field 'llDescription'"));

        return unbinder;
    }

    /**
     * Holds the bound view so its widget fields can be released; the target reference is its only
     * state, and null marks a finished unbind.
     */
    protected static final class ShowCaseViewUnbinder<T extends ShowCaseItemView>
            implements Unbinder
    {
        private T target;

        protected ShowCaseViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws IllegalStateException, so each unbinder
            // works exactly once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.progressBar = null;
            this.target.headline = null;
            this.target.tvByline = null;
            this.target.separator = null;
            this.target.tvDate = null;
            this.target.llByLine = null;
            this.target.image = null;
            this.target.backgroundImage = null;
            this.target.description = null;
            this.target.blurrEffect = null;
            this.target.llDescription = null;
            // Dropping the target last stops this unbinder from retaining the view and arms the
            // check above.
            this.target = null;
        }
    }
}
