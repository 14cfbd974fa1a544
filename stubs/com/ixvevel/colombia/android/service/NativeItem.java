// Stand-in for the Colombia ad SDK's own ad item: the answer it came in, its images and video.
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import com.ixvevel.colombia.android.commons.CommonUtil;

interface NativeItem extends Item {
    ItemResponse getItemResponse();

    boolean isOnCall();

    CommonUtil.AutoPlay getPlayMode();

    VASTHelper getVastHelper();

    void setIcon(Bitmap icon);

    void setImage(Bitmap image);

    void setImageDataUrl(String dataUrl);
}
