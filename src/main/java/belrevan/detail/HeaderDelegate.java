/*
 * Shows a Header row of the scheduled-post detail list as a separator that carries the header's
 * title text and no divider. isForViewType claims the row, and onBindViewHolder fills it in.
 */
package belrevan.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.spans.ContextUtils;

import adapters2.SeparatorItemAdapter;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;

import java.util.List;

public final class HeaderDelegate extends SeparatorItemAdapter {

    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Checks the entry at position in items; the item argument is not consulted.
        return items.get(position) instanceof ScheduledPostDetailListItem.Header;
    }

    protected void onBindViewHolder(ScheduledPostDetailListItem item, SeparatorViewHolder holder,
            List<? extends Object> payloads) {
        // This cast relies on isForViewType having claimed this row. Any other subtype throws
        // ClassCastException.
        var item2 = (ScheduledPostDetailListItem.Header) item;
        // The title is a string resource, resolved through the holder's context on each bind.
        holder.getSeparator().setText(ContextUtils.getContext(holder).getString(item2.getTitleRes()));
        // The divider is switched off on every bind, so a recycled separator shows none in this
        // row.
        holder.getSeparator().setDividerVisible(false);
    }

    // The supertype is raw, so these forward to the typed overloads above.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((ScheduledPostDetailListItem) item, (SeparatorViewHolder) holder, payloads);
    }
}
