/*
 * Routes each adapter-delegate callback through two levels of overridable hooks, so a subclass may
 * override at whichever level suits it: isForViewType to matches then matchesItem,
 * onCreateViewHolder to createViewHolder, onBindViewHolder to bindItem then bind.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

/**
 * A list-item delegate of the diffing adapters. Subclasses override either the library's callbacks
 * (isForViewType, onCreateViewHolder, onBindViewHolder) or their short forms: matches or matchesItem,
 * createViewHolder, and bindItem or bind.
 */
public abstract class BaseDiffAdapter<I extends T, T, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<I, T, VH> {

    @Override
    protected boolean isForViewType(T item, List<T> items, int position) {
        return matches(item, items, position);
    }

    protected boolean matches(T item, List<T> items, int position) {
        return matchesItem(item, items, position);
    }

    protected boolean matchesItem(T item, List<T> items, int position) {
        // With no matching hook overridden, the delegate claims no item and so is never asked to
        // create or bind.
        return false;
    }

    @Override
    protected VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected VH createViewHolder(ViewGroup parent) {
        // Reached only if a subclass claims items but overrides neither creation hook; the message
        // names the concrete class.
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    @Override
    protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
        bindItem(item, holder, payloads);
    }

    protected void bindItem(I item, VH holder, List<Object> payloads) {
        bind(item, holder, payloads);
    }

    /**
     * Binding does nothing by default.
     */
    protected void bind(I item, VH holder, List<Object> payloads) {
    }
}
