/*
 * Stores a downloaded main image on the item, which is cast to NativeItem. GENERAL items also keep
 * a data URL form made by SdkContext.toDataUrl. A failure is only logged with the image URL and
 * leaves the image unset.
 */
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.utils.ImageService;

final class NativeImageReceiver implements ImageService.ImageReceiver {
    final Item item;
    final AdRequestResponse.ResponseWrapper wrapper;
    NativeImageReceiver(AdRequestResponse.ResponseWrapper wrapper, Item item) {
        this.wrapper = wrapper;
        this.item = item;
    }
    @Override public final void onReceiveImage(Bitmap bitmap) {
        ((NativeItem)this.item).setImage(bitmap);
        // Only GENERAL items get the data URL copy; other item types keep just the bitmap.
        if (this.item.getItemType() == ColombiaAdManager.ITEM_TYPE.GENERAL) {
            ((NativeItem)this.item).setImageDataUrl(SdkContext.toDataUrl(bitmap));
        }
    }
    @Override public final void onFail() {
        Log.logInternal("[Colombia]-aos:3.1.20",
                "Image downloading failed for url " + this.item.getImageUrl());
    }
}
