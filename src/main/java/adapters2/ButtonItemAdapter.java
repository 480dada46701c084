/*
 * Supplies the view side of a list delegate for button rows: it inflates the item button layout
 * and caches its Button in the holder, while subclasses decide which items it handles and bind
 * each item through getButton.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.ui.Button;

import app.binding.ItemButtonBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class ButtonItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, ButtonItemAdapter.ButtonViewHolder> {

    @Override
    protected ButtonViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemButtonBinding binding = ItemButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ButtonViewHolder(binding);
    }

    public static final class ButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once from the binding when the holder is made, so rebinding a recycled row
         * reuses the same Button.
         */
        private final Button button;

        public ButtonViewHolder(ItemButtonBinding binding) {
            super(binding.getRoot());
            Button button = binding.button;
            this.button = button;
        }

        public final Button getButton() {
            return this.button;
        }
    }
}
