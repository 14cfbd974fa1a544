// Stand-in for okhttp3.CacheControl and its Builder (minified names).
package c;

import java.util.concurrent.TimeUnit;

public class d_2 {
    public int e;
    private final okhttp3.CacheControl real;

    d_2(okhttp3.CacheControl real) {
        this.real = real;
        e = real.maxStaleSeconds();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    public static class a_2 {
        public int c = -1;

        public d_2 a() {
            okhttp3.CacheControl.Builder b = new okhttp3.CacheControl.Builder();
            if (c >= 0) {
                b.maxAge(c, TimeUnit.SECONDS);
            }
            return new d_2(b.build());
        }
    }
}
