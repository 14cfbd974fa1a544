/*
 * Installed by the view binder as the bookmark view's click listener; its a() hook calls
 * bookMarkPhoto on the stored activity.
 */
package com.sybezo.tvtimes.activity;

import butterknife.a.a_2;

final class ShowCaseActivity$$ViewBinder$1 extends a_2 {
  ShowCaseActivity$$ViewBinder$1(ShowCaseActivity$$ViewBinder viewBinder, ShowCaseActivity target) {
    binder = viewBinder;
    activity = target;
  }

  private final ShowCaseActivity$$ViewBinder binder;

  private final ShowCaseActivity activity;

  @Override
  public final void a() {
    activity.bookMarkPhoto();
  }
}
