/*
 * A form row that shows one date-time as separate date and time texts and lets the user change
 * each part through Material pickers. currentDate is the shared value. The date path
 * (showDatePicker, then DateSelectionCallback) replaces the day and keeps the time of day. The
 * time path (showTimePicker, then onTimePicked) replaces hour and minute and keeps the day. Both
 * paths store the result through setCurrentDate, which refreshes the texts, and then run the
 * caller's callback. Tapping the cards opens pickers only after setPickerClickListeners has been
 * called.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import app.tint.CalendarConstraintsKt;
import app.tint.TextViewExtKt;
import app.ui.binding.CardLayoutBinding;
import app.ui.support.ColorRes;
import app.ui.support.MiscIds;
import app.ui.support.Styleables;
import app.util.DateFormatter;
import app.util.DateUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateTimeSelectorListItem extends RelativeLayout {

  private final CardLayoutBinding binding;

  /**
   * Step passed to DateUtilsKt.roundToMinutes. It is 5 until loadAttributes reads the
   * roundMinutesTo attribute, which also defaults to 5.
   */
  private int roundMinutesTo;

  /**
   * The value both pickers open on and edit. The constructor assigns it directly without setDate
   * and setTime, so the texts show nothing from it until setCurrentDate is first called.
   */
  private DateTime currentDate;

  /**
   * Last flag passed to setError, returned by isError.
   */
  private boolean error;

  public DateTimeSelectorListItem(Context context, AttributeSet attrs) {
    super(context, attrs);

    CardLayoutBinding cardLayoutBinding = CardLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

    Intrinsics.checkNotNullExpressionValue(cardLayoutBinding, "inflate(LayoutInflater.from(context), this, true)");

    this.binding = cardLayoutBinding;
    this.roundMinutesTo = 5;
    // With the default step of 5 this is now plus 10 minutes, for example 9:02 becomes 9:12,
    // before roundToMinutes is applied.
    DateTime dateTime = DateTime.now().plusMinutes(this.roundMinutesTo).plusMinutes(this.roundMinutesTo);

    Intrinsics.checkNotNullExpressionValue(dateTime, "now()\n        .plusMinut\u2026usMinutes(roundMinutesTo)");

    this.currentDate = DateUtilsKt.roundToMinutes(dateTime, this.roundMinutesTo);

    // Runs after currentDate is set, so the initial date always uses the step 5; an XML
    // roundMinutesTo only affects later time picks.
    loadAttributes(attrs);
  }

  public final boolean isError() {
    return this.error;
  }

  public final DateTime getCurrentDate() {
    return this.currentDate;
  }

  public final void setCurrentDate(DateTime value) {

    Intrinsics.checkNotNullParameter(value, "value");

    // The texts are refreshed first and the field last; both pickers read the field when they
    // open.
    setDate(value);
    setTime(value);
    this.currentDate = value;
  }

  public final void loadAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.DateTimeSelectorListItem);

    Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026DateTimeSelectorListItem)");

    this.roundMinutesTo = typedArray.getInt(Styleables.DateTimeSelectorListItem_roundMinutesTo, 5);
    typedArray.recycle();
  }

  /**
   * Each tap builds and shows a new picker; onClickCallback runs only after the user confirms with
   * the positive button.
   */
  public final void setPickerClickListeners(FragmentManager fragmentManager, Function0<Unit> onClickCallback) {

    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(onClickCallback, "onClickCallback");

    this.binding.firstCardView.setOnClickListener(view -> {
      showDatePicker(this, fragmentManager, onClickCallback, view);
    });
    this.binding.secondCardView.setOnClickListener(view -> {
      showTimePicker(this, fragmentManager, onClickCallback, view);
    });

  }

  private static final void showDatePicker(final DateTimeSelectorListItem this$0, FragmentManager fragmentManager, final Function0 onClickCallback, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
      Intrinsics.checkNotNullParameter(onClickCallback, "$onClickCallback");

      // Date bounds come from applyTodayConstraints; setInputMode(0) opens the calendar grid
      // rather than text entry.
      CalendarConstraints uKCalendarConstraints = CalendarConstraintsKt.applyTodayConstraints(new CalendarConstraints.Builder()).build();
      // The picker opens on currentDate's local day, expressed as the same fields in UTC.
      MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
              .setInputMode(0).setCalendarConstraints(uKCalendarConstraints)
              .setSelection(this$0.currentDate.withZoneRetainFields(DateTimeZone.UTC)
                      .getMillis())
              .setTheme(MiscIds.datePickerTheme).build();

      Intrinsics.checkNotNullExpressionValue(picker, "datePicker()\n           \u2026\n                .build()");

      // The confirmed selection, UTC midnight of the chosen day, goes to DateSelectionCallback,
      // which rebuilds a date in currentDate's zone with the old time of day.
      final DateSelectionCallback dateCallback = new DateSelectionCallback(this$0, onClickCallback);

      picker.addOnPositiveButtonClickListener(selection -> {
        invokeDateCallback(dateCallback, selection);
      });
      picker.show(fragmentManager, "dialog");
  }

  private static final void invokeDateCallback(Function1 tmp0, Object p0) {
    tmp0.invoke(p0);
  }

  private static final void showTimePicker(final DateTimeSelectorListItem this$0, FragmentManager $fragmentManager, final Function0 onClickCallback, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($fragmentManager, "$fragmentManager");
    Intrinsics.checkNotNullParameter(onClickCallback, "$onClickCallback");
    // Hour and minute are read in currentDate's own zone, matching what setTime shows.
    MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder().setHour(this$0.currentDate.getHourOfDay()).setMinute(this$0.currentDate.getMinuteOfHour());

    Intrinsics.checkNotNullExpressionValue(builder, "Builder()\n              \u2026currentDate.minuteOfHour)");

    MaterialTimePicker timePicker = builder.build();

    Intrinsics.checkNotNullExpressionValue(timePicker, "builder.build()");

    timePicker.addOnPositiveButtonClickListener(view -> {
      onTimePicked(this$0, timePicker, onClickCallback, view);
    });
    timePicker.show($fragmentManager, "");
  }

  private static final void onTimePicked(DateTimeSelectorListItem this$0, MaterialTimePicker $timePicker, Function0 onClickCallback, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($timePicker, "$timePicker");
      Intrinsics.checkNotNullParameter(onClickCallback, "$onClickCallback");
      // Day, zone, seconds and millis come from currentDate; only hour and minute change. For
      // example, currentDate 3 Mar 10:35 and a pick of 14:07 gives 3 Mar 14:07 before rounding.
      DateTime time = this$0.currentDate.withHourOfDay($timePicker.getHour()).withMinuteOfHour($timePicker.getMinute());

      Intrinsics.checkNotNullExpressionValue(time, "currentDate\n            \u2026OfHour(timePicker.minute)");

      // Unlike the date path, this path passes the result through roundToMinutes with
      // roundMinutesTo before storing it.
      this$0.setCurrentDate(DateUtilsKt.roundToMinutes(time, this$0.roundMinutesTo));
      onClickCallback.invoke();
  }

  /**
   * With the flag set, both texts get a strikethrough and the error color; without it, both are
   * restored to the plain text color. The flag is stored last for isError.
   */
  public final void setError(boolean flag) {
    if (flag) {
      TextViewExtKt.applyStrikethrough(this.binding.date);

      AppCompatTextView textView = this.binding.date;

      Intrinsics.checkNotNullExpressionValue(textView, "binding.date");

      int errorTextColor = ColorRes.error;

      TextViewExtKt.setTextColorRes(textView, errorTextColor);
      TextViewExtKt.applyStrikethrough(this.binding.time);

      textView = this.binding.time;

      Intrinsics.checkNotNullExpressionValue(textView, "binding.time");

      TextViewExtKt.setTextColorRes(textView, errorTextColor);
    } else {
      TextViewExtKt.removeStrikethrough(this.binding.date);

      AppCompatTextView date = this.binding.date;

      Intrinsics.checkNotNullExpressionValue(date, "binding.date");

      int regularTextColor = ColorRes.text;

      TextViewExtKt.setTextColorRes(date, regularTextColor);
      TextViewExtKt.removeStrikethrough(this.binding.time);

      date = this.binding.time;

      Intrinsics.checkNotNullExpressionValue(date, "binding.time");

      TextViewExtKt.setTextColorRes(date, regularTextColor);
    }

    this.error = flag;
  }

  public final void setDate(DateTime dateTime) {
    Intrinsics.checkNotNullParameter(dateTime, "dateTime");
    this.binding.date.setText(DateFormatter.INSTANCE.formatAbbrevMonth(dateTime));
  }

  public final void setTime(DateTime dateTime) {
    Intrinsics.checkNotNullParameter(dateTime, "dateTime");
    this.binding.time.setText(DateFormatter.formatTimeLowercase(getContext(), dateTime));
  }
}
