/*
 * Shows, in a RecyclerView, the users who reacted to one feed event with one reaction type. The
 * Factory sets the event id and reaction type. onViewCreated restores them from saved state when
 * they are unset, then calls loadReactions. That method attaches the presenter, installs a
 * ReactionAdapter, subscribes the presenter to a one-shot fetch event and to a relay of sync
 * events, and then pushes the first sync event. The presenter answers through showReactions and
 * showError, and onDestroyView detaches it, which disposes its subscriptions.
 */
package app.hilt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.RecyclerViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.fragments.DiffItemAdapter;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.shared.BindingHolder;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.feed.ReactionListItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class FeedLikeUsersFragment extends HiltFragment implements BindingHolder<RecyclerViewBinding>, FeedLikeUsersView {
  /**
   * Set from outside through PresenterInjector. getPresenter throws while it is still null, so
   * injection has to happen before onViewCreated runs.
   */
  public FeedLikeUsersPresenter presenter;

  /**
   * Stateless. newInstance creates the fragment with its event id and reaction type already set.
   */
  public static final Factory FACTORY = new Factory(null);

  private static final String TAG = FeedLikeUsersFragment.class.getName();

  /**
   * Null until the Factory sets it or saved state restores it; loadReactions does nothing while it
   * is null.
   */
  private String eventId;

  /**
   * May be null: newInstance accepts a null reaction type, and the fetch and sync events carry it
   * unchanged.
   */
  private ReactionType reactionType;

  private ReactionAdapter adapter;

  /**
   * Subscription to the adapter's near-end relay. Each run of loadReactions disposes the old one
   * before replacing it.
   */
  private Disposable subscription;

  private final String screenName = "FeedLikeUsersFragment";

  /**
   * Source of sync events. loadReactions hands it to the presenter as a buffered Flowable, then
   * pushes the first sync event into it.
   */
  private final PublishRelay<FeedReactionSyncEvent> reactionRelay;

  public FeedLikeUsersFragment() {
    PublishRelay<FeedReactionSyncEvent> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create<FeedReactionSyncEvent>()");
    this.reactionRelay = relay;
  }

  public final FeedLikeUsersPresenter getPresenter() {
    FeedLikeUsersPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return presenter;
  }

  /**
   * Order matters here. The sync stream must be subscribed before accept is called, because a
   * PublishRelay drops values that arrive with no subscriber. The fetch stream must be subscribed
   * first too, since a successful first sync pushes a fetch event into the relay that
   * subscribeToFetchEvents has just created.
   */
  private final void loadReactions() {
    String eventId = this.eventId;
    ReactionType reactionType = this.reactionType;
    // Returns before touching the presenter, so with no event id nothing is attached and the list
    // stays empty.
    if (eventId == null) {
      return;
    }

    // The presenter delivers results only to an attached view, so attaching comes before the
    // subscriptions below.
    this.getPresenter().attach(this);
    (this.adapter = new ReactionAdapter()).setDelegates();
    this.getBinding().recyclerView.setAdapter(this.adapter);
    this.getBinding().recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(this.requireContext()));
    FeedLikeUsersPresenter presenter = this.getPresenter();
    // A single fetch event. The presenter merges it with its own relay, so fetches triggered later
    // by a sync arrive on the same subscription.
    Flowable<FeedReactionFetchEvent> fetchEvents = Flowable.just(new FeedReactionFetchEvent(eventId, reactionType));
    Intrinsics.checkNotNullExpressionValue(fetchEvents, "just(FeedReactionFetchEv\u2026leReactionType\n        ))");
    presenter.subscribeToFetchEvents(fetchEvents);
    presenter = this.getPresenter();
    // BUFFER queues every sync event when downstream is slow instead of dropping any.
    Flowable<FeedReactionSyncEvent> syncEvents = this.reactionRelay.toFlowable(BackpressureStrategy.BUFFER);
    Intrinsics.checkNotNullExpressionValue(syncEvents, "loadMoreRelay.toFlowable\u2026kpressureStrategy.BUFFER)");
    presenter.subscribeToSyncEvents(syncEvents);
    // firstPage is true while the presenter has no cached items, for example with a presenter that
    // has never mapped a list. Once mapToListItems has cached a list, the flag is false.
    this.reactionRelay.accept(new FeedReactionSyncEvent(eventId, reactionType, this.getPresenter().getReactionItems() == null));
    Disposable subscription = this.subscription;
    if (subscription != null) {
      subscription.dispose();
    }

    DiffItemAdapter adapter = this.adapter;
    Observable nearEnd;
    Disposable disposable;
    // The near-end relay is subscribed only when the adapter exists and exposes one; otherwise
    // subscription becomes null.
    if (adapter != null && (nearEnd = adapter.getNearEndRelay()) != null) {
      Function1 trigger = new SyncTrigger(eventId, reactionType);
      disposable = nearEnd.subscribe(o -> invokeSubscriber(trigger, o));
    } else {
      disposable = null;
    }

    this.subscription = disposable;
  }

  /**
   * Bridges the RxJava subscribe callback to a Kotlin Function1 and drops its Unit result.
   */
  private static final void invokeSubscriber(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(p0);
  }

  @Override
  public void showError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    // A duration of 0 is Snackbar.LENGTH_LONG. The throwable is only null-checked; its message is
    // not shown.
    Snackbar.make(this.getBinding().recyclerView, "Feed reactions failed to sync", 0).show();
  }

  @Override
  public void showReactions(List<? extends ReactionListItem> uiModel) {
    Intrinsics.checkNotNullParameter(uiModel, "uiModel");
    DiffItemAdapter adapter = this.adapter;
    if (adapter != null) {
      adapter.setItems((List) uiModel);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Logger.AppLog.debug("OnCreate FeedReactionsFragment");
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    RecyclerViewBinding binding = RecyclerViewBinding.inflate(inflater);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
    // The binding is registered through bindView before getRoot is read, so getBinding works from
    // this point on.
    RecyclerView root = ((RecyclerViewBinding)this.bindView(binding)).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater)\n      \u2026nding()\n            .root");
    return root;
  }

  @Override
  public void onDestroyView() {
    // Detaching disposes the presenter's subscriptions. Clearing the adapter makes the
    // RecyclerView let go of it.
    super.onDestroyView();
    this.getPresenter().detachView();
    this.getBinding().recyclerView.setAdapter(null);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    super.onSaveInstanceState(outState);
    // Saved so that onViewCreated can restore the pair when the fragment is recreated without
    // going through the Factory.
    outState.putString("event_id", this.eventId);
    ReactionType reactionType = this.reactionType;
    // Stored as its toString() text; onViewCreated converts it back through
    // ReactionType.Companion.fromValue.
    outState.putString("reaction_type", reactionType != null ? reactionType.toString() : null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The bundle is read only when no event id is set, so values from newInstance take priority
    // over saved state.
    if (this.eventId == null) {
      this.reactionType = ReactionType.Companion.fromValue(savedInstanceState != null
          ? savedInstanceState.getString("reaction_type") : null);
      this.eventId = savedInstanceState != null ? savedInstanceState.getString("event_id") : null;
    }

    Logger.AppLog.debug("onViewCreated: " + this.reactionType);
    this.loadReactions();
  }

  /**
   * Delegates to BindingHolder's default bindTag and returns its result cast to
   * RecyclerViewBinding.
   */
  public RecyclerViewBinding bindViewBinding(RecyclerViewBinding viewBinding) {
    return (RecyclerViewBinding)BindingHolder.DefaultImpls.bindTag(this, viewBinding);
  }

  @Override
  public RecyclerViewBinding getBindingOrNull() {
    return (RecyclerViewBinding)BindingHolder.DefaultImpls.getBindingFromView(this);
  }

  public ViewBinding bindView(ViewBinding binding) {
    return this.bindViewBinding((RecyclerViewBinding)binding);
  }

  @Override
  public RecyclerViewBinding getBinding() {
    // requireBinding needs onCreateView to have bound the view first.
    return (RecyclerViewBinding)BindingHolder.DefaultImpls.requireBinding(this);
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  /**
   * Lets Factory.newInstance set the private field on a new instance.
   */
  public static final void setEventId(FeedLikeUsersFragment fragment, String eventId) {
    fragment.eventId = eventId;
  }

  public static final void setReactionType(FeedLikeUsersFragment fragment, ReactionType reactionType) {
    fragment.reactionType = reactionType;
  }

  public static final class Factory {
    /**
     * eventId must be non-null; reactionType may be null.
     */
    public final FeedLikeUsersFragment newInstance(String eventId, ReactionType reactionType) {
      Intrinsics.checkNotNullParameter(eventId, "eventId");
      FeedLikeUsersFragment fragment = new FeedLikeUsersFragment();
      FeedLikeUsersFragment.setEventId(fragment, eventId);
      FeedLikeUsersFragment.setReactionType(fragment, reactionType);
      return fragment;
    }

    private Factory() {
    }

    /**
     * The marker argument is ignored; this constructor is how FACTORY is built from outside the
     * private one.
     */
    public Factory(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
