/*
 * Builds and starts one native-ad load per requestAd call. It registers loaded-ad listeners
 * according to the requested item type, then a failure listener and native options, and fills a
 * request from the optional AdRequestContext. Results arrive later through those listeners, which
 * call onItemLoadedOnMainThread or post a failure runnable, so the ItemListener is always called
 * back on the main thread.
 */
package com.ixvevel.colombia.android.adapters;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ixvevel.colombia.android.internal.SdkEnvironment;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.AdRequestContext;

import java.util.Date;

class GoogleAdsAdapter extends AdAdapterBase {
  public GoogleAdsAdapter() {}

  @Override
  public void requestAd(
          final AdRequestContext adRequestContext,
          final String requestCode,
          String crossPromItemUrl,
          final ItemListener itemLoadedListener,
          ColombiaAdManager.DFP_ITEM_TYPE dfp_item_type) {

    // crossPromItemUrl is passed as the loader's ad unit id, and the loader uses the SDK-wide
    // context.
    final AdLoader.Builder builder = new AdLoader.Builder(SdkEnvironment.getContext(), crossPromItemUrl);
    // CONTENT registers only the content listener and APP only the app-install listener; any other
    // value, null included, registers both fallback listeners so either format can satisfy the
    // request.
    if (dfp_item_type == ColombiaAdManager.DFP_ITEM_TYPE.CONTENT) {
      builder.forContentAd(new GoogleContentAdListener(this, requestCode, itemLoadedListener, adRequestContext));
    } else if (dfp_item_type == ColombiaAdManager.DFP_ITEM_TYPE.APP) {
      builder.forAppInstallAd(new GoogleAppInstallAdListener(this, requestCode, itemLoadedListener, adRequestContext));
    } else {
      builder.forContentAd(new GoogleContentAdFallbackListener(this, requestCode, itemLoadedListener, adRequestContext));
      builder.forAppInstallAd(new GoogleAppInstallAdFallbackListener(this, requestCode, itemLoadedListener, adRequestContext));
    }

    // The starting value is 2 and becomes 1 when the display mode is "p", compared without case,
    // so "P" also selects 1.
    int default_ad_choices_position = 2;
    if (SdkEnvironment.getDisplayMode().equalsIgnoreCase("p")) {
      default_ad_choices_position = 1;
    }
    // Failures reach the same ItemListener as successes, so each request ends in either
    // onItemLoaded or onItemRequestFailed.
    AdLoader.Builder loaderBuilder = builder.withAdListener(new GoogleAdFailureListener(this, itemLoadedListener, adRequestContext));
    NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
    optionsBuilder.b = default_ad_choices_position;
    // Field a is false when the context asks for an image or icon download, and true when neither
    // is asked for or the context is null.
    optionsBuilder.a = adRequestContext != null && (adRequestContext.downloadImage() || adRequestContext.downloadIcon()) ? false : true;
    optionsBuilder.c = false;
    AdLoader adLoader = loaderBuilder.withNativeAdOptions(optionsBuilder.build()).build();

    com.google.android.gms.ads.a.c_2.a_2 requestBuilder = new com.google.android.gms.ads.a.c_2.a_2();
    // With a null context no targeting is set and the request is sent bare.
    if (adRequestContext != null) {
      if (adRequestContext.getBirthDay() != null) {
        Date birthDate = adRequestContext.getBirthDay();
        requestBuilder.a.g = birthDate;
      }

      if (adRequestContext.getLocation() != null) {
        requestBuilder.a(adRequestContext.getLocation());
      }

      // The referer must be non-null and non-empty, and at most 512 characters long before it is
      // stored; a 513-character referer throws IllegalArgumentException with "Provided length was
      // 513".
      if (adRequestContext.getReferer() != null) {
        String referer = adRequestContext.getReferer();
        com.google.android.gms.common.internal.c_2.a((Object) referer, "Content URL must be non-null.");
        com.google.android.gms.common.internal.c_2.a(referer, "Content URL must be non-empty.");
        int maxContentUrLength = 512;
        if (referer.length() > maxContentUrLength) {
          throw new IllegalArgumentException(String.format("Content URL must not exceed %d in length.  Provided length was %d.", new Object[]{Integer.valueOf(maxContentUrLength), Integer.valueOf(referer.length())}));
        }
        requestBuilder.a.h = referer;
      }

      // The gender enum's ordinal is stored directly, so reordering that enum changes the value
      // sent.
      int google_gender = adRequestContext.getGender().ordinal();
      requestBuilder.a.i = google_gender;
    }

    com.google.android.gms.ads.a.c_2 adRequest = requestBuilder.a();
    // Sending the built request starts the asynchronous load, and this method returns before any
    // listener fires.
    adLoader.a(adRequest.a);
  }

  /**
   * All four loaded-ad listeners call this, so onItemLoaded runs on the main thread through a
   * posted ItemLoadedRunnable.
   */
  final void onItemLoadedOnMainThread(ItemListener itemLoadedListener, AdRequestContext adRequestContext, ItemResponse response) {
    new Handler(Looper.getMainLooper())
            .post(new ItemLoadedRunnable(this, itemLoadedListener, adRequestContext, response));
  }
}
