/*
 * Gives list delegates a holder for explainer rows: it inflates the explainer item layout and
 * keeps its IlloExplainer view, leaving the item-type check and the binding of item data to
 * subclasses.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import app.binding.ExplainerItemBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class ExplainerItemAdapter<Item extends DiffItem> extends AbsListItemAdapterDelegate<Item, DiffItem, ExplainerItemAdapter.ExplainerViewHolder> {


    @Override
    protected ExplainerViewHolder onCreateViewHolder(ViewGroup parent) {
        ExplainerItemBinding binding = ExplainerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExplainerViewHolder(binding);
    }

    public static final class ExplainerViewHolder extends RecyclerView.ViewHolder {
        private final IlloExplainer explainer;

        /**
         * The binding's explainer field is read once here; the holder keeps that view but not the
         * binding itself, so other views in the layout are only reachable through itemView.
         */
        public ExplainerViewHolder(ExplainerItemBinding binding) {
            super(binding.getRoot());
            IlloExplainer explainer = binding.explainer;
            this.explainer = explainer;
        }
        public final IlloExplainer getExplainer() {
            return this.explainer;
        }
    }
}
