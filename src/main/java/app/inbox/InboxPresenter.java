/*
 * Builds inbox item lists for an InboxView from two streams supplied by subclasses: sync responses
 * and a conversations flow. bindSyncEvents turns each event into a sync request. It moves
 * syncState from NotStarted to InProgress, and on the first response to Complete, which also
 * pushes an event into syncEvents. bindUiEvents merges that relay with the view's events, so each
 * event subscribes the conversations flow again. Each emitted list is decorated with placeholders
 * based on syncState and cached, so a newly attached view sees the last list at once.
 */
package app.inbox;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rxrelay2.PublishRelay;
import app.schedule.ScheduledTime;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.ui.base.BasePresenter;

import kotlin.collections.CollectionsKt;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

public abstract class InboxPresenter extends BasePresenter<InboxView> implements RefreshPresenter<InboxView, String> {
   /**
    * Holds the conversation-stream subscription; replaced on each bindUiEvents and cleared on
    * detach.
    */
   private final CompositeDisposable eventDisposables;
   /**
    * Holds the sync subscription; replaced on each bindSyncEvents and cleared on detach.
    */
   private final CompositeDisposable viewDisposables;
   /**
    * The last list built by mapConversations; it starts empty, so the first attach shows nothing
    * until a list arrives.
    */
   private List<? extends InboxItem> conversations;
   private DiffUtil.DiffResult diffResult;
   private InitialSyncState syncState;
   /**
    * Fires when the initial sync completes; because bindUiEvents merges it in, it re-subscribes
    * the conversations flow.
    */
   private PublishRelay<ScheduledTime> syncEvents;
   /**
    * Kept for RefreshPresenter through getDisposable and setDisposable, and disposed in
    * detachView.
    */
   private Disposable dataDisposable;

   public InboxPresenter() {
      this.eventDisposables = new CompositeDisposable();
      this.viewDisposables = new CompositeDisposable();
      this.conversations = CollectionsKt.emptyList();
      this.syncState = InitialSyncState.NotStarted;
      this.syncEvents = PublishRelay.create();
   }

   public abstract Observable<SyncResponse> getSyncResponses();

   public abstract Flowable<List<InboxItem>> getConversationsFlow();

   @Override
   public void detachView() {
      this.viewDisposables.clear();
      this.eventDisposables.clear();
      Disposable disposable = this.getDisposable();
      if (disposable != null) {
         disposable.dispose();
      }

      // Resetting lets the next view's first sync event move the state to InProgress again.
      this.syncState = InitialSyncState.NotStarted;
      super.detachView();
   }

   protected final InitialSyncState getSyncState() {
      return this.syncState;
   }

   protected final void setSyncState(InitialSyncState syncState) {
      this.syncState = syncState;
   }

   public void attachInboxView(InboxView baseView) {
      super.attachView(baseView);
      // The cached list is pushed only when it is non-empty.
      if (!this.conversations.isEmpty()) {
         this.getView().showConversations(this.conversations, this.diffResult);
      }

   }

   public final void bindUiEvents(Flowable<ScheduledTime> events) {
      // Clearing first means a second bind replaces the earlier subscription instead of adding
      // one.
      this.eventDisposables.clear();
      CompositeDisposable disposables = this.eventDisposables;
      // With LATEST, a slow downstream keeps only the newest relay event instead of buffering them
      // all.
      Flowable<ScheduledTime> mergedEvents = events.mergeWith(this.syncEvents.toFlowable(BackpressureStrategy.LATEST));
      disposables.add(this.composeConversations(mergedEvents).subscribe(this.getConversationsConsumer()));
   }

   public final void bindSyncEvents(Observable<ScheduledTime> events) {
      this.viewDisposables.clear();
      this.viewDisposables.add(this.composeSyncEvents(events).subscribe(this.errorConsumer()));
   }

   /**
    * Besides wrapping the list in a success model, this caches the decorated list for
    * attachInboxView.
    */
   public final UiModel<List<InboxItem>> mapConversations(List<? extends InboxItem> conversations) {
      List<InboxItem> items = this.withPlaceholders(conversations);
      UiModel<List<InboxItem>> result = UiModel.Companion.success(items);
      this.conversations = items;
      return result;
   }

   /**
    * If there is any Conversation and the last one is a loading item, that item is replaced: [C1,
    * C2(loading)] becomes [C1, LoadingMore]. With no Conversation and sync Complete,
    * [ArchivedButton] becomes [ArchivedButton, Empty]. Before completion, a list ending in
    * ArchivedButton gets Loading and SpaceFiller appended. Any other list becomes just [Loading].
    */
   private final List<InboxItem> withPlaceholders(List<? extends InboxItem> conversations) {
      if (this.hasConversations(conversations)) {
         InboxItem.Conversation lastConversation = null;
         int lastConversationIndex = -1;
         ListIterator<? extends InboxItem> iterator = conversations.listIterator(conversations.size());
         while (iterator.hasPrevious()) {
            InboxItem item = iterator.previous();
            if (item instanceof InboxItem.Conversation) {
               lastConversation = (InboxItem.Conversation) item;
               // After previous(), nextIndex() is the index of the item just returned.
               lastConversationIndex = iterator.nextIndex();
               break;
            }
         }

         // A trailing loading item is swapped for a load-more placeholder
         if (lastConversation != null && lastConversation.isLoadingItem()) {
            InboxItem.LoadingMore loadingMore = new InboxItem.LoadingMore(1006L, lastConversation.getPositionDate());
            // Copies before replacing, so the list passed in is not modified.
            List<InboxItem> replaced = new ArrayList<>(conversations);
            replaced.set(lastConversationIndex, loadingMore);
            conversations = replaced;
         }

         return (List<InboxItem>) conversations;
      } else {
         if (this.syncState == InitialSyncState.Complete) {
            return CollectionsKt.plus(conversations, CollectionsKt.listOf(new InboxItem.Empty()));
         } else {
            if (CollectionsKt.lastOrNull(conversations) instanceof InboxItem.ArchivedButton) {
               return CollectionsKt.plus(CollectionsKt.plus(conversations, CollectionsKt.listOf(new InboxItem.Loading())), new InboxItem.SpaceFiller());
            } else {
               return CollectionsKt.listOf(new InboxItem.Loading());
            }
         }
      }
   }

