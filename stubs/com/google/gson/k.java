// Stand-in for com.google.gson.JsonElement (minified name).
package com.google.gson;

public abstract class k {
    public h h() {
        if (this instanceof h) {
            return (h) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }
}
