/*
 * Shows a full-screen dialog of tappable chips, grouped into sections such as time slots, genres,
 * languages and channels, and saves the user's picks as a FilterItems under the filter type's key.
 * The caller sets the listener, filter type, screen name and, for channel lookups, a day offset in
 * static fields through newInstance or newInstanceWithOffset before the dialog is created, since
 * onCreate reads them. onCreate loads the previously saved filter, and onCreateView builds the
 * sections for the type, some from resource arrays and some from feed requests whose responses
 * reach addFetchedItems. Each chip keeps its selected state as a Boolean tag. Clicks go through
 * handleItemClick to update the static selection fields and the Clear button, and Done joins those
 * fields into the saved filter and notifies the listener.
 */
package com.sybezo.tvtimes.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelLanguageListItems;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.MovieFilterChannelItems;
import com.sybezo.tvtimes.model.MovieFinderChannelItems;
import com.sybezo.tvtimes.model.MovieGenreItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Most state here is static, so it is shared by every instance. Opening a second filter dialog
 * overwrites the type, listener and picks of any open one.
 */
public class FilterFragment extends DialogFragment {
    @BindView(R.id.toolbar_cancel)
    ImageView toolbarCancel;
    @BindView(R.id.tv_channel_info)
    TextView tvChannelInfo;
    @BindView(R.id.toolbar_done)
    ImageView toolbarDone;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_channel_items)
    LinearLayout llChannelItems;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    Context context;
    /**
     * Chooses which sections onCreateView builds and how chips behave. It is also the key under
     * which the filter is read in onCreate and written in onToolbarDoneClick.
     */
    static String filterType;
    private Unbinder unbinder;
    private String[] timeSlots;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * The picks are held as chip texts, and an empty string means nothing is picked.
     * onToolbarDoneClick saves them as they stand.
     */
    static String selectedGenre = "";
    static String selectedTimeSlot = "";
    static String selectedChannel = "";

    /**
     * Several languages can be picked for some types. They keep the order they were added in, and
     * onToolbarDoneClick joins them with commas.
     */
    static ArrayList<String> selectedLanguages = new ArrayList<>();
    private static String screenName;

    private String trackingPath;
    /**
     * Only newInstanceWithOffset sets this. After newInstance it keeps whatever value an earlier
     * dialog left.
     */
    private static int dayOffset;
    private static FilterListener listener;
    /**
     * The filter saved by an earlier Done. Chips whose text matches it are shown as selected when
     * their section is built.
     */
    private static FilterItems savedFilter;
    /**
     * Scratch set used by selectSingle. handleItemClick refills it for the section that was
     * clicked.
     */
    HashSet<TextView> textViews=new HashSet<>();
    /**
     * Scratch set used by the Clear button to reach every chip.
     */
    HashSet<TextView> selectedTextViews=new HashSet<>();

    public FilterFragment() {

    }

    /**
     * The fragment carries no arguments. Everything it needs goes into the static fields, so this
     * call must come before the dialog is created.
     */
    public static FilterFragment newInstance(FilterListener listener, String type,String screen) {
        FilterFragment.listener = listener;
        FilterFragment.filterType = type;
        FilterFragment.screenName=screen;
        FilterFragment fragment = new FilterFragment();
        return fragment;
    }

    /**
     * Same as newInstance, but also sets the day offset that fetchFilterData uses to build the
     * date range of the channel request.
     */
    public static FilterFragment newInstanceWithOffset(FilterListener listener, String type, int offset,String screen) {
        FilterFragment.listener = listener;
        FilterFragment.filterType = type;
        FilterFragment.dayOffset = offset;
        FilterFragment.screenName=screen;
        FilterFragment fragment = new FilterFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system restores after its screen was recreated closes: the static
        // listener belongs to the destroyed screen, and after a process restart the type is gone.
        if (savedInstanceState != null)
            dismiss();
        // Makes onCreateOptionsMenu run, which adds the menu_tick menu.
        this.setHasOptionsMenu(true);


        // The hosting activity. buildOptionsView and addFetchedItems cast it to Activity to read
        // the screen width.
        context = getActivity();

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Read under the same filterType key that onToolbarDoneClick writes. If nothing is saved
        // yet, a FilterItems of four empty strings stands in, so the later get calls and isEmpty
        // checks still have an object to work on.
        savedFilter = (FilterItems) AppUtils.getObject(context, filterType);
        if (savedFilter == null)
            savedFilter = new FilterItems("", "", "", "");

        // These fields are static and would otherwise still hold the previous dialog's picks. They
        // are refilled from the saved filter as the chips are built.
        selectedLanguages.clear();
        selectedGenre = "";
        selectedTimeSlot = "";
        selectedChannel = "";


        // Only the SP_MF_FILTER branch of onCreateView uses these slots.
        timeSlots = getResources().getStringArray(R.array.time_slots);

        // For example, a screen name S gives "/<filter category>/S", which onResume reports each
        // time the dialog resumes.
        trackingPath = "/" + getString(R.string.event_category_filter) + "/" + screenName;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new RelativeLayout root for the Dialog to display
        RelativeLayout rl = new RelativeLayout(getActivity());
        // Full width with wrapped height. onCreateDialog then stretches the window itself to fill
        // the screen.
        rl.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Create a new dialog and set the root of the RelativeLayout
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(rl);

        // Sets the animation style for the window's enter and exit transitions.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationWindow;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tick, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the returned view becomes the fragment's own view.
        rootView = inflater.inflate(R.layout.fragment_filter, container, false);

        // Fills the @BindView fields and wires the @OnClick methods. This must run before btnClear
        // and the layouts are used below. The Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);

        TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.filter_by));
        // Clear starts grey and inactive. buildOptionsView, addFetchedItems and handleItemClick
        // turn it on once any chip is selected.
        btnClear.setTextColor(Color.GRAY);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This set is refilled on every Clear click. It holds every TextView under
                // llContainer and llChannelItems, selected or not, so the loop below filters by tag.
                selectedTextViews.clear();
                collectSelectedViews(llContainer);
                collectSelectedViews(llChannelItems);
                for (TextView textView : selectedTextViews) {
                    // Only chips with a true Boolean tag get reset. Section titles and unselected
                    // chips carry no such tag and are left alone.
                    if (textView.getTag() != null && (textView.getTag() instanceof Boolean)&& (boolean) textView.getTag()) {
                        textView.setBackgroundResource(R.drawable.btn_grey_border);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.news_subheading));
                        textView.setTag(false);
                    }
                }
                btnClear.setTextColor(Color.GRAY);
                btnClear.setClickable(false);
                // After Clear, a Done would save empty strings for all four parts, because the
                // empty language list joins to "".
                selectedGenre = "";
                selectedTimeSlot = "";
                selectedChannel = "";
                if (selectedLanguages != null)
                    selectedLanguages.clear();
            }
        });
        btnClear.setClickable(false);

        // The filter type must be set before this runs, since a switch on a null String throws
        // NullPointerException. An unmatched type builds no sections.
        switch (filterType) {
            // The movie filter is the only type that shows the channel area. It has a time-slot
            // section from the local array plus fetched genre and language sections.
            case "SP_MF_FILTER":
                llChannel.setVisibility(View.VISIBLE);
                llContainer.addView(buildOptionsView(new ArrayList(Arrays.asList(timeSlots)), "TIME SLOTS"));
                fetchFilterData("http://services.listings.example/app/apphost.svc/moviegenres?apikey=GENRES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb&genre=film", "GENRES", MovieGenreItems.class);
                fetchFilterData("http://services.listings.example/app/apphost.svc/ChannelLanguageList?apikey=LANGUAGES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=applicationname=appweb;headendid=3163", "LANGUAGE", ChannelLanguageListItems.class);
                // Channels are fetched up front only when a language was saved. Otherwise
                // handleItemClick fetches them once the user picks a language.
                if (!savedFilter.getLanguage().isEmpty())
                    fetchFilterData("http://services.listings.example/app/apphost.svc/moviesbygenreandlanguage?apikey=MOVIES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb&fromdatetime={fromdate}&todatetime={todate}&subgenrename=&languagelist={languagename}&channelname", "CHANNEL", MovieFilterChannelItems.class);
                break;
            case "SP_FF_FILTER":
                fetchFilterData("http://services.listings.example/app/apphost.svc/ChannelLanguageList?apikey=LANGUAGES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=applicationname=appweb;headendid=3163", "LANGUAGE", ChannelLanguageListItems.class);
                break;

            // SP_SP_FILTER and SP_HOME_FILTER show the same news language list. buildOptionsView
            // makes it single-select for both.
            case "SP_SP_FILTER":
                llContainer.addView(buildOptionsView(new ArrayList(Arrays.asList(getResources().getStringArray(R.array.news_language_name))), "LANGUAGE"));
                break;

            case "SP_TL_FILTER":
                fetchFilterData("http://services.listings.example/app/apphost.svc/ChannelLanguageList?apikey=LANGUAGES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=applicationname=appweb;headendid=3163", "LANGUAGE", ChannelLanguageListItems.class);
                // SP_TL_FILTER genres come from the local channel_genres array. buildOptionsView
                // reads the same array by index for their text.
                llContainer.addView(buildOptionsView(new ArrayList(Arrays.asList(getResources().getStringArray(R.array.channel_genres))), "GENRES"));
                break;

            case "SP_HOME_FILTER":
                llContainer.addView(buildOptionsView(new ArrayList(Arrays.asList(getResources().getStringArray(R.array.news_language_name))), "LANGUAGE"));
                break;

            case "SP_VIDEO_FILTER":
                llContainer.addView(buildOptionsView(new ArrayList(Arrays.asList(getResources().getStringArray(R.array.videos_language_name))), "LANGUAGE"));
                break;
        }

        return rootView;
    }

    @OnClick(R.id.toolbar_done)
    void onToolbarDoneClick() {
        // The event is sent before the filter is saved and the dialog closes.
        AppUtils.trackEvent(getResources().getString(R.string.event_name_filter_used), getResources().getString(R.string.event_action_filter_used), getResources().getString(R.string.event_category_filter), screenName);

        String language = "";
        // For example, picks [A, B] print as "[A, B]", and the three replacements turn that into
        // "A,B". An empty list gives "".
        if (selectedLanguages != null)
            language = selectedLanguages.toString().replace("[", "").replace("]", "").replace(", ", ",");
        else if (!filterType.equalsIgnoreCase("SP_HOME_FILTER") && !filterType.equalsIgnoreCase("SP_SP_FILTER"))
            language = "";
        else
            language = AppUtils.getPreferenceString(context, "SP_DEFAULT_LANGUAGE");

        // The argument order is language, time slot, genre, channel. onCreate reads it back in the
        // same order through the getters.
        FilterItems newFilter = new FilterItems(language, selectedTimeSlot, selectedGenre, selectedChannel);
        AppUtils.putObject(context, filterType, newFilter);
        // The listener is told only after the new filter is stored, so it can read the stored
        // filter right away.
        listener.onFilterChanged();
        getDialog().dismiss();
    }

    @OnClick(R.id.toolbar_cancel)
    void onToolbarCancelClick() {
        // Nothing is saved here. The static picks left behind are reset by the next onCreate.
        AppUtils.trackEvent(getResources().getString(R.string.event_name_filter_cancelled), getResources().getString(R.string.event_action_filter_cancelled), getResources().getString(R.string.event_category_filter), screenName);
        getDialog().dismiss();
    }

    private void fetchFilterData(String url, final String type, Class classType) {
        // Only the movies-by-genre-and-language request has placeholders. Every other URL is sent
        // unchanged.
        if (url.equalsIgnoreCase("http://services.listings.example/app/apphost.svc/moviesbygenreandlanguage?apikey=MOVIES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb&fromdatetime={fromdate}&todatetime={todate}&subgenrename=&languagelist={languagename}&channelname")) {
            String language = "";
            // Current picks win over the saved language. If the user has emptied the list and
            // nothing is saved, the language part of the request stays empty.
            if (selectedLanguages == null && savedFilter.getLanguage().isEmpty())
                language = "";
            else if (selectedLanguages != null && !selectedLanguages.isEmpty())
                language = selectedLanguages.toString().replace("[", "").replace("]", "").replace(", ", ",");
            else if (!savedFilter.getLanguage().isEmpty())
                language = savedFilter.getLanguage();
            // The range runs from the key for dayOffset to the key for the following day. For
            // example, an offset of 0 asks for day 0 up to day 1.
            String from = AppUtils.dayOffsetKey(dayOffset);
            String to = AppUtils.dayOffsetKey(dayOffset + 1);

            url = url.replace("{languagename}", language).replace("{fromdate}", from).replace("{todate}", to);
        }
        // setModelClassForJson decides which model class the response is parsed into, and
        // addFetchedItems picks its branch by that class. Caching is set to 60*60 = 3600 minutes.
        FeedParams.FeedParamBuilder feedParams = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // The bound views are null once the dialog has been closed.
                if (llContainer == null)
                    return;
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    BusinessObject bObj = feedResponse.getBusinessObj();
                    addFetchedItems(FilterFragment.this, bObj, type);
                } else {
                    // When a channel request fails, the hint text is shown again and old channel
                    // sections are removed. An empty MovieFilterChannelItems is then passed
                    // through the normal channel path.
                    if(TextUtils.equals(type,"CHANNEL")) {
                        tvChannelInfo.setVisibility(View.VISIBLE);
                        llChannelItems.removeAllViews();
                        MovieFilterChannelItems movieFilterChannelItems=new MovieFilterChannelItems();
                        addFetchedItems(FilterFragment.this,movieFilterChannelItems,"CHANNEL");
                    }
                    // Dismissed on any failure, because the progress shown before a channel
                    // request would otherwise stay up.
                    AppUtils.dismissProgress();
                }
            }
        }).setModelClassForJson(classType).setActivityTaskId(hashCode()).setCachingTimeInMins(60 * 60);

        FeedManager.getInstance().executeRequest(feedParams.build());
    }

    /**
     * Builds one titled section whose chips flow into horizontal rows by measured width. Saved
     * picks are restored as selected, and the Clear button is switched on when any are. The
     * section view is returned for the caller to add.
     */
    private View buildOptionsView(ArrayList itemList, final String category) {
        View view = inflater.inflate(R.layout.search_auto_suggest, null, false);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_search_autosuggest);

        TextView tvTitle = (TextView) view.findViewById(R.id.search_suggestion_title);
        tvTitle.setText(category);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LinearLayout newll = new LinearLayout(view.getContext());
        newll.setLayoutParams(layoutParams);
        newll.setOrientation(LinearLayout.HORIZONTAL);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Pixels kept free at each screen edge. For example, a screen 1080 pixels wide gives a row
        // width of 1080 - 32 - 32 = 1016.
        final int margin = 32;
        int parentWidth = displaymetrics.widthPixels - margin - margin;
        int remainWidth = parentWidth;

        int dataCount = itemList.size();
        int count = 0;

        for (int i = 0; i < itemList.size(); i++) {
            count++;
            // Inflated without a parent, so the chip gets no layout params from XML. They are set
            // just below.
            TextView textView = (TextView) inflater.inflate(R.layout.filter_text_view, null);

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.gravity = Gravity.CENTER;
            layoutParam.setMargins(16, 8, 16, 8);
            textView.setLayoutParams(layoutParam);

            String text = "";
            boolean isSelected = false;

            if (category.equalsIgnoreCase("GENRES")) {
                // For SP_TL_FILTER the item list is the channel_genres array itself, so index i
                // gives the same string. Other types carry fetched MovieGenreItem objects.
                text = filterType.equals("SP_TL_FILTER") ?
                        getResources().getStringArray(R.array.channel_genres)[i] :
                        ((MovieGenreItems.MovieGenreItem) itemList.get(i)).getSubgenrename();
                if (!savedFilter.getGenre().isEmpty() && text.equals(savedFilter.getGenre())) {
                    toggleSelected(textView);
                    isSelected = true;
                    selectedGenre = text;
                }
            } else if (category.equalsIgnoreCase("LANGUAGE")) {
                if (filterType.equals("SP_SP_FILTER") || filterType.equalsIgnoreCase("SP_HOME_FILTER"))
                    text = getResources().getStringArray(R.array.news_language_name)[i];
                else if (filterType.equals("SP_VIDEO_FILTER"))
                    text = getResources().getStringArray(R.array.videos_language_name)[i];
                else
                    text = ((ChannelLanguageListItems.LanguageNameItem) itemList.get(i)).getLanguagename();
                // The saved language is a comma-joined string, so contains() matches each saved
                // name. For example, "A" is found in "A,B".
                if (!savedFilter.getLanguage().isEmpty() && (savedFilter.getLanguage().contains(text) || savedFilter.getLanguage().equalsIgnoreCase(text))) {
                    toggleSelected(textView);
                    isSelected = true;
                    if (selectedLanguages == null)
                        selectedLanguages = new ArrayList<>();
                    // Skips a name that is already in the list, so building a section again does
                    // not add it twice.
                    if (!selectedLanguages.contains(text)) {
                        selectedLanguages.add(text);
                        isSelected = true;
                    }
                }
            } else if (category.equalsIgnoreCase("CHANNEL")) {
                // Items may be plain strings or MovieFinderChannelItem objects. Anything else
                // becomes a chip with empty text.
                if(itemList.get(i) instanceof String){
                    text=(String)itemList.get(i);
                }else if(itemList.get(i) instanceof MovieFinderChannelItems.MovieFinderChannelItem) {
                    text = ((MovieFinderChannelItems.MovieFinderChannelItem) itemList.get(i)).getChannelName();
                }else
                    text="";
                if (!savedFilter.getChannel().isEmpty() && text.equals(savedFilter.getChannel())) {
                    toggleSelected(textView);
                    isSelected = true;
                    selectedChannel = text;
                }
            } else if (category.equalsIgnoreCase("TIME SLOTS")) {
                text = itemList.get(i).toString();
                if (!savedFilter.getTimeslot().isEmpty() && text.equals(savedFilter.getTimeslot())) {
                    toggleSelected(textView);
                    isSelected = true;
                    selectedTimeSlot = text;
                } else isSelected=false;
            }

            // This only switches Clear on. A section with no restored pick leaves whatever state
            // an earlier section set.
            if(isSelected) {
                btnClear.setTextColor(Color.WHITE);
                btnClear.setClickable(true);
            }

            textView.setPadding(16, 8, 16, 8);

            textView.setText(text);
            textView.setEllipsize(null);

            final String finalText = text;

            // A spec of 0 means UNSPECIFIED, so the chip reports its natural width. The
            // row-wrapping check below relies on that width.
            textView.measure(0, 0);


            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing this section's layout limits single-select deselection to chips in
                    // this section.
                    handleItemClick(FilterFragment.this,finalText, textView, layout, category);
                }
            });

            int newItemWidth = textView.getMeasuredWidth();

            // Start a new row when the item does not fit into the remaining width
            if (remainWidth < newItemWidth) {
                layout.addView(newll, layoutParams);
                newll = new LinearLayout(context);
                newll.setLayoutParams(layoutParams);
                newll.setOrientation(LinearLayout.HORIZONTAL);
                remainWidth = parentWidth;
            }

            newll.addView(textView);

            // The last item flushes the current row, and this is the only place the final row gets
            // added. An empty list adds no rows, so the section shows only its title.
            if (count == dataCount) {
                layout.addView(newll, layoutParams);
            } else {
                remainWidth -= newItemWidth;
                remainWidth -= margin + margin;
            }

        }

        return view;
    }

    static void handleItemClick(FilterFragment detailsFragment,String text, TextView textView, LinearLayout layout, String category) {

        // Rebuilt on every click from the layout the click passes, so selectSingle only sees
        // chips under that layout.
        detailsFragment.textViews.clear();
        detailsFragment.collectTextViews(layout);
        switch (category) {
            // With nothing picked, the tapped chip turns on. A different chip swaps the selection,
            // as selectSingle clears the old one and turns on the new. Tapping the picked chip
            // again turns it off, since selectSingle skips the tapped chip and toggles only that
            // one.
            case "TIME SLOTS":
                if (TextUtils.isEmpty(detailsFragment.selectedTimeSlot)) {
                    detailsFragment.toggleSelected(textView);
                    detailsFragment.selectedTimeSlot = text;
                } else if (!text.equals(detailsFragment.selectedTimeSlot)) {
                    detailsFragment.selectSingle(textView);
                    detailsFragment.selectedTimeSlot = text;
                } else {
                    detailsFragment.selectSingle(textView);
                    detailsFragment.selectedTimeSlot = "";
                }
                break;
            case "CHANNEL":
                if (TextUtils.isEmpty(detailsFragment.selectedChannel)) {
                    detailsFragment.toggleSelected(textView);
                    detailsFragment.selectedChannel = text;
                } else if (!text.equals(detailsFragment.selectedChannel)) {
                    detailsFragment.selectSingle(textView);
                    detailsFragment.selectedChannel = text;
                } else {
                    detailsFragment.selectSingle(textView);
                    detailsFragment.selectedChannel = "";
                }
                break;
            case "GENRES":
                if (TextUtils.isEmpty(detailsFragment.selectedGenre)) {
                    detailsFragment.toggleSelected(textView);
                    detailsFragment.selectedGenre = text;
                } else if (!text.equals(detailsFragment.selectedGenre)) {
                    detailsFragment.selectSingle(textView);
                    detailsFragment.selectedGenre = text;
                } else {
                    detailsFragment.selectSingle(textView);
                    detailsFragment.selectedGenre = "";
                }
                break;
            case "LANGUAGE":
                if(selectedLanguages==null)
                    selectedLanguages=new ArrayList<>();
                // These three types are single-select. Tapping the language already picked does
                // nothing, and tapping another one replaces it.
                if (filterType.equals("SP_SP_FILTER") || filterType.equalsIgnoreCase("SP_HOME_FILTER")|| filterType.equalsIgnoreCase("SP_VIDEO_FILTER")) {
                    if (!selectedLanguages.contains(text)) {
                        detailsFragment.selectSingle(textView);
                        selectedLanguages.clear();
                        selectedLanguages.add(text);
                    }
                } else {
                    // The other types allow several languages. A tap adds or removes the name, and
                    // the chip is restyled only when the list actually changed.
                    if (selectedLanguages.contains(text)) {
                        if (selectedLanguages.remove(text))
                            detailsFragment.toggleSelected(textView);
                    } else {
                        if (selectedLanguages.add(text))
                            detailsFragment.toggleSelected(textView);
                    }
                }
                break;
        }

        // For the movie filter, each language change rebuilds the channel list. If no language is
        // left, the channels are removed and the hint is shown.
        if (filterType.equalsIgnoreCase("SP_MF_FILTER") &&
                category.equalsIgnoreCase("LANGUAGE")) {
            if (selectedLanguages == null || selectedLanguages.isEmpty()) {
                detailsFragment.llChannelItems.removeAllViews();
                detailsFragment.tvChannelInfo.setVisibility(View.VISIBLE);
            } else {
                // This progress is dismissed by addFetchedItems after the channels are built, or
                // by the failure branch in fetchFilterData.
                AppUtils.showProgress(detailsFragment.context, "Loading Channel Items...");
                detailsFragment.fetchFilterData("http://services.listings.example/app/apphost.svc/moviesbygenreandlanguage?apikey=MOVIES_API_KEY_PLACEHOLDER&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb&fromdatetime={fromdate}&todatetime={todate}&subgenrename=&languagelist={languagename}&channelname", "CHANNEL", MovieFilterChannelItems.class);
            }
        }

        // Clear is enabled from all four picks together. Because of that, removing one pick does
        // not disable it while another remains.
        if (TextUtils.isEmpty(detailsFragment.selectedChannel)
                && TextUtils.isEmpty(detailsFragment.selectedGenre)
                && TextUtils.isEmpty(detailsFragment.selectedTimeSlot)
                && (selectedLanguages == null || selectedLanguages.isEmpty())) {
            detailsFragment.btnClear.setTextColor(Color.GRAY);
            detailsFragment.btnClear.setClickable(false);
        } else {
            detailsFragment.btnClear.setTextColor(Color.WHITE);
            detailsFragment.btnClear.setClickable(true);
        }
    }

    /**
     * A true Boolean tag means selected. A null, non-Boolean or false tag counts as unselected.
     * Each call flips the style and the tag together.
     */
    private void toggleSelected(TextView view) {
        if (view.getTag() != null && (view.getTag() instanceof Boolean)&& (boolean) view.getTag()) {
            view.setBackgroundResource(R.drawable.btn_grey_border);
            view.setTextColor(ContextCompat.getColor(context, R.color.news_subheading));
            view.setTag(false);
        } else {
            view.setBackgroundResource(R.drawable.btn_red_solid_background);
            view.setTextColor(ContextCompat.getColor(context, R.color.white));
            view.setTag(true);
        }
    }

    /**
     * Deselects at most one other selected chip in textViews, stopping at the first one found,
     * then toggles the tapped chip. This relies on the section holding no more than one selected
     * chip.
     */
    private void selectSingle(TextView mView) {
        for (TextView view : textViews) {
            if (view.getTag() != null && (view.getTag() instanceof Boolean)&& (boolean) view.getTag() && !mView.equals(view)) {
                view.setBackgroundResource(R.drawable.btn_grey_border);
                view.setTextColor(ContextCompat.getColor(context, R.color.news_subheading));
                view.setTag(false);
                break;
            }
        }

        toggleSelected(mView);
    }

    /**
     * Recurses into every ViewGroup child and collects the TextViews found.
     */
    private void collectTextViews(ViewGroup mLayout) {
        int childCount = mLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mLayout.getChildAt(i);
            // Section titles are collected too. They have no Boolean tag, so selectSingle passes
            // over them.
            if (childView instanceof ViewGroup) {
                collectTextViews((ViewGroup) childView);
            } else if (childView instanceof TextView) {
                TextView tView = (TextView) childView;
                textViews.add(tView);
            }
        }
    }

    /**
     * Collects every TextView regardless of its tag. The set accumulates across calls unless the
     * caller clears it first.
     */
    private void collectSelectedViews(ViewGroup mLayout) {
        int childCount = mLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mLayout.getChildAt(i);
            // Recursion goes only into LinearLayout children. Any other ViewGroup is neither
            // entered nor added.
            if (childView instanceof LinearLayout) {
                collectSelectedViews((ViewGroup) childView);
            } else if (childView instanceof TextView) {
                TextView tView = (TextView) childView;
                selectedTextViews.add(tView);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not being shown as a dialog. In that case
        // the window settings are skipped.
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(trackingPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is what the fetch callback checks for.
        // Calling unbind a second time would throw.
        unbinder.unbind();
    }

    /**
     * Turns a parsed response into sections based on its model class. Genre and language lists go
     * through buildOptionsView into llContainer. Channel data grouped by language becomes one
     * section per language inside llChannelItems.
     */
    static void addFetchedItems(FilterFragment detailsFragment, BusinessObject object, String type) {

        ArrayList items = null;
        HashMap<String, ArrayList<String>> channelsByLang = null;
        Boolean iterate = false;
        try {
            if (object instanceof MovieGenreItems) {
                items = ((MovieGenreItems) object).getMoviegenres().getArrlistItem();
            } else if (object instanceof ChannelLanguageListItems) {
                items = ((ChannelLanguageListItems) object).getChannellanguagelist().getLanguages();
            } else if (object instanceof MovieFinderChannelItems) {
                items = ((MovieFinderChannelItems) object).getArrlist();
                iterate = true;
            } else if (object instanceof MovieFilterChannelItems) {
                channelsByLang = ((MovieFilterChannelItems) object).getChannelsByLanguage();
                iterate = true;
            }

        } catch (Exception e) {
            // If reading the model throws, the progress is closed. The lists read so far decide
            // what is added below.
            AppUtils.dismissProgress();
            com.a.a.a_2.a(e);
        }

        // Genre and language lists are added here. The channel types set iterate, so they skip
        // this branch.
        if (items != null && !iterate)
            detailsFragment.llContainer.addView(detailsFragment.buildOptionsView(items, type));
        else if (channelsByLang != null) {
            // Old channel sections are removed first, so a refetch replaces them instead of adding
            // more.
            detailsFragment.tvChannelInfo.setVisibility(View.GONE);
            detailsFragment.llChannelItems.removeAllViews();
            // HashMap gives no fixed key order, so the order of the language sections is not
            // guaranteed.
            for (String lang : channelsByLang.keySet()) {
                LinearLayout llChannelItems = detailsFragment.llChannelItems;
                ArrayList channels = channelsByLang.get(lang);
                View view = detailsFragment.inflater.inflate(R.layout.movie_filter_channel, null, false);
                final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_search_autosuggest);

                TextView tvTitle = (TextView) view.findViewById(R.id.search_suggestion_title);
                tvTitle.setText(lang);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                LinearLayout newll = new LinearLayout(detailsFragment.context);
                newll.setLayoutParams(layoutParams);
                newll.setOrientation(LinearLayout.HORIZONTAL);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((Activity) detailsFragment.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                int margin = 32;
                // The same wrapping rule as in buildOptionsView is used, with 32 pixels at each
                // edge and 64 subtracted per chip.
                int parentWidth = displaymetrics.widthPixels - margin - margin;
                int remainWidth = parentWidth;

                int dataCount = channels.size();
                int count = 0;

                for (int i = 0; i < channels.size(); i++) {
                    count++;
                    TextView textView = (TextView) detailsFragment.inflater.inflate(R.layout.filter_text_view, null);

                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.gravity = Gravity.CENTER;
                    layoutParam.setMargins(16, 8, 16, 8);
                    textView.setLayoutParams(layoutParam);
                    boolean isSelected=false;
                    String text="";
                    if(channels.get(i) instanceof String){
                        text=(String)channels.get(i);
                    }else if(channels.get(i) instanceof MovieFinderChannelItems.MovieFinderChannelItem) {
                        text = ((MovieFinderChannelItems.MovieFinderChannelItem) channels.get(i)).getChannelName();
                    }

                    // The saved channel is restored by exact name match. It also sets
                    // selectedChannel, so that a Done without any change keeps it.
                    if (!savedFilter.getChannel().isEmpty() && text.equals(savedFilter.getChannel())) {
                        detailsFragment.toggleSelected(textView);
                        isSelected = true;
                        selectedChannel = text;
                    }

                    if(isSelected) {
                        detailsFragment.btnClear.setTextColor(Color.WHITE);
                        detailsFragment.btnClear.setClickable(true);
                    }

                        textView.setPadding(16, 8, 16, 8);

                    textView.setText(text);
                    textView.setEllipsize(null);

                    final String finalText = text;

                    textView.measure(0, 0);


                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // All channel sections are passed, so selectSingle scans chips
                            // across every language section.
                            handleItemClick(detailsFragment,finalText, textView, detailsFragment.llChannelItems, "CHANNEL");
                        }
                    });

                    int newItemWidth = textView.getMeasuredWidth();

                    if (remainWidth < newItemWidth) {
                        layout.addView(newll, layoutParams);
                        newll = new LinearLayout(detailsFragment.context);
                        newll.setLayoutParams(layoutParams);
                        newll.setOrientation(LinearLayout.HORIZONTAL);
                        remainWidth = parentWidth;
                    }

                    newll.addView(textView);

                    if (count == dataCount) {
                        // The last channel flushes the current row into this language's section.
                        layout.addView(newll, layoutParams);
                    } else {
                        remainWidth -= newItemWidth;
                        remainWidth -= margin + margin;
                    }

                }
                // Each language section is appended under llChannelItems, which the channel chips'
                // click handler scans as a whole.
                llChannelItems.addView(view);
            }
            AppUtils.dismissProgress();
        }

    }

    /**
     * Callers implement this to hear that a new filter has been stored. onToolbarDoneClick calls
     * it after putObject.
     */
    interface FilterListener {
        void onFilterChanged();
    }
}
