/*
 * Shows the hub's empty state as an illustration whose drawable resource is chosen by whoever
 * builds the delegate. All setup happens when the holder is created. Binding changes nothing,
 * because the view does not depend on the item.
 */
package app.hub.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;

import app.binding.ItemDocumentsEmptyBinding;

public final class EmptyHubDelegate extends BaseDiffAdapter {
    /**
     * Drawable resource id for the empty-state illustration. Every holder created by this delegate
     * uses it.
     */
    private final int drawableRes;

    public EmptyHubDelegate(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    /**
     * Only HubItem.Empty items match.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.Empty;
    }

    @Override
    protected EmptyViewHolder createViewHolder(ViewGroup parent) {
        // The view binding is inflated without attaching to the parent; RecyclerView attaches the
        // root itself.
        ItemDocumentsEmptyBinding binding = ItemDocumentsEmptyBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new EmptyViewHolder(binding);
    }

    protected void onBindViewHolder(HubItem item, EmptyViewHolder holder, List<Object> payloads) {
        // The empty state is fully set up when the holder is created.
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Casts to EmptyViewHolder and passes on to the bind that does nothing.
        onBindViewHolder((HubItem) item, (EmptyViewHolder) holder, payloads);
    }

    /**
     * An inner class, so its constructor can read the enclosing delegate's drawableRes.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(ItemDocumentsEmptyBinding binding) {
            super(binding.getRoot());
            ImageView explainer = binding.explainer;
            // AppCompatResources loads the drawable, which also supports vector drawables on older
            // Android versions.
            explainer.setImageDrawable(AppCompatResources.getDrawable(explainer.getContext(), drawableRes));
        }
    }
}
