// Stand-in for Google Play services' GoogleApiClient (minified name): there are no Play services here; connecting fails with SERVICE_MISSING.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class c_2 extends GoogleApiClient {
    /** ConnectionResult.SERVICE_MISSING */
    private static final int SERVICE_MISSING = 1;
    private final List<c_3> failedListeners;

    c_2(List<c_3> failedListeners) {
        this.failedListeners = failedListeners;
    }

    /** connect */
    public void b() {
        // Failure listeners run at once inside connect, each with SERVICE_MISSING and no
        // resolution, unlike the library, which reports connection results later.
        for (c_3 listener : new ArrayList<>(failedListeners)) {
            listener.onConnectionFailed(new ConnectionResult(SERVICE_MISSING, null));
        }
    }

    /** disconnect */
    public void c() {
    }

    /** isConnected */
    public boolean d() {
        return false;
    }

    /** isConnecting */
    public boolean e() {
        return false;
    }

    /** Builder */
    public static final class a_2 {
        public final Set<Scope> b = new HashSet<>();
        private final List<c_3> failedListeners = new ArrayList<>();

        public a_2(Context context) {
        }

        /** addConnectionCallbacks */
        public a_2 a(b_2 callbacks) {
            // The callbacks are dropped, so onConnected and onConnectionSuspended never run.
            return this;
        }

        /** addOnConnectionFailedListener */
        public a_2 a(c_3 listener) {
            failedListeners.add(listener);
            return this;
        }

        /** addApi */
        public a_2 a(Object api) {
            return this;
        }

        /** build */
        public c_2 b() {
            return new c_2(failedListeners);
        }
    }

    /** ConnectionCallbacks */
    public interface b_2 {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c_3 {
        void onConnectionFailed(ConnectionResult result);
    }
}
