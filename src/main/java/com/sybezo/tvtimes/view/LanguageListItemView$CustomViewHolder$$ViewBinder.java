/*
 * Binds the three views of a language row into LanguageListItemView.CustomViewHolder and returns
 * an unbinder that clears them again. bind looks up each view by id with findRequiredView and
 * assigns it to the matching holder field. It passes a field description that findRequiredView can
 * use in its error message. unbind later sets those same fields to null.
 */
package com.sybezo.tvtimes.view;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class LanguageListItemView$CustomViewHolder$$ViewBinder<T extends LanguageListItemView.CustomViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        LanguageViewUnbinder languageViewUnbinder = new LanguageViewUnbinder(target);
        target.languageLayout = (LinearLayout) Finder.a(finder.findRequiredView(source, R.id.rl_language, "field 'languageLayout'"));
        target.languageName = (TextView) Finder.a(finder.findRequiredView(source, R.id.tv_language, "field 'languageName'"));
        target.languageImage = (RadioButton) Finder.a(finder.findRequiredView(source, R.id.iv_language, "field 'languageImage'"));
        return languageViewUnbinder;
    }

    /**
     * Holds the bound holder until unbind. The reference is set to null after the fields are
     * cleared, so a second unbind call throws instead of running twice.
     */
    protected static final class LanguageViewUnbinder<T extends LanguageListItemView.CustomViewHolder> implements Unbinder {
        private T target;

        protected LanguageViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.languageLayout = null;
            target.languageName = null;
            target.languageImage = null;
            this.target = null;
        }
    }
}
