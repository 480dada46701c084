/*
 * Implementers supply the view, a readiness flag, the store and a slot for one subscription, and
 * DefaultImpls supplies the shared bodies. subscribeEvents follows the newest requested event's
 * post in the store and passes each version through loadFeedEvent. The result is delivered on the
 * main thread to the event consumer, which forwards it to the view.
 */
package app.feed.conversation;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import app.attachments.ShareBoxView;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import feedevents.FeedEvents;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A presenter that shows one stored post in its view: each requested post is read from the store,
 * wrapped as a feed row and handed to the view, and a failure is shown as a load error.
 */
public interface FeedPresenter<V extends ShareBoxView> {

    V getView();

    boolean isReady();

    SyncManager getDataManager();

    Disposable getSubscription();

    void setSubscription(Disposable disposable);

    /**
     * Turns each stored version of the post into what the consumer gets; toFeedEventResult is the
     * default body.
     */
    UiModel<FeedListItem.FeedEvent> loadFeedEvent(FeedEventModel feedEventModel);

    Consumer<UiModel<FeedListItem.FeedEvent>> getEventConsumer();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <V extends ShareBoxView> UiModel<FeedListItem.FeedEvent> toFeedEventResult(FeedPresenter<V> presenter, FeedEventModel feedEventModel) {
            return UiModel.Companion.success(new FeedListItem.FeedEvent(feedEventModel));
        }

        public static <V extends ShareBoxView> Consumer<UiModel<FeedListItem.FeedEvent>> getEventConsumer(FeedPresenter<V> presenter) {
            return uiModel -> {
                V view = presenter.getView();
                // Results arriving before the presenter is ready or after the view is gone are
                // dropped.
                if (!presenter.isReady() || view == null) {
                    return;
                }
                // An error wins over items; a model with neither changes nothing on screen.
                if (uiModel.getError() != null) {
                    view.showFeedLoadError(uiModel.getError());
                } else if (uiModel.getItems() != null) {
                    view.onFeedEvent(uiModel.getItems());
                }
            };
        }

        /** Replaces any earlier subscription; each event's post is read and shown as it changes. */
        public static <V extends ShareBoxView> void subscribeEvents(FeedPresenter<V> presenter, Flowable<FeedEvents.Event> events) {
            // Disposing first keeps two post streams from feeding the same view.
            Disposable previous = presenter.getSubscription();
            if (previous != null) {
                previous.dispose();
            }
            // switchMap drops the previous post's stream when a new event arrives. onErrorReturn
            // sits inside it, so a failed read becomes an error model and later events still load.
            presenter.setSubscription(events
                    .switchMap(event -> presenter.getDataManager().observeFeedEvent(event.getEventId())
                            .map(presenter::loadFeedEvent)
                            .onErrorReturn(error -> UiModel.Companion.error(error)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter.getEventConsumer()));
        }
    }
}
