/*
 * Runs GET and POST feed requests as jobs on the shared TaskManager queue and, for GET, answers
 * from three levels in turn: the static in-memory maps, the feed table reached through
 * DBContent.Feed, and finally the network through OkHttpManager. A GET checks the refresh flag,
 * expiry and the memory map on the calling thread. On a miss it queues a job whose
 * doBackGroundTask tries the database, then the server, parses with ParserAdapter when a model
 * class is given, and stores the result; onBackGroundTaskCompleted then delivers it through
 * OnDataProcessed. Task ids in arrListTaskUrlMap let a screen drop pending callbacks, and
 * urlListForMaximumCapping keeps stored URLs most-recent-first for eviction.
 */
package com.library.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.library.adapter.ParserAdapter;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.helper.BaseDBHelper;
import com.library.db.helper.DBContent;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedParams.FeedParam;
import com.library.helpers.FeedParams.GetReqFeedParam;
import com.library.helpers.FeedParams.PostReqFeedParam;
import com.library.helpers.FeedParams.PutReqFeedParam;
import com.library.helpers.FeedResponse;
import com.library.helpers.TaskURLMap;
import com.library.managers.TaskManager.TaskListner;
import com.library.util.Serializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * FeedManager is a singleton class & responsible for following functionality.<br>
 * 1. maintaion of multithread request to and responce from server.<br>
 * 2. check/caching local and database .<br>
 */
public class FeedManager {
	/**
	 * Set lazily by getInstance and nulled by truncateFeedManager and clearFeedManager, so the
	 * next getInstance builds a new object with default limits and no context.
	 */
	private static FeedManager mInstance = null;
	private Context mContext;
	/**
	 * Besides gating the debug strings, this decides whether checkForMendatoryParams throws;
	 * checkSetCache overwrites it from the app's FLAG_DEBUGGABLE flag.
	 */
	private Boolean mEnableDebugging = true;
	private String mDebugTag = "FeedManager";

	/**
	 * One entry per tracked task id, holding every URL requested under it; hasCallbackRemoved only
	 * checks whether an entry for the id still exists.
	 */
	private ArrayList<TaskURLMap> arrListTaskUrlMap = new ArrayList<>();
	/**
	 * Static, so every instance shares it; values are a BusinessObject when the request named a
	 * model class, otherwise the raw response String.
	 */
	private static HashMap<String, Object> hmpCache = new HashMap<>();
	/**
	 * Fetch times in epoch milliseconds stored as strings; hasCachingTimeExpired parses them back
	 * with Long.parseLong.
	 */
	private static HashMap<String, String> hmpUrlTimeStamp = new HashMap<String, String>();
	/**
	 * Loaded from the database on the first maintainUrlCapCount call; index 0 is the most recently
	 * used URL and the last index is the next to evict.
	 */
	private ArrayList<String> urlListForMaximumCapping;// db
	private AppErrorListner mErrorListner;

	// Set max cache Limit for DB
	private int FEED_CACHED_TIME_THRESHOLD_MINS = 240;// 4 H default
	private int MAX_URL_CACHE_COUNT = 150;

	private boolean IS_MAX_URL_CACHE_REQUIRED = true;

	private FeedManager() {
	}

