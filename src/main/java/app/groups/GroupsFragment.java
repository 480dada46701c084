/*
 * Shows groups and chats in a paged, swipe-to-refresh list and turns taps on rows into navigation
 * events. When its view is created, it wires the adapter, attaches itself to the presenter and
 * hands the presenter a stream of load events fed by loadMoreRelay. Nearing the end of the list
 * and a groups invalidation on the event bus both push further events into that relay. The
 * presenter answers through showGroups and the RefreshableScreen state methods. Every subscription
 * goes into one CompositeDisposable, which is cleared together with the view.
 */
package app.groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.navigation.ConversationAction;
import navigation.GroupDetailAction;
import app.ui.shared.BindingHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.action.InvalidateActions;
import com.welleno.android.core.data.model.ui.groups.GroupChat;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import groups.GroupsUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import refresh.RefreshableScreen;

import app.binding.GroupsBinding;
import timber.log.Timber;

public final class GroupsFragment extends InjectableFragment implements GroupsView, RefreshableScreen<GroupsView, String>, BindingHolder<GroupsBinding> {
    private final String screenName = "GroupsFragment";

    /**
     * Holds the click, load-more and invalidation subscriptions made in onViewCreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * This is the single source of load events for the presenter. The initial request, near-end
     * requests and invalidations all pass through it.
     */
    private final PublishRelay<GroupsUiEvent> loadMoreRelay;

    /**
     * Set from outside by GroupsFragmentInjector. getPresenter throws while this is still unset.
     */
    public GroupsPresenter presenter;

    /**
     * Set by GroupsFragmentInjector. It outlives each view, because only onDestroyView detaches it
     * from the list.
     */
    public GroupChatClickBinder groupsAdapter;

    /**
     * Built with a null marker, which is the shape Kotlin emits for a companion object.
     */
    public static final Companion companion = new Companion(null);

    /**
     * The fully qualified class name, exposed through Companion.getTag.
     */
    private static final String TAG = GroupsFragment.class.getName();


    public GroupsFragment() {
        PublishRelay<GroupsUiEvent> e = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(e, "create<GroupsUiEvent>()");
        this.loadMoreRelay = e;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        GroupsBinding inflate = GroupsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // inflateBinding stores the binding through BindingHolder before the root
        // CoordinatorLayout becomes the fragment's view.
        CoordinatorLayout root = ((GroupsBinding) inflateBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        getPresenter().detachView();


        // Unlike dispose, clear leaves the CompositeDisposable usable, so the subscriptions added
        // when the view is created again stay live instead of being disposed on add.
        this.disposables.clear();
        // The adapter field outlives the view. Detaching it here drops the link between the old
        // RecyclerView and the adapter.
        getBinding().groupList.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The delegates must be registered before the adapter is attached on the next line.
        getGroupsAdapter().bindClicks(this);
        getBinding().groupList.setAdapter(getGroupsAdapter());
        getBinding().groupList.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireContext()));
        getPresenter().attachView(this);

