/*
 * Picks a user-facing message for a FeedResponse by switching on its status code, with specific
 * text for three known failure codes.
 */
package com.library.helpers;

/**
 * Message to show the user for a failed feed response.
 */
public class ErrorHelper {

	public static String getErrorMsg(FeedResponse response) {
		switch (response.getStatusCode()) {
		case FeedResponse.NEWORK_UNAVAILABLE:
			return "No internet connection. Please check your network and try again.";
		case FeedResponse.SERVER_TIME_OUT:
			return "The server took too long to respond. Please try again.";
		case FeedResponse.PARSING_FALIED:
			return "The data received could not be read. Please try again later.";
		// Every other status code gets this generic text, so a new failure kind needs its own case
		// to get a specific message.
		default:
			return "Something went wrong. Please try again later.";
		}
	}
}
