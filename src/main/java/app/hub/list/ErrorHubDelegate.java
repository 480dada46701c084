/*
 * Gives every hub item a blank View with no content. Each time one is bound, it logs the item's
 * class name.
 */
package app.hub.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import java.util.List;

import logging.Logger;

/** Fallback delegate that accepts any hub item and logs an error when binding it. */
public final class ErrorHubDelegate extends BaseDiffAdapter {

    protected void onBindViewHolder(HubItem item, ErrorViewHolder holder, List<Object> payloads) {
        // getName returns the binary class name, so a nested type such as HubItem.Folder appears
        // with a "$" before Folder in the log.
        Logger.INSTANCE.error("Error binding Hub view. " + item.getClass().getName());
    }

    @Override
    protected ErrorViewHolder createViewHolder(ViewGroup parent) {
        // A plain View created from the parent's context; nothing is ever drawn in it.
        return new ErrorViewHolder(new View(parent.getContext()));
    }

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        // Returns true whatever the item, list or position.
        return true;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Casting to HubItem throws ClassCastException for objects of any other type.
        onBindViewHolder((HubItem) item, (ErrorViewHolder) holder, payloads);
    }

    public final class ErrorViewHolder extends RecyclerView.ViewHolder {
        public ErrorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
