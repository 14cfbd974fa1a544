// Stand-in for the Colombia ad SDK's cache constants.
package com.ixvevel.colombia.android.commons.cache;

import java.nio.charset.Charset;

final class CacheUtil {
    static final Charset CHARSET = Charset.forName("US-ASCII");
}
