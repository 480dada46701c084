package com.welleno.android.core.data.model.ui

import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes

/**
 * A period in which notifications are muted, from startDate to endDate.
 */
data class Snooze(
    val startDate: DateTime?,
    val endDate: DateTime?
) {
    fun isActive(): Boolean = endDate?.isAfterNow == true

    /**
     * Whole hours left until the snooze ends, 0 once it has ended.
     */
    val hoursRemaining: Int
        get() = if (isActive()) Hours.hoursBetween(DateTime.now(), endDate).hours else 0

    /**
     * Minutes left beyond the whole hours, 0 once it has ended.
     */
    val minutesRemaining: Int
        get() = if (isActive()) Minutes.minutesBetween(DateTime.now(), endDate).minutes % 60 else 0

    /**
     * The length of the snooze in whole hours; without dates -1, a length no choice has, so the dialog marks Off.
     */
    val activeHours: Int
        get() = if (startDate != null && endDate != null) Hours.hoursBetween(startDate, endDate).hours else -1
}
