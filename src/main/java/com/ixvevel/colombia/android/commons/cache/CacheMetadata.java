/*
 * Abstract base holding mutable bookkeeping for a cached item: counters, TTL, priority, status,
 * timestamps, paging limit and offset, version, length and URL. Accessors store and return values
 * exactly as given, with no validation or derived state, and the public ones are final so
 * subclasses cannot change them. Fields are package-private, so code in this package can also read
 * and write them directly.
 */
package com.ixvevel.colombia.android.commons.cache;

public abstract class CacheMetadata {

    /**
     * The int and long fields start at 0 until a setter or same-package code assigns them.
     */
    int hits;
    int revision;
    int refCount;
    int weight;
    int ttl;
    int retryCount;
    int priority;
    /**
     * Private with private accessors, so etag, expiresAt and lastModified can only be read or
     * written inside this class.
     */
    private String etag;
    String key = null;
    String label = null;
    String url;
    /**
     * Starts at -1 rather than 0, unlike the other numeric fields.
     */
    private long expiresAt = -1;
    private String lastModified = null;
    int status;
    long timestamp;
    int limit;
    int offset;
    int state;
    int version;
    int length;
    long expiry;
    /**
     * Package-private settings with no accessors in this class; same-package code reads and writes
     * them directly, and each defaults to 0.
     */
    int colombiaMode, maxRetries, maxRetryInterval, maxPageViews, maxTimeVisible, flag3793, visibilityThreshold,
            actionTimeout, downloadLimitInApp, downloadLimitVideo, idleTimeout, dmpEnabled, shareOfVoice;
    /**
     * Null until assigned by same-package code.
     */
    String networkId, adUnitId, serverAddress;



    public final int getHits() {
        return hits;
    }

    public final void setHits(int hit) {
        this.hits = hit;
    }

    public final int getRevision() {
        return revision;
    }

    public final void setRevision(int revision) {
        this.revision = revision;
    }

    public final int getRefCount() {
        return refCount;
    }

    public final void setRefCount(int count) {
        this.refCount = count;
    }

    public final int getTtl() {
        return ttl;
    }

    public final void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int count) {
        this.retryCount = count;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    private String getEtag() {
        return etag;
    }

    @SuppressWarnings("unused")
    private void setEtag(String etag) {
        this.etag = etag;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @SuppressWarnings("unused")
    private String getLastModified() {
        return lastModified;
    }

    private void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Stores the given code as is; no range is enforced.
     */
    public final void setStatus(int responseCode) {
        this.status = responseCode;
    }

    /**
     * @return the timestamp
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * @param l the timestamp to set
     */
    public final void setTimestamp(long l) {
        this.timestamp = l;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getWeight() {
        return weight;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int size) {
        this.length = size;
    }

    @SuppressWarnings("unused")
    private long getExpiresAt() {
        return expiresAt;
    }

    @SuppressWarnings("unused")
    private void setExpiresAt(long expiration) {
        this.expiresAt = expiration;
    }

    /**
     * @param limit the limit to set
     */
    public final void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * @param offset the offset to set
     */
    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * @return the offset
     */
    public final int getOffset() {
        return offset;
    }

    /**
     * @return the limit
     */
    public final int getLimit() {
        return limit;
    }
    public final int getVersion() {
        return version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
    public final void setUrl(String url) {
        this.url = url;
    }
    public final String getUrl() {
        return url;
    }

}
