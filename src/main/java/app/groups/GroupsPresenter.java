/*
 * Drives a groups list screen through two reactive pipelines. bindGroupEvents merges view events
 * with the internal uiEvents relay. Each event starts an observeGroups load, and its results are
 * mapped by buildGroupsResult into the item list plus a DiffUtil result, then handed to the view
 * on the main thread. bindSyncEvents runs syncGroups per event and moves syncState from NotStarted
 * to InProgress to Complete. When that first sync finishes, an event is pushed into uiEvents,
 * which triggers a reload. The groups and diffResult fields cache the last list so attachView can
 * show it again, and detachView clears both pipelines.
 */
package app.groups;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import refresh.RefreshEvent;
import refresh.RefreshPresenter;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.groups.Empty;
import com.welleno.android.core.data.model.ui.groups.GroupChat;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.core.data.model.ui.groups.Loading;
import com.welleno.android.ui.base.BasePresenter;

import groups.GroupsUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;

import com.jakewharton.rxrelay2.PublishRelay;

import org.reactivestreams.Publisher;

public final class GroupsPresenter extends BasePresenter<GroupsView> implements RefreshPresenter<GroupsView, String> {
   private final SyncManager dataManager;
   /**
    * Held for the RefreshPresenter contract through setDisposable and getDisposable, and disposed
    * in detachView.
    */
   private Disposable disposable;
   private final CompositeDisposable loadDisposables;
   private final CompositeDisposable syncDisposables;
   /**
    * The list last produced by buildGroupsResult and the old side of the next diff. It starts
    * empty, so the first diff is computed against nothing.
    */
   private List<? extends GroupChat> groups;
   /**
    * Diff that turned the previous list into groups; null until buildGroupsResult first runs.
    */
   private DiffUtil.DiffResult diffResult;
   /**
    * Extra event source merged into the load pipeline; SyncResponseToResult pushes a reload event
    * here once the first sync completes.
    */
   private PublishRelay<GroupsUiEvent> uiEvents;
   /**
    * Read by buildGroupsResult to choose between the Loading and Empty placeholders, and advanced
    * by the sync functions.
    */
   private InitialSyncState syncState;

   public GroupsPresenter(SyncManager dataManager) {
      super();
      Intrinsics.checkNotNullParameter(dataManager, "dataManager");
      this.dataManager = dataManager;
      this.loadDisposables = new CompositeDisposable();
      this.syncDisposables = new CompositeDisposable();
      this.groups = new ArrayList();
      this.syncState = InitialSyncState.NotStarted;
      PublishRelay relay = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(relay, "create<GroupsUiEvent>()");
      this.uiEvents = relay;
   }

   @Override
   public void setDisposable(Disposable disposable) {
      this.disposable = disposable;
   }

   public void attachView(GroupsView baseView) {
      Intrinsics.checkNotNullParameter(baseView, "baseView");
      super.attachView(baseView);
      // Re-deliver the last loaded groups to a newly attached view
      if (!this.groups.isEmpty()) {
         GroupsView view = this.getView();
         if (view != null) {
            List groups = this.groups;
            DiffUtil.DiffResult diffResult = this.diffResult;
            // groups only becomes non-empty in buildGroupsResult, which assigns diffResult first,
            // so this check holds whenever the branch is reached.
            Intrinsics.checkNotNull(diffResult);
            view.showGroups(groups, diffResult);
         }
      }
   }

   @Override
   public void detachView() {
      // clear rather than dispose keeps both composites reusable, so bindGroupEvents and
      // bindSyncEvents can add new subscriptions after a later attach.
      this.syncDisposables.clear();
      this.loadDisposables.clear();
      Disposable disposable = this.getDisposable();
      if (disposable != null) {
         disposable.dispose();
      }

      super.detachView();
   }

   public final void setSyncState(InitialSyncState syncState) {
      Intrinsics.checkNotNullParameter(syncState, "<set-?>");
      this.syncState = syncState;
   }

   public final void bindGroupEvents(Flowable<GroupsUiEvent> events) {
      Intrinsics.checkNotNullParameter(events, "events");
      // Dropping the previous subscription first means that rebinding replaces the load pipeline
      // instead of stacking a second one.
      this.loadDisposables.clear();
      // LATEST keeps only the newest relay event when the merged stream is not requesting, which
      // is enough for a reload trigger.
      this.loadDisposables.add(this.applyGroupsTransformer(events.mergeWith(this.uiEvents.toFlowable(BackpressureStrategy.LATEST))).subscribe(this.createGroupsConsumer()));
   }

   @Override
   public void bindEvents(Flowable<RefreshEvent<String>> events) {
      RefreshPresenter.RefreshHelper.bindRefreshEvents(this, events);
   }

   public final void bindSyncEvents(Flowable<GroupsUiEvent> events) {
      Intrinsics.checkNotNullParameter(events, "events");
      this.syncDisposables.clear();
      this.syncDisposables.add(this.syncGroupsFlow(events).subscribe(this.syncResultConsumer()));
   }

