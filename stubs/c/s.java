// Stand-in for okhttp3.Interceptor and its Chain (minified names).
package c;

import java.io.IOException;

public interface s {
    z intercept(a_2 chain) throws IOException;

    final class a_2 {
        private final okhttp3.Interceptor.Chain real;

        a_2(okhttp3.Interceptor.Chain real) {
            this.real = real;
        }

        public x a() {
            return new x(real.request());
        }

        public z a(x request) throws IOException {
            return new z(real.proceed(request.real));
        }
    }
}
