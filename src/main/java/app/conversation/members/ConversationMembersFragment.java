/*
 * Shows a conversation's members in a RecyclerView and turns taps and paging requests from the
 * adapter into presenter calls or event-bus posts. The conversation id comes from createInstance
 * or from the arguments Bundle; without it, onViewCreated pops the back stack before anything is
 * attached. onViewCreated attaches the presenter, sets up the list, pushes one
 * ConversationDetailUiEvent and then subscribes to the adapter's relays. All those subscriptions
 * sit in one CompositeDisposable that onDestroyView clears. The presenter calls back through the
 * MemberListView methods: showConversation starts the conversation event streams, and the show
 * methods replace the adapter's users, groups or group members.
 */
package app.conversation.members;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.chat.members.ConversationUiEvent;
import app.chat.members.ExpandGroupEvent;
import app.chat.members.GroupUiEvent;
import app.chat.members.InviteAction;
import app.chat.members.LoadMoreAction;
import app.chat.members.OptionsAction;
import app.chat.members.UpdateMemberAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navigation.ContactDetailAction;
import app.navigation.InviteMemberAction;

import app.sync.EventBus;

import app.binding.ConversationMembersBinding;

import app.conversation.detail.ConversationDetailPresenter;

import app.ui.shared.BindingHolder;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;

import app.conversation.events.ConversationDetailUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

/**
 * Implements MemberListView so the presenter can push data and errors back, and BindingHolder so
 * the inflated view binding is kept with the fragment and read back through the shared helper.
 */
public final class ConversationMembersFragment extends InjectableFragment implements MemberListView, BindingHolder<ConversationMembersBinding> {
    /**
     * Set by MembersFieldInjector.setPresenter. getPresenter throws
     * UninitializedPropertyAccessException while this is still null, so every presenter use has to
     * come after injection.
     */
    public ConversationMembersPresenter conversationMembersPresenter;

    /**
     * Set by MembersFieldInjector.setRecipientsAdapter. onCreate already calls getAdapter, so this
     * must be injected before onCreate reaches that call, or it throws
     * UninitializedPropertyAccessException.
     */
    public ConversationAdapter recipientsAdapter;

    /**
     * Returned by getScreenName; it is fixed for the class and does not depend on the
     * conversation.
     */
    private final String screenName;
    /**
     * Carries member actions back from MemberOptionsSheet, which receives this relay in
     * subscribeOptions, to the dispatcher built in subscribeMemberUpdates.
     */
    private final PublishRelay<UpdateMemberAction> updateMemberRelay;
    /**
     * Feeds the three presenter streams set up in showConversation; they use LATEST backpressure,
     * so only the newest event is kept if the presenter falls behind.
     */
    private final PublishRelay<ConversationUiEvent> onConversationUiEventRelay;
    /**
     * Bound to the presenter in onViewCreated, which then pushes exactly one event carrying the
     * conversation id.
     */
    private final PublishRelay<ConversationDetailUiEvent> onConversationDetailUiEventRelay;
    /**
     * Holds every subscription to the adapter and fragment relays. It is cleared in onDestroyView
     * and again in onDestroy; clear() leaves it usable, so a new view can add subscriptions again.
     */
    private final CompositeDisposable disposables;
    /**
     * Receives type-5 load-more actions from the adapter, mapped in bindLoadMore, and reaches the
     * presenter through subscribeUsersLoadMore.
     */
    private final PublishRelay<ConversationUiEvent> loadMoreGuestsRelay;
    /**
     * Receives type-1 load-more actions from the adapter and reaches the presenter through
     * subscribeGroupsLoadMore.
     */
    private final PublishRelay<ConversationUiEvent> loadMoreGroupsRelay;
    /**
     * Receives type-2 load-more actions that carry a group id, plus one request each time a group
     * is expanded; it reaches the presenter only once subscribeGroupSelection has subscribed it.
     */
    private final PublishRelay<GroupUiEvent> loadMoreGroupMembersRelay;
    /**
     * Null until createInstance or onCreate sets it. Most reads below throw
     * UninitializedPropertyAccessException when it is null; onViewCreated and onDestroy check it
     * first and skip their work instead.
     */
    private String conversationId;
    public static final Companion Companion = new Companion(null);
    /**
     * Full class name, exposed through Companion.getTag.
     */
    private static final String TAG = ConversationMembersFragment.class.getName();

