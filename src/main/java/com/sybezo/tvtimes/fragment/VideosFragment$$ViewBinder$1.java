/*
 * Listener set on the fab by the view binder; its a() calls fabClicked on the fragment it holds.
 */
package com.sybezo.tvtimes.fragment;

import butterknife.a.a_2;

final class VideosFragment$$ViewBinder$1 extends a_2 {
final VideosFragment target;

VideosFragment$$ViewBinder$1(VideosFragment target) {
    this.target = target;
}

@Override
public final void a() {
    this.target.fabClicked();
}
}
