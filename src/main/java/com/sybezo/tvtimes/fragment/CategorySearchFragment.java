/*
 * Searches either channels or programmes, chosen by the category argument, and lists the matches
 * with favourite or watchlist markers. For a logged-in user, setUpScreen first loads the favourite
 * channel ids or watchlisted programme ids into favouriteIds. A search action on the keyboard then
 * calls showProgress and searchAutocomplete, and the response goes through
 * AutocompleteResponseHandler to showSearchResults. showSearchResults flags the matches found in
 * favouriteIds and shows them through a CategorySearchView, whose changes SearchItemStateListener
 * writes back into favouriteIds. Failed loads show a snackbar whose retry repeats the same load.
 */
package com.sybezo.tvtimes.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
  
  /**
   * Stores the category under the key "Category", which onCreate reads back; a fragment created
   * without these arguments makes getArguments() return null and onCreate throw.
   */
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
    category = (getArguments().getString("Category"));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_category_search, container, false);
    ButterKnife.a(this, rootView);
    return rootView;
  }
  
  @Override
  protected final void setUpScreen()
  {
    // screenTitle is set here, ahead of onResume, which passes it to AppUtils.trackScreen. The
    // footer hidden on the next line is shown again in onDestroy.
    screenTitle = ("/" + getString(R.string.event_category_set_up_search));
    ((BaseActivity)context).getFooterView().setVisibility(View.GONE);
    Toolbar searchToolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
    searchToolbar.findViewById(R.id.action_close).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View v)
      {
        ((BaseActivity)context).onBackPressed();
      }
    });
    ((BaseActivity)context).invalidateOptionsMenu();
    // Only "Channel" and "Programme" are recognised; any other category leaves the header text
    // unset, preloads nothing and marks no results.
    if (category.equals("Channel")) {
      tvCategoryName.setText("Channels");
    } else if (category.equals("Programme")) {
      tvCategoryName.setText("Programmes");
    }
    recycleView = new RecycleMultiItemView(context);
    recycleView.isPullRefrshEnabled(false);
    adapter = new SingleItemRecycleAdapter();
    favouriteIds = new HashSet<>();
    ReminderManager.getInstance();
    // Favourites are preloaded only for a logged-in user. Otherwise favouriteIds stays empty, so
    // results are never marked, and the progress bar is hidden because nothing is loading.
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
      public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event){
        boolean handled=false;
        // 3 is the search action of the keyboard
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
          // The keyboard is hidden from whichever view holds focus before the request goes out.
          // Returning false for other actions leaves them to the default handling.
          showProgress();
          View focusedView = ((BaseActivity)context).getCurrentFocus();
          if (focusedView != null) {
            ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
          }
          searchAutocomplete();
          handled=true;
        }
        return handled;
      }
    });
    this.etSearchBox.addTextChangedListener(new TextWatcher()
    {
      @Override
      public final void afterTextChanged(Editable text){
        // The clear icon shows only while the box has text. Tapping it empties the text, which
        // runs this watcher again and hides the icon.
        if (text.length() == 0) {
          mClearSearch.setVisibility(View.GONE);
        } else {
          mClearSearch.setVisibility(View.VISIBLE);
        }
      }
      
      @Override
      public final void beforeTextChanged(CharSequence s, int start, int count, int after){}
      
      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count){}
    });
    this.mClearSearch.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View v)
      {
        etSearchBox.setText("");
      }
    });
  }
  
  /**
   * Runs before each search and on retry, hiding both the no-results message and the result list
   * so only the spinner shows until the response arrives.
   */
  void showProgress(){
    noDataFound.setVisibility(View.GONE);
    mContainer.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }
  
  void searchAutocomplete(){
    // Each search sends the box text, trimmed and URL-encoded, in place of {autocompleteword}. Responses may
    // be served from cache for up to 5 minutes.
    String url = "http://services.whatsonindia.com/toi/toihost.svc/autocomplete?apikey=YOUR_AUTOCOMPLETE_API_KEY&responseformat=json&responselanguage=english&context=applicationname=YOUR_APP_NAME;headendid=3163&noofrecords=50&autocompleteword={autocompleteword}".replace("{autocompleteword}", Uri.encode(etSearchBox.getText().toString().trim()));
    // An empty or all-space box still sends a request, with an empty search word. Using the
    // fragment's hashCode() as the task id matches callbackId in BaseFragment.
    FeedParams feedParams = new FeedParams.GetParamBuilder(url, new AutocompleteResponseHandler(this)).setModelClassForJson(AutocompleteSearchItems.class).setActivityTaskId(hashCode()).setCachingTimeInMins(5).build();
    FeedManager.getInstance().executeRequest(feedParams);
  }
  
  private void loadChannels(){
    // Asks for the user's channels under the genre "favorites" in all languages, with the user id
    // taken from the SP_USER_ID preference.
    String channelUrl = "http://services.whatsonindia.com/toi/toihost.svc/ChannelsByGenreAndLanguageCategorization?apikey=YOUR_CHANNELS_API_KEY&responseformat=json&responselanguage=english&context=applicationname=YOUR_APP_NAME;headendid=3163&genrename={genrename}&languagename={languagename}&userid={userid}".replace("{genrename}", "favorites").replace("{languagename}", "all");
    ReminderManager.getInstance();

    // The response hides the progress bar, then adds each returned channel id to favouriteIds, and
    // an empty list adds nothing. Any exception while reading the result is logged and swallowed,
    // keeping whatever ids were already added.
    FeedParams feedParams = new FeedParams.GetParamBuilder(channelUrl.replace("{userid}", AppUtils.getPreferenceString(context, "SP_USER_ID")), new  FeedManager.OnDataProcessed(){
      @Override
      public final void onDataProcessed(Response json){
        FeedResponse feedResponse = (FeedResponse)json;
        progressBar.setVisibility(View.GONE);
        if (feedResponse.hasSucceeded()){
          try {
            if ((feedResponse.getBusinessObj() != null) && ((feedResponse.getBusinessObj() instanceof ChannelsByGenreAndLanguageItems)))
              {
                ChannelItems channelItems = ((ChannelsByGenreAndLanguageItems)feedResponse.getBusinessObj()).getChannelsbygenreandlanguage();
                if ((channelItems != null) && (channelItems.getArrlistItem().size() > 0))
                {
                  ArrayList channels = channelItems.getArrlistItem();
                  for (int i = 0; i < channels.size(); i++) {
                    favouriteIds.add(((ChannelItems.ChannelItem)channels.get(i)).getChannelid());
                  }
                }
              }
            }
            catch (Exception e)
              {
              CrashLogger.logException(e);
              }
        }
        else {
          // The retry shows the progress bar and calls loadChannels afresh, so every failure can
          // offer another retry.
          AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback(){

            @Override
            public void onDone() {
              progressBar.setVisibility(View.VISIBLE);
              loadChannels();
            }
        });
        }
      }
    }).setModelClassForJson(ChannelsByGenreAndLanguageItems.class).setActivityTaskId(hashCode()).isToBeRefreshed(true).build();

    FeedManager.getInstance().executeRequest(feedParams);
  }
  
  private void loadWatchlist(){
    ReminderManager.getInstance();
    // Only page 1 of the watchlist is requested, with the user id from the SP_USER_ID preference.
    String url = "http://services.whatsonindia.com/toi/toihost.svc/WatchListData?apikey=YOUR_WATCHLIST_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=YOUR_APP_NAME;programmeimagedimension=128x96;channelimagedimension=medium;pagesize=100;outdatetimeformat=yyyyMMddHHmm&userid={userid}&pageno={pageno}".replace("{userid}", AppUtils.getPreferenceString(context, "SP_USER_ID")).replace("{pageno}", "1");
    FeedParams feedParams = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed(){
      @Override
      public final void onDataProcessed(Response json){
        FeedResponse feedResponse = (FeedResponse)json;
        progressBar.setVisibility(View.GONE);
        if (feedResponse.hasSucceeded()){
          try  {
            BusinessObject businessObject = feedResponse.getBusinessObj();
            if ((businessObject != null) && ((businessObject instanceof WatchlistDataItem))) {
              WatchlistDataItem watchlistDataItem = (WatchlistDataItem)businessObject;
              // A missing watchlist or programme list adds nothing. Each programme id found is
              // added to favouriteIds, and errors are logged as in loadChannels.
              if ((watchlistDataItem.getWatchlistdata() != null) && (watchlistDataItem.getWatchlistdata().getProgramme() != null)) {
                ArrayList programmes = watchlistDataItem.getWatchlistdata().getProgramme();
                for (int i = 0; i < programmes.size(); i++) {
                  favouriteIds.add(((WatchlistDataItem.ProgrammeItem)programmes.get(i)).getProgramid());
                }
              }
            }
          }
          catch (Exception e) {
            CrashLogger.logException(e);
          }
        }
        else
          AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback(){
            
            @Override
            public void onDone() {
              progressBar.setVisibility(View.VISIBLE);
              loadWatchlist();
            }
        });
      }
    }).setModelClassForJson(WatchlistDataItem.class).setActivityTaskId(hashCode()).isToBeRefreshed(true).build();

    FeedManager.getInstance().executeRequest(feedParams);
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
   * results stays null, and the no-data message shows, when the object is not an
   * AutocompleteSearchItems, has no response or no docs, or when filterByCategory throws.
   * Otherwise the docs are narrowed to the current category.
   */
  void showSearchResults(BusinessObject businessObject)
  {
    ArrayList results = null;
    try
    {
      AutocompleteSearchItems searchItems = (AutocompleteSearchItems)businessObject;
      if (searchItems.getResponse() != null)
      {
        ArrayList<AutocompleteSearchItems.SearchResponseDoc> docs = searchItems.getResponse().getDocs();
        if ((docs != null) && (docs.size() > 0)) {
          results = AppUtils.filterByCategory(category, docs);
        }
      }
    }
    catch (Exception e)
    {
      CrashLogger.logException(e);
      results = null;
    }
    if ((results != null) && (results.size() > 0))
    {
      // Each result's getCategoryid is checked against favouriteIds: for Channel a match sets the
      // favourite flag, for Programme the watchlist flag. For example, with favouriteIds {"101"}
      // and results with ids "100", "101" and "102", only the second result is flagged.
      if ((favouriteIds != null) && (favouriteIds.size() > 0)) {
        if (category.equals("Channel"))
        {
          for (int i = 0; i < results.size(); i++) {
            if (favouriteIds.contains(((AutocompleteSearchItems.SearchResponseDoc)results.get(i)).getCategoryid())) {
              ((AutocompleteSearchItems.SearchResponseDoc)results.get(i)).setIsFavourite(true);
            }
          }
        }
        else if (category.equals("Programme")) {
          for (int j = 0; j < results.size(); j++) {
            if (favouriteIds.contains(((AutocompleteSearchItems.SearchResponseDoc)results.get(j)).getCategoryid())) {
              ((AutocompleteSearchItems.SearchResponseDoc)results.get(j)).setIsInWatchlist(true);
            }
          }
        }
      }
      ArrayList<RecycleAdapterParams> adapterParams = new ArrayList<>();
      // The view gets a SearchItemStateListener, so marking or unmarking a result updates
      // favouriteIds for later searches.
      CategorySearchView searchView = new CategorySearchView(context, category, new SearchItemStateListener(this));
      adapterParams.add(new RecycleAdapterParams(results, searchView));
      if (adapterParams.size() > 0)
      {
        adapter.setAdapterParams(adapterParams);
        recycleView.setAdapter(adapter);
      }
      // The previous list view is removed before the new one is added, so repeated searches
      // replace the list instead of stacking lists.
      if (mContainer != null)
      {
        mContainer.setVisibility(View.VISIBLE);
        mContainer.removeAllViews();
        mContainer.addView(recycleView.getPopulatedView());
      }
    }
    else
    {
      // With no results, only the no-data message stays visible.
      noDataFound.setVisibility(View.VISIBLE);
      mContainer.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    }
  }
}
