/*
 * Shows the inbox conversation list and keeps its scroll position and trailing padding in step
 * with layout, keyboard and data changes. onResume registers two global-layout listeners and
 * onPause removes them: one runs updateBottomPadding once after the first layout, and the other
 * tracks keyboard visibility through updateKeyboardState. Each new list from showConversations,
 * and each keyboard change, recomputes the padding and may scroll past position 0 through
 * scrollToFirstItemIfNeeded, which the scrollLocked flag gates. Swiping a conversation row toggles
 * its read state through the action presenter, and an archive change shows a snackbar whose undo
 * reverses it. Event-bus and adapter subscriptions are held in disposables and cleared in
 * onDestroyView.
 */
package feed.inbox;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions;

import app.archived.ConversationPresenter;
import app.archived.ConversationView;
import app.inbox.delegates.ConversationAdapter;
import app.navigation.ArchivedAction;
import app.schedule.ScheduledTime;

import inbox.ConversationSwipedEvent;
import inbox.NoOpEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import org.joda.time.DateTime;

public final class ChatFragment extends HiltBaseFragment implements ConversationView {
    /**
     * Factory holder; newInstance only builds a fragment with default state.
     */
    public static final ChatFragment.Companion companion = new ChatFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Set by ChatFragmentBinder; getPresenter throws while it is still null.
     */
    public InboxPresenter presenter3;
    /**
     * Set by ChatFragmentBinder; attached to this view in onViewCreated and detached in
     * onDestroyView.
     */
    public ConversationPresenter conversationActionPresenter;
    /**
     * Container height in pixels, 0 until measured; updateBottomPadding only ever raises it, while
     * updateKeyboardState re-reads it when the root view is taller.
     */
    private int containerHeight;
    /**
     * Last seen keyboard state, so padding and scroll work runs only when the state flips.
     */
    private boolean keyboardVisible;
    /**
     * While true, scrollToFirstItemIfNeeded does nothing; cleared on resume, on view creation, on
     * view destruction and when a row other than position 1 is swiped.
     */
    private boolean scrollLocked;
    /**
     * Non-null only between onResume and onPause.
     */
    private OnGlobalLayoutListener keyboardListener;
    private OnGlobalLayoutListener initialLayoutListener;
    private final String logTag = "ChatFragment";
    /**
     * Fixed to true in the constructor and returned by isAnimationsEnabled.
     */
    private final boolean autoScrollEnabled;
    /**
     * True until the first showConversations call, whether or not that list has rows.
     */
    private boolean firstLoad;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container takes new subscriptions
     * when the view is created again.
     */
    private CompositeDisposable disposables;

