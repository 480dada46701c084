/*
 * Adds empty-state, load-error and item display callbacks to RefreshableView for the feed.
 */
package app.feed2;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import refresh.RefreshableView;

import java.util.List;

public interface FeedPostTypeView extends RefreshableView {
    void showEmptyState();

    void showLoadError(Throwable throwable);

    void showFeedItems(List<? extends FeedListItem> items);
}
