/*
 * Creates separator rows for a delegate-based list by inflating the list separator layout from
 * resources and finding its ListSeparator by id, so subclasses can style it in their bind step
 * once they have claimed an item.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.ui.ListSeparator;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class SeparatorItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, SeparatorItemAdapter.SeparatorViewHolder> {

    @Override
    protected SeparatorViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_separator, parent, false);
        return new SeparatorViewHolder(view);
    }

    public static final class SeparatorViewHolder extends RecyclerView.ViewHolder {
        private final ListSeparator separator;

        public SeparatorViewHolder(View itemView) {
            super(itemView);
            // The layout must hold a view with id separator that is a ListSeparator: a missing id
            // leaves the field null, and any other view type throws ClassCastException on the
            // cast.
            View separator = itemView.findViewById(R.id.separator);
            this.separator = (ListSeparator) separator;
        }
        public final ListSeparator getSeparator() {
            return this.separator;
        }
    }
}
