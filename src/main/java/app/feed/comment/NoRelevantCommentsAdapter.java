/*
 * Shows a compact, card-styled explainer with a star icon when a comment list has no relevant
 * comments, and claims only Empty items. Every field is set from fixed resources, so the item's
 * contents are never read.
 */
package app.feed.comment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import java.util.List;

import adapters2.ExplainerItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NoRelevantCommentsAdapter extends ExplainerItemAdapter<FeedCommentListItem.Empty> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof FeedCommentListItem.Empty;
    }

    @Override
    protected void onBindViewHolder(FeedCommentListItem.Empty item, ExplainerItemAdapter.ExplainerViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getExplainer().setTitle(R.string.no_relevant_comments);
        holder.getExplainer().setSubtitle(R.string.no_relevant_comments_desc);
        holder.getExplainer().setCardStyle(true);
        holder.getExplainer().setCompactMode(true);
        // setIcon$default with mask 2 leaves the second argument at its default, so the 0 passed
        // here is ignored.
        IlloExplainer.setIcon$default(holder.getExplainer(), R.drawable.ic_star_circle, 0, 2, null);
    }
}
