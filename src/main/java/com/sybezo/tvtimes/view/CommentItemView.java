/*
 * Renders one comment card in a RecyclerView list and wires its reply, like, dislike and flag
 * controls. onCreateHolder inflates the card, and onBindViewHolder fills it from a
 * CommentItems.CommentItem, formats its dateline and sets click handlers. Those handlers go
 * through verifyUserAndAct, whose sign-in callback then calls performAction with an action code.
 * Like, dislike and flag requests run in RateCommentTask, which on success marks the holder's
 * like, dislike or flag view with a tag. Those tags are the only record of what the user has
 * already done, and every bind clears them. Replies are handed to CommentPoster dialogs.
 */
package com.sybezo.tvtimes.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.manager.CommentPoster;
import com.sybezo.tvtimes.manager.CommentPoster.ReplySubmitListener;
import com.sybezo.tvtimes.manager.CommentPoster.ReplyCancelListener;
import com.sybezo.tvtimes.model.CommentItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommentItemView extends BaseTvView implements View.OnClickListener,
        MultiListInterfaces.OnRecycleViewHolderListner {
	/**
	 * RateCommentTask.onPostExecute compares its result against these two labels. They must equal
	 * the "Liked" and "Disliked" strings that performAction passes as the task's second parameter,
	 * or the like and dislike tags are never set.
	 */
	private final String likedLabel;

	private final String dislikedLabel;

	private boolean collapsed;

	/**
	 * Passed to CommentPoster whenever a reply dialog is opened from this view.
	 */
	final String itemId;

	public CommentItemView(Context context, String itemId) {
		super(context);
		likedLabel = "Liked";
		dislikedLabel = "Disliked";
		collapsed = true;
		this.itemId = itemId;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		// The card goes through the base class's bindView before it is wrapped; the holder
		// constructor then binds its fields through ButterKnife.
		final View view = super.inflate(R.layout.cardview_comment, parent);
		super.bindView(view, parent, null);
		return new CustomViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder baseViwHolder, Object curItem,
									   final boolean isScrolling) {
		final CustomViewHolder customViewHolder = (CustomViewHolder) baseViwHolder;
		// An item of any other type leaves the holder exactly as it was, including its listeners
		// from an earlier bind.
		if (curItem instanceof CommentItems.CommentItem) {
			final CommentItems.CommentItem item = (CommentItems.CommentItem) curItem;
			if (!TextUtils.isEmpty(item.getUserImage())) {
				ImageLoader.getInstance().displayImage(item.getUserImage(),
						customViewHolder.user);
			}
			// Name and location are reset to empty text when missing, so a recycled holder does
			// not keep the previous comment's values.
			if (!TextUtils.isEmpty(item.getFromName())) {
				customViewHolder.email.setText(item.getFromName());
			} else {
				customViewHolder.email.setText("");
			}
			if (!TextUtils.isEmpty(item.getLocation())) {
				customViewHolder.location.setText(item.getLocation());
			} else {
				customViewHolder.location.setText("");
			}
			// The dateline is read as epoch milliseconds. The difference from now is passed to
			// AppUtils.formatDuration as a decimal string; for example, a dateline 5000 ms in the
			// past sends "5000".
			if (!TextUtils.isEmpty(item.getDateline())) {
				final TextView textView = customViewHolder.time;
				final String input = item.getDateline();
				final long currentTimeStamp = new Date().getTime();
				try {
					// A dateline later than the current clock hides the time view completely.
					if (currentTimeStamp >= Long.parseLong(input)) {
						final String duration = AppUtils.formatDuration(String
								.valueOf(currentTimeStamp -
										Long.parseLong(input)));
						if (!TextUtils.isEmpty(duration)) {
							textView.setVisibility(View.VISIBLE);
							// A duration of "now", in any letter case, becomes "Just now"; any
							// other non-empty duration is shown with " ago" appended.
							if (duration.equalsIgnoreCase("now")) {
								textView.setText("Just now");
							} else {
								textView.setText(" " + duration
										+ " ago");
							}
						} else {
							// When formatDuration gives back nothing, the absolute date is shown
							// instead. The replace calls uppercase the am/pm marker in case the
							// default locale prints it in lowercase.
							textView.setVisibility(View.VISIBLE);
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"MMM dd, yyyy, hh.mm a", Locale.getDefault());
							textView.setText(dateFormat.format(new Date(Long.valueOf(input)))
									.replace("pm", "PM").replace("am", "AM"));
						}
					} else {
						textView.setVisibility(View.GONE);
					}
				} catch (NumberFormatException e) {
					textView.setVisibility(View.VISIBLE);
					textView.setText(input);
				}
			}
			if (!TextUtils.isEmpty(item.getComment())) {
				customViewHolder.comment.setText(item.getComment());
			}
			if (!TextUtils.isEmpty(item.getLike())) {
				customViewHolder.like.setText(item.getLike());
			}
			if (!TextUtils.isEmpty(item.getDislike())) {
				customViewHolder.dislike.setText(item.getDislike());
			}
			// These tags hold per-holder like, dislike and flag state. Clearing them on every bind
			// stops a recycled holder from carrying another comment's state, which also means the
			// state is lost whenever the card is rebound.
			customViewHolder.like.setTag(null);
			customViewHolder.dislike.setTag(null);
			customViewHolder.flag.setTag(null);
			customViewHolder.reply.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					// Action codes are 1 flag, 2 like, 3 dislike and 4 reply; each runs only after
					// the sign-in check in verifyUserAndAct.
					verifyUserAndAct(CommentItemView.this, 4, item, customViewHolder);
				}
			});
			customViewHolder.llLike.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					// Like and dislike exclude each other: a request is sent only while neither
					// tag is set, and otherwise a toast explains which one already happened.
					if (customViewHolder.like.getTag() == null
							&& customViewHolder.dislike.getTag() == null) {
						verifyUserAndAct(CommentItemView.this, 2, item, customViewHolder);
					} else if (customViewHolder.like.getTag() != null) {
						AppUtils.showToast(context3,
								"You have already liked this");
					} else if (customViewHolder.dislike.getTag() != null) {
						AppUtils.showToast(context3,
								"You can't like a comment you have already disliked");
					}
				}
			});
			customViewHolder.llDislike.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					if (customViewHolder.like.getTag() == null
							&& customViewHolder.dislike.getTag() == null) {
						verifyUserAndAct(CommentItemView.this, 3, item, customViewHolder);
					} else if (customViewHolder.dislike.getTag() != null) {
						AppUtils.showToast(context3,
								"You have already disliked this");
					} else if (customViewHolder.like.getTag() != null) {
						AppUtils.showToast(context3,
								"You can't dislike a comment you have already liked");
					}
				}
			});
			customViewHolder.flag.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					verifyUserAndAct(CommentItemView.this, 1, item, customViewHolder);
				}
			});

			// Posting defers the line count until the text has been laid out; before layout,
			// getLineCount would not reflect the wrapped text.
			customViewHolder.comment.post(new Runnable() {
				@Override
				public final void run() {
					if (customViewHolder.comment.getLineCount() > 3) {
						customViewHolder.more.setVisibility(View.VISIBLE);
						// setLines fixes the height at exactly three lines, so the collapsed card
						// keeps the same size for every long comment.
						customViewHolder.comment.setLines(3);
						// Resetting to collapsed matters because a recycled holder may still be in
						// its expanded state from an earlier comment.
						customViewHolder.collapsed = true;
						customViewHolder.more.setText(context3.getString(R.string.lbl_show_more));
						customViewHolder.more
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public final void onClick(final View arg0) {
										if (customViewHolder.collapsed) {
											// Expanding lifts the line limit entirely, and the
											// same link then reads as show-less.
											customViewHolder.comment
													.setMaxLines(Integer.MAX_VALUE);
											customViewHolder.more.setText(context3
													.getString(R.string.lbl_show_less));
											customViewHolder.collapsed = false;
										} else {
											customViewHolder.comment
													.setLines(3);
											// The show-more label and the collapsed flag are
											// updated on a later turn of the main looper, after
											// setLines has been applied.
											new Handler().post(new Runnable() {
												@Override
												public final void run() {
													customViewHolder.more
															.setText(context3
																	.getString(R.string.lbl_show_more));
													customViewHolder.collapsed = true;
												}
											});
										}
									}
								});
					} else {
						// INVISIBLE rather than GONE keeps the link's space, so short and long
						// comments lay out at the same height.
						customViewHolder.more
								.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	// Runs the action for a signed-in user; without one the login screen is opened
	static void verifyUserAndAct(CommentItemView view, int action, CommentItems.CommentItem item,
			CustomViewHolder holder) {
		// SSOManager reports back through SignInCheckCallback, which either opens LoginActivity or
		// calls performAction with the same action, item and holder.
		SSOManager.getInstance().checkCurrentUser(view.context3,
				new SignInCheckCallback(view, action, item, holder));
	}

	static void flagComment(CommentItemView view, String reason, CommentItems.CommentItem item,
			CustomViewHolder holder) {
		// The caller must pass reason already URL-encoded, because it is placed into the query
		// string unchanged next to the comment's root id.
		String appendURL = "http://comments.example/ratecomment_new.cms?typeid=103&rateid=0&opinionid={commentid}&ofreason={flag_reason}"
				.replace("{commentid}", item.getRootId()).replace("{flag_reason}", reason);
		// An empty second parameter is how onPostExecute tells a flag request from a like or
		// dislike: on success it sets the flag tag and shows no toast.
		view.new RateCommentTask(holder).execute(new String[]{appendURL, ""});
	}

	/**
	 * Shown only after a flag request has been started; its button dismisses the dialog and does
	 * nothing else.
	 */
	static void showFlagConfirmation(CommentItemView view) {
		View flagDialogView = view.inflate(R.layout.view_post_flag, null);
		Dialog flagDialog = new Dialog(view.context3);
		flagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		((Button) flagDialogView.findViewById(R.id.btn_got_it))
				.setOnClickListener(new FlagConfirmationCloseListener(view, flagDialog));
		flagDialog.setContentView(flagDialogView);
		flagDialog.show();
	}

	// Actions: 1 = flag, 2 = like, 3 = dislike, 4 = reply
	static void performAction(CommentItemView view, int action, CommentItems.CommentItem item,
			CustomViewHolder holder) {
		switch (action) {
			case 1:
				// A flag tag set by an earlier successful request on this holder blocks a second
				// flag dialog.
				if (holder.flag.getTag() == null) {
					View dialogView = view.inflate(R.layout.view_comment_flag, null);
					Button btnSubmit = (Button) dialogView.findViewById(R.id.btn_submit);
					Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
					EditText comment = (EditText) dialogView.findViewById(R.id.comment);

					Dialog dialog = new Dialog(view.context3, R.style.CommentDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					RadioGroup reasonGroup = (RadioGroup) dialogView.findViewById(R.id.flag_reason);
					// The free-text box appears only when the reason matching flag_reason_6 is
					// picked.
					reasonGroup.setOnCheckedChangeListener(new FlagReasonChangeListener(view, comment));

					btnSubmit.setOnClickListener(new FlagSubmitListener(view, reasonGroup, comment, item, holder, dialog));

					btnCancel.setOnClickListener(new FlagCancelListener(view, dialog));

					dialog.setContentView(dialogView);
					dialog.show();
					break;
				}
				AppUtils.showToast(view.context3, "You have already flagged this");
				break;
			// Like and dislike use the same endpoint with different typeid values, 100 and 101;
			// the label passed alongside the URL becomes the task's result on success.
			case 2: {
				String appendURL = "http://comments.example/ratecomment_new.cms?typeid=100&rateid=0&opinionid={commentid}";
				String toSet = appendURL.replace("{commentid}", item.getRootId());
				view.new RateCommentTask(holder).execute(new String[]{toSet, "Liked"});
				break;
			}
			case 3: {
				String appendURL1 = "http://comments.example/ratecomment_new.cms?typeid=101&rateid=0&opinionid={commentid}";
				String toSet1 = appendURL1.replace("{commentid}", item.getRootId());
				view.new RateCommentTask(holder).execute(new String[]{toSet1, "Disliked"});
				break;
			}
			// Replies check no tag, so the same comment can be replied to any number of times.
			// CommentPoster's listeners handle submit and cancel for this dialog.
			case 4: {
				CommentPoster commentPoster = new CommentPoster(view.context3, view.itemId);
				View dialogView = commentPoster.inflater.inflate(R.layout.view_post_comment, null);
				((TextView) dialogView.findViewById(R.id.dialog_title)).setText(
						AppUtils.formatHeading(commentPoster.context, commentPoster.context.getString(R.string.post_your_reply)));
				Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
				Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
				EditText editText = (EditText) dialogView.findViewById(R.id.comment);
				Dialog dialog2 = new Dialog(commentPoster.context, R.style.CommentDialog);
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				btn_submit.setOnClickListener(new ReplySubmitListener(commentPoster, editText, item, dialog2));
				btn_cancel.setOnClickListener(new ReplyCancelListener(commentPoster, dialog2));
				dialog2.setContentView(dialogView);
				dialog2.show();
				break;
			}
			default:
				break;
		}
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		@BindView
		ImageView user;
		@BindView
		ImageView flag;
		@BindView
		TextView email;
		@BindView
		TextView location;
		@BindView
		TextView time;
		@BindView
		TextView comment;
		@BindView
		TextView more;
		@BindView
		ImageView reply;
		@BindView
		TextView like;
		@BindView
		LinearLayout llLike;
		@BindView
		TextView dislike;
		@BindView
		LinearLayout llDislike;

		/**
		 * Per-holder expand state read by the show-more click handler; it starts collapsed, and
		 * each bind of a long comment resets it.
		 */
		boolean collapsed = true;

		public CustomViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	// Requests the given URL and hands back the second parameter as the result
	private final class RateCommentTask extends
			AsyncTask<String, Void, String> {
		final CustomViewHolder holder;

		/**
		 * Kept as a field so the finally block in requestUrl can disconnect it whether or not the
		 * request threw.
		 */
		HttpURLConnection connection;

		public RateCommentTask(CustomViewHolder holder) {
			this.holder = holder;
		}

		@Override
		protected final String doInBackground(String... params) {
			// Gives back params[1] when the request completes and null when it throws.
			return requestUrl(params);
		}

		@Override
		protected final void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result means the request failed, and nothing is tagged.
			if (result == null) {
				return;
			}
			if (!TextUtils.isEmpty(result)) {
				// A result matching likedLabel tags the like view and one matching dislikedLabel
				// tags the dislike view. Either way the label itself is shown as the toast.
				if (TextUtils.equals(result, likedLabel)) {
					holder.like
							.setTag(likedLabel);
				} else if (TextUtils.equals(result, dislikedLabel)) {
					holder.dislike.setTag(dislikedLabel);
				}
				AppUtils.showToast(context3, result);
			} else {
				// Only flag requests pass an empty label, so an empty result always means a flag
				// succeeded.
				holder.flag.setTag("Flagged");
			}
		}

		private String requestUrl(String... strings) {
			try {
				connection = (HttpURLConnection) new URL(strings[0]).openConnection();
				// The request is sent when the response code is read. The code is not inspected,
				// so any HTTP status that arrives counts as success.
				connection.getResponseCode();
			} catch (Exception e) {
				com.a.a.a_2.a(e);
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			// Returned only when the request did not throw, so a failed request tags and toasts nothing.
			return strings[1];
		}
	}

	static final class FlagConfirmationCloseListener implements android.view.View.OnClickListener {
		final CommentItemView commentItemView;
		final Dialog dialog;

		FlagConfirmationCloseListener(CommentItemView commentItemView, Dialog dialog) {
			this.commentItemView = commentItemView;
			this.dialog = dialog;
		}

		@Override
		public final void onClick(View view) {
			dialog.dismiss();
		}
	}

	/**
	 * Carries the pending action through the asynchronous sign-in check so that it can be run
	 * afterwards.
	 */
	static final class SignInCheckCallback implements SSOManager.OnSSOProcessed {
		final CommentItemView commentItemView;
		final int action;
		final CommentItems.CommentItem item;
		final CommentItemView.CustomViewHolder holder;

		SignInCheckCallback(CommentItemView commentItemView, int action, CommentItems.CommentItem item, CommentItemView.CustomViewHolder customViewHolder) {
			this.commentItemView = commentItemView;
			this.action = action;
			this.item = item;
			this.holder = customViewHolder;
		}

		@Override
		public final void onSSOFailure(SSOResponse ssoResponse) {
			Intent intent = new Intent(commentItemView.context3, LoginActivity.class);
			commentItemView.context3.startActivity(intent);
		}

		@Override
		public final void onSSOSuccess(User user) {
			if (user == null) {
				Intent intent2 = new Intent(commentItemView.context3, LoginActivity.class);
				commentItemView.context3.startActivity(intent2);
			} else {
				CommentItemView.performAction(commentItemView, action, item, holder);
			}
		}
	}

	static final class FlagReasonChangeListener implements RadioGroup.OnCheckedChangeListener {
		final CommentItemView commentItemView;
		final EditText text;

		FlagReasonChangeListener(CommentItemView commentItemView, EditText text) {
			this.commentItemView = commentItemView;
			this.text = text;
		}

		@Override
		public final void onCheckedChanged(RadioGroup reasonGroup, int checkedId) {
			RadioButton checkedRadioButton = (RadioButton) reasonGroup.findViewById(checkedId);
			// checkedId must be non-negative because the group reports -1 when its selection is
			// cleared, and in that case the text box is hidden.
			if (checkedRadioButton != null && checkedId >= 0 && checkedRadioButton.getText().toString()
					.equalsIgnoreCase(commentItemView.context3.getString(R.string.flag_reason_6))) {
				this.text.setVisibility(View.VISIBLE);
			} else {
				this.text.setVisibility(View.GONE);
			}
		}
	}

	static final class FlagSubmitListener implements android.view.View.OnClickListener {
		final CommentItemView commentItemView;
		final RadioGroup group;
		final EditText text;
		final CommentItems.CommentItem item;
		final CommentItemView.CustomViewHolder holder;
		final Dialog dialog;

		FlagSubmitListener(CommentItemView commentItemView, RadioGroup group, EditText text, CommentItems.CommentItem commentItem, CommentItemView.CustomViewHolder customViewHolder, Dialog dialog) {
			this.commentItemView = commentItemView;
			this.group = group;
			this.text = text;
			this.item = commentItem;
			this.holder = customViewHolder;
			this.dialog = dialog;
		}

		@Override
		public final void onClick(View view) {
			RadioButton checkedRadioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
			// -1 means no reason is selected; the dialog stays open so the user can choose one.
			if (group.getCheckedRadioButtonId() == -1) {
				Toast.makeText(commentItemView.context3, "Please choose a valid reason", Toast.LENGTH_SHORT).show();
			} else {
				boolean isValidReason = true;
				String reason = checkedRadioButton.getText().toString();
				// The reason matching flag_reason_6 also needs typed text. An empty box keeps the
				// dialog open, while non-empty text is appended after ": ".
				if (checkedRadioButton.getText().toString().equalsIgnoreCase(commentItemView.context3.getString(R.string.flag_reason_6))) {
					if (TextUtils.isEmpty(text.getText())) {
						Toast.makeText(commentItemView.context3, "Please enter a reason", Toast.LENGTH_SHORT).show();
						isValidReason = false;
					} else {
						reason += ": " + text.getText().toString();
					}
				}
				if (isValidReason) {
					try {
						// For example, a reason "X" with typed text "abc" becomes "X: abc", which
						// URLEncoder turns into "X%3A+abc" before it goes into the flag URL.
						String reasonPayload = URLEncoder.encode(reason, "utf-8");
						CommentItemView.flagComment(commentItemView, reasonPayload, item, holder);
						dialog.dismiss();
						CommentItemView.showFlagConfirmation(commentItemView);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	static final class FlagCancelListener implements android.view.View.OnClickListener {
		final CommentItemView commentItemView;
		final Dialog dialog;

		FlagCancelListener(CommentItemView commentItemView, Dialog dialog) {
			this.commentItemView = commentItemView;
			this.dialog = dialog;
		}

		@Override
		public final void onClick(View view) {
			// Cancelling only closes the dialog; no request is sent, and the flag tag is
			// unchanged, so the comment can still be flagged later.
			dialog.dismiss();
		}
	}

}
