/*
 * Binds the seven views of one programme row into its ViewHolder and returns an unbinder that
 * later sets them to null. Each view is looked up by resource id with its field name passed along,
 * cast to its widget type and stored on the holder. The unbinder keeps the holder only until its
 * single allowed unbind call.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ChannelActivity$ProgrammeListAdapter$ViewHolder$$ViewBinder<T extends ChannelActivity.ProgrammeListAdapter.ViewHolder>
  implements c_2
{
  /**
   * Each lookup searches the object given as the third argument. genre uses the channel_genre id,
   * the same id the activity's header binds, but here it resolves within that object.
   */
  @Override
  public final Unbinder a(b_2 paramViewLookup, Object paramObject1, Object paramObject2)
  {
    ChannelActivity.ProgrammeListAdapter.ViewHolder localViewHolder = (ChannelActivity.ProgrammeListAdapter.ViewHolder)paramObject1;
    ViewHolderUnbinder<ChannelActivity.ProgrammeListAdapter.ViewHolder> localUnbinder = new ViewHolderUnbinder<ChannelActivity.ProgrammeListAdapter.ViewHolder>(localViewHolder);
    localViewHolder.thumbnail = ((ImageView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.thumbnail, "field 'thumbnail'")));
    localViewHolder.reminder = ((ImageView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.show_reminder, "field 'reminder'")));
    localViewHolder.showStatus = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.show_status, "field 'showStatus'")));
    localViewHolder.showTitle = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.show_title, "field 'showTitle'")));
    localViewHolder.showStartTime = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.show_starttime, "field 'showStartTime'")));
    localViewHolder.showEndtime = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.show_endtime, "field 'showEndtime'")));
    localViewHolder.genre = ((TextView)b_2.a((View)paramViewLookup.a(paramObject2, R.id.channel_genre, "field 'genre'")));
    return localUnbinder;
  }
  
  /**
   * target is this unbinder's only state; once it is null, the holder counts as unbound.
   */
  protected static final class ViewHolderUnbinder<T extends ChannelActivity.ProgrammeListAdapter.ViewHolder>
    implements Unbinder
  {
    private T target;
    
    protected ViewHolderUnbinder(T paramT)
    {
      target = paramT;
    }
    
    @Override
    public final void unbind()
    {
      // A second unbind throws rather than clearing a holder that is already cleared.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      T localViewHolder = target;
      localViewHolder.thumbnail = null;
      localViewHolder.reminder = null;
      localViewHolder.showStatus = null;
      localViewHolder.showTitle = null;
      localViewHolder.showStartTime = null;
      localViewHolder.showEndtime = null;
      localViewHolder.genre = null;
      // Dropping the holder reference last lets the null check above catch repeat calls.
      target = null;
    }
  }
}
