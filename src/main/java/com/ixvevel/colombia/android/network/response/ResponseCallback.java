/*
 * Receives a network request together with the response paired with it, through a single callback
 * method.
 */
package com.ixvevel.colombia.android.network.response;

import com.ixvevel.colombia.android.network.NetworkRequest;
import com.ixvevel.colombia.android.network.NetworkResponse;

public interface ResponseCallback {

	public abstract void onResponse(final NetworkRequest request, NetworkResponse response);

}
