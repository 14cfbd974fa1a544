// Stand-in for the Colombia ad SDK's network request: plain, none is sent.
package com.ixvevel.colombia.android.network;

public final class NetworkRequest {
}
