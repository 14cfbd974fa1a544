/*
 * Addresses and site values for sign-in requests. Every field is public and non-final, so any code
 * can reassign one, and readers see whatever value was assigned last.
 */
package com.melrodor.library.configs;

/**
 * Addresses and site values of the SSO service that SSOManager builds its requests from.
 */
public class SSOConstants {

	public static Boolean IS_DEVELOPMENT = false;

	public static String SITE_ID = "tvtimes";
	public static String SITE_REG = "tvtimes";
	public static String CHANNELS = "tvtimes";
	public static String RU = "http://m.news.example/appredirect.cms";
	/**
	 * A String "true", unlike the Boolean IS_DEVELOPMENT above.
	 */
	public static String IS_SENDMAIL = "true";

	/**
	 * Each address ends in "?", so query parameters are appended directly after it.
	 */
	public static String SSO_INDIATIMES_LOGIN = "http://sso.example/sso/crossdomain/login?";
	public static String SSO_INDIATIMES_SIGNUP = "http://sso.example/sso/crossdomain/signup?";
	public static String SSO_RESEND_VERIFICATION_MAIL = "http://sso.example/sso/crossdomain/resendverificationmail?";
	public static String SSO_FACEBOOK_SIGNUP_LOGIN = "http://sso.example/sso/crossdomain/facebooklogin?";
	public static String SSO_GOOGLEPLUS_SIGNUP_LOGIN = "http://sso.example/sso/crossdomain/googlepluslogin?";
	/**
	 * The address holds a literal <uuid> token, not a user id.
	 */
	public static String SSO_GET_USER_DATA = "http://sso.example/sso/crossdomain/userdata?uuid=<uuid>";
}
