/*
 * Shows section headers in a feed analytics list by reusing the separator row from
 * SeparatorItemAdapter, which supplies the view holder and layout. isForViewType claims Header
 * items, and onBindViewHolder writes the header's string resource into the separator text.
 */
package ixmeto;

import adapters2.SeparatorItemAdapter;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.editor.spans.ContextUtils;

public final class HeaderAdapter extends SeparatorItemAdapter<FeedAnalyticsListItem> {
    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(i) instanceof FeedAnalyticsListItem.Header;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, SeparatorItemAdapter.SeparatorViewHolder separatorViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(separatorViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedAnalyticsListItem.Header header = (FeedAnalyticsListItem.Header) feedAnalyticsListItem;
        separatorViewHolder.getSeparator().setText(ContextUtils.getContext(separatorViewHolder).getString(header.getTitleRes()));
        // Forces the non-activated state on each bind so a reused separator row never keeps an
        // activated state from an earlier item.
        separatorViewHolder.getSeparator().setActivated(false);
    }
}
