// Stand-in for okhttp3.Headers (minified name): only the builder of a response's headers.
package c;

public class q {
    public static class a_2 {
        private final okhttp3.Response.Builder response;

        a_2(okhttp3.Response.Builder response) {
            this.response = response;
        }

        public a_2 b(String name) {
            response.removeHeader(name);
            return this;
        }
    }
}
