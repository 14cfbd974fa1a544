/*
 * Signs a user in through Google Play services with the Plus login scope, gets an OAuth token on a
 * worker thread, and passes the resulting GooglePlusUser to OnGooglePlusLoginListner. login drops
 * any earlier client, builds a new one for Plus.API, and this object receives its onConnected,
 * onConnectionSuspended and onConnectionFailed callbacks. A failed connection may launch a
 * resolution activity. A connected one starts the token fetch, whose outcome is posted back as
 * accessTokenFound. The hosting activity must pass both request codes' results to
 * authorizeCallBack.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.c_2;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.melrodor.library.models.GooglePlusUser;

import java.io.IOException;

public class GooglePlusLogin implements c_2.b_2, c_2.c_3 {

	private static GooglePlusLogin mInstance;
	private c_2 mGoogleApiClient;
	private String mAccessToken;
	/**
	 * True while a resolution activity is running so that another onConnectionFailed does not
	 * launch a second one; every failure path, the resolution result, suspension and disconnect
	 * clear it.
	 */
	private boolean mIntentInProgress;
	public static final int GOOGLE_PLUS_REQUEST_CODE = 703, OAUTH_REQUEST_CODE = 704;
	private Activity mActivity;
	private OnGooglePlusLoginListner onGooglePlusLoginListner;
	private ConnectionResult mConnectionResult;

	/**
	 * Created in onConnected on the thread that delivers that callback; the token thread posts
	 * accessTokenFound through it, so the profile is read and the listener is called on that
	 * thread.
	 */
	private Handler mHandler;

	// size appended to the profile image URL
	private static final int USER_IMAGE_SIZE = 400;


	/**
	 * Builds the user only when a token exists and a current person is returned; a null token, a
	 * null person or any exception gives onLoginFailed(null).
	 */
	Runnable accessTokenFound = new Runnable() {
		@Override
		public void run() {
			try {         
				if(mAccessToken != null){
					if(Plus.PeopleApi.getCurrentPerson((GoogleApiClient) (Object) mGoogleApiClient)!= null){
						Person currentPerson = Plus.PeopleApi.getCurrentPerson((GoogleApiClient) (Object) mGoogleApiClient);
						String personName = currentPerson.getDisplayName();
						String accountName=Plus.AccountApi.getAccountName((GoogleApiClient) (Object) mGoogleApiClient);

						GooglePlusUser gplusUser = new GooglePlusUser();
						String imageUrl = currentPerson.getImage().getUrl();
						// Cuts the last two characters and appends USER_IMAGE_SIZE, so a URL
						// ending "sz=50" ends "sz=400".
						imageUrl = imageUrl.substring(0, (imageUrl.length() - 2));
						gplusUser.setImgUrl(imageUrl+USER_IMAGE_SIZE);
						gplusUser.setEmailId(accountName);
						gplusUser.setAuthToken(mAccessToken);
						gplusUser.setName(personName);
						gplusUser.setGPlusId(currentPerson.getId());

						if(currentPerson.hasBirthday())
							gplusUser.setBitrhday(currentPerson.getBirthday());

						if(currentPerson.hasGender()){
							// Gender value 0 maps to "male" and 1 to "female"; any other value
							// leaves the gender unset.
							if(currentPerson.getGender()==0){
								gplusUser.setGender("male");
							}else if(currentPerson.getGender()==1){
								gplusUser.setGender("female");
							}
						}

						onGooglePlusLoginListner.onLoginSuccess(gplusUser);

					}else{
						mIntentInProgress = false;
						onGooglePlusLoginListner.onLoginFailed(null);	
					}
				} else{
					mIntentInProgress = false;
					onGooglePlusLoginListner.onLoginFailed(null);
				}
			}catch (NullPointerException e) {
				e.printStackTrace();
				mIntentInProgress = false;
				onGooglePlusLoginListner.onLoginFailed(null);
			} catch (Exception e) {
				e.printStackTrace();
				mIntentInProgress = false;
				onGooglePlusLoginListner.onLoginFailed(null);
			}
		}
	};

	public static GooglePlusLogin getInstance(){
		if(mInstance==null){
			mInstance = new GooglePlusLogin();
		}
		return mInstance;
	}

	/**
	 * Calling disconnect first means that repeated logins never leave an earlier client around.
	 */
	public void login(Activity activity,OnGooglePlusLoginListner onGooglePlusLoginListner){
		disconnect();
		this.onGooglePlusLoginListner = onGooglePlusLoginListner;

		c_2.a_2 builder = new c_2.a_2(activity)
				.a((c_2.b_2) this)
				.a((c_2.c_3) this)
				.a(Plus.API);
		Scope plusScope=Plus.SCOPE_PLUS_LOGIN;
		com.google.android.gms.common.internal.c_2.a(plusScope, "Scope must not be null");
		builder.b.add(plusScope);
		mGoogleApiClient= builder.b();

		mActivity = activity;
		this.onGooglePlusLoginListner = onGooglePlusLoginListner;
		mGoogleApiClient.b();

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		boolean errorResolution =  result.a();
		// The resolution from result.d is launched under GOOGLE_PLUS_REQUEST_CODE only when none
		// is running and result.a() is true; otherwise the listener gets a message from
		// getLoginFailureReason and the client is dropped.
		if (!mIntentInProgress && errorResolution) {
			try {
				mIntentInProgress = true;
				new StringBuilder("result: ").append(result.d.getIntentSender());
				mActivity.startIntentSenderForResult(result.d.getIntentSender(), GOOGLE_PLUS_REQUEST_CODE, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				// When the intent cannot be sent, the flag is cleared and mGoogleApiClient.b() is
				// called again.
				mIntentInProgress = false;
				mGoogleApiClient.b();
			}
		}else{
			mIntentInProgress = false;
			onGooglePlusLoginListner.onLoginFailed(getLoginFailureReason(result));
			disconnect();
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		//User has connected to google plus , thus fetch user profile
		mHandler = new Handler();
		getAccessToken();
	}

	/**
	 * GoogleAuthUtil.getToken blocks, so it runs on a new thread. A recoverable error opens the
	 * consent screen under OAUTH_REQUEST_CODE and posts nothing. Other errors still post
	 * accessTokenFound, with mAccessToken cleared.
	 */
	private void getAccessToken(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Cleared first so that every failure path except the recoverable one posts
					// with a null token, which accessTokenFound reports as a failure.
					mAccessToken = null;
					String accountName = Plus.AccountApi.getAccountName((GoogleApiClient) (Object) mGoogleApiClient);
					String scopes = "oauth2:email https://www.googleapis.com/auth/plus.login";
					mAccessToken = GoogleAuthUtil.getToken(mActivity,accountName, scopes);
					mHandler.post(accessTokenFound);


				} catch (UserRecoverableAuthException e) {
					e.printStackTrace();
					// Called from the worker thread; the outcome comes back through
					// authorizeCallBack under OAUTH_REQUEST_CODE, which calls getAccessToken again
					// on RESULT_OK.
					mActivity.startActivityForResult(e.getIntent(),OAUTH_REQUEST_CODE);
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.post(accessTokenFound);
				} catch (GoogleAuthException e) {
					e.printStackTrace();
					mHandler.post(accessTokenFound);
				}catch (Exception e) {
					e.printStackTrace();
					mHandler.post(accessTokenFound);
				}
			}}).start();
	}	

	/**
	 * Unlike disconnect, this skips clearDefaultAccount and leaves mIntentInProgress unchanged.
	 */
	public void logout() {
		if (mGoogleApiClient != null) {
			mGoogleApiClient.c();
		}
		mGoogleApiClient = null;
	}

	/**
	 * RESULT_OK on the resolution code reconnects; any other result reports a failure. OAUTH_REQUEST_CODE
	 * retries the token only on RESULT_OK and otherwise reports a failure.
	 */
	public void authorizeCallBack(int requestCode, int responseCode, Intent intent){
		switch(requestCode){
		case GOOGLE_PLUS_REQUEST_CODE:
			if (responseCode == Activity.RESULT_OK) {
				mConnectionResult = null; // no longer needed since resolved
				mIntentInProgress = false;
				// b() is called again only when a client exists and its e() returns false.
				if (mGoogleApiClient!=null && !mGoogleApiClient.e()) {
					mGoogleApiClient.b();
				}
			} else {
				onGooglePlusLoginListner.onLoginFailed(null);
				disconnect();
			}
			break;
		case OAUTH_REQUEST_CODE:
			if (responseCode == Activity.RESULT_OK) {
				getAccessToken();
			} else {
				onGooglePlusLoginListner.onLoginFailed(null);
				disconnect();
			}
			break;
		}
	}
	@Override
	public void onConnectionSuspended(int cause) {
		mIntentInProgress = false;
		mGoogleApiClient.b();
	}

	/**
	 * Either branch calls c() and nulls the field, and only a client whose d() is true also has
	 * its default account cleared; with no client, only the flag is reset.
	 */
	public void disconnect(){
		if (mGoogleApiClient != null && mGoogleApiClient.d()) {
			Plus.AccountApi.clearDefaultAccount((GoogleApiClient) (Object) mGoogleApiClient);
			mGoogleApiClient.c();
			mGoogleApiClient = null;
		}else if(mGoogleApiClient != null){
			mGoogleApiClient.c();
			mGoogleApiClient = null;
		}
		mIntentInProgress = false;
	}

	/**
	 * Codes 1, 2, 3 and 9 get specific messages and every other code keeps the generic one, so a
	 * result.c of 2 returns the out-of-date message.
	 */
	private String getLoginFailureReason(ConnectionResult result){
		String failureReason = "Unable to process your request. Please try again later.";
		switch (result.c) {
		case 2 :
			failureReason = "The installed version of Google Play services is out of date. Please update Google Play services.";
			break;
		case 3 :
			failureReason = "The installed version of Google Play services has been disabled on this device. Please enable Google Play services.";
			break;
		case 9 :
			failureReason = "The version of the Google Play services installed on this device is not authentic. Please reinstall Google Play services";
			break;
		case 1 :
			failureReason = "Google Play services is missing on this device. Please install Google Play services.";
			break;
		}
		return failureReason;
	}

	public interface OnGooglePlusLoginListner{
		public void onLoginSuccess(GooglePlusUser gPlusUser);
		/**
		 * failureReason is null on every path except onConnectionFailed's.
		 */
		public void onLoginFailed(String failureReason);
	}
}
