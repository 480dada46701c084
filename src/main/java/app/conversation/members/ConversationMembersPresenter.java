/*
 * Drives a member list view from reactive streams of UI events. Each subscribe method composes an
 * events Flowable with a transformer that, per event, queries or syncs through the SyncManager,
 * wraps each result or failure in a UiModel behind an in-progress model, and moves the models to
 * the main thread, where a consumer pushes lists or errors into the view. The five update methods
 * each start one request against the data manager and send failures to the view through a fresh
 * DisposableObserver. Every subscription lands in one of six CompositeDisposable fields, so a
 * repeated subscribe call replaces only its own kind and detachView cancels them all.
 */
package app.conversation.members;

import app.chat.members.ConversationUiEvent;
import app.chat.members.GroupUiEvent;
import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;
import app.conversation.detail.ConversationDetailPresenter;
import app.ui.state.UiModel;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

import timber.log.Timber;

/**
 * isReady and getView are not declared here and come from ConversationDetailPresenter, which
 * receives the same SyncManager.
 */
public final class ConversationMembersPresenter extends ConversationDetailPresenter<MemberListView> {

  /**
   * The same instance passed to super; getDataManager returns it typed as SyncManager.
   */
  private final SyncManager dataManager;
  /**
   * Holds two subscriptions at once, the groups and users chains, which
   * subscribeConversationEvents always replaces together.
   */
  private final CompositeDisposable conversationEventSubscriptions = new CompositeDisposable();
  /**
   * Each of these four fields holds at most one subscription, because its subscribe method clears
   * it before adding the new one.
   */
  private final CompositeDisposable groupMemberSubscriptions = new CompositeDisposable();
  private final CompositeDisposable loadMoreUsersSubscriptions = new CompositeDisposable();
  private final CompositeDisposable loadMoreGroupsSubscriptions = new CompositeDisposable();
  private final CompositeDisposable loadMoreGroupMembersSubscriptions = new CompositeDisposable();
  /**
   * The five one-off update methods share this field. Each adds its request without dropping one
   * still in flight, so every failure reaches the view.
   */
  private final CompositeDisposable updateSubscriptions = new CompositeDisposable();

  public ConversationMembersPresenter(final SyncManager dataManager) {
    super(dataManager);
    this.dataManager = dataManager;
  }

  /**
   * Uses clear, not dispose: clear disposes what each composite holds but leaves it reusable,
   * whereas a disposed CompositeDisposable disposes every later add at once, so subscriptions made
   * after a re-attach would never run. Clearing updateSubscriptions also cancels requests in
   * flight, so their failures no longer reach the view.
   */
  @Override
  public void detachView() {
    conversationEventSubscriptions.clear();
    loadMoreUsersSubscriptions.clear();
    loadMoreGroupsSubscriptions.clear();
    loadMoreGroupMembersSubscriptions.clear();
    groupMemberSubscriptions.clear();
    updateSubscriptions.clear();

    super.detachView();
  }

  /**
   * Clearing first drops any earlier group-member stream, so calling this again switches to the
   * new events Flowable instead of running both.
   */
  public void subscribeGroupMembers(final Flowable<GroupUiEvent> groupUiEvent) {
    groupMemberSubscriptions.clear();
    groupMemberSubscriptions.add(
      groupMembersObservable(groupUiEvent)
        .subscribe(groupMembersConsumer())
    );
  }

  /**
   * Subscribes the same events Flowable twice, one chain per consumer, so each event starts both a
   * group query and a user query.
   */
  public void subscribeConversationEvents(final Flowable<ConversationUiEvent> conversationUiEvent) {
    conversationEventSubscriptions.clear();
    conversationEventSubscriptions.add(
      groupsObservable(conversationUiEvent)
        .subscribe(groupsConsumer())
    );
    conversationEventSubscriptions.add(
      usersObservable(conversationUiEvent)
        .subscribe(usersConsumer())
    );
  }

  /**
   * errorConsumer acts only on models with a non-null error, so nothing else from the sync reaches
   * the view through this subscription; clearing first keeps just one load-more chain per kind.
   */
  public void subscribeGroupMembersLoadMore(final Flowable<GroupUiEvent> groupUiEvent) {
    loadMoreGroupMembersSubscriptions.clear();
    loadMoreGroupMembersSubscriptions.add(
      loadMoreGroupMembersObservable(groupUiEvent)
        .subscribe(errorConsumer())
    );
  }

