// Stand-in for Universal Image Loader's ImageLoader (minified name): hands on to the served ImageLoader.
package com.d.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 instance = new d_2();

    final ImageLoader loader = ImageLoader.getInstance();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        loader.init(configuration.configuration);
    }
}
