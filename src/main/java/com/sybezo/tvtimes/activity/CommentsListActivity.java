/*
 * Shows the comment list for one story passed in the launching intent. A toolbar shows the comment
 * count and carries a close button and a new-comment button. onCreate reads the story and an
 * optional count, fetches the count when none was given, builds the list view and adapter, then
 * calls loadComments. Its callback fills commentItems and, when the feed reports more than one
 * page, installs a load-more listener that appends later pages to that same list. Pull-to-refresh
 * reruns loadComments with refresh set, and new comments go through a sign-in check and then a
 * dialog driven by CommentPoster.
 */
package com.sybezo.tvtimes.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.CommentPoster;
import com.sybezo.tvtimes.manager.CommentPoster.CommentSubmitListener;
import com.sybezo.tvtimes.manager.CommentPoster.CommentCancelListener;
import com.sybezo.tvtimes.model.CommentCountModel;
import com.sybezo.tvtimes.model.CommentItems;
import com.sybezo.tvtimes.model.Pagination;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.CommentItemView;

import java.util.ArrayList;

public class CommentsListActivity extends BaseActivity implements MultiListInterfaces.OnPullToRefreshListener {


    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Created in onCreate before the first load. The load callback attaches the adapter to this
     * view and puts the view's populated layout into llContainer.
     */
    RecycleMultiItemView recyclerView;
    SingleItemRecycleAdapter adapter;
    /**
     * Holds a single entry after each successful load, because the callback clears it before
     * adding.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * Set by onPulltoRefreshCalled and cleared when the next comments response arrives.
     */
    private Boolean refreshRequested=false;

    /**
     * Rebuilt on each loadComments call. The load-more listener reads it to build each page URL.
     */
    String feedUrl;
    private String screenPath;


    /**
     * The story from the KEY_NEWS_ITEM extra. Its id selects both the comment count and the
     * comments.
     */
    BusinessObject newsItem;
    String commentCount;

    /**
     * Written by each successful first-page load and read by the load-more listener on every call.
     * A refresh can therefore change the page limit of a listener that is already installed.
     */
    int totalPages=0;
    /**
     * Replaced by each successful first-page load. Later pages append to it, and the adapter entry
     * points to it.
     */
    ArrayList<CommentItems.CommentItem> commentItems;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content-transitions feature must be requested before super.onCreate and
        // setContentView add content, so this block runs first. Below API 21 no transition is set.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Explode  explode = new Explode();
            explode.setDuration(300);
            getWindow().setEnterTransition(explode);
            getWindow().setExitTransition(explode);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        newsItem = (BusinessObject) getIntent().getSerializableExtra("KEY_NEWS_ITEM");
        commentCount = getIntent().getStringExtra("KEY_COMMENT_COUNT");
        // The cast requires KEY_NEWS_ITEM to hold a StoryFeedItems.StoryFeedItem. The path is the
        // comments category label and the headline, each preceded by a slash.
        screenPath = "/"+getString(R.string.event_category_comments)+"/"+((StoryFeedItems.StoryFeedItem)newsItem).getHeadline();

