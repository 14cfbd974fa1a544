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

/**
 * Shows one channel: a header, the list of upcoming programmes and a tab pager. It starts from
 * either a serialized channel item or a bare channel id, and can be opened from a deep link.
 */
public class ChannelActivity
  extends BaseActivity
{
  ChannelItems.ChannelItem channelItem;
  @BindView(R.id.channel_genre)
  TextView channelGenre;
  @BindView(R.id.channel_title)
  TextView channelTitle;
  private boolean fromDeepLink;
  private MenuItem favoriteMenuItem;
  @BindView(R.id.list_upcoming_shows)
  ListView listShows;
  String pageBasePath;
  @BindView(R.id.viewpager)
  ViewPager pager;
  private int pagerPosition = 0;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.separator)
  View separator;
  @BindView(R.id.tabs)
  TabLayout tabLayout;
  String trackingPath;
  @BindView(R.id.rl_top)
  RelativeLayout topLayout;
  private long startTime;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private boolean isFavorite = false;
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_channel);
    ButterKnife.bind(this);
    startTime = System.currentTimeMillis();
    // A non-empty KEY_CHANNEL_ID takes priority over the serialized item. In that case a new item
    // holding only the id replaces it, and the name and display name are filled in later from the
    // details feed.
    channelItem = ((ChannelItems.ChannelItem)getIntent().getSerializableExtra("KEY_CHANNEL_ITEM"));
    String str1 = getIntent().getStringExtra("KEY_CHANNEL_ID");
    fromDeepLink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
    String str2;
    if (!TextUtils.isEmpty(str1))
    {
      channelItem = new ChannelItems().new ChannelItem();
      channelItem.setChannelid(str1);
      str2 = str1;
    }
    else
    {
      str2 = channelItem.getChannelid();
    }
    // Without a channel id nothing can be loaded, so the activity closes before any layout or
    // network work starts.
    if (TextUtils.isEmpty(str2))
    {
      AppUtils.showToast(this, getString(R.string.toast_error_something_went_wrong));
      com.a.a.a_2.a(5, className, "Channel ID null");
      finish();
      return;
    }
    setToolbarTitle(getString(R.string.lbl_channel));
    // configureLayout also starts the details request, so it must stay after the id check.
    configureLayout();
    // KEY_PAGER_ID picks the starting tab. If it is not a number, the error is logged and the
    // first tab stays selected.
    str1 = getIntent().getStringExtra("KEY_PAGER_ID");
    if (!TextUtils.isEmpty(str1)) {
      try
      {
        pagerPosition = Integer.parseInt(str1);
      }
      catch (NumberFormatException localNumberFormatException)
      {
        com.a.a.a_2.a(localNumberFormatException);
      }
    }
    // The screen path is built from the channel category, the selected tab title and the channel
    // name. For example, category "Channel", tab "About" and name "Star" give
    // "/Channel/About/Star". A null name drops the last segment.
    pageBasePath = ("/" + getString(R.string.event_category_channel));
    String str3 = channelItem.getChannelname() != null ? "/" + channelItem.getChannelname() : "";
    trackingPath = (pageBasePath + "/" + getResources().getStringArray(R.array.tab_titles)[pagerPosition] + str3);
  }
  
  protected void onResume()
  {
    super.onResume();
    // Reports the path of the tab last selected, on every resume and not just the first.
    AppUtils.trackScreen(trackingPath);
  }
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.menu_channel, paramMenu);
    return true;
  }
  
  /**
   * isFavorite is only ever set to true, when the details feed says so. After a toggle, the
   * callback sets the icon directly instead of going through this flag.
   */
  public boolean onPrepareOptionsMenu(Menu paramMenu)
  {
    favoriteMenuItem = paramMenu.findItem(R.id.menu_favorite);
    if (isFavorite) {
      favoriteMenuItem.setIcon(R.drawable.ic_fav_on);
    } else {
      favoriteMenuItem.setIcon(R.drawable.ic_fav_off);
    }
    return super.onPrepareOptionsMenu(paramMenu);
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    String str1;
    String str2;
    String str3;
    String str4;
    switch (paramMenuItem.getItemId())
    {
    case android.R.id.home: 
      onBackPressed();
      return true;
    case R.id.menu_favorite: 
      str4 = getResources().getString(R.string.event_name_channel_add_favourite);
      str1 = getResources().getString(R.string.event_action_add_favourite);
      str2 = getResources().getString(R.string.event_category_channel);
      str3 = channelItem.getChanneldisplayname();
      AppUtils.trackEvent(str4, str1, str2, str3);
      Boolean localBoolean;
      // The requested state is the inverse of the item's flag. A null flag, or anything other than
      // "1" in any case, counts as not favourite, so true is requested.
      if ((channelItem.getIschannelfavorite() != null) && (channelItem.getIschannelfavorite().equalsIgnoreCase("1"))) {
        localBoolean = Boolean.valueOf(false);
      } else {
        localBoolean = Boolean.valueOf(true);
      }
      ReminderManager.getInstance().setChannelFavouriteWithLogin(this, channelItem.getChannelid(), localBoolean.booleanValue(), new ReminderManager.ResultCallback()
      {
        @Override
        public final void onSuccess(BusinessObject paramAnonymousBusinessObject)
        {
          // Nothing changes unless the reply is a ResponseItem whose status reads "true"
          // (Boolean.valueOf ignores case). Any other reply or status leaves the flag and the icon
          // as they were.
          if ((paramAnonymousBusinessObject == null) || (!(paramAnonymousBusinessObject instanceof ResponseItem)) || (!Boolean.valueOf(((ResponseItem)paramAnonymousBusinessObject).getResponse().getResponsestatus()))) {
            return;
          }
          // Flips the local flag: empty becomes "1", "1" becomes "0", and any other value becomes
          // "1".
          if (TextUtils.isEmpty(channelItem.getIschannelfavorite())) {
            channelItem.setIschannelfavorite("1");
          } else if (channelItem.getIschannelfavorite().equals("1")) {
            channelItem.setIschannelfavorite("0");
          } else {
            channelItem.setIschannelfavorite("1");
          }
          if (channelItem.getIschannelfavorite().equals("1")) {
            favoriteMenuItem.setIcon(R.drawable.ic_fav_on);
          } else {
            favoriteMenuItem.setIcon(R.drawable.ic_fav_off);
          }
        }
        
        @Override
        public final void onFailure() {}
      });
      // break rather than return, so the superclass handler still receives this item.
      break;
    case R.id.menu_share: 
      if (TextUtils.isEmpty(channelItem.getChanneldisplayname())) {
        str2 = "";
      } else {
        str2 = channelItem.getChanneldisplayname();
      }
      str3 = getResources().getString(R.string.event_name_share);
      str4 = getResources().getString(R.string.event_action_share);
      str1 = getResources().getString(R.string.event_category_channel);
      AppUtils.trackEvent(str3, str4, str1, str2);
      // Two texts are built. The long one, which also mentions photos and videos, goes to mail
      // apps with a subject. The short one goes to every other app. An empty display name leaves
      // the name slot blank.
      str4 = "Check news, photos, videos, schedule & more of <ITEM_NAME> on TVTimes app, from ExampleNews.".replace("<ITEM_NAME>", str2) + "\n" + getString(R.string.share_app_download);
      str1 = "Check news, schedule & more of <ITEM_NAME> on TVTimes app, from ExampleNews.".replace("<ITEM_NAME>", str2) + "\n" + getString(R.string.share_app_download);
      shareToApps(str2, str4, str1);
      break;
    case R.id.action_search: 
      str1 = getResources().getString(R.string.event_name_search_clicked);
      str2 = getResources().getString(R.string.event_action_search);
      str3 = getResources().getString(R.string.event_category_channel);
      AppUtils.trackEvent(str1, str2, str3, null);
      break;
    default: 
      break;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  /**
   * Fixes the pager height to the full screen height, then loads the details. Request 100 in
   * onActivityResult repeats both steps.
   */
  private void configureLayout()
  {
    DeviceResourceManager localDeviceResourceManager = new DeviceResourceManager(this);
    ViewGroup.LayoutParams localLayoutParams = pager.getLayoutParams();
    localLayoutParams.height = localDeviceResourceManager.getScreenHeight();
    pager.setLayoutParams(localLayoutParams);
    loadChannelDetails();
  }
  
  private void loadChannelDetails()
  {
    String str = channelItem.getChannelid();
    // Both {channelid} and {userid} are replaced before the request is built. The user id comes
    // from the SP_USER_ID preference.
    str = "http://epg.example/api/host.svc/channelrecommendation?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=webclient;programmeimagedimension=128x96;channelimagedimension=medium;outdatetimeformat=yyyyMMddHHmm;includereminder=true;includewatchlist=true;invokedfrom=search&channelid={channelid}&userid={userid}".replace("{channelid}", str);
    ReminderManager.getInstance();
    FeedParams.FeedParamBuilder localFeedParamBuilder = new FeedParams.GetParamBuilder(str.replace("{userid}", AppUtils.getPreferenceString(this, "SP_USER_ID")), new FeedManager.OnDataProcessed()
    {
      public final void onDataProcessed(Response paramAnonymousResponse)
      {
        // Runs on success and on failure alike. The failure branch hides the top layout again.
        progressBar.setVisibility(8);
        topLayout.setVisibility(0);
        FeedResponse localFeedResponse = (FeedResponse)paramAnonymousResponse;
        if (localFeedResponse.hasSucceeded())
        {
          try
          {
            // All parsing is inside the try. An empty upcoming list or a wrong model type throws
            // here; the error is logged with the channel id, and the list and tabs stay unset.
            ChannelFullDetails localChannelFullDetails = (ChannelFullDetails)localFeedResponse.getBusinessObj();
            // The first upcoming programme supplies the channel-level fields: favourite flag,
            // display name and logo.
            if ((((ProgrammeItem)localChannelFullDetails.getUpcoming().get(0)).getIschannelfavorite() != null) && (((ProgrammeItem)localChannelFullDetails.getUpcoming().get(0)).getIschannelfavorite().equalsIgnoreCase("1"))) {
              isFavorite = true;
            }
            ProgrammeItem localProgrammeItem = (ProgrammeItem)localChannelFullDetails.getUpcoming().get(0);
            channelItem.setDisplayname(localProgrammeItem.getChanneldisplayname());
            channelItem.setIschannelfavorite(localProgrammeItem.getIschannelfavorite());
            channelItem.setLogofileurl(localProgrammeItem.getLogofileurl());
            // Falls back to the channel name when the display name is empty.
            channelTitle.setText(!TextUtils.isEmpty(channelItem.getChanneldisplayname()) ? channelItem.getChanneldisplayname() : channelItem.getChannelname());
            separator.setVisibility(8);
            channelGenre.setText(localProgrammeItem.getGenrename());
            // Time measured from onCreate to the first successful load.
            AppUtils.trackTiming(getString(R.string.event_category_channel), channelItem.getChannelname(), AppUtils.elapsedSince(startTime));
            ChannelPagerAdapter localChannelPagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), localChannelFullDetails);
            ArrayList<ProgrammeItem> localArrayList = localChannelFullDetails.getUpcoming();
            ProgrammeListAdapter localProgrammeListAdapter = new ProgrammeListAdapter(ChannelActivity.this, localArrayList);
            listShows.setAdapter(localProgrammeListAdapter);
            ListView localListView = listShows;
            ListAdapter localListAdapter = localListView.getAdapter();
            // Size the list to the total height of its rows so that it shows every row.
            if (localListAdapter != null)
            {
              // A mode of 0 is UNSPECIFIED, so each row reports its natural height instead of
              // being limited by the list.
              int i = View.MeasureSpec.makeMeasureSpec(localListView.getWidth(), 0);
              int k = 0;
              View localView = null;
              int j = 0;
              while (j < localListAdapter.getCount())
              {
                // The view returned for one row is passed back as convertView for the next, so a
                // single view is measured for every row.
                localView = localListAdapter.getView(j, localView, localListView);
                if (j == 0) {
                  // -2 is WRAP_CONTENT. Only the first row needs these params because the same
                  // view is reused for every later row.
                  localView.setLayoutParams(new ViewGroup.LayoutParams(i, -2));
                }
                localView.measure(i, 0);
                k += localView.getMeasuredHeight();
                j += 1;
              }
              ViewGroup.LayoutParams localLayoutParams = localListView.getLayoutParams();
              // One divider is counted for each row. For example, 3 rows of 100 px with 2 px
              // dividers give 3*2 + 300 = 306 px.
              localLayoutParams.height = (localListView.getDividerHeight() * localListAdapter.getCount() + k);
              localListView.setLayoutParams(localLayoutParams);
              localListView.requestLayout();
            }
            pager.setAdapter(localChannelPagerAdapter);
            // Added before setCurrentItem, so starting on a tab other than the first also reports
            // that tab.
            if (pageChangeListener != null) {
              pager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener()
            {
              public final void onPageScrollStateChanged(int paramAnonymous2Int) {}
              
              public final void onPageScrolled(int paramAnonymous2Int1, float paramAnonymous2Float, int paramAnonymous2Int2) {}
              
              public final void onPageSelected(int paramAnonymous2Int)
              {
                String str = channelItem.getChannelname() != null ? "/" + channelItem.getChannelname() : "";
                // Pager positions are always valid indexes into tab_titles, because the adapter's
                // count is that array's length.
                trackingPath = (pageBasePath + "/" + getResources().getStringArray(R.array.tab_titles)[paramAnonymous2Int] + str);
                AppUtils.trackScreen(trackingPath);
              }
            };
            pager.addOnPageChangeListener(pageChangeListener);
            // Takes the tab titles from the adapter's getPageTitle, so the adapter must be set
            // first.
            tabLayout.setupWithViewPager(pager);
            pager.setCurrentItem(pagerPosition);
            tabLayout.setVisibility(0);
            tabLayout.setOnClickListener(new View.OnClickListener()
            {
              public final void onClick(View paramAnonymous2View) {}
            });
          }
          catch (Exception localException)
          {
            com.a.a.a_2.a("Channel Id: " + channelItem.getChannelid());
            com.a.a.a_2.a(localException);
          }
        }
        else
        {
          topLayout.setVisibility(8);
          AppUtils.showErrorSnackbar(topLayout, localFeedResponse, new Callback()
          {
            @Override
            public final void onDone()
            {
              // Retry repeats only the request; the pager height is not set again.
              progressBar.setVisibility(0);
              ChannelActivity.this.loadChannelDetails();
            }
          });
        }
      }
    }).setModelClassForJson(ChannelFullDetails.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);
    FeedManager.getInstance().executeRequest(localFeedParamBuilder.build());
  }
  
  /**
   * Builds one SEND intent for each app that handles plain text. The first intent becomes the
   * chooser target and the rest are added as initial intents. If no app matches, nothing is
   * started.
   */
  private void shareToApps(String paramString1, String paramString2, String paramString3)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
    List<ResolveInfo> localList = getPackageManager().queryIntentActivities(localIntent, 0);
    ArrayList<Intent> localArrayList = new ArrayList<Intent>();
    int i = 0;
    while (i < localList.size())
    {
      ResolveInfo localResolveInfo = (ResolveInfo)localList.get(i);
      String str = localResolveInfo.activityInfo.packageName;
      Intent localIntent1;
      // Mail apps get a subject and the long text, all other apps only the short text.
      if ((str.contains("android.email")) || (str.contains("android.gm")))
      {
        localIntent1 = new Intent();
        localIntent1.setComponent(new ComponentName(str, localResolveInfo.activityInfo.name));
        localIntent1.setType("text/plain");
        localIntent1.setAction("android.intent.action.SEND");
        localIntent1.setPackage(str);
        localIntent1.putExtra("android.intent.extra.SUBJECT", paramString1);
        localIntent1.putExtra("android.intent.extra.TEXT", paramString2);
        localArrayList.add(localIntent1);
      }
      else
      {
        localIntent1 = new Intent();
        localIntent1.setComponent(new ComponentName(str, localResolveInfo.activityInfo.name));
        localIntent1.setAction("android.intent.action.SEND");
        localIntent1.setType("text/plain");
        localIntent1.putExtra("android.intent.extra.TEXT", paramString3);
        localIntent1.setPackage(str);
        localArrayList.add(localIntent1);
      }
      i += 1;
    }
    if (!localArrayList.isEmpty())
    {
      // remove(0) keeps the chooser target from also appearing among the initial intents.
      Intent localIntent2 = Intent.createChooser((Intent)localArrayList.remove(0), getResources().getString(R.string.share_via));
      localIntent2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])localArrayList.toArray(new Parcelable[localArrayList.size()]));
      startActivity(localIntent2);
    }
  }
  
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Request 100 reloads the layout and the channel details.
    switch (paramInt1)
    {
    case 100: 
      configureLayout();
      break;
    default: 
      break;
    }
  }
  
  /**
   * When the screen was opened from a deep link, the main screen is opened after this one
   * finishes, so back does not leave the app.
   */
  public void onBackPressed()
  {
    super.onBackPressed();
    if (fromDeepLink) {
      openMainActivity();
    }
  }
  
  /**
   * One row per upcoming programme. The first row never shows a reminder toggle, and every row
   * opens its programme when tapped.
   */
  final class ProgrammeListAdapter
    extends ArrayAdapter<ProgrammeItem>
  {
    final Context context;
    private final int layoutId;
    final ArrayList<ProgrammeItem> items;
    
    ProgrammeListAdapter(Context paramContext, ArrayList<ProgrammeItem> paramArrayList)
    {
      super(paramContext, R.layout.list_row_channel_show, paramArrayList);
      context = paramContext;
      layoutId = R.layout.list_row_channel_show;
      items = paramArrayList;
    }
    
    public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      final ViewHolder localViewHolder;
      if (paramView == null)
      {
        paramView = ((Activity)context).getLayoutInflater().inflate(layoutId, paramViewGroup, false);
        localViewHolder = new ViewHolder(paramView);
        paramView.setTag(localViewHolder);
      }
      else
      {
        localViewHolder = (ViewHolder)paramView.getTag();
      }
      // Visibility, icon and listeners are set on every call because rows are recycled and would
      // otherwise keep another position's state.
      if (paramInt == 0)
      {
        localViewHolder.reminder.setVisibility(8);
      }
      else
      {
        localViewHolder.reminder.setVisibility(0);
        if ((items.get(paramInt).getIsreminder() != null) && (items.get(paramInt).getIsreminder().equalsIgnoreCase("1"))) {
          localViewHolder.reminder.setImageResource(R.drawable.ic_reminder_on);
        } else {
          localViewHolder.reminder.setImageResource(R.drawable.ic_reminder_off);
        }
        localViewHolder.reminder.setOnClickListener(new View.OnClickListener()
        {
          public final void onClick(View paramAnonymousView)
          {
            ReminderManager.getInstance().toggleReminder(context, (ProgrammeItem)items.get(paramInt), new ReminderManager.ResultCallback()
            {
              @Override
              public final void onSuccess(BusinessObject paramAnonymous2BusinessObject)
              {
                // Reads the flag from the item after the toggle instead of flipping it here, so
                // the icon follows whatever toggleReminder stored.
                if (((ProgrammeItem)items.get(paramInt)).getIsreminder().equals("1")) {
                  localViewHolder.reminder.setImageResource(R.drawable.ic_reminder_on);
                } else {
                  localViewHolder.reminder.setImageResource(R.drawable.ic_reminder_off);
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
      com.d.a.b.d_2.a().a(items.get(paramInt).getImagefilepath(), localViewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
      String str1 = items.get(paramInt).getPlayingstatus();
      String str2 = str1;
      // "now", in any case, is shown as "Now Showing"; any other status is shown as received.
      if (str1.equalsIgnoreCase("now")) {
        str2 = "Now Showing";
      }
      localViewHolder.showStatus.setText(str2);
      localViewHolder.showTitle.setText(items.get(paramInt).getProgrammename());
      localViewHolder.showStartTime.setText(AppUtils.toHourMinute(items.get(paramInt).getStarttime()));
      localViewHolder.showEndtime.setText(AppUtils.toHourMinute(items.get(paramInt).getEndtime()));
      localViewHolder.genre.setText(items.get(paramInt).getGenrename());
      // Each listener captures the final position, so a recycled row opens the programme it
      // currently shows.
      paramView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView)
        {
          String str = ((ProgrammeItem)items.get(paramInt)).getProgramid();
          Navigator.openProgramme(ChannelActivity.this, str, null);
        }
      });
      return paramView;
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
      
      ViewHolder(View paramView)
      {
        ButterKnife.bind(this, paramView);
      }
    }
  }
  
  /**
   * Three tabs: the schedule at position 0, the about page at 1 and related content at 2. The
   * count and titles come from tab_titles.
   */
  private final class ChannelPagerAdapter
    extends FragmentPagerAdapter
  {
    private final ChannelFullDetails details;
    private final String[] tabTitles = ChannelActivity.this.getResources().getStringArray(R.array.tab_titles);
    
    ChannelPagerAdapter(FragmentManager paramFragmentManager, ChannelFullDetails paramChannelFullDetails)
    {
      super(paramFragmentManager);
      details = paramChannelFullDetails;
    }
    
    public final int getCount()
    {
      return tabTitles.length;
    }
    
    public final CharSequence getPageTitle(int paramInt)
    {
      return tabTitles[paramInt];
    }
    
    public final Fragment getItem(int paramInt)
    {
      Fragment localFragment = null;
      String str;
      if (channelItem.getChanneldisplayname() == null) {
        str = channelItem.getChannelname();
      } else {
        str = channelItem.getChanneldisplayname();
      }
      switch (paramInt)
      {
      case 0: 
        // The schedule fragment is built only when a name is available.
        if (!TextUtils.isEmpty(str)) {
          localFragment = ChannelScheduleFragment.newInstance(str);
        }
        break;
      case 1: 
        localFragment = AboutFragment.newInstance("http://news.example/tvphotovideofeed.cms?channelid={itemid}&query=mData_ChannelIds:{itemid}&feedtype=sjson", channelItem.getChannelid());
        break;
      case 2: 
        localFragment = ChannelRelatedFragment.newInstance(details.getMoreShow(), details.getSimilarChannel());
        break;
      default: 
        break;
      }
      return localFragment;
    }
  }
}
