// Stand-in for okhttp3.internal.Util (minified name).
package c.a;

import java.nio.charset.Charset;

public class j {
    public static final Charset c_4 = okhttp3.internal.Util.UTF_8;

    /** Checks that count bytes from offset 0 fit in an array of the given length. */
    public static void a(long arrayLength, long count) {
        okhttp3.internal.Util.checkOffsetAndCount(arrayLength, 0, count);
    }
}
