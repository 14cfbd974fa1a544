/*
 * Sends a user's comment or reply to a remote feed in two rounds. A submit listener hands the text
 * to postComment with the validation URL, and when that answer allows it, the same text goes
 * through postComment again with the posting URL. postComment checks the text, builds form fields
 * from the signed-in SSO user and the optional parent comment, and starts a PostCommentTask. The
 * task shows a progress dialog, posts off the main thread, then picks the next step by the URL it
 * posted to. Results reach the user only as toasts, with showErrorToast mapping known failure
 * texts to specific messages.
 */
package com.sybezo.tvtimes.manager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.crashreport.logging.CrashLogger;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.managers.OkHttpManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.model.CommentItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public  final   class   CommentPoster {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Sent as msid on every request, so both rounds refer to the same story.
     */
    private final String storyId;

    public  CommentPoster(Context context, String storyId) {
        this.context = context;
        this.storyId = storyId;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Both rounds come through here, so the text is checked again before posting. The url decides
     * which round a request belongs to, and commentItem is null for a top-level comment.
     */
    public final void postComment(String commentText, CommentItems.CommentItem commentItem, String url) {
        // validating the text
        String text = commentText.trim();
        Boolean isValid = true;
        // Rejects text that is empty once trimmed and stripped of newlines, and text whose trimmed
        // length is 3000 or more; for example 2999 characters pass and 3000 show the limit toast.
        if (TextUtils.isEmpty(text.replace("\n", ""))) {
            isValid = false;
            AppUtils.showToast(context, context.getString(R.string.toast_comment_empty));
        } else if (text.length() >= 3000) {
            isValid = false;
            AppUtils.showToast(context, context.getString(R.string.toast_comment_exceed_limit));
        }
        if (isValid) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            FeedParams.PostParamBuilder paramBuilder = new FeedParams.PostParamBuilder(url);
            User userModel = SSOManager.getInstance().getCurrentUser();
            // adding params
            params.add(new BasicNameValuePair("roaltdetails", "1"));
            params.add(new BasicNameValuePair("msid", storyId));
            // User fields are added only when non-empty, so a user without a city simply sends no
            // location field.
            if (!TextUtils.isEmpty(userModel.getFirstName())) {
                params.add(new BasicNameValuePair("fromname", userModel.getFirstName()));
            }
            if (!TextUtils.isEmpty(userModel.getEmailId())) {
                params.add(new BasicNameValuePair("fromaddress", userModel.getEmailId().trim()));
            }
            if (!TextUtils.isEmpty(userModel.getCity())) {
                params.add(new BasicNameValuePair("location", userModel.getCity()));
            }
            // The message field carries the untrimmed text, not the trimmed copy used for the
            // checks.
            params.add(new BasicNameValuePair("message", commentText));
            if (!TextUtils.isEmpty(userModel.getUserId())) {
                params.add(new BasicNameValuePair("userid", userModel.getUserId()));
            }
            // Reply ids are sent only for a reply; a top-level comment has no parent or root
            // fields.
            if (commentItem != null) {
                if (!TextUtils.isEmpty(commentItem.getParentId())) {
                    params.add(new BasicNameValuePair("parentid", commentItem.getParentId()));
                }
                if (!TextUtils.isEmpty(commentItem.getRootId())) {
                    params.add(new BasicNameValuePair("rootid", commentItem.getRootId()));
                }
            }
            params.add(new BasicNameValuePair("rotype", "0"));
            params.add(new BasicNameValuePair("app", "exampleIphone"));

            paramBuilder.setHttpBodyParams(params);
            // The task keeps the item and text so that, after validation, it can call postComment
            // again for the posting round.
            PostCommentTask task = new PostCommentTask(context, commentItem, commentText);
            task.execute(new FeedParams.FeedParam[]{paramBuilder.build()});
        }
    }


    /**
     * Matches the lowercased response against three resource texts in a fixed order (abusive, then
     * failure, then duplicate), and the first hit wins. A null or empty response, or one matching
     * none, gets the generic failure toast. Since only the response is lowercased, a resource text
     * containing capitals can never match.
     */
    final void showErrorToast(String response) {
        if (!TextUtils.isEmpty(response) && response.toLowerCase().contains(context.getString(R.string.comment_response_abusive))) {
            // comment abusive
            AppUtils.showToast(context, context.getString(R.string.toast_abusive_comment));
        } else if (!TextUtils.isEmpty(response) && response.toLowerCase().contains(context.getString(R.string.comment_response_failure))) {
            // failure
            AppUtils.showToast(context, context.getString(R.string.toast_failure_comment));
        } else if (!TextUtils.isEmpty(response) && response.toLowerCase().contains(context.getString(R.string.comment_response_duplicate_content))) {
            // duplicate comment
            AppUtils.showToast(context, context.getString(R.string.toast_comment_duplicate));
        } else {
            // generic toast
            AppUtils.showToast(context, context.getString(R.string.toast_comment_failure));
        }
    }

    /**
     * Raw AsyncTask: the params array is cast to FeedParam[] in doInBackground and the result is
     * cast back to String in onPostExecute.
     */
    private   final    class   PostCommentTask extends AsyncTask {

        private final   Context context;
        private final   CommentItems.CommentItem item;
        private final   String commentText;
        private ProgressDialog progressDialog;
        /**
         * Set in postRequest on the worker thread and read in onPostExecute, which AsyncTask runs
         * afterwards on the main thread, to tell validation from posting.
         */
        private FeedParams.PostReqFeedParam postParam;


        PostCommentTask(Context context, CommentItems.CommentItem item, String commentText) {
            this.context = context;
            this.item = item;
            this.commentText = commentText;
        }

        @Override
        protected final void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Uploading\t\t\t");
            progressDialog.show();
        }

        @Override
        protected final  Object doInBackground(Object[] params) {
            return postRequest((FeedParams.FeedParam[]) params);
        }

        @Override
        protected final  void onPostExecute(Object result) {
            String resonseString = (String) result;

            try {
                // An exception while dismissing is only logged, so the response is still handled.
                progressDialog.dismiss();

            } catch (Exception e) {
                CrashLogger.log(e);
            }

            // The validation URL is matched by suffix, the posting URL below by exact text.
            // Inside, the condition reduces to a non-empty response lacking the success text: only
            // that shows an error toast, while a response containing the success text starts the
            // posting round.
            if (postParam.url.endsWith("/validatecomment.cms")) {
                // an empty validation response still goes on to posting
                if (!TextUtils.isEmpty(resonseString) && (TextUtils.isEmpty(resonseString)
                        || !resonseString.toLowerCase().contains(context.getString(R.string.comment_response_success)))) {
                    showErrorToast(resonseString);
                } else {
                    postComment(commentText, item, "http://feeds.news.example/postcomment.cms");
                }
            } else if (TextUtils.equals(postParam.url, "http://feeds.news.example/postcomment.cms")) {
                // Only a response containing the success text counts as posted; null, empty or
                // anything else goes to showErrorToast.
                if (!TextUtils.isEmpty(resonseString) && resonseString.toLowerCase().contains(context.getString(R.string.comment_response_success))) {

                    AppUtils.showToast(this.context, this.context.getString(R.string.toast_comment_success));
                } else {
                    showErrorToast(resonseString);
                }
            }
        }

        /**
         * Returns the response body, or null when the first param is not a PostReqFeedParam or any
         * exception is thrown; exceptions are logged and never reach onPostExecute.
         */
        private String postRequest(FeedParams.FeedParam... params) {
            String responseStr = null;
            try {
                if (params[0] instanceof FeedParams.PostReqFeedParam) {
                    postParam = (FeedParams.PostReqFeedParam) params[0];

                    FeedResponse responseFeed = new FeedResponse();
                    OkHttpManager.getInstance(TVApplication.
                            getInstance().getApplicationContext()).executePostRequest(postParam, responseFeed);
                    responseStr = responseFeed.getResonseString();
                }
            } catch (Exception e) {
                CrashLogger.log(e);
                responseStr = null;
            }
            return responseStr;
        }
    }

    /**
     * Submit listener for a reply: it passes its comment item so postComment adds the parent and
     * root ids.
     */
    public static final class ReplySubmitListener implements View.OnClickListener {
        final   CommentPoster commentPoster;
        final   EditText etPostComment;
        final   CommentItems.CommentItem commentItem;
        final   Dialog dialog;

        public ReplySubmitListener(CommentPoster commentPoster, EditText etPostComment, CommentItems.CommentItem commentItem, Dialog dialog) {
            this.commentPoster = commentPoster;
            this.etPostComment = etPostComment;
            this.commentItem = commentItem;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            String commentText = this.etPostComment.getText().toString();
            // The dialog is dismissed only after the text is handed on. Text that is empty apart
            // from newlines shows a toast and leaves the dialog open for editing.
            if (TextUtils.isEmpty(commentText.replace("\n", ""))) {
                AppUtils.showToast(commentPoster.context, commentPoster.context.getString(R.string.toast_comment_empty));
            } else {
                commentPoster.postComment(commentText, this.commentItem, "http://news.example/validatecomment.cms");
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Closes the dialog without sending anything.
     */
    public static final class ReplyCancelListener implements View.OnClickListener {
        final   CommentPoster commentPoster;
        final Dialog dialog;

        public ReplyCancelListener(CommentPoster commentPoster, Dialog dialog) {
            this.commentPoster = commentPoster;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    /**
     * Submit listener for a new top-level comment; it passes a null comment item, so no reply ids
     * are sent.
     */
    public static final class   CommentSubmitListener implements View.OnClickListener {

        final   CommentPoster commentPoster;
        final   EditText etPostComment;
        final   Dialog dialog;


        public CommentSubmitListener(CommentPoster commentPoster, EditText etPostComment, Dialog dialog) {
            this.commentPoster = commentPoster;
            this.etPostComment = etPostComment;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            String commentText = this.etPostComment.getText().toString();
            if (TextUtils.isEmpty(commentText.replace("\n", ""))) {
                AppUtils.showToast(commentPoster.context, commentPoster.context.getString(R.string.toast_comment_empty));
            } else {
                commentPoster.postComment(commentText, null, "http://news.example/validatecomment.cms");
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Only dismisses the dialog; nothing is posted.
     */
    public static final class CommentCancelListener implements View.OnClickListener {
        final   CommentPoster commentPoster;
        final   Dialog dialog;


        public CommentCancelListener(CommentPoster commentPoster, Dialog dialog) {
            this.commentPoster = commentPoster;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }


}
