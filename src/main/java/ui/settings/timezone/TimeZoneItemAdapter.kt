package ui.settings.timezone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import timezone.TimeZoneItem
import timezone.TimeZoneListItem
import app.binding.ItemTimezoneBinding

class TimeZoneItemAdapter(
    private val onClickRelay: b3.c_2<TimeZoneItem>
) : u2.c_2<List<TimeZoneListItem>>() {

    inner class TimeZoneItemViewHolder(
        val binding: ItemTimezoneBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun p(parent: ViewGroup): RecyclerView.ViewHolder =
        TimeZoneItemViewHolder(
            ItemTimezoneBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * Only TimeZoneItem rows are claimed here, and both casts in o depend on that.
     */
    override fun n(items: List<TimeZoneListItem>, position: Int) =
        items[position] is TimeZoneItem

    override fun o(items: List<TimeZoneListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as TimeZoneItem
        val viewHolder = holder as TimeZoneItemViewHolder

        viewHolder.binding.timeZone.text = item.label
        viewHolder.binding.offset.text = item.offset
        viewHolder.binding.radioButton.isChecked = item.selected

        // The listener is replaced on every bind, so a click always reports the item from the
        // latest bind.
        holder.itemView.setOnClickListener {
            (holder as TimeZoneItemViewHolder).binding.radioButton.toggle()
            onClickRelay.accept(item)
        }
    }
}
