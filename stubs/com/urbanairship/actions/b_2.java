// Stand-in for Urban Airship's ActionArguments (minified name): the situation and the value.
package com.urbanairship.actions;

public final class b_2 {
    public final int a;
    public final Value b;

    public b_2(int situation, String value) {
        a = situation;
        b = new Value(value);
    }

    public static final class Value {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        public String a() {
            return value;
        }
    }
}
