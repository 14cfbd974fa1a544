// Stand-in for okhttp3.FormBody and its Builder (minified names).
package c;

import java.util.ArrayList;
import java.util.List;

public class o extends y {
    o(okhttp3.FormBody real) {
        super(real);
    }

    /** Holds names and values already form-encoded (see r.a), index by index. */
    public static class a_2 {
        public List<String> a = new ArrayList<String>();
        public List<String> b = new ArrayList<String>();

        public o a() {
            okhttp3.FormBody.Builder real = new okhttp3.FormBody.Builder();
            for (int i = 0; i < a.size(); i++) {
                real.addEncoded(a.get(i), b.get(i));
            }
            return new o(real.build());
        }
    }
}
