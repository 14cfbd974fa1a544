// Stand-in for the Colombia ad SDK's network manager: plain, sends no tracking requests.
package com.ixvevel.colombia.android.network;

import com.ixvevel.colombia.android.network.response.ResponseCallback;

public final class NetworkManager {
    public static void sendRequest(String url, int retries, ResponseCallback callback) {
    }
}