  /**
   * Same clear-then-add pattern, with syncConversationGroups behind the transformer.
   */
  public void subscribeGroupsLoadMore(final Flowable<ConversationUiEvent> conversationUiEvent) {
    loadMoreGroupsSubscriptions.clear();
    loadMoreGroupsSubscriptions.add(
      loadMoreGroupsObservable(conversationUiEvent)
        .subscribe(errorConsumer())
    );
  }

  /**
   * Same pattern again, with syncConversationUsers behind the transformer.
   */
  public void subscribeUsersLoadMore(final Flowable<ConversationUiEvent> conversationUiEvent) {
    loadMoreUsersSubscriptions.clear();
    loadMoreUsersSubscriptions.add(
      loadMoreUsersObservable(conversationUiEvent)
        .subscribe(errorConsumer())
    );
  }

  /**
   * Sets the recipient flag to true for this user.
   */
  public void setRecipientFlagOn(final String conversationId, final String userId) {
    // When isReady returns false the call just returns: nothing is queued or retried, and the
    // caller gets no signal. The other four update methods guard the same way.
    if (!isReady()) {
      return;
    }

    // Observed on the main thread so createSubscriber's onError touches the view there;
    // admin(true) is the only thing that differs from setRecipientFlagOff.
    updateSubscriptions.add(getDataManager()
      .updateRecipient(conversationId, userId, ConversationRecipientUpdateResource.admin(true))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(createSubscriber())
    );
  }

  public void setRecipientFlagOff(final String conversationId, final String userId) {
    if (!isReady()) {
      return;
    }

    updateSubscriptions.add(getDataManager()
      .updateRecipient(conversationId, userId, ConversationRecipientUpdateResource.admin(false))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(createSubscriber())
    );
  }

  /**
   * Sends removeRecipient for the given conversation and id. Results are handled the same way as the
   * flag updates.
   */
  public void removeConversationRecipient(final String conversationId, final String id) {
    if (!isReady()) {
      return;
    }

    updateSubscriptions.add(
      getDataManager().removeRecipient(conversationId, id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createSubscriber())
    );
  }

  /**
   * Archives the member in the conversation (leaveConversation), then syncs it. Failures reach the view through
   * createSubscriber.
   */
  public void removeConversationUser(final String conversationId, final String userId) {
    if (!isReady()) {
      return;
    }

    updateSubscriptions.add(
      getDataManager().leaveConversation(conversationId, userId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createSubscriber())
    );
  }

  /**
   * Makes the member active again (joinConversation), then syncs the conversation. Success is only logged, and failures go to the view.
   */
  public void loadConversationMember(final String conversationId, final String userId) {
    if (!isReady()) {
      return;
    }
    updateSubscriptions.add(
      getDataManager().joinConversation(conversationId, userId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createSubscriber())
    );
  }

  // region Observables

  private Flowable<UiModel<List<ConversationGroupMember>>> groupMembersObservable(
    final Flowable<GroupUiEvent> events
  ) {
    return events.compose(getGroupMembersTransformer());
  }

  private Flowable<UiModel<List<ConversationGroup>>> groupsObservable(
    final Flowable<ConversationUiEvent> events
  ) {
    return events.compose(getGroupsTransformer());
  }

  private Flowable<UiModel<Object>> loadMoreGroupMembersObservable(
    final Flowable<GroupUiEvent> events
  ) {
    return events.compose(getLoadMoreGroupMembersTransformer());
  }

  private Flowable<UiModel<Object>> loadMoreGroupsObservable(final Flowable<ConversationUiEvent> events) {
    return events.compose(getLoadMoreGroupsTransformer());
  }

  private Flowable<UiModel<Object>> loadMoreUsersObservable(
    final Flowable<ConversationUiEvent> events
  ) {
    return events.compose(getLoadMoreUsersTransformer());
  }

  private Flowable<UiModel<List<ConversationUser>>> usersObservable(
    final Flowable<ConversationUiEvent> events
  ) {
    return events.compose(getUsersTransformer());
  }

  // endregion

  // region Transformers