    /**
     * A fragment needs a public no-arg constructor. This one only builds the relays and the
     * disposable container, so conversationId stays null until createInstance or onCreate fills
     * it.
     */
    public ConversationMembersFragment() {
        super();
        this.screenName = "ConversationMembersFragment";
        PublishRelay<UpdateMemberAction> create = PublishRelay.create();
        // Each checkNotNullExpressionValue fails fast, with the quoted expression in its message,
        // if create() ever returned null.
        Intrinsics.checkNotNullExpressionValue(create, "create<UpdateMemberAction>()");
        this.updateMemberRelay = create;
        PublishRelay<ConversationUiEvent> create2 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<ConversationUiEvent>()");
        this.onConversationUiEventRelay = create2;
        PublishRelay<ConversationDetailUiEvent> create3 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create<ConversationDetailUiEvent>()");
        this.onConversationDetailUiEventRelay = create3;
        this.disposables = new CompositeDisposable();
        PublishRelay<ConversationUiEvent> create4 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create<ConversationUiEvent>()");
        this.loadMoreGuestsRelay = create4;
        PublishRelay<ConversationUiEvent> create5 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create<ConversationUiEvent>()");
        this.loadMoreGroupsRelay = create5;
        PublishRelay<GroupUiEvent> create6 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create6, "create<GroupUiEvent>()");
        this.loadMoreGroupMembersRelay = create6;
    }

    @Override
    public ConversationMembersBinding getBinding() { return (ConversationMembersBinding)BindingHolder.DefaultImpls.requireBinding(this); }

    /**
     * Narrows a general ViewBinding before storing it; any other binding type makes the cast throw
     * ClassCastException.
     */
    public ViewBinding attachBinding(ViewBinding binding) { return setBinding((ConversationMembersBinding) binding); }

    public ConversationMembersBinding setBinding(ConversationMembersBinding binding) { return (ConversationMembersBinding)BindingHolder.DefaultImpls.bindTag(this, binding); }

    @Override
    public ConversationMembersBinding getBindingOrNull() { return (ConversationMembersBinding)BindingHolder.DefaultImpls.getBindingFromView(this); }

    /**
     * These static accessors let the local handler classes in the subscribe methods read the
     * private relays and conversationId of the enclosing fragment.
     */
    public static final PublishRelay access$getLoadMoreGroupMembersRelay$p(ConversationMembersFragment $this) {
        return $this.loadMoreGroupMembersRelay;
    }

    public static final PublishRelay access$getLoadMoreGroupsRelay$p(ConversationMembersFragment $this) {
        return $this.loadMoreGroupsRelay;
    }

    public static final PublishRelay access$getLoadMoreGuestsRelay$p(ConversationMembersFragment $this) {
        return $this.loadMoreGuestsRelay;
    }

    public static final PublishRelay access$getUpdateMemberRelay$p(ConversationMembersFragment $this) {
        return $this.updateMemberRelay;
    }

    /**
     * Used by Companion.createInstance to set the private id on a new instance before it is
     * attached.
     */
    public static final void access$setConversationId$p(ConversationMembersFragment $this, String conversationId) {
        $this.setConversationId(conversationId);
    }

    public static final String access$getConversationId$p(ConversationMembersFragment $this) {
        return $this.conversationId;
    }

    private final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Wires paging in both directions. The guests and groups relays go to the presenter as BUFFER
     * flowables, so requests queue up rather than drop when the presenter is slow. The adapter's
     * update relay is split by LoadMoreAction type into three relays. For example, a type-5 action
     * passes only TypeFiveFilter and so reaches loadMoreGuestsRelay and subscribeUsersLoadMore.
     * Type 1 reaches the groups relay and type 2 the group-members relay. Any other type matches
     * no filter and is dropped.
     */
    private final void bindLoadMore() {
        ConversationMembersPresenter presenter = getPresenter();
        Observable observable = loadMoreGuestsRelay;
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        Flowable flowable = observable.toFlowable(mode);
        Intrinsics.checkNotNullExpressionValue(flowable, "loadMoreGuestsRelay.toFl\u2026tegy.BUFFER\n            )");
        // The presenter side is connected before the adapter subscriptions below, so a load-more
        // pushed onto these relays has a listener waiting.
        presenter.subscribeUsersLoadMore(flowable);
        getPresenter().subscribeGroupsLoadMore(loadMoreGroupsRelay.toFlowable(mode));
        // Each load-more type from the adapter is routed to its own relay
        CompositeDisposable compositeDisposable = disposables;
        Function1 guestsFilter = TypeFiveFilter.INSTANCE;
        // Each update is tested through the TypeFiveFilter singleton. The helper unboxes its
        // Boolean result into the primitive that RxJava's filter needs.
        Observable guestsFiltered = getAdapter().getUpdateRelay().filter(value -> bindLoadMore$lambda$10(guestsFilter, value));
        final class LoadMoreGuestsHandler extends Lambda implements Function1 {
            public final void handle(LoadMoreAction action) {
                PublishRelay relay = ConversationMembersFragment.access$getLoadMoreGuestsRelay$p(ConversationMembersFragment.this);
                String id = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                // conversationId is read when the action arrives, not when bindLoadMore runs. If
                // it is still null, the call throws and no event is sent.
                if (id == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    id = null;
                }
                // The event carries only the conversation id; nothing else from the LoadMoreAction
                // is used for guests or groups.
                relay.accept(new ConversationUiEvent(id));
            }

            LoadMoreGuestsHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((LoadMoreAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 guestsHandler = new LoadMoreGuestsHandler();
        compositeDisposable.add(guestsFiltered.subscribe(value -> bindLoadMore$lambda$11(guestsHandler, value)));
        CompositeDisposable groupsDisposable = disposables;
        Function1 groupsFilter = TypeOneFilter.INSTANCE;
        // Same routing as for guests, but TypeOneFilter accepts only type 1, and accepted actions
        // go to loadMoreGroupsRelay.
        Observable groupsFiltered = getAdapter().getUpdateRelay().filter(value -> bindLoadMore$lambda$12(groupsFilter, value));
        final class LoadMoreGroupsHandler extends Lambda implements Function1 {
            public final void handle(LoadMoreAction action) {
                PublishRelay relay = ConversationMembersFragment.access$getLoadMoreGroupsRelay$p(ConversationMembersFragment.this);
                String id = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                if (id == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    id = null;
                }
                relay.accept(new ConversationUiEvent(id));
            }

            LoadMoreGroupsHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((LoadMoreAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 groupsHandler = new LoadMoreGroupsHandler();
        groupsDisposable.add(groupsFiltered.subscribe(value -> bindLoadMore$lambda$13(groupsHandler, value)));
        CompositeDisposable groupMembersDisposable = disposables;
        Function1 groupMembersFilter = TypeTwoFilter.INSTANCE;
        // TypeTwoFilter accepts only type 2; accepted actions go to loadMoreGroupMembersRelay.
        Observable groupMembersFiltered = getAdapter().getUpdateRelay().filter(value -> bindLoadMore$lambda$14(groupMembersFilter, value));
        final class LoadMoreGroupMembersHandler extends Lambda implements Function1 {
            public final void handle(LoadMoreAction action) {
                String groupId = action.getGroupId();
                // A GroupUiEvent needs both ids, so an action with a null group id is ignored
                // instead of sent.
                if (groupId != null) {
                    PublishRelay relay = ConversationMembersFragment.access$getLoadMoreGroupMembersRelay$p(ConversationMembersFragment.this);
                    String id = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    if (id == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                        id = null;
                    }
                    relay.accept(new GroupUiEvent(id, groupId));
                }
            }

            LoadMoreGroupMembersHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((LoadMoreAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 groupMembersHandler = new LoadMoreGroupMembersHandler();
        groupMembersDisposable.add(groupMembersFiltered.subscribe(value -> bindLoadMore$lambda$15(groupMembersHandler, value)));
    }

    /**
     * These helpers turn each Function1 filter or handler into the boolean or void shape that
     * RxJava's filter and subscribe expect; each one fails fast on a null function.
     */
    private static final boolean bindLoadMore$lambda$10(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return ((Boolean)$tmp0.invoke(value)).booleanValue();
    }

    private static final void bindLoadMore$lambda$11(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    private static final boolean bindLoadMore$lambda$12(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return ((Boolean)$tmp0.invoke(value)).booleanValue();
    }

    private static final void bindLoadMore$lambda$13(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    private static final boolean bindLoadMore$lambda$14(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return ((Boolean)$tmp0.invoke(value)).booleanValue();
    }

    private static final void bindLoadMore$lambda$15(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Turns each InviteAction from the adapter's profile relay into an InviteMemberAction on the
     * event bus, carrying the conversation id and the action's value.
     */
    private final void subscribeConversationActions() {
        CompositeDisposable compositeDisposable = disposables;
        Observable observable = getAdapter().getProfileRelay();
        final class InviteHandler extends Lambda implements Function1 {
            public final void handle(InviteAction action) {
                Intrinsics.checkNotNullParameter(action, "action");
                EventBus rxEventBus = ConversationMembersFragment.this.getRxEventBus();
                String id = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                if (id == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    id = null;
                }
                String value = action.getValue();
                // Unlike openConversationDetail, which posts no value, this path passes along the
                // value the adapter put in the action.
                rxEventBus.post(new InviteMemberAction(id, value));
            }

            InviteHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((InviteAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new InviteHandler();
        compositeDisposable.add(observable.subscribe(value -> subscribeConversationActions$lambda$8(handler, value)));
    }

    private static final void subscribeConversationActions$lambda$8(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Handles taps on a group from the adapter's menu relay by toggling its expansion. When the
     * group ends up expanded, it asks the presenter for that group's members and opens the
     * group-members paging path.
     */
    private final void subscribeGroupSelection() {
        CompositeDisposable compositeDisposable = disposables;
        Observable observable = getAdapter().getMenuRelay();
        final class GroupSelectionHandler extends Lambda implements Function1 {
            public final void handle(ExpandGroupEvent event) {
                String groupId = event.getGroupId();
                // The code toggles first and then reads isGroupExpanded, so the branch below runs
                // only when this tap opened the group. A tap that collapses it sends nothing.
                ConversationMembersFragment.this.getAdapter().toggleGroupExpansion();
                // Group members are only requested while the group is expanded
                if (ConversationMembersFragment.this.getAdapter().isGroupExpanded()) {
                    ConversationMembersPresenter presenter = ConversationMembersFragment.this.getPresenter();
                    String id = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    String requestId = null;
                    if (id == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                        id = null;
                    }
                    // Flowable.just emits this one request and completes, so the initial member
                    // load is a one-shot stream, separate from paging.
                    Flowable flowable = Flowable.just(new GroupUiEvent(id, groupId));
                    Intrinsics.checkNotNullExpressionValue(flowable, "just(GroupUiEvent(conversationId, groupId))");
                    presenter.subscribeGroupMembers(flowable);
                    ConversationMembersPresenter loadMorePresenter = ConversationMembersFragment.this.getPresenter();
                    // Each expansion hands the presenter a new BUFFER flowable over the same
                    // relay, so page requests queued while the presenter is busy are kept.
                    Flowable loadMoreFlowable = ConversationMembersFragment.access$getLoadMoreGroupMembersRelay$p(ConversationMembersFragment.this).toFlowable(BackpressureStrategy.BUFFER);
                    Intrinsics.checkNotNullExpressionValue(loadMoreFlowable, "loadMoreGroupMembersRela\u2026kpressureStrategy.BUFFER)");
                    loadMorePresenter.subscribeGroupMembersLoadMore(loadMoreFlowable);
                    PublishRelay relay = ConversationMembersFragment.access$getLoadMoreGroupMembersRelay$p(ConversationMembersFragment.this);
                    String currentId = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    if (currentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    } else {
                        requestId = currentId;
                    }
                    // This push comes after the subscribe call above, because a PublishRelay
                    // delivers only to observers already subscribed; pushed earlier, this request
                    // would be lost.
                    relay.accept(new GroupUiEvent(requestId, groupId));
                }
            }

            GroupSelectionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((ExpandGroupEvent) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new GroupSelectionHandler();
        compositeDisposable.add(observable.subscribe(value -> subscribeGroupSelection$lambda$2(handler, value)));
    }

    private static final void subscribeGroupSelection$lambda$2(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Dispatches each UpdateMemberAction on its flags, tested in a fixed order where the first
     * true flag wins. Admin grant calls setRecipientFlagOn, admin revoke setRecipientFlagOff,
     * removal removeConversationRecipient, mute removeConversationUser, unmute
     * loadConversationMember, and view profile posts a ContactDetailAction. For example, an action
     * with both isRemoval and isMute true is handled only as a removal.
     */
    private final void subscribeMemberUpdates() {
        CompositeDisposable compositeDisposable = disposables;
        Observable observable = updateMemberRelay;
        final class MemberUpdateHandler extends Lambda implements Function1 {
            public final void handle(UpdateMemberAction updateMemberAction) {
                Intrinsics.checkNotNullParameter(updateMemberAction, "updateMemberAction");
                boolean adminGrant = updateMemberAction.isAdminGrant();
                String id = null;
                if (adminGrant) {
                    ConversationMembersPresenter presenter = ConversationMembersFragment.this.getPresenter();
                    String currentId = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    // Each presenter branch needs the conversation id; when it is null this throws
                    // before the presenter is called.
                    if (currentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    } else {
                        id = currentId;
                    }
                    presenter.setRecipientFlagOn(id, updateMemberAction.getMemberId());
                } else if (updateMemberAction.isAdminRevoke()) {
                    ConversationMembersPresenter presenter = ConversationMembersFragment.this.getPresenter();
                    String currentId = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    if (currentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    } else {
                        id = currentId;
                    }
                    presenter.setRecipientFlagOff(id, updateMemberAction.getMemberId());
                } else if (updateMemberAction.isRemoval()) {
                    ConversationMembersPresenter presenter = ConversationMembersFragment.this.getPresenter();
                    String currentId = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    if (currentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    } else {
                        id = currentId;
                    }
                    presenter.removeConversationRecipient(id, updateMemberAction.getMemberId());
                } else if (updateMemberAction.isMute()) {
                    ConversationMembersPresenter presenter = ConversationMembersFragment.this.getPresenter();
                    String currentId = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    if (currentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    } else {
                        id = currentId;
                    }
                    presenter.removeConversationUser(id, updateMemberAction.getMemberId());
                } else if (updateMemberAction.isUnmute()) {
                    ConversationMembersPresenter presenter = ConversationMembersFragment.this.getPresenter();
                    String currentId = ConversationMembersFragment.access$getConversationId$p(ConversationMembersFragment.this);
                    if (currentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                    } else {
                        id = currentId;
                    }
                    presenter.loadConversationMember(id, updateMemberAction.getMemberId());
                } else if (updateMemberAction.isViewProfile()) {
                    // A profile view needs no conversation id; only the member id goes into the
                    // contact detail action.
                    ConversationMembersFragment.this.getRxEventBus()
                            .post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, updateMemberAction.getMemberId(), null, 4, null));
                } else {
                    // The action is logged through Timber instead of thrown, so one unrecognised
                    // action does not end the subscription on updateMemberRelay.
                    Timber.e("Unknown action %s", updateMemberAction);
                }
            }

            MemberUpdateHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((UpdateMemberAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new MemberUpdateHandler();
        compositeDisposable.add(observable.subscribe(value -> subscribeMemberUpdates$lambda$20(handler, value)));
    }

    private static final void subscribeMemberUpdates$lambda$20(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Opens a MemberOptionsSheet for each OptionsAction from the adapter and gives it
     * updateMemberRelay, so whatever the sheet accepts on that relay reaches
     * subscribeMemberUpdates.
     */
    private final void subscribeOptions() {
        CompositeDisposable compositeDisposable = disposables;
        Observable observable = getAdapter().getOptionRelay();
        final class OptionsHandler extends Lambda implements Function1 {
            public final void handle(OptionsAction optionsAction) {
                Intrinsics.checkNotNullParameter(optionsAction, "optionsAction");
                // The sheet is shown on the parent fragment manager under MemberOptionsSheet.TAG.
                MemberOptionsSheet.Companion.create(optionsAction, ConversationMembersFragment.access$getUpdateMemberRelay$p(ConversationMembersFragment.this))
                        .show(ConversationMembersFragment.this.getParentFragmentManager(), MemberOptionsSheet.TAG);
            }

            OptionsHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((OptionsAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new OptionsHandler();
        compositeDisposable.add(observable.subscribe(value -> subscribeOptions$lambda$6(handler, value)));
    }

    private static final void subscribeOptions$lambda$6(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Taps on a conversation user and on a group member both become the same ContactDetailAction
     * from the conversation; the two differ only in which object supplies the user id.
     */
    private final void subscribeUserEvents() {
        CompositeDisposable compositeDisposable = disposables;
        Observable userObservable = getAdapter().getUserRelay();
        final class UserSelectionHandler extends Lambda implements Function1 {
            public final void handle(ConversationUser user) {
                String userId = user.getUserId();
                ConversationMembersFragment.this.getRxEventBus().post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, userId, null, 4, null));
            }

            UserSelectionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((ConversationUser) o);
                return Unit.INSTANCE;
            }
        }
        Function1 userHandler = new UserSelectionHandler();
        compositeDisposable.add(userObservable.subscribe(value -> subscribeUserEvents$lambda$18(userHandler, value)));
        CompositeDisposable groupMemberDisposable = disposables;
        Observable groupMemberObservable = getAdapter().getGroupMemberRelay();
        final class GroupMemberSelectionHandler extends Lambda implements Function1 {
            public final void handle(ConversationGroupMember groupMember) {
                String userId = groupMember.getUserId();
                ConversationMembersFragment.this.getRxEventBus().post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, userId, null, 4, null));
            }

            GroupMemberSelectionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((ConversationGroupMember) o);
                return Unit.INSTANCE;
            }
        }
        Function1 groupMemberHandler = new GroupMemberSelectionHandler();
        groupMemberDisposable.add(groupMemberObservable.subscribe(value -> subscribeUserEvents$lambda$19(groupMemberHandler, value)));
    }

    private static final void subscribeUserEvents$lambda$18(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    private static final void subscribeUserEvents$lambda$19(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Called from onViewCreated after the presenter is attached and the adapter set on the list.
     * Every subscription here goes into disposables, so onDestroyView's clear undoes all of them,
     * and a new view subscribes again.
     */
    private final void setupSubscriptions() {
        subscribeGroupSelection();
        subscribeOptions();
        bindLoadMore();
        subscribeMemberUpdates();
        subscribeConversationActions();
        subscribeUserEvents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment comes through the no-arg constructor, so the id is read back from
        // the arguments that createInstance wrote under the same key. An id already set on the
        // field is kept.
        if (conversationId == null && getArguments() != null) {
            conversationId = getArguments().getString("conversationId");
        }
        getAdapter().addDelegates(this);
        // Stable ids are set here, before onViewCreated attaches the adapter, because RecyclerView
        // rejects changing this once the adapter has observers.
        getAdapter().setHasStableIds(true);
    }

    /**
     * Returns the injected presenter or throws UninitializedPropertyAccessException naming the
     * field; it never returns null.
     */
    public final ConversationMembersPresenter getPresenter() {
        ConversationMembersPresenter conversationMembersPresenter;
        if (this.conversationMembersPresenter != null) {
            conversationMembersPresenter = this.conversationMembersPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("conversationMembersPresenter");
            conversationMembersPresenter = null;
        }
        return conversationMembersPresenter;
    }

    /**
     * Same rule as getPresenter, for the injected adapter.
     */
    public final ConversationAdapter getAdapter() {
        ConversationAdapter conversationAdapter;
        if (this.recipientsAdapter != null) {
            conversationAdapter = this.recipientsAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recipientsAdapter");
            conversationAdapter = null;
        }
        return conversationAdapter;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before detachView, so adapter events stop reaching the
        // presenter before it lets go of this view.
        this.disposables.clear();
        getPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public String getScreenName() { return this.screenName; }

    @Override
    public void onDestroy() {
        this.disposables.clear();
        String str = this.conversationId;
        // hideMessage pairs with the showMessage call in onViewCreated. Both are skipped when no
        // id was ever set, which is also the case in which onViewCreated returned early.
        if (str != null) {
            ConversationDetailPresenter presenter = getPresenter();
            String conversationId = this.conversationId;
            if (conversationId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("conversationId");
                conversationId = null;
            }
            presenter.hideMessage(conversationId);
        }
        getPresenter().detachView();
        super.onDestroy();
    }

    @Override
    public void showConversation(InboxItem.Conversation item) {
        Intrinsics.checkNotNullParameter(item, "item");
        getBinding().appBarSubtitle.setText((CharSequence) item.getSubject());
        getAdapter().setConversation(item);
        getBinding().fab.setVisibility(item.hasGroup() ? 8 : 0);
        ConversationMembersPresenter presenter = getPresenter();
        Observable observable = onConversationUiEventRelay;
        BackpressureStrategy latest = BackpressureStrategy.LATEST;
        Flowable flowable = observable.toFlowable(latest);
        Intrinsics.checkNotNullExpressionValue(flowable, "onConversationUiEvent.to\u2026tegy.LATEST\n            )");
        presenter.subscribeConversationEvents(flowable);
        getPresenter().subscribeGroupsLoadMore(onConversationUiEventRelay.toFlowable(latest));
        getPresenter().subscribeUsersLoadMore(onConversationUiEventRelay.toFlowable(latest));
        PublishRelay conversationUiEventRelay = onConversationUiEventRelay;
        String str = conversationId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            str = null;
        }
        // A single event, sent after all three subscribe calls, reaches the conversation, groups
        // and users streams alike; a PublishRelay does not replay to observers that subscribe
        // later.
        conversationUiEventRelay.accept(new ConversationUiEvent(str));
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Timber.e(throwable, "Error getting recipients");
        Snackbar.make(getBinding().container, com.welleno.android.calderstewart.R.string.error_please_try_again, 0).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // conversationId comes from Companion.createInstance, or from its arguments in onCreate,
        // so any instance built another way leaves at this point, before
        // the presenter is attached or any subscription is made.
        if (conversationId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        setLoading(Boolean.FALSE);
        // The presenter is attached before showMessage and before any event is pushed, so its
        // callbacks have a view to reach.
        getPresenter().attachView(this);
        ConversationDetailPresenter presenter = getPresenter();
        String conversationId = this.conversationId;
        if (conversationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            conversationId = null;
        }
        presenter.showMessage(conversationId);
        RecyclerView recyclerView = getBinding().itemList;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireContext));
        // A fixed size lets the list skip re-measuring itself when its content changes. A null
        // item animator turns off change animations, so the notifyDataSetChanged calls in the show
        // methods redraw without animating.
        getBinding().itemList.setHasFixedSize(true);
        getBinding().itemList.setNestedScrollingEnabled(false);
        getBinding().itemList.setItemAnimator(null);
        getBinding().itemList.setAdapter(getAdapter());
        Flowable<ConversationDetailUiEvent> detailFlowable = onConversationDetailUiEventRelay.toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(detailFlowable, "onConversationDetailUiEv\u2026tegy.LATEST\n            )");
        // Detail events are bound before the one ConversationDetailUiEvent below is pushed,
        // because the relay does not replay to late subscribers.
        getPresenter().bindEvents(detailFlowable);
        PublishRelay conversationDetailUiEventRelay = onConversationDetailUiEventRelay;
        String str = this.conversationId;
        String id = null;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
        } else {
            id = str;
        }
        conversationDetailUiEventRelay.accept(new ConversationDetailUiEvent(id));
        // Adapter subscriptions are made on each view creation, since onDestroyView clears them.
        setupSubscriptions();
        ConversationMembersFragment fragment = this;
        // The back button pops the back stack, and the fab posts an invite action for this
        // conversation.
        getBinding().backButton.setOnClickListener(clicked -> onViewCreated$lambda$21(fragment, clicked));
        getBinding().fab.setOnClickListener(clicked -> onViewCreated$lambda$22(fragment, clicked));
    }

    private static final void onViewCreated$lambda$21(ConversationMembersFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissFragment();
    }

    private static final void onViewCreated$lambda$22(ConversationMembersFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openConversationDetail();
    }

    @Override
    public void showUsers(List<ConversationUser> users) {
        Intrinsics.checkNotNullParameter(users, "users");
        getAdapter().setUsers(users);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showGroups(List<ConversationGroup> groups) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        getAdapter().setGroups(groups);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showGroupMembers(List<ConversationGroupMember> groupMembers) {
        Intrinsics.checkNotNullParameter(groupMembers, "groupMembers");
        getAdapter().setGroupMembers(groupMembers);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ConversationMembersBinding inflated = ConversationMembersBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        // The binding is stored before the root is returned, so getBinding already works in
        // onViewCreated.
        View view = ((ConversationMembersBinding)attachBinding(inflated)).getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    /**
     * Bound to the fab. Posts an InviteMemberAction with the conversation id and no value.
     * showConversation hides the fab for conversations that have a group.
     */
    public final void openConversationDetail() {
        EventBus rxEventBus = getRxEventBus();
        String str = conversationId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            str = null;
        }
        rxEventBus.post(new InviteMemberAction(str, null, 2, null));
    }

    /**
     * Bound to the back button; this is the same pop that onViewCreated makes when no id is set.
     */
    public final void dismissFragment() {
        getParentFragmentManager().popBackStack();
    }

    public static final String access$getTAG$cp() {
        return TAG;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Sets the id on the field for immediate use and in the arguments Bundle, which survives
         * recreation and is read back in onCreate; the two key strings must stay the same. A null
         * id fails the parameter check before any fragment is built.
         */
        public final ConversationMembersFragment createInstance(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            ConversationMembersFragment conversationMembersFragment = new ConversationMembersFragment();
            ConversationMembersFragment.access$setConversationId$p(conversationMembersFragment, conversationId);
            Bundle args = new Bundle();
            args.putString("conversationId", conversationId);
            conversationMembersFragment.setArguments(args);
            return conversationMembersFragment;
        }

        public final String getTag() { return ConversationMembersFragment.access$getTAG$cp(); }
    }
}
