/*
 * Runs single sign-on for an Android app through Facebook, Google Plus or an email and password.
 * Either a client SDK or a URL built from SSOConstants authenticates the user, and FeedManager
 * sends the result to the SSO server. The User that comes back is cached in memory and in shared
 * preferences before the caller's OnSSOProcessed listener is told. All state lives in one shared
 * instance, and every login call overwrites the listener, client type and password that the later
 * asynchronous callbacks read. checkCurrentUser reads the cached user back and repeats the
 * matching login once its check interval has passed, while logout clears the cache and both social
 * sessions.
 */
package com.melrodor.library.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.GooglePlusLogin;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.models.FBUser;
import com.melrodor.library.models.GooglePlusUser;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.SSOUser;
import com.melrodor.library.models.SSOUserList;
import com.melrodor.library.models.User;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

public class SSOManager {

	private final String TAG = "SSOManager";
	/**
	 * Created lazily by getInstance and kept for the life of the process, so login state outlives
	 * any single Activity.
	 */
	private static SSOManager mInstance = null;
	/**
	 * Listener for the login in progress. Each login or sign-up call replaces it and the network
	 * and SDK callbacks read it later, so a second call made before the first one answers sends
	 * the first result to the second listener.
	 */
	private OnSSOProcessed onSSOProcessed;
	private ProgressDialog mProgressDialog;
	private Boolean loggingEnabled = SSOConstants.IS_DEVELOPMENT;
	/**
	 * Client type of the latest login call. setUserInLocalCache stamps it on the user so
	 * checkCurrentUser knows which flow to repeat after expiry.
	 */
	private ClientType mClientType;
	private static final String CURRENT_USER = "current_user";
	/**
	 * Application context captured on the first login so callbacks can persist the user without
	 * holding an Activity. While it is null, setUserInLocalCache keeps the user in memory only.
	 */
	private Context mApplicationContext;
	private static final int SSO_TIME_OUT_HR = 6;
	/**
	 * Password from the latest email and password login, copied onto the cached user so an expired
	 * session can sign in again without prompting.
	 */
	private String mIndiatimesPassword;
	/**
	 * User returned by getCurrentUser and checkCurrentUser, set by setUserInLocalCache or loaded
	 * lazily from shared preferences.
	 */
	private User mCurrentUser;
	/**
	 * Optional extra Facebook permissions, applied by loginWithFB before each Facebook login.
	 */
	private ArrayList<String> extraFbPermissionList = null;
	
	private SSOManager() {
		super();
	}
	public interface OnSSOProcessed {
		public void onSSOSuccess(User user);

		public void onSSOFailure(SSOResponse ssoResponse);
	}

	public interface OnLogutProcessed {
		public void onLogout(Boolean loggedOut);
	}

	public static SSOManager getInstance() {
		if (mInstance == null) {
			mInstance = new SSOManager();
		}
		return mInstance;
	}

	public enum ClientType {
		FB, GOOGLE_PLUS, TWITTER, INDIATIMES
	}

	/**
	 * Reports the signed-in user through the listener, checking memory first and then shared
	 * preferences. A null success means nobody is signed in. An expired session is not reported
	 * directly: it starts a fresh login of the same client type, so the answer arrives
	 * asynchronously.
	 */
	public void checkCurrentUser(Context context,
			OnSSOProcessed ssoProcessListner) {
		if (mCurrentUser != null) {
			if (!hasSSOExpired(mCurrentUser)) {
				ssoProcessListner.onSSOSuccess(mCurrentUser);
			} else { // if session expired login it again.

				// Email and password users are signed in again with their stored password. Every
				// other client type goes back through loginWith and its SDK.
				if (mCurrentUser.getClientType() == ClientType.INDIATIMES) { // use the password from the current User for signing in again.
					loginWithIndiaTimes(context,
							mCurrentUser.getEmailId(),
							mCurrentUser.getIndiaTimesPassword(),
							ssoProcessListner);
				} else {
					loginWith(context, mCurrentUser.getClientType(),
							ssoProcessListner);
				}
			}
		} else {
			// Only reached when nothing is in memory; the deserialized user stays in mCurrentUser
			// for later calls.
			mCurrentUser = (User) Serializer.deserialize(new DeviceResourceManager(context)
					.getDataFromSharedPref(CURRENT_USER));
			// No stored user is reported as a success with null rather than as a failure.
			if (mCurrentUser == null) {
				ssoProcessListner.onSSOSuccess(null);
			} else if (!hasSSOExpired(mCurrentUser)) { // if not expired return the CurrentUser
				ssoProcessListner.onSSOSuccess(mCurrentUser);
			} else { // if session expired login it again.

				if (mCurrentUser.getClientType() == ClientType.INDIATIMES) { // use the password from the current User for
												// signing in again.
					loginWithIndiaTimes(context,
							mCurrentUser.getPrimaryEmailId(),
							mCurrentUser.getIndiaTimesPassword(),
							ssoProcessListner);
				} else {
					loginWith(context, mCurrentUser.getClientType(),
							ssoProcessListner);
				}
			}
		}
	}