  private FlowableTransformer<GroupUiEvent, UiModel<List<ConversationGroupMember>>> getGroupMembersTransformer() {
    // For each event, this observes observeConversationGroupMembers for the event's conversation and group, and
    // the result is observed on the main thread.
    return (Flowable<GroupUiEvent> it) ->
      it.flatMap(
        new Function1<GroupUiEvent, Publisher<UiModel<List<ConversationGroupMember>>>>() {
          // The anonymous Function1 is handed to flatMap as a method reference to its invoke,
          // which fits RxJava's mapper interface.
          @Override
          public Publisher<UiModel<List<ConversationGroupMember>>> invoke(final GroupUiEvent groupUiEvent) {
            // flatMap merges inner streams: a later event does not cancel the query started for an
            // earlier one, so after two events both stay live and their models interleave.
            // onErrorReturn turns a failure into a final error model and ends only that inner
            // stream, so the outer subscription keeps serving later events.
            return getDataManager().observeConversationGroupMembers(groupUiEvent.getConversationId(), groupUiEvent.getGroupId())
              .map(GroupMembersSuccessWrapper.INSTANCE::invoke)
              .onErrorReturn(GroupMembersErrorWrapper.INSTANCE::invoke)
              .startWith(UiModel.factory.inProgress());
          }
        }::invoke
      )
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * startWith comes after onErrorReturn, so the in-progress model is emitted first even when the
   * query fails at once.
   */
  private FlowableTransformer<ConversationUiEvent, UiModel<List<ConversationGroup>>> getGroupsTransformer() {
    return (Flowable<ConversationUiEvent> it) ->
      it.flatMap(
        new Function1<ConversationUiEvent, Publisher<UiModel<List<ConversationGroup>>>>() {
          @Override
          public Publisher<UiModel<List<ConversationGroup>>> invoke(final ConversationUiEvent conversationUiEvent) {
            // Groups are read from observeConversationGroups for the conversation id. The chain has the
            // same shape as the member transformer.
            return getDataManager().observeConversationGroups(conversationUiEvent.getConversationId())
              .map(GroupsSuccessWrapper.INSTANCE::invoke)
              .onErrorReturn(GroupsErrorWrapper.INSTANCE::invoke)
              .startWith(UiModel.factory.inProgress());
          }
        }::invoke
      )
        .observeOn(AndroidSchedulers.mainThread());
  }

  private FlowableTransformer<GroupUiEvent, UiModel<Object>> getLoadMoreGroupMembersTransformer() {
    return (Flowable<GroupUiEvent> it) ->
      it.flatMap(
        new Function1<GroupUiEvent, Publisher<UiModel<Object>>>() {
          @Override
          public Publisher<UiModel<Object>> invoke(final GroupUiEvent groupUiEvent) {
            // The logging hooks sit after startWith, so doOnEach also sees the in-progress model
            // and any terminal signal. They sit before the outer observeOn, so the logged thread
            // is the one delivering the sync's signals, not necessarily the main thread.
            // doOnCancel fires when this inner stream is cancelled, for example when
            // loadMoreGroupMembersSubscriptions is cleared mid-sync.
            return getDataManager().syncGroupMembers(groupUiEvent.getConversationId(), groupUiEvent.getGroupId())
              .map(LoadMoreGroupMembersSuccess.INSTANCE::invoke)
              .onErrorReturn(LoadMoreGroupMembersError.INSTANCE::invoke)
              .startWith(UiModel.factory.inProgress())
              .doOnEach(new FunctionConsumer(LogEachNotification.INSTANCE))
              .doOnSubscribe(new FunctionConsumer(LogSubscribe.INSTANCE))
              .doOnCancel(LogCancel.INSTANCE);
          }
        }::invoke
      )
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Because of flatMap, load-more events that arrive while a sync is running start further syncs
   * alongside it rather than being dropped.
   */
  private FlowableTransformer<ConversationUiEvent, UiModel<Object>> getLoadMoreGroupsTransformer() {
    return (Flowable<ConversationUiEvent> it) ->
      it.flatMap(
        new Function1<ConversationUiEvent, Publisher<UiModel<Object>>>() {
          @Override
          public Publisher<UiModel<Object>> invoke(final ConversationUiEvent conversationUiEvent) {
            // The SyncResponse from syncConversationGroups is dropped and mapped to an empty model.
            return getDataManager().syncConversationGroups(conversationUiEvent.getConversationId())
              .map(LoadMoreGroupsSuccess.INSTANCE::invoke)
              .onErrorReturn(LoadMoreGroupsError.INSTANCE::invoke)
              .startWith(UiModel.factory.inProgress());
          }
        }::invoke
      )
        .observeOn(AndroidSchedulers.mainThread());
  }

  private FlowableTransformer<ConversationUiEvent, UiModel<Object>> getLoadMoreUsersTransformer() {
    return (Flowable<ConversationUiEvent> it) ->
      it.flatMap(
        new Function1<ConversationUiEvent, Publisher<UiModel<Object>>>() {
          @Override
          public Publisher<UiModel<Object>> invoke(final ConversationUiEvent conversationUiEvent) {
            // LoadMoreUsersSuccess ignores the SyncResponse, so this chain carries no user data to
            // its consumer.
            return getDataManager().syncConversationUsers(conversationUiEvent.getConversationId())
              .map(LoadMoreUsersSuccess.INSTANCE::invoke)
              .onErrorReturn(LoadMoreUsersError.INSTANCE::invoke)
              .startWith(UiModel.factory.inProgress());
          }
        }::invoke
      )
        .observeOn(AndroidSchedulers.mainThread());
  }

  private FlowableTransformer<ConversationUiEvent, UiModel<List<ConversationUser>>> getUsersTransformer() {
    return (Flowable<ConversationUiEvent> it) ->
      it.flatMap(
        new Function1<ConversationUiEvent, Publisher<UiModel<List<ConversationUser>>>>() {
          @Override
          public Publisher<UiModel<List<ConversationUser>>> invoke(final ConversationUiEvent conversationUiEvent) {
            // The user list comes from observeGroupMembers with the conversation id alone; each
            // emission becomes a success model of ConversationUser items.
            return getDataManager().observeGroupMembers(conversationUiEvent.getConversationId())
              .map(UsersSuccessWrapper.INSTANCE::invoke)
              .onErrorReturn(UsersErrorWrapper.INSTANCE::invoke)
              .startWith(UiModel.factory.inProgress());
          }
        }::invoke
      )
        .observeOn(AndroidSchedulers.mainThread());
  }

  // endregion

  // region SubscriptionConsumers

  private Consumer<UiModel<List<ConversationGroupMember>>> groupMembersConsumer() {
    // Returns before anything else when isReady is false, so models that arrive then are dropped,
    // not held for later. A success model with null items is ignored, and a model whose getSuccess
    // is false and whose error is null does nothing at all.
    return it -> {
      if (!isReady()) {
        return;
      }
      if (it.getSuccess()) {
        List<ConversationGroupMember> list = it.getItems();
        if (list != null) {
          MemberListView view = getView();
          if (view != null) {
            view.showGroupMembers(list);
          }
        }
      } else if (it.getError() != null) {
        MemberListView view = getView();
        if (view != null) {
          view.onError(it.getError());
        }
      }
    };
  }

  /**
   * Same gating and null checks as groupMembersConsumer, routing lists to showGroups.
   */
  private Consumer<UiModel<List<ConversationGroup>>> groupsConsumer() {
    return it -> {
      if (!isReady()) {
        return;
      }
      if (it.getSuccess()) {
        List<ConversationGroup> list = it.getItems();
        if (list != null) {
          MemberListView view = getView();
          if (view != null) {
            view.showGroups(list);
          }
        }
      } else if (it.getError() != null) {
        MemberListView view = getView();
        if (view != null) {
          view.onError(it.getError());
        }
      }
    };
  }

  /**
   * Unlike the list consumers it skips the isReady check and only requires getView to be non-null
   * before forwarding an error.
   */
  private Consumer<UiModel<Object>> errorConsumer() {
    return it -> {
      if (it.getError() != null) {
        MemberListView view = getView();
        if (view != null) {
          view.onError(it.getError());
        }
      }
    };
  }

  /**
   * Same gating again, routing lists to showUsers.
   */
  private Consumer<UiModel<List<ConversationUser>>> usersConsumer() {
    return it -> {
      if (!isReady()) {
        return;
      }
      if (it.getSuccess()) {
        List<ConversationUser> list = it.getItems();
        if (list != null) {
          MemberListView view = getView();
          if (view != null) {
            view.showUsers(list);
          }
        }
      } else if (it.getError() != null) {
        MemberListView view = getView();
        if (view != null) {
          view.onError(it.getError());
        }
      }
    };
  }

  // endregion

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }

  /**
   * A new observer is built per call because a DisposableObserver can be subscribed only once.
   * Success is only logged, so the view hears about an update from this presenter only when it
   * fails, and only when getView is non-null at that moment.
   */
  private DisposableObserver<Object> createSubscriber() {
    return new DisposableObserver<Object>() {
      @Override
      public void onError(final Throwable e) {
        MemberListView view = getView();
        if (view != null) {
          view.onError(e);
        }
      }

      @Override
      public void onNext(final Object t) {
        Timber.Forest.d("Successfully updated conversation member");
      }

      @Override
      public void onComplete() {
        Timber.Forest.i("Completed updating conversation member");
      }
    };
  }
}
