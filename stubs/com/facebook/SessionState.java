// Stand-in for the Facebook SDK 3 session states (see Session).
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED
}
