package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * An [AdapterDelegate] over the whole item list whose subclasses answer under the names
 * isAlphaLabel (claims the position), createViewHolder and bindViewHolder.
 */
abstract class ListItemDelegate<T : Any> : AdapterDelegate<T>() {

    abstract fun isAlphaLabel(items: T, position: Int): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>)

    override fun isForViewType(items: T, position: Int): Boolean = isAlphaLabel(items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindViewHolder(items, position, holder, payloads)
}
