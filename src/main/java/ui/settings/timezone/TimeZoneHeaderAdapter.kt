/*
 * Shows section headers in the time zone list as an adapter delegate: it claims TimeZoneHeader
 * entries and sets the header title from the item's string resource id.
 */
package ui.settings.timezone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import timezone.TimeZoneHeader
import timezone.TimeZoneListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.binding.TimezoneHeaderBinding

/**
 * Works on the whole TimeZoneListItem list and picks its entries by type.
 */
class TimeZoneHeaderAdapter : AdapterDelegate<List<TimeZoneListItem>>() {

    inner class HeaderViewHolder(
        val binding: TimezoneHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(
            TimezoneHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun isForViewType(items: List<TimeZoneListItem>, position: Int) =
        items[position] is TimeZoneHeader

    /**
     * Payloads are ignored; every bind sets the title again.
     */
    override fun onBindViewHolder(items: List<TimeZoneListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Safe to cast because isForViewType routed only TimeZoneHeader positions here.
        val item = items[position] as TimeZoneHeader
        val viewHolder = holder as HeaderViewHolder
        viewHolder.binding.title.text =
            viewHolder.binding.title.context.getString(item.resId)
    }
}