	/**
	 * 
	 * @param clientType
	 *            The client type FB, GooglePlus,Twitter for SSO
	 * @param ssoProcessedLisner
	 *            , the listner for callback to code after processing SSO
	 */
	public void loginWith(Context context, ClientType clientType,
			OnSSOProcessed ssoProcessedLisner) {
		// Without a site id no server URL can be built. In development this throws; otherwise it
		// returns without calling the listener.
		if(SSOConstants.SITE_ID==null){
			if(SSOConstants.IS_DEVELOPMENT){throw new NullPointerException("You must call AppConstatnts.setSSOConfig from.See AppConstatns.setSSOConfig");}
			return;
		}
		
		if (mApplicationContext == null) {
			mApplicationContext = context.getApplicationContext();
		}

		// Both values must be stored before the SDK flow starts, because its callbacks and
		// setUserInLocalCache read them.
		mClientType = clientType;
		onSSOProcessed = ssoProcessedLisner;

		// Only FB and GOOGLE_PLUS start a flow. TWITTER calls an empty method and INDIATIMES falls
		// to default, so neither ever calls the listener.
		switch (clientType) {
		case FB:
			loginWithFB(context);
			break;

		case GOOGLE_PLUS:
			loginWithGooglePlus(context);
			break;
		case TWITTER:
			loginWithTwitter();
			break;

		default:
			break;
		}
	}

	/**
	 * Signs in with email and password by POSTing the encoded credentials. A server code of "200"
	 * leads on to fetching the profile image before success. The three overloads differ only in
	 * the progress message shown.
	 */
	public void loginWithIndiaTimes(Context context, String emailId,
			String password, OnSSOProcessed onSSOProcessed) {
		showProgressDialog(context, "Logging in...");
		
		if (mApplicationContext == null) {
			mApplicationContext = context.getApplicationContext();
		}
		
		this.onSSOProcessed = onSSOProcessed;
		this.mClientType = ClientType.INDIATIMES;
		// Kept so setUserInLocalCache can store the password for automatic re-login after expiry.
		this.mIndiatimesPassword = password;

		
		// Email and password are URL-encoded so characters such as '&' or '+' cannot break the
		// query. Site id and the getData flag are appended as they are.
		String ssoUrl = SSOConstants.SSO_INDIATIMES_LOGIN + "login=" + URLEncoder.encode(emailId)
				+ "&passwd=" + URLEncoder.encode(password) + "&siteId="
				+ SSOConstants.SITE_ID + "&getData=true";
		// The true flag selects the POST path, which checks the response code and then may fetch
		// the profile image.
		ssoWithIndiatimes(ssoUrl, true); // HIT cloud api and SSO the user.
	}
	
	public void loginWithIndiaTimes(Context context, String emailId,
			String password, String loaderMessage, OnSSOProcessed onSSOProcessed) {
		showProgressDialog(context, loaderMessage);
		
		if (mApplicationContext == null) {
			mApplicationContext = context.getApplicationContext();
		}
		
		this.onSSOProcessed = onSSOProcessed;
		this.mClientType = ClientType.INDIATIMES;
		this.mIndiatimesPassword = password;

		
		String ssoUrl = SSOConstants.SSO_INDIATIMES_LOGIN + "login=" + URLEncoder.encode(emailId)
				+ "&passwd=" + URLEncoder.encode(password) + "&siteId="
				+ SSOConstants.SITE_ID + "&getData=true";
		ssoWithIndiatimes(ssoUrl, true); // HIT cloud api and SSO the user.
	}
	
