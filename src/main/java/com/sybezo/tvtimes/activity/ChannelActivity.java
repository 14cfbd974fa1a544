/*
 * Shows one channel. The channel is resolved from the launching intent, its details and upcoming
 * programmes are requested, and the response fills a header, a fully expanded list of upcoming
 * shows and a tabbed pager. The screen-tracking path is built in onCreate, rebuilt by the pager's
 * page listener and sent again on every resume. Favourite state is kept twice, as the channel
 * item's "1"/"0" flag string and as isFavorite, and the menu icon is refreshed from either.
 * onCreate must have a non-empty channel id before configureLayout runs, because that call starts
 * the request, and every later UI step depends on the request's callback.
 */
package com.sybezo.tvtimes.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.fragment.AboutFragment;
import com.sybezo.tvtimes.fragment.ChannelRelatedFragment;
import com.sybezo.tvtimes.fragment.ChannelScheduleFragment;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ChannelFullDetails;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ResponseItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity
  extends BaseActivity
{
  /**
   * Set from the serialized intent extra, or replaced by a bare item holding only the id when
   * KEY_CHANNEL_ID is given. The details response later fills in its display name, favourite flag
   * and logo.
   */
  ChannelItems.ChannelItem channelItem;
  @BindView(R.id.channel_genre)
  TextView channelGenre;
  @BindView(R.id.channel_title)
  TextView channelTitle;
  /**
   * When true, pressing back also opens the main screen.
   */
  private boolean fromDeepLink;
  private MenuItem favoriteMenuItem;
  @BindView(R.id.list_upcoming_shows)
  ListView listShows;
  /**
   * Set once in onCreate as "/" plus the channel event category, and used as the prefix of every
   * tracking path.
   */
  String pageBasePath;
  @BindView(R.id.viewpager)
  ViewPager pager;
  /**
   * Tab to open first. It defaults to 0 and is only changed by a numeric KEY_PAGER_ID extra.
   */
  private int pagerPosition = 0;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.separator)
  View separator;
  @BindView(R.id.tabs)
  TabLayout tabLayout;
  /**
   * Last screen path tracked. It is rebuilt whenever a page is selected, so a resume reports the
   * tab currently shown.
   */
  String trackingPath;
  @BindView(R.id.rl_top)
  RelativeLayout topLayout;
  /**
   * Start of the load, taken in onCreate and used to report how long the details took to arrive.
   */
  private long startTime;
  /**
   * Kept so a reload can remove the previous listener before adding a new one.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;
  /**
   * Set to true only by the details response or by a successful favourite toggle.
   * onPrepareOptionsMenu reads it to pick the icon.
   */
  private boolean isFavorite = false;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_channel);
    ButterKnife.bind(this);
    startTime = System.currentTimeMillis();
    // An id extra, when present, overrides this serialized item below.
    channelItem = ((ChannelItems.ChannelItem)getIntent().getSerializableExtra("KEY_CHANNEL_ITEM"));
    String idExtra = getIntent().getStringExtra("KEY_CHANNEL_ID");
    fromDeepLink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
    String channelId;
    // With only an id, a new inner ChannelItem is built and just its id is set, so its name fields
    // stay unset until the response fills them.
    if (!TextUtils.isEmpty(idExtra))
    {
      channelItem = new ChannelItems().new ChannelItem();
      channelItem.setChannelid(idExtra);
      channelId = idExtra;
    }
    else
    {
      channelId = channelItem.getChannelid();
    }
    // An empty id, whether from the extra or from the item, shows an error toast and closes the
    // screen before any layout or network work.
    if (TextUtils.isEmpty(channelId))
    {
      AppUtils.showToast(this, getString(R.string.toast_error_something_went_wrong));
      com.a.a.a_2.a(5, className, "Channel ID null");
      finish();
      return;
    }
    setToolbarTitle(getString(R.string.lbl_channel));
    configureLayout();
    String pagerId = getIntent().getStringExtra("KEY_PAGER_ID");
    // A pager id that does not parse leaves pagerPosition at 0, and the exception is passed to
    // a_2.a.
    if (!TextUtils.isEmpty(pagerId)) {
      try
      {
        pagerPosition = Integer.parseInt(pagerId);
      }
      catch (NumberFormatException e)
      {
        com.a.a.a_2.a(e);
      }
    }
    pageBasePath = ("/" + getString(R.string.event_category_channel));
    String nameSegment = channelItem.getChannelname() != null ? "/" + channelItem.getChannelname() : "";
    // Example: with pagerPosition 1 and channel name "X", the path is "/" plus the channel
    // category, "/", the second tab title, then "/X". Without a name, the last segment is dropped.
    trackingPath = (pageBasePath + "/" + getResources().getStringArray(R.array.tab_titles)[pagerPosition] + nameSegment);
  }
  
  protected void onResume()
  {
    super.onResume();
    // Runs on every resume, so returning to this screen reports the current tab's path again.
    AppUtils.trackScreen(trackingPath);
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_channel, menu);
    return true;
  }
  
  /**
   * isFavorite is set from the details feed and after each toggle.
   */
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // The item is cached so the favourite callback can change its icon later without rebuilding
    // the menu.
    favoriteMenuItem = menu.findItem(R.id.menu_favorite);
    if (isFavorite) {
      favoriteMenuItem.setIcon(R.drawable.ic_fav_on);
    } else {
      favoriteMenuItem.setIcon(R.drawable.ic_fav_off);
    }
    return super.onPrepareOptionsMenu(menu);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    String eventName;
    String eventAction;
    String eventCategory;
    String displayName;
    switch (item.getItemId())
    {
    // Home returns true at once, so super is not called for it.
    case android.R.id.home: 
      onBackPressed();
      return true;
    case R.id.menu_favorite: 
      eventName = getResources().getString(R.string.event_name_channel_add_favourite);
      eventAction = getResources().getString(R.string.event_action_add_favourite);
      eventCategory = getResources().getString(R.string.event_category_channel);
      displayName = channelItem.getChanneldisplayname();
      AppUtils.trackEvent(eventName, eventAction, eventCategory, displayName);
      Boolean makeFavourite;
      // The request asks for the opposite of the current flag: "1" (in any case) asks to remove
      // the favourite, and anything else, including null, asks to add it.
      if ((channelItem.getIschannelfavorite() != null) && (channelItem.getIschannelfavorite().equalsIgnoreCase("1"))) {
        makeFavourite = Boolean.valueOf(false);
      } else {
        makeFavourite = Boolean.valueOf(true);
      }
      ReminderManager.getInstance().setChannelFavouriteWithLogin(this, channelItem.getChannelid(), makeFavourite.booleanValue(), new ReminderManager.ResultCallback()
      {
        @Override
        public final void onSuccess(BusinessObject result)
        {
          // Nothing changes unless the result is a ResponseItem whose response status parses as
          // true.
          if ((result == null) || (!(result instanceof ResponseItem)) || (!Boolean.valueOf(((ResponseItem)result).getResponse().getResponsestatus()))) {
            return;
          }
          // Flips the local flag rather than using makeFavourite: empty becomes "1", "1" becomes
          // "0", and any other value becomes "1".
          if (TextUtils.isEmpty(channelItem.getIschannelfavorite())) {
            channelItem.setIschannelfavorite("1");
          } else if (channelItem.getIschannelfavorite().equals("1")) {
            channelItem.setIschannelfavorite("0");
          } else {
            channelItem.setIschannelfavorite("1");
          }
          // The icon is set directly on the cached menu item, so no menu invalidation is needed.
          isFavorite = channelItem.getIschannelfavorite().equals("1");
          if (isFavorite) {
            favoriteMenuItem.setIcon(R.drawable.ic_fav_on);
          } else {
            favoriteMenuItem.setIcon(R.drawable.ic_fav_off);
          }
        }
        
        @Override
        public final void onFailure() {}
      });
      break;
    case R.id.menu_share: 
      // A missing display name becomes an empty string, so the <ITEM_NAME> placeholder is replaced
      // with nothing instead of failing.
      if (TextUtils.isEmpty(channelItem.getChanneldisplayname())) {
        displayName = "";
      } else {
        displayName = channelItem.getChanneldisplayname();
      }
      eventName = getResources().getString(R.string.event_name_share);
      eventAction = getResources().getString(R.string.event_action_share);
      eventCategory = getResources().getString(R.string.event_category_channel);
      AppUtils.trackEvent(eventName, eventAction, eventCategory, displayName);
      // Mail apps get the longer text, which also mentions photos and videos; every other app gets
      // shareText. Both end with the download line from resources.
      String mailText = "Check news, photos, videos, schedule & more of <ITEM_NAME> on TVTimes app, from ExampleNews.".replace("<ITEM_NAME>", displayName) + "\n" + getString(R.string.share_app_download);
      String shareText = "Check news, schedule & more of <ITEM_NAME> on TVTimes app, from ExampleNews.".replace("<ITEM_NAME>", displayName) + "\n" + getString(R.string.share_app_download);
      shareToApps(displayName, mailText, shareText);
      break;
    case R.id.action_search: 
      eventName = getResources().getString(R.string.event_name_search_clicked);
      eventAction = getResources().getString(R.string.event_action_search);
      eventCategory = getResources().getString(R.string.event_category_channel);
      // Search is only tracked here, and handling continues in super.
      AppUtils.trackEvent(eventName, eventAction, eventCategory, null);
      break;
    default: 
      break;
    }
    // The favourite, share and search cases break out of the switch and also reach super.
    return super.onOptionsItemSelected(item);
  }
  
  /**
   * Makes the pager as tall as the screen and then starts the details request. It is called from
   * onCreate and again when request code 100 returns.
   */
  private void configureLayout()
  {
    DeviceResourceManager deviceResourceManager = new DeviceResourceManager(this);
    ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
    // The pager sits below the header and the expanded list, so a screen-tall pager gives each tab
    // page a full screen of height.
    pagerParams.height = deviceResourceManager.getScreenHeight();
    pager.setLayoutParams(pagerParams);
    loadChannelDetails();
  }
  
  private void loadChannelDetails()
  {
    String channelId = channelItem.getChannelid();
    // Only {channelid} is replaced here; {userid} is replaced with the stored SP_USER_ID
    // preference while building the request below.
    String url = "http://epg.example/api/host.svc/channelrecommendation?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=webclient;programmeimagedimension=128x96;channelimagedimension=medium;outdatetimeformat=yyyyMMddHHmm;includereminder=true;includewatchlist=true;invokedfrom=search&channelid={channelid}&userid={userid}".replace("{channelid}", channelId);
    ReminderManager.getInstance();
    FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url.replace("{userid}", AppUtils.getPreferenceString(this, "SP_USER_ID")), new FeedManager.OnDataProcessed()
    {
      public final void onDataProcessed(Response response)
      {
        // The progress bar is hidden and the header shown before success is checked; the failure
        // branch then hides the header again.
        progressBar.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        FeedResponse feedResponse = (FeedResponse)response;
        if (feedResponse.hasSucceeded())
        {
          try
          {
            ChannelFullDetails channelDetails = (ChannelFullDetails)feedResponse.getBusinessObj();
            // Only the first upcoming programme is read for the favourite flag and channel
            // metadata. An empty list throws here, and the catch below records the channel id and
            // the exception, leaving the list and tabs empty.
            if ((((ProgrammeItem)channelDetails.getUpcoming().get(0)).getIschannelfavorite() != null) && (((ProgrammeItem)channelDetails.getUpcoming().get(0)).getIschannelfavorite().equalsIgnoreCase("1"))) {
              // A "1" flag sets isFavorite and rebuilds the menu; any other value leaves
              // isFavorite as it was.
              isFavorite = true;
              invalidateOptionsMenu();
            }
            ProgrammeItem firstProgramme = (ProgrammeItem)channelDetails.getUpcoming().get(0);
            channelItem.setDisplayname(firstProgramme.getChanneldisplayname());
            channelItem.setIschannelfavorite(firstProgramme.getIschannelfavorite());
            channelItem.setLogofileurl(firstProgramme.getLogofileurl());
            // Falls back to the channel name when the display name is empty.
            channelTitle.setText(!TextUtils.isEmpty(channelItem.getChanneldisplayname()) ? channelItem.getChanneldisplayname() : channelItem.getChannelname());
            separator.setVisibility(View.GONE);
            channelGenre.setText(firstProgramme.getGenrename());
            AppUtils.trackTiming(getString(R.string.event_category_channel), channelItem.getChannelname(), AppUtils.elapsedSince(startTime));
            ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), channelDetails);
            ArrayList<ProgrammeItem> upcoming = channelDetails.getUpcoming();
            ProgrammeListAdapter programmeAdapter = new ProgrammeListAdapter(ChannelActivity.this, upcoming);
            listShows.setAdapter(programmeAdapter);
            ListView listView = listShows;
            ListAdapter listAdapter = listView.getAdapter();
            // Size the list to the total height of its rows so that it shows every row.
            if (listAdapter != null)
            {
              // Mode 0 is MeasureSpec.UNSPECIFIED, so rows are measured with no limit on width or
              // height.
              int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 0);
              int totalHeight = 0;
              View rowView = null;
              int position = 0;
              while (position < listAdapter.getCount())
              {
                // The row view returned for one position is passed back as the convert view for
                // the next, so the adapter rebinds one view instead of inflating a new one for
                // each row.
                rowView = listAdapter.getView(position, rowView, listView);
                if (position == 0) {
                  // Only the first row gets explicit layout params (-2 is WRAP_CONTENT); later
                  // positions reuse that same view.
                  rowView.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, -2));
                }
                rowView.measure(widthSpec, 0);
                totalHeight += rowView.getMeasuredHeight();
                position += 1;
              }
              ViewGroup.LayoutParams listParams = listView.getLayoutParams();
              // Example: three rows measuring 100 px each with a 2 px divider give 3 * 2 + 300 =
              // 306 px.
              listParams.height = (listView.getDividerHeight() * listAdapter.getCount() + totalHeight);
              listView.setLayoutParams(listParams);
              listView.requestLayout();
            }
            pager.setAdapter(pagerAdapter);
            // On a retry or a reload, the old listener is removed first so a page change is not
            // tracked twice.
            if (pageChangeListener != null) {
              pager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener()
            {
              public final void onPageScrollStateChanged(int state) {}
              
              public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
              
              public final void onPageSelected(int position)
              {
                // Rebuilds the path the same way onCreate does, but for the newly selected tab,
                // and tracks it at once.
                String nameSegment = channelItem.getChannelname() != null ? "/" + channelItem.getChannelname() : "";
                trackingPath = (pageBasePath + "/" + getResources().getStringArray(R.array.tab_titles)[position] + nameSegment);
                AppUtils.trackScreen(trackingPath);
              }
            };
            pager.addOnPageChangeListener(pageChangeListener);
            // The tabs take their titles from the adapter's getPageTitle, so the adapter must be
            // set before this call.
            tabLayout.setupWithViewPager(pager);
            // Selecting the starting tab after the listener is attached lets a non-zero
            // pagerPosition be tracked as a page selection.
            pager.setCurrentItem(pagerPosition);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setOnClickListener(new View.OnClickListener()
            {
              public final void onClick(View v) {}
            });
          }
          catch (Exception e)
          {
            com.a.a.a_2.a("Channel Id: " + channelItem.getChannelid());
            com.a.a.a_2.a(e);
          }
        }
        else
        {
          topLayout.setVisibility(View.GONE);
          // Retrying shows the progress bar again and repeats the whole request; a success then
          // replaces the adapters and the listener.
          AppUtils.showErrorSnackbar(topLayout, feedResponse, new Callback()
          {
            @Override
            public final void onDone()
            {
              progressBar.setVisibility(View.VISIBLE);
              ChannelActivity.this.loadChannelDetails();
            }
          });
        }
      }
    }).setModelClassForJson(ChannelFullDetails.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);
    FeedManager.getInstance().executeRequest(builder.build());
  }
  
  /**
   * Builds one SEND intent per app that can handle plain text and offers them in a single chooser.
   */
  private void shareToApps(String subject, String mailText, String shareText)
  {
    Intent sendIntent = new Intent("android.intent.action.SEND");
    sendIntent.setType("text/plain");
    // Lists every activity that accepts a plain-text SEND, in the order the package manager
    // returns them.
    List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(sendIntent, 0);
    ArrayList<Intent> targets = new ArrayList<Intent>();
    int i = 0;
    while (i < resolveInfos.size())
    {
      ResolveInfo resolveInfo = (ResolveInfo)resolveInfos.get(i);
      String packageName = resolveInfo.activityInfo.packageName;
      Intent target;
      // Mail apps get a subject and the long text, all other apps only the short text.
      if ((packageName.contains("android.email")) || (packageName.contains("android.gm")))
      {
        target = new Intent();
        target.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
        target.setType("text/plain");
        target.setAction("android.intent.action.SEND");
        target.setPackage(packageName);
        target.putExtra("android.intent.extra.SUBJECT", subject);
        target.putExtra("android.intent.extra.TEXT", mailText);
        targets.add(target);
      }
      else
      {
        target = new Intent();
        target.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
        target.setAction("android.intent.action.SEND");
        target.setType("text/plain");
        target.putExtra("android.intent.extra.TEXT", shareText);
        target.setPackage(packageName);
        targets.add(target);
      }
      i += 1;
    }
    // With no matching apps, nothing is started.
    if (!targets.isEmpty())
    {
      // The first target becomes the chooser's own intent and is removed from the list, so it is
      // not offered twice; the rest are added as initial intents.
      Intent chooser = Intent.createChooser((Intent)targets.remove(0), getResources().getString(R.string.share_via));
      chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])targets.toArray(new Parcelable[targets.size()]));
      startActivity(chooser);
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request 100 reloads the layout and the channel details.
    switch (requestCode)
    {
    case 100: 
      // Rebuilds the layout size and fetches the details again, which replaces the list, the pager
      // adapter and the page listener.
      configureLayout();
      break;
    default: 
      break;
    }
  }
  
  public void onBackPressed()
  {
    // The screen is closed first; a deep-link launch then also opens the main screen.
    super.onBackPressed();
    if (fromDeepLink) {
      openMainActivity();
    }
  }
  
  /**
   * Fills each upcoming-programme row from the item at its position, reusing convert views through
   * a tag holding a ViewHolder.
   */
  final class ProgrammeListAdapter
    extends ArrayAdapter<ProgrammeItem>
  {
    final Context context;
    private final int layoutId;
    final ArrayList<ProgrammeItem> items;
    
    ProgrammeListAdapter(Context context, ArrayList<ProgrammeItem> items)
    {
      super(context, R.layout.list_row_channel_show, items);
      this.context = context;
      layoutId = R.layout.list_row_channel_show;
      this.items = items;
    }
    
    public final View getView(final int position, View convertView, ViewGroup parent)
    {
      final ViewHolder holder;
      if (convertView == null)
      {
        // A new row is inflated only when nothing can be reused, and its holder is stored as the
        // tag so later calls skip the view lookups.
        convertView = ((Activity)context).getLayoutInflater().inflate(layoutId, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }
      else
      {
        holder = (ViewHolder)convertView.getTag();
      }
      // The row at position 0 never shows a reminder toggle, and its click listener is left
      // untouched while hidden.
      if (position == 0)
      {
        holder.reminder.setVisibility(View.GONE);
      }
      else
      {
        holder.reminder.setVisibility(View.VISIBLE);
        if ((items.get(position).getIsreminder() != null) && (items.get(position).getIsreminder().equalsIgnoreCase("1"))) {
          holder.reminder.setImageResource(R.drawable.ic_reminder_on);
        } else {
          holder.reminder.setImageResource(R.drawable.ic_reminder_off);
        }
        // A new listener replaces the one from the view's previous position on every bind, so a
        // recycled row toggles the right item.
        holder.reminder.setOnClickListener(new View.OnClickListener()
        {
          public final void onClick(View v)
          {
            ReminderManager.getInstance().toggleReminder(context, (ProgrammeItem)items.get(position), new ReminderManager.ResultCallback()
            {
              @Override
              public final void onSuccess(BusinessObject result)
              {
                // The item's flag is read again after the toggle, so the icon shows whatever value
                // the item now holds.
                if (((ProgrammeItem)items.get(position)).getIsreminder().equals("1")) {
                  holder.reminder.setImageResource(R.drawable.ic_reminder_on);
                } else {
                  holder.reminder.setImageResource(R.drawable.ic_reminder_off);
                }
              }
              
              @Override
              public final void onFailure()
              {
                AppUtils.showToast(context, context.getResources().getString(R.string.toast_error_something_went_wrong));
              }
            });
          }
        });
      }
      ImageLoader.getInstance().displayImage(items.get(position).getImagefilepath(), holder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
      String status = items.get(position).getPlayingstatus();
      String statusLabel = status;
      // Only "now" (in any case) is renamed to "Now Showing"; every other status is shown
      // unchanged.
      if (status.equalsIgnoreCase("now")) {
        statusLabel = "Now Showing";
      }
      holder.showStatus.setText(statusLabel);
      holder.showTitle.setText(items.get(position).getProgrammename());
      holder.showStartTime.setText(AppUtils.toHourMinute(items.get(position).getStarttime()));
      holder.showEndtime.setText(AppUtils.toHourMinute(items.get(position).getEndtime()));
      holder.genre.setText(items.get(position).getGenrename());
      // Replaced on every bind for the same recycling reason; it opens the programme at this
      // position.
      convertView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View v)
        {
          String programId = ((ProgrammeItem)items.get(position)).getProgramid();
          Navigator.openProgramme(ChannelActivity.this, programId, null);
        }
      });
      return convertView;
    }
    
    public class ViewHolder
    {
      @BindView(R.id.channel_genre)
      TextView genre;
      @BindView(R.id.show_reminder)
      ImageView reminder;
      @BindView(R.id.show_endtime)
      TextView showEndtime;
      @BindView(R.id.show_starttime)
      TextView showStartTime;
      @BindView(R.id.show_status)
      TextView showStatus;
      @BindView(R.id.show_title)
      TextView showTitle;
      @BindView(R.id.thumbnail)
      ImageView thumbnail;
      
      /**
       * Binds the seven annotated views from the given row view.
       */
      ViewHolder(View view)
      {
        ButterKnife.bind(this, view);
      }
    }
  }
  
  private final class ChannelPagerAdapter
    extends FragmentPagerAdapter
  {
    private final ChannelFullDetails details;
    /**
     * Read from the activity's resources when the adapter is built. Its length sets the page count
     * and its entries are the tab titles.
     */
    private final String[] tabTitles = ChannelActivity.this.getResources().getStringArray(R.array.tab_titles);
    
    ChannelPagerAdapter(FragmentManager fragmentManager, ChannelFullDetails details)
    {
      super(fragmentManager);
      this.details = details;
    }
    
    public final int getCount()
    {
      return tabTitles.length;
    }
    
    public final CharSequence getPageTitle(int position)
    {
      return tabTitles[position];
    }
    
    public final Fragment getItem(int position)
    {
      Fragment fragment = null;
      String channelName;
      if (channelItem.getChanneldisplayname() == null) {
        channelName = channelItem.getChannelname();
      } else {
        channelName = channelItem.getChanneldisplayname();
      }
      switch (position)
      {
      case 0: 
        // The schedule fragment is created only when some channel name is available.
        if (!TextUtils.isEmpty(channelName)) {
          fragment = ChannelScheduleFragment.newInstance(channelName);
        }
        break;
      case 1: 
        // The feed template and the channel id are passed separately to AboutFragment.
        fragment = AboutFragment.newInstance("http://news.example/tvphotovideofeed.cms?channelid={itemid}&query=mData_ChannelIds:{itemid}&feedtype=sjson", channelItem.getChannelid());
        break;
      case 2: 
        // Uses the more-shows and similar-channels lists from the same details response the header
        // came from.
        fragment = ChannelRelatedFragment.newInstance(details.getMoreShow(), details.getSimilarChannel());
        break;
      // Positions past 2 get no fragment.
      default: 
        break;
      }
      return fragment;
    }
  }
}
