// Stand-in for the Colombia ad SDK's network error codes.
package com.ixvevel.colombia.android.network;

public enum ErrorCode {
    CONNECTION_ERROR, INTERNAL_ERROR, INVALID_REQUEST
}