	public void loginWithIndiaTimes(Context context, String emailId,
			String password, Spannable loaderMessage, OnSSOProcessed onSSOProcessed) {
		showProgressDialog(context, loaderMessage);
		
		if (mApplicationContext == null) {
			mApplicationContext = context.getApplicationContext();
		}
		
		this.onSSOProcessed = onSSOProcessed;
		this.mClientType = ClientType.INDIATIMES;
		this.mIndiatimesPassword = password;

		
		String ssoUrl = SSOConstants.SSO_INDIATIMES_LOGIN + "login=" + URLEncoder.encode(emailId)
				+ "&passwd=" + URLEncoder.encode(password) + "&siteId="
				+ SSOConstants.SITE_ID + "&getData=true";
		ssoWithIndiatimes(ssoUrl, true); // HIT cloud api and SSO the user.
	}
	
	/**
	 * Registers an email and password account using the configured site, return URL, channel and
	 * send-mail flag. The response goes through the same POST handling as a login.
	 */
	public void signUpWithIndiaTimes(Context context, String emailId,
			String password, OnSSOProcessed onSSOProcessed) {

		showProgressDialog(context, "Signing in...");
		if (mApplicationContext == null) {
			mApplicationContext = context.getApplicationContext();
		}
		this.onSSOProcessed = onSSOProcessed;
		this.mClientType = ClientType.INDIATIMES;
		this.mIndiatimesPassword = password;
		// Only email and password are encoded here; the SSOConstants values are inserted as they
		// stand.
		String ssoSignUpUrl = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid="
				+ URLEncoder.encode(emailId) + "&password=" + URLEncoder.encode(password)
				+ "&sitereg=" + SSOConstants.SITE_REG + "&siteid="
				+ SSOConstants.SITE_ID + "&ru=" + SSOConstants.RU
				+ "&channel=" + SSOConstants.CHANNELS + "&sendmail="
				+ SSOConstants.IS_SENDMAIL + "&type=json";

		ssoWithIndiatimes(ssoSignUpUrl, true);
	}

	public void signUpWithIndiaTimes(Context context, String emailId,
			String password, String firstName, OnSSOProcessed onSSOProcessed) {

		showProgressDialog(context, "Signing in...");
		// This overload sets neither the client type nor the password, so the cached user keeps
		// whatever values the previous login left.
		this.onSSOProcessed = onSSOProcessed;
		String ssoSignUpUrl = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid="
				+ URLEncoder.encode(emailId) + "&firstname=" + URLEncoder.encode(firstName) + "" + "&password="
				+ URLEncoder.encode(password) + "&sitereg="
				+ SSOConstants.SITE_REG + "&siteid=" + SSOConstants.SITE_ID
				+ "&ru=" + SSOConstants.RU + "&channel=" + SSOConstants.CHANNELS
				+ "&sendmail=" + SSOConstants.IS_SENDMAIL + "&type=json";
		ssoWithIndiatimes(ssoSignUpUrl, true);
	}

	public void signUpWithIndiaTimes(Context context, String emailId,
			String password, String mobile, String firstName, String lastName,
			OnSSOProcessed onSSOProcessed) {

		showProgressDialog(context, "Signing in...");
		if (mApplicationContext == null) {
			mApplicationContext = context.getApplicationContext();
		}
		this.onSSOProcessed = onSSOProcessed;
		this.mClientType = ClientType.INDIATIMES;
		this.mIndiatimesPassword = password;
		// Mobile is appended without encoding, unlike the name fields.
		String ssoSignUpUrl = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid="
				+ URLEncoder.encode(emailId) + "&lastname=" + URLEncoder.encode(lastName) + "&firstname=" + URLEncoder.encode(firstName)
				+ "&mobile=" + mobile + "&password=" + URLEncoder.encode(password)
				+ "&sitereg=" + SSOConstants.SITE_REG + "&siteid="
				+ SSOConstants.SITE_ID + "&ru=" + SSOConstants.RU + "&channel="
				+ SSOConstants.CHANNELS + "&sendmail=" + SSOConstants.IS_SENDMAIL
				+ "&type=json";

		ssoWithIndiatimes(ssoSignUpUrl, true);
	}

