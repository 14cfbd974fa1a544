// Stand-in for Universal Image Loader's ImageLoader (minified name): hands on to the served ImageLoader.
package com.d.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 instance = new d_2();

    final ImageLoader loader = ImageLoader.getInstance();
    /** The configuration it was set up with; null until then. */
    public e_2 b;

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        loader.init(configuration.configuration);
        b = configuration;
    }

    public void a(String uri, ImageView imageView) {
        loader.displayImage(uri, imageView);
    }

    public void a(String uri, ImageView imageView, c_2 options) {
        loader.displayImage(uri, imageView, options.options);
    }
}
