/*
 * Presents a loaded native content ad or app-install ad through the Colombia Item interface. The
 * constructor keeps the ad in whichever of two fields matches its subtype, and each getter prefers
 * the content ad, then the app-install ad, and otherwise returns null. Fields the wrapped ad has
 * no source for are answered with fixed nulls or constants, and show and destroy do nothing.
 */
package com.ixvevel.colombia.android.adapters;

import android.graphics.Bitmap;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.utils.ImageService;

import java.util.ArrayList;
import java.util.List;

/**
 * At most one of contentAd and appInstallAd is set; both stay null when the ad is neither subtype.
 */
class GoogleNativeAd implements Item {
  private ColombiaAdManager.ITEM_TYPE itemType;

  private NativeContentAd contentAd = null;
  private NativeAppInstallAd appInstallAd = null;

  /**
   * itemType is stored as given, not derived from the ad, so a content ad could be labelled APP if
   * the caller passes APP.
   */
  public GoogleNativeAd(NativeAd ad, ColombiaAdManager.ITEM_TYPE itemType) {
    if(ad instanceof NativeContentAd)
      contentAd = (NativeContentAd)ad;
    else if(ad instanceof NativeAppInstallAd) {
      appInstallAd = (NativeAppInstallAd)ad;
    }
    this.itemType = itemType;

  }


  @Override
  public void show() {
    /** NO-OP **/
  }

  @Override
  public String getTitle() {
    // Unlike the icon and image getters, the title and body getters call toString on the
    // accessor's result without a null check.
    if (contentAd != null) {
      return contentAd.b().toString();
    } else if (appInstallAd != null) {
      return appInstallAd.b().toString();
    } else {
      return null;
    }
  }

  @Override
  public String getBodyText() {
    if (contentAd != null) {
      return contentAd.d().toString();
    } else if (appInstallAd != null) {
      return appInstallAd.d().toString();
    } else {
      return null;
    }
  }

  @Override
  public String getIconUrl() {
    // The icon accessor e() is checked for null before the URL is read, so a missing icon yields
    // null instead of an exception.
    if (contentAd != null && contentAd.e() != null) {
      return contentAd.e().b().toString();
    } else if (appInstallAd != null && appInstallAd.e() != null) {
      return appInstallAd.e().b().toString();
    } else {
      return null;
    }
  }

  @Override
  public Bitmap getIcon() {
    if (contentAd != null && contentAd.e() != null) {
      // The drawable from a() is converted to a Bitmap through ImageService on every call, with
      // nothing cached.
      return ImageService.drawableToBitmap(contentAd.e().a());
    } else if (appInstallAd != null && appInstallAd.e() != null) {
      return ImageService.drawableToBitmap(appInstallAd.e().a());
    } else {
      return null;
    }
  }

  @Override
  public String getImageUrl() {
    // Only the first entry of the c() list is used, and an empty or null list yields null.
    if (contentAd != null && contentAd.c() != null && contentAd.c().size() > 0) {
      return contentAd.c().get(0).b().toString();
    } else if (appInstallAd != null && appInstallAd.c() != null && appInstallAd.c().size() > 0) {
      return appInstallAd.c().get(0).b().toString();
    } else {
      return null;
    }
  }

  @Override
  public Bitmap getImage() {
    if (contentAd != null && contentAd.c() != null && contentAd.c().size() > 0) {
      return ImageService.drawableToBitmap(contentAd.c().get(0).a());
    } else if (appInstallAd != null && appInstallAd.c() != null && appInstallAd.c().size() > 0) {
      return ImageService.drawableToBitmap(appInstallAd.c().get(0).a());
    } else {
      return null;
    }
  }

  @Override
  public String getCtaText() {
    if (contentAd != null && contentAd.f() != null) {
      return contentAd.f().toString();
    } else if (appInstallAd != null && appInstallAd.f() != null) {
      return appInstallAd.f().toString();
    } else {
      return null;
    }
  }

  /**
   * Only app-install ads give a rating; a content ad or an empty wrapper returns null.
   */
  @Override
  public Double getStarRating() {
    if (appInstallAd != null) {
      return appInstallAd.g();
    } else {
      return null;
    }
  }

  @Override
  public String getBrandText() {
    // The brand text comes from g() on a content ad but from h() on an app-install ad.
    if (contentAd != null && contentAd.g() != null) {
      return contentAd.g().toString();
    } else if (appInstallAd != null && appInstallAd.h() != null) {
      return appInstallAd.h().toString();
    } else {
      return null;
    }
  }

  @Override
  public String getPrice() {
    if (appInstallAd != null && appInstallAd.i() != null) {
      return appInstallAd.i().toString();
    } else {
      return null;
    }
  }

  @Override
  public String getOfferPrice() {
    return null;
  }

  @Override
  public String getOfferText() {
    return null;
  }

  /**
   * Builds a new list on each call, one ItemImage per entry and in the same order, including the
   * first image that getImage also returns.
   */
  @Override
  public List<ItemImage> getExtraImages() {
    List<NativeAd.Image> images = null;
    if (contentAd != null) {
      images = contentAd.c();
    } else if (appInstallAd != null) {
      images = appInstallAd.c();
    }

    // The result is null when no ad is wrapped or the list is null, and an empty list when the ad
    // has no images.
    List<ItemImage> colombiaImages = null;
    if (images != null) {
      colombiaImages = new ArrayList<>(images.size());
      for (NativeAd.Image image : images) {
        ItemImage ci = new ItemImage(image.b(), image.a());
        colombiaImages.add(ci);
      }
    }

    return colombiaImages;
  }

  @Override
  public Long getDownloadsCount() {
    return null;
  }

  @Override
  public Long getReviewsCount() {
    return null;
  }

  @Override
  public String getPubDate() {
    return null;
  }
  @Override
  public ColombiaAdManager.ITEM_TYPE getItemType() {
    return itemType;
  }

  @Override
  public String getDisplayUrl() {
    return null;
  }

  @Override
  public Integer getDuration() {
    return null;
  }

  @Override
  public Long getViewsCount() {
    return null;
  }

  @Override
  public Integer getPlatform() {
    return null;
  }

  /**
   * The attribution label is the constant "Ad" for every wrapped ad.
   */
  @Override
  public String getAdAttributionText() {
    return "Ad";
  }

  @Override
  public String getAdAttributionUrl() {
    return null;
  }

  @Override
  public Boolean isInHouse() {
    return false;
  }

  @Override
  public String getAdUrl() {
    return null;
  }

  @Override
  public String getAdDeepLink() {
    return null;
  }

  /**
   * Returns the wrapped ad itself so callers can reach the underlying native ad object.
   */
  @Override
  public NativeAd thirdPartyAd() {
    if (contentAd != null) {
      return contentAd;
    } else if (appInstallAd != null) {
      return appInstallAd;
    } else {
      return null;
    }
  }

  @Override
  public boolean returnItemUrl() {
    return false;
  }

  @Override
  public String getUID() {
    return null;
  }

  @Override
  public void destroy() {
    /** NO-OP **/
  }
}
