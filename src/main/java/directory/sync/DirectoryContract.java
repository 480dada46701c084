/*
 * Defines a directory list screen that loads users in response to users events and runs a sync in
 * response to sync events, with static helpers that wire both event streams. bindUsers merges the
 * caller's events with a fresh relay and passes each event to loadUsers through UsersEventMapper;
 * the results go through prepareItems, move to the Android main thread and reach getItemsConsumer.
 * bindSync sends sync events to requestSync through SyncEventMapper and only logs the outcome. The
 * two flows share the sync state: a sync moves it to InProgress and then Complete, prepareItems
 * reads it to pick a loader or an empty placeholder, and on completion a REFRESH on the users
 * relay reloads the list. The bind helpers do nothing until isReady is true.
 */
package directory.sync;

import app.directory.actions.SyncEvent;
import app.directory.actions.UsersEvent;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.ui.state.UiModel;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

/**
 * Implementers hold the items, sync state, relay and disposables that the static helpers read and
 * write through these accessors.
 */
public interface DirectoryContract<V extends DirectoryListDisplay> extends ViewContainer<V> {
    Flowable<SyncResponse> requestSync(SyncEvent syncEvent);
    void setItems(List<? extends DirectoryItem> items);
    void bindUsersEvents(Flowable<UsersEvent> events);
    void bindSyncEvents(Flowable<SyncEvent> events);
    CompositeDisposable getUsersDisposable();
    void setSyncState(InitialSyncState initialSyncState);
    PublishRelay<UsersEvent> getUsersRelay();
    InitialSyncState getSyncState();
    CompositeDisposable getSyncDisposable();
    void setUsersRelay(PublishRelay<UsersEvent> usersRelay);
    List<DirectoryItem> getItems();
    Consumer<UiModel<List<DirectoryItem>>> getItemsConsumer();
    UiModel<List<DirectoryItem>> prepareItems(UiModel<? extends List<? extends DirectoryItem>> model);
    Flowable<List<DirectoryItem>> loadUsers(UsersEvent usersEvent);
    DirectoryItem getEmptyItem();

    /** The same helpers under the name the Java callers use. */
    final class DefaultImpls extends Helpers {
        /**
         * Forwards to Helpers.bindUsers unchanged.
         */
        public static <V extends DirectoryListDisplay> void bindUsersEvents(DirectoryContract<V> $this, Flowable<UsersEvent> usersEvents) {
            bindUsers($this, usersEvents);
        }

        public static <V extends DirectoryListDisplay> void bindSyncEvents(DirectoryContract<V> $this, Flowable<SyncEvent> syncEvents) {
            bindSync($this, syncEvents);
        }
    }

    class Helpers {
        /**
         * A success model shows its items and a model carrying an error shows that error; any
         * other model is ignored, and so is every model while the view is null.
         */
        public static <V extends DirectoryListDisplay> Consumer<UiModel<List<DirectoryItem>>> viewConsumer(DirectoryContract<V> $this) {
            return model -> {
                if (model.getSuccess()) {
                    V view = $this.getView();
                    if (view != null) view.showUsers(model.getItems());
                } else if (model.getError() != null) {
                    V view = $this.getView();
                    if (view != null) view.showUsersError(model.getError());
                }
            };
        }

        public static <V extends DirectoryListDisplay> void bindUsers(DirectoryContract<V> $this, Flowable<UsersEvent> usersEvents) {
            // Without a ready container nothing is subscribed, so the caller has to bind again
            // once it is ready.
            if (!$this.isReady()) return;
            // The old subscription is disposed before the relay is replaced, so the previous chain
            // stops feeding the items consumer and rebinding never leaves two live subscriptions.
            $this.getUsersDisposable().clear();
            $this.setUsersRelay(PublishRelay.create());
            final CompositeDisposable usersDisposable = $this.getUsersDisposable();
            final PublishRelay<UsersEvent> usersRelay = $this.getUsersRelay();
            // Events pushed on the relay, such as the REFRESH that SyncCompleteHandler sends, join
            // the caller's events; LATEST keeps only the newest unconsumed relay event when
            // downstream lags.
            usersDisposable.add(
                    usersFlow($this, usersEvents.mergeWith(usersRelay != null ? usersRelay.toFlowable(BackpressureStrategy.LATEST) : null))
                            .subscribe($this.getItemsConsumer())
            );
        }

