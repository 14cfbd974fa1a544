/*
 * Receives a downloaded icon bitmap and stores it on the item. The item is cast to NativeItem
 * here, so it must be one. A failed download is only logged and leaves the icon unset.
 */
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.utils.ImageService;

final class IconImageReceiver implements ImageService.ImageReceiver {
    final AdRequestResponse.ResponseWrapper wrapper;
    final Item item;
    IconImageReceiver(AdRequestResponse.ResponseWrapper wrapper, Item item) {
        this.wrapper = wrapper;
        this.item = item;
    }
    @Override public final void onReceiveImage(Bitmap bitmap) {
        ((NativeItem)this.item).setIcon(bitmap);
    }
    @Override public final void onFail() {
        Log.logInternal("[Colombia]-aos:3.1.20",
                "Image downloading failed for url " + this.item.getImageUrl());
    }
}
