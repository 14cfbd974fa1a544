/*
 * Renders one news story inside a detail screen. bindView finds the views and starts a
 * comment-count request. It then either fetches the full story feed for a list item or binds an
 * already loaded story directly. bindStoryItem builds the top media pager and sets the scroll
 * padding. bindStoryContent fills the text, the body HTML, the next-story teaser, the slideshow,
 * the comment actions and the ads. The package-level fields commentEditText, commentCountView,
 * postCommentButton and storyItem are shared with this package's listener classes, which read or
 * update them from callbacks.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CustomViewPager;
import com.library.controls.IndicatingViewPager;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.SSOManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.CommentsListActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.ads.RecommendedAdsLoader;
import com.sybezo.tvtimes.helper.HtmlStringParser;
import com.sybezo.tvtimes.model.CommentCountModel;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.util.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class NewsDetailView extends BaseTvView {
	private static int sInstanceCount = 0;

	/**
	 * Story shown in the next-story teaser; null hides the teaser.
	 */
	private final NewsItem nextStoryItem;
	/**
	 * Position of this view, used to tag the root as "detailView" plus the index.
	 */
	private final int viewIndex;

	private CustomViewPager imagePager;
	private LinearLayout htmlContainer;
	private NestedScrollView scrollView;
	private ProgressBar progressBar;
	private TextView headlineView, bylineView, datelineView,
			nextStoryHeadingView, nextStoryDatelineView;
	EditText commentEditText;
	TextView commentCountView;
	TextView postCommentButton;
	private NewsSlideShowView slideShowView;
	private LinearLayout topPagerContainer, contentContainer, recommendContainer, commentContainer,
			nextStoryContainer, showCommentsContainer;
	private BusinessObject businessObject;
	/**
	 * The story currently bound; set by bindStoryItem and read by the image, comment and sign-on
	 * listeners.
	 */
	StoryFeedItems.StoryFeedItem storyItem;
	/**
	 * Start of the story feed request, used to measure load time.
	 */
	private long startTime;

    /**
     * True when the last story feed response came from cache; in that case timing is not tracked.
     */
    private boolean dataFromCache;

	private View rootView ;

	/**
	 * Only stores the teaser story and the index; all views are looked up later in bindView.
	 */
	public NewsDetailView(Context context, NewsItem nextStoryItem, int index) {
		super(context);

		this.viewIndex = index;
		this.nextStoryItem = nextStoryItem;
	}

	@Override
	public final View bindView(final View root, final ViewGroup layout,
			final BusinessObject businessObject) {
		// An existing root is reused; otherwise the layout is inflated into the given parent.
		rootView = root;
		if (null == rootView)
			rootView = super.inflate(R.layout.news_detail_frag, layout);
		super.bindView(rootView, layout, businessObject);
		this.businessObject = businessObject;

		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		setParallaxBehavour(rootView);
		((NewsDetailActivity) context3).setupToolbar(toolbar, this.businessObject);

		scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_news_detail);
		topPagerContainer = (LinearLayout) rootView.findViewById(R.id.top_pager);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		commentCountView = (TextView) rootView.findViewById(R.id.tv_comment_count);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
		recommendContainer = (LinearLayout) rootView.findViewById(R.id.ll_recommed_container);
		headlineView = (TextView) rootView.findViewById(R.id.tv_headline);
		datelineView = (TextView) rootView.findViewById(R.id.tv_dateline);
		bylineView = (TextView) rootView.findViewById(R.id.tv_byline);
		htmlContainer = (LinearLayout) rootView.findViewById(R.id.html_container);
		nextStoryHeadingView = (TextView) rootView.findViewById(R.id.tv_next_story_heading);
		nextStoryDatelineView = (TextView) rootView.findViewById(R.id.tv_next_story_dateline);
		nextStoryContainer = (LinearLayout) rootView.findViewById(R.id.ll_next_story_container);

		commentContainer = (LinearLayout) rootView.findViewById(R.id.ll_comment);
		showCommentsContainer = (LinearLayout) rootView.findViewById(R.id.ll_show_comments);
		postCommentButton = (TextView) rootView.findViewById(R.id.btn_post_comment);
		commentEditText = (EditText) rootView.findViewById(R.id.et_comment);
		// Keeps the post button disabled while the comment box is empty or holds only line breaks.
		commentEditText.addTextChangedListener(new CommentTextWatcher(this));
		slideShowView = (NewsSlideShowView) rootView.findViewById(R.id.slideShowContainer);

		String commentcounturl = "http://portal.example/feeds/showcomments.cms?feedtype=sjson&version=v4&tag=cc&msid=<msid>"
				.replace("<msid>", businessObject.getId());
		// The count request is tied to this view's hashCode as its task id and cached for 2
		// minutes; its result goes to CommentCountListener.
		FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(commentcounturl, new CommentCountListener(this)).setModelClassForJson(CommentCountModel.class).setActivityTaskId(hashCode()).setCachingTimeInMins(2);
		FeedManager.getInstance().executeRequest(feedParamBuilder.build());

		// A NewsItem triggers a fetch of the full story feed; any other object is cast to a
		// StoryFeedItem and bound at once, with the progress bar hidden immediately.
		if (this.businessObject instanceof NewsItem) {
			setviewFunctionality(this.businessObject);
		} else {
			hideProgress();
			bindStoryItem((StoryFeedItems.StoryFeedItem) this.businessObject);
		}

		return rootView;
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Builds the story feed address from the item's id and domain; the callback binds the first
	 * story, or shows a toast on failure or empty data.
	 */
	private void setviewFunctionality(final BusinessObject businessObject) {
		// Timing starts here, before the request is sent.
		startTime = System.currentTimeMillis();
		String url = UrlBuilder.buildUrl(
				"/feeds/tvshowfeed.cms?feedtype=sjson&version=v4&tag=news&andver=11&platform=android&msid=<msid>",
				"<msid>", businessObject.getId(),
				((NewsItem) businessObject).getDomain());

		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url,
				new FeedManager.OnDataProcessed() {
					@Override
					public void onDataProcessed(Response response) {
                        // Progress is hidden on every response, whether it succeeded or failed.
                        hideProgress();
						FeedResponse feedResponse = (FeedResponse) response;
                        dataFromCache = feedResponse.isDataFromCache();
						if (feedResponse.hasSucceeded()) {
							BusinessObject businessObj = null;
							// A response object that cannot be cast leaves businessObj null, which
							// leads to the "No data" toast.
							try {
								businessObj = feedResponse.getBusinessObj();
							} catch (ClassCastException e) {
							}
							if (null != businessObj) {
								try {
									StoryFeedItems storyItems = (StoryFeedItems) businessObj;
									// Only the first story of the feed is bound.
									bindStoryItem(storyItems.getIt().get(0));
                                    // Responses served from cache skip timing, so only network
                                    // fetch times are recorded.
                                    if(!dataFromCache) {
                                        AppUtils.trackTiming(AppUtils.screenNameFor(((NewsItem) (NewsDetailView.this.businessObject)).getTemplate()), ((NewsItem) (NewsDetailView.this.businessObject)).getHeadline(), AppUtils.elapsedSince(startTime));
                                    }
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else
								Toast.makeText(context3, "No data", Toast.LENGTH_SHORT).show();
						} else
							AppUtils.showErrorToast(feedResponse, context3);
					}
				});
		// Tied to this view's hashCode and cached for 15 minutes.
		builder.setActivityTaskId(hashCode()).setModelClassForJson(
				StoryFeedItems.class).setCachingTimeInMins(15);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	/**
	 * Stores the story, reveals the content sections, binds the text and builds the top media
	 * pager; a null story still reaches the padding step, through the no-media branch.
	 */
	private void bindStoryItem(StoryFeedItems.StoryFeedItem storyItem) {
		this.storyItem = storyItem;
		rootView.setTag(R.string.detailFeed, storyItem);

		// For example, index 2 gives the tag "detailView2".
		rootView.setTag("detailView" + viewIndex);
		if (null != storyItem) {
			contentContainer.setVisibility(View.VISIBLE);
			commentContainer.setVisibility(View.VISIBLE);
			recommendContainer.setVisibility(View.VISIBLE);
		}

		if (null != storyItem) {
			bindStoryContent();
		}

		// The pager list holds all videos first, then all images, each stamped with its template
		// so the page builder and click handler can tell them apart.
		ArrayList<StoryFeedItems.StoryFeedImageItems> imagePagerDataArray = new ArrayList<StoryFeedItems.StoryFeedImageItems>();
		if (null != storyItem) {
			if (null != storyItem.getVideosArray()
					&& storyItem.getVideosArray().size() > 0) {

				for (int i = 0; i < storyItem.getVideosArray().size(); i++) {
					storyItem.getVideosArray().get(i).setTemplate("video");
					imagePagerDataArray.add(storyItem.getVideosArray().get(i));
				}
			}
			if (null != storyItem.getImagesArray()
					&& storyItem.getImagesArray().size() > 0) {

				for (int i = 0; i < storyItem.getImagesArray().size(); i++) {
					storyItem.getImagesArray().get(i).setTemplate("image");
					imagePagerDataArray.add(storyItem.getImagesArray().get(i));
				}

			}
		}

		if (imagePagerDataArray.size() > 0) {

            // The pager is created only once per view; later binds do not replace its adapter or
            // list.
            if (null == imagePager) {
                imagePager = new CustomViewPager(context3);
                imagePager.setAdapterParams(imagePagerDataArray.size(), new ImagePageListener(this, imagePagerDataArray));
                // Pager height follows the screen width at a 1.34 ratio, close to the
                // three-quarter-width padding set below.
                imagePager.setFullScreenWidthAspectRatio(1.34f);
                IndicatingViewPager indicatingViewPager = new IndicatingViewPager(context3);
                indicatingViewPager.setViewPager(imagePager);
                topPagerContainer.addView(indicatingViewPager);
            }

			topPagerContainer.setVisibility(View.VISIBLE);
			int width = context3.getResources().getDisplayMetrics().widthPixels;
			// Pushes the scrolling content below the pager; for example, a 1080-pixel-wide screen
			// gives 810 pixels of top padding.
			int padding = (width * 3) / 4;
			scrollView.setPadding(0, padding, 0, 0);

		} else {
			topPagerContainer.setVisibility(View.GONE);
			// Without media, the content is pushed only below the action bar, using the theme's
			// actionBarSize, or 0 if the attribute is missing.
			TypedArray actionbarSizeTypedArray = context3.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
			float pad = actionbarSizeTypedArray.getDimension(0, 0);
			// The TypedArray is recycled as soon as the single value has been read.
			actionbarSizeTypedArray.recycle();
			scrollView.setPadding(0, (int) pad, 0, 0);
		}
	}

	/**
	 * Fills the story views from storyItem, which must be non-null; bindStoryItem calls it only in
	 * that case.
	 */
	private void bindStoryContent() {
		// The headline is set only when it is non-empty, so an empty one leaves the view
		// unchanged.
		if (!TextUtils.isEmpty(storyItem.getHeadline()))
			headlineView.setText(storyItem.getHeadline());

		// Everything after the headline, including byline, body, teaser, slideshow, click handlers
		// and ads, is bound only when the dateline is non-empty.
		if (!TextUtils.isEmpty(storyItem.getDateLine())) {
			// If ByLine data is available then set it else set Agency
			String byLine = "";
			if (!TextUtils.isEmpty(storyItem.getByLine())) {
				byLine = storyItem.getByLine();
			} else {
				byLine = storyItem.getAgency();
			}

			bylineView.setText(byLine);
			// The dateline holds epoch milliseconds; formatTimestamp turns it into relative or
			// absolute text.
			String time = formatTimestamp(storyItem.getDateLine());
			datelineView.setText(time);

			if (!TextUtils.isEmpty(storyItem.getStory())) {
				htmlContainer.setVisibility(View.VISIBLE);
				// Body newlines become <br /> before parsing, and the parser receives the tag
				// names img, video, iframe and twitter; each returned view is appended in order.
				ArrayList<View> parsedContents = HtmlStringParser.createViews(
						context3, "news", storyItem.getHeadline(), storyItem
								.getStory().replaceAll("\n", "<br />"), "img",
						"video", "iframe", "twitter");
				if (null != parsedContents)
					for (int i = 0; i < parsedContents.size(); i++)
						htmlContainer.addView(parsedContents.get(i));
			}

			if (null != nextStoryItem) {
				nextStoryContainer.setVisibility(View.VISIBLE);
				nextStoryHeadingView.setText(nextStoryItem.getHeadline());
				// The teaser dateline goes through AppUtils.formatEpochMillis rather than
				// formatTimestamp.
				nextStoryDatelineView.setText(AppUtils
						.formatEpochMillis(nextStoryItem.getDateLine()));
			} else
				nextStoryContainer.setVisibility(View.GONE);

            // The slideshow block is shown only when the story carries a slideshow item.
            if(storyItem.getSlideshowItem() != null) {
                slideShowView.setVisibility(View.VISIBLE);
                NewsSlideShowView slideShow = slideShowView;
                GalleryPhotoItem slideshowItem = storyItem.getSlideshowItem();
                if (!TextUtils.isEmpty(slideshowItem.getHeadline())) {
                    slideShow.titleView.setText(slideshowItem.getHeadline());
                }
                if (!TextUtils.isEmpty(slideshowItem.getImageid())) {
                    String thumbUrl = AppUtils.buildThumbUrl("http://portal.example/thumb.cms?photoid=<photoid>"
                            .replace("<photoid>", slideshowItem.getImageid()), slideShow.screenWidth, slideShow.imageHeight);
                    ImageLoader.getInstance().displayImage(thumbUrl, slideShow.thumbnailView);
                }
                try {
                    // A missing or non-numeric photo count hides the count label instead of
                    // failing the bind.
                    int photoCount = Integer.parseInt(slideshowItem.getPhotoCount());
                    slideShow.photoCountView.setText(slideShow.context.getResources()
                            .getQuantityString(R.plurals.photo, photoCount, photoCount));
                    slideShow.photoCountView.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    slideShow.photoCountView.setVisibility(View.GONE);
                    com.a.a.a_2.a(5, slideShow.tag, "number format error");
                }
                slideShow.thumbnailView.setOnClickListener(new NewsSlideShowView.PhotoClickListener(slideShow, slideshowItem));
            }

			// The teaser tap asks the hosting activity for the next page; context3 must be a
			// NewsDetailActivity, as bindView already assumes.
			nextStoryContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((NewsDetailActivity) context3).showNextPage();
				}
			});

			showCommentsContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (storyItem != null) {

						AppUtils.trackEvent(getResources().getString(R.string.event_name_view_comments), getResources().getString(R.string.event_action_view_comments)
								, AppUtils.screenNameFor("news"), headlineView.getText().toString());

						Intent intent = new Intent(context3, CommentsListActivity.class);
						intent.putExtra("KEY_NEWS_ITEM", storyItem);
						// Passes the count label's current text rather than a number, so it
						// carries whatever CommentCountListener last wrote.
						intent.putExtra("KEY_COMMENT_COUNT", commentCountView.getText());
						context3.startActivity(intent);
					}
				}
			});

			postCommentButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The keyboard is hidden first; SsoCommentListener then chooses between the
					// login screen and posting.
					InputMethodManager imm = (InputMethodManager) context3.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);

					SSOManager.getInstance().checkCurrentUser(context3, new SsoCommentListener(NewsDetailView.this));
				}
			});

			final RecommendedAdsLoader recommendedAdsLoader = new RecommendedAdsLoader(context3);
			// Normal-size screens defer ads until the bottom is reached; other screen sizes load
			// them at once when an ad id is present.
			boolean is_image_template = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_NORMAL;
			if(is_image_template) {
				// load the recommended ads once the user scrolls to the bottom
				scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
					@Override
					public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
						// The bottom is reached when the last child's bottom equals the visible
						// height plus the scroll offset; for example, bottom 3000, height 1800 and
						// scrollY 1200 give 0.
						if ((scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()))==0) {
							if(!adsRequested) {
								recommendedAdsLoader.loadRecommendedAds(recommendContainer,storyItem.getAds());
                            }
							// Set after the first bottom hit, so later scrolls do not request ads
							// again.
							adsRequested = true;
						}
					}
				});
			}else{
				if((storyItem.getAds() != null && storyItem.getAds().getId() != null)){
					recommendedAdsLoader.loadRecommendedAds(recommendContainer, storyItem.getAds());
                }
			}
		}
	}

    /**
     * Starts false, so only the first time the scroll listener reaches the bottom loads ads.
     */
    private boolean adsRequested=false;

	/**
	 * @param datestring epoch time in milliseconds
	 * @return String : formatted time
	 */
	private static String formatTimestamp(String datestring) {
		// Stays empty for a timestamp in the future, so such a date shows no text.
		String out = "";
		Date dateNow = new Date();
		long current = dateNow.getTime();
		try {
			long newsDate = Long.parseLong(datestring);
			long temp = current - newsDate;
			if (current >= newsDate) {
				// Elapsed milliseconds are passed as a string; "now" becomes "Just now", and any
				// other text gets " ago" appended.
				String ago = AppUtils.formatDuration(String.valueOf(temp));
				if (!TextUtils.isEmpty(ago)) {
					if (ago.equalsIgnoreCase("now")) {
						out = "Just now";
					} else {
						out = ago + " ago";
					}
				} else {
					// When formatDuration returns nothing, falls back to an absolute English date
					// in this pattern.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"MMM dd, yyyy, hh.mm a", Locale.ENGLISH);
					out = sdf.format(new Date(Long.valueOf(datestring)));
					out = out.replace("pm", "PM");
					out = out.replace("am", "AM");
				}
			}

		} catch (NumberFormatException e) {
			// Non-numeric input is shown exactly as received.
			out = datestring;

		}
		return out;
	}

}
