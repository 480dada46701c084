/*
 * Drives the reaction list through two RxJava pipelines. The sync pipeline turns each
 * FeedReactionSyncEvent into a SyncManager sync. Along the way it moves initialSyncState from
 * NotStarted to InProgress and, on the first success, to Complete, and it pushes a
 * FeedReactionFetchEvent into syncRelay. The fetch pipeline merges the caller's events with
 * syncRelay, loads the stored reactions for each event, and turns them into list items through
 * mapToListItems. It then delivers them to the attached view on the main thread. Sync results are
 * only logged, and detachView disposes both pipelines.
 */
package app.hilt;

import com.welleno.android.core.data.model.entity.feed.ReactionEntity;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.ReactionListItem;
import com.welleno.android.ui.base.BasePresenter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public final class FeedLikeUsersPresenter extends BasePresenter<FeedLikeUsersView> {
  /**
   * The last list that mapToListItems built from real entities, not the loading or empty
   * placeholder. It stays null until then, and the fragment reads that null as "first page".
   */
  private List<? extends ReactionListItem> reactionItems;

  /**
   * Shared with SyncFunction and SyncSuccessMapper, which advance it. mapToListItems reads it to
   * choose between loading, empty and real items.
   */
  private InitialSyncState initialSyncState;

  private Disposable initialDisposable;

  private Disposable syncDisposable;

  private Disposable fetchDisposable;

  private final SyncManager dataManager;

  /**
   * Second source for the fetch pipeline. Each subscribeToFetchEvents call replaces it, and
   * SyncSuccessMapper reads it through getSyncRelay at the moment a sync succeeds.
   */
  private PublishRelay<FeedReactionFetchEvent> syncRelay;

  public FeedLikeUsersPresenter(SyncManager dataManager) {
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
    this.initialSyncState = InitialSyncState.NotStarted;
    this.syncRelay = PublishRelay.create();
  }

  public final InitialSyncState getInitialSyncState() {
    return this.initialSyncState;
  }

  public final void setInitialSyncState(InitialSyncState initialSyncState) {
    Intrinsics.checkNotNullParameter(initialSyncState, "<set-?>");
    this.initialSyncState = initialSyncState;
  }

  public final PublishRelay<FeedReactionFetchEvent> getSyncRelay() {
    return this.syncRelay;
  }

  public final List<ReactionListItem> getReactionItems() {
    return (List<ReactionListItem>) this.reactionItems;
  }

  /**
   * Replays any cached items to the newly attached view.
   */
  public void attach(FeedLikeUsersView view) {
    super.attachView(view);
    this.refreshItems();
  }

  @Override
  public void detachView() {
    // Disposes the stored subscriptions before the base class detaches the view.
    Disposable disposable = this.initialDisposable;
    if (disposable != null) {
      disposable.dispose();
    }

    disposable = this.fetchDisposable;
    if (disposable != null) {
      disposable.dispose();
    }

    disposable = this.syncDisposable;
    if (disposable != null) {
      disposable.dispose();
    }

    super.detachView();
  }

  public final void refreshItems() {
    List<? extends ReactionListItem> items = this.reactionItems;
    if (items != null) {
      FeedLikeUsersView view = this.getView();
      if (view != null) {
        view.showReactions(items);
      }
    }

  }

  public final void subscribeToFetchEvents(Flowable<FeedReactionFetchEvent> events) {
    Intrinsics.checkNotNullParameter(events, "events");
    // Nothing is subscribed unless isReady() returns true.
    if (this.isReady()) {
      Disposable disposable = this.fetchDisposable;
      if (disposable != null) {
        disposable.dispose();
      }

      // A fresh relay on each call means fetch events pushed after a sync reach only this new
      // subscription. On the relay side, LATEST keeps only the newest fetch request when
      // downstream lags.
      PublishRelay<FeedReactionFetchEvent> relay = PublishRelay.create();
      this.syncRelay = relay;
      Flowable<FeedReactionFetchEvent> merged = events.mergeWith(relay != null ? relay.toFlowable(BackpressureStrategy.LATEST) : null);
      Intrinsics.checkNotNullExpressionValue(merged, "events.mergeWith(syncPro\u2026pressureStrategy.LATEST))");
      this.fetchDisposable = this.applyFetch(merged).subscribe(this.fetchResultConsumer());
    }
  }

  public final void subscribeToSyncEvents(Flowable<FeedReactionSyncEvent> events) {
    Intrinsics.checkNotNullParameter(events, "events");
    // Like subscribeToFetchEvents, this replaces any earlier sync subscription and does nothing
    // unless isReady() is true.
    if (this.isReady()) {
      Disposable disposable = this.syncDisposable;
      if (disposable != null) {
        disposable.dispose();
      }

      this.syncDisposable = this.applySync(events).subscribe(this.syncResultConsumer());
    }
  }

  public final Flowable<List<ReactionEntity>> loadFeedReactions(FeedReactionFetchEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return this.dataManager.getFeedEventsFor(event.getEventId(), event.getReactionType());
  }

  public final Flowable<SyncResponse> syncReactions(FeedReactionSyncEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return this.dataManager.syncFeedEvents(event.getEventId(), event.getReactionType(), event.isFirstPage());
  }

  /**
   * Each fetch event becomes the Publisher built by FetchFunction. Because flatMap runs these
   * concurrently, results from overlapping fetches can interleave. observeOn moves delivery to the
   * Android main thread.
   */
  private final FlowableTransformer<FeedReactionFetchEvent, UiModel<List<ReactionListItem>>> fetchTransformer() {
    FeedLikeUsersPresenter presenter = this;
    return flowable -> applyFetchOperator(presenter, flowable);
  }

  private static final Publisher applyFetchOperator(FeedLikeUsersPresenter presenter, Flowable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    Function1 fetchFunction = new FetchFunction(presenter);
    return it.flatMap(o -> invokeFetchMapper(fetchFunction, o)).observeOn(AndroidSchedulers.mainThread());
  }

  private static final Publisher invokeFetchMapper(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (Publisher)function.invoke(p0);
  }

  private final Flowable<UiModel<List<ReactionListItem>>> applyFetch(Flowable<FeedReactionFetchEvent> events) {
    Flowable result = events.compose(this.fetchTransformer());
    Intrinsics.checkNotNullExpressionValue(result, "events.compose(fetchFeedReactionTransformer)");
    return result;
  }

  /**
   * Same shape as the fetch transformer, but each sync event becomes the Publisher built by
   * SyncFunction.
   */
  private final FlowableTransformer<FeedReactionSyncEvent, UiModel<Object>> syncTransformer() {
    FeedLikeUsersPresenter presenter = this;
    return flowable -> applySyncOperator(presenter, flowable);
  }

  private static final Publisher applySyncOperator(FeedLikeUsersPresenter presenter, Flowable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    Function1 syncFunction = new SyncFunction(presenter);
    return it.flatMap(o -> invokeSyncMapper(syncFunction, o)).observeOn(AndroidSchedulers.mainThread());
  }

  private static final Publisher invokeSyncMapper(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (Publisher)function.invoke(p0);
  }

  private final Flowable<UiModel<Object>> applySync(Flowable<FeedReactionSyncEvent> events) {
    Flowable result = events.compose(this.syncTransformer());
    Intrinsics.checkNotNullExpressionValue(result, "events.compose(syncFeedReactionTransformer)");
    return result;
  }

  /**
   * Chooses what the list shows. With state InProgress the result is one Loading item, whatever
   * model holds. With Complete and an empty model it is one Empty item built from the reaction's
   * label, icon and background colour, with null fields when Reaction.from returns null.
   * Otherwise, given three entities, it is three ReactionItems, which are also cached in
   * reactionItems. NotStarted with an empty model falls to the last branch and caches an empty
   * list.
   */
  public final UiModel<List<ReactionListItem>> mapToListItems(List<ReactionEntity> model, ReactionType reactionType) {
    Intrinsics.checkNotNullParameter(model, "model");
    InitialSyncState state = this.initialSyncState;
    UiModel result;
    if (state == InitialSyncState.InProgress) {
      result = UiModel.Companion.success(CollectionsKt.listOf(new ReactionListItem.Loading()));
    } else if (state == InitialSyncState.Complete && model.isEmpty()) {
      Reaction reaction = Reaction.Companion.from(reactionType);
      ReactionListItem.Empty empty = new ReactionListItem.Empty(102121L,
          reaction != null ? Integer.valueOf(reaction.getLabel()) : null,
          reaction != null ? Integer.valueOf(reaction.getIcon()) : null,
          reaction != null ? Integer.valueOf(reaction.getBackgroundColor()) : null);
      result = UiModel.Companion.success(CollectionsKt.listOf(empty));
    } else {
      // collectionSizeOrDefault only presizes the list, falling back to 10 when model's size is
      // not known.
      ArrayList<ReactionListItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(model, 10));
      for (ReactionEntity entity : model) {
        items.add(new ReactionListItem.ReactionItem(entity));
      }

      this.reactionItems = items;
      result = UiModel.Companion.success(items);
    }

    return result;
  }

  private final Consumer<UiModel<List<ReactionListItem>>> fetchResultConsumer() {
    FeedLikeUsersPresenter presenter = this;
    return uiModel -> deliverFetchResult(presenter, uiModel);
  }

  /**
   * Successful models with non-null items go to showReactions, and failures that carry an error go
   * to showError. Any other model is dropped, as is any model arriving while no view is attached.
   */
  private static final void deliverFetchResult(FeedLikeUsersPresenter presenter, UiModel uiModel) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    if (uiModel.getSuccess()) {
      List items = (List)uiModel.getItems();
      if (items != null) {
        FeedLikeUsersView view = presenter.getView();
        if (view != null) {
          view.showReactions(items);
        }
      }
    } else if (uiModel.getError() != null) {
      FeedLikeUsersView view = presenter.getView();
      if (view != null) {
        view.showError(uiModel.getError());
      }
    }

  }

  private final Consumer<UiModel<Object>> syncResultConsumer() {
    return uiModel -> logSyncResult(uiModel);
  }

  /**
   * Sync results never reach the view; errors are logged as errors and everything else as a debug
   * line.
   */
  private static final void logSyncResult(UiModel uiModel) {
    if (uiModel.getError() != null) {
      Logger.AppLog.error(uiModel.getError(), "Error syncing reactions");
    } else {
      Logger.AppLog.debug("Synced reactions");
    }

  }
}
