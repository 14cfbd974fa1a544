/*
 * Carries per-request ad options: the listener, the response, the WebView and video-autoplay
 * flags, and the ad manager. Each setter returns this, so the options can be chained in one
 * expression.
 */
package com.ixvevel.colombia.android.service;

import java.io.Serializable;

public class AdRequestParams  implements Serializable {
    /**
     * Both boolean options default to false until their setters are called.
     */
    private boolean isVideoAutoPlay;
    private ItemListener listener;
    private ItemResponse response;
    private boolean webViewEnabled;
    /**
     * Marked transient, so it is excluded when the object is serialized. After deserialization
     * getAdManager returns null until setAdManager is called again.
     */
    private transient ColombiaAdManager adManager;

    /**
     * @return the listener
     */
    public ItemListener getListener() {
        return listener;
    }

    /**
     * @param listener
     *            the listener to set
     */
    public AdRequestParams setListener(final ItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @return the response
     */
    public ItemResponse getResponse() {
        return response;
    }

    /**
     * @param response
     *            the response to set
     */
    public AdRequestParams setResponse(final ItemResponse response) {
        this.response = response;
        return this;
    }

    /**
     * @return the webViewEnabled
     */
    public boolean isWebViewEnabled() {
        return webViewEnabled;
    }

    /**
     * @param webViewEnabled
     *            the webViewEnabled to set
     */
    public AdRequestParams setWebViewEnabled(boolean webViewEnabled) {
        this.webViewEnabled = webViewEnabled;
        return this;
    }

    public AdRequestParams setVideoAutoPlay(boolean isVideoAutoPlay) {
        this.isVideoAutoPlay = isVideoAutoPlay;
        return this;
    }

    public boolean isVideoAutoPlay() {
        return isVideoAutoPlay;
    }

    public ColombiaAdManager getAdManager() {
        return adManager;
    }

    /**
     * Callers that deserialize these params must set the manager again, because the serialized
     * form never stores it.
     */
    public AdRequestParams setAdManager(ColombiaAdManager adManager) {
        this.adManager = adManager;
        return this;
    }
}
