package app.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class StableIdAdapterDelegateManager<T: Any> : AdapterDelegatesManager<T>() {
    /**
     * Every delegate must be an ItemIdProvider, or the cast throws ClassCastException.
     */
    fun getStableId(item: T, position: Int): Long {
        @Suppress("UNCHECKED_CAST")
        return (getDelegateForViewType(getItemViewType(item, position)) as ItemIdProvider<T>).getItemId(item, position)
    }

    /** The stable id of the row at [position] (the adapters' getItemId). */
    fun getItemId(item: T, position: Int): Long = getStableId(item, position)
}
