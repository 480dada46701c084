/*
 * View contract that receives either loaded feed items or the load error.
 */
package app.feed5;

import feed.state.FeedItems;

import refresh.RefreshableView;

public interface ScheduleResultView extends RefreshableView {
    void showResult(FeedItems scheduleResult);

    void showError(Throwable throwable);
}
