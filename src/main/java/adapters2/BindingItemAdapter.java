/*
 * Provides a list delegate whose rows inflate the load-more lozenge layout and carry no item data,
 * so its bind step is empty; subclasses still supply the item-type check that the delegate base
 * class requires.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import app.binding.LoadMoreLozengeBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/**
 * Item is the row type this delegate claims from a mixed DiffItem list; the holder keeps only the
 * root view.
 */
public abstract class BindingItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, BindingItemAdapter.BindingViewHolder> {

    @Override
    protected void onBindViewHolder(Item item, BindingViewHolder holder, List<Object> payloads) {
        // Nothing to bind for this row.
    }

    @Override
    protected BindingViewHolder onCreateViewHolder(ViewGroup parent) {
        LoadMoreLozengeBinding binding = LoadMoreLozengeBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(binding);
    }

    public static final class BindingViewHolder extends RecyclerView.ViewHolder {
        public BindingViewHolder(LoadMoreLozengeBinding binding) {
            super(binding.getRoot());
        }
    }
}
