// Stand-in for the Colombia ad SDK's resource cache: keeps downloaded ad resources as files in the app's cache folder.
package com.ixvevel.colombia.android.commons.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AppInitializer {
    private static File dir;

    public static void initialize(Context context) {
        dir = new File(context.getCacheDir(), "colombia");
        dir.mkdirs();
    }

    public static boolean isCached(String url) {
        return dir != null && url != null && file(url).exists();
    }

    public static boolean writeToCache(String url, InputStream in) throws IOException {
        if (dir == null) {
            return false;
        }
        OutputStream out = new FileOutputStream(file(url));
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        return true;
    }

    private static File file(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }
}
