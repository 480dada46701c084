/*
 * Renders directory section labels as separator rows: positions holding an AlphaNumericLabelItem
 * are matched, the separator layout is inflated, and each label's text and top divider are bound.
 */
package app.directory2

import adapters.ListItemDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.AlphaNumericLabelItem
import com.welleno.android.core.ui.ListSeparator

class DirectorySeparatorAdapter : ListItemDelegate<List<DiffItem>>() {

    override fun isAlphaLabel(items: List<DiffItem>, position: Int): Boolean {
        return items[position] is AlphaNumericLabelItem
    }

    inner class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val separator: ListSeparator = itemView.findViewById(R.id.separator)
    }

    override fun bindViewHolder(items: List<DiffItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts rely on being asked to bind only positions that isAlphaLabel accepted, with
        // holders from createViewHolder.
        val alphaNumericLabelItem = items[position] as AlphaNumericLabelItem
        val sectionHeaderViewHolder = holder as SeparatorViewHolder

        // A string resource id, when present, wins over the raw identifier text.
        alphaNumericLabelItem.alphaNumericIdentifierRes?.let {
            sectionHeaderViewHolder.separator.setText(it)
        } ?: let {
            sectionHeaderViewHolder.separator.setText(alphaNumericLabelItem.alphaNumericIdentifier)
        }

        // The first row has nothing above it, so its divider is hidden; other positions show it
        // again because recycled holders keep their last state.
        if (position == 0) {
            sectionHeaderViewHolder.separator.hideTopDivider()
        } else {
            sectionHeaderViewHolder.separator.showTopDivider()
        }
    }

    override fun createViewHolder(parent: ViewGroup): SeparatorViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SeparatorViewHolder(layoutInflater.inflate(R.layout.item_list_separator, parent, false))
    }
}
