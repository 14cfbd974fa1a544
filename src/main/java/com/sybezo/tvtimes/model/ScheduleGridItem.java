/*
 * Wraps a ChannelItems collection as the schedule grid; getScheduleGrid returns it unchanged, or
 * null when absent.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

public class ScheduleGridItem extends BusinessObject
{

    private static final long serialVersionUID = 1L;
    private ChannelItems  ScheduleGrid;

    public ChannelItems getScheduleGrid()
    {
        return this.ScheduleGrid;
    }
}
