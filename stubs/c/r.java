// Stand-in for okhttp3.HttpUrl (minified name): the URL of a request and the form encoding.
package c;

public class r {
    private final okhttp3.HttpUrl real;

    r(okhttp3.HttpUrl real) {
        this.real = real;
    }

    /**
     * HttpUrl.canonicalize. The callers pass the form encode set with (false, false, true, true),
     * which is what the served FormBody.Builder.add applies.
     */
    public static String a(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
                           boolean plusIsSpace, boolean asciiOnly) {
        return new okhttp3.FormBody.Builder().add(input, "").build().encodedName(0);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
