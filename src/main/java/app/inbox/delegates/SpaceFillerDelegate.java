/*
 * Adapter delegate for the inbox space-filler row. The row's height comes from a value the owner
 * sets through setHeight, not from the item. Each bind writes that height into the row's layout
 * params and logs it.
 */
package app.inbox.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import logging.Logger;

public final class SpaceFillerDelegate extends BaseDiffAdapter {
    /**
     * One height shared by every space-filler row this delegate binds. It is 0 until setHeight is
     * called.
     */
    private int height;

    protected boolean isSpaceFillerItem(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Decides by the element at position in items; the item parameter is only null-checked.
        return items.get(position) instanceof InboxItem.SpaceFiller;
    }

    protected void bindSpaceFiller(InboxItem.SpaceFiller item, SpaceFillerViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The params are non-null because createViewHolder inflates against the parent, which
        // assigns the parent's params type.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Rows take the height current at bind time; after setHeight, rows already bound keep the
        // old value until they are bound again.
        layoutParams.height = this.height;
        holder.itemView.setLayoutParams(layoutParams);
        Logger.AppLog.log("Setting height on Inbox SpaceFiller " + this.height);
    }

    @Override
    protected SpaceFillerViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passes parent with attachToRoot false, so the view gets layout params without being
        // added to parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_space_filler, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SpaceFillerViewHolder(view);
    }

    /**
     * Stores the height for later binds only; it does not touch rows that are already bound.
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isSpaceFillerItem((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindSpaceFiller((InboxItem.SpaceFiller) item, (SpaceFillerViewHolder) holder, payloads);
    }

    public final class SpaceFillerViewHolder extends RecyclerView.ViewHolder {
        public SpaceFillerViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
