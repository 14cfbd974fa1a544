/*
 * Holds the outcome of one item fetch: either a parsed JSON array marked successful, or an error
 * flag with an optional exception.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p>
 * holds a {@link JSONArray} of the parsed items
 */
final class ItemResult {

    JSONArray items = null;
    boolean success = false;
    boolean error = false;
    Exception exception = null;
    /**
     * An empty string leaves success false and items null. Unparsable JSON is logged and leaves
     * the same state, with error still false.
     */
    public ItemResult(String json) {
        if (StringUtil.isEmpty(json)){
            this.success = false;
        } else  {
            try {
                items = new JSONArray(json);
                this.success = true;
            } catch (JSONException e) {
                Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "Error in parsing item Json", e);
            }
        }
    }
    /**
     * The boolean argument is ignored: both flag-only constructors set error, and the second one
     * also records the cause.
     */
    public ItemResult(boolean b) {
        this.error = true;
    }
    public ItemResult(boolean b, Exception e) {
        this.error = true;
        this.exception = e;
    }
    public final JSONArray getItems() {
        return items;
    }
    public final Exception getException() {
        return exception;
    }
    public final boolean isError() {
        return error;
    }
    public final boolean isSuccess() {
        return success;
    }
    /**
     * Lets an error result be forced unsuccessful, as the loader's onError does, so the dispatcher
     * copies its exception onto every response.
     */
    public final void setSuccess(boolean b) {
        this.success = b;
    }
}
