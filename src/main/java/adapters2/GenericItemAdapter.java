/*
 * Provides holders for generic list rows: the generic list item layout is inflated per holder and
 * its GenericListItemView is kept for binding, while a subclass picks the matching items and fills
 * the view.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.binding.GenericListItemBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class GenericItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, GenericItemAdapter.GenericViewHolder> {

    @Override
    protected GenericViewHolder onCreateViewHolder(ViewGroup parent) {
        GenericListItemBinding binding = GenericListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GenericViewHolder(binding);
    }

    public static final class GenericViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView genericListItem;

        public GenericViewHolder(GenericListItemBinding binding) {
            super(binding.getRoot());
            // The binding field is named listItem while the getter says genericListItem; both
            // refer to the same view, captured once and reused each time the row is recycled.
            GenericListItemView genericListItem = binding.listItem;
            this.genericListItem = genericListItem;
        }

        public final GenericListItemView getGenericListItem() {
            return this.genericListItem;
        }
    }
}
