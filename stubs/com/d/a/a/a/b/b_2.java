// Stand-in for Universal Image Loader's HashCodeFileNameGenerator (minified name): the served one.
package com.d.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class b_2 extends HashCodeFileNameGenerator {
}
