/*
 * Copies views from the channel screen's layout into the activity's fields, and returns an object
 * that later clears them. The binding method looks up each view by its resource id, passes the
 * field's name along with the lookup, and stores the result on the activity. The returned unbinder
 * holds the activity until unbind is called, and it may be called only once.
 */
package com.sybezo.tvtimes.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity>
  implements c_2
{
  /**
   * Fields are bound in the order they are declared. Every field except separator goes through
   * b_2.a before its cast, while separator is cast straight to View.
   */
  @Override
  public final Unbinder a(b_2 paramViewLookup, Object paramObject1, Object paramObject2)
  {
    ChannelActivity localChannelActivity = (ChannelActivity)paramObject1;
    BindingUnbinder<ChannelActivity> localUnbinder = new BindingUnbinder<ChannelActivity>(localChannelActivity);
    localChannelActivity.channelTitle = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.channel_title, "field 'channelTitle'")));
    localChannelActivity.channelGenre = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.channel_genre, "field 'channelGenre'")));
    localChannelActivity.tabLayout = ((TabLayout)b_2.a((View)paramViewLookup.a(paramObject2, R.id.tabs, "field 'tabLayout'")));
    localChannelActivity.pager = ((ViewPager)b_2.a((View)paramViewLookup.a(paramObject2, R.id.viewpager, "field 'pager'")));
    localChannelActivity.progressBar = ((ProgressBar)b_2.a((View)paramViewLookup.a(paramObject2, R.id.progress_bar, "field 'progressBar'")));
    localChannelActivity.separator = ((View)paramViewLookup.a(paramObject2, R.id.separator, "field 'separator'"));
    localChannelActivity.topLayout = ((RelativeLayout)b_2.a((View)paramViewLookup.a(paramObject2, R.id.rl_top, "field 'topLayout'")));
    localChannelActivity.listShows = ((ListView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.list_upcoming_shows, "field 'listShows'")));
    return localUnbinder;
  }
  
  /**
   * Keeps the bound activity so that unbind can reach the same fields; a null target marks that
   * unbinding has already happened.
   */
  protected static final class BindingUnbinder<T extends ChannelActivity>
    implements Unbinder
  {
    private T target;
    
    protected BindingUnbinder(T paramT)
    {
      target = paramT;
    }
    
    @Override
    public final void unbind()
    {
      // A null target means unbind already ran, so a repeat call throws instead of clearing the
      // fields twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      T localChannelActivity = target;
      localChannelActivity.channelTitle = null;
      localChannelActivity.channelGenre = null;
      localChannelActivity.tabLayout = null;
      localChannelActivity.pager = null;
      localChannelActivity.progressBar = null;
      localChannelActivity.separator = null;
      localChannelActivity.topLayout = null;
      localChannelActivity.listShows = null;
      // Clearing target last is what makes any later unbind call hit the exception above.
      target = null;
    }
  }
}