	/**
	 * Signs up with the given return URL (ru) instead of the configured one.
	 */
	public void signUpWithIndiaTimes(Context context, String emailId,
			String password, String firstName, String ru,
			OnSSOProcessed onSSOProcessed) {

		showProgressDialog(context, "Signing in...");
		this.onSSOProcessed = onSSOProcessed;
		String ssoSignUpUrl = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid="
				+ URLEncoder.encode(emailId) + "&firstname=" + URLEncoder.encode(firstName) + "" + "&password="
				+ URLEncoder.encode(password) + "&sitereg="
				+ SSOConstants.SITE_REG + "&siteid=" + SSOConstants.SITE_ID
				+ "&ru=" + ru + "&channel=" + SSOConstants.CHANNELS + "&sendmail="
				+ SSOConstants.IS_SENDMAIL + "&type=json";
		ssoWithIndiatimes(ssoSignUpUrl, true);
	}

	/**
	 * Not implemented; always returns false.
	 */
	public Boolean forgotPassword(String emailId) {

		return false;
	}

	/**
	 * Clears the in-memory user, the stored copy and both social SDK sessions, then always reports
	 * true.
	 */
	public void logout(Context context,OnLogutProcessed onLogutProcessed) {
		mCurrentUser = null;
		mClientType = null;
		mIndiatimesPassword = null;
		new DeviceResourceManager(context).clearSharedPref(CURRENT_USER);
		FacebookLogin.getInstance().logout();
		GooglePlusLogin.getInstance().disconnect();
		onLogutProcessed.onLogout(true);
	}

