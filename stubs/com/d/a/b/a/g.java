// Stand-in for Universal Image Loader's QueueProcessingType (minified name): names the served values.
package com.d.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class g {
    public static final QueueProcessingType b = QueueProcessingType.LIFO;
}
