// Stand-in for okhttp3.Request and Request.Builder (minified names).
package c;

public class x {
    public r a;
    final okhttp3.Request real;

    x(okhttp3.Request real) {
        this.real = real;
        a = new r(real.url());
    }

    public d_2 b() {
        return new d_2(real.cacheControl());
    }

    public static class a_2 {
        private final okhttp3.Request.Builder real = new okhttp3.Request.Builder();

        public a_2 a(String url) {
            real.url(url);
            return this;
        }

        public a_2 a(String name, String value) {
            real.header(name, value);
            return this;
        }

        public a_2 b(String name, String value) {
            real.addHeader(name, value);
            return this;
        }

        public a_2 b(String name) {
            real.removeHeader(name);
            return this;
        }

        public a_2 a(String method, y body) {
            real.method(method, body == null ? null : body.real);
            return this;
        }

        public x a() {
            return new x(real.build());
        }
    }
}
