// Stand-in for Universal Image Loader's Md5FileNameGenerator (minified name): the served one.
package com.d.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
