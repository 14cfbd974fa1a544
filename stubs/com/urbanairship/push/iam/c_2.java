// Stand-in for Urban Airship's InAppMessageManager (minified name): plain, no messages arrive.
package com.urbanairship.push.iam;

public final class c_2 {
    public boolean d;
    public boolean e;
}
