/*
 * Renders month separator rows: it claims MonthSeparator items and, using the separator holder
 * from SeparatorItemAdapter, sets the text from the item's date on every bind.
 */
package app.feed.adapters;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.SeparatorItemAdapter;

import app.util.DateUtilsKt;

import feed.state.ScheduledPostsListItem;

import java.util.List;

public final class TextItemAdapter extends SeparatorItemAdapter<ScheduledPostsListItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof ScheduledPostsListItem.MonthSeparator;
    }

    @Override
    protected void onBindViewHolder(ScheduledPostsListItem item, SeparatorViewHolder holder, List<Object> payloads) {
        ScheduledPostsListItem.MonthSeparator separator = (ScheduledPostsListItem.MonthSeparator) item;

        holder.getSeparator()
                .setText(DateUtilsKt.formatDateNoMonthDay(separator.getDate()));

        // Called on each bind, so a reused separator holder always shows the top divider.
        holder.getSeparator().showTopDivider();
    }
}
