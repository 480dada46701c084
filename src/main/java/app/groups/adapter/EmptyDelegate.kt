/*
 * Supplies the placeholder row for a list of GroupChat items. It claims positions whose item
 * reports isEmpty(), inflates item_empty and fills its icon, title and subtitle with fixed
 * no-teams resources. Because that content never varies, all setup happens once when the holder is
 * created, and binding adds nothing.
 */
package app.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.groups.Empty
import com.welleno.android.core.data.model.ui.groups.GroupChat

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
class EmptyDelegate : AdapterDelegate<List<GroupChat>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
        val emptyViewHolder = EmptyViewHolder(view)
        // The icon and texts are set here rather than at bind time, so a recycled holder keeps
        // them without any rebinding.
        emptyViewHolder.icon.setImageDrawable(ContextCompat.getDrawable(parent.context, R.drawable.ic_teams))
        emptyViewHolder.title.setText(R.string.no_teams)
        emptyViewHolder.subtitle.setText(R.string.no_teams_desc)
        return emptyViewHolder
    }

    override fun isForViewType(items: List<GroupChat>, position: Int): Boolean {
        // Only items whose isEmpty() is true match here, and position must lie within items.
        return items[position].isEmpty()
    }

    override fun onBindViewHolder(
        items: List<GroupChat>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast assumes every item that reports isEmpty() is an Empty instance; no view state
        // is updated from it.
        val nothingItem = items[position] as Empty
        // nop
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val icon: ImageView = itemView.findViewById(R.id.chat_img)
    }

}