        GroupsPresenter presenter = getPresenter();
        // BUFFER queues load events instead of dropping them when the presenter consumes more
        // slowly than events arrive.
        Flowable<GroupsUiEvent> flowable = this.loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER);
        Intrinsics.checkNotNullExpressionValue(flowable, "loadMoreRelay.toFlowable…kpressureStrategy.BUFFER)");
        presenter.bindSyncEvents(flowable);

        // In Kotlin's default-argument constructor, the third argument is a mask of the parameters
        // left at their defaults. Mask 2 (binary 10) defaults only the second parameter, so this
        // event carries 0 as its first value. PublishRelay passes values only to observers present
        // at accept time, so this first request relies on bindSyncEvents having subscribed above.
        this.loadMoreRelay.accept(new GroupsUiEvent(0, null, 2, null));

        GroupsPresenter presenter3 = getPresenter();
        // Mask 3 defaults both parameters, which matches GroupsUiEvent(). This one-item stream
        // goes to bindGroupEvents, not through the relay.
        Flowable just = Flowable.just(new GroupsUiEvent(null, null, 3, null));
        Intrinsics.checkNotNullExpressionValue(just, "just(GroupsUiEvent())");
        presenter3.bindGroupEvents(just);

        observeChatClicks();
        observeLoadMore();
        observeInvalidations();
        // Mask 1 leaves the model argument at its default value.
        RefreshableScreen.DefaultImpls.onModelRefreshed$default(this, null, 1, null);
    }

    @Override
    public void showGroups(List<? extends GroupChat> model, DiffUtil.DiffResult diff) {
        // The items are swapped in before the diff is dispatched, so the positions the diff
        // reports match the list the adapter now holds. With a null diff, only the items are
        // replaced.
        getGroupsAdapter().setItems((List<GroupChat>) model);
        if (diff != null) {
            diff.dispatchUpdatesTo(getGroupsAdapter());
        }
    }

    @Override
    public void onModelRefreshed(String model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    private final void observeChatClicks() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable observable = getGroupsAdapter().getOnClickRelay();
        Function1<GroupChat, Unit> onChatClick = new ChatClickHandler();
        // Each tapped row emitted by the adapter's relay is passed to ChatClickHandler, which
        // routes it to onChatClick.
        compositeDisposable.add(observable.subscribe(o -> observeChatClicks$lambda$1$lambda$0(onChatClick, o)));
    }

    private static final void observeChatClicks$lambda$1$lambda$0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * A row whose isChat is true is always handled as a chat, even if isGroup is also true. A row
     * with a null id, or with neither flag set, posts nothing.
     */
    private final void onChatClick(GroupChat model) {
        if (model.isChat()) {
            String id = model.getId();
            if (id != null) {
                // Opening the conversation is requested through the event bus, not by navigating
                // directly.
                getRxEventBus().post(ConversationAction.Companion.forConversation(id));
                return;
            }
            return;
        }
        if (model.isGroup()) {
            String id2 = model.getId();
            if (id2 != null) {
                getRxEventBus().post(new GroupDetailAction(id2));
            }
        }
    }

    /**
     * A function object of arity 1 that routes a tapped row to the fragment's onChatClick. invoke
     * returns Unit because Function1 requires a result.
     */
    private final class ChatClickHandler extends Lambda<Unit> implements Function1<GroupChat, Unit> {
        ChatClickHandler() {
            super(1);
        }

        public final void onChatClick(GroupChat it) {
            GroupsFragment.this.onChatClick(it);
        }

        @Override
        public Unit invoke(GroupChat obj) {
            onChatClick(obj);
            return Unit.INSTANCE;
        }
    }

    private final void observeInvalidations() {
        CompositeDisposable compositeDisposable = this.disposables;
        // Subscribes by the runtime class of InvalidateActions.Groups, so any posted event of that
        // class triggers onInvalidate.
        Observable cast = getRxEventBus().observe(InvalidateActions.Groups.getClass());
        Function1<InvalidateActions, Unit> onInvalidate = new InvalidateHandler();
        compositeDisposable.add(cast.subscribe(o -> observeInvalidations$lambda$4$lambda$2(onInvalidate, o)));
    }

    private static final void observeInvalidations$lambda$4$lambda$2(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private final void onInvalidate(InvalidateActions it) {
        // An invalidation requests a reload with both parameters at their defaults (mask 3). It
        // goes through the same relay as paging, so the presenter receives it through
        // bindSyncEvents.
        this.loadMoreRelay.accept(new GroupsUiEvent(null, null, 3, null));
    }

    /**
     * Same shape as ChatClickHandler, but it forwards invalidation events to onInvalidate.
     */
    private final class InvalidateHandler extends Lambda<Unit> implements Function1<InvalidateActions, Unit> {
        InvalidateHandler() {
            super(1);
        }

        public final void onInvalidate(InvalidateActions it) {
            GroupsFragment.this.onInvalidate(it);
        }

        @Override
        public Unit invoke(InvalidateActions obj) {
            onInvalidate(obj);
            return Unit.INSTANCE;
        }
    }

    private final void observeLoadMore() {
        CompositeDisposable compositeDisposable = this.disposables;
        // getNearEndRelay comes from PaginatedAdapter and emits an Integer for each near-end
        // signal.
        Observable observable = getGroupsAdapter().getNearEndRelay();
        Function1<Integer, Unit> onLoadMore = new LoadMoreHandler();
        compositeDisposable.add(observable.subscribe(o -> observeLoadMore$lambda$7$lambda$5(onLoadMore, o)));
    }

    private static final void observeLoadMore$lambda$7$lambda$5(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private final void onLoadMore(Integer it) {
        // The near-end value becomes the event's first parameter, and mask 2 defaults only the
        // second. For example, a signal of 20 sends an event holding 20 with a default second
        // value.
        this.loadMoreRelay.accept(new GroupsUiEvent(it, null, 2, null));
    }

    /**
     * Forwards each near-end Integer to onLoadMore.
     */
    private final class LoadMoreHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        LoadMoreHandler() {
            super(1);
        }

        public final void onLoadMore(Integer it) {
            GroupsFragment.this.onLoadMore(it);
        }

        @Override
        public Unit invoke(Integer num) {
            onLoadMore(num);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onError(Throwable t) {
        // Only logs the error. It does not switch the screen into an error state.
        Timber.e(t, "Error syncing groups");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns the class-name TAG defined on the fragment.
         */
        public final String getTag() {
            return GroupsFragment.TAG;
        }

        public final GroupsFragment newInstance() {
            return new GroupsFragment();
        }
    }

    @Override
    public View getContainer() {
        // This CoordinatorLayout is what RefreshableScreen receives as the screen's container.
        CoordinatorLayout coordinator = getBinding().coordinator;
        Intrinsics.checkNotNullExpressionValue(coordinator, "binding.container");
        return coordinator;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeToRefresh = getBinding().swipeToRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeToRefresh, "binding.swipeToRefresh");
        return swipeToRefresh;
    }

    @Override
    public void showContent() {
        // showContent, showError and showLoading all defer to RefreshableScreen's default
        // implementations.
        RefreshableScreen.DefaultImpls.showContent(this);
    }

    @Override
    public void showError(Throwable error) {
        RefreshableScreen.DefaultImpls.showError(this, error);
    }

    @Override
    public void showLoading() {
        RefreshableScreen.DefaultImpls.showLoading(this);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public final GroupChatClickBinder getGroupsAdapter() {
        GroupChatClickBinder groupChatClickBinder = this.groupsAdapter;
        if (groupChatClickBinder != null) {
            return groupChatClickBinder;
        }
        // Throws when nothing has set groupsAdapter yet, so the return null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("groupsAdapter");
        return null;
    }


    @Override
    public GroupsPresenter getPresenter() {
        GroupsPresenter groupsPresenter = this.presenter;
        if (groupsPresenter != null) {
            return groupsPresenter;
        }
        // Same guard as getGroupsAdapter: this throws until GroupsFragmentInjector has set the
        // presenter.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }


    @Override
    public GroupsBinding getBinding() {
        // Delegates to BindingHolder's default, which reads the binding stored by bindViewBinding.
        return (GroupsBinding) BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public GroupsBinding getBindingOrNull() {
        return (GroupsBinding) BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    // Untyped entry point that forwards to bindViewBinding
    public ViewBinding inflateBinding(ViewBinding binding) {
        return bindViewBinding((GroupsBinding) binding);
    }

    public GroupsBinding bindViewBinding(GroupsBinding binding) {
        // The binding is stored through BindingHolder's default and returned, so inflateBinding
        // can take its root.
        return (GroupsBinding) BindingHolder.DefaultImpls.bindViewBinding(this, binding);
    }
}
