// Stand-in for okhttp3.Cache (minified name).
package c;

import java.io.File;

public class c_2 {
    final okhttp3.Cache real;

    public c_2(File directory) {
        real = new okhttp3.Cache(directory, 10 * 1024 * 1024);
    }
}
