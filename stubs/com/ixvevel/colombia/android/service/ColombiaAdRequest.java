// Stand-in for the Colombia ad SDK's ad request: plain, it keeps its slot requests so that each can end in its listener's failure path.
package com.ixvevel.colombia.android.service;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ColombiaAdRequest implements AdRequestContext {
    private final List<AdRequestResponse> requests = new ArrayList<>();
    private final ColombiaAdManager adManager;
    private String referer;

    private ColombiaAdRequest(ColombiaAdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * Tells each listener, later on the main thread as an ad answer would come, that its request
     * failed.
     */
    void fail(final Exception exception) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AdRequestResponse request : requests) {
                    request.listener.onItemRequestFailed(ColombiaAdRequest.this, exception);
                }
            }
        });
    }

    @Override
    public ColombiaAdManager getAdManager() {
        return adManager;
    }

    @Override
    public List<AdRequestResponse> getAdRequests() {
        return requests;
    }

    @Override
    public Date getBirthDay() {
        return null;
    }

    @Override
    public Gender getGender() {
        return Gender.UNKNOWN;
    }

    @Override
    public Location getLocation() {
        return null;
    }

    @Override
    public String getReferer() {
        return referer;
    }

    @Override
    public boolean downloadIcon() {
        return false;
    }

    @Override
    public boolean downloadImage() {
        return false;
    }

    @Override
    public boolean isVideoAutoPlay() {
        return false;
    }

    @Override
    public boolean isWebViewEnabled() {
        return false;
    }

    public static final class Builder {
        private final ColombiaAdRequest request;

        public Builder(ColombiaAdManager adManager) {
            request = new ColombiaAdRequest(adManager);
        }

        public Builder addRequest(Long adSlotId, int position, String section, ItemListener listener) {
            request.requests.add(new AdRequestResponse(request, adSlotId, listener));
            return this;
        }

        public Builder addReferer(String referer) {
            request.referer = referer;
            return this;
        }

        public Builder returnItemUrl(boolean returnItemUrl) {
            return this;
        }

        public ColombiaAdRequest build() {
            return request;
        }
    }
}
