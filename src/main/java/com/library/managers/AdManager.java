/*
 * Queues ad requests and loads them one at a time, passing each result to the listener given with
 * that request. Each request builder adds an optional cookie and the last network location when
 * fine-location permission is granted. All but the width/height variant also add a Bundle of
 * extras. The request then goes into a deque bounded at five. If no load is running,
 * loadSequentialAd takes an entry and calls itself again from the load callbacks until the deque
 * is empty. The wrapper overloads store the lotameArray and timesappstats arrays on the instance,
 * along with a one-shot flag that adds App_CP to the next request built.
 */
package com.library.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.ads.a.c_2;
import com.google.android.gms.ads.a.d_2;
import com.google.android.gms.ads.mediation.a.a_2;

import java.util.concurrent.LinkedBlockingDeque;

public class AdManager {
	/**
	 * Bound of mQueue; once it holds five requests, adding a sixth drops the oldest.
	 */
	private final int MAX_AD_CAPICITY = 5;
	private DFPAdDeque<DFPAdData> mQueue = new DFPAdDeque<DFPAdData>(
			MAX_AD_CAPICITY);
	/**
	 * Lazily created by getInstance; the constructor is public, so other instances with their own
	 * queues can still be made.
	 */
	private static AdManager mAdManager;
	AdManagerListener mAdManagerListener;
	/**
	 * Set by the overloads that take timesappstats and cleared by the next request that reads it,
	 * so App_CP is sent at most once per set.
	 */
	private Boolean isNativeAdd = false;
	private String[] lotameArray;
	private String[] timesappstats;
	/**
	 * True while a queued request is loading; new requests are then only queued, and the running
	 * chain picks them up.
	 */
	private Boolean isAdsPending = false;
	
	/**
	 * Held as a field and only overwritten when the permission is granted, so later requests reuse
	 * the last value read.
	 */
	private Location location;
	public AdManager() {
	}

	public static AdManager getInstance() {
		if (mAdManager == null) {
			mAdManager = new AdManager();
		}
		return mAdManager;
	}
	/**
	 * Takes the first threshold met, checked from highest down; for example 2.625 fails 4.0 and
	 * 3.0, passes 2.0 and gives xhdpi, and anything under 1.0 gives ldpi.
	 */
	private static String getDensityName(Context context) {
	    float density = context.getResources().getDisplayMetrics().density;
	    if (density >= 4.0) {
	        return "xxxhdpi";
	    }
	    if (density >= 3.0) {
	        return "xxhdpi";
	    }
	    if (density >= 2.0) {
	        return "xhdpi";
	    }
	    if (density >= 1.5) {
	        return "hdpi";
	    }
	    if (density >= 1.0) {
	        return "mdpi";
	    }
	    return "ldpi";
	}

	public void setAdManagerListener(AdManagerListener mAdManagerListener) {
		this.mAdManagerListener = mAdManagerListener;
	}

