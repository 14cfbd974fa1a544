// Stand-in for okhttp3.ResponseBody (minified name).
package c;

import java.io.IOException;

public class aa {
    private final okhttp3.ResponseBody real;

    aa(okhttp3.ResponseBody real) {
        this.real = real;
    }

    public byte[] d() throws IOException {
        return real.bytes();
    }

    public t a() {
        okhttp3.MediaType type = real.contentType();
        return type == null ? null : new t(type);
    }
}
