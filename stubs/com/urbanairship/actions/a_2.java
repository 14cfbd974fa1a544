// Stand-in for Urban Airship's Action (minified name).
package com.urbanairship.actions;

public abstract class a_2 {
    public abstract e_2 a(b_2 arguments);

    public abstract boolean b(b_2 arguments);
}
