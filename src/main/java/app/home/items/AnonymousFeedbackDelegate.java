package app.home.items;

import android.view.View;

import app.util.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import app.collections.Intrinsics;
import app.feed.FeedItem;
import app.function.Function0;

import java.util.List;

/**
 * Renders the anonymous feedback row in a feed list; a tap runs the callback given at
 * construction.
 */
public final class AnonymousFeedbackDelegate extends GenericItemAdapter<FeedItem> {
    private final Function0<Unit> onClickHelp;

    public AnonymousFeedbackDelegate(Function0<Unit> onClickHelp) {
        Intrinsics.checkNotNullParameter(onClickHelp, "onClickHelp");
        this.onClickHelp = onClickHelp;
    }

    @Override
    protected boolean matches(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Claims only FeedItem.AnonymousFeedbackItem; the list and position are not consulted.
        return item instanceof FeedItem.AnonymousFeedbackItem;
    }

    @Override
    protected void bind(FeedItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The mask arguments leave the remaining parameters at their defaults
        GenericListItemView.setIcon$default(holder.getGenericListItem(), R.drawable.ic_info_squircle, R.color.highlight, null, null, false, 28, null);
        GenericListItemView.setTitle$default(holder.getGenericListItem(), R.string.title_feedback_anonymous, null, 2, null);
        GenericListItemView.setSubtitle$default(holder.getGenericListItem(), R.string.subtitle_feedback_anonymous, null, null, 6, null);
        holder.getGenericListItem().refresh();
        // The listener is set again on every bind, which replaces whatever a recycled view held
        // before.
        holder.getGenericListItem().setOnClickListener(view -> onHelpClicked(this, view));
    }

    /**
     * Ignores the clicked view; only the stored callback runs.
     */
    private static final void onHelpClicked(AnonymousFeedbackDelegate this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onClickHelp.invoke();
    }
}
