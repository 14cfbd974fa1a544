// Stand-in for comScore's analytics facade (minified name): plain, measures and sends nothing.
package com.comscore.a;

import android.content.Context;

public final class k {
    public static void a() {
    }

    public static void a(Context context) {
    }

    public static void a(String customerC2) {
    }

    public static void b(String publisherSecret) {
    }

    public static void b() {
    }

    public static void c() {
    }

    public static void d() {
    }
}
