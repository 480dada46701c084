/*
 * Supplies the row shown when a gif search fails. It claims list positions that hold
 * GifItem.Failed, inflates item_gif_failed and leaves binding empty, because the row carries no
 * per-item data. The untyped overrides at the bottom cast and forward to the typed methods.
 */
package sellabex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.GifItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import adapters.BaseDiffAdapter;

public final class GifFailedAdapter
extends BaseDiffAdapter {
    public final class FailedViewHolder
    extends RecyclerView.ViewHolder {
        public FailedViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Only the element at index n of items is tested. The item parameter is null-checked and
     * otherwise ignored, and an out-of-range n throws from List.get.
     */
    protected boolean isFailedItem(DiffItem diffItem, List<? extends DiffItem> items, int n) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get((int)n) instanceof GifItem.Failed;
    }

    @Override
    protected FailedViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Object object = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gif_failed, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(object, "from(parent.context)\n   \u2026if_failed, parent, false)");
        return new FailedViewHolder((View)object);
    }

    /**
     * This is intentionally a no-op apart from the null checks. The failed layout needs nothing
     * from the item.
     */
    protected void bindItem(GifItem gifItem, FailedViewHolder failedViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(gifItem, "item");
        Intrinsics.checkNotNullParameter(failedViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public boolean isForViewType(Object object, List list, int n) {
        return this.isFailedItem((DiffItem)object, list, n);
    }

    @Override
    public void bindItem(Object object, RecyclerView.ViewHolder viewHolder, List list) {
        // The holder cast assumes RecyclerView hands back a holder made by createViewHolder above.
        this.bindItem((GifItem)object, (FailedViewHolder)viewHolder, list);
    }
}
