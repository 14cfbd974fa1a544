// Stand-in for com.google.gson.JsonSyntaxException (minified name).
package com.google.gson;

public class t extends JsonParseException {
    public t(Throwable cause) {
        super(cause);
    }
}
