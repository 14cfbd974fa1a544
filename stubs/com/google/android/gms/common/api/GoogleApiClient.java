// Stand-in for Google Play services' GoogleApiClient, the type c_2 is cast to.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
