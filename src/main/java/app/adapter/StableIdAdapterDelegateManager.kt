package app.adapter

import app.adapter.delegate.AdapterDelegateManager

class StableIdAdapterDelegateManager<T: Any> : AdapterDelegateManager<T>() {
    /**
     * Every delegate must be a StableIdAdapterDelegate, or the cast throws ClassCastException.
     */
    fun getStableId(item: T, position: Int): Long {
        @Suppress("UNCHECKED_CAST")
        return (getDelegate(getItemViewType(item, position)) as StableIdAdapterDelegate<T>).getItemId(item, position)
    }
}
