// Stand-in for Glide's Transformation (minified name).
package com.bumptech.glide.d;

import com.bumptech.glide.d.b.k;

public interface g<T> {
    k<T> transform(k<T> resource, int outWidth, int outHeight);

    String getId();
}