	/**
	 * The debug flag and DB helper are set up only while hmpCache is empty, so a later call after
	 * data is cached just updates the two limits.
	 */
	public void checkSetCache(Context context, int maxUrlCacheCount,boolean isMaxUrlCacheRequired) {
		MAX_URL_CACHE_COUNT = maxUrlCacheCount;
		IS_MAX_URL_CACHE_REQUIRED = isMaxUrlCacheRequired;
		if (hmpCache.size() == 0) {
			int flag = context.getApplicationInfo().flags;
			mEnableDebugging = (flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			initDBHelper(context);
		}
	}

	/**
	 * Note: Any Object & Model class to be cached should implement serializable.
	 * @param context
	 * @param timeCachedMins
	 * @param maxUrlCacheCount
	 */
	public void checkSetCache(Context context, int timeCachedMins,
							  int maxUrlCacheCount,boolean isMaxUrlCacheRequired) {
		// Must be set before delegating, since the other overload does not touch the expiry
		// threshold.
		FEED_CACHED_TIME_THRESHOLD_MINS = timeCachedMins;
		checkSetCache(context, maxUrlCacheCount,isMaxUrlCacheRequired);
	}

	/**
	 * Keeps the application context rather than the passed one, so the long-lived singleton holds
	 * no reference to the caller's activity; a null mContext is what the caching paths check
	 * before writing.
	 */
	public void initDBHelper(Context context) {
		mContext = context.getApplicationContext();
		BaseDBHelper.getInstance(mContext);
		new StringBuilder(
				"SplashActivity InitDbHelper Called: COntext-")
				.append(mContext);
	}

	public void initDBHelper(Context context, AppErrorListner errorListner) {
		mErrorListner = errorListner;
		initDBHelper(context);
	}

	/**
	 * A new instance after truncateFeedManager or clearFeedManager has a null mContext, so
	 * checkSetCache or initDBHelper must run again before a cached GET.
	 */
	public static FeedManager getInstance() {
		if (mInstance == null) {
			mInstance = new FeedManager();
		}
		return mInstance;
	}

	/**
	 * Clears the in-memory state; stored feeds stay in the DB.
	 */
	public synchronized void truncateFeedManager() {
		mInstance = null;
		urlListForMaximumCapping = null;
		arrListTaskUrlMap.clear();
		hmpCache.clear();
		hmpUrlTimeStamp.clear();
	}

	/**
	 * Clears the in-memory state and the stored feeds.
	 */
	public synchronized void clearFeedManager() {
		mInstance = null;
		urlListForMaximumCapping = null;
		arrListTaskUrlMap.clear();
		hmpCache.clear();
		hmpUrlTimeStamp.clear();
		DBContent.Feed.clearData(mContext, DBContent.Feed.TBL_TYPE);
	}

	public void setDebugingEnable(Boolean curEnableVal, String tag) {
		mEnableDebugging = curEnableVal;
		mDebugTag = tag;
	}

	/**
	 * The null context reaches OkHttpManager.getInstance, which only uses a context when it first
	 * builds its adapter.
	 */
	public void executeRequest(FeedParams curFeedParam) {
		executeRequest((FeedParam) curFeedParam, null);
	}

	/**
	 * A param of any other FeedParam subclass matches no branch and gets no callback.
	 */
	public void executeRequest(FeedParam curFeedParam, Context context) {
		if (curFeedParam instanceof GetReqFeedParam) {
			executeGetRequest((GetReqFeedParam) curFeedParam, context);
		} else if (curFeedParam instanceof PostReqFeedParam) {
			executePostRequest((PostReqFeedParam) curFeedParam, context);
		} else if (curFeedParam instanceof PutReqFeedParam) {
			executePutRequest((PutReqFeedParam) curFeedParam, context);
		}
	}

	/**
	 * Stops the callbacks of the requests mapped to the given activity task id.
	 */
	public void removeCallBacks(int taskId) {
		// addTaskUrlMapping keeps one entry per task id, so at most one entry is removed; queued
		// jobs for that id then find it gone in hasCallbackRemoved and skip onDataProcessed.
		int index = -1;

		for (TaskURLMap tskURlMApMap : arrListTaskUrlMap) {
			if (tskURlMApMap.getTaskId() == taskId) {
				index = arrListTaskUrlMap.indexOf(tskURlMApMap);
			} else {
				index = index;
			}
		}
		if (index != -1) {
			arrListTaskUrlMap.remove(index);
		}

	}

	protected void executeGetRequest(
			final GetReqFeedParam getFeedParam, final Context context) {
		checkForMendatoryParams(getFeedParam);
		final String url = getFeedParam.url;

		final FeedResponse feedResponse = new FeedResponse();
		//Set It For Final
		final int activtyTaskId = getFeedParam.activityTaskId;

		// Conditions short-circuit, so the memory lookup runs only when refresh is off and the
		// entry is not expired; when it finds the URL it fills feedResponse, which the else branch
		// delivers directly.
		if (getFeedParam.isToBeRefresh
				|| hasCachingTimeExpired(getFeedParam)
				|| !hasDataFoundInLocalCache(url, feedResponse,
				getFeedParam.modelClassName != null)) {

			// Registered before queuing so that hasCallbackRemoved finds the id when the job
			// completes.
			addTaskUrlMapping(activtyTaskId, url);

			TaskListner curTaskListner = new TaskListner() {
				@Override
				public void onBackGroundTaskCompleted() {
					if (!hasCallbackRemoved(activtyTaskId)) {
						// Fallback when the server failed and refresh was not forced: a memory
						// copy, even an expired one, replaces the failed response and is marked
						// successful and from cache. Example: a 5 hour old entry with a 240 minute
						// limit plus a network error still delivers the old data.
						if (!feedResponse.hasSucceeded()
								&& !getFeedParam.isToBeRefresh
								&& hasDataFoundInLocalCache(url, feedResponse,
								getFeedParam.modelClassName != null)) {
							if (mEnableDebugging) {
								String tag = mDebugTag;
								new StringBuilder(url)
										.append(" Refresh false,caching time expired,server failed,from cache.");
							}
							getFeedParam.onDataProcessed
									.onDataProcessed(feedResponse);
							maintainUrlCapCount(url);
						} else {
							// Failures first reach the app-wide error listener, and the caller's
							// handler still receives the failed response afterwards.
							if (!feedResponse.hasSucceeded()) {
								if (mErrorListner != null) {
									mErrorListner
											.onErrorListner(feedResponse);
								}
								if (mEnableDebugging) {
									String tag = mDebugTag;
									new StringBuilder(url).append(" FAILURE.");
								}
							}
							getFeedParam.onDataProcessed
									.onDataProcessed(feedResponse);
						}
					}
				}

				@Override
				public void doBackGroundTask() {
					OkHttpManager.getInstance(context).clearCookies(getFeedParam.isToClearCookies);
					// getFeed receives both static maps, so a DB hit also fills hmpCache and
					// hmpUrlTimeStamp; the expiry check after it therefore uses the timestamp
					// loaded from the database.
					if (!getFeedParam.isToBeRefresh
							&& hasDataFoundInDB(url, feedResponse,
							getFeedParam.modelClassName != null, getFeedParam.modelClassName)) {
						if (!hasCachingTimeExpired(getFeedParam)) {
							if (mEnableDebugging) {
								String tag = mDebugTag;
								new StringBuilder(url).append(" From DB");
							}
							return;
						}
					}
					OkHttpManager.getInstance(context).executeGetRequest( getFeedParam,feedResponse);

					// Needed because a DB hit above that turned out expired has already marked the
					// response as coming from cache.
					feedResponse.setDataFromCache(false);
					// On failure nothing is cached; onBackGroundTaskCompleted may still fall back
					// to the memory copy.
					if (!feedResponse.hasSucceeded()) {
						return;
					}

					if (mEnableDebugging) {
						String tag = mDebugTag;
						new StringBuilder(url).append(" From Server");

					}
					if (getFeedParam.modelClassName != null) {

						// A null result means parsing failed and is turned into status -1201 below
						// instead of being cached.
						BusinessObject curBaseBo = ParserAdapter
								.getBusinessObject(getFeedParam,
										feedResponse);
						if (curBaseBo != null) {
							// Locks the same monitor as the synchronized methods that read these
							// static maps.
							synchronized (FeedManager.this) {
								hmpUrlTimeStamp.put(url,
										String.valueOf(new Date()
												.getTime()));
							}

							String serilaizedBOStr = Serializer
									.serialize(curBaseBo);
							// Only requests with isToBeCached go to the database; the memory map
							// and timestamp are updated either way.
							if (getFeedParam.isToBeCached) {
								if (mContext == null) {
									throw new NullPointerException(
											"Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
								}
								if (serilaizedBOStr != null) {
									insertInFeedDB(url,
											Serializer.serialize(curBaseBo),
											false);
								}
							}
							feedResponse.setBusinessObj(curBaseBo);
							synchronized (FeedManager.this) {
								hmpCache.put(url, curBaseBo);
							}

						} else {
							if (mEnableDebugging) {
								String tag = mDebugTag;
								new StringBuilder(url)
										.append(" PARSING :  failed for Url : ");
							}
							// The same -1201 code marks an empty raw response in the branch below,
							// so callers cannot tell the two cases apart by code.
							feedResponse.setSucessStatus(false);
							feedResponse
									.setStatusCode(-1201);
						}
					} else {
						// Without a model class the raw body is cached and delivered as a String.
						String responseString = feedResponse
								.getResonseString();
						if (TextUtils.isEmpty(responseString)) {
							if (mEnableDebugging) {
								String tag = mDebugTag;
								new StringBuilder(url)
										.append(" MODEL NAME Not Passed: failed for Url : ");
							}
							feedResponse.setSucessStatus(false);
							feedResponse
									.setStatusCode(-1201);

						} else {
							synchronized (FeedManager.this) {
								hmpUrlTimeStamp.put(url,
										String.valueOf(new Date()
												.getTime()));
							}

							if (getFeedParam.isToBeCached) {
								if (mContext == null) {
									throw new NullPointerException(
											"Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
								}
								insertInFeedDB(url, responseString,
										false);
							}

							synchronized (FeedManager.this) {
								hmpCache.put(url, responseString);
							}
						}
					}
				}

			};

			TaskManager.getInstanse().queueJob(curTaskListner);

		} else {
			// Cache hit: the callback runs on the calling thread, before this method returns, and
			// the URL is moved to the front of the eviction list.
			if (mEnableDebugging) {
				String tag = mDebugTag;
				new StringBuilder(url)
						.append(" CACHE : Refresh false,caching time not expired,from cache.");
			}
			getFeedParam.onDataProcessed.onDataProcessed(feedResponse);
			maintainUrlCapCount(url);
		}
	}

	protected void executePutRequest(
			final PutReqFeedParam putFeedParam, final Context context) {
	}

	/**
	 * POST results are never read from or written to any cache; each call goes to the server.
	 */
	protected void executePostRequest(
			final PostReqFeedParam postFeedParam, final Context context) {
		checkForMendatoryParams(postFeedParam);
		final String url = postFeedParam.url;

		final FeedResponse feedResponse = new FeedResponse();
		//Set It For Final
		final int activtyTaskId = postFeedParam.activityTaskId;

		// Tracked like GET so removeCallBacks can drop the callback.
		addTaskUrlMapping(activtyTaskId, url);

		TaskListner curTaskListner = new TaskListner() {
			@Override
			public void onBackGroundTaskCompleted() {
				if (!hasCallbackRemoved(activtyTaskId)) {
					if (!feedResponse.hasSucceeded()) {
						if (mErrorListner != null) {
							mErrorListner.onErrorListner(feedResponse);
						}
						if (mEnableDebugging) {
							String tag = mDebugTag;
							new StringBuilder(url).append(" FAILURE.");
						}
					} else {
						if (mEnableDebugging) {
							String tag = mDebugTag;
							new StringBuilder(url).append(" SERVER: success.");
						}
					}
					postFeedParam.onDataProcessed.onDataProcessed(feedResponse);
				}
			}

			@Override
			public void doBackGroundTask() {
				if (mEnableDebugging) {
					String tag = mDebugTag;
					new StringBuilder(url).append(" SERVER call");
				}
				OkHttpManager.getInstance(context).clearCookies(postFeedParam.isToClearCookies);
				OkHttpManager.getInstance(context).executePostRequest( postFeedParam, feedResponse);

				if (!feedResponse.hasSucceeded()) {
					return;
				}

				// Parsing follows the same rules as GET, including -1201 for a null parse or an
				// empty body.
				if (postFeedParam.modelClassName != null) {

					BusinessObject curBaseBo = ParserAdapter
							.getBusinessObject(postFeedParam, feedResponse);
					if (curBaseBo != null) {
						feedResponse.setBusinessObj(curBaseBo);
					} else {
						if (mEnableDebugging) {
							String tag = mDebugTag;
							new StringBuilder(url)
									.append(" PARSING :  failed for Url : ");
						}
						feedResponse.setSucessStatus(false);
						feedResponse.setStatusCode(-1201);
					}
				} else {
					String responseString = feedResponse.getResonseString();
					if (TextUtils.isEmpty(responseString)) {
						if (mEnableDebugging) {
							String tag = mDebugTag;
							new StringBuilder(url)
									.append(" MODEL NAME Not Passed: failed for Url : ");
						}
						feedResponse.setSucessStatus(false);
						feedResponse.setStatusCode(-1201);
					}
				}
			}
		};
		TaskManager.getInstanse().queueJob(curTaskListner);
	}

	/**
	 * Throws only in debuggable builds; otherwise an empty URL or missing handler is let through
	 * and the request is still queued.
	 */
	private void checkForMendatoryParams(FeedParam feedParam) {
		String url = feedParam.url;
		OnDataProcessed responseHandler = feedParam.onDataProcessed;
		if (url == null || url.length() == 0) {
			if (mEnableDebugging) {
				throw new NullPointerException("URL is null or url length is 0.");
			}
		} else if (responseHandler == null && mEnableDebugging) {
			throw new NullPointerException("Callbackhandler can't be null.");
		}
	}

	/**
	 * Id -1 means the request was never tracked and its callback is never suppressed; a tracked id
	 * counts as removed once no entry carries it.
	 */
	private Boolean hasCallbackRemoved(int taskId) {
		if (taskId != -1) {
			for (TaskURLMap curTaskURLMap : arrListTaskUrlMap) {
				if (curTaskURLMap.getTaskId() == taskId) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Adds the URL to the task's existing entry or creates one; a repeated URL is appended again,
	 * and id -1 skips tracking.
	 */
	private void addTaskUrlMapping(int taskId, String url) {
		if (taskId != -1) {
			Boolean isTaskUrlExisted = false;
			TaskURLMap curTaskUrlMap = null;
			for (TaskURLMap taskURLMap : arrListTaskUrlMap) {
				if (taskURLMap.getTaskId() == taskId) {
					curTaskUrlMap = taskURLMap;
					curTaskUrlMap.getArrLstUrl().add(url);
					isTaskUrlExisted = true;
					break;
				}
			}
			if (!isTaskUrlExisted) {
				curTaskUrlMap = new TaskURLMap();
				curTaskUrlMap.setTaskId(taskId);
				curTaskUrlMap.getArrLstUrl().add(url);
				arrListTaskUrlMap.add(curTaskUrlMap);
			}
		}
	}

	/**
	 * The caller's flag, not the stored type, picks the cast, so a URL must be requested
	 * consistently with or without a model class.
	 */
	private synchronized Boolean hasDataFoundInLocalCache(String url, FeedResponse feedRes,
							   Boolean isModelNameRequired) {
		if (hmpCache.containsKey(url)) {
			feedRes.setSucessStatus(true);
			feedRes.setDataFromCache(true);
			if (isModelNameRequired) {
				feedRes.setBusinessObj((BusinessObject) hmpCache.get(url));
			} else {
				feedRes.setResonseString(hmpCache.get(url).toString());
			}
			return true;
		}

		return false;
	}

	/**
	 * Returns a BusinessObject, a String or null, depending on how and whether the URL was
	 * fetched.
	 */
	public synchronized Object getDataObjectFromLocalCache(String url) {
		return hmpCache.get(url);
	}

	/**
	 * Worked example: cacheTimeInMins 0 gives the 240 minute default, 14400 seconds; an entry
	 * stored 18000 seconds ago is expired. A URL with no stored timestamp never counts as expired
	 * here.
	 */
	private synchronized Boolean hasCachingTimeExpired(
			GetReqFeedParam getNetworkFeedParam) {
		String url = getNetworkFeedParam.url;
		int expiartionTriggerTimeSpanInMin = (getNetworkFeedParam.cacheTimeInMins > 0) ? getNetworkFeedParam.cacheTimeInMins
				: FEED_CACHED_TIME_THRESHOLD_MINS;
		if (hmpUrlTimeStamp.containsKey(url)) {
			long storedTimeStamp = Long.parseLong(hmpUrlTimeStamp.get(url));
			long currentTimeStamp = new Date().getTime();
			int cachedAgeInSecs = (int) ((currentTimeStamp - storedTimeStamp) / 1000L);
			int thresholdMin = expiartionTriggerTimeSpanInMin * 60;
			if (cachedAgeInSecs > thresholdMin) {
				if (mEnableDebugging) {
					new StringBuilder(url).append("CACHE:Expired");
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * On a hit the URL also counts as used, so it moves to the front of the eviction list.
	 */
	private synchronized Boolean hasDataFoundInDB(String url, FeedResponse feedRes, Boolean isModelNameRequired, Class<?> cls) {
		if (DBContent.Feed.getFeed(mContext, url, hmpCache,
				hmpUrlTimeStamp, isModelNameRequired, cls)) {
			feedRes.setSucessStatus(true);
			feedRes.setDataFromCache(true);
			if (isModelNameRequired) {
				feedRes.setBusinessObj((BusinessObject) hmpCache.get(url));
			} else {
				feedRes.setResonseString(hmpCache.get(url).toString());
			}
			maintainUrlCapCount(url);
			return true;
		}
		return false;
	}

	/**
	 * Eviction runs before the insert, so a full list loses its oldest URL before the new row is
	 * added; a null response writes nothing.
	 */
	private synchronized void insertInFeedDB(String url, String stringResponse, Boolean isOverWriteData) {
		if (mContext == null) {
			throw new NullPointerException(
					"Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
		}
		if (stringResponse == null) {
            return;
        }

		// Insert or Update Feed in DB
		maintainUrlCapCount(url);
		DBContent.Feed.insertFeed(mContext, url, stringResponse, isOverWriteData);
	}

	/**
	 * Example with cap 150: a known URL is moved to index 0 and nothing is deleted; a new URL when
	 * the list holds exactly 150 evicts the last one from the list and the database, then goes to
	 * index 0. Cache hits call this too, so reads refresh recency.
	 */
	private synchronized void maintainUrlCapCount(String url) {
		if (IS_MAX_URL_CACHE_REQUIRED) {
			if(urlListForMaximumCapping == null) {
				urlListForMaximumCapping = DBContent.Feed.getArrayListofStoredUrls(mContext);
				setDbUrlToMaxLimit();
			}
			int itemCount;
			itemCount = urlListForMaximumCapping.size();
			if (itemCount > 0) {
				int index = -1;
				for (String storedUrl : urlListForMaximumCapping) {
					if (storedUrl.equals(url)) {
						index = urlListForMaximumCapping.indexOf(storedUrl);
						break;
					}
				}

				if (index != -1){
					urlListForMaximumCapping.remove(index);
				} else {
					if (itemCount == MAX_URL_CACHE_COUNT) {
						String itemTobeDeleted = urlListForMaximumCapping
								.get(itemCount - 1);
						urlListForMaximumCapping
								.remove(itemCount - 1);
						DBContent.Feed.deleteFeed(mContext, itemTobeDeleted);
					}
				}
				urlListForMaximumCapping.add(0, url);
			} else {
				// Initial
				urlListForMaximumCapping.add(0, url);
			}
		}
	}

	/**
	 * Trims the freshly loaded list to the cap: with 160 stored URLs and cap 150, entries at
	 * indexes 150 to 159 are deleted from the database and the list.
	 */
	private void setDbUrlToMaxLimit() {
		if (IS_MAX_URL_CACHE_REQUIRED) {
			if (urlListForMaximumCapping.size() > MAX_URL_CACHE_COUNT) {
				for (int i = MAX_URL_CACHE_COUNT; i < urlListForMaximumCapping
						.size(); i++) {
					String url = urlListForMaximumCapping.get(i);
					DBContent.Feed.deleteFeed(mContext, url);
				}
				urlListForMaximumCapping
						.subList(MAX_URL_CACHE_COUNT, urlListForMaximumCapping.size()).clear();
			}
		}
	}

	/**
	 * Writes to the database and stamps the URL as fresh without touching hmpCache, so the next
	 * GET misses memory and reads it from the database in the background job.
	 */
	public synchronized void forceCache(String url, String response) {
		insertInFeedDB(url, response, false);
		hmpUrlTimeStamp.put(url, String.valueOf(new Date().getTime()));
	}

	public interface AppErrorListner {
		void onErrorListner(FeedResponse feedResponse);
	}

	public interface OnDataProcessed {
		public void onDataProcessed(Response response);
	}
}
