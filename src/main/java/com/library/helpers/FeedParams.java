/*
 * Holds request settings for GET, POST and PUT feed calls as objects with public fields, filled in
 * through fluent builders. Each builder creates its param object when the builder itself is made.
 * Every setter writes into that one object and build returns it, so repeated build calls give the
 * same instance, and setters used after build still change it. The URL, listener, model class and
 * parser live on the shared base type; the rest belong to each request type.
 */
package com.library.helpers;

import com.library.managers.FeedManager;
import com.library.parsers.Parser;
import com.library.util.HttpUtil;

import java.util.List;

/**
 * Feed related params can be of varied types as per url feed methods ( GET/POST/PUT).
 * All the params should extend {@link FeedParam} and it's builder should extend {@link FeedParamBuilder}.
 */  
public class FeedParams {

	/**
	 * Base params of a feed request.
	 */
	public static abstract class FeedParam extends FeedParams {
		public String url;
		public FeedManager.OnDataProcessed onDataProcessed;
		public Class<?> modelClassName;
		public Parser customParser;
	}

	/**
	 * Feed Requests are constructed using instance of {@link FeedParamBuilder}.<br/>
	 * All the builder should extend it and implement the build
	 * method to return the final constructed {@link FeedParam}
	 */
	public static abstract class FeedParamBuilder {

		/*
		 * This method needs to be implemented by the builder class for the
		 * required request.
		 */
		public abstract FeedParam build();

		// Builders whose request has such a setting override these; the others keep the request as it is.
		public FeedParamBuilder setModelClassForJson(Class<?> className) { return this; }
		/**
		 * PostParamBuilder overrides only this and setModelClassForJson, and PutParamBuilder
		 * overrides none of the four.
		 */
		public FeedParamBuilder setActivityTaskId(int activityTaskId) { return this; }
		/**
		 * Only GetParamBuilder overrides this and setCachingTimeInMins, so on a POST or PUT
		 * builder they return the builder unchanged.
		 */
		public FeedParamBuilder isToBeRefreshed(Boolean toBeRefresh) { return this; }
		public FeedParamBuilder setCachingTimeInMins(int timeInMins) { return this; }
	}

	/**
	 * Encapsulated Get request specific params like :
	 * cookies,activityTaskId,isToBeCached,isForceParse,onUpdatedDataFound
	 *
	**/
	public static class GetReqFeedParam extends FeedParam {
		public List<NameValuePair> httpHeaderParams;
		/**
		 * If no setter is called, activityTaskId and cacheTimeInMins stay -1. A request then
		 * starts cached, not refreshed, not force-parsed and without clearing cookies.
		 */
		public int activityTaskId = -1;
		public boolean isForceParse = false;
		/**
		 * These boxed Boolean fields can be set to null through their setters, unlike the
		 * primitive fields.
		 */
		public Boolean isToBeRefresh = false;
		public FeedManager.OnDataProcessed onUpdatedDataFound;
		public Boolean isToBeCached = true;
		public Boolean isToClearCookies = false;
		public int cacheTimeInMins = -1;
        public boolean isFileCaching = false;
    }

    public static class GetParamBuilder extends FeedParamBuilder {
        /**
         * Every setter writes into this one object, which build hands out.
         */
        private GetReqFeedParam paramGetReq = new GetReqFeedParam();

        public GetParamBuilder(String feedURL, FeedManager.OnDataProcessed onDataProcessed) {
            paramGetReq.url = feedURL;
            paramGetReq.onDataProcessed = onDataProcessed;
        }

        /**
         * This constructor leaves onDataProcessed null.
         */
        public GetParamBuilder(String feedURL) {
            paramGetReq.url = feedURL;
        }

        /**
         * Declared to return GetReqFeedParam, so callers reach the GET fields without a cast,
         * unlike with the POST and PUT builders.
         */
        @Override
        public GetReqFeedParam build() {
            return paramGetReq;
        }

        public GetParamBuilder setHttpHeaderParams(List<NameValuePair> headerParams) {
            paramGetReq.httpHeaderParams = headerParams;
            return this;
        }


        public GetParamBuilder setModelClassForJson(Class<?> className) {
            paramGetReq.modelClassName = className;
            return this;
        }


        public GetParamBuilder setActivityTaskId(int ActivityTaskId) {
            paramGetReq.activityTaskId = ActivityTaskId;
            return this;
        }

        public GetParamBuilder isToBeRefreshed(Boolean toBeRefresh) {
            paramGetReq.isToBeRefresh = toBeRefresh;
            return this;
        }

        public GetParamBuilder isToBeCached(Boolean toBeCached) {
            paramGetReq.isToBeCached = toBeCached;
            return this;
        }

        public GetParamBuilder isToClearCookies(Boolean isToClearCookies) {
            paramGetReq.isToClearCookies = isToClearCookies;
            return this;
        }

		public GetParamBuilder setCachingTimeInMins(int timeInMins) {
             paramGetReq.cacheTimeInMins = timeInMins;
             return this;
         }

