/*
 * Row delegate for the anonymous-feedback entry of a feed list: isForViewType claims only
 * FeedItem.AnonymousFeedbackItem, and onBindViewHolder fills the shared generic list row with a
 * fixed icon, title, subtitle and chevron. Every tap on the row calls the onClickHelp callback
 * given to the constructor, and no data from the item is read while binding.
 */
package app.home.items;

import android.view.View;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedItem;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class AnonymousFeedbackDelegate extends GenericItemAdapter<FeedItem> {
    private final Function0<Unit> onClickHelp;

    public AnonymousFeedbackDelegate(Function0<Unit> onClickHelp) {
        Intrinsics.checkNotNullParameter(onClickHelp, "onClickHelp");
        this.onClickHelp = onClickHelp;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches on type only; the list and the position are not consulted.
        return item instanceof FeedItem.AnonymousFeedbackItem;
    }

    @Override
    protected void onBindViewHolder(FeedItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The mask arguments leave the remaining parameters at their defaults
        (holder.getGenericListItem()).setIcon(R.drawable.ic_info_squircle, R.color.highlight, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        holder.getGenericListItem().setTitle(R.string.title_feedback_anonymous, null);
        (holder.getGenericListItem()).setSubtitle(R.string.subtitle_feedback_anonymous, null, null);
        holder.getGenericListItem().showChevron();
        // Set on each bind, so a reused row always reports to this delegate's callback.
        holder.getGenericListItem().setOnClickListener(view -> onHelpClicked(this, view));
    }

    /**
     * Static target of the row listener; the view argument is ignored and the callback receives no
     * arguments.
     */
    private static final void onHelpClicked(AnonymousFeedbackDelegate this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onClickHelp.invoke();
    }
}
