/*
 * Holds editable options for a post and converts its feature and schedule parts to and from the
 * remote schedule models through DateTimeConverter timestamps. Feature stores only a length in
 * whole days and rebuilds a concrete window when sent, while Schedule keeps explicit start and end
 * times.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule
import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule
import com.welleno.android.core.data.model.remote.feed.PreviewSchedule
import util.roundToMinutes
import org.joda.time.DateTime
import org.joda.time.Days

data class PostSettings(
    var allowComments: Boolean = true,
    var shouldNotify: Boolean = false,
    var pinTop: Boolean = false,
    var feature: Feature? = null,
    var schedule: Schedule? = null
) {
    class Feature(
        val days: Int
    ) {
        /**
         * The window starts at now plus five minutes, passed to roundToMinutes with step 5, and
         * ends the stored number of days later; with days = 7 it spans seven days from that start.
         */
        fun toFeatureSchedule(): PreviewFeatureSchedule {
            val scheduledSendAt = roundToMinutes(
                DateTime.now().plusMinutes(5),
                5
            )
            val scheduledFeatureTo = scheduledSendAt.plus(Days.days(days))

            val sendAt = DateTimeConverter.dateToTimestamp(scheduledSendAt)
            val to = DateTimeConverter.dateToTimestamp(scheduledFeatureTo)

            return PreviewFeatureSchedule(sendAt, to)
        }

        companion object {
            fun from(schedule: FeatureSchedule?): Feature? {
                if (schedule == null) return null

                val start = DateTimeConverter.fromTimestamp(schedule.from)
                val end = DateTimeConverter.fromTimestamp(schedule.to)

                // A missing or already passed end yields no Feature, so an expired feature is not
                // carried into the settings.
                if (end == null || !end.isAfterNow) return null

                // Only whole days count, so a window of ten days and some hours gives Feature(10).
                val interval = Days.daysBetween(start, end)

                return Feature(interval.days)
            }
        }
    }

    class Schedule(
        val from: DateTime?,
        val to: DateTime?
    ) {
        /**
         * Both conversions map from and to directly to the send and archive timestamps and differ
         * only in the remote type produced.
         */
        fun toDeliverySchedule(): DeliverySchedule {
            val sendAt = DateTimeConverter.dateToTimestamp(from)
            val archiveAt = DateTimeConverter.dateToTimestamp(to)

            return DeliverySchedule(sendAt, archiveAt)
        }

        fun toPreviewSchedule(): PreviewSchedule {
            val sendAt = DateTimeConverter.dateToTimestamp(from)
            val archiveAt = DateTimeConverter.dateToTimestamp(to)

            return PreviewSchedule(sendAt, archiveAt)
        }

        companion object {
            fun fromDeliverySchedule(deliverySchedule: DeliverySchedule): Schedule {
                val from = DateTimeConverter.fromTimestamp(deliverySchedule.sendAt)
                val to = DateTimeConverter.fromTimestamp(deliverySchedule.archiveAt)

                return Schedule(from, to)
            }

            /**
             * Starts thirty minutes after the given time, rounded by roundToMinutes with step 5,
             * and leaves the end open as null.
             */
            fun scheduleInHalfHour(dateTime: DateTime): Schedule {
                val thirtyMinutes = dateTime.plusMinutes(30)
                val sendInnerAnyway = roundToMinutes(thirtyMinutes, 5)

                return Schedule(sendInnerAnyway, null)
            }
        }
    }
}
