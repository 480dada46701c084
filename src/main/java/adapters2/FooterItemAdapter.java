/*
 * Builds footer rows for a delegate-based list: onCreateViewHolder inflates the footer item layout
 * and the holder exposes its Footer, which a subclass's bind step configures for the items it
 * claims.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.ui.Footer;

import app.binding.ItemFooterBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class FooterItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, FooterItemAdapter.FooterViewHolder> {

    @Override
    protected FooterViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemFooterBinding binding = ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new FooterViewHolder(binding);
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final Footer footer;
        /**
         * Takes the binding rather than a bare View so the Footer comes from the generated field
         * instead of a lookup by id.
         */
        public FooterViewHolder(ItemFooterBinding binding) {
            super(binding.getRoot());
            Footer footer = binding.footer;
            this.footer = footer;
        }
        public final Footer getFooter() {
            return this.footer;
        }
    }
}
