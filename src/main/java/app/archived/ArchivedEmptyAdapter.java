/*
 * Renders the empty-state row of the archived list. It claims any position whose list element is
 * an InboxItem.Empty, inflates the archived empty layout for that row, and binds nothing, because
 * the layout holds no per-item data.
 */
package app.archived;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import adapters.BaseDiffAdapter;

public final class ArchivedEmptyAdapter extends BaseDiffAdapter {

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The decision uses the element at the given position in the list and ignores the item passed
     * in; a position outside the list throws.
     */
    protected boolean isEmptyItem(DiffItem diffItem, List<? extends DiffItem> list, int i2) {
        return list.get(i2) instanceof InboxItem.Empty;
    }

    @Override
    protected EmptyViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflating with attachToRoot false lets RecyclerView add the view itself, while the
        // parent is still passed so its layout params apply.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_archived_empty, viewGroup, false);
        return new EmptyViewHolder(inflate);
    }

    protected void bindEmpty(InboxItem.Empty empty, EmptyViewHolder emptyViewHolder, List<? extends Object> list) {
        // The empty state layout has nothing to bind
    }

    @Override
    public boolean isForViewType(Object o, List list, int i) {
        // The item is cast to DiffItem before the check, so an item of any other type throws
        // ClassCastException instead of returning false.
        return isEmptyItem((DiffItem) o, list, i);
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        bindEmpty((InboxItem.Empty) o, (EmptyViewHolder) viewHolder, list);
    }
}
