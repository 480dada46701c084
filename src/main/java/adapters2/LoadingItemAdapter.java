/*
 * Shows a loading row in a delegate-based list by inflating the item loading layout straight from
 * resources, without a view binding; nothing is bound, so the row looks the same for every item it
 * is given.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/**
 * Subclasses still decide which items get this row, through the delegate base class's item-type
 * check.
 */
public abstract class LoadingItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, LoadingItemAdapter.LoadingViewHolder> {

    @Override
    protected void onBindViewHolder(Item item, LoadingViewHolder holder, List<Object> payloads) {
        // Nothing to bind for the loading row.
    }

    @Override
    protected LoadingViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
        return new LoadingViewHolder(view);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
