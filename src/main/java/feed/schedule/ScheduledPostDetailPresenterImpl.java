/*
 * Runs the scheduled post detail screen by holding the state that the static
 * ScheduledPostDetailDefaults helpers need and forwarding most interface methods to them. A bound
 * request stream goes through fetchFeedEvent into loadScheduledItems, which builds and caches the
 * rows. The result consumer then passes each loading, success or error model to the attached view.
 * The cached list lets showCachedItems redraw the screen before a new fetch finishes. Delete and
 * reschedule run outside that stream, through the data manager and the FeedEventUpdater helper,
 * and report back through the presenter's consumers.
 */
package feed.schedule;

import android.annotation.SuppressLint;
import logging.Logger;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import feed.event.FeedEventRequest;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;
import feed.audience.FeedEventUpdater;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

public final class ScheduledPostDetailPresenterImpl extends BasePresenter<ScheduledPostDetailView> implements ScheduledPostDetailPresenter<ScheduledPostDetailView>, FeedEventUpdater<ScheduledPostDetailView> {
    /**
     * The last list built by buildItems, replayed by showCachedItems.
     */
    private List<? extends ScheduledPostDetailListItem> items;
    /**
     * Subscription of the current fetch stream. subscribeEvents disposes it before replacing it,
     * and detachView disposes it as well.
     */
    private Disposable disposable;
    private final SyncManager dataManager;

    /**
     * The data manager is reached by the helpers through getDataManager for fetching, and is used
     * here directly for deleting.
     */
    public ScheduledPostDetailPresenterImpl(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void showCachedItems() {
        ScheduledPostDetailDefaults.showCachedItems(this);
    }

    @Override
    public void bindEvents(Flowable<FeedEventRequest> feedEventRequestFlowable) {
        ScheduledPostDetailDefaults.subscribeEvents(this, feedEventRequestFlowable);
    }

    @Override
    public Consumer<UiModel<List<ScheduledPostDetailListItem>>> getResultConsumer() {
        // Builds a new consumer on every call.
        return ScheduledPostDetailDefaults.createResultConsumer(this);
    }

    @Override
    public List<ScheduledPostDetailListItem> getItems() {
        // Null until buildItems first runs, which showCachedItems treats as nothing to show.
        return (List<ScheduledPostDetailListItem>) items;
    }

    @Override
    public void setItems(List<? extends ScheduledPostDetailListItem> listItems) {
        // Keeps the reference as passed, so the cache is the same list object that the success
        // model carries.
        items = listItems;
    }

    @Override
    public Flowable<FeedEventModel> fetchFeedEvent(FeedEventRequest eventIds) {
        return ScheduledPostDetailDefaults.fetchEvent(this, eventIds);
    }

    @Override
    public UiModel<List<ScheduledPostDetailListItem>> loadScheduledItems(FeedEventModel feedEventModel) {
        return ScheduledPostDetailDefaults.buildItems(this, feedEventModel);
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public void setDisposable(Disposable subscribe) {
        disposable = subscribe;
    }

    @Override
    public Disposable getDisposable() {
        return disposable;
    }

    @SuppressLint("CheckResult")
    public final void deleteEvent(String eventId) {
        // The subscription is not stored, so detachView does not cancel it. Both consumers check
        // for a null view instead.
        if (!isReady()) { return; }

        // The delete call runs on the io scheduler and its outcome is delivered on the main
        // thread, where the view is touched.
        getDataManager()
                .deleteFeedEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        deleteSuccessConsumer(),
                        getErrorConsumer()

                );
    }

    @Override
    public void detachView() {
        // Stops the fetch stream before the view is released. The reference is kept, and disposing
        // it again in subscribeEvents has no further effect.
        Disposable d = getDisposable();
        if (d != null) { d.dispose(); }
        super.detachView();
    }

    private Consumer<Object> deleteSuccessConsumer() {
        // The result value is ignored, and each emission just tells the view that the delete
        // succeeded.
        return result -> {
            ScheduledPostDetailView view = getView();
            if (view != null) {
                view.showDeleteSuccess();
            }
        };
    }

    @Override
    public Consumer<Throwable> getErrorConsumer() {
        // Schedule updates use this consumer too. With no view attached, the error is dropped.
        return e -> {
            ScheduledPostDetailView view = getView();
            if (view != null) {
                view.showDeleteError(e);
            }
        };
    }

    @Override
    public Consumer<FeedEventModel> getSuccessConsumer() {
        // Only logs. Nothing here updates the displayed list after a change.
        return feedEvent -> Logger.appLog.log("Feed event updated");
    }

    public void reschedule(String eventId, DeliverySchedule deliverySchedule) {
        // Failures reach getErrorConsumer, which reports them through showDeleteError.
        FeedEventUpdater.FeedEventUpdates.updateSchedule(this, eventId, deliverySchedule);
    }
}
