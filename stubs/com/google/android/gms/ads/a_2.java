// Stand-in for Google's ad listener under its minified name.
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
}
