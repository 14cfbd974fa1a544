// Stand-in for the byte-array body that okhttp3.RequestBody.create builds (minified name).
package c;

public class y$1 extends y {
    public y$1(t contentType, int byteCount, byte[] content) {
        super(okhttp3.RequestBody.create(contentType == null ? null : contentType.real, content, 0, byteCount));
    }
}