        // A count passed by the caller is shown at once. Otherwise the count is fetched, and the
        // toolbar, with its close and new-comment buttons, is set up only when that response
        // arrives.
        if(commentCount==null&&newsItem!=null){
          // The story id replaces the msid placeholder in the count URL.
          String url = "http://tvfeed.example/feeds/showcomments.cms?feedtype=sjson&version=v4&tag=cc&msid=<msid>".replace("<msid>", newsItem.getId());
            if (!TextUtils.isEmpty(url)) {
                FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {

                        FeedResponse feedResponse = (FeedResponse) response;
                        // A successful count response shows the count, a failed one "...". Either
                        // way the toolbar call also wires the close and new-comment buttons.
                        if (feedResponse.hasSucceeded()) {
                            CommentCountModel storyContents = (CommentCountModel) feedResponse.getBusinessObj();
                            // An empty count shows "0", a missing one "..."
                            String count="...";
                            if(!TextUtils.isEmpty(storyContents.getCommentCount())){
                                count = storyContents.getCommentCount();
                            }else if("".equalsIgnoreCase(storyContents.getCommentCount())){
                                count="0";
                            }
                            commentCount=count;
                            setupToolbar(commentCount);

                        } else {
                            setupToolbar("...");
                        }

                    }
                }).setModelClassForJson(CommentCountModel.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);
                FeedManager.getInstance().executeRequest(builder.build());


            }
        }else{
            setupToolbar(commentCount);
        }
        // The view, adapter and parameter list must exist before loadComments, since its callback
        // uses all three.
        recyclerView = new RecycleMultiItemView(this);
        recyclerView.setPullToRefreshListener(this);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();


        // Stays visible until the first response, whose callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // refreshRequested is still false here, so the first load is not a refresh.
        loadComments(refreshRequested);


    }
    @Override
    protected void onResume() {
        super.onResume();

        // Tracked on every resume, not only on creation, so each return to the screen is recorded.
        AppUtils
                .trackScreen(screenPath);

    }

    /**
     * Requests the first page of comments, cached for one minute, and rebuilds the list from it.
     * The refresh flag goes to the request; after any response it also makes the callback end the
     * pull-to-refresh animation.
     */
    private void loadComments(final boolean refresh) {


        feedUrl= "http://tvfeed.example/feeds/tvshowcomments.cms?feedtype=sjson&version=v4&tag=ct&msid=<msid>".replace("<msid>", newsItem.getId());
            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(feedUrl, new FeedManager.OnDataProcessed() {

                @Override
                public void onDataProcessed(Response response) {
                    // The progress bar hides and the container shows on every response, whether it
                    // succeeds or fails.
                    if(progressBar!=null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if(llContainer!=null){
                        llContainer.setVisibility(View.VISIBLE);
                    }
                    final FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {

                        CommentItems shows = (CommentItems) feedResponse.getBusinessObj();
                        // A successful response with no items leaves the list already on screen as
                        // it was.
                        if (shows != null && shows.getArrlistItem() != null && !shows.getArrlistItem().isEmpty()) {
                            adapterParams.clear();
                            totalPages = Pagination.getTotalPages(shows.getPagination());
                            // With totalPages 1 no listener is installed and the list ends at the
                            // first page. With 3, the listener fetches pages up to 3.
                            if (totalPages > 1) {
                                recyclerView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                    @Override
                                    public void loadMoreData(final int newPage) {

                                        // A page past the last, for example 4 when totalPages is
                                        // 3, removes the listener instead of fetching.
                                        if (newPage > totalPages) {

                                            recyclerView.removeLoadMoreListener();
                                        } else {
                                            // The page number is appended to the same feedUrl that
                                            // the first page used.
                                            String pageUrl = AppUtils.appendPage(feedUrl, newPage);

                                            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(pageUrl, new FeedManager.OnDataProcessed() {

                                                @Override
                                                public void onDataProcessed(Response response) {

                                                    try {
                                                        // The footer loader is removed on every page
                                                        // response, before the result is checked.
                                                        recyclerView.removeFooterLoader();
                                                        final FeedResponse feedResponse = (FeedResponse) response;
                                                        if (feedResponse.hasSucceeded()) {
                                                            CommentItems shows = (CommentItems) feedResponse.getBusinessObj();
                                                            if (shows != null
                                                                    && shows.getArrlistItem() != null
                                                                    && shows.getArrlistItem().size() > 0) {

                                                                // Appending to the list that the adapter entry
                                                                // holds, then notifying, shows the new rows below
                                                                // the current ones.
                                                                commentItems.addAll(shows.getArrlistItem());
                                                                adapter.notifyDatahasChanged();
                                                            } else {
                                                                // An empty page ends paging even when totalPages
                                                                // allows more. A failed page leaves the listener in
                                                                // place.
                                                                recyclerView.removeLoadMoreListener();
                                                            }
                                                        }
                                                    }catch(Exception e){

                                                    }
                                                }
                                            }).setModelClassForJson(CommentItems.class).setActivityTaskId(CommentsListActivity.this.hashCode());
                                            FeedManager.getInstance().executeRequest(builder.build());
                                        }

                                    }
                                });

                            }
                            // Each load builds a new item view bound to the story id.
                            CommentItemView cmtView= new CommentItemView(CommentsListActivity.this,newsItem.getId());

                            // A copy of the page, which later pages append to; the response stays as cached.
                            commentItems = new ArrayList<CommentItems.CommentItem>(shows.getArrlistItem());
                            RecycleAdapterParams adapterparam = new RecycleAdapterParams(commentItems, cmtView);

                            adapterParams.add(adapterparam);

                            if (adapterParams != null && !adapterParams.isEmpty()) {
                                adapter.setAdapterParams(adapterParams);
                                recyclerView.setAdapter(adapter);
                            }
                            if (llContainer != null) {
                                // Old content is removed first, so a reload replaces the list
                                // instead of adding a second one.
                                llContainer.removeAllViews();
                                llContainer.addView(recyclerView.getPopulatedView());
                            }
                        }
                    }
                    else{

                        // The snackbar's retry shows the progress bar and repeats the load with
                        // the same refresh flag.
                        AppUtils.showErrorSnackbar(llContainer,feedResponse,new Callback() {
                            @Override
                            public void onDone() {
                                progressBar.setVisibility(View.VISIBLE);
                                loadComments(refresh);
                            }
                        });

                    }
                    if(refreshRequested){
                        refreshRequested=false;
                    }
                    // Only a refresh load ends the pull animation, since the first load never
                    // started one.
                    if(refresh ){
                        recyclerView.pullToRefreshComplete();
                    }




                }
            }).setActivityTaskId(hashCode()).setModelClassForJson(CommentItems.class).isToBeRefreshed(refresh).setCachingTimeInMins(1);
            FeedManager.getInstance().executeRequest(builder.build());


    }

    /**
     * Adds no menu items and returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }


    /**
     * Sets the custom toolbar title and wires the close and new-comment buttons. It does nothing
     * when there is no toolbar, and a later call replaces both click listeners.
     */
    @Override
    public final void setupToolbar(String title) {
        if (getToolbar() != null) {
            // The built-in title is blanked so only the toolbar_title view shows text. If that
            // view is missing or of another type, the exception is printed and the buttons are
            // still wired.
            getToolbar().setTitle("");
            try {
                TextView tvTitle= (TextView)getToolbar().findViewById(R.id.toolbar_title);
                tvTitle.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            View.OnClickListener closeListener= new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            getToolbar().findViewById(R.id.close).setOnClickListener(closeListener);
            getToolbar().findViewById(R.id.new_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The focused view's window token is used to hide the soft keyboard before the
                    // sign-in check starts.
                    View viewv = CommentsListActivity.this.getCurrentFocus();
                    if (viewv != null) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewv.getWindowToken(), 0);
                    }
                    // A null user and an SSO failure both open LoginActivity. Only a signed-in
                    // user gets the comment dialog.
                    final SSOManager.OnSSOProcessed ssoCallback = new SSOManager.OnSSOProcessed() {
                        @Override
                        public void onSSOSuccess(User user) {
                            if (user == null) {
                                Intent intent = new Intent(CommentsListActivity.this, LoginActivity.class);
                                CommentsListActivity.this.startActivity(intent);
                            } else {
                                CommentPoster commentPoster = new CommentPoster(CommentsListActivity.this,newsItem.getId());

                                // The dialog layout is inflated with the poster's inflater and
                                // shown in a Dialog built on the poster's context with the
                                // CommentDialog style.
                                final View constitutionView = commentPoster.inflater.inflate(R.layout.view_post_comment, null);
                                Button doneBtn = (Button)constitutionView.findViewById(R.id.btn_submit);
                                Button cancelBtn = (Button)constitutionView.findViewById(R.id.btn_cancel);
                                final EditText editText_comment = (EditText)constitutionView.findViewById(R.id.comment);
                                editText_comment.setHint("Post your comment here");
                                ((TextView)constitutionView.findViewById(R.id.dialog_title)).setText(AppUtils.formatHeading(commentPoster.context, commentPoster.context.getString(R.string.post_your_comment)));
                                final Dialog dialog = new Dialog(commentPoster.context, R.style.CommentDialog);
                                // requestWindowFeature must come before setContentView, so the
                                // no-title request is made here.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Submit and cancel are handled by CommentSubmitListener and
                                // CommentCancelListener. Both receive the poster and the dialog, and
                                // submit also receives the input field.
                                doneBtn.setOnClickListener(new CommentSubmitListener(commentPoster,editText_comment,dialog));
                                cancelBtn.setOnClickListener(new CommentCancelListener(commentPoster,dialog));
                                dialog.setContentView(constitutionView);
                                dialog.show();



                            }

                        }

                        @Override
                        public void onSSOFailure(SSOResponse response) {
                            Intent intent = new Intent(CommentsListActivity.this, LoginActivity.class);
                            CommentsListActivity.this.startActivity(intent);
                        }

                    };
                    // The sign-in check runs again on each tap of the new-comment button.
                    SSOManager.getInstance().checkCurrentUser(CommentsListActivity.this, ssoCallback);

                }
            });

        }
    }

    @Override
    public void onPulltoRefreshCalled() {
        // The flag is set before the load and stays true until its response arrives. The load runs
        // as a refresh and ends the pull when done.
        refreshRequested=true;
        loadComments(true);
    }
}