   /**
    * True when at least one item is a Conversation; placeholders alone do not count.
    */
   private final boolean hasConversations(List<? extends InboxItem> items) {
      Collection<InboxItem> conversationItems = new ArrayList<>();
      for (InboxItem item : items) {
         if (item instanceof InboxItem.Conversation) {
            conversationItems.add(item);
         }
      }

      return !conversationItems.isEmpty();
   }

   private final Consumer<UiModel<List<InboxItem>>> getConversationsConsumer() {
      return uiModel -> {
         // Models that arrive while isReady() is false are dropped, not queued.
         if (InboxPresenter.this.isReady()) {
            if (uiModel.getSuccess()) {
               List<InboxItem> items = uiModel.getItems();
               if (items != null) {
                  InboxPresenter.this.getView().showConversations(items, uiModel.getDiffResult());
               }
            }

            Throwable error = uiModel.getError();
            if (error != null) {
               InboxPresenter.this.getView().onError(error);
            }
         }
      };
   }

   private final Flowable<UiModel<List<InboxItem>>> composeConversations(Flowable<ScheduledTime> events) {
      Flowable<UiModel<List<InboxItem>>> composed = events.compose(this.conversationsTransformer());
      return composed;
   }

   private final FlowableTransformer<ScheduledTime, UiModel<List<InboxItem>>> conversationsTransformer() {
      // Each event adds another subscription to getConversationsFlow alongside earlier ones.
      // Debounce keeps only the last list of a burst arriving within 100 ms. onErrorReturn turns a
      // failure into an error model, so it ends only that inner flow and not the merged stream.
      // Results are delivered on the main thread.
      return events -> events.flatMap(event -> {
         Flowable<List<InboxItem>> conversationsFlow = InboxPresenter.this.getConversationsFlow().debounce(100L, TimeUnit.MILLISECONDS, Schedulers.newThread());
         Flowable<UiModel<List<InboxItem>>> mapped = conversationsFlow.map(items -> InboxPresenter.this.mapConversations(items));
         return mapped.onErrorReturn(error -> UiModel.Companion.error(error));
      }).observeOn(AndroidSchedulers.mainThread());
   }

   private final Consumer<UiModel<Object>> errorConsumer() {
      return uiModel -> {
         // Only errors reach the view; the empty models from successful sync responses are
         // ignored.
         if (InboxPresenter.this.isReady() && uiModel.getError() != null) {
            InboxPresenter.this.getView().onError(uiModel.getError());
         }
      };
   }

   private final Observable<UiModel<Object>> composeSyncEvents(Observable<ScheduledTime> events) {
      Observable<UiModel<Object>> composed = events.compose(this.syncEventsTransformer());
      return composed;
   }

   private final ObservableTransformer<ScheduledTime, UiModel<Object>> syncEventsTransformer() {
      return events -> events.flatMap(event -> {
         // Only the first event after construction or detach moves the state; later events leave
         // InProgress or Complete unchanged.
         if (InboxPresenter.this.getSyncState() == InitialSyncState.NotStarted) {
            InboxPresenter.this.setSyncState(InitialSyncState.InProgress);
         }

         Observable<SyncResponse> syncResponses = InboxPresenter.this.getSyncResponses();
         Observable<UiModel<Object>> mapped = syncResponses.map(response -> {
            // Once the initial sync finishes, conversations are requested again
            if (InboxPresenter.this.getSyncState() == InitialSyncState.InProgress) {
               // Complete is set before the relay fires, so the list produced by that reload gets
               // the Empty placeholder rather than Loading.
               InboxPresenter.this.setSyncState(InitialSyncState.Complete);
               InboxPresenter.this.syncEvents.accept(new ScheduledTime(null, 1, null));
            }

            return UiModel.Companion.empty();
         });
         return mapped.onErrorReturn(error -> UiModel.Companion.error(error));
      }).observeOn(AndroidSchedulers.mainThread());
   }

   @Override
   public Disposable getDisposable() {
      return this.dataDisposable;
   }

   @Override
   public void setDisposable(Disposable disposable) {
      this.dataDisposable = disposable;
   }

   @Override
   public void bindEvents(Flowable<RefreshEvent<String>> events) {
      // Delegates to the shared RefreshPresenter implementation.
      RefreshPresenter.DefaultImpls.bindEvents(this, events);
   }

   public final CompositeDisposable getEventDisposables() {
      return this.eventDisposables;
   }

   public final CompositeDisposable getViewDisposables() {
      return this.viewDisposables;
   }
}
