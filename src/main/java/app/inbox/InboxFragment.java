/*
 * Shows inbox items in a RecyclerView and passes scroll, load-more and click signals to an
 * InboxPresenter. onViewCreated sets up the layout manager, adapter and animator, then attaches
 * itself to the presenter. It binds a one-shot event for the conversation stream and binds the
 * events subject for sync, then pushes a timestamped event into that subject. Later near-end
 * signals from the adapter push more events into the same subject, and clicks are posted on the
 * event bus. Both the presenter and the adapter must be set before the view is created.
 * onDestroyView detaches the presenter, clears both subscription groups and drops any pending
 * animator reset.
 */
package app.inbox;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import logging.AppLog;
import app.navigation.ConversationAction;
import app.schedule.ScheduledTime;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import feed.inbox.InboxAdapter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.base.BaseFragment;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import refresh.RefreshableScreen;

public abstract class InboxFragment extends BaseFragment implements InboxView, RefreshableScreen<InboxView, String> {
   /**
    * Set through setPresenter; getPresenter throws if it is still null when the view is created.
    */
   public InboxPresenter presenter;
   /**
    * Assigned from outside through InboxFragmentKt.setAdapter and read through getAdapter, which
    * throws while this is null.
    */
   public InboxAdapter adapter;
   private final int layoutId;
   /**
    * Holds the near-end and click subscriptions made in onViewCreated; cleared in onDestroyView so
    * a recreated view does not stack duplicates.
    */
   private final CompositeDisposable loadDisposables;
   /**
    * Holds at most one wait-for-idle subscription: scrollToPosition clears it before starting a
    * new one, and the subscription clears itself once it has run.
    */
   private final CompositeDisposable scrollDisposables;
   /**
    * Handed to the presenter's bindSyncEvents, so each value pushed here starts another sync
    * request.
    */
   private PublishSubject<ScheduledTime> events;
   private boolean animationsEnabled;
   private final Handler handler;
   /**
    * One shared Runnable, so removeCallbacks can cancel exactly the reset that postDelayed queued.
    */
   private final Runnable resetAnimatorAction;