    public ChatFragment() {
        this.autoScrollEnabled = true;
        this.firstLoad = true;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Runs on every global layout while resumed; the keyboard height is the root height minus the
     * bottom of the visible frame, e.g. a 2000 px screen with frame bottom 1200 gives 800, above
     * the 300 px limit, so the keyboard counts as shown.
     */
    private static final void updateKeyboardState(View view, ChatFragment fragment) {
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        // When the root view is taller than the stored height, the container's measured height
        // replaces it, or 0 without a container.
        if (screenHeight > fragment.containerHeight) {
            View container = fragment.getContainer();
            fragment.containerHeight = container != null ? container.getMeasuredHeight() : 0;
        }

        // The keyboard counts as shown once it covers more than 15% of the screen.
        if (keypadHeight > screenHeight * 0.15) {
            // Padding and scroll are redone only on a change from hidden to shown or back, not on
            // every layout pass.
            if (!fragment.keyboardVisible) {
                fragment.keyboardVisible = true;
                fragment.updateBottomPadding();
                fragment.scrollToFirstItemIfNeeded();
            }
        } else if (fragment.keyboardVisible) {
            fragment.keyboardVisible = false;
            fragment.updateBottomPadding();
            fragment.scrollToFirstItemIfNeeded();
        }

    }

    /**
     * Undo handler for the archive snackbar: sets the archived state to the opposite of the state
     * the snackbar reported.
     */
    private static final void onUndoArchive(ChatFragment this$0, String $conversationId, boolean $isArchived, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($conversationId, "$conversationId");
        this$0.getConversationActionPresenter().setConversationArchived($conversationId, !$isArchived);
    }

    /**
     * Each Conversations invalidation posted on the bus pushes a ScheduledTime for the current
     * moment into the events subject.
     */
    private final void observeInvalidations() {
        this.disposables.add(this.getRxEventBus().observe(InvalidateActions.Conversations.getClass()).subscribe(invalidateActions ->
                ChatFragment.this.getEvents().onNext(new ScheduledTime(DateTime.now()))));
    }

    /**
     * Each value from the adapter's error subject posts an ArchivedAction built with false on the
     * bus.
     */
    private final void observeRefreshFlags() {
        this.disposables.add(this.getAdapter().getErrorSubject().subscribe(it ->
                ChatFragment.this.getRxEventBus().post(new ArchivedAction(false, 1, (DefaultConstructorMarker)null))));
    }

    private final void attachSwipeHelper() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The swipe handler ignores every holder that is not a conversation row.
        ConversationSwipeCallback callback = new ConversationSwipeCallback(context, viewHolder -> {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            if (viewHolder instanceof ConversationAdapter.ConversationViewHolder) {
                // NoOpEvent is posted before ConversationSwipedEvent.
                this.getRxEventBus().post(NoOpEvent.INSTANCE);
                this.getRxEventBus().post(ConversationSwipedEvent.INSTANCE);
                // Turns the item animator back on so the read change animates; the next
                // showConversations call turns it off again.
                this.setItemAnimatorEnabled(true);
                ConversationAdapter.ConversationViewHolder holder = (ConversationAdapter.ConversationViewHolder)viewHolder;
                // A swipe on position 1 scrolls so position 2 sits at the top with offset 0; a
                // swipe on any other row only clears the scroll lock.
                if (holder.getAdapterPosition() == 1) {
                    RecyclerView recyclerView = this.getRecyclerView();
                    RecyclerView.LayoutManager layoutManager;
                    if (recyclerView != null) {
                        layoutManager = recyclerView.getLayoutManager();
                    } else {
                        layoutManager = null;
                    }

                    LinearLayoutManager listLayoutManager = null;
                    if (layoutManager instanceof LinearLayoutManager) {
                        listLayoutManager = (LinearLayoutManager)layoutManager;
                    }

                    if (listLayoutManager != null) {
                        listLayoutManager.scrollToPositionWithOffset(2, 0);
                    }
                } else {
                    this.setScrollLocked(false);
                }

                // Rows without an id are not toggled; a read row is marked unread and an unread
                // row read.
                String conversationId = holder.getConversationId();
                if (conversationId != null) {
                    if (holder.isRead()) {
                        this.getConversationActionPresenter().markUnread(conversationId);
                    } else {
                        this.getConversationActionPresenter().markRead(conversationId);
                    }
                }
            }

            return Unit.INSTANCE;
        });
        // The helper is attached to the current recycler view each time onViewCreated calls this.
        new ItemTouchHelper(callback).attachToRecyclerView(this.getRecyclerView());
    }

    // Keeps the item at position 0 just out of view while the list rests at its top.
    private final void scrollToFirstItemIfNeeded() {
        RecyclerView recyclerView = this.getRecyclerView();
        RecyclerView.LayoutManager layoutManager;
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }

