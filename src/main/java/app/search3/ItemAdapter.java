/*
 * Adapter base that holds a set of items and shows at most three of them until it is expanded. New
 * items are merged in with a set union, so an item already held is never added twice. While rows
 * are bound, it emits the visible row count through a relay when the bound row is one of the last
 * two, so a subscriber can load more. Subclasses create and fill the view holders and can reach
 * the owning fragment.
 */
package app.search3;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Fragment fragment;
    private boolean expanded;

    private String label;
    private Set<? extends T> items;

    private final PublishRelay<Integer> prefetchSubject;

    public ItemAdapter(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        PublishRelay<Integer> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<Int>()");
        this.prefetchSubject = create;
        this.items = SetsKt.emptySet();
    }

    @Override
    public int getItemCount() {
        int itemSize = items.size();
        // A collapsed adapter caps the count at three: 10 items give 3 rows and 2 items give 2; an
        // expanded one shows every item.
        return expanded ? itemSize : Math.min(itemSize, 3);
    }

    public final T getItem(int position) {
        // Walks the set in its iteration order to the given index, so positions follow that order
        // and must be below the set size.
        return (T) CollectionsKt.elementAt(items, position);
    }

    public final void addItems(Set<? extends T> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The union keeps the existing items first and skips duplicates; the full refresh then
        // redraws rows.
        this.items = CollectionsKt.union(this.items, items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Request more items when binding close to the end of the list.
        if ((getItemCount() - position) < 2) {
            prefetchSubject.accept(getItemCount());
        }
    }

    public final PublishRelay<Integer> getPrefetchSubject() {
        return prefetchSubject;
    }

    protected final Fragment getFragment() {
        return fragment;
    }

    public final void setExpanded(boolean expanded) {
        // Only the flag changes; getItemCount reflects it the next time it is queried.
        this.expanded = expanded;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setItems(Set<? extends T> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        // Replaces the whole set and, unlike addItems, does not call notifyDataSetChanged.
        this.items = value;
    }
}
