/*
 * Shows a title and a longer descriptive text in a feed analytics list, both taken from string
 * resources. isForViewType claims Description items, onCreateViewHolder inflates the description
 * layout, and onBindViewHolder sets the two text views. Unlike the other text rows, the second
 * text comes from a resource id rather than a runtime string, and it goes into a view with id
 * description.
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

public final class DescriptionAdapter extends BaseDiffAdapter<FeedAnalyticsListItem, DiffItem, DescriptionAdapter.DescriptionViewHolder> {
    @Override
    protected DescriptionViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analytics_description, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new DescriptionViewHolder(viewInflate);
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(i) instanceof FeedAnalyticsListItem.Description;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, DescriptionViewHolder descriptionViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(descriptionViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast holds only because isForViewType admitted this item; payloads are not used, so
        // each bind resets both texts.
        FeedAnalyticsListItem.Description description = (FeedAnalyticsListItem.Description) feedAnalyticsListItem;
        descriptionViewHolder.getTitle().setText(description.getTitleRes());
        descriptionViewHolder.getSubtitle().setText(description.getTextRes());
    }

    public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        private final TextView description;
        private final TextView title;

        /**
         * The second view is looked up by R.id.description rather than R.id.subtitle; the layout
         * must carry both the title and description ids or construction fails.
         */
        public DescriptionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View viewFindViewById = view.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.description)");
            this.description = (TextView) viewFindViewById2;
        }

        /**
         * Returns the description view under the subtitle name that the other analytics holders
         * use.
         */
        public final TextView getSubtitle() {
            return this.description;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
