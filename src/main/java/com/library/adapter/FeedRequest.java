package com.library.adapter;

import com.library.helpers.FeedResponse;

/**
 * FeedRequest Implemented by feed handlers like OKGetFeedRequest,OKPostFeedRequest class
 *
 */
public interface FeedRequest {
	/**
	 * Execute FeedRequests synchronously.
	 * it adds the information like HTTP status, response string to FeedResponse class.
	 * 
	 * @param response
	 */
	public abstract void execute(FeedResponse response);

}
