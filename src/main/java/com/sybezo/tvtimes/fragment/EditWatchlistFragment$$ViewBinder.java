/*
 * Wires four views from the edit-watchlist layout into fields of an EditWatchlistFragment and
 * returns an unbinder that clears them. bind casts the target, looks up each view by its id in the
 * source as a required view, and assigns it to its field. The returned FragmentUnbinder keeps the
 * fragment until unbind nulls those same four fields and then its own reference.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class EditWatchlistFragment$$ViewBinder<T extends EditWatchlistFragment> implements ViewBinder
{
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source)
  {
    EditWatchlistFragment fragment = (EditWatchlistFragment)target;
    FragmentUnbinder<EditWatchlistFragment> unbinder = new FragmentUnbinder<>(fragment);
    fragment.mProgressBar = ((ProgressBar)Finder.a((View)finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'")));
    fragment.mContainer = ((LinearLayout)Finder.a((View)finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'")));
    fragment.noDataFound = ((TextView)Finder.a((View)finder.findRequiredView(source, R.id.no_data_found, "field 'noDataFound'")));
    fragment.addMore = ((Button)Finder.a((View)finder.findRequiredView(source, R.id.btn_more, "field 'addMore'")));
    return unbinder;
  }
  
  protected static final class FragmentUnbinder<T extends EditWatchlistFragment>
    implements Unbinder
  {
    /**
     * Set to null by unbind, so a non-null value means the bindings are still live.
     */
    private T target;
    
    protected FragmentUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A second unbind finds the reference already cleared and fails instead of doing nothing.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      EditWatchlistFragment fragment = (EditWatchlistFragment)this.target;
      fragment.mProgressBar = null;
      fragment.mContainer = null;
      fragment.noDataFound = null;
      fragment.addMore = null;
      this.target = null;
    }
  }
}
