// Stand-in for Urban Airship's DefaultNotificationFactory (minified name): plain, holds the small icon and accent colour.
package com.urbanairship.push.a;

import android.content.Context;

public final class a_2 {
    public int a;
    public int b;

    public a_2(Context context) {
    }
}
