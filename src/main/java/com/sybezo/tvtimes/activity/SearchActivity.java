/*
 * Runs a search screen where the user types a query or taps one of up to five stored past
 * searches, and results from a JSON feed appear in a grouped, always-expanded list. onCreate binds
 * the views, loads the past-search queue from storage and shows it if one exists, and wires up the
 * search key, the clear icon and the close button. search shows the spinner and requests the feed.
 * A successful response goes through populateResults, which groups items by heading; a failed one
 * shows a snackbar whose retry repeats the same query. The show* methods decide which of the
 * past-search panel, results list, no-data text and spinner is visible.
 */
package com.sybezo.tvtimes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlogger.core.CrashLogger;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.SearchResultsAdapter;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.AutocompleteSearchItems;
import com.sybezo.tvtimes.model.Pagination;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.SearchItems;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

public class SearchActivity extends AppCompatActivity {
    @BindView
    EditText etSearchBox;
    @BindView
    ImageView mClearSearch;
    @BindView
    ExpandableListView exListView;
    @BindView
    TextView noDataFound;
    @BindView
    ProgressBar progressBar;
    @BindView
    View llPastSearch;
    @BindView
    ListView listPastSearch;
    String searchQuery;
    @BindView
    Toolbar toolbar;
    /**
     * FIFO of past queries with the oldest at the head; savePastSearch caps it at five and
     * persists it under SP_PAST_SEARCHES.
     */
    Queue<String> pastSearches;
    private String categoryPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The close action is found inside the bound toolbar, so this needs ButterKnife.bind to
        // have run first.
        toolbar.findViewById(R.id.action_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        final ArrayList<String> list;
        invalidateOptionsMenu();
        categoryPath = "/" + getString(R.string.event_category_search);
        // Null when nothing has been stored yet; the results area is then shown instead of the
        // past-search panel.
        pastSearches = (Queue<String>) AppUtils.getObject(this, "SP_PAST_SEARCHES");
        if (pastSearches == null) {
            pastSearches = new LinkedList<>();
            llPastSearch.setVisibility(View.GONE);
            exListView.setVisibility(View.VISIBLE);
        } else {
            llPastSearch.setVisibility(View.VISIBLE);
            exListView.setVisibility(View.GONE);
            // A copy of the queue taken at creation; the click handler indexes this copy, so
            // searches saved later in this session neither appear here nor shift its positions.
            list = new ArrayList<>(pastSearches);
            ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.search_past_item_row, list);
            listPastSearch.setAdapter(listAdapter);

            listPastSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    //Calling Search with query text

                    showLoading();

                    AppUtils.hideKeyboard(SearchActivity.this);
                    // Tapping a past search runs it without calling savePastSearch, so it is not
                    // added to the queue again.
                    search(list.get(pos));
                }

            });

        }

        etSearchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        etSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading();

                    AppUtils.hideKeyboard(SearchActivity.this);
                    // The box's current text is saved before searching, with no emptiness check,
                    // so an empty box is both stored and searched.
                    savePastSearch();
                    search(etSearchBox.getText().toString());
                }
                return true;
            }
        });

        etSearchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is visible only while the box has text; tapping it sets empty
                // text, which fires this again with length 0 and hides it.
                if (s.length() == 0) {
                    mClearSearch.setVisibility(View.GONE);
                } else {
                    mClearSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        mClearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etSearchBox.setText("");
            }
        });
    }

    void search(final String query) {
        searchQuery = query;
        showLoading();
        // The query is URL-encoded before substitution, so for example top shows becomes
        // top+shows.
        String url = "http://feeds.example/tvseachfeed.cms?autocompleteword={autocompleteword}&feedtype=json&andver=11&platform=android"
                .replace("{autocompleteword}", URLEncoder.encode(query));
        // The response is parsed into SearchItems, tagged with this activity's hashCode as the
        // task id, and given a five-minute caching time.
        FeedParams feedParams = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                showResults();
                // showResults runs first on every response, so the spinner is hidden even when the
                // request failed.
                if (feedResponse.hasSucceeded()) {
                    try {
                        SearchItems bean = (SearchItems) feedResponse.getBusinessObj();
                        if (bean != null) {
                            populateResults(bean);
                        } else {
                            showNoResults();
                        }
                    } catch (Exception e) {
                        CrashLogger.logException(e);
                        showNoResults();
                    }
                } else {
                    // lets the user retry the same query
                    AppUtils.showErrorSnackbar(etSearchBox, feedResponse, new Callback() {
                        @Override
                        public final void onDone() {
                            showLoading();
                            // The retry reuses the captured query, not whatever the box holds now.
                            search(query);
                        }
                    });
                }
            }
        }).setModelClassForJson(SearchItems.class).setActivityTaskId(hashCode()).setCachingTimeInMins(5).build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    /**
     * Called before search. With five entries already stored, the oldest is dropped first, so
     * [a,b,c,d,e] plus f gives [b,c,d,e,f], and the whole queue is persisted again.
     */
    void savePastSearch() {
        // keep only the five most recent searches
        if (pastSearches.size() >= 5)
            pastSearches.remove();
        pastSearches.add(etSearchBox.getText().toString()); //add query text to the queue
        AppUtils.putObject(SearchActivity.this, "SP_PAST_SEARCHES", pastSearches);
    }

    void showResults() {
        llPastSearch.setVisibility(View.GONE);
        exListView.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a heading-to-items map for the adapter. News, photos and videos go under their
     * string-resource headings, and what's-on docs are grouped by their own category, skipping
     * docs that have no category or whose category is the cast label.
     */
    void populateResults(SearchItems bean) {
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Boolean> titleTypeMap = new HashMap<>();

        if (bean.getNews() != null && !bean.getNews().isEmpty()) {
            data.put(getString(R.string.search_category_tv_news), bean.getNews());
            // Page count comes from the first getToiNews entry; the heading is put in titleTypeMap
            // only when that count is above zero, so headings without pages are absent from the
            // map rather than mapped to false.
            int totalPages = Pagination.getTotalPages(bean.getToiNews().get(0).getPagination());
            if (totalPages > 0)
                titleTypeMap.put(getString(R.string.search_category_tv_news), true);
        }
        if (bean.getPhotos() != null && !bean.getPhotos().isEmpty()) {
            data.put(getString(R.string.lbl_photos), bean.getPhotos());
            int totalPages = Pagination.getTotalPages(bean.getToiPhotos().get(0).getPagination());
            if (totalPages > 0)
                titleTypeMap.put(getString(R.string.lbl_photos), true);
        }

        if (bean.getVideos() != null && !bean.getVideos().isEmpty()) {
            data.put(getString(R.string.lbl_videos), bean.getVideos());
            int totalPages = Pagination.getTotalPages(bean.getToiVidoes().get(0).getPagination());
            if (totalPages > 0)
                titleTypeMap.put(getString(R.string.lbl_videos), true);
        }
        Map<String, ArrayList<AutocompleteSearchItems.SearchResponseDoc>> whatsonList = new HashMap<>();
        if (bean.getWhatson() != null && !bean.getWhatson().isEmpty()) {
            for (AutocompleteSearchItems.SearchResponseDoc doc : bean.getWhatson()) {
                if (doc.getCategory() != null) {
                    // The comparison ignores case, so the cast label in any letter case is
                    // excluded.
                    if (!doc.getCategory().equalsIgnoreCase(getString(R.string.lbl_cast))) {
                        if (!whatsonList.containsKey(doc.getCategory()))
                            whatsonList.put(doc.getCategory(), new ArrayList<AutocompleteSearchItems.SearchResponseDoc>());
                        whatsonList.get(doc.getCategory()).add(doc);
                    }
                }
            }
        }

        // The TreeMap sorts headings in natural string order. What's-on categories are added last,
        // so a category equal to the news, photos or videos heading replaces that entry.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.putAll(data);
        treeMap.putAll(whatsonList);
        // Adapter group positions follow this sorted key array, which is why expandGroup runs over
        // indexes 0 to keys.length-1.
        Object[] keys = treeMap.keySet().toArray();
        // Reached when every section was empty or every what's-on doc was filtered out.
        if (keys.length == 0) {
            showNoResults();
        } else {
            SearchResultsAdapter adapter = new SearchResultsAdapter(SearchActivity.this, keys, treeMap, titleTypeMap, searchQuery);
            exListView.setAdapter(adapter);
            for (int i = 0; i < keys.length; i++) {
                exListView.expandGroup(i);
            }
            exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, final long id) {
                    return true; // This way the expander cannot be collapsed
                }
            });
        }
    }

    /**
     * Leaves llPastSearch untouched; every caller reaches this after showResults or showLoading
     * has already hidden it.
     */
    final void showNoResults() {
        noDataFound.setVisibility(View.VISIBLE);
        exListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only onCreate ever makes llPastSearch visible, so once a search starts, the past-search
     * panel stays hidden for the rest of this screen.
     */
    final void showLoading() {
        llPastSearch.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        exListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses categoryPath set in onCreate, which always runs before onResume.
        AppUtils.trackScreen(categoryPath);
    }
}
