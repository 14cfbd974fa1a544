// Stand-in for okhttp3.OkHttpClient (minified name), handing on to the served OkHttp 3.
package c;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class u {
    public c_2 i_2;
    final okhttp3.OkHttpClient real;

    public u(a_2 builder, byte ignored) {
        okhttp3.OkHttpClient.Builder b = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(builder.w, TimeUnit.MILLISECONDS);
        for (final s interceptor : builder.f_3) {
            b.addNetworkInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
                    return interceptor.intercept(new s.a_2(chain)).real;
                }
            });
        }
        if (builder.i != null) {
            b.cache(builder.i.real);
        }
        i_2 = builder.i;
        real = b.build();
    }

    public e a(x request) {
        return new e(real.newCall(request.real));
    }

    /** OkHttpClient.Builder. */
    public static class a_2 {
        public java.util.List<s> f_3 = new java.util.ArrayList<s>();
        public int w = 10000;
        public c_2 i;
        public Object j;
    }
}
