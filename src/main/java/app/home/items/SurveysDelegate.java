/*
 * Separator delegate that claims FeedItem.SurveysItem and labels the separator with the fixed
 * surveys string.
 */
package app.home.items;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import adapters2.SeparatorItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedItem;

public final class SurveysDelegate extends SeparatorItemAdapter<FeedItem.SurveysItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof FeedItem.SurveysItem;
    }

    @Override
    protected void onBindViewHolder(FeedItem.SurveysItem item, SeparatorItemAdapter.SeparatorViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the text is set and nothing from the item is shown, so every SurveysItem renders
        // the same, and any payloads simply rebind the same text.
        holder.getSeparator().setText(R.string.surveys);
    }
}
