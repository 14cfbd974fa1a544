/*
 * Shows the detail screen for one TV programme whose ID comes from the launching intent. onCreate
 * checks the intent and calls configureLayout, which starts a synopsis request and a details
 * request. The details callback stores the programme and fills the header, cast list, rating and
 * watchlist icons and a tabbed pager. That stored programme and programmeName are shared state:
 * onClick and the share menu act only after they are set. Watchlist and rating clicks go through
 * ReminderManager, SSOManager and a rating feed, and screenPath follows the selected tab for
 * analytics.
 */
package com.sybezo.tvtimes.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.a_2;
import com.melmenix.library.RecycleMultiItemView;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.util.DeviceResourceManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.fragment.AboutFragment;
import com.sybezo.tvtimes.fragment.ProgrammeRelatedFragment;
import com.sybezo.tvtimes.fragment.ProgrammeScheduleFragment;
import com.sybezo.tvtimes.holder.NewsViewHolder;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.Actor;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ProgrammeFullDetails;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ResponseItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.ProgrammeRateDialog;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Every view field is package-private because ProgrammeActivity$$ViewBinder, in the same
	 * package, assigns and clears them directly, and making one private would break that binder.
	 */
	@BindView
    ProgressBar progressBar;

	@BindView
    TextView title;
	@BindView
    TextView channel;
	@BindView
    TextView type;
	@BindView
    ViewPager pager;
	@BindView
    TabLayout tabLayout;
	@BindView
    ImageView image;
	@BindView
    TextView addToWatchlist;
	@BindView
    TextView rate;
	@BindView
    TextView synopsis;
	@BindView
    RecyclerView llCast;
	@BindView
    TextView castTitle;
	@BindView
    TextView showSynopsis;
	@BindView
    TextView tvRating;
	@BindView
    RelativeLayout topLayout;
	/**
	 * Null until the details response is handled; onClick and the pager's first page read it, so
	 * clicks before then are ignored.
	 */
	private ProgrammeItem programme;
	private String programmeId;
    private boolean openedFromDeeplink;
    /**
     * Index of the tab opened first and used in the first screenPath; it comes from a string extra
     * and falls back to 0.
     */
    private int pagerIndex;
    String categoryPath;
    /**
     * Analytics path made of the category path, a tab title and the programme name; rebuilt when
     * details arrive and on every tab change, and sent again from onResume.
     */
    String screenPath;
    String programmeName;

    /**
     * Creation time in milliseconds, used to report how long the details took to appear.
     */
    private long startTime;
    /**
     * Kept so that a reload can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programme);
        ButterKnife.bind(this);

        // Taken before any request starts, so the timing reported after details load covers
        // everything from creation to the details being shown.
        startTime= System.currentTimeMillis();
        programmeId = getIntent().getStringExtra("KEY_PROGRAMME_ID");
        openedFromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);

        // The pager index arrives as a String extra, and Integer.parseInt throws
        // NumberFormatException both for a missing (null) extra and for non-numeric text, so
        // either gives 0, while "2" gives 2.
        try {
            pagerIndex = Integer.parseInt(getIntent().getStringExtra("KEY_PAGER_ID"));
        } catch (NumberFormatException e) {
            pagerIndex = 0;
        }
        categoryPath="/"+getString(R.string.event_category_programme);

        // Without a programme ID there is nothing to request, and String.replace would throw on a
        // null replacement when building the URLs, so the activity closes before building the
        // layout.
        if (programmeId == null) {
            finish();
            return;
        }
        setToolbarTitle(getString(R.string.lbl_programme));
        configureLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the details response has been handled screenPath is still null, so the first
        // resume reports a null path.
        AppUtils.trackScreen(screenPath);
    }

    /**
     * Also called again from onActivityResult, so it may run twice: it re-registers the click
     * listener, resets the pager height and repeats both requests.
     */
    private void configureLayout() {
        showSynopsis.setOnClickListener(this);

        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(this);
        ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
        // Fixes the pager height to the full screen height in pixels, overriding the value from
        // the layout.
        pagerParams.height = deviceResourceManager.getScreenHeight();
        pager.setLayoutParams(pagerParams);

        // Fetched with openSynopsis false only to learn whether a synopsis exists; a failed fetch
        // disables the synopsis button.
        loadSynopsis(false);
        loadProgrammeDetails();
    }

    /**
     * Builds the details URL from programmeId and the stored user ID, then issues one GET through
     * FeedManager. The response is parsed into ProgrammeFullDetails and handled in the callback
     * below, and retries from the error snackbar call this method again.
     */
    final void loadProgrammeDetails() {

        String translationURL = "http://services.listings.example/guide/guidehost.svc/programmefulldetails/v2?apikey=YOUR_DETAILS_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=sampleweb;programmeimagedimension=400x300;outdatetimeformat=yyyyMMddHHmm;invokedfrom=search&programmeid={programmeid}&userid={userid}";
        translationURL = translationURL.replace("{programmeid}", programmeId);
        ReminderManager.getInstance();
        translationURL = translationURL.replace("{userid}", AppUtils.getPrefString(this, "SP_USER_ID"));
        final String feedURL = translationURL;

        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(feedURL, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {

                // The spinner is hidden and the top layout shown for every response; the failure
                // branches hide the top layout again.
                progressBar.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                FeedResponse feedResponse = (FeedResponse) response;

				if (feedResponse.hasSucceeded()) {
					BusinessObject businessObj = (BusinessObject) feedResponse.getBusinessObj();
					try {
                        final ProgrammeFullDetails programmeFullDetails = (ProgrammeFullDetails) businessObj;
                        if (programmeFullDetails != null &&  programmeFullDetails.getProgrammefulldetails() != null) {
                            if(programmeFullDetails != null && programmeFullDetails.getProgrammefulldetails() != null) {
                            programme = programmeFullDetails.getProgrammefulldetails().getProgrammedetails();

                            addToWatchlist.setOnClickListener(ProgrammeActivity.this);
                            rate.setOnClickListener(ProgrammeActivity.this);

                                // A rating that is empty or exactly "0.0" leaves the rate icon as
                                // laid out; updateRateIcon sets it again from the same value
                                // further down.
                                if(!TextUtils.isEmpty(programme.getUserrating()) && !programme.getUserrating().equalsIgnoreCase("0.0")){
                                    rate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rate_on, 0, 0);
                                }
                            programmeName = programme.getProgrammename();
                            // Example: pagerIndex 1 gives categoryPath, then "/" and the second
                            // entry of tab_titles, then "/" and the programme name.
                            screenPath = categoryPath+"/"+getResources().getStringArray(R.array.tab_titles)[pagerIndex ]+"/"+programmeName;
                            AppUtils.trackScreen(screenPath);
                            title.setText(programmeName);
                            channel.setText("ON " + programme.getChannelname());
                            synopsis.setText(programmeFullDetails.getProgrammefulldetails().getProgrammedetails().getSynopsis());
								new RecycleMultiItemView(ProgrammeActivity.this).isPullRefrshEnabled(false);
                            // Starts as an empty list; when getArrActor throws, the exception is
                            // reported and the empty list remains, which keeps the cast section
                            // hidden.
                            ArrayList<Actor> arrActor = new ArrayList<>();
                            try {
                                arrActor = programmeFullDetails.getArrActor();
                            } catch (Exception e) {
                                a_2.a(e);
                            }

                            if (!arrActor.isEmpty()) {
                                castTitle.setText(AppUtils.formatHeading(ProgrammeActivity.this, getString(R.string.lbl_cast_and_crew)));
                                castTitle.setVisibility(View.VISIBLE);

                                // A final copy is needed because arrActor is reassigned above and
                                // the anonymous adapter can only capture effectively final locals.
                                final ArrayList<Actor> finalArrActor = arrActor;
                                llCast.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cast_horizontal_view, parent, false);
                                        // Cast cells reuse NewsViewHolder; onBindViewHolder fills
                                        // its thumbnail with the cast image and its title with the
                                        // cast name.
                                        return new NewsViewHolder(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                        NewsViewHolder holderItem = (NewsViewHolder) holder;
                                        ImageLoader.getInstance().displayImage(finalArrActor.get(position).getCastimagefilepath(), holderItem.thumbnail);
                                        holderItem.title.setText(finalArrActor.get(position).getCastname());
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return finalArrActor.size();
                                    }
                                });

                            }
                            // Joined as genre, subgenre and time string, each separated by "| ".
                            type.setText(programme.getGenrename() + "| " + programme.getSubgenre() + "| " + programme.getTimestring());
                            tvRating.setText(programme.getAvguserrating());
                            ImageLoader.getInstance().displayImage(programme.getImagefilepath(), image, AppUtils.rgbPlaceholder4x3Options);
                                // Reports the time from onCreate to this point, measured from
                                // startTime.
                                AppUtils.trackTiming(getString(R.string.event_category_programme), programme.getProgrammename(), AppUtils.elapsedSince(startTime));
                            ProgrammePagerAdapter adapter = new ProgrammePagerAdapter(getSupportFragmentManager(), programmeFullDetails);
                            pager.setAdapter(adapter);
                            // The start tab is selected before the listener is attached, so the
                            // initial page is not tracked a second time; it was already tracked
                            // with screenPath above.
                            pager.setCurrentItem(pagerIndex);
                            tabLayout.setupWithViewPager(pager);

                            // This block can run more than once (snackbar retry or a result with
                            // request code 100), so the old listener is removed to keep each tab
                            // change tracked once.
                            if (pageChangeListener != null) {
                                pager.removeOnPageChangeListener(pageChangeListener);
                            }
                            pageChangeListener = new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Rebuilt from the selected position, so analytics report the
                                    // tab the user moved to.
                                    screenPath = categoryPath+"/"+getResources().getStringArray(R.array.tab_titles)[position ]+"/"+programmeName;
                                    AppUtils.trackScreen(screenPath);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            };
                            pager.addOnPageChangeListener(pageChangeListener);
                            tabLayout.setVisibility(View.VISIBLE);

                            // Icons are set from the loaded values: a watchlist value of "0" shows
                            // the off icon, and a rating of "0.0" shows the off icon.
                            updateWatchlistIcon(programme.getIswatchlist());
                            updateRateIcon(programme.getUserrating());
                            }
                        } else {
                            // Reached when the response succeeded but carried no programme
                            // details; it is handled the same way as a failed response.
                            topLayout.setVisibility(View.GONE);
                            AppUtils.showErrorSnackbar(topLayout, feedResponse, new Callback() {
                                @Override
                                public void onDone() {
                                    progressBar.setVisibility(View.VISIBLE);
                                    loadProgrammeDetails();
                                }
                            });
                            // Any status code other than -1002 closes the activity; only for -1002
                            // does it stay open so the snackbar retry can reload.
                            if(feedResponse.getStatusCode() != -1002)
                                finish();
                        }
					} catch (Exception e) {
                        // Any exception while filling the screen, including a response that is not
                        // ProgrammeFullDetails, is reported with the request URL, and the screen
                        // is left as far as it got.
                        a_2.a("URL: "+feedURL);
                        a_2.a(e);
					}
				} else {
                    topLayout.setVisibility(View.GONE);
                    AppUtils.showErrorSnackbar(topLayout, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            progressBar.setVisibility(View.VISIBLE);
                            loadProgrammeDetails();
                        }
                    });
                    if(feedResponse.getStatusCode() != -1002)
                        finish();
                }
            }

        })
                .setModelClassForJson(ProgrammeFullDetails.class)
                .setActivityTaskId(this.hashCode())
                .isToBeRefreshed(true);

		FeedParams feedParams = feedParamBuilder.build();
		FeedManager.getInstance().executeRequest(feedParams);
	}

    /**
     * Only the exact string "0.0" shows the off icon; "0", "" or "4.0" all show the on icon.
     */
    final void updateRateIcon(String userRating) {
        if(userRating.equals("0.0")) {
            rate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rate_off, 0, 0);
        }
        else
            rate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rate_on, 0, 0);
    }

	/**
	 * Only the exact string "0" shows the off icon; "1" or any other value shows the on icon.
	 */
	private void updateWatchlistIcon(String isWatchListed) {
		if (isWatchListed.equals("0")) {
			addToWatchlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_watchlist_off, 0, 0);
		} else
			addToWatchlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_watchlist_on, 0, 0);
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_share, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_share:

                // Share is ignored until the details response has set programmeName.
                if(!TextUtils.isEmpty(programmeName)) {
					AppUtils.trackEvent(getResources().getString(R.string.event_name_share),
							getResources().getString(R.string.event_action_share),
							getResources().getString(R.string.event_category_programme),
							programmeName);
					// The first text, which mentions photos and videos, becomes the email body
					// with the programme name as subject; the shorter second text goes to every
					// other app.
					shareProgramme(programmeName,"Check news, photos, videos, schedule & more of <ITEM_NAME> on ShowGuide app, from DailyPaper.".replace("<ITEM_NAME>",programmeName) +"\n"+getString(R.string.share_app_download),"Check news, schedule & more of <ITEM_NAME> on ShowGuide app, from DailyPaper.".replace("<ITEM_NAME>",programmeName) +"\n"+getString(R.string.share_app_download));
                }
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		// The synopsis button gets this listener in configureLayout, before details load, so this
		// guard is what stops clicks until programme is set.
		if (programme == null) {
			return;
		}
		switch (view.getId()) {

			case R.id.tv_watchlist:
				AppUtils.trackEvent(getResources().getString(R.string.event_name_program_add_to_watchlist),
						getResources().getString(R.string.event_action_add_to_watchlist),
						getResources().getString(R.string.event_category_programme),
						programme.getProgrammename());
                // The watchlist state comes from the response flag: true stores "1" and shows the
                // on icon, false stores "0" and shows the off icon. A failure or any other
                // response type leaves the icon unchanged.
                ReminderManager.getInstance().fetchAiringChannels(this, programme.getProgramid(), new ReminderManager.ResultCallback() {
                    @Override
                    public void onSuccess(BusinessObject businessObject) {
                        if (businessObject != null && businessObject instanceof ResponseItem.Response) {
							ResponseItem.Response response = (ResponseItem.Response) businessObject;
							String isAdded = response.isResponseFlag() ? "1" : "0";
							programme.setIswatchlist(isAdded);
							updateWatchlistIcon(programme.getIswatchlist());
						}
                    }

                    @Override
                    public void onFailure() {
                    }
                });
				break;
			case R.id.tv_rate:
				AppUtils.trackEvent(getResources().getString(R.string.event_name_program_rate),
						getResources().getString(R.string.event_action_rate),
						getResources().getString(R.string.event_category_programme),
						programme.getProgrammename());
                // Captured at click time, so the rating callbacks update the programme shown when
                // the dialog was opened, even if a reload replaces programme.
                final ProgrammeItem finalProgram = programme;
                SSOManager.getInstance().checkCurrentUser(this, new SSOManager.OnSSOProcessed() {
                    @Override
                    public void onSSOSuccess(User user) {
                        // Both a null user and an SSO failure send the user to LoginActivity
                        // instead of showing the dialog.
                        if (user == null) {
                            Intent intent = new Intent(ProgrammeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ProgrammeRateDialog programmeRateDialog = new ProgrammeRateDialog(ProgrammeActivity.this, new ProgrammeRateDialog.RatingSubmitListener() {
                                @Override
                                public void onSubmit(String rating) {
                                    // The submitted rating must parse as a double. String.valueOf
                                    // normalises it, so "4" is sent and stored as "4.0" and "0" as
                                    // "0.0", which matches the off-icon check in updateRateIcon.
                                    double finalRating = Double.parseDouble(rating);
                                    String translationURL = "http://services.listings.example/UserStar/UserStarHost.svc/UserRating?apikey=YOUR_RATING_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=sampleweb&userid={userid}&typename=program&typeid={typeid}&rating={rating}";
                                    translationURL = translationURL.replace("{typeid}", finalProgram.getProgramid());
                                    translationURL = translationURL.replace("{rating}", String.valueOf(finalRating));
                                    ReminderManager.getInstance();
                                    translationURL = translationURL.replace("{userid}", AppUtils.getPrefString(ProgrammeActivity.this, "SP_USER_ID"));
                                    final String feedURL = translationURL;
                                    FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(feedURL, new FeedManager.OnDataProcessed() {
                                        @Override
                                        public void onDataProcessed(Response response) {
                                            FeedResponse feedResponse = (FeedResponse) response;

                                            if (feedResponse.hasSucceeded()) {
                                                // The local rating and icon change only after the
                                                // server accepts the rating; on failure a toast is
                                                // shown and the old rating stays.
                                                finalProgram.setUserrating(finalRating+"");
                                                updateRateIcon(finalRating+"");
                                            } else {
                                                AppUtils.showErrorToast(feedResponse, ProgrammeActivity.this);
                                            }
                                        }
                                    }).setModelClassForJson(ResponseItem.class).setActivityTaskId(ProgrammeActivity.this.hashCode()).isToBeRefreshed(true);
                                    FeedParams feedParams = feedParamBuilder.build();
                                    FeedManager.getInstance().executeRequest(feedParams);
                                }
                            }, finalProgram.getUserrating());
                            // The dialog, opened with the current user rating, is not dismissed by
                            // outside taps, and its window background is made transparent so only
                            // the dialog's own layout is drawn.
                            programmeRateDialog.setCanceledOnTouchOutside(false);
                            programmeRateDialog.getWindow().
                                    setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(ProgrammeActivity.this, android.R.color.transparent)));
                            // The SSO check may complete after the activity has started finishing,
                            // and in that case showing the dialog is skipped.
                            if (!isFinishing())
                                programmeRateDialog.show();
                        }
                    }

                    @Override
                    public void onSSOFailure(SSOResponse ssoResponse) {
                        Intent intent = new Intent(ProgrammeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
				});
                break;

			case R.id.tv_show_synopsis:
				AppUtils.trackEvent(getResources().getString(R.string.event_name_program_show_synopsis),
						getResources().getString(R.string.event_action_show_synopsis),
						getResources().getString(R.string.event_category_programme),
						programme.getProgrammename());
				// Fetches the synopsis feed again, this time opening the result.
				loadSynopsis(true);
				break;
		}
	}

	/**
	 * Requests the synopsis feed for programmeId. With openSynopsis true, a successful response is
	 * opened as a single-item list through Navigator; with false, success does nothing. Any
	 * failure greys the synopsis icon and makes the view not clickable.
	 */
	private void loadSynopsis(final boolean openSynopsis) {
		String synopsisURL = "http://news.dailypaper.example/feeds/tvupdatefeed/programmeid-{programmeid},feedtype-json.cms";
		synopsisURL = synopsisURL.replace("{programmeid}", programmeId);
		final String feedURL = synopsisURL;
		FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(feedURL, new FeedManager.OnDataProcessed() {
			@Override
			public void onDataProcessed(Response response) {

				FeedResponse feedResponse = (FeedResponse) response;

				if (feedResponse.hasSucceeded()) {
					if (openSynopsis) {
						try {
							NewsItem synopsis = (NewsItem) feedResponse.getBusinessObj();
                            // Navigator receives the synopsis both as the item and as the whole
                            // list it belongs to.
                            ArrayList synopsisList = new ArrayList<>();
                            synopsisList.add(synopsis);
                            Navigator.openItem(ProgrammeActivity.this, synopsis, synopsisList, null);
						} catch (Exception e) {
							a_2.a(e);
						}
					}
				} else {
					showSynopsis.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_synopsis_off, 0, 0);
					showSynopsis.setOnClickListener(ProgrammeActivity.this);
					showSynopsis.setClickable(false);
				}
			}
		}).setModelClassForJson(NewsItem.class).setActivityTaskId(this.hashCode());

		FeedManager.getInstance().executeRequest(feedParamBuilder.build());
	}

    /**
     * Builds one explicit ACTION_SEND intent per app that can take plain text, then shows a
     * chooser. Packages whose name contains "android.email" or "android.gm" get the subject and
     * email text; every other package gets only the short text.
     */
    private void shareProgramme(String emailSubject,String emailText, String text) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");


        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, 0);
        List<Intent> intentList = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            ResolveInfo resolveInfo = matches.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.contains("android.email") || packageName.contains("android.gm")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(packageName);
                intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                intent.putExtra(Intent.EXTRA_TEXT, emailText);
                intentList.add(intent);

            }
            else{
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setPackage(packageName);
                intentList.add(intent);
            }
        }
        // With no matching apps there is nothing to show, and remove(0) below would throw on the
        // empty list.
        if (intentList.isEmpty()) {
            return;
        }

        // The first intent becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS, so each app still gets its own text.
        Intent chooserIntent = Intent.createChooser(intentList.remove(0), getResources().getString(R.string.share_via));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));

        startActivity(chooserIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 100 rebuilds the layout, which repeats both feed requests;
        // other codes are ignored.
        switch (requestCode){
            case 100:
                configureLayout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back still finishes this activity through super; when the IS_FROM_DEEPLINK extra read in
        // onCreate was true, openMainActivity follows.
        super.onBackPressed();
        if(openedFromDeeplink){
            openMainActivity();
        }
    }

    /**
     * Supplies the tab pages; the page count and titles both come from tab_titles, and getItem
     * builds pages for positions 0, 1 and 2.
     */
    private final class ProgrammePagerAdapter extends FragmentPagerAdapter {
		private final ProgrammeFullDetails programmeFullDetails;
        private final String[] tabTitles;

        ProgrammePagerAdapter(FragmentManager fm, ProgrammeFullDetails programmeFullDetails) {
			super(fm);
			this.programmeFullDetails = programmeFullDetails;
            // Read once, so getCount and getPageTitle use the same array and the tab labels line
            // up with the pages.
            tabTitles = getResources().getStringArray(R.array.tab_titles);
        }

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0:
					// Uses the outer programme field, which is set before this adapter is created.
					fragment = ProgrammeScheduleFragment.newInstance(programmeId, programme.getImagefilepath());
					break;
				case 1:
					// The URL template is passed with its {itemid} placeholders unfilled, together
					// with programmeId.
					String url = "http://news.dailypaper.example/tvphotovideofeed.cms?programmeid={itemid}&query=mData_ProgramIds:{itemid}&feedtype=sjson";
					fragment = AboutFragment.newInstance(url, programmeId);
					break;
				case 2:
					// The related page receives the programme details object from the response
					// this adapter was built with.
					fragment = ProgrammeRelatedFragment.newInstance(programmeFullDetails.getProgrammefulldetails().getProgrammedetails());
					break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
