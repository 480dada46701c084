/*
 * Drives a scheduled-post detail screen. Each incoming feed event request becomes a data-manager
 * stream of feed event models. Each model is mapped through loadScheduledItems into a list result,
 * preceded by a loading state, and every result is handed on the main thread to a consumer that
 * updates the attached view. The default bodies live in the nested helper class and take the
 * presenter as `_this`. They share the presenter's stored disposable, which is replaced on every
 * subscription, and its cached item list, which showCachedItems redisplays.
 */
package feed.schedule;

import kotlin.collections.CollectionsKt;
import app.sync.GsonProvider;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import feed.event.FeedEventRequest;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.ViewContainer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

public interface ScheduledPostDetailPresenter<V extends ScheduledPostDetailView> extends ViewContainer<V> {

    UiModel<List<ScheduledPostDetailListItem>> loadScheduledItems(FeedEventModel feedEventModel);

    Disposable getDisposable();

    void showCachedItems();

    void setDisposable(Disposable subscribe);

    void setItems(List<? extends ScheduledPostDetailListItem> listItems);

    List<ScheduledPostDetailListItem> getItems();

    SyncManager getDataManager();

    Consumer<UiModel<List<ScheduledPostDetailListItem>>> getResultConsumer();

    Flowable<FeedEventModel> fetchFeedEvent(FeedEventRequest feedEventRequest);

    void bindEvents(Flowable<FeedEventRequest> events);

    final class ScheduledPostDetailDefaults {
        /**
         * Builds items in a fixed order: the card, a schedule header, a send-on row only when a
         * delivery schedule exists, and a post options header. Then come an edit button for
         * editable post types, a reschedule button only when scheduled, and a delete button that
         * is always added. For example, a post with a null post type and no schedule yields four
         * items: card, two headers and delete.
         */
        public static <V extends ScheduledPostDetailView> UiModel<List<ScheduledPostDetailListItem>> buildItems(ScheduledPostDetailPresenter<V> _this, FeedEventModel model) {
            List<ScheduledPostDetailListItem> items = new ArrayList<>();
            // prepare the card for display before adding it to the list
            model.prepareCard(GsonProvider.getGson());
            model.augmentCard(false, true);
            items.add(new ScheduledPostDetailListItem.FeedEvent(model));
            items.add(new ScheduledPostDetailListItem.Header(R.string.schedule));
            if (model.getDeliverySchedule() != null) {
                items.add(new ScheduledPostDetailListItem.SendOn(model.getEventId(), model.getDeliverySchedule()));
            }

            items.add(new ScheduledPostDetailListItem.Header(R.string.post_options));
            PostType postType = model.getPostType();
            if (postType != null && postType.isEditablePostType(true)) {
                items.add(new ScheduledPostDetailListItem.Button(model.getEventId(),
                        R.string.edit_post,
                        R.drawable.ic_pencil,
                        null,
                        model.getAliasId(),
                        new ScheduledPostDetailButtonAction.EditPost(model.getEventId(), model.getAliasId())));
            }
            if (model.getDeliverySchedule() != null) {
                items.add(new ScheduledPostDetailListItem.Button(model.getEventId(),
                        R.string.reschedule,
                        R.drawable.ic_calendar_minus,
                        null,
                        null,
                        new ScheduledPostDetailButtonAction.Reschedule(model.getEventId(), model.getDeliverySchedule())));
            }
            items.add(new ScheduledPostDetailListItem.Button(model.getEventId(),
                    R.string.delete_scheduled_post,
                    R.drawable.ic_trash,
                    R.color.critical,
                    null,
                    new ScheduledPostDetailButtonAction.Delete(model.getEventId())));
            // The list is cached on the presenter before being wrapped, so showCachedItems can
            // redisplay it without refetching.
            _this.setItems(items);
            return UiModel.Companion.success(items);
        }

        private static <V extends ScheduledPostDetailView> Flowable<UiModel<List<ScheduledPostDetailListItem>>> fetchFeedEventFlow(final ScheduledPostDetailPresenter<V> _this, Flowable<FeedEventRequest> events) {
            return events
                    .compose(createFetchTransformer(_this));
        }

        private static <V extends ScheduledPostDetailView> FlowableTransformer<FeedEventRequest, UiModel<List<ScheduledPostDetailListItem>>> createFetchTransformer(final ScheduledPostDetailPresenter<V> _this) {
            // flatMap runs one inner stream per request, and earlier requests keep emitting
            // alongside later ones. Each inner stream emits loading first. onErrorReturn turns a
            // failure into an error model, ending only that inner stream instead of the outer one.
            // Results are moved to the Android main thread so the consumer can touch the view.
            return events -> events
                    .flatMap(
                            event -> _this.fetchFeedEvent(event)
                                    .map(_this::loadScheduledItems)
                                    .onErrorReturn(UiModel.Companion::error)
                                    .startWith(UiModel.Companion.loading())
                    )
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public static <V extends ScheduledPostDetailView> Consumer<UiModel<List<ScheduledPostDetailListItem>>> createResultConsumer(final ScheduledPostDetailPresenter<V> _this) {
            // Success is checked before in-progress, and in-progress before error, so the first
            // matching flag decides the branch. A result whose view is null is dropped.
            return result -> {
                if (result.getSuccess()) {
                    V view = (V) _this.getView();
                    if (view != null) {
                        view.showItems(result.getItems());
                    }
                } else if (result.getInProgress()) {
                    V view = (V) _this.getView();
                    if (view != null) {
                        // While loading, the whole list is replaced by a single Loading
                        // placeholder item.
                        view.showItems(CollectionsKt.listOf(new ScheduledPostDetailListItem.Loading()));
                    }
                } else if (result.getError() != null) {
                    V view = (V) _this.getView();
                    if (view != null) {
                        view.showError(result.getError());
                    }
                }
            };
        }

        public static <V extends ScheduledPostDetailView> void subscribeEvents(final ScheduledPostDetailPresenter<V> _this, Flowable<FeedEventRequest> events) {
            // When the presenter is not ready, nothing is subscribed and any existing subscription
            // stays in place.
            if (!_this.isReady()) { return; }

            Disposable disposable = _this.getDisposable();
            // Disposing the previous subscription before storing the new one leaves at most one
            // fetch pipeline per presenter.
            if (disposable != null) {
                disposable.dispose();
            }

            _this.setDisposable(
                    fetchFeedEventFlow(_this, events).subscribe(_this.getResultConsumer())
            );
        }

        public static <V extends ScheduledPostDetailView> Flowable<FeedEventModel> fetchEvent(ScheduledPostDetailPresenter<V> _this, FeedEventRequest eventIds) {
            // Only the request's event id is passed on; any other request data is ignored here.
            return _this.getDataManager().observeFeedEvent(eventIds.getEventId());
        }

        public static <V extends ScheduledPostDetailView> void showCachedItems(ScheduledPostDetailPresenter<V> _this) {
            List<ScheduledPostDetailListItem> items = _this.getItems();
            // A null or empty cache shows nothing, leaving the view's current content untouched.
            if (items != null && !items.isEmpty()) {
                V view = (V) _this.getView();
                if (view != null) {
                    view.showItems(items);
                }
            }
        }
    }
}
