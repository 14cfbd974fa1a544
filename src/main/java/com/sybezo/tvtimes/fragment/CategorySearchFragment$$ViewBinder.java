/*
 * Binds six view fields of CategorySearchFragment and returns an object that clears them again.
 * The binding method sets each field from the value returned for its resource id in R, cast to the
 * field's widget type. It then hands back a ViewsUnbinder holding the same fragment, and unbind
 * nulls those six fields and the held target.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class CategorySearchFragment$$ViewBinder<T extends CategorySearchFragment>
  implements c_2
{
  @Override
  public final Unbinder a(b_2 paramb_2, Object paramTarget, Object paramObject)
  {
    CategorySearchFragment paramT = (CategorySearchFragment)paramTarget;
    ViewsUnbinder<CategorySearchFragment> localViewsUnbinder = new ViewsUnbinder<>(paramT);
    paramT.etSearchBox = ((EditText)b_2.a((View)paramb_2.a(paramObject, R.id.actv_search, "field 'etSearchBox'")));
    paramT.mClearSearch = ((ImageView)b_2.a((View)paramb_2.a(paramObject, R.id.iv_clear_search, "field 'mClearSearch'")));
    paramT.noDataFound = ((TextView)b_2.a((View)paramb_2.a(paramObject, R.id.no_data_found, "field 'noDataFound'")));
    paramT.tvCategoryName = ((TextView)b_2.a((View)paramb_2.a(paramObject, R.id.tv_category_name, "field 'tvCategoryName'")));
    paramT.progressBar = ((ProgressBar)b_2.a((View)paramb_2.a(paramObject, R.id.progress_bar, "field 'progressBar'")));
    paramT.mContainer = ((LinearLayout)b_2.a((View)paramb_2.a(paramObject, R.id.ll_container, "field 'mContainer'")));
    return localViewsUnbinder;
  }
  
  protected static final class ViewsUnbinder<T extends CategorySearchFragment>
    implements Unbinder
  {
    private T target;
    
    protected ViewsUnbinder(T paramT)
    {
      this.target = paramT;
    }
    
    @Override
    public final void unbind()
    {
      // A second unbind finds the target already null and throws IllegalStateException instead of
      // clearing twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      T localTarget = target;
      localTarget.etSearchBox = null;
      localTarget.mClearSearch = null;
      localTarget.noDataFound = null;
      localTarget.tvCategoryName = null;
      localTarget.progressBar = null;
      localTarget.mContainer = null;
      // Dropping the reference marks the bindings as cleared and releases the fragment.
      target = null;
    }
  }
}
