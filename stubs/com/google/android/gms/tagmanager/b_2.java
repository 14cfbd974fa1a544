// Stand-in for Tag Manager's ContainerHolder (minified name).
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.g;

public interface b_2 extends g {
}
