/*
 * Binds the header row of a feed comment list: the delegate claims items that are a title entry,
 * inflates a row with a header, a relevancy dropdown, a chevron and a progress bar, and fills them
 * on each bind. The dropdown's text follows the title's relevancy, and a tap sends that relevancy
 * to the function given at construction. The progress bar is animated in while the title's sync
 * state is in progress.
 */
package app.feed.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.tint.ViewExtensionsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import java.util.List;

public final class FeedCommentTitleAdapter extends AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, FeedCommentTitleAdapter.TitleViewHolder> {

    /**
     * Passed unchanged to the visibility helper for both the dropdown and the chevron, so the two
     * always share one visibility.
     */
    private final boolean hidden;
    private final Function1<CommentRelevancy, Unit> clickRelay;

    public FeedCommentTitleAdapter(final Function1<? super CommentRelevancy, Unit> clickRelay, boolean hidden) {
        super();
        // The cast is unchecked; generics are erased, so nothing is checked at runtime and the
        // function only ever receives a relevancy from a title.
        this.clickRelay = (Function1<CommentRelevancy, Unit>) clickRelay;
        this.hidden = hidden;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Tests the element at the position in the list, which is the same entry the delegate
        // later binds.
        return items.get(position) instanceof FeedCommentListItem.Title;
    }

    @Override
    protected void onBindViewHolder(FeedCommentListItem item, TitleViewHolder holder, List<Object> payloads) {
        FeedCommentListItem.Title title = (FeedCommentListItem.Title) item;

        holder.getHeader().setText(holder.getHeader().getContext().getString(R.string.comments));
        ViewExtensionsKt.setVisibleOrGone(holder.getRelevantDropdown(), hidden);
        ViewExtensionsKt.setVisibleOrGone(holder.getRelevantChevron(), hidden);
        // Relevant-only picks the most-relevant label; any other relevancy shows the most-recent
        // label.
        holder.getRelevantDropdown().setText(title.getRelevancy().isRelevantOnly() ? R.string.most_relevant : R.string.most_recent);

        // The listener captures the item from this bind, so a rebind replaces it and a tap reports
        // the current row's relevancy.
        holder.getRelevantDropdown().setOnClickListener(v -> onRelevancyClicked(this, item, v));

        // Kotlin default-argument bridge: the mask marks which arguments take their defaults
        if (title.getSyncState() == InitialSyncState.InProgress) {
            ViewExtensionsKt.animateAlphaScaleWithDefaults(holder.getProgressBar(), 1.0F, 0.0F, 0L, null, View.VISIBLE, null, null, 110, null);
        } else if (holder.getProgressBar().getVisibility() == View.VISIBLE) {
            ViewExtensionsKt.animateAlphaScaleWithDefaults(holder.getProgressBar(), 0.0F, 0.0F, 0L, null, 8, null, null, 110, null);
        }
    }

    @Override
    protected TitleViewHolder onCreateViewHolder(ViewGroup parent) {
        // Not attached to the parent here, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comments_title, parent, false);
        return new TitleViewHolder(v);
    }

    /**
     * Receives the adapter explicitly and reads the relevancy at click time, not when the listener
     * is created.
     */
    private static void onRelevancyClicked(FeedCommentTitleAdapter adapter, FeedCommentListItem item, View v) {
        adapter.clickRelay.invoke(((FeedCommentListItem.Title) item).getRelevancy());
    }

    /**
     * Looks up the four child views once per row so that each bind reuses them.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView header;
        private final AppCompatTextView relevantDropdown;
        private final View relevantChevron;
        private final ProgressBar progressBar;

        public TitleViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            relevantDropdown = itemView.findViewById(R.id.relevant_dropdown);
            relevantChevron = itemView.findViewById(R.id.relevant_chevron);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }

        public final AppCompatTextView getHeader() {
            return header;
        }

        public final AppCompatTextView getRelevantDropdown() {
            return relevantDropdown;
        }

        public final ProgressBar getProgressBar() {
            return progressBar;
        }

        public final View getRelevantChevron() {
            return relevantChevron;
        }
    }
}
