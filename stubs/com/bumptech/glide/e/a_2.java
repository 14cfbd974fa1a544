// Stand-in for Glide's GlideModule (minified name).
package com.bumptech.glide.e;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

public interface a_2 {
    void applyOptions(Context context, f_2 builder);

    void registerComponents(Context context, e_2 glide);
}
