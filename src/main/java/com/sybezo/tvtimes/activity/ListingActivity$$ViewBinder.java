/*
 * Fills the activity's progressBar and llContainer fields with what the finder returns for the ids
 * that their @BindView annotations name. It then returns an unbinder that sets both fields back to
 * null.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ListingActivity$$ViewBinder<T extends ListingActivity> implements c_2 {
  @Override public final Unbinder a(b_2 finder, Object target, Object source) {
    ListingActivity activity = (ListingActivity) target;
    // The unbinder keeps the activity so that unbind can clear the same two fields later.
    UnbinderImpl unbinder = new UnbinderImpl<>(activity);
    activity.progressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'progressBar'"));
    activity.llContainer = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_container, "field 'llContainer'"));
    return unbinder;
  }

  protected static final class UnbinderImpl<T extends ListingActivity> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call sets target to null after clearing the fields. Any second call therefore
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      
      target.progressBar = null;
      target.llContainer = null;

      target = null;
    }
  }
}
