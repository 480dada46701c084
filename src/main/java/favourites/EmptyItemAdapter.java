/*
 * Adapter delegate that renders InboxItem.Empty entries as a fixed empty-state row inside a
 * BaseDiffAdapter list.
 */
package favourites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import adapters.BaseDiffAdapter;

public final class EmptyItemAdapter extends BaseDiffAdapter<InboxItem.Empty, DiffItem, EmptyItemAdapter.EmptyViewHolder> {

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected EmptyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favourite_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    protected boolean matches(DiffItem item, List<DiffItem> items, int position) {
        // Decides by the element at position, not by the item argument; any InboxItem.Empty found
        // there is claimed by this delegate.
        return items.get(position) instanceof InboxItem.Empty;
    }

    /**
     * Nothing to bind: the row shows only its inflated layout.
     */
    @Override
    protected void bindItem(InboxItem.Empty item, EmptyViewHolder holder, List<Object> payloads) {
    }
}
