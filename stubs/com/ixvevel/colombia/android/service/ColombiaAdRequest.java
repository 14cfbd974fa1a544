// Stand-in for the Colombia ad SDK's ad request: plain, it keeps the listeners so that each request can end in their failure path.
package com.ixvevel.colombia.android.service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ColombiaAdRequest {
    private final List<ItemListener> listeners = new ArrayList<>();

    private ColombiaAdRequest() {
    }

    /**
     * Tells each listener, later on the main thread as an ad answer would come, that its request
     * failed.
     */
    void fail(final Exception exception) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ItemListener listener : listeners) {
                    listener.onItemRequestFailed(ColombiaAdRequest.this, exception);
                }
            }
        });
    }

    public static final class Builder {
        private final ColombiaAdRequest request = new ColombiaAdRequest();

        public Builder(ColombiaAdManager adManager) {
        }

        public Builder addRequest(Long adSlotId, int position, String section, ItemListener listener) {
            request.listeners.add(listener);
            return this;
        }

        public Builder addReferer(String referer) {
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
