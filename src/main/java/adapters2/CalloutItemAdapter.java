/*
 * Supplies the view side of a list delegate for callout rows: each created holder inflates the
 * callout item layout and keeps its Callout, which subclasses fill in during their bind step after
 * choosing which items the delegate handles.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.ui.Callout;

import app.binding.ItemCalloutBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class CalloutItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, CalloutItemAdapter.CalloutViewHolder> {

    @Override
    protected CalloutViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // so the root gets its layout params.
        ItemCalloutBinding binding = ItemCalloutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CalloutViewHolder(binding);
    }

    public static final class CalloutViewHolder extends RecyclerView.ViewHolder {
        private final Callout callout;

        public CalloutViewHolder(ItemCalloutBinding binding) {
            super(binding.getRoot());
            Callout callout = binding.callout;
            this.callout = callout;
        }

        public final Callout getCallout() {
            return this.callout;
        }
    }
}