   @Override
   public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // The event payload is not used; every refresh runs a full syncAll.
      return this.getDataManager().syncAll().toFlowable(BackpressureStrategy.LATEST);
   }

   /**
    * Copies the loaded items, treating null as empty, and adds one placeholder if nothing is left.
    * For example, zero items while syncState is InProgress gives [Loading]. A later load of three
    * groups then diffs [Loading] against those three.
    */
   private final UiModel<List<GroupChat>> buildGroupsResult(UiModel<? extends List<GroupItem>> loadResult) {
      ArrayList items = new ArrayList();
      List loadedItems = (List)loadResult.getItems();
      if (loadedItems != null) {
         items.addAll((Collection)loadedItems);
      }

      // Show a placeholder row when there are no groups
      if (items.isEmpty()) {
         if (this.syncState == InitialSyncState.InProgress) {
            items.add(new Loading());
         } else {
            items.add(new Empty());
         }
      }

      // The diff must be computed before groups is overwritten, because the old list is its
      // baseline. Passing true asks DiffUtil to detect moved items.
      this.diffResult = DiffUtil.calculateDiff(new GroupChatDiffCallback(this.groups, items), true);
      this.groups = items;
      UiModel result = UiModel.Companion.successWithDiff(items, this.diffResult);
      return result;
   }

   private final Flowable<UiModel<List<GroupChat>>> applyGroupsTransformer(Flowable<GroupsUiEvent> events) {
      return events.compose(this.groupsTransformer());
   }

   /**
    * Adapts a Function1 to the Publisher that flatMap expects.
    */
   private static final Publisher applyLoadGroups(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (Publisher)function.invoke(value);
   }

   private static final Publisher applySyncGroups(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (Publisher)function.invoke(value);
   }

   /**
    * Results arriving while the view is not ready are dropped; a later attachView shows the cached
    * groups instead. Error results come from GroupsErrorToResult and go to onError.
    */
   private static final void deliverResult(GroupsPresenter presenter, UiModel result) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      if (presenter.isReady()) {
         if (result.getSuccess()) {
            GroupsView view = presenter.getView();
            if (view != null) {
               view.showGroups((List)result.getItems(), result.getDiffResult());
            }
         } else {
            GroupsView view = presenter.getView();
            if (view != null) {
               view.onError(result.getError());
            }
         }
      }

   }

   /**
    * flatMap keeps every inner load subscribed at once, so results from earlier events can keep
    * arriving alongside later ones until those inner streams end. Delivery is switched to the main
    * thread for the view.
    */
   private static final Publisher loadGroupsTransform(GroupsPresenter presenter, Flowable events) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(events, "events");
      Function1 loadFunction = new LoadGroupsFunction(presenter);
      return events.flatMap(o -> applyLoadGroups(loadFunction, o)
      ).observeOn(AndroidSchedulers.mainThread());
   }

    /**
     * Sync results are only logged; the list itself is refreshed through the relay event sent by
     * SyncResponseToResult.
     */
    private static final void logSyncResult(UiModel result) {
        if (result.getError() != null) {
            Logger.AppLog.error(result.getError(), "Error syncing groups");
        } else {
            Logger.AppLog.info("Synced groups");
        }
    }

    private FlowableTransformer<GroupsUiEvent, UiModel<List<GroupChat>>> groupsTransformer() {
        return flowable -> loadGroupsTransform(GroupsPresenter.this, flowable);
    }

   private final Flowable<UiModel<Object>> syncGroupsFlow(Flowable<GroupsUiEvent> events) {
      return events.compose(syncGroupsTransformer());
   }

   private final FlowableTransformer<GroupsUiEvent, UiModel<Object>> syncGroupsTransformer() {
      return flowable -> syncGroupsTransform(GroupsPresenter.this, flowable);
   }

   /**
    * Same shape as loadGroupsTransform, but each event runs syncGroups through SyncGroupsFunction.
    */
   private static final Publisher syncGroupsTransform(GroupsPresenter presenter, Flowable events) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(events, "events");
      Function1 syncFunction = new SyncGroupsFunction(presenter);
      return events.flatMap(o -> applySyncGroups(syncFunction, o)
      ).observeOn(AndroidSchedulers.mainThread());
   }

   private final Consumer<UiModel<List<GroupChat>>> createGroupsConsumer() {
      return result -> deliverResult(GroupsPresenter.this, result);
   }

   private final Consumer<UiModel<Object>> syncResultConsumer() {
      return result -> logSyncResult(result);
   }

   /**
    * Static bridge that lets GroupsToResult reach the private buildGroupsResult.
    */
   public static final UiModel mapGroupsResult(GroupsPresenter presenter, UiModel result) {
      return presenter.buildGroupsResult(result);
   }

   public final PublishRelay<GroupsUiEvent> getUiEvents() {
      return this.uiEvents;
   }

   public final InitialSyncState getSyncState() {
      return this.syncState;
   }

   @Override
   public Disposable getDisposable() {
      return this.disposable;
   }

   @Override
   public SyncManager getDataManager() {
      return this.dataManager;
   }
}