	/**
	 * Builds a request without extras for one fixed width and height; the shared listener field is
	 * replaced, but the listener stored with the queued entry is the one that gets the result.
	 */
	public void loadAd(final Context context, int width, int height,
			String adUnitId, final String cookie,
			final AdManagerListener adManagerListner) {
		setAdManagerListener(adManagerListner);
		final c_2.a_2 builder = new c_2.a_2();
		final d_2 adView = new d_2(context);
		adView.setAdUnitId(adUnitId);
		adView.setAdSizes(new com.google.android.gms.ads.d_2(width, height));

		if (cookie != null) {
			builder.a(cookie);
		}

		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			builder.a(location);
		}
		// Queuing before the pending check lets a running chain pick this up; only an idle manager
		// starts loading here.
		mQueue.add(new DFPAdData(builder.a(), adView, adManagerListner));
		if (!isAdsPending) {
			loadSequentialAd();
		}
	}

	/**
	 * Sends sg from lotameArray, ver from the version code and dip from the density bucket, plus
	 * App_CP only when the one-shot flag is set.
	 */
	public void loadAd(final Context context, String adUnitId,
			final String cookie, final AdManagerListener adManagerListner,
			com.google.android.gms.ads.d_2... adSize) {
		setAdManagerListener(adManagerListner);
		final c_2.a_2 builder = new c_2.a_2();
		final d_2 adView = new d_2(context);
		
		Bundle marker = new Bundle();
		marker.putStringArray("sg", lotameArray);
		marker.putString("ver", getVersionCode(context));
		marker.putString("dip", getDensityName(context));
		if (isNativeAdd) {
			// Cleared at once so timesappstats goes with this request only, even though the array
			// itself stays stored.
			isNativeAdd = false;
			marker.putStringArray("App_CP",
					timesappstats);
		}
		a_2 extras = new a_2(marker);
		builder.a(extras); 
		
		adView.setAdUnitId(adUnitId);
		adView.setAdSizes(adSize);
		if (cookie != null) {
			builder.a(cookie);
		}
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			builder.a(location);
		}
		mQueue.add(new DFPAdData(builder.a(), adView, adManagerListner));
		if (!isAdsPending) {
			loadSequentialAd();
		}
	}

	/**
	 * Stores the arrays before delegating; a null timesappstats clears the flag so an earlier
	 * array is not sent.
	 */
	public void loadAd(Context context,String adUnitId,String cookie
			, AdManagerListener adManagerListner,String[] lotameArray,String[] timesappstats, com.google.android.gms.ads.d_2... adSize) {
		
		if(timesappstats != null) {
			this.timesappstats = timesappstats;
			this.isNativeAdd = true;
		} else{
			this.isNativeAdd = false;
		}
		this.lotameArray = lotameArray;
		loadAd(context, adUnitId, cookie, adManagerListner, adSize);
	}
	
	/**
	 * Same state setup as the overload above, but hands the caller's Bundle to loadNewsPointAd.
	 */
	public void loadAd(Context context, String adUnitId,
			String cookie ,Bundle otherInfo, AdManagerListener adManagerListner,String[] lotameArray,
			String[] timesappstats,com.google.android.gms.ads.d_2... adSize) {
		
		if(timesappstats != null) {
			this.timesappstats = timesappstats;
			this.isNativeAdd = true;
		} else{
			this.isNativeAdd = false;
		}
		this.lotameArray = lotameArray;
		this.loadNewsPointAd(context, adUnitId, cookie,otherInfo, adManagerListner, adSize);
	}
	
	public void loadNewsPointAd(final Context context, String adUnitId,
			final String cookie,Bundle otherInfo, final AdManagerListener adManagerListner,
			com.google.android.gms.ads.d_2... adSize) {
		setAdManagerListener(adManagerListner);
		final c_2.a_2 builder = new c_2.a_2();
		final d_2 adView = new d_2(context);
		// The caller's Bundle is written into directly, so sg, ver, dip and App_CP overwrite any
		// same-named entries it already had.
		if (otherInfo == null)
			otherInfo = new Bundle();
		otherInfo.putStringArray("sg", lotameArray);
		otherInfo.putString("ver", getVersionCode(context));
		otherInfo.putString("dip", getDensityName(context));
		if (isNativeAdd) {
			isNativeAdd = false;
			otherInfo.putStringArray("App_CP", timesappstats);
		}

		a_2 extras = new a_2(otherInfo);
		builder.a(extras);
		adView.setAdUnitId(adUnitId);
		adView.setAdSizes(adSize);
		if (cookie != null) {
			builder.a(cookie);
		}
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			builder.a(location);
		}
		mQueue.add(new DFPAdData(builder.a(), adView, adManagerListner));
		if (!isAdsPending) {
			loadSequentialAd();
		}
	}

	// Loads queued ads one at a time; each load result triggers the next.
	private synchronized void loadSequentialAd() {

		DFPAdData dfpAdData;
		// pollLast takes the most recently added request while DFPAdDeque evicts from the front,
		// so under load the newest requests run first and the oldest are dropped.
		if ((dfpAdData = mQueue.pollLast()) != null) {
			// Set before loading so loadAd calls made meanwhile only enqueue.
			isAdsPending = true;
			final c_2 pAR = dfpAdData.getPublisherAdRequest();
			final d_2 adView = dfpAdData.getAdView();
			StringBuilder builder = new StringBuilder();
			builder.append("Ad called : ");
			builder.append(adView.getAdUnitId());
			final AdManagerListener adManagerListner = dfpAdData
					.getAdManagerListner();
			adView.setAdListener(new com.google.android.gms.ads.a_2() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adManagerListner.AdLoaded(adView);
					// Recursing from the callback keeps one request in flight at a time until the
					// deque is empty.
					loadSequentialAd();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					adManagerListner.AdFailed(errorCode);
					StringBuilder builder = new StringBuilder();
					builder.append("Ad failur. error code ");
					builder.append(errorCode);
					builder.append("for : ");
					builder.append(adView.getAdUnitId());
					// A failure still advances the chain, so one failed request does not block the
					// rest.
					loadSequentialAd();
				}
			});

			adView.a.a(pAR.a);
		} else {
			// Reached only once the deque is drained, letting the next loadAd start a new chain.
			isAdsPending = false;
		}

	}

	/**
	 * Pairs a request with its adView and listener so each callback reports to the caller that
	 * queued it.
	 */
	private class DFPAdData {
		private c_2 publisherAdRequest;
		private d_2 adView;
		private AdManagerListener adManagerListner;

		private DFPAdData(c_2 publisherAdRequest,
				d_2 adView, AdManagerListener adManagerListner) {
			this.publisherAdRequest = publisherAdRequest;
			this.adView = adView;
			this.adManagerListner = adManagerListner;
		}

		public c_2 getPublisherAdRequest() {
			return publisherAdRequest;
		}

		public d_2 getAdView() {
			return adView;
		}

		public AdManagerListener getAdManagerListner() {
			return adManagerListner;
		}
	}

	// Bounded deque that drops the oldest entry when full.
	private class DFPAdDeque<E> extends LinkedBlockingDeque<E> {

		private static final long serialVersionUID = 1L;
		private int capicity;

		/**
		 * The same bound goes to LinkedBlockingDeque, whose add throws when full, so add below
		 * makes room first.
		 */
		public DFPAdDeque(int capicity) {
			super(capicity);
			this.capicity = capicity;
		}

		@Override
		public boolean add(E e) {
			StringBuilder builder = new StringBuilder();
			builder.append("Size = ");
			builder.append(size());
			// With capacity 5, the sixth add sees size 5, removes the head (the oldest request)
			// and then succeeds.
			if (size() == capicity) {
				this.removeFirst();
			}
			return super.add(e);
		}
	}

	/**
	 * AdLoaded receives the adView of the request that loaded; AdFailed receives the error code
	 * passed to onAdFailedToLoad.
	 */
	public interface AdManagerListener {
		public void AdLoaded(View adView);
		public void AdFailed(int i);
	}
	
	/**
	 * Returns the installed version code as text, or "10" when the package lookup throws
	 * NameNotFoundException.
	 */
	private String getVersionCode (Context activity) {
		String versionCodeInfo = "10";
		PackageInfo pInfo;
		try {
			pInfo = activity.getPackageManager().getPackageInfo
					(activity.getPackageName(), 0);
			versionCodeInfo = Integer.toString(pInfo.versionCode);
		} catch (NameNotFoundException e) { e.printStackTrace(); }
		return versionCodeInfo; 
	}
}
