/*
 * Fills the five view fields of a horizontal programme card holder. Each view is found by resource
 * id through the finder, and an unbinder made for the same holder is returned.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class ProgrammeHorizontalCardView$ProgrammeCardHolder$$ViewBinder<T extends ProgrammeHorizontalCardView$ProgrammeCardHolder> implements butterknife.a.g<T> {
  @Override public Unbinder a(final butterknife.a.c_2 finder, final T target, Object source) {
    // The unbinder is made before any field is assigned and is the value returned at the end.
    ProgrammeHorizontalCardView$ProgrammeCardHolder$$Unbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two finder calls with the same id: the first gets a plain View from source,
    // and the second takes that view back and is cast to the field's type. The quoted text names
    // the target field.
    view = (View) finder.a(source, R.id.title, "field 'itemTitle'");
    target.itemTitle = (TextView) finder.a(view, R.id.title, "field 'itemTitle'");
    view = (View) finder.a(source, R.id.item_channel, "field 'itemChannel'");
    target.itemChannel = (TextView) finder.a(view, R.id.item_channel, "field 'itemChannel'");
    view = (View) finder.a(source, R.id.item_type_or_date, "field 'itemTypeDate'");
    target.itemTypeDate = (TextView) finder.a(view, R.id.item_type_or_date, "field 'itemTypeDate'");
    view = (View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'");
    target.ivThumbnail = (ImageView) finder.a(view, R.id.thumbnail, "field 'ivThumbnail'");
    view = (View) finder.a(source, R.id.iv_alarm, "field 'ivAlarm'");
    target.ivAlarm = (ImageView) finder.a(view, R.id.iv_alarm, "field 'ivAlarm'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass can supply its own unbinder for the target.
   */
  protected ProgrammeHorizontalCardView$ProgrammeCardHolder$$Unbinder<T> createUnbinder(T target) {
    return new ProgrammeHorizontalCardView$ProgrammeCardHolder$$Unbinder<T>(target);
  }
}
