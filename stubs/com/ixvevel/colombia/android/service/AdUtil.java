// Stand-in for the Colombia ad SDK's ad cache of a manager: plain, it holds no ads since none are served.
package com.ixvevel.colombia.android.service;

public final class AdUtil {

    public boolean isExist(String position) {
        return false;
    }

    public ItemResponse getAd(String position) {
        return null;
    }

    void putReqCode(String requestCode) {
    }
}
