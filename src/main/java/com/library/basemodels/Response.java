package com.library.basemodels;

import java.io.Serializable;

/**
 * Base of the answer that the feed layer hands to its callers (FeedResponse holds the state).
 */
public class Response implements Serializable {

	private static final long serialVersionUID = 1L;
}
