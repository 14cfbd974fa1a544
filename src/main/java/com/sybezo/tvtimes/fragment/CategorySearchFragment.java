package com.sybezo.tvtimes.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crash.logging.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.AutocompleteSearchItems;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ChannelsByGenreAndLanguageItems;
import com.sybezo.tvtimes.model.WatchlistDataItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.CategorySearchView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Search screen for the category argument, either "Channel" or "Programme". Any other value sets
 * no heading and loads no marks.
 */
public class CategorySearchFragment
  extends BaseFragment
{
  @BindView
  EditText etSearchBox;
  
  @BindView
  ImageView mClearSearch;
  
  @BindView
  TextView noDataFound;
  
  @BindView
  TextView tvCategoryName;
  
  @BindView
  ProgressBar progressBar;
  
  @BindView
  LinearLayout mContainer;
  
  // Ids of the user's favourite channels or watchlisted programmes, used to mark search results.
  HashSet<String> favouriteIds;
  String category;
  RecycleMultiItemView recycleView;
  private String screenTitle;
  SingleItemRecycleAdapter adapter;
  
  public static CategorySearchFragment newInstance(String category){
    CategorySearchFragment f = new CategorySearchFragment();
    Bundle args = new Bundle();
    args.putString("Category", category);
    f.setArguments(args);
    return f;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // Relies on arguments set by newInstance. getArguments() returns null for a fragment created
    // any other way.
    category = (getArguments().getString("Category"));
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = paramLayoutInflater.inflate(R.layout.fragment_category_search, paramViewGroup, false);
    // Binds the @BindView fields. onCreateView runs before onActivityCreated, so setUpScreen can
    // use them.
    ButterKnife.a(this, rootView);
    return rootView;
  }
  
  @Override
  protected final void setUpScreen()
  {
    // Reported in onResume. It is set here, in onActivityCreated, which runs before the first
    // onResume.
    screenTitle = ("/" + getString(R.string.event_category_set_up_search));
    ((BaseActivity)context).getFooterView().setVisibility(View.GONE);
    Toolbar localToolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
    localToolbar.findViewById(R.id.action_close).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        ((BaseActivity)context).onBackPressed();
      }
    });
    ((BaseActivity)context).invalidateOptionsMenu();
    if (category.equals("Channel")) {
      tvCategoryName.setText("Channels");
    } else if (category.equals("Programme")) {
      tvCategoryName.setText("Programmes");
    }
    recycleView = new RecycleMultiItemView(context);
    recycleView.isPullRefrshEnabled(false);
    adapter = new SingleItemRecycleAdapter();
    // Filled asynchronously by loadChannels or loadWatchlist, so a search that finishes before
    // that load marks nothing.
    favouriteIds = new HashSet<>();
    ReminderManager.getInstance();
    // Signed-out users get no marks. The spinner is hidden because nothing is loading.
    if (ReminderManager.isUserLoggedIn(context))
    {
      if (category.equals("Channel")) {
        loadChannels();
      } else if (category.equals("Programme")) {
        loadWatchlist();
      }
    }
    else {
      progressBar.setVisibility(View.GONE);
    }
    etSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public final boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent){
        boolean bool=false;
        // 3 is the search action of the keyboard
        if (paramAnonymousInt == 3)
        {
          showProgress();
          View localView = ((BaseActivity)context).getCurrentFocus();
          if (localView != null) {
            ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(localView.getWindowToken(), 0);
          }
          searchAutocomplete();
          bool=true;
        }
        return bool;
      }
    });
    this.etSearchBox.addTextChangedListener(new TextWatcher()
    {
      @Override
      public final void afterTextChanged(Editable paramAnonymousEditable){
        if (paramAnonymousEditable.length() == 0) {
          mClearSearch.setVisibility(View.GONE);
        } else {
          mClearSearch.setVisibility(View.VISIBLE);
        }
      }
      
      @Override
      public final void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3){}
      
      @Override
      public final void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3){}
    });
    this.mClearSearch.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        etSearchBox.setText("");
      }
    });
  }
  
  void showProgress(){
    noDataFound.setVisibility(View.GONE);
    mContainer.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }
  
  void searchAutocomplete(){
    // Each search sends the box text, trimmed and URL-encoded, in place of {autocompleteword}. Responses may
    // be served from cache for up to 5 minutes.
    String str = "http://services.whatsonindia.com/toi/toihost.svc/autocomplete?apikey=YOUR_AUTOCOMPLETE_API_KEY&responseformat=json&responselanguage=english&context=applicationname=YOUR_APP_NAME;headendid=3163&noofrecords=50&autocompleteword={autocompleteword}".replace("{autocompleteword}", Uri.encode(etSearchBox.getText().toString().trim()));
    FeedParams localFeedParams = new FeedParams.GetParamBuilder(str, new AutocompleteResponseHandler(this)).setModelClassForJson(AutocompleteSearchItems.class).setActivityTaskId(hashCode()).setCachingTimeInMins(5).build();
    FeedManager.getInstance().executeRequest(localFeedParams);
  }
  
  private void loadChannels(){
    String channelUrl = "http://services.whatsonindia.com/toi/toihost.svc/ChannelsByGenreAndLanguageCategorization?apikey=YOUR_CHANNELS_API_KEY&responseformat=json&responselanguage=english&context=applicationname=YOUR_APP_NAME;headendid=3163&genrename={genrename}&languagename={languagename}&userid={userid}".replace("{genrename}", "favorites").replace("{languagename}", "all");
    ReminderManager.getInstance();

    // The userid comes from preferences and fills the last remaining placeholder.
    FeedParams localFeedParams = new FeedParams.GetParamBuilder(channelUrl.replace("{userid}", AppUtils.getPreferenceString(context, "SP_USER_ID")), new  FeedManager.OnDataProcessed(){
      @Override
      public final void onDataProcessed(Response json){
        FeedResponse localFeedResponse = (FeedResponse)json;
        progressBar.setVisibility(View.GONE);
        if (localFeedResponse.hasSucceeded()){
          try {
            if ((localFeedResponse.getBusinessObj() != null) && ((localFeedResponse.getBusinessObj() instanceof ChannelsByGenreAndLanguageItems)))
              {
                ChannelItems channelItems = ((ChannelsByGenreAndLanguageItems)localFeedResponse.getBusinessObj()).getChannelsbygenreandlanguage();
                if ((channelItems != null) && (channelItems.getArrlistItem().size() > 0))
                {
                  ArrayList localArrayList = channelItems.getArrlistItem();
                  for (int i = 0; i < localArrayList.size(); i++) {
                    favouriteIds.add(((ChannelItems.ChannelItem)localArrayList.get(i)).getChannelid());
                  }
                }
              }
            }
            catch (Exception localException)
              {
              CrashLogger.logException(localException);
              }
        }
        else {
          // Retry shows the spinner and reloads. There is no limit on how many times it can
          // repeat.
          AppUtils.showErrorSnackbar(mContainer, localFeedResponse, new Callback(){

            @Override
            public void onDone() {
              progressBar.setVisibility(View.VISIBLE);
              loadChannels();
            }
        });
        }
      }
    }).setModelClassForJson(ChannelsByGenreAndLanguageItems.class).setActivityTaskId(hashCode()).isToBeRefreshed(true).build();

    FeedManager.getInstance().executeRequest(localFeedParams);
  }
  
  private void loadWatchlist(){
    ReminderManager.getInstance();
    // Only page 1 with pagesize=100 is requested, so at most 100 watchlisted programmes are
    // marked.
    String str = "http://services.whatsonindia.com/toi/toihost.svc/WatchListData?apikey=YOUR_WATCHLIST_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=YOUR_APP_NAME;programmeimagedimension=128x96;channelimagedimension=medium;pagesize=100;outdatetimeformat=yyyyMMddHHmm&userid={userid}&pageno={pageno}".replace("{userid}", AppUtils.getPreferenceString(context, "SP_USER_ID")).replace("{pageno}", "1");
    FeedParams localFeedParams = new FeedParams.GetParamBuilder(str, new FeedManager.OnDataProcessed(){
      @Override
      public final void onDataProcessed(Response json){
        FeedResponse localFeedResponse = (FeedResponse)json;
        progressBar.setVisibility(View.GONE);
        if (localFeedResponse.hasSucceeded()){
          try  {
            BusinessObject businessObject = localFeedResponse.getBusinessObj();
            if ((businessObject != null) && ((businessObject instanceof WatchlistDataItem))) {
              WatchlistDataItem watchlistDataItem = (WatchlistDataItem)businessObject;
              if ((watchlistDataItem.getWatchlistdata() != null) && (watchlistDataItem.getWatchlistdata().getProgramme() != null)) {
                ArrayList localArrayList = watchlistDataItem.getWatchlistdata().getProgramme();
                for (int i = 0; i < localArrayList.size(); i++) {
                  favouriteIds.add(((WatchlistDataItem.ProgrammeItem)localArrayList.get(i)).getProgramid());
                }
              }
            }
          }
          catch (Exception localException) {
            CrashLogger.logException(localException);
          }
        }
        else
          AppUtils.showErrorSnackbar(mContainer, localFeedResponse, new Callback(){
            
            @Override
            public void onDone() {
              progressBar.setVisibility(View.VISIBLE);
              loadWatchlist();
            }
        });
      }
    }).setModelClassForJson(WatchlistDataItem.class).setActivityTaskId(hashCode()).isToBeRefreshed(true).build();

    FeedManager.getInstance().executeRequest(localFeedParams);
  }
  
  @Override
  public void onDestroy()
  {
    ((BaseActivity)context).getFooterView().setVisibility(View.VISIBLE);
    super.onDestroy();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    AppUtils.trackScreen(this.screenTitle);
  }
  
  /**
   * Keeps the docs that match the category and marks those whose category id is in favouriteIds.
   * Any exception while reading the response is treated as no results.
   */
  void showSearchResults(BusinessObject businessObject)
  {
    ArrayList localArrayList = null;
    try
    {
      AutocompleteSearchItems localAutocompleteSearchItems = (AutocompleteSearchItems)businessObject;
      if (localAutocompleteSearchItems.getResponse() != null)
      {
        ArrayList<AutocompleteSearchItems.SearchResponseDoc> localArrayList1 = localAutocompleteSearchItems.getResponse().getDocs();
        if ((localArrayList1 != null) && (localArrayList1.size() > 0)) {
          localArrayList = AppUtils.filterByCategory(category, localArrayList1);
        }
      }
    }
    catch (Exception localException)
    {
      CrashLogger.logException(localException);
      localArrayList = null;
    }
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      // An empty set means no marks, so marking is skipped.
      if ((favouriteIds != null) && (favouriteIds.size() > 0)) {
        if (category.equals("Channel"))
        {
          for (int i = 0; i < localArrayList.size(); i++) {
            if (favouriteIds.contains(((AutocompleteSearchItems.SearchResponseDoc)localArrayList.get(i)).getCategoryid())) {
              ((AutocompleteSearchItems.SearchResponseDoc)localArrayList.get(i)).setIsFavourite(true);
            }
          }
        }
        else if (category.equals("Programme")) {
          for (int j = 0; j < localArrayList.size(); j++) {
            if (favouriteIds.contains(((AutocompleteSearchItems.SearchResponseDoc)localArrayList.get(j)).getCategoryid())) {
              ((AutocompleteSearchItems.SearchResponseDoc)localArrayList.get(j)).setIsInWatchlist(true);
            }
          }
        }
      }
      ArrayList<RecycleAdapterParams> localArrayList2 = new ArrayList<>();
      // The listener updates favouriteIds when the user toggles an item, so later searches reflect
      // the change.
      CategorySearchView localCategorySearchView = new CategorySearchView(context, category, new SearchItemStateListener(this));
      localArrayList2.add(new RecycleAdapterParams(localArrayList, localCategorySearchView));
      if (localArrayList2.size() > 0)
      {
        adapter.setAdapterParams(localArrayList2);
        recycleView.setAdapter(adapter);
      }
      if (mContainer != null)
      {
        mContainer.setVisibility(View.VISIBLE);
        // Replaces the previous results instead of appending to them.
        mContainer.removeAllViews();
        mContainer.addView(recycleView.getPopulatedView());
      }
    }
    else
    {
      noDataFound.setVisibility(View.VISIBLE);
      mContainer.setVisibility(View.GONE);
      // The spinner is also hidden here. On success it was already hidden by the response handler.
      progressBar.setVisibility(View.GONE);
    }
  }
}
