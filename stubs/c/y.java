// Stand-in for okhttp3.RequestBody (minified name).
package c;

public class y {
    final okhttp3.RequestBody real;

    y(okhttp3.RequestBody real) {
        this.real = real;
    }
}
