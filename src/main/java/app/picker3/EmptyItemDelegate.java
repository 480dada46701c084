/*
 * List adapter delegate for the FixedIdItem placeholder that DiffItemsPresenter puts in place of
 * an empty list. It inflates a basic empty-state layout, and binding sets nothing item-specific,
 * so the row shows what the layout defines. The type-erased overrides cast and forward to the
 * typed ones, relying on isForViewType to route only FixedIdItem entries here.
 */
package app.picker3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.Intrinsics;
import adapters.BaseDiffAdapter;

import java.util.List;

import picker.model.FixedIdItem;

public final class EmptyItemDelegate extends BaseDiffAdapter {
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Tests the entry at position, not the item argument.
        return items.get(position) instanceof FixedIdItem;
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // If the inflated layout lacks this id, findViewById returns null and the following
            // non-null check throws when the holder is created.
            View findViewById = itemView.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView) findViewById;
        }
    }

    @Override
    protected EmptyViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches holder views itself; passing parent
        // still yields layout params of the parent's type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_basic, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new EmptyViewHolder(view);
    }

    protected void onBindViewHolder(FixedIdItem item, EmptyViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((FixedIdItem) item, (EmptyViewHolder) holder, payloads);
    }
}