   public InboxFragment() {
      this.layoutId = R.layout.fragment_chats;
      this.loadDisposables = new CompositeDisposable();
      this.scrollDisposables = new CompositeDisposable();
      this.events = PublishSubject.create();
      // The no-argument Handler posts to the looper of the thread that constructs the fragment.
      this.handler = new Handler();
      // Turns item animations off again after a delayed change
      this.resetAnimatorAction = () -> {
         RecyclerView recyclerView = InboxFragment.this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
         }
      };
   }

   public final void setPresenter(InboxPresenter presenter) {
      this.presenter = presenter;
   }


   public abstract void setupViews();

   /**
    * Each position emitted by the adapter's near-end relay pushes a fresh ScheduledTime into
    * events, which makes the presenter run another sync request.
    */
   private final void observeLoadMore() {
      CompositeDisposable disposables = this.loadDisposables;
      Observable<Integer> nearEnd = this.getAdapter().getNearEndRelay();
      disposables.add(nearEnd.subscribe(lastConversationPosition -> {
         AppLog.INSTANCE.info("INBOX: Attempting to load conversations before %s", new Object[]{lastConversationPosition});
         InboxFragment.this.getEvents().onNext(new ScheduledTime(null, 1, null));
      }));
   }

   /**
    * Returns 0 when there is no view or the layout manager is not a LinearLayoutManager. When no
    * item is completely visible, the library returns -1, which scrollToPosition then ignores.
    */
   private final int findFirstVisiblePosition() {
      RecyclerView recyclerView = this.getRecyclerView();
      LinearLayoutManager linearLayoutManager = null;
      RecyclerView.LayoutManager layoutManager;
      if (recyclerView != null) {
         layoutManager = recyclerView.getLayoutManager();
      } else {
         layoutManager = null;
      }

      if (layoutManager instanceof LinearLayoutManager) {
         linearLayoutManager = (LinearLayoutManager) layoutManager;
      }

      return linearLayoutManager != null ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : 0;
   }

   /**
    * Negative positions are ignored. If the list is idle, it jumps to the given position at once.
    * Otherwise it waits for the next idle state and then scrolls to whatever item is first
    * completely visible at that moment, not to the position passed in.
    */
   private final void scrollToPosition(int position) {
      if (position < 0) {
         return;
      }
      this.scrollDisposables.clear();
      RecyclerView recyclerView = this.getRecyclerView();
      boolean idle;
      // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE; a missing view counts as not idle and
      // takes the waiting path, which then finds no view and does nothing.
      if (recyclerView != null && recyclerView.getScrollState() == 0) {
         idle = true;
      } else {
         idle = false;
      }

      if (idle) {
         AppLog.INSTANCE.info("Scrolling to: " + position);
         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
         }

      } else {
         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            // Wait until scrolling has stopped before scrolling
            Observable<Integer> scrollStates = RxRecyclerView.scrollStateChanges(recyclerView);
            if (scrollStates != null) {
               Disposable disposable = scrollStates.subscribe(state -> {
                  if (state != null && state == 0) {
                     AppLog.INSTANCE.info("Scrolling from idle to: " + InboxFragment.this.findFirstVisiblePosition());
                     RecyclerView view = InboxFragment.this.getRecyclerView();
                     if (view != null) {
                        view.scrollToPosition(InboxFragment.this.findFirstVisiblePosition());
                     }

                     // Disposes this very subscription, so only the first idle state after the
                     // call is acted on.
                     InboxFragment.this.scrollDisposables.clear();
                  }
               });
               if (disposable != null) {
                  this.scrollDisposables.add(disposable);
               }
            }

         }
      }
   }

   /**
    * Each tapped conversation is posted on the event bus as a ConversationAction built from its
    * id; protected so subclasses can replace the handling.
    */
   protected void observeConversationClicks() {
      CompositeDisposable disposables = this.loadDisposables;
      Observable<InboxItem.Conversation> conversationClicks = this.getAdapter().getConversationSubject();
      disposables.add(conversationClicks.subscribe(conversation ->
            InboxFragment.this.getRxEventBus().post(ConversationAction.Companion.create(conversation.getId()))));
   }

   @Override
   public void showConversations(List<? extends InboxItem> conversations, DiffUtil.DiffResult diffResult) {
      int firstVisiblePosition = this.findFirstVisiblePosition();
      this.getAdapter().setItems((List<DiffItem>) (List) conversations);
      this.scrollToPosition(firstVisiblePosition);
   }

   /**
    * Calling false and then true within 500 ms leaves the animator on, because the true call
    * removes the queued reset before installing a new DefaultItemAnimator.
    */
   public final void setItemAnimatorEnabled(boolean enable) {
      if (enable) {
         this.handler.removeCallbacks(this.resetAnimatorAction);
         RecyclerView recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
         }
      } else {
         // Off is delayed but on is immediate. Turning animations on cancels any earlier pending
         // "off".
         this.handler.postDelayed(this.resetAnimatorAction, 500L);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onDestroyView() {
      // The presenter clears its own subscriptions and resets its sync state here, so the next
      // onViewCreated starts a fresh initial sync.
      this.getPresenter().detachView();
      this.loadDisposables.clear();
      this.scrollDisposables.clear();
      RecyclerView recyclerView = this.getRecyclerView();
      if (recyclerView != null) {
         // Unhooks the adapter from the view being destroyed; the same adapter instance is set
         // again on the next onViewCreated.
         recyclerView.setAdapter(null);
      }

      this.handler.removeCallbacks(this.resetAnimatorAction);
      super.onDestroyView();
   }

   @Override
   public void onError(Throwable error) {
      AppLog.INSTANCE.error(error, "INBOX: Error loading conversations");
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The field is checked directly because getAdapter would throw; without an adapter the
      // screen leaves the back stack and none of the wiring below runs.
      if (this.adapter == null) {
         this.getParentFragmentManager().popBackStack();
      } else {
         RecyclerView recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            Context context = this.requireContext();
            recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
         }

         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            // 0 is View.OVER_SCROLL_ALWAYS.
            recyclerView.setOverScrollMode(0);
         }

         // Runs after the layout manager is set and before the adapter is attached.
         this.setupViews();
         SwipeRefreshLayout swipeRefreshLayout = this.getSwipeRefreshLayout();
         if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.interactive);
         }

         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.setAdapter(this.getAdapter());
         }

         // The field is false unless a subclass overrides isAnimationsEnabled, so by default the
         // item animator is removed.
         if (!this.isAnimationsEnabled()) {
            recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
               recyclerView.setItemAnimator(null);
            }
         }

         // Attaching first lets the presenter show its cached list right away, before any new
         // stream is bound.
         this.getPresenter().attachInboxView(this);
         InboxPresenter inboxPresenter = this.getPresenter();
         // A single event subscribes the conversations flow once; later reloads arrive through the
         // presenter's own sync relay, which bindUiEvents merges in.
         Flowable<ScheduledTime> initialEvents = Flowable.just(new ScheduledTime(null, 1, null));
         inboxPresenter.bindUiEvents(initialEvents);
         // Must come before the onNext below: a PublishSubject does not replay, so an event pushed
         // before this subscription would be lost and no sync would start.
         this.getPresenter().bindSyncEvents(this.events);
         PublishSubject<ScheduledTime> uiEvents = this.events;
         DateTime now = DateTime.now();
         uiEvents.onNext(new ScheduledTime(now));
         this.observeLoadMore();
         this.observeConversationClicks();
         // Calls the interface's bindEvents with its default value for the first argument.
         RefreshableScreen.DefaultImpls.bindEvents$default(this, null, 1, null);
      }
   }

   @Override
   public void showError(Throwable error) {
      RefreshableScreen.DefaultImpls.showError(this, error);
   }

   @Override
   public void onModelRefreshed(String model) {
      RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
   }

   @Override
   public void showContent() {
      RefreshableScreen.DefaultImpls.showContent(this);
   }

   @Override
   public void showLoading() {
      RefreshableScreen.DefaultImpls.showLoading(this);
   }

   public final RecyclerView getRecyclerView() {
      View view = this.getView();
      // Null before onCreateView and after onDestroyView, which is why every caller checks for
      // null.
      return view != null ? (RecyclerView) view.findViewById(R.id.recycler_view) : null;
   }

   @Override
   public View getContainer() {
      // requireView throws if this runs while the fragment has no view.
      return this.requireView().findViewById(R.id.chat_container);
   }

   public final InboxAdapter getAdapter() {
      InboxAdapter inboxAdapter = this.adapter;
      if (inboxAdapter != null) {
         return inboxAdapter;
      } else {
         // The call throws, so the return below is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         return null;
      }
   }

   public boolean isAnimationsEnabled() {
      return this.animationsEnabled;
   }

   public InboxPresenter getPresenter() {
      InboxPresenter inboxPresenter = this.presenter;
      if (inboxPresenter != null) {
         return inboxPresenter;
      } else {
         // Throws with the given property name; the return below is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("chatPresenter");
         return null;
      }
   }

   public final PublishSubject<ScheduledTime> getEvents() {
      return this.events;
   }

   public int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public Context getContext2() {
      // Throws while the fragment is not attached to a context.
      return this.requireContext();
   }

   /**
    * Turns the pull to refresh gesture on or off; nothing happens while there is no view.
    */
   public final void setRefreshEnabled(Boolean enabled) {
      SwipeRefreshLayout swipeRefreshLayout = this.getSwipeRefreshLayout();
      if (swipeRefreshLayout != null) {
         // A null argument is treated as false.
         swipeRefreshLayout.setEnabled(Boolean.TRUE.equals(enabled));
      }
   }
}
