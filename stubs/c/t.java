// Stand-in for okhttp3.MediaType (minified name).
package c;

import java.nio.charset.Charset;

public class t {
    public String a;
    final okhttp3.MediaType real;

    t(okhttp3.MediaType real) {
        this.real = real;
        Charset charset = real.charset();
        a = charset == null ? null : charset.name();
    }

    public static t a(String type) {
        okhttp3.MediaType real = okhttp3.MediaType.parse(type);
        return real == null ? null : new t(real);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
