// Stand-in for the Facebook SDK 3 Graph response: always empty (see Request).
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    public final GraphObject getGraphObject() {
        return null;
    }
}
