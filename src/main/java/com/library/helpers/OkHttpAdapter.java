/*
 * Sends feed requests through one OkHttp client, built in the constructor with a 60-second connect
 * timeout and a network interceptor that rewrites response cache headers. GET and POST params are
 * passed, together with this adapter, to OKGetFeedRequest or OKPostFeedRequest. The other public
 * helpers run a raw call and accept only 2xx responses, copy a failed response into a
 * FeedResponse, read a body as text, build POST bodies from the MIME type, and add or remove HTTP
 * cache entries.
 */
package com.library.helpers;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import com.library.adapter.HttpAdapter;
import com.library.adapter.OKGetFeedRequest;
import com.library.adapter.OKPostFeedRequest;
import com.library.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * This class is for OKhttpadapter to call any network api
 * 
 */

public class OkHttpAdapter implements HttpAdapter {

	private static final String TAG = OkHttpAdapter.class.getSimpleName();

	/**
	 * Built once in the constructor. If building throws, the catch only prints the error and this
	 * stays null.
	 */
	private OkHttpClient sClient;

	private static final int TIME_OUT = 60;

	private boolean isCacheEnabled = Boolean.FALSE;

	private CacheHandler mCacheHandler;

	public OkHttpAdapter(Context context) {
		try {
			OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

			okHttpClientBuilder.networkInterceptors().add(CacheHandler.REWRITE_CACHE_CONTROL_INTERCEPTOR);

			TimeUnit unit = TimeUnit.SECONDS;
			if (TIME_OUT < 0) {
				throw new IllegalArgumentException("timeout < 0");
			}
			if (unit == null) {
				throw new IllegalArgumentException("unit == null");
			}
			// The 60 seconds become 60000 ms, which is below Integer.MAX_VALUE and not zero, so
			// both range checks pass.
			long timeoutMillis = unit.toMillis(TIME_OUT);
			if (timeoutMillis > Integer.MAX_VALUE) {
				throw new IllegalArgumentException("Timeout too large.");
			}
			if (timeoutMillis == 0 && TIME_OUT > 0) {
				throw new IllegalArgumentException("Timeout too small.");
			}
			okHttpClientBuilder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);

			// The cache is installed only if the flag is true at this point. With no client cache,
			// cache() returns at once and removeCacheEntry does nothing.
			if (isCacheEnabled) {
				mCacheHandler = new CacheHandler(context);
				okHttpClientBuilder.cache(mCacheHandler.getCache());
			}

			sClient = okHttpClientBuilder.build();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isCacheEnabled() {
		return isCacheEnabled;
	}

	public void setCacheEnabled(boolean isCacheEnabled) {
		this.isCacheEnabled = isCacheEnabled;
	}

	public Response execute(Request request) throws IOException {

		long startTime = System.currentTimeMillis();
		Response response = sClient.newCall(request).execute();
		// Any code outside 200 to 299, such as 304 or 404, closes the body and throws an
		// IOException whose message includes the response. A 204 returns normally.
		boolean ok = response.code() >= 200 && response.code() < 300;
		if (!ok) {
			response.body().close();
			throw new IOException("Unexpected code " + response);
		}
		long timeTaken = System.currentTimeMillis() - startTime;

		new StringBuilder("OkHttp: Status Code Execute-").append(response.code()).append(" time taken: ").append(timeTaken);

		return response;
	}

	@Override
	public void executeGet(FeedParams.GetReqFeedParam getReqFeedParam, FeedResponse response) {
		OKGetFeedRequest okGetFeedRequest = new OKGetFeedRequest(getReqFeedParam, this);
		okGetFeedRequest.execute(response);

	}

	@Override
	public void executePost(FeedParams.PostReqFeedParam postReqFeedParam, FeedResponse response) {
		OKPostFeedRequest okPostFeedRequest = new OKPostFeedRequest(postReqFeedParam, this);
		okPostFeedRequest.execute(response);
	}

	@Override
	public void clearCookies(boolean isToClearCookies) {

	}

	public void removeCacheEntry(Request request) {
		if (mCacheHandler != null) {
			mCacheHandler.remove(request);
		}
	}

	public void wrapHttpError(Response response, FeedResponse feedResponse) {
		int code = response.code();

		switch (code) {

		// HTTP 408 becomes FeedResponse.SERVER_TIME_OUT, and every other code is passed through
		// unchanged. The body text is attached in both cases.
		case 408:
			feedResponse.setStatusCode(FeedResponse.SERVER_TIME_OUT);
			break;

		default:
			feedResponse.setStatusCode(code);
			break;
		}

		feedResponse.setResonseString(getResponseBody(response));

	}

	public String getResponseBody(Response response) {
		String payload = null;
		try {

			ResponseBody body = response.body();
			byte[] bytes = body.bytes();
			// UTF-8 is used unless Content-Type names a charset. For example, "text/plain;
			// charset=ISO-8859-1" is decoded as Latin-1.
			Charset charset = Util.UTF_8;
			MediaType contentType = body.contentType();
			if (contentType != null) {

				if (contentType.charset() != null) {
					charset = contentType.charset();
				}
			}
			payload = new String(bytes, charset.name());

			return payload;
		} catch (IOException e) {
			// unreadable body is reported as null
		}
		return null;
	}

	public void cache(Response okHttpResponse) {

		Cache cache = sClient.cache();
		if (cache == null) {
			return;
		}
		try {

			// the cache's put method is not public, so it is called reflectively
			Method put = cache.getClass().getDeclaredMethod("put", okHttpResponse.getClass());
			put.setAccessible(true);
			// The lookup uses the response's runtime class as the parameter type. Any reflection
			// failure is printed and the response is left uncached.
			put.invoke(cache, okHttpResponse);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	public RequestBody getPostRequestBodyUsingMimeType(FeedParams.PostReqFeedParam feedRequestParam) {

		RequestBody postBody = null;
		switch (feedRequestParam.mMimetype) {
		// The media type is parsed from the enum's text. If it names no charset, UTF-8 is used and
		// "; charset=utf-8" is appended so the header matches the encoded bytes.
		case JSON_UTF_8:
			if (feedRequestParam.mRequestBodyString != null) {
				MediaType mediaType = MediaType.parse(HttpUtil.MIMETYPE.JSON_UTF_8.toString());
				String bodyStr = feedRequestParam.mRequestBodyString;
				Charset charset = Util.UTF_8;
				MediaType contentType = mediaType;
				if (contentType != null) {
					charset = contentType.charset();
					if (charset == null) {
						charset = Util.UTF_8;
						contentType = MediaType.parse(contentType + "; charset=utf-8");
					}
				}
				byte[] content = bodyStr.getBytes(charset);
				int length = content.length;
				if (content == null) {
					throw new NullPointerException("content == null");
				}
				Util.checkOffsetAndCount(content.length, 0, length);
				postBody = RequestBody.create(contentType, content, 0, length);
			} else {
				// With no body string, an empty form body is sent instead of null.
				postBody = new FormBody.Builder().build();
			}
			break;

		case FORM_DATA_URLENCODED:
			FormBody.Builder bodyBuilder = new FormBody.Builder();
			if (feedRequestParam.httpBodyParams != null) {

				for (NameValuePair param : feedRequestParam.httpBodyParams) {
					// Null entries, and pairs with a null name or value, are skipped.
					if (param != null && param.getName() != null && param.getValue() != null) {
						String name = param.getName();
						String value = param.getValue();
						bodyBuilder.add(name, value);
					}
				}
			}
			postBody = bodyBuilder.build();
			break;

		default:
			// Any other MIME type sends an empty form body and ignores both body fields.
			bodyBuilder = new FormBody.Builder();
			postBody = bodyBuilder.build();
			break;
		}

		return postBody;
	}

	private static final class CacheHandler {

		private static final long CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB

		private static final String CACHE_DIR_NAME = "http_response";

		private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
			@Override
			public final Response intercept(Interceptor.Chain chain) throws IOException {
				Request originalRequest = chain.request();
				int maxStale = originalRequest.cacheControl().maxStaleSeconds();
				Response originalResponse = chain.proceed(originalRequest);

				Response.Builder responseBuilder = originalResponse.newBuilder();
				responseBuilder.removeHeader("Pragma");
				return responseBuilder.header("Cache-Control", String.format("public, only-if-cached, max-stale=%d", maxStale)).build();
			}
		};

		private Cache mCache;

		public CacheHandler(Context context) {
			initCache(context);
		}

		public final Cache getCache() {
			return mCache;
		}

		private void initCache(Context context) {
			// Responses are stored under http_response in the app cache directory, capped at 10
			// MiB.
			File cacheFile = new File(context.getCacheDir(), CACHE_DIR_NAME);
			mCache = new Cache(cacheFile, CACHE_SIZE);
		}

		public final void remove(Request request) {
			if (mCache != null) {
				try {
					Iterator urls = mCache.urls();
					for (; urls.hasNext();) {
						String nextUrl = (String) urls.next();
						// The request URL is matched case-insensitively, and only the first
						// matching entry is removed. An IOException from listing the cache is
						// printed and ignored.
						if (nextUrl != null && nextUrl.equalsIgnoreCase(request.url().toString())) {
							urls.remove();
							return;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

	}

}