	/**
	 * Send a verification mail to the emailId.
	 */
	public void sendVerficationMail(String emailId,
			final OnSSOProcessed onSSOProcessed) {

		// Builds a GET URL with the encoded email and the configured site and channel values. The
		// callback reports the parsed object as a User on success and status -4004 otherwise.
		String verificationUrl = SSOConstants.SSO_RESEND_VERIFICATION_MAIL
				+ "emailid=" + URLEncoder.encode(emailId) + "&sitereg=" + SSOConstants.SITE_REG
				+ "&siteid=" + SSOConstants.SITE_ID + "&ru=" + SSOConstants.RU
				+ "&channel=" + SSOConstants.CHANNELS + "&type=json";

		FeedManager.OnDataProcessed onDataProcessed = new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				// No dialog is shown by this method, so this only dismisses one left open by
				// another call.
				hideProgressDialog();
				FeedResponse streamResponse = (FeedResponse) response;
				if (streamResponse.hasSucceeded()) {
					User user = (User) streamResponse.getBusinessObj();
					onSSOProcessed.onSSOSuccess(user);
				} else {
					SSOResponse ssoResponse = new SSOResponse();
					ssoResponse.setSSOStatusCode(-4004);
					onSSOProcessed.onSSOFailure(ssoResponse);
				}
			}
		};

		FeedParams.FeedParamBuilder sendMailParamBuilder = new FeedParams.GetParamBuilder(
				verificationUrl, onDataProcessed).isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(sendMailParamBuilder.build());
	}

	/**
	 * The Facebook SDK signs the user in first, then ssoWithFB exchanges its token with the SSO
	 * server. SDK failures are reported as status -3001.
	 */
	private void loginWithFB(final Context context) {
		FacebookLogin fbLogin = FacebookLogin.getInstance();
		if(extraFbPermissionList != null){
			fbLogin.setExtraFacebookPermissions(extraFbPermissionList); // if any apps wants extra Facebook Permissions.
		}
		// The context must be an Activity, since the SDK login needs one; any other Context throws
		// ClassCastException.
		fbLogin.login((Activity) context, new FacebookLogin.OnFBLoginListner() {

			@Override
			public void onLoginFailed(com.facebook.Response response) {
				hideProgressDialog();
				SSOResponse ssoResponse = new SSOResponse();
				ssoResponse.setSSOStatusCode(-3001);
				onSSOProcessed.onSSOFailure(ssoResponse);
			}

			@Override
			public String onLoginSuccess(FBUser fbUser) {
				// The dialog appears only after the SDK succeeds and stays up until the server
				// responds in ssoWithFB.
				showProgressDialog(context, "Logging with FB...");
				ssoWithFB(fbUser);
				return null;
			}

		});
	}
	
	/**
	 * Takes effect on the next Facebook login, because loginWithFB reads the list each time it
	 * starts.
	 */
	public void setExtraFacebookPermissions(ArrayList<String> extraPermissionList){
		this.extraFbPermissionList = extraPermissionList;
	}

	/**
	 * Sends the Facebook access token and user id to the SSO server, which returns a User parsed
	 * from JSON. On success that user is cached and reported; on failure status -4001 is reported.
	 */
	private void ssoWithFB(final FBUser fbUser) {

		String url = SSOConstants.SSO_FACEBOOK_SIGNUP_LOGIN + "siteId="
				+ SSOConstants.SITE_ID + "&accessToken=" + fbUser.getAuthToken()
				+ "&oauthId=" + fbUser.getUserId();
		FeedManager.OnDataProcessed dataProcessed = new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				hideProgressDialog();
				FeedResponse streamResponse = (FeedResponse) response;

				if (streamResponse.hasSucceeded()) {
					User user = (User) streamResponse.getBusinessObj();
					// The server user carries no picture, so the Facebook profile image is copied
					// on before caching.
					user.setImgUrl(fbUser.getImgUrl());
					setUserInLocalCache(user);
					onSSOProcessed.onSSOSuccess(user);
				} else {
					hideProgressDialog();
					SSOResponse ssoResponse = new SSOResponse();
					ssoResponse.setSSOStatusCode(-4001);
					onSSOProcessed.onSSOFailure(ssoResponse);
				}
			}
		};

		// The request is always refreshed and clears cookies, so an earlier session cannot leak
		// into this sign-in.
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, dataProcessed)
				.setModelClassForJson(User.class)
				.isToBeRefreshed(true).isToClearCookies(true);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	/**
	 * Mirrors loginWithFB for Google Plus and needs an Activity context for the same reason. The
	 * SDK error text is passed on with status -3002.
	 */
	private void loginWithGooglePlus(final Context context) {
		GooglePlusLogin.getInstance().login((Activity) context,
				new GooglePlusLogin.OnGooglePlusLoginListner() {

					@Override
					public void onLoginSuccess(GooglePlusUser gPlusUser) {
						showProgressDialog(context,"Logging with Google plus...");
						ssoWithGooglePlus(gPlusUser);
					}

					@Override
					public void onLoginFailed(String error) {
						hideProgressDialog();
						SSOResponse ssoResponse = new SSOResponse();
						ssoResponse.setSSOStatusCode(-3002);
						ssoResponse.setErrorMsg(error);
						onSSOProcessed.onSSOFailure(ssoResponse);
					}
				});
	}

	/**
	 * Exchanges the Google Plus token and id with the SSO server. The Google image is kept on the
	 * returned user before caching.
	 */
	private void ssoWithGooglePlus(final GooglePlusUser gPlusUser) {
		String url = SSOConstants.SSO_GOOGLEPLUS_SIGNUP_LOGIN + "siteId="
				+ SSOConstants.SITE_ID + "&accessToken="
				+ gPlusUser.getAuthToken() + "&oauthId=" + gPlusUser.getGPlusId();
		FeedManager.OnDataProcessed dataProcessed = new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				hideProgressDialog();
				FeedResponse streamResponse = (FeedResponse) response;

				if (streamResponse.hasSucceeded()) {
					User user = (User) streamResponse.getBusinessObj();
					user.setImgUrl(gPlusUser.getImgUrl());
					setUserInLocalCache(user);
					onSSOProcessed.onSSOSuccess(user);
				} else {
					SSOResponse ssoResponse = new SSOResponse();
					ssoResponse.setSSOStatusCode(-4001);
					onSSOProcessed.onSSOFailure(ssoResponse);
				}
			}
		};

		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, dataProcessed)
				.setModelClassForJson(User.class)
				.isToBeRefreshed(true).isToClearCookies(true);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	private void loginWithTwitter() {

	}

	/**
	 * Dispatches to the GET variant when usePostRequest is false. Otherwise it POSTs the URL and,
	 * when the code is "200", leaves the dialog up so getSSOUserData can fetch the profile before
	 * success is reported.
	 */
	private void ssoWithIndiatimes(String ssoUrl,boolean usePostRequest) {
		if(!usePostRequest)
		ssoWithIndiatimes(ssoUrl);
		else{
			FeedManager.OnDataProcessed dataProcessed = new FeedManager.OnDataProcessed() {

				@Override
				public void onDataProcessed(Response response) {
					FeedResponse feedResponse = (FeedResponse) response;
					if(feedResponse.hasSucceeded()){
						User ssoUser = (User) feedResponse.getBusinessObj();
						
						// A response containing usr_id_vc skips the code check and succeeds
						// straight away, without caching the user or setting its login time.
						if(!(feedResponse.getResonseString().contains("usr_id_vc"))){
						// The code is trimmed so padding around "200" still matches. Any other
						// value fails with -4004 and passes the parsed user on so the caller can
						// inspect it.
						switch (ssoUser.getCode().trim()) {
						case "200":
							getSSOUserData(ssoUser);
							break;

						default:
							hideProgressDialog();
							SSOResponse ssoResponse = new SSOResponse();
							ssoResponse.setSSOStatusCode(-4004);
							ssoResponse.setUser(ssoUser);
							onSSOProcessed.onSSOFailure(ssoResponse);
							break;
						}
						}else{
							hideProgressDialog();
							onSSOProcessed.onSSOSuccess(ssoUser);
						}
					} else {
						hideProgressDialog();
						SSOResponse ssoResponse = new SSOResponse();
						ssoResponse.setSSOStatusCode(-4004);
						onSSOProcessed.onSSOFailure(ssoResponse);
					}
				}
			};

			// Unlike the GET requests, this builder is not marked to refresh.
			FeedParams.FeedParamBuilder builder = new FeedParams.PostParamBuilder(ssoUrl, dataProcessed)
					.setModelClassForJson(User.class).isToClearCookies(true);
			FeedManager.getInstance().executeRequest(builder.build());
		}
	}
	
	/**
	 * GET variant of the email and password exchange. On code "200" it caches and reports the user
	 * directly, with no profile fetch.
	 */
	private void ssoWithIndiatimes(String ssoUrl) {
		FeedManager.OnDataProcessed dataProcessed = new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				hideProgressDialog();
				FeedResponse feedResponse = (FeedResponse) response;

				if (feedResponse.hasSucceeded()) {
					User ssoUser = (User) feedResponse.getBusinessObj();
					if(!(feedResponse.getResonseString().contains("usr_id_vc")))
					switch (ssoUser.getCode().trim()) {
					case "200":
						setUserInLocalCache(ssoUser);
						onSSOProcessed.onSSOSuccess(ssoUser);
						break;

					default:
						SSOResponse ssoResponse = new SSOResponse();
						ssoResponse.setSSOStatusCode(-4004);
						ssoResponse.setUser(ssoUser);
						onSSOProcessed.onSSOFailure(ssoResponse);
						break;
					}
					else{
						onSSOProcessed.onSSOSuccess(ssoUser);
					}
				} else {
					SSOResponse ssoResponse = new SSOResponse();
					ssoResponse.setSSOStatusCode(-4004);
					onSSOProcessed.onSSOFailure(ssoResponse);
				}
			}
		};

		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(ssoUrl, dataProcessed)
				.setModelClassForJson(User.class)
				.isToBeRefreshed(true).isToClearCookies(true);
		FeedManager.getInstance().executeRequest(builder.build());
	}
	
	/**
	 * Completes a POST sign-in by fetching the profile image when the user has an id but no image.
	 * Otherwise it caches and succeeds at once. A null user leads to no callback at all and leaves
	 * the dialog open.
	 */
	private void getSSOUserData(final User ssoUser) {
	
		if(ssoUser!=null){
		String uuid = ssoUser.getUserId();
	
		// Both parts are needed: the id fills the URL placeholder, and an existing image makes the
		// fetch pointless.
		if(uuid!=null && !TextUtils.isEmpty(uuid) && TextUtils.isEmpty(ssoUser.getImgUrl())){
			
		// The placeholder <uuid> in the configured URL is replaced with the user id. replaceAll
		// treats the pattern and replacement as regex.
		String url = SSOConstants.SSO_GET_USER_DATA.replaceAll("<uuid>", uuid);
		FeedManager.OnDataProcessed dataProcessed = new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				hideProgressDialog();
				FeedResponse streamResponse = (FeedResponse) response;

				if (streamResponse.hasSucceeded() && !TextUtils.isEmpty(streamResponse.getResonseString())) {
					// The response is a bare JSON array, so it is wrapped as an object with an
					// items field for Gson to map onto SSOUserList. For example, [{...}] becomes
					// {items:[{...}]}.
					String jsonString = "{items:"+streamResponse.getResonseString()+"}";
					Gson gson = new Gson();
					SSOUserList userList = gson.fromJson(jsonString, SSOUserList.class);
					
					if(userList!=null && userList.getUserList()!=null && userList.getUserList().size()>0){
						// Only the first entry is used, and its profile value becomes the image
						// URL. An empty list leaves the image unset but still continues to the
						// code check.
						SSOUser ssoCompleteUser = (SSOUser) userList.getUserList().get(0);
						ssoUser.setImgUrl(ssoCompleteUser.getProfile());
					}
					
					switch (ssoUser.getCode().trim()) {
					case "200":
						setUserInLocalCache(ssoUser);
						onSSOProcessed.onSSOSuccess(ssoUser);
						break;

					default:
						SSOResponse ssoResponse = new SSOResponse();
						ssoResponse.setSSOStatusCode(-4004);
						ssoResponse.setUser(ssoUser);
						onSSOProcessed.onSSOFailure(ssoResponse);
						break;
					}
				} else {
					SSOResponse ssoResponse = new SSOResponse();
					ssoResponse.setSSOStatusCode(-4004);
					onSSOProcessed.onSSOFailure(ssoResponse);
				}
			}
		};

		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, dataProcessed)
				.setModelClassForJson(null)
				.isToBeRefreshed(true).isToClearCookies(true);
		FeedManager.getInstance().executeRequest(builder.build());
		}else{
			hideProgressDialog();
			setUserInLocalCache(ssoUser);
			onSSOProcessed.onSSOSuccess(ssoUser);
		}
		}
	}
	
	/**
	 * Finishes every successful cached login. It stamps the login time that hasSSOExpired measures
	 * from, the current client type and any stored password, then persists the user if an
	 * application context is known and makes it current.
	 */
	private void setUserInLocalCache(User mUser) {

		mUser.setLoginTime(((new Date()).getTime()));
		mUser.setClientType(mClientType);
		if (mIndiatimesPassword != null) {
			mUser.setIndiaTimesPassword(mIndiatimesPassword);
		}
 
		// A null context here means no login call captured one, so the user survives only until
		// the process ends.
		if (mApplicationContext != null) {
			new DeviceResourceManager(mApplicationContext).addToSharedPref(CURRENT_USER,
					Serializer.serialize(mUser));
		}
		mCurrentUser = mUser;
	}

	@Deprecated
	public User getCurrentUser(){
		return mCurrentUser;
	}
	
	/**
	 * At most one dialog is shown at a time, and a showing dialog keeps its first message. If the
	 * show call throws, for example because the Activity window is gone, the field is reset and
	 * the login goes on without a dialog.
	 */
	private void showProgressDialog(Context context, String message) {
		try {

			if (mProgressDialog == null || !mProgressDialog.isShowing()) {
				mProgressDialog = ProgressDialog
						.show(context, "", message);
				mProgressDialog.setCancelable(true);
			}
		} catch (Exception e) {
			mProgressDialog = null;
		}
	}
	
	private void showProgressDialog(Context context, Spannable message) {
		try {

			if (mProgressDialog == null || !mProgressDialog.isShowing()) {
				mProgressDialog = ProgressDialog
						.show(context, "", message);
				mProgressDialog.setCancelable(true);
			}
		} catch (Exception e) {
			mProgressDialog = null;
		}
	}

	/**
	 * dismiss leaves the field set, which is harmless: showProgressDialog checks isShowing before
	 * creating a new dialog.
	 */
	private void hideProgressDialog() {
		try {

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			mProgressDialog = null;
		}
	}

	/**
	 * Decides whether a cached user must sign in again by comparing the seconds since login with
	 * the check interval. A missing or non-numeric interval, or any other exception, counts as not
	 * expired.
	 */
	private Boolean hasSSOExpired(User user) {
		long loginTime, currentTime;
		try {
			loginTime = user.getLoginTime();
			currentTime = (new Date()).getTime();

			// Worked example: a login two hours ago gives 7,200,000 ms, which is 7200 seconds.
			// With a check interval of "60" the limit is 3600 seconds, so the session has expired.
			// With "180" it has not.
			long timeDiff = currentTime - loginTime;
			int minutesDiff = (int) (timeDiff / (1000));

			// check interval is given in minutes
			if ((minutesDiff) > (Integer.parseInt(user.getCheckInterval()) * 60)) {
				return true;
			}

		} catch (NumberFormatException ex) {

		} catch (Exception ex) {

		}

		// Reached both when the interval has not passed and after any caught exception.
		return false;
	}
	
}
