/*
 * Binds the progress bar and container fields of a TVListingListView from a source view by layout
 * id, and returns a ListViewReleaser that sets both back to null. The releaser clears its target
 * reference on unbind, so a second unbind throws IllegalStateException.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class TVListingListView$$ViewBinder<T extends TVListingListView> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(final butterknife.a.b_2 finder, Object view, Object source) {
    TVListingListView target = (TVListingListView) view;
    ListViewReleaser releaser = new ListViewReleaser<>(target);
    // Both fields must be bound before TVListingListView.inflate hides the progress bar and fills
    // the container.
    target.mProgressBar = (ProgressBar) butterknife.a.b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
    target.mContainer = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_container, "field 'mContainer'"));
    return releaser;
  }
  protected static final class ListViewReleaser<T extends TVListingListView> implements Unbinder {
    private T target;
    protected ListViewReleaser(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.mProgressBar = null;
      target.mContainer = null;
      target = null;
    }
  }
}
