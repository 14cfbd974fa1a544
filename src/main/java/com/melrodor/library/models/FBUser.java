package com.melrodor.library.models;

import java.util.Date;

/**
 * The Facebook user that FacebookLogin builds from the Graph "me" answer, with the session's token.
 */
public class FBUser extends User {

	private static final long serialVersionUID = 1L;
	private String authToken;
	private Date expirationDate;
	private String name;
	private String birthday;

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBitrhday(String birthday) {
		this.birthday = birthday;
	}
}