        LinearLayoutManager listLayoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            listLayoutManager = (LinearLayoutManager)layoutManager;
        } else {
            listLayoutManager = null;
        }

        // Acts only while position 0 is visible and the lock is off; it sets the lock first, so
        // later keyboard or data passes do not pull the list again until something clears it.
        if (listLayoutManager != null && listLayoutManager.findFirstVisibleItemPosition() == 0 && !this.scrollLocked) {
            this.setScrollLocked(true);
            RecyclerView recyclerView1 = this.getRecyclerView();
            RecyclerView.LayoutManager layoutManager1;
            if (recyclerView1 != null) {
                layoutManager1 = recyclerView1.getLayoutManager();
            } else {
                layoutManager1 = null;
            }

            LinearLayoutManager listLayoutManager1 = null;
            if (layoutManager1 instanceof LinearLayoutManager) {
                listLayoutManager1 = (LinearLayoutManager)layoutManager1;
            }

            if (listLayoutManager1 != null) {
                // Offset 0 puts position 1 flush with the top edge, leaving position 0 just above
                // it.
                listLayoutManager1.scrollToPositionWithOffset(1, 0);
            }
        }

    }

    @Override
    public void showConversations(List<? extends InboxItem> conversations, DiffUtil.DiffResult result) {
        Intrinsics.checkNotNullParameter(conversations, "conversations");
        // The base class shows the new rows first, so the padding below is measured against the
        // updated list.
        super.showConversations(conversations, result);
        this.updateBottomPadding();
        this.scrollToFirstItemIfNeeded();
        // Only the first call with a non-empty list locks and scrolls to position 1; because
        // firstLoad is cleared even when that first list is empty, a later non-empty list gets no
        // such scroll here.
        if (this.firstLoad && ((Collection)conversations).size() > 0) {
            this.setScrollLocked(true);
            RecyclerView recyclerView = this.getRecyclerView();
            LinearLayoutManager listLayoutManager = null;
            RecyclerView.LayoutManager layoutManager;
            if (recyclerView != null) {
                layoutManager = recyclerView.getLayoutManager();
            } else {
                layoutManager = null;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                listLayoutManager = (LinearLayoutManager)layoutManager;
            }

            if (listLayoutManager != null) {
                listLayoutManager.scrollToPositionWithOffset(1, 0);
            }
        }

        if (this.firstLoad) {
            this.firstLoad = false;
        }

        // List updates after this one appear without animation unless a swipe turns the animator
        // back on.
        this.setItemAnimatorEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.Companion.log("INBOX: ChatsFragment onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unlocks first, so scrollToFirstItemIfNeeded can still act once while the view exists.
        this.setScrollLocked(false);
        this.scrollToFirstItemIfNeeded();
        this.disposables.clear();
        // Detaches the action presenter from this view, pairing with attachView in onViewCreated.
        this.getConversationActionPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Both listeners are unregistered; the initial one may already have removed itself after
        // its first run.
        super.onPause();
        View v = this.getView();
        ViewTreeObserver var3;
        if (v != null) {
            var3 = v.getViewTreeObserver();
        } else {
            var3 = null;
        }

        if (var3 != null) {
            var3.removeOnGlobalLayoutListener(this.initialLayoutListener);
        }

        v = this.getView();
        if (v != null) {
            var3 = v.getViewTreeObserver();
        } else {
            var3 = null;
        }

        if (var3 != null) {
            var3.removeOnGlobalLayoutListener(this.keyboardListener);
        }

        // Cleared so onResume builds fresh listeners bound to the current view.
        this.initialLayoutListener = null;
        this.keyboardListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the lock, so the next qualifying layout or data pass can scroll past
        // position 0 again.
        this.setScrollLocked(false);
        View v = this.getView();
        ViewTreeObserver var3;
        if (v != null) {
            // New listeners are created on every resume and registered only when a view exists.
            this.initialLayoutListener = this.createInitialLayoutListener();
            this.keyboardListener = this.createKeyboardListener(v);
            var3 = v.getViewTreeObserver();
            if (var3 != null) {
                var3.addOnGlobalLayoutListener(this.initialLayoutListener);
            }

            var3 = v.getViewTreeObserver();
            if (var3 != null) {
                var3.addOnGlobalLayoutListener(this.keyboardListener);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getPresenter throws if injection has not yet set presenter3, so the injection done on
        // attach must come before this.
        this.setPresenter(this.getPresenter());
        super.onViewCreated(view, savedInstanceState);
        // The action presenter is attached after the base class has set up the view.
        this.getConversationActionPresenter().attachView(this);
        this.setScrollLocked(false);
        this.updateBottomPadding();
        this.scrollToFirstItemIfNeeded();
        // Subscriptions made here go into disposables, which onDestroyView clears, so each view
        // lifetime gets one set.
        this.attachSwipeHelper();
        this.observeInvalidations();
        this.observeRefreshFlags();
        // Turns on pull-to-refresh for the list.
        this.setRefreshEnabled(Boolean.TRUE);
        // Clears the lock once more after setup, so scroll calls made during setup do not leave it
        // set.
        this.scrollLocked = false;
        this.setScrollLocked(false);
    }

    // Sizes the space after the last row from the container height, the visible rows and the action bar height.
    public final void updateBottomPadding() {
        RecyclerView recyclerView = this.getRecyclerView();
        RecyclerView.LayoutManager layoutManager;
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }

        LinearLayoutManager listLayoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            listLayoutManager = (LinearLayoutManager)layoutManager;
        } else {
            listLayoutManager = null;
        }

        View firstConversation;
        if (listLayoutManager != null) {
            firstConversation = listLayoutManager.getChildAt(0);
        } else {
            firstConversation = null;
        }

        // Nothing is sized while no row is laid out.
        if (firstConversation != null) {
            View container = this.getContainer();
            // Only a taller measured container replaces the stored height, so the largest height
            // seen is kept.
            if (this.containerHeight < (container != null ? container.getMeasuredHeight() : 0)) {
                View container1 = this.getContainer();
                this.containerHeight = container1 != null ? container1.getMeasuredHeight() : 0;
            }

            recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                layoutManager = recyclerView.getLayoutManager();
            } else {
                layoutManager = null;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                listLayoutManager = (LinearLayoutManager)layoutManager;
            } else {
                listLayoutManager = null;
            }

            View firstNonHeader;
            int itemHeight;
            // The child at index 1 gives the row height when present, else the child at index 0;
            // that one height is used for every visible row.
            if (listLayoutManager != null && (firstNonHeader = listLayoutManager.getChildAt(1)) != null) {
                itemHeight = firstNonHeader.getHeight();
            } else {
                itemHeight = firstConversation.getHeight();
            }

            recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                layoutManager = recyclerView.getLayoutManager();
            } else {
                layoutManager = null;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                listLayoutManager = (LinearLayoutManager)layoutManager;
            } else {
                listLayoutManager = null;
            }

            int conversationListHeight;
            if (listLayoutManager != null) {
                // This is the number of attached children, not pixels; the -2 fallback is clamped
                // to 0 below.
                conversationListHeight = listLayoutManager.getChildCount();
            } else {
                conversationListHeight = -2;
            }

            // E.g. 5 attached children of 120 px each give 600.
            int listHeightWithoutPadding = Math.max(conversationListHeight, 0) * itemHeight;
            TypedValue typedValue = new TypedValue();
            Context context = this.getContext();
            boolean useAttributeForActionBarSize;
            Resources.Theme theme;
            // The action bar size comes from the theme attribute; without a context or a
            // resolvable attribute it counts as 0.
            if (context != null && (theme = context.getTheme()) != null
                    && theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                useAttributeForActionBarSize = true;
            } else {
                useAttributeForActionBarSize = false;
            }

            int actionBarHeight = useAttributeForActionBarSize
                    ? TypedValue.complexToDimensionPixelSize(typedValue.data, this.getResources().getDisplayMetrics())
                    : 0;
            // E.g. container 1600, rows 600 and action bar 168 give 1600 - 600 + 168 = 1168, which
            // the adapter receives.
            int scrollPosition = this.containerHeight - listHeightWithoutPadding + actionBarHeight;
            this.getAdapter().setScrollPosition(scrollPosition);
            // Rows are refreshed only for a positive value: under 15 items the whole list,
            // otherwise just the last one, e.g. 40 items refresh position 39.
            if (scrollPosition > 0) {
                if (this.getAdapter().getItemCount() < 15) {
                    this.getAdapter().notifyDataSetChanged();
                } else {
                    this.getAdapter().notifyItemChanged(this.getAdapter().getItemCount() - 1);
                }
            }
        }

    }

    @Override
    public void showConversationState(String conversationId, boolean isArchived) {
        // The snackbar uses duration 0, Snackbar's long length, and is skipped when there is no
        // recycler view.
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        RecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView != null) {
            Snackbar.make(recyclerView, R.string.conversation_archived, 0)
                    .setAction(R.string.undo, it -> onUndoArchive(this, conversationId, isArchived, it))
                    .show();
        }

    }

    /**
     * The returned listener keeps the given view and passes it to updateKeyboardState on each
     * layout.
     */
    private final OnGlobalLayoutListener createKeyboardListener(View view) {
        return () -> updateKeyboardState(view, this);
    }

    /**
     * One-shot listener: on the first global layout it runs updateBottomPadding and then
     * unregisters itself.
     */
    private final OnGlobalLayoutListener createInitialLayoutListener() {
        return new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ChatFragment.this.updateBottomPadding();
                View v = ChatFragment.this.getView();
                ViewTreeObserver var3;
                if (v != null) {
                    var3 = v.getViewTreeObserver();
                } else {
                    var3 = null;
                }

                if (var3 != null) {
                    var3.removeOnGlobalLayoutListener(this);
                }

            }
        };
    }

    public final void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is unset.
     */
    public final ConversationPresenter getConversationActionPresenter() {
        ConversationPresenter presenter = this.conversationActionPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("conversationActionPresenter");
            return null;
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        View view = this.getView();
        SwipeRefreshLayout swipeRefreshLayout;
        if (view != null) {
            swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_to_refresh);
        } else {
            swipeRefreshLayout = null;
        }

        return swipeRefreshLayout;
    }

    @Override
    public void setupViews() {
        // Adds the empty-item and header delegates to the adapter.
        this.getAdapter().registerDelegates(new InboxEmptyItemDelegate(), new InboxHeaderAdapter());
    }

    @Override
    public boolean isAnimationsEnabled() {
        return this.autoScrollEnabled;
    }

    @Override
    public String getScreenName() {
        return this.logTag;
    }

    @Override
    public InboxPresenter getPresenter() {
        InboxPresenter presenter = this.presenter3;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final ChatFragment newInstance() {
            return new ChatFragment();
        }
    }
}
