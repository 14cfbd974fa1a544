// Stand-in for the iterator over the cached URLs that okhttp3.Cache.urls() returns (minified name).
package c;

import java.io.IOException;
import java.util.Iterator;

public class c_2$2 implements Iterator<String> {
    private final Iterator<String> real;

    public c_2$2(c_2 cache) throws IOException {
        real = cache.real.urls();
    }

    @Override
    public boolean hasNext() {
        return real.hasNext();
    }

    @Override
    public String next() {
        return real.next();
    }

    @Override
    public void remove() {
        real.remove();
    }
}
