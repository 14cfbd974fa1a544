/*
 * Builds an OkHttp POST request from a PostReqFeedParam, with the URL, headers and a body that the
 * shared OkHttpAdapter creates. It runs the request through that adapter and fills the caller's
 * FeedResponse. A 200 or 201 sets the body string, success and status 1, and the adapter wraps any
 * other HTTP code. Network exceptions map to negative status codes.
 */
package com.library.adapter;

import okhttp3.Request;
import okhttp3.Response;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.helpers.OkHttpAdapter;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * OKPostFeedRequest HTTP Handler to handle POST typed requests
 *
 */
public class OKPostFeedRequest implements FeedRequest {
	
	private final static String TAG = OKPostFeedRequest.class.getSimpleName();

	private FeedParams.PostReqFeedParam postRequestParam;
	private OkHttpAdapter mAdapter;

	public OKPostFeedRequest(FeedParams.PostReqFeedParam postRequestParam_, OkHttpAdapter adapter_) {
		postRequestParam = postRequestParam_;
		mAdapter = adapter_;
	}

	public void execute(FeedResponse response) {
		Response httpResponse;
		Request okHttpPostRequest;
		// Trims the URL and replaces inner spaces with %20, the same way the GET handler does.
		String modifiedUrl = postRequestParam.url.trim().replace(" ", "%20");

		Request.Builder okReqBuilder = new Request.Builder().url(modifiedUrl);

		// Check for HTTP Header params in POST request
		if (postRequestParam.httpHeaderParams != null) {
			for (NameValuePair nmv : postRequestParam.httpHeaderParams)
				okReqBuilder.addHeader(nmv.getName(), nmv.getValue());
		}
		// The adapter chooses the body and its encoding from the param's MIME type.
		okReqBuilder.method("POST",
				mAdapter.getPostRequestBodyUsingMimeType(postRequestParam));
		okHttpPostRequest = okReqBuilder.build();
		
		try {
			httpResponse = mAdapter.execute(okHttpPostRequest);

			// Populating OKHTTP official response to our wrapper response.
			response.setHttpResponse(httpResponse);

			// Only 200 and 201 count as success. Every other code goes to wrapHttpError.
			if (httpResponse.code() == 200
					|| httpResponse.code() == 201) {
				String responseString = mAdapter.getResponseBody(httpResponse);
				if (responseString != null) {
					response.setResonseString(responseString);
				}
				response.setSucessStatus(true);
				response.setStatusCode(1);
			} else {
				mAdapter.wrapHttpError(httpResponse, response);
			}
		} catch (UnknownHostException e) {
			response.setStatusCode(-1002);
		} catch (ProtocolException e) {
			if(e.getStackTrace() != null){
				e.printStackTrace();
			}
			response.setStatusCode(-1005);
		}  catch (SocketTimeoutException e) {
			if(e.getStackTrace() != null)
				e.printStackTrace();
			new StringBuilder("OkHttp: Connection timeout for URL ").append(
					modifiedUrl).append(" Please check your device network.");
			response.setStatusCode(-1003);
		} catch (IOException e) {
			if(e.getStackTrace() != null){
				e.printStackTrace();
			}
			// This catch is placed last because the exceptions caught above extend IOException.
			// Any other I/O failure gives -1004.
			response.setStatusCode(-1004);
		} 
	}
}
