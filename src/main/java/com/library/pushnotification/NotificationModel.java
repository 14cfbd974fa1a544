package com.library.pushnotification;

/**
 * One received push message: its text, deep link, subtext and image URL.
 */
public class NotificationModel {

	private String message;
	private String deepLink;
	private String subtext;
	private String imageUrl;

	public NotificationModel(String message, String deepLink, String subtext, String imageUrl) {
		this.message = message;
		this.deepLink = deepLink;
		this.subtext = subtext;
		this.imageUrl = imageUrl;
	}

	public String getMessage() {
		return message;
	}
}
