/*
 * Shows a labeled date row in a feed analytics list. isForViewType claims Date items, and
 * onCreateViewHolder inflates the same generic text layout that TextAdapter uses. onBindViewHolder
 * sets the title from a string resource and the subtitle to the item's date, formatted by
 * DateFormatter as day and time. That formatting runs on each bind, using the holder's context.
 */
package ixmeto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.editor.spans.ContextUtils;

import app.util.DateFormatter;

public final class DateAdapter extends BaseDiffAdapter<FeedAnalyticsListItem, DiffItem, DateAdapter.DateViewHolder> {
    @Override
    protected DateViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analytics_text, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new DateViewHolder(viewInflate);
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Decides by the item found at position i in the full list; the diffItem argument is only
        // null-checked.
        return items.get(i) instanceof FeedAnalyticsListItem.Date;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, DateViewHolder dateViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(dateViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedAnalyticsListItem.Date date = (FeedAnalyticsListItem.Date) feedAnalyticsListItem;
        dateViewHolder.getTitle().setText(date.getTitleRes());
        // The cast above holds only because isForViewType routed this item here; the formatted
        // string is rebuilt on every bind because payloads are ignored.
        dateViewHolder.getSubtitle().setText(DateFormatter.INSTANCE.formatDayAndTime(date.getDate(), ContextUtils.getContext(dateViewHolder)));
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {
        private final TextView subtitle;
        private final TextView title;

        /**
         * Looks up the title and subtitle views once; both ids must exist in item_analytics_text
         * or the not-null checks fail at creation.
         */
        public DateViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View viewFindViewById = view.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.subtitle);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.subtitle)");
            this.subtitle = (TextView) viewFindViewById2;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
