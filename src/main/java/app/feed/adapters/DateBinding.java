/*
 * Shared date-column binding for feed rows that show a day and a weekday; implementers supply the
 * theme color through HasThemeProvider and delegate to the static helper.
 */
package app.feed.adapters;

import androidx.appcompat.widget.AppCompatTextView;

import helpers.TextViewHelper;

import app.util.DateUtilsKt;

import org.joda.time.DateTime;

import app.di.providers.HasThemeProvider;

import app.tint.ViewExtensionsKt;

/**
 * Provides logic for binding dates in the feed adapters.
 */
public interface DateBinding extends HasThemeProvider {

    final class DateBindingHelper {
        public static void bindDate(DateBinding dateBinding, int indexAtDate, DateTime date,
                                    AppCompatTextView dateDay, AppCompatTextView dateMonth) {
            // Only the first item of a date shows the day and month
            boolean isVisible = (indexAtDate == 0);

            ViewExtensionsKt.setVisibleOrInvisible(dateDay, isVisible);
            ViewExtensionsKt.setVisibleOrInvisible(dateMonth, isVisible);

            // Text and color are written only in the visible case; for example, with indexAtDate 1
            // both views are hidden and keep whatever a recycled row last held.
            if(isVisible) {
                dateDay.setText(DateUtilsKt.getDateFieldValue(date));
                dateMonth.setText(DateUtilsKt.formatWeekday(date));

                TextViewHelper.setTextColor(dateDay, dateBinding.getThemeProvider().getMobileSelectionColor());
                TextViewHelper.setTextColor(dateMonth, dateBinding.getThemeProvider().getMobileSelectionColor());
            }
        }
    }
}
