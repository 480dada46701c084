package app.search3;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b3.c_2;

import di.l0_2;
import di.o_2;

import java.util.Set;

import app.collections.l_2;

/**
 * When collapsed, this shows at most the first three items. Subclasses that override
 * onBindViewHolder must call it here, or prefetch requests stop.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Fragment fragment;
    private boolean expanded;

    private String label;
    private Set<? extends T> items;

    private final c_2<Integer> prefetchSubject;

    public ItemAdapter(Fragment fragment) {
        l_2.f(fragment, "fragment");
        this.fragment = fragment;
        c_2<Integer> create = c_2.e();
        l_2.e(create, "create<Int>()");
        this.prefetchSubject = create;
        this.items = l0_2.f();
    }

    @Override
    public int getItemCount() {
        int itemSize = items.size();
        // For example, 10 items show as 3 when collapsed and 10 when expanded.
        return expanded ? itemSize : Math.min(itemSize, 3);
    }

    public final T getItem(int position) {
        return (T) o_2.L(items, position);
    }

    public final void addItems(Set<? extends T> items) {
        l_2.f(items, "items");
        this.items = o_2.v0(this.items, items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        l_2.f(holder, "holder");
        // Request more items when binding close to the end of the list.
        if ((getItemCount() - position) < 2) {
            // Emits the visible count, which stays capped at 3 while collapsed.
            prefetchSubject.accept(getItemCount());
        }
    }

    public final c_2<Integer> getPrefetchSubject() {
        return prefetchSubject;
    }

    protected final Fragment getFragment() {
        return fragment;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Unlike addItems, this does not call notifyDataSetChanged.
     */
    public final void setItems(Set<? extends T> value) {
        l_2.f(value, "<set-?>");
        this.items = value;
    }
}
