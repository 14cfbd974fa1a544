package com.library.adapter;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;

/**
 * HttpAdapter interface
 *
 */
public interface HttpAdapter {

	/**
	 * Process the Get typed HTTP requests
	 * @param getReqParams
	 * @param response
	 */
	public abstract void executeGet(FeedParams.GetReqFeedParam getReqParams,
			FeedResponse response);

	/**
	 * Process the POST typed HTTP requests
	 * @param postReqParams
	 * @param response
	 */
	public abstract void executePost(FeedParams.PostReqFeedParam postReqParams,
			FeedResponse response);

	/**
	 * Clears all the cookies a HTTP application used
	 * @param an
	 */
	void clearCookies(boolean an);

}
