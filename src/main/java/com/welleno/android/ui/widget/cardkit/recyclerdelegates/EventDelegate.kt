/*
 * Binds an Event card section to a layout with title, subtitle and date text views. The date line
 * comes from formatEventTime, which parses the section's start and end as HTTP dates and appends
 * to the formatted start a suffix chosen by the allDay flag and the duration. If either date fails
 * to parse, the date line is empty.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import org.joda.time.Hours
import org.joda.time.Minutes
import app.util.DateFormatter

class EventDelegate : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.event_title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.event_subtitle)
        val dateView: AppCompatTextView = itemView.findViewById(R.id.event_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feedcard_event, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        val event = items[position] as CardSection.Event
        with(holder as EventViewHolder) {
            title.text = event.title
            subtitle.text = event.subtitle
            dateView.text = formatEventTime(dateView.context, event)
        }
        holder.itemView.applyPreviewAlpha()
    }

    /**
     * Worked cases for non all-day events: 45 minutes gives for_x_m with 45, exactly 60 gives
     * for_1h, and 90 minutes gives " - " plus the formatted end. All-day events longer than 24
     * hours append the all_day string; 24 hours or less append " - " plus the formatted end.
     */
    fun formatEventTime(context: Context, section: CardSection.Event): String {
        val startDate = DateFormatter.parseHttpDate(section.start)
        val endDate = DateFormatter.parseHttpDate(section.end)
        if (startDate != null && endDate != null) {
            return formatDayAndTime(startDate, context) + if (section.allDay == true) {
                if (Hours.hoursBetween(startDate, endDate).isGreaterThan(Hours.hours(24))) context.getString(R.string.all_day) else " - ${formatDayAndTime(endDate, context)}"
            } else {
                val minutesBetween = Minutes.minutesBetween(startDate, endDate)
                // An end before the start gives a negative count, which also takes this branch and
                // passes the negative minutes to for_x_m.
                if (minutesBetween < Minutes.minutes(60)) context.getString(R.string.for_x_m, minutesBetween.minutes)
                else if (minutesBetween == Minutes.minutes(60)) context.getString(R.string.for_1h)
                else if (DateFormatter.isSameDay(startDate, endDate)) " - ${formatDayAndTime(endDate, context)}" else " - ${formatDayAndTime(endDate, context)}"
            }
        }
        // Reached when either date is null, giving an empty date line rather than a partial one.
        return ""
    }

    /**
     * Also keeps an unused feedEventModel, assigned only through setFeedEvent.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Event
    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }
}
