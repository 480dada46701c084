/*
 * Adapter delegate that claims any item it is asked about and renders it as a bare, hidden view.
 * Because isEmptyItem always answers true, which items end up here depends only on the order in
 * which the delegates are consulted.
 */
package app.inbox.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmptyItemDelegate extends BaseDiffAdapter {
    /**
     * Returns true for every input; item and items are only null-checked, and position is ignored.
     */
    protected boolean isEmptyItem(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return true;
    }

    /**
     * Sets the row to GONE, so it takes up no space in the list.
     */
    protected void bindEmptyItem(InboxItem item, EmptyItemViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    protected EmptyItemViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Creates a plain View with no layout inflated, since the row never shows content.
        return new EmptyItemViewHolder(new View(parent.getContext()));
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isEmptyItem((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Casts to InboxItem, so an item of any other type that reaches this delegate throws
        // ClassCastException.
        bindEmptyItem((InboxItem) item, (EmptyItemViewHolder) holder, payloads);
    }

    public final class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
