// Stand-in for Glide's Resource (minified name).
package com.bumptech.glide.d.b;

public interface k<T> {
    /** get */
    T a();
}
