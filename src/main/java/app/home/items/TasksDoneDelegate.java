/*
 * Explainer delegate for the all-tasks-done state: it claims FeedItem.TasksDoneItem and fills the
 * explainer with a tick illustration, a fixed title and description, in full rather than compact
 * form and without card styling.
 */
package app.home.items;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import adapters2.ExplainerItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedItem;

import java.util.List;

public final class TasksDoneDelegate extends ExplainerItemAdapter<FeedItem.TasksDoneItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof FeedItem.TasksDoneItem;
    }

    @Override
    protected void onBindViewHolder(FeedItem.TasksDoneItem item, ExplainerItemAdapter.ExplainerViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The mask of 2 makes the second argument fall back to its default, so the 0 passed here
        // has no effect.
        IlloExplainer.setIllustrationFromResource$default(holder.getExplainer(), R.drawable.ic_tick_circle, 0, 2, null);
        holder.getExplainer().setTitle(R.string.title_tasks_done);
        holder.getExplainer().setSubtitle(R.string.description_tasks_done);
        // Both flags are set on every bind, so nothing is left to whatever state the explainer
        // view already held.
        holder.getExplainer().setCompactMode(false);
        holder.getExplainer().setCardStyle(false);
    }
}