        /**
         * Stored apart from onDataProcessed, the listener given to the constructor.
         */
        public GetParamBuilder setUpdatedDataListner(FeedManager.OnDataProcessed onUpdatedDataFound) {
            paramGetReq.onUpdatedDataFound = onUpdatedDataFound;
            return this;
        }

        public GetParamBuilder setForceParse(boolean toForceParse) {
            paramGetReq.isForceParse = toForceParse;
            return this;
        }

        public GetParamBuilder setCustomParsing(Parser customparser) {
            paramGetReq.customParser = customparser;
            return this;
        }

        /**
         * The Boolean is unboxed into a primitive field, so passing null throws a
         * NullPointerException.
         */
        public GetParamBuilder setFileCachingEnabled(Boolean toFileCache) {
            paramGetReq.isFileCaching = toFileCache;
            return this;
        }
    }

	/**
	 * Encapsulated POST request specific params like : Request body and related attributes.
	 */
	public static class PostReqFeedParam extends FeedParam {
		public List<NameValuePair> httpHeaderParams;
		public List<NameValuePair> httpBodyParams;
		public int activityTaskId = -1;
		public Boolean isToClearCookies = false;
		/**
		 * OkHttpAdapter.getPostRequestBodyUsingMimeType chooses the body encoding from this value.
		 */
		public HttpUtil.MIMETYPE mMimetype = HttpUtil.DEFAULT_MIME_TYPE;
		/**
		 * This string is used as the body only for JSON_UTF_8. Form encoding reads httpBodyParams
		 * instead.
		 */
		public String mRequestBodyString;
	}

	/**
	 * Post Param builder class
	 */
	public static class PostParamBuilder extends FeedParamBuilder {

		PostReqFeedParam paramPostReq = new PostReqFeedParam();

		public PostParamBuilder(String feedURL, FeedManager.OnDataProcessed onDataProcessed) {
			paramPostReq.url = feedURL;
			paramPostReq.onDataProcessed = onDataProcessed;
		}

        public PostParamBuilder(String feedURL) {
            paramPostReq.url = feedURL;
        }

        @Override
		public FeedParam build() {
			return paramPostReq;
		}

		/**
		 * This setter and setHttpBodyParams return FeedParamBuilder. A chain continuing from them
		 * sees only the base methods, where isToBeRefreshed and setCachingTimeInMins do nothing
		 * for POST.
		 */
		public FeedParamBuilder setHttpHeaderParams(List<NameValuePair> headerParams) {
			paramPostReq.httpHeaderParams = headerParams;
			return this;
		}

		public FeedParamBuilder setHttpBodyParams(List<NameValuePair> bodyParams) {
			paramPostReq.httpBodyParams = bodyParams;
			return this;
		}

		public PostParamBuilder setModelClassForJson(Class<?> className) {
			paramPostReq.modelClassName = className;
			return this;
		}

		public PostParamBuilder setActivityTaskId(int ActivityTaskId) {
			paramPostReq.activityTaskId = ActivityTaskId;
			return this;
		}

		public PostParamBuilder isToClearCookies(Boolean clearCookies) {
			paramPostReq.isToClearCookies = clearCookies;
			return this;
		}

        public PostParamBuilder setMimeType(HttpUtil.MIMETYPE mimeType) {
            paramPostReq.mMimetype = mimeType;
            return this;
        }

		public PostParamBuilder setRequestBodyString(String requestBodyString) {
			paramPostReq.mRequestBodyString = requestBodyString;
			return this;
		}

		public PostParamBuilder setCustomParsing(Parser customparser) {
			paramPostReq.customParser = customparser;
			return this;
		}
	}

	/**
	 * Encapsulated PUT request specific params like : Request body and headers.
	 */
	public static class PutReqFeedParam extends FeedParam {
		public List<NameValuePair> httpHeaderParams;
		public List<NameValuePair> httpBodyParams;
	}

	/**
	 * Put param builder class
	 */
	public static class PutParamBuilder extends FeedParamBuilder {

		PutReqFeedParam paramPutReq = new PutReqFeedParam();

		/**
		 * This is the only PUT constructor, so a listener argument is always passed, though it may
		 * be null.
		 */
		public PutParamBuilder(String feedURL, FeedManager.OnDataProcessed onDataProcessed) {
			paramPutReq.url = feedURL;
			paramPutReq.onDataProcessed = onDataProcessed;
		}

		@Override
		public FeedParam build() {
			return paramPutReq;
		}

		/**
		 * Both PUT setters return the base type, whose remaining methods leave a PUT request
		 * unchanged.
		 */
		public FeedParamBuilder setHttpHeaderParams(List<NameValuePair> headerParams) {
			paramPutReq.httpHeaderParams = headerParams;
			return this;
		}

		public FeedParamBuilder setHttpBodyParams(List<NameValuePair> bdyParams) {
			paramPutReq.httpBodyParams = bdyParams;
			return this;
		}
	}
}
