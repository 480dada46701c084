package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import u2.b_2;

/**
 * Row adapter for a fixed loading layout; the item's data never reaches the view.
 */
public abstract class LoadingItemAdapter<Item extends DiffItem> extends b_2<Item, DiffItem, LoadingItemAdapter.LoadingViewHolder> {

    @Override
    protected void y(Item item, LoadingViewHolder holder, List<Object> payloads) {
        // Nothing to bind for the loading row.
    }

    @Override
    protected LoadingViewHolder p(ViewGroup parent) {
        // The parent only supplies layout params and is not attached to, because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
        return new LoadingViewHolder(view);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
