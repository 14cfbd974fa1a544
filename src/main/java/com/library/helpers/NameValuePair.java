package com.library.helpers;

/**
 * A name and a value, as sent in HTTP headers and form bodies.
 */
public interface NameValuePair {
	String getName();

	String getValue();
}
