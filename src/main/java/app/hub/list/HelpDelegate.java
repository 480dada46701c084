/*
 * Draws Help items as clickable rows with the help entry's name and a launch icon. A tap publishes
 * HelpSelected with the item to the shared relay. The untyped overrides cast their arguments and
 * pass them to the typed versions.
 */
package app.hub.list;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import hub.HubEvent;

import java.util.List;

import com.jakewharton.rxrelay2.PublishRelay;

public final class HelpDelegate extends GenericItemAdapter {
    private final PublishRelay<HubEvent> clickRelay;

    /**
     * @param clickRelay subscribe to be informed when this view is interacted with.
     */
    public HelpDelegate(PublishRelay<HubEvent> clickRelay) {
        this.clickRelay = clickRelay;
    }

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.Help;
    }

    /**
     * Unlike the folder delegates, this bind does not reset the row first. It sets the title, the
     * icon and the click handling directly.
     */
    protected void onBindViewHolder(HubItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        HubItem.Help help = (HubItem.Help) item;
        holder.getGenericListItem().setTitle(help.getName(), null);
        holder.getGenericListItem().addRightIcon(R.drawable.ic_launch, R.color.text_secondary,
                null, null, null);
        holder.getGenericListItem().setClickable(true);
        // The listener goes on the generic list item view, not on itemView. It replaces the
        // previous listener on each bind.
        holder.getGenericListItem().setOnClickListener(view -> clickRelay.accept(new HubEvent.HelpSelected((HubItem.Help) item)));
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The holder must be a GenericItemAdapter.GenericViewHolder.
        onBindViewHolder((HubItem) item, (GenericItemAdapter.GenericViewHolder) holder, payloads);
    }
}
