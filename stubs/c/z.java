// Stand-in for okhttp3.Response and Response.Builder (minified names); body() keeps the real name.
package c;

public class z {
    public int c_4;
    public aa g;
    final okhttp3.Response real;

    z(okhttp3.Response real) {
        this.real = real;
        c_4 = real.code();
        g = real.body() == null ? null : new aa(real.body());
    }

    public a_2 a() {
        return new a_2(real.newBuilder());
    }

    public okhttp3.ResponseBody body() {
        return real.body();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    public static class a_2 {
        public q.a_2 f;
        private final okhttp3.Response.Builder real;

        a_2(okhttp3.Response.Builder real) {
            this.real = real;
            f = new q.a_2(real);
        }

        public a_2 a(String name, String value) {
            real.header(name, value);
            return this;
        }

        public z a() {
            return new z(real.build());
        }
    }
}
