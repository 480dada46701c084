package app.sync2

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule

/**
 * Keeps an event unless it has a send time and isAfterNow() on it returns true; events without a schedule
 * are kept.
 */
internal object ScheduledItemFilter : (List<FeedEvent>) -> List<FeedEvent> {
    override fun invoke(events: List<FeedEvent>) = events.mapNotNull {
        val sendAt = DateTimeConverter.fromTimestamp(it.deliverySchedule?.sendAt)
        if (sendAt?.isAfterNow() != true) it else null
    }
}
