/*
 * Holds one TV programme entry and merges alternative field spellings into a single view: pairs
 * such as endtime and stop, programid and programmeid, title and programmename, or episodenumber
 * and episode-num are resolved inside the getters, so callers see one value whichever key filled
 * the item. Besides the data fields, it carries display state that callers compute and store
 * through setters, such as pixel width, adjusted duration, formatted times, an alarm request code,
 * an open flag and a heading flag. Most flags, including favourites, reminders and watchlist, are
 * kept as Strings rather than booleans.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;

public class ProgrammeItem extends AdItem
{

    private static final long   serialVersionUID = 1L;
    private String              imagefilepath;
    private String              programmescheduletype;
    /**
     * Nested schedule list; see ScheduleWithReminderItems for the per-slot start, end and reminder
     * fields.
     */
    private ScheduleWithReminderItems          schedulewithreminders;
    private String              daystring;
    private String              isepisodic;
    private String              episodeid;
    private String              episodename;
    private String              episodenumber;
    private String              episodedescription;
    private String              starttime;
    private String              endtime;
    private String              timestring;
    private String              userrating;
    private String              avguserrating;
    private String              subgenre;
    private String              languagename;
    private String              synopsis;
    /**
     * duration is the only numeric data field; modifiedDuration below is a separate value, and
     * setting it leaves duration unchanged.
     */
    private int                 duration;
    private String              genrename;
    private String              isprogrammefavorite;
    private String              ischannelfavorite;
    private String  programmeid;
    private String iswatchlist;
    private String channelname;
    private String subgenrename;
    private String desc;
    private String title;
    private String stop;
    private String start;
    private String woirating;
    private String playingstatus;
    
   

	public String getPlayingstatus() {
		return playingstatus;
	}

	/**
	 * Display-side fields with setters; callers fill these after the item is built, and no getter
	 * in this class derives them from the data fields.
	 */
	private int alarmRequestCode;
	private long startTimeInMinutes;
	private int widthInPixels;
	private int modifiedDuration;
	private String formattedStartTime,  formattedEndTime;
	private String logofileurl;	
	
	/**
	 * Marks a row that serves as a heading rather than a programme; it is read and written through
	 * the two isHeading overloads at the end of the class.
	 */
	private boolean heading;
	
	public String getLogofileurl() {
		return logofileurl;
	}

	/**
	 * Protected so subclasses can read the flag directly; other code goes through isOpen and
	 * setOpen.
	 */
	protected boolean isOpen;

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public String getIswatchlist() {
	return iswatchlist;
	}

	public void setIswatchlist(String isWishlist) {
		this.iswatchlist = isWishlist;
	}

	public ScheduleWithReminderItems getSchedulewithreminders() {
		return schedulewithreminders;
	}

	// Whether the channel of this programme is one of the user's favorites.
    public String getIschannelfavorite() {
        return ischannelfavorite;
    }

    public int getModifiedDuration() {
        return modifiedDuration;
    }

    public void setModifiedDuration(int updatedDuration) {
        this.modifiedDuration = updatedDuration;
    }
    
    public int getAlarmRequestCode() {
    	return alarmRequestCode;
    }
    
    public void setAlarmRequestCode(int code) {
    	alarmRequestCode = code;
    }

    public int getWidthInPixels() {
        return widthInPixels;
    }

    public void setWidthInPixels(int pixels) {
        widthInPixels = pixels;
    }

    public long getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    public void setStartTimeInMinutes(long startTime) {
        this.startTimeInMinutes = startTime;
    }

    public String getFormattedStartTime() {
        return formattedStartTime;
    }

    public void setFormattedStartTime(String formattedStartTime) {
        this.formattedStartTime = formattedStartTime;
    }

    public String getFormattedEndTime() {
        return formattedEndTime;
    }

    public void setFormattedEndTime(String formattedEndTime) {
        this.formattedEndTime = formattedEndTime;
    }

    public String getProgrammescheduletype()
    {
        return programmescheduletype;
    }

    public String getDaystring()
    {
        return daystring;
    }

    public String getIsepisodic()
    {
        return isepisodic;
    }

    public String getEpisodeid()
    {
        return episodeid;
    }

    public String getEpisodename()
    {
        return episodename;
    }

    public void setEpisodename(String name)
    {
        this.episodename = name;
    }

    /**
     * The hyphenated key cannot be a Java field name, so the annotation maps it onto episodeNum.
     */
    @SerializedName("episode-num")
    private String episodeNum;
    /**
     * Prefers episodenumber and falls back to episodeNum; for example, data carrying only
     * "episode-num": "12" gives "12".
     */
    public String getEpisodenumber()
    {
    	return episodenumber == null ? episodeNum : episodenumber;
    }

    public void setEpisodenumber(String episodenumber)
    {
        // Writes both fields so the getter returns the new value no matter which of the two was
        // null before.
        this.episodenumber = this.episodeNum = episodenumber;
    }

    public String getEpisodedescription()
    {
        // Falls back to desc when episodedescription is null, so items that only carry desc still
        // show a description.
        return episodedescription == null ? this.desc : this.episodedescription;
    }

    public void setEpisodedescription(String episodedescription)
    {
        this.episodedescription = episodedescription;
    }

    public String getTimestring()
    {
        return timestring;
    }

    public String getWoirating()
    {
        return woirating;
    }

    public String getUserrating()
    {
        return userrating;
    }

    public void setUserrating(String userrating)
    {
        this.userrating = userrating;
    }

    public String getAvguserrating()
    {
        return avguserrating;
    }

    private String date;

    public String getDate()
    {
        return date;
    }

    public String getSubgenre()
    {
        // Uses subgenrename when subgenre is null, so calling setSubgenre with null exposes
        // subgenrename again.
        return subgenre == null ? this.subgenrename : this.subgenre;
    }

    public void setSubgenre(String subgenre)
    {
        this.subgenre = subgenre;
    }

    public String getLanguagename()
    {
        return this.languagename;
    }

    public void setLanguagename(String languagename)
    {
        this.languagename = languagename;
    }
    
    public String getSynopsis()
    {
        return synopsis;
    }

    public int getDuration()
    {
        return duration;
    }

    public String getGenrename()
    {
        return genrename;
    }

    public String getIsprogrammefavorite()
    {
        return this.isprogrammefavorite;
    }

    public void setIsprogrammefavorite(String favorite)
    {
        isprogrammefavorite = favorite;
    }

    private String reminderid;

    public String getReminderid()
    {
        return this.reminderid;
    }

    public void setReminderid(String reminderid)
    {
        this.reminderid = reminderid;
    }

    private String isreminder;

    public String getIsreminder()
    {
        return this.isreminder;
    }

    public void setIsreminder(String isreminder)
    {
        this.isreminder = isreminder;
    }
    
    private String channelid;
    private String channeldisplayname;

    public String getChanneldisplayname()
    {
        return channeldisplayname;
    }

    public void setChanneldisplayname(String channeldisplayname)
    {
        this.channeldisplayname = channeldisplayname;
    }

    public String getChannelid()
    {
        return channelid;
    }

    public void setChannelid(String channelid)
    {
        this.channelid = channelid;
    }

	public String getChannelname() {
		return channelname;
	}

	public String getEndtime() {
		// endtime wins over stop, so setEndtime with a non-null value always decides the result.
		return endtime != null ? endtime : stop;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getProgramid() {
		// programid wins, then programmeid; the setter writes both, so after it runs they never
		// disagree.
		return programid != null ? programid : programmeid;
	}

	public void setProgramid(String programid) {
		this.programid = this.programmeid = programid;
	}

	
	private String programid;
	public String getProgrammename() {
		// Starts as the empty string so the method never returns null; title takes precedence over
		// programmename when both are set.
		String name = "";
		if(this.title != null)
			name = this.title;
		else if(programmename != null)
			name = programmename;
		// Undoes two entity escapes. "Rock &apos;n&apos; Roll" becomes "Rock 'n' Roll", and "Tom
		// &amp; Jerry" becomes "Tom & Jerry".
		return name.replace("&apos;", "'").replace("amp;", "");
	}

	private String programmename;
	public void setProgrammename(String programme) {
		programmename = programme;
	}

	public String getStarttime() {
		// Here the alternative key takes precedence: start wins over starttime, so setStarttime
		// changes the result only while start is null.
		return start != null ? start : starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getImagefilepath() {
		// Tries imagefilepath, then thumbnailurl, then programmeurl, and returns null only when
		// all three are null.
		return imagefilepath != null ? imagefilepath : (thumbnailurl != null ? thumbnailurl : programmeurl);
	}

	public void setImagefilepath(String imagefilepath) {
		this.imagefilepath = imagefilepath;
	}

	public String getLanguageid() {
		return languageid;
	}

	public void setLanguageid(String languageid) {
		this.languageid = languageid;
	}

	private String languageid;
	/**
	 * Read only as fallbacks by getImagefilepath; they have no getters of their own.
	 */
	private String programmeurl, thumbnailurl;

    @Override
    public String getTemplate() {
        return tn;
    }
    
    /**
     * A setter despite its name; it overloads the no-argument isHeading getter below.
     */
    public void isHeading(boolean heading){
    	this.heading = heading;
    }
    
    public boolean isHeading(){
    	return heading;
    }

}
