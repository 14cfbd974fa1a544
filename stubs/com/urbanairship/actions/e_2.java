// Stand-in for Urban Airship's ActionResult (minified name).
package com.urbanairship.actions;

public final class e_2 {
    public static e_2 a() {
        return new e_2();
    }
}
