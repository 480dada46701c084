/*
 * Shows selectable time zone rows as an adapter delegate. Each TimeZoneItem is bound to its label,
 * offset text and a radio button checked from item.selected. A tap flips the radio button and
 * sends the item to onClickRelay, which owns the actual selection change.
 */
package ui.settings.timezone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import timezone.TimeZoneItem
import timezone.TimeZoneListItem
import app.binding.ItemTimezoneBinding

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
/**
 * Taps are reported through onClickRelay as the tapped TimeZoneItem.
 */
class TimeZoneItemAdapter(
    private val onClickRelay: PublishRelay<TimeZoneItem>
) : AdapterDelegate<List<TimeZoneListItem>>() {

    inner class TimeZoneItemViewHolder(
        val binding: ItemTimezoneBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TimeZoneItemViewHolder(
            ItemTimezoneBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * Claims only TimeZoneItem entries, leaving headers to their own delegate.
     */
    override fun isForViewType(items: List<TimeZoneListItem>, position: Int) =
        items[position] is TimeZoneItem

    override fun onBindViewHolder(items: List<TimeZoneListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as TimeZoneItem
        val viewHolder = holder as TimeZoneItemViewHolder

        viewHolder.binding.timeZone.text = item.label
        viewHolder.binding.offset.text = item.offset
        // The checked state comes from the item on every bind, so a recycled row does not keep the
        // previous row's check.
        viewHolder.binding.radioButton.isChecked = item.selected

        // The listener is replaced on each bind and captures this position's item, so a recycled
        // row reports the item it currently shows.
        holder.itemView.setOnClickListener {
            (holder as TimeZoneItemViewHolder).binding.radioButton.toggle()
            onClickRelay.accept(item)
        }
    }
}
