/*
 * Receives the feed states and errors that FeedPresenter delivers on the main thread.
 */
package app.feed;

import app.feed.FeedState;
import refresh.RefreshableView;

public interface FeedView extends RefreshableView {
    void showError(final Throwable error);

    void showFeedState(final FeedState state);
}
