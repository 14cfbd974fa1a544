package com.library.helpers;

import android.content.Context;

import c.a.j;
import c.aa;
import c.c_2;
import c.c_2$2;
import c.o;
import c.r;
import c.s;
import c.t;
import c.u;
import c.x;
import c.y;
import c.y$1;
import c.z;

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

	private u sClient;

	private static final int TIME_OUT = 60;

	/**
	 * Read only in the constructor, so setCacheEnabled afterwards creates no cache handler and
	 * removeCacheEntry stays a no-op.
	 */
	private boolean isCacheEnabled = Boolean.FALSE;

	private CacheHandler mCacheHandler;

	public OkHttpAdapter(Context context) {
		// Any failure here is only printed; sClient then stays null and every later request call
		// throws NullPointerException.
		try {
			u.a_2 okHttpClientBuilder = new u.a_2();

			// Added whether or not caching is enabled, so every response passes through the
			// cache-control rewrite.
			okHttpClientBuilder.f_3.add(CacheHandler.REWRITE_CACHE_CONTROL_INTERCEPTOR);

			TimeUnit unit = TimeUnit.SECONDS;
			if (TIME_OUT < 0) {
				throw new IllegalArgumentException("timeout < 0");
			}
			if (unit == null) {
				throw new IllegalArgumentException("unit == null");
			}
			// 60 seconds become 60000 ms; the value must fit in an int and a positive timeout must
			// not round down to 0 ms.
			long timeoutMillis = unit.toMillis(TIME_OUT);
			if (timeoutMillis > Integer.MAX_VALUE) {
				throw new IllegalArgumentException("Timeout too large.");
			}
			if (timeoutMillis == 0 && TIME_OUT > 0) {
				throw new IllegalArgumentException("Timeout too small.");
			}
			okHttpClientBuilder.w = (int) timeoutMillis;

			if (isCacheEnabled) {
				mCacheHandler = new CacheHandler(context);
				okHttpClientBuilder.i = mCacheHandler.getCache();
				okHttpClientBuilder.j = null;
			}

			sClient = new u(okHttpClientBuilder, (byte) 0);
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

	/**
	 * Any status outside 200 to 299, such as 304 or 404, throws IOException instead of returning
	 * the response.
	 */
	public z execute(x request) throws IOException {

		long startTime = System.currentTimeMillis();
		z response = sClient.a(request).a();
		boolean ok = response.c_4 >= 200 && response.c_4 < 300;
		if (!ok) {
			response.body().close();
			throw new IOException("Unexpected code " + response);
		}
		long timeTaken = System.currentTimeMillis() - startTime;

		new StringBuilder("OkHttp: Status Code Execute-").append(response.c_4).append(" time taken: ").append(timeTaken);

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

	public void removeCacheEntry(x request) {
		if (mCacheHandler != null) {
			mCacheHandler.remove(request);
		}
	}

	/**
	 * Only 408 maps to SERVER_TIME_OUT; every other code is stored as the raw HTTP status.
	 */
	public void wrapHttpError(z response, FeedResponse feedResponse) {
		int code = response.c_4;

		switch (code) {

		case 408:
			feedResponse.setStatusCode(FeedResponse.SERVER_TIME_OUT);
			break;

		default:
			feedResponse.setStatusCode(code);
			break;
		}

		feedResponse.setResonseString(getResponseBody(response));

	}

	public String getResponseBody(z response) {
		String payload = null;
		try {

			aa body = response.g;
			byte[] bytes = body.d();
			// Fallback when there is no content type or it names no charset; an unsupported name
			// throws an unchecked exception, not IOException.
			Charset charset = j.c_4;
			t contentType = body.a();
			if (contentType != null) {

				if (contentType.a != null) {
					charset = Charset.forName(contentType.a);
				}
			}
			payload = new String(bytes, charset.name());

			return payload;
		} catch (IOException e) {
			// unreadable body is reported as null
		}
		return null;
	}

	public void cache(z okHttpResponse) {

		c_2 cache = sClient.i_2;
		if (cache == null) {
			return;
		}
		try {

			// the cache's put method is not public, so it is called reflectively
			Method put = cache.getClass().getDeclaredMethod("put", okHttpResponse.getClass());
			put.setAccessible(true);
			// Any reflective failure is printed and the response simply stays uncached.
			put.invoke(cache, okHttpResponse);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	public y getPostRequestBodyUsingMimeType(FeedParams.PostReqFeedParam feedRequestParam) {

		y postBody = null;
		// Switching on a null mMimetype throws NullPointerException.
		switch (feedRequestParam.mMimetype) {
		case JSON_UTF_8:
			if (feedRequestParam.mRequestBodyString != null) {
				t mediaType = t.a(HttpUtil.MIMETYPE.JSON_UTF_8.toString());
				String bodyStr = feedRequestParam.mRequestBodyString;
				Charset charset = j.c_4;
				t contentType = mediaType;
				if (contentType != null) {
					charset = contentType.a != null ? Charset.forName(contentType.a) : null;
					if (charset == null) {
						charset = j.c_4;
						// Without a charset in the type, "; charset=utf-8" is appended to the
						// content type.
						contentType = t.a(contentType + "; charset=utf-8");
					}
				}
				byte[] content = bodyStr.getBytes(charset);
				int length = content.length;
				if (content == null) {
					throw new NullPointerException("content == null");
				}
				j.a(content.length, length);
				postBody = new y$1(contentType, length, content);
			} else {
				// A null body string sends the same empty body as the default case.
				postBody = new o.a_2().a();
			}
			break;

		case FORM_DATA_URLENCODED:
			o.a_2 bodyBuilder = new o.a_2();
			if (feedRequestParam.httpBodyParams != null) {

				for (NameValuePair param : feedRequestParam.httpBodyParams) {
					// Pairs with a null name or value are skipped without notice.
					if (param != null && param.getName() != null && param.getValue() != null) {
						String name = param.getName();
						String value = param.getValue();
						// Names and values go into parallel lists, so both entries at one index
						// form one pair.
						bodyBuilder.a.add(r.a(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
						bodyBuilder.b.add(r.a(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
					}
				}
			}
			postBody = bodyBuilder.a();
			break;

		default:
			bodyBuilder = new o.a_2();
			postBody = bodyBuilder.a();
			break;
		}

		return postBody;
	}

	private static final class CacheHandler {

		private static final long CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB

		private static final String CACHE_DIR_NAME = "http_response";

		/**
		 * Marks every response only-if-cached with max-stale taken from the request; for example
		 * 3600 yields "public, only-if-cached, max-stale=3600".
		 */
		private static final s REWRITE_CACHE_CONTROL_INTERCEPTOR = new s() {
			@Override
			public final z intercept(s.a_2 chain) throws IOException {
				x originalRequest = chain.a();
				int maxStale = originalRequest.b().e;
				z originalResponse = chain.a(originalRequest);

				z.a_2 responseBuilder = originalResponse.a();
				responseBuilder.f.b("Pragma");
				return responseBuilder.a("Cache-Control", String.format("public, only-if-cached, max-stale=%d", maxStale)).a();
			}
		};

		private c_2 mCache;

		public CacheHandler(Context context) {
			initCache(context);
		}

		public final c_2 getCache() {
			return mCache;
		}

		private void initCache(Context context) {
			File cacheFile = new File(context.getCacheDir(), CACHE_DIR_NAME);
			mCache = new c_2(cacheFile);
		}

		/**
		 * Compares stored URLs with the request URL ignoring case and removes only the first
		 * match; IOException is printed and ignored.
		 */
		public final void remove(x request) {
			if (mCache != null) {
				try {
					Iterator urls = new c_2$2(mCache);
					for (; urls.hasNext();) {
						String nextUrl = (String) urls.next();
						if (nextUrl != null && nextUrl.equalsIgnoreCase(request.a.toString())) {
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
