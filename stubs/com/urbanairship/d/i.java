// Stand-in for Urban Airship's UriUtils (minified name).
package com.urbanairship.d;

import android.net.Uri;

public final class i {
    public static Uri a(String value) {
        return value == null ? null : Uri.parse(value);
    }
}
