/*
 * Draws a horizontal percentage bar row in a feed analytics list. isForViewType claims Bar items
 * and onCreateViewHolder inflates the bar layout. onBindViewHolder writes the title and a subtitle
 * of the percent followed by a percent sign, then resizes the foreground view according to that
 * percent of the full bar width. The adapter holds no state of its own; all sizing comes from a
 * dimension resource read at bind time through the holder's context.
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

public final class BarAdapter extends BaseDiffAdapter<FeedAnalyticsListItem, DiffItem, BarAdapter.BarViewHolder> {
    @Override
    protected BarViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analytics_bar, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new BarViewHolder(viewInflate);
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(i) instanceof FeedAnalyticsListItem.Bar;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, BarViewHolder barViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(barViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast relies on isForViewType having routed only Bar items here; payloads are
        // ignored, so every bind redraws the whole row.
        FeedAnalyticsListItem.Bar bar = (FeedAnalyticsListItem.Bar) feedAnalyticsListItem;
        barViewHolder.getTitle().setText(bar.getTitleRes());
        barViewHolder.getSubtitle().setText(bar.getPercent() + "%");
        // Full bar width, converted to pixels for the current display and read again on every
        // bind.
        int dimensionPixelSize = ContextUtils.getContext(barViewHolder).getResources().getDimensionPixelSize(R.dimen.analytics_bar_width);
        View barForeground = barViewHolder.getBarForeground();
        ViewGroup.LayoutParams layoutParams = barViewHolder.getBarForeground().getLayoutParams();
        // Width is the percent divided by 100, times the full width, cast to int; the params
        // object is edited in place and set back so the view lays out again with the new width.
        layoutParams.width = (int) (bar.getPercent() / 100 * dimensionPixelSize);
        barForeground.setLayoutParams(layoutParams);
    }

    public final class BarViewHolder extends RecyclerView.ViewHolder {
        private final View barForeground;
        private final TextView subtitle;
        private final TextView title;

        /**
         * Caches the title, subtitle and bar foreground once per inflated row; a missing id fails
         * the not-null checks at creation.
         */
        public BarViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View viewFindViewById = view.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.subtitle);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.subtitle)");
            this.subtitle = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.analytics_bar_fg);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.id.analytics_bar_fg)");
            this.barForeground = viewFindViewById3;
        }

        public final View getBarForeground() {
            return this.barForeground;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
