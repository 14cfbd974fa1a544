/*
 * Signs a user in through the Facebook SDK Session, turns the Graph "me" response into an FBUser,
 * and can also fetch the user's friend count. The singleton keeps the permission list, one shared
 * status callback and a Bundle that saves the opened session. login and retrieveFriendsCount both
 * restore or create the active session and then open it. The callback then records the token and
 * expiry and runs the "me" request, and checkValidateFBQC decides whether that result goes to the
 * login listener or starts the friends request. The hosting activity must pass its activity
 * results to authorizeCallBack so the SDK can finish opening the session.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.melrodor.library.models.FBUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FacebookLogin {

	/**
	 * Request code used when a session is opened with this class's permissions.
	 */
	public static final int FACEBOOK_REQUEST_CODE = 702;
	/**
	 * Created on first use by getInstance; the constructor is public, so other instances with
	 * their own state can still exist.
	 */
	private static FacebookLogin mInstance = null;
	private OnFBLoginListner onFBLoginListner;

	private Context mContext = null;
	/**
	 * Filled by Session.saveSession once a session opens, and read by initRestoreSession when
	 * there is no active session; logout swaps it for an empty Bundle so a later login cannot
	 * restore the old session.
	 */
	private Bundle savedInstanceState = new Bundle();
	private List<String> listPermission = new ArrayList<String>();
	private Session.StatusCallback statusCallback = new SessionStatusCallback();

	/**
	 * Set to true whenever a session opens; nothing in this class sets it back to false, logout
	 * included.
	 */
	public static Boolean isLoginedWithFB = false;

	private String mAccessToken = "";
	private Date mExpirationDate;

	/**
	 * Decides where the "me" result goes: false sends the FBUser to onFBLoginListner, true runs
	 * retrieveFbQcCheckDetails, which resets the flag.
	 */
	private boolean checkValidateFBQC = false;
	/**
	 * mFriendCount stays 0 until a friends request returns a summary.total_count.
	 */
	private int mFriendCount = 0, no_of_albums = 0;

	private String lastLikeDate = "", lastAlbumPostDate = "";
	private int no_of_likes = 0;

	private OnFriendCountListener mOnFBCoountListner;
	private FBUser mFBUser;

	public static FacebookLogin getInstance() {
		if (mInstance == null) {
			mInstance = new FacebookLogin();
		}
		return mInstance;
	}

	public void setOnFbCountListener(OnFriendCountListener listener) {
		this.mOnFBCoountListner = listener;
	}

	private String getAccessToken() {
		return mAccessToken;
	}

	private void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public Date getExpirationDate() {
		return mExpirationDate;
	}

	public void setExpirationDate(Date mExpirationDate) {
		this.mExpirationDate = mExpirationDate;
	}

	/**
	 * Every instance asks for email and public_profile; setExtraFacebookPermissions appends to
	 * this list.
	 */
	public FacebookLogin() {
		listPermission.add("email");
		listPermission.add("public_profile");
	}

	/**
	 * Stores the activity as the context used for session restore, the activity result and the
	 * error toast, and clears the flag so the outcome reaches the login listener.
	 */
	public void login(Activity activity, OnFBLoginListner onFBLoginListner) {
		mContext = activity;
		this.onFBLoginListner = onFBLoginListner;
		checkValidateFBQC = false;
		initRestoreSession(activity);
		Session session = Session.getActiveSession();

		// A session that is neither opened nor closed, such as a newly created one, opens with
		// this class's permissions and request code; otherwise openActiveSession is given only the
		// callback, with login UI allowed.
		if (!(session.isOpened()) && !(session.isClosed())) {
			session.openForRead(new Session.OpenRequest(activity)
					.setCallback(statusCallback)
					.setRequestCode(FACEBOOK_REQUEST_CODE)
					.setPermissions(listPermission));
		} else {
			Session.openActiveSession(activity, true, statusCallback);
		}
	}

	public void logout() {
		Session session = Session.getActiveSession();
		if (session != null && !(session.isClosed())) {
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
			savedInstanceState = new Bundle();
		}
	}

	/**
	 * Behaves exactly like logout(); the context is not used.
	 */
	public void logout(Context context) {
		Session session = Session.getActiveSession();
		if (session != null && !(session.isClosed())) {
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
			savedInstanceState = new Bundle();
		}
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

		// A result code of 0 (Activity.RESULT_CANCELED) logs out; any other result goes to the
		// active session so it can finish opening and call statusCallback, but only once login or
		// retrieveFriendsCount has set mContext.
		if (resultCode == 0) {
			logout();
		} else {
			if (mContext != null) {
				Session.getActiveSession().onActivityResult((Activity) mContext, requestCode, resultCode, data);
			}
		}
	}

	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// Runs on every session state change, but only opened sessions lead to any action, so
			// closed or failed states never reach a listener.
			if (session.isOpened()) {
				Session.saveSession(session, savedInstanceState);
				isLoginedWithFB = true;
				setAccessToken(session.getAccessToken());
				setExpirationDate(session.getExpirationDate());

				Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						// A null user means the request failed, so the listener gets the raw
						// Response to inspect.
						if (user != null) {

							setUserData(user);

							if (!checkValidateFBQC) {
								onFBLoginListner.onLoginSuccess(mFBUser);
							} else {
								retrieveFbQcCheckDetails();
							}

						} else if (onFBLoginListner != null) {
							onFBLoginListner.onLoginFailed(response);
						}
					}
				});
			}
		}
	}

	/**
	 * Does anything only when no session is active: it restores one from the saved Bundle or
	 * creates a new one, makes it active, and opens it at once if a cached token was loaded.
	 */
	private void initRestoreSession(Activity activity) {
		Session session = Session.getActiveSession();
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(mContext, null, statusCallback,
						savedInstanceState);

			}
			if (session == null) {
				session = new Session(mContext);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(activity)
						.setCallback(statusCallback)
						.setRequestCode(FACEBOOK_REQUEST_CODE)
						.setPermissions(listPermission));
			}
		}
	}

	private void setUserData(GraphUser user) {

		try {

			mFBUser = new FBUser();
			mFBUser.setAuthToken(getAccessToken());
			mFBUser.setExpirationDate(getExpirationDate());
			JSONObject userJson = user.getInnerJSONObject();
			String fbId = getJsonString(userJson, "id");

			mFBUser.setUserId(fbId);
			mFBUser.setEmailId(getJsonString(userJson, "email"));
			mFBUser.setName(getJsonString(userJson, "name"));
			mFBUser.setImgUrl("http://graph.facebook.com/" + fbId
					+ "/picture?type=large");
			mFBUser.setGender(getJsonString(userJson, "gender"));
			mFBUser.setBitrhday(getJsonString(userJson, "birthday"));

		} catch (Exception e) {

		}

	}

	/**
	 * Returns "" when the key is absent or getString throws; for example, a response without
	 * "birthday" yields "".
	 */
	private String getJsonString(JSONObject obj, String key) {
		String value = "";

		try {
			if (obj.has(key)) {
				value = obj.getString(key);
			}
		} catch (Exception e) {
		}

		return value;
	}

	public int getFriendCount() {
		return mFriendCount;
	}

	public String getLastLikeDate() {
		return lastLikeDate;
	}

	public int getNoOfLikes() {
		return no_of_likes;
	}

	public String getLastAlbumPostDate() {
		return lastAlbumPostDate;
	}

	public int getNoOfAlbums() {
		return no_of_albums;
	}

	/**
	 * Takes the same open path as login but sets the flag, so the "me" result triggers the friends
	 * request; onFBLoginListner is left as the last login set it.
	 */
	public void retrieveFriendsCount(Activity activity,
			OnFriendCountListener listener) {
		checkValidateFBQC = true;
		setOnFbCountListener(listener);
		mContext = activity;

		initRestoreSession(activity);
		Session session = Session.getActiveSession();

		if (!(session.isOpened()) && !(session.isClosed())) {
			session.openForRead(new Session.OpenRequest(activity)
					.setCallback(statusCallback)
					.setRequestCode(FACEBOOK_REQUEST_CODE)
					.setPermissions(listPermission));
		} else {
			Session.openActiveSession(activity, true, statusCallback);
		}
	}

	/**
	 * Appends without removing duplicates; only opens that pass listPermission use the added
	 * permissions.
	 */
	public void setExtraFacebookPermissions(ArrayList<String> permissions) {
		if (listPermission != null)
			listPermission.addAll(permissions);
	}

	private void retrieveFbQcCheckDetails() {
		// Cleared first so that later session callbacks report to the login listener again.
		checkValidateFBQC = false;

		Session activeSession = Session.getActiveSession();
		Bundle params = new Bundle();
		// Asks for friends along with up to 500 photos and 500 likes with created_time; only
		// friends.summary.total_count is read below.
		params.putString(
				"fields",
				"friends, photos.limit("
						+ Integer.toString(500)
						+ "){created_time},likes.limit("
						+ Integer.toString(500)
						+ "){created_time}");

		Request request = new Request(activeSession, "/me", params, HttpMethod.GET,
				new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						try {
							JSONObject friendsMain = new JSONObject(
									response.getGraphObject().getInnerJSONObject()
											.toString())
									.getJSONObject("friends");
							if (friendsMain != null) {

								JSONObject summary = friendsMain
										.getJSONObject("summary");
								// A missing friends or summary key throws into the catch, which
								// shows a toast and calls onFriendCountFailure.
								mFriendCount = summary.getInt("total_count");

								if (mOnFBCoountListner != null) {
									mOnFBCoountListner
											.onFriendCountSuccess(mFriendCount);
								}

							} else {
								mOnFBCoountListner.onFriendCountFailure();
							}
						} catch (Exception e) {
							Toast.makeText(
									mContext.getApplicationContext(),
									"Error: Please try again!!",
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
							if (mOnFBCoountListner != null) {
								mOnFBCoountListner.onFriendCountFailure();
							}
						}
					}
				});

		// Runs in the background; onCompleted fires later, so nothing after this call can rely on
		// mFriendCount.
		request.executeAsync();

	}

	public interface OnFriendCountListener {
		public void onFriendCountSuccess(int friendCount);

		public void onFriendCountFailure();
	}

	public interface OnFBLoginListner {
		/**
		 * The returned String is ignored by this class.
		 */
		public String onLoginSuccess(FBUser fbuser);

		public void onLoginFailed(Response response);
	}
}
