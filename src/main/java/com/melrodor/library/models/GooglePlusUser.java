package com.melrodor.library.models;

/**
 * The Google Plus user that GooglePlusLogin builds from the current person, with the OAuth token.
 */
public class GooglePlusUser extends User {

	private static final long serialVersionUID = 1L;
	private String authToken;
	private String name;
	private String gPlusId;
	private String birthday;

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGPlusId() {
		return gPlusId;
	}

	public void setGPlusId(String gPlusId) {
		this.gPlusId = gPlusId;
	}

	public void setBitrhday(String birthday) {
		this.birthday = birthday;
	}
}
