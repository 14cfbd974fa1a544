// Stand-in for okhttp3.Call (minified name): the result of u.a(x).
package c;

import java.io.IOException;

public class e {
    private final okhttp3.Call real;

    e(okhttp3.Call real) {
        this.real = real;
    }

    public z a() throws IOException {
        return new z(real.execute());
    }
}
