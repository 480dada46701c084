package com.welleno.android.core.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Receives the date picker's Long selection and applies it to the selector.
 */
final class DateSelectionCallback extends Lambda implements Function1 {

  final DateTimeSelectorListItem selector;
  final Function0<Unit> onClickCallback;

  DateSelectionCallback(DateTimeSelectorListItem dateTimeSelectorListItem, Function0<Unit> onClickCallback) {
    super(1);
    this.selector = dateTimeSelectorListItem;
    this.onClickCallback = onClickCallback;
  }

  @Override
  public Object invoke(Object obj) {
    // Casts the untyped argument, so anything but a Long throws ClassCastException.
    invoke((Long) obj);
    return Unit.INSTANCE;
  }

  public final void invoke(Long selection) {

    DateTimeSelectorListItem dateTimeSelectorListItem = this.selector;

    // A null selection throws here before any state changes.
    Intrinsics.checkNotNullExpressionValue(selection, "selection");

    // The picked day keeps the time of day that was selected before.
    // The selection is the picked day's midnight in UTC, so its UTC fields are the day to keep.
    DateTime dateTime = new DateTime(selection.longValue(), DateTimeZone.UTC).withZoneRetainFields(this.selector.getCurrentDate().getZone()).withFields(this.selector.getCurrentDate().toLocalTime());

    Intrinsics.checkNotNullExpressionValue(dateTime, "selection.toDateTime()\n \u2026urrentDate.toLocalTime())");

    // This path does not round. The stored time of day is reused unchanged, and state is set
    // before the callback runs.
    dateTimeSelectorListItem.setCurrentDate(dateTime);

    this.onClickCallback.invoke();
  }
}
