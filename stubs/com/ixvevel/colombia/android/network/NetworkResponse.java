// Stand-in for the Colombia ad SDK's network answer: a body and a status, or an error.
package com.ixvevel.colombia.android.network;

public final class NetworkResponse {
    public final String body;
    public final int statusCode;

    public NetworkResponse(ErrorCode error) {
        this(null, 0);
    }

    public NetworkResponse(String body, int statusCode) {
        this.body = body;
        this.statusCode = statusCode;
    }
}
