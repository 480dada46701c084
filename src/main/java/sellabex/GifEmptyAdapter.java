/*
 * Supplies the row for an empty gif result. It claims list positions that hold GifItem.Empty,
 * inflates item_gif_empty for them and binds no data, because the layout is static. The untyped
 * BaseDiffAdapter entry points, isForViewType and bindItem, cast their arguments and forward to
 * the typed methods.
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

public final class GifEmptyAdapter
extends BaseDiffAdapter {
    public final class EmptyViewHolder
    extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * The answer depends on the element at index n of items, not on the item passed in, which is
     * only null-checked. n must be a valid index or List.get throws.
     */
    protected boolean isEmptyItem(DiffItem diffItem, List<? extends DiffItem> items, int n) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get((int)n) instanceof GifItem.Empty;
    }

    @Override
    protected EmptyViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Object object = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gif_empty, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(object, "from(parent.context)\n   \u2026gif_empty, parent, false)");
        return new EmptyViewHolder((View)object);
    }

    /**
     * There is nothing to bind beyond the null checks, since the empty row shows no item-specific
     * content.
     */
    protected void bindItem(GifItem gifItem, EmptyViewHolder emptyViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(gifItem, "item");
        Intrinsics.checkNotNullParameter(emptyViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public boolean isForViewType(Object object, List list, int n) {
        // Passing anything that is not a DiffItem fails here with a ClassCastException.
        return this.isEmptyItem((DiffItem)object, list, n);
    }

    @Override
    public void bindItem(Object object, RecyclerView.ViewHolder viewHolder, List list) {
        this.bindItem((GifItem)object, (EmptyViewHolder)viewHolder, list);
    }
}
