/*
 * Lists the time slots of a programme's schedule; ProgrammeItem holds one of these through
 * getSchedulewithreminders. Each slot carries its start and end time, an isoriginal flag, and a
 * reminder flag and id, all as Strings, so callers parse the times and compare the flag values
 * themselves. The getters only return stored values, and the list itself is null when absent.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ScheduleWithReminderItems extends BusinessObject
{

	private static final long serialVersionUID = 1L;
    private ArrayList<ScheduleWithReminderItem> schedulewithreminder;

    public ArrayList<ScheduleWithReminderItem> getSchedulewithreminder()
    {
        return schedulewithreminder;
    }

    public class ScheduleWithReminderItem extends BusinessObject
    {
		private static final long serialVersionUID = 1L;
        private String            isoriginal;
        private String            starttime;
        private String            endtime;
        private String            isreminder;
        private String            reminderid;

        public String getIsoriginal()
        {
            return isoriginal;
        }

        public String getStarttime()
        {
            return starttime;
        }

        public String getEndtime()
        {
            return endtime;
        }

        public String getIsreminder()
        {
            return isreminder;
        }

        public String getReminderid()
        {
            return reminderid;
        }
    }
}
