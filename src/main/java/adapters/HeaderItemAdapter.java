/*
 * Adapter delegate that claims list positions holding a LoadingModel and shows an inflated
 * loading-preview layout for them. It makes one holder per inflated binding and copies no model
 * data into the view, so every loading row looks the same whatever the model holds.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoadingPreviewBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.model.LoadingModel;

public final class HeaderItemAdapter extends AbsListItemAdapterDelegate<DiffItem, DiffItem, HeaderItemAdapter.HeaderViewHolder> {

    @Override
    protected boolean isForViewType(final DiffItem item, final List<DiffItem> items, final int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Checks the element at the given index, not the item argument, for being a loading model.
        return items.get(position) instanceof LoadingModel;
    }

    @Override
    protected void onBindViewHolder(final DiffItem item, final HeaderViewHolder holder, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast is the whole bind step; nothing from the model reaches the holder.
        final LoadingModel model = (LoadingModel) item;
    }

    @Override
    protected HeaderViewHolder onCreateViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; attaching here as
        // well would add the view to the parent twice.
        final LoadingPreviewBinding binding = LoadingPreviewBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");

        return new HeaderViewHolder(binding);
    }

    /**
     * Keeps only the binding's root view; the binding object itself is not stored.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(final LoadingPreviewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }
}
