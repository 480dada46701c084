/*
 * Renders a labeled text row with an optional tinted icon in a feed analytics list. isForViewType
 * claims Text items, onCreateViewHolder inflates the generic text layout, and onBindViewHolder
 * sets the title from a string resource and the subtitle from the item's text. When the item
 * carries an icon resource, the icon is shown and tinted with the interactive color. Otherwise it
 * is hidden, so both branches set its visibility.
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
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.editor.spans.ContextUtils;

import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;

public final class TextAdapter extends BaseDiffAdapter<FeedAnalyticsListItem, DiffItem, TextAdapter.TextViewHolder> {
    @Override
    protected TextViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analytics_text, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new TextViewHolder(viewInflate);
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Uses the item at position i of the full list; the diffItem argument is only
        // null-checked.
        return items.get(i) instanceof FeedAnalyticsListItem.Text;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, TextViewHolder textViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(textViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast relies on isForViewType; payloads are ignored, so every bind resets the title,
        // subtitle and icon.
        FeedAnalyticsListItem.Text text = (FeedAnalyticsListItem.Text) feedAnalyticsListItem;
        textViewHolder.getTitle().setText(text.getTitleRes());
        textViewHolder.getSubtitle().setText(text.getText());
        // getIconRes is nullable, and null means this row has no icon.
        Integer iconRes = text.getIconRes();
        if (iconRes != null) {
            int iIntValue = iconRes.intValue();
            // Visibility is set in both branches because rows are recycled; without the hide
            // below, a row that once showed an icon would keep it for an item that has none.
            ViewExtensionsKt.setVisibleOrGone(textViewHolder.getIcon(), true);
            // The drawable is fetched and tinted on each bind with the holder's context, using the
            // icon id and R.color.interactive.
            textViewHolder.getIcon().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(ContextUtils.getContext(textViewHolder), iIntValue, R.color.interactive));
            return;
        }
        ViewExtensionsKt.setVisibleOrGone(textViewHolder.getIcon(), false);
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        private final ShapeableImageView icon;
        private final TextView subtitle;
        private final TextView title;

        /**
         * Looks up the title, subtitle and icon once per inflated row; the icon must be a
         * ShapeableImageView in the layout or the cast fails.
         */
        public TextViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View viewFindViewById = view.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.subtitle);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.subtitle)");
            this.subtitle = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(com.google.firebase.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.id.icon)");
            this.icon = (ShapeableImageView) viewFindViewById3;
        }

        public final ShapeableImageView getIcon() {
            return this.icon;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
