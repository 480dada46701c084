/*
 * Renders the audience row of a feed analytics list and turns a tap on it into a request to show
 * the event's users. The adapter is one delegate among the FeedAnalyticsListItem rows.
 * isForViewType claims positions holding an Audience item, onCreateViewHolder inflates the row
 * layout, and onBindViewHolder fills the title from a string resource and the subtitle from text.
 * A click posts a FeedUsersAction with the item's event id onto the EventBus given to the
 * constructor, which is the only state the adapter keeps.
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

import app.sync.EventBus;

import feedusers.FeedUsersAction;

public final class AudienceAdapter extends BaseDiffAdapter<FeedAnalyticsListItem, DiffItem, AudienceAdapter.AudienceViewHolder> {
    private final EventBus eventBus;

    public AudienceAdapter(EventBus rxEventBus) {
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.eventBus = rxEventBus;
    }

    @Override
    protected AudienceViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analytics_audience, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new AudienceViewHolder(viewInflate);
    }

    /**
     * Body of the click listener, kept static with the adapter passed in; the cast to Audience
     * holds because onBindViewHolder only receives items this adapter claimed.
     */
    private static final void postAudienceClick(AudienceAdapter audienceAdapter, FeedAnalyticsListItem feedAnalyticsListItem, View view) {
        Intrinsics.checkNotNullParameter(audienceAdapter, "this$0");
        EventBus eventBus = audienceAdapter.eventBus;
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "$item");
        eventBus.post(new FeedUsersAction(((FeedAnalyticsListItem.Audience) feedAnalyticsListItem).getEventId()));
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(i) instanceof FeedAnalyticsListItem.Audience;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, AudienceViewHolder audienceViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(audienceViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedAnalyticsListItem.Audience audience = (FeedAnalyticsListItem.Audience) feedAnalyticsListItem;
        audienceViewHolder.getTitle().setText(audience.getTitleRes());
        audienceViewHolder.getSubtitle().setText(audience.getText());
        // The listener is replaced on every bind, so a recycled row posts the event id of the item
        // it now shows, not that of an earlier one.
        audienceViewHolder.itemView.setOnClickListener(view -> postAudienceClick(this, feedAnalyticsListItem, view));
    }

    public final class AudienceViewHolder extends RecyclerView.ViewHolder {
        private final TextView subtitle;
        private final TextView title;

        /**
         * Looks both text views up once per inflated row; the not-null checks fail at creation if
         * the layout lacks either id.
         */
        public AudienceViewHolder(View view) {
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
