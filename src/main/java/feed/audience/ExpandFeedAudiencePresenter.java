/*
 * Submits feed event changes through the shared FeedEventUpdates helper and routes the outcome
 * back to the attached view. Errors are logged and passed to showError; success closes the screen
 * through onBackPressed. Both callbacks check for an attached view first, because a request can
 * finish after detachView.
 */
package feed.audience;

import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import logging.Logger;
import app.sync.SyncManager;

/**
 * Presenter for the expand feed audience screen.
 */

public final class ExpandFeedAudiencePresenter extends BasePresenter<ExpandFeedAudienceView> implements FeedEventUpdater<ExpandFeedAudienceView> {
    private final SyncManager dataManager;

    public ExpandFeedAudiencePresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Logs every failure even when no view is attached, so errors are still recorded after the
     * screen is gone.
     */
    private static void handleError(ExpandFeedAudiencePresenter this$0, Throwable it) {
        Logger.AppLog.e(it);

        ExpandFeedAudienceView view = this$0.getView();

        if (view != null)
            view.showError(it);
    }

    /**
     * The refreshed event model is not used; success only closes the screen.
     */
    private static void onSubmitSuccess(ExpandFeedAudiencePresenter this$0, FeedEventModel feedEventModel) {
        ExpandFeedAudienceView view = this$0.getView();

        if (view != null)
            view.onBackPressed();
    }

    /**
     * Each call builds a new consumer bound to this presenter, and FeedEventUpdates fetches one
     * per request.
     */
    @Override
    public Consumer<Throwable> getErrorConsumer() {
        final ExpandFeedAudiencePresenter presenter = this;
        return it -> handleError(presenter, it);
    }

    public void updateFeatureSchedule(String eventId, PreviewFeatureSchedule schedule) {
        FeedEventUpdater.FeedEventUpdates.updateFeatureSchedule(this, eventId, schedule);
    }

    public void updateRecipients(String eventId, List<String> recipients) {
        FeedEventUpdater.FeedEventUpdates.updateRecipients(this, eventId, recipients);
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public Consumer<FeedEventModel> getSuccessConsumer() {
        final ExpandFeedAudiencePresenter presenter = this;
        return feedEventModel -> onSubmitSuccess(presenter, feedEventModel);
    }
}
