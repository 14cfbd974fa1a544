/*
 * Installed by the view binder as the share view's click listener; its a() hook calls share on the
 * stored activity.
 */
package com.sybezo.tvtimes.activity;

import butterknife.a.a_2;

final class ShowCaseActivity$$ViewBinder$2 extends a_2 {
  ShowCaseActivity$$ViewBinder$2(ShowCaseActivity$$ViewBinder viewBinder, ShowCaseActivity target) {
    binder = viewBinder;
    activity = target;
  }

  private final ShowCaseActivity$$ViewBinder binder;

  private final ShowCaseActivity activity;

  @Override
  public final void a() {
    activity.share();
  }
}