        public static <V extends DirectoryListDisplay> void bindSync(DirectoryContract<V> $this, Flowable<SyncEvent> syncEvents) {
            if (!$this.isReady()) return;
            // Clearing first means a second bindSync replaces the earlier sync subscription
            // instead of adding another.
            $this.getSyncDisposable().clear();
            $this.getSyncDisposable().add(syncUsersFlow($this, syncEvents)
                    .subscribe(syncResultConsumer($this)));
        }

        /**
         * Re-shows the cached list without reloading; an empty cache shows nothing.
         */
        public static <V extends DirectoryListDisplay> void showCurrentItems(DirectoryContract<V> $this) {
            if (!$this.getItems().isEmpty()) {
                V view = $this.getView();
                if (view != null) view.showUsers($this.getItems());
            }
        }

        /**
         * Copies the items so the source list is never changed, adds a placeholder when the copy
         * is empty, swaps a trailing loading-more contact for a LoadMoreItem and stores the result
         * through setItems. Example: an empty list while the sync is InProgress becomes a single
         * LoadingItem; in any other state it becomes the empty item, or stays empty if
         * getEmptyItem returns null. A list such as A, B, C, where C is a contact flagged as
         * loading more, becomes A, B, LoadMoreItem.
         */
        public static <V extends DirectoryListDisplay> UiModel<List<DirectoryItem>> prepareItems(DirectoryContract<V> $this, UiModel<? extends List<? extends DirectoryItem>> model) {
            final List<? extends DirectoryItem> sourceItems = model.getItems();
            List<DirectoryItem> items = sourceItems != null ? CollectionsKt.toMutableList(sourceItems) : new ArrayList<>();
            if (items.isEmpty()) {
                if ($this.getSyncState() == InitialSyncState.InProgress) {
                    // add a loader item
                    items.add(new DirectoryItem.LoadingItem(121244L));
                } else {
                    // add an empty view item
                    DirectoryItem emptyItem = $this.getEmptyItem();
                    if (emptyItem != null) items.add(emptyItem);
                }
            }
            // if the final item is the loading item then replace it with the load more item
            final DirectoryItem lastItem = CollectionsKt.lastOrNull(items);
            if ((lastItem instanceof DirectoryItem.ContactItem) && ((DirectoryItem.ContactItem) lastItem).isLoadingMoreItem()) {
                items.remove(items.size() - 1);
                items.add(new DirectoryItem.LoadMoreItem(121242L));
            }
            // Storing the list here is what lets showCurrentItems redraw it later.
            $this.setItems(items);
            return UiModel.Companion.success(items);
        }

        private static <V extends DirectoryListDisplay> Flowable<UiModel<Object>> syncUsersFlow(DirectoryContract<V> $this, Flowable<SyncEvent> syncEvents) {
            return syncEvents.compose(syncUsersTransformer($this));
        }

        private static <V extends DirectoryListDisplay> FlowableTransformer<SyncEvent, UiModel<Object>> syncUsersTransformer(DirectoryContract<V> $this) {
            // flatMap runs each sync event's request on its own and does not cancel earlier ones;
            // observeOn moves results to the main thread before they are logged.
            return flowable -> flowable
                    .flatMap(new SyncEventMapper($this)::invoke)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * The sync result is only logged; the list itself refreshes through the REFRESH event sent
         * on completion.
         */
        private static <V extends DirectoryListDisplay> Consumer<UiModel<Object>> syncResultConsumer(DirectoryContract<V> $this) {
            return result -> {
                if (result.getError() != null) {
                    Timber.e(result.getError(), "Error syncing users");
                } else {
                    Timber.d("Synced users");
                }
            };
        }

        private static <V extends DirectoryListDisplay> Flowable<UiModel<List<DirectoryItem>>> usersFlow(DirectoryContract<V> $this, Flowable<UsersEvent> events) {
            return events.compose(usersTransformer($this));
        }

        private static <V extends DirectoryListDisplay> FlowableTransformer<UsersEvent, UiModel<List<DirectoryItem>>> usersTransformer(DirectoryContract<V> $this) {
            // Overlapping loads are not cancelled, so their models can interleave; observeOn
            // ensures the items consumer, and through it the view, runs on the main thread.
            return flowable -> flowable
                    .flatMap(new UsersEventMapper($this)::invoke)
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
