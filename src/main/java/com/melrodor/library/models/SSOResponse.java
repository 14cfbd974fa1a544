/*
 * Extends FeedResponse with an SSO status code, a User, and an error message that falls back on
 * fixed or user text.
 */
package com.melrodor.library.models;

import com.library.helpers.FeedResponse;

public class SSOResponse extends FeedResponse {

	private static final long serialVersionUID = 1L;
	private User user;

	public static final int FB_FAILURE = -3001;
	public static final int GOOGLE_PLUS_FAILURE = -3002;
	public static final int TWITTER_FAILURE = -3003;
	
	public static final int SSO_FB_FAILURE = -4001;
	public static final int SSO_GOOGLE_PLUS_FAILURE = -4002;
	public static final int SSO_TWITTER_FAILURE = -4003;
	public static final int SSO_INDIATIMES_FAILURE = -4004;
	/**
	 * Shares -4004 with SSO_INDIATIMES_FAILURE, so a status of either name takes this branch in
	 * getErrorMsg.
	 */
	public static final int SSO_VARIFICATION_MAIL_SENDING_FAILED = -4004;

	public int getSSOStatusCode() {
		return statusCode;
	}

	public void setSSOStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	private String mErrorMsg = null;
	/**
	 * Starts at -1, which matches no case in getErrorMsg, so the generic text applies until set.
	 */
	private int statusCode = -1;

	/**
	 * A message set through setErrorMsg wins; otherwise status -4004 with a non-null user error
	 * returns that error, and everything else returns the retry text.
	 */
	public String getErrorMsg() {
		String msg;
		if (mErrorMsg != null)
			msg = mErrorMsg;
		else {

			msg = "We are unable to process your request right now.Please try later.";
			switch (statusCode) {
			case SSO_VARIFICATION_MAIL_SENDING_FAILED:
				if(user!=null && user.getError()!=null){
					msg = user.getError();
				}
				break;
			default:
				break;
			}
		}
		return msg;
	}

	public void setErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}

}
