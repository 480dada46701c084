/*
 * Header delegate for the mandatory-reads section: matches claims
 * FeedItem.MandatoryReadsHeaderItem, createViewHolder inflates the separator-with-button layout
 * into a HeaderViewHolder, and bind sets a fixed title and a show-all link that appears only when
 * the item's showAll flag is set. A tap anywhere on the header row calls onShowAllClick.
 * HeaderViewHolder exposes the two text views taken from the binding.
 */
package app.home.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import adapters.BaseDiffAdapter;
import app.binding.SeparatorWithButtonBinding;
import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedItem;
import kotlin.jvm.functions.Function0;
import app.tint.ViewExtensionsKt;

public final class MandatoryReadsHeaderDelegate extends BaseDiffAdapter<FeedItem.MandatoryReadsHeaderItem, DiffItem, MandatoryReadsHeaderDelegate.HeaderViewHolder> {
    private final Function0<Unit> onShowAllClick;

    public MandatoryReadsHeaderDelegate(Function0<Unit> onClickShowAll) {
        Intrinsics.checkNotNullParameter(onClickShowAll, "onClickShowAll");
        this.onShowAllClick = onClickShowAll;
    }

    @Override
    protected boolean matches(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof FeedItem.MandatoryReadsHeaderItem;
    }

    @Override
    protected void bind(FeedItem.MandatoryReadsHeaderItem item, HeaderViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getTitle().setText(R.string.mandatory_reads);
        // item.getShowAll() alone decides whether the link is on screen; its text is set below in
        // either case.
        ViewExtensionsKt.setVisibleOrGone(holder.getLink(), item.getShowAll());
        holder.getLink().setText(R.string.show_all);
        // The listener is on itemView, not on the link, so the callback fires for a tap anywhere
        // on the row, also while the link is hidden.
        holder.itemView.setOnClickListener(view -> onShowAllClicked(this, view));
    }

    @Override
    protected HeaderViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout params be taken from it.
        SeparatorWithButtonBinding binding = SeparatorWithButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new HeaderViewHolder(binding);
    }

    private static final void onShowAllClicked(MandatoryReadsHeaderDelegate this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onShowAllClick.invoke();
    }

    /**
     * Holds the header and link views from the binding so bind does not look them up again; the
     * binding itself is not kept.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView link;

        private final TextView title;

        public HeaderViewHolder(SeparatorWithButtonBinding binding) {
            // The root is passed to the superclass before the null check on binding, so a null
            // binding fails at getRoot first.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView header = binding.header;
            Intrinsics.checkNotNullExpressionValue(header, "binding.header");
            this.title = header;
            TextView link = binding.link;
            Intrinsics.checkNotNullExpressionValue(link, "binding.link");
            this.link = link;
        }

        public final TextView getLink() {
            return this.link;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
