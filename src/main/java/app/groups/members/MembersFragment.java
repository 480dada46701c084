/*
 * Shows one group's members. newInstance puts the id and name both in fields and in the arguments;
 * onCreate restores them from the arguments after recreation. onViewCreated attaches the
 * presenter, sets up the list and subscribes to the adapter's relays through a CompositeDisposable
 * that onDestroyView clears. The presenter's showGroupItem callback configures the adapter, starts
 * loadMembers, connects loadMoreRelay to syncMoreMembers and seeds it with offset 0. Later offsets
 * come from the adapter as rows near the end are bound. Option taps open a dialog whose
 * MemberAction results return on memberUpdatesRelay and become presenter calls or event-bus posts.
 */
package app.groups.members;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import groupdetail.GroupDetailPresenter;

import groupdetailui.GroupDetailUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import addmemberaction.AddMemberAction;
import app.groups.options.MemberOption;
import app.groups.events.MembersUiEvent;
import app.groups.options.MemberAction;

import app.navigation.ContactDetailAction;

import app.ui.shared.BindingHolder;

import app.sync.EventBus;

import app.tint.ViewExtensionsKt;

import app.binding.GroupItemBinding;

/**
 * Shows a group's members with paging, member actions and an add-member button. The group id and
 * name are set by newInstance, in fields and in the arguments.
 */
public final class MembersFragment extends HiltBaseFragment implements GroupMembersView, BindingHolder<GroupItemBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Fully qualified class name, exposed through Companion.getTag.
     */
    private static final String TAG = MembersFragment.class.getName();
    /**
     * Argument keys written by newInstance and read back in onCreate; the two places must use the
     * same keys.
     */
    private static final String ARG_GROUP_ID = "group_id";
    private static final String ARG_GROUP_NAME = "group_name";
    /**
     * Null until newInstance or onCreate sets it; every read below goes through a null check that
     * throws UninitializedPropertyAccessException.
     */
    private String groupId;
    private String groupName;
    /**
     * Public so MembersFragmentFieldInjector can assign it; it must be set before onCreate, which
     * reads the adapter.
     */
    public MembersAdapter membersAdapter;
    public GroupMembersPresenter membersPresenter;
    /**
     * Handed to every options dialog; the MemberAction values it emits are handled by
     * MemberUpdateObserver.
     */
    private final PublishRelay<MemberAction> memberUpdatesRelay;
    /**
     * Carries MembersUiEvent(groupId, offset) to the presenter once showGroupItem passes it to
     * syncMoreMembers. A PublishRelay keeps no values, so anything emitted with no subscriber is
     * lost.
     */
    private final PublishRelay<MembersUiEvent> loadMoreRelay;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final String screenName = "MembersFragment";

    /**
     * throwUninitializedPropertyAccessException always throws, so the return null after it is
     * never reached when injection has not run.
     */
    public final GroupMembersPresenter getMembersPresenter() {
        GroupMembersPresenter groupMembersPresenter = this.membersPresenter;
        if (groupMembersPresenter != null) {
            return groupMembersPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("membersPresenter");
        return null;
    }

    @Override
    public GroupItemBinding getBindingOrNull() {
        return (GroupItemBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public final MembersAdapter getMembersAdapter() {
        MembersAdapter membersAdapter = this.membersAdapter;
        if (membersAdapter != null) {
            return membersAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("membersAdapter");
        return null;
    }

    /**
     * The relays are created here so they exist before any lifecycle callback subscribes to them
     * or emits on them.
     */
    public MembersFragment() {
        this.memberUpdatesRelay = PublishRelay.create();
        this.loadMoreRelay = PublishRelay.create();
    }

    private final void initArgs(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    private static final void onBackClicked(MembersFragment this$0, View view) {
        this$0.navigateBack();
    }

    public final void navigateBack() {
        getParentFragmentManager().popBackStack();
    }

    private static final void onFabClicked(MembersFragment this$0, View view) {
        this$0.requestAddMember();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh newInstance fragment already has its fields set and skips this. A fragment
        // recreated by the framework has null fields and reads them back from the arguments.
        if (this.groupId == null && getArguments() != null) {
            initArgs(getArguments().getString(ARG_GROUP_ID), getArguments().getString(ARG_GROUP_NAME));
        }
        // Set here, before onViewCreated gives the adapter to the RecyclerView, because
        // RecyclerView.Adapter rejects changing this once observers are registered. getItemId
        // relies on it.
        getMembersAdapter().setHasStableIds(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container and registers the binding through
        // inflateBinding, so getBinding works from onViewCreated onward.
        return ((GroupItemBinding) inflateBinding(GroupItemBinding.inflate(inflater, container, false))).getRoot();
    }

    public ViewBinding inflateBinding(ViewBinding binding) {
        return attachBinding((GroupItemBinding) binding);
    }

    public GroupItemBinding attachBinding(GroupItemBinding binding) {
        return BindingHolder.DefaultImpls.attachBinding(this, binding);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is also kept in the arguments bundle, and onCreate restores it from there in a
        // fragment recreated by the framework. Without an id the fragment is popped instead of shown.
        if (this.groupId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        setNavigationVisible(Boolean.FALSE);
        getBinding().appBar.title.setText(R.string.members);
        getBinding().appBar.subtitle.setText(this.groupName);
        // Hidden until showGroupItem decides from canAddMembers whether it is shown.
        getBinding().extendedFab.setVisibility(View.GONE);
        GroupMembersPresenter membersPresenter = getMembersPresenter();
        String str = this.groupId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str = null;
        }
        // The presenter is attached with this view and the id before any event flowable is handed
        // to it.
        membersPresenter.attachView(this, str);
        GroupDetailPresenter detailPresenter = getMembersPresenter();
        String groupId = this.groupId;
        if (groupId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            groupId = null;
        }
        detailPresenter.showMessage(groupId);
        RecyclerView recyclerView = getBinding().itemList;
        recyclerView.setAdapter(getMembersAdapter());
        Context context = requireContext();
        recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
        GroupDetailPresenter detailPresenter2 = getMembersPresenter();
        String str3 = this.groupId;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str3 = null;
        }
        // A one-item Flowable, so subscribeEvents receives exactly one GroupDetailUiEvent for this
        // id.
        Flowable eventFlowable = Flowable.just(new GroupDetailUiEvent(str3));
        detailPresenter2.subscribeEvents(eventFlowable);
        // All four subscriptions go into subscriptions, so onDestroyView stops them together.
        subscribeMemberClicks();
        subscribeLoadMore();
        subscribeActions();
        subscribeMemberUpdates();
        getBinding().appBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MembersFragment.onBackClicked(MembersFragment.this, it);
            }
        });
        getBinding().extendedFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MembersFragment.onFabClicked(MembersFragment.this, it);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so no relay event reaches the view or the presenter while the view is
        // being torn down.
        this.subscriptions.clear();
        // groupId can be null here only when onViewCreated popped the fragment early; inside the
        // check, the second null test cannot fire.
        if (this.groupId != null) {
            GroupDetailPresenter detailPresenter = getMembersPresenter();
            String str = this.groupId;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupId");
                str = null;
            }
            detailPresenter.showErrorMessage(str);
        }
        // The presenter is detached before super.onDestroyView releases the view.
        getMembersPresenter().detachView();
        super.onDestroyView();
    }

    /**
     * Turns each offset from the adapter into an event on this fragment's loadMoreRelay, adding
     * the group id the adapter does not know.
     */
    private final void subscribeLoadMore() {
        CompositeDisposable disposables = this.subscriptions;
        Observable<Integer> observable = getMembersAdapter().getLoadMoreRelay();
        final LoadMoreObserver loadMoreObserver = new LoadMoreObserver();
        Consumer<? super Integer> consumer = new Consumer() {
            @Override
            public final void accept(Object p0) {
                MembersFragment.consumeLoadMore(loadMoreObserver, p0);
            }
        };
        disposables.add(observable.subscribe(consumer));
    }

    public final class LoadMoreObserver extends Lambda<Unit> implements Function1<Integer, Unit> {
        LoadMoreObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Integer num) {
            handle(num);
            return Unit.INSTANCE;
        }

        /**
         * For example, when the adapter emits 20, this emits MembersUiEvent(groupId, 20) to
         * syncMoreMembers.
         */
        public final void handle(Integer integer) {
            PublishRelay<MembersUiEvent> relay = MembersFragment.this.loadMoreRelay;
            String str = MembersFragment.this.groupId;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupId");
                str = null;
            }
            relay.accept(new MembersUiEvent(str, integer));
        }
    }

    /**
     * These static helpers adapt a Kotlin Function1 observer to the RxJava Consumer that subscribe
     * expects.
     */
    private static final void consumeLoadMore(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private final void subscribeActions() {
        CompositeDisposable disposables = this.subscriptions;
        Observable<MemberOption> observable = getMembersAdapter().getActionRelay();
        final ActionObserver actionObserver = new ActionObserver();
        Consumer<? super MemberOption> consumer = new Consumer() {
            @Override
            public final void accept(Object p0) {
                MembersFragment.consumeActions(actionObserver, p0);
            }
        };
        disposables.add(observable.subscribe(consumer));
    }

    public final class ActionObserver extends Lambda<Unit> implements Function1<MemberOption, Unit> {
        ActionObserver() {
            super(1);
        }

        @Override
        public Unit invoke(MemberOption memberAction) {
            handle(memberAction);
            return Unit.INSTANCE;
        }

        public final void handle(MemberOption action) {
            // Each option opens a new dialog through the parent fragment manager. Passing
            // memberUpdatesRelay lets the user's choice come back to MemberUpdateObserver.
            MemberOptionsDialogFragment.factory.create(action, MembersFragment.this.memberUpdatesRelay).show(MembersFragment.this.getParentFragmentManager(), MemberOptionsDialogFragment.TAG);
        }
    }

    private static final void consumeActions(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private final void subscribeMemberClicks() {
        CompositeDisposable disposables = this.subscriptions;
        Observable<GroupMemberItem> observable = getMembersAdapter().getMemberClicks();
        final MemberClickObserver memberClickObserver = new MemberClickObserver();
        Consumer<? super GroupMemberItem> consumer = new Consumer() {
            @Override
            public final void accept(Object p0) {
                MembersFragment.consumeMemberClicks(memberClickObserver, p0);
            }
        };
        disposables.add(observable.subscribe(consumer));
    }

    public final class MemberClickObserver extends Lambda<Unit> implements Function1<GroupMemberItem, Unit> {
        MemberClickObserver() {
            super(1);
        }

        @Override
        public Unit invoke(GroupMemberItem groupMemberItem) {
            handle(groupMemberItem);
            return Unit.INSTANCE;
        }

        public final void handle(GroupMemberItem it) {
            // component2 of the clicked item is passed as the user id of the contact-detail
            // action, the same action viewProfile posts below.
            String userId = it.component2();
            MembersFragment.this.getRxEventBus().post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_GROUP_MEMBERS, userId, null, 4, null));
        }
    }

    private static final void consumeMemberClicks(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private final void requestAddMember() {
        EventBus rxEventBus = getRxEventBus();
        String str = this.groupId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str = null;
        }
        // The event bus receives the id and name; the fragment itself does not navigate.
        rxEventBus.post(new AddMemberAction(str, this.groupName));
    }

    private final void subscribeMemberUpdates() {
        CompositeDisposable disposables = this.subscriptions;
        Observable observable = this.memberUpdatesRelay;
        final MemberUpdateObserver memberUpdateObserver = new MemberUpdateObserver();
        Consumer<? super MemberAction> consumer = new Consumer() {
            @Override
            public final void accept(Object p0) {
                MembersFragment.consumeMemberUpdates(memberUpdateObserver, p0);
            }
        };
        disposables.add(observable.subscribe(consumer));
    }

    public final class MemberUpdateObserver extends Lambda<Unit> implements Function1<MemberAction, Unit> {
        MemberUpdateObserver() {
            super(1);
        }

        @Override
        public Unit invoke(MemberAction updateMemberAction) {
            handle(updateMemberAction);
            return Unit.INSTANCE;
        }

        /**
         * The flags are checked in a fixed order: makeAdmin, removeAdmin, removeMember,
         * viewProfile, configureTeam. Only the first true flag is acted on, and if none is true
         * nothing happens. For example, if makeAdmin and removeMember are both true, only
         * setMemberAdmin(groupId, memberId, true) runs.
         */
        public final void handle(MemberAction intent) {
            String memberId = intent.component1();
            boolean makeAdmin = intent.component2();
            boolean removeAdmin = intent.component3();
            boolean removeMember = intent.component4();
            boolean viewProfile = intent.component5();
            boolean configureTeam = intent.component6();
            String str = null;
            if (makeAdmin) {
                GroupMembersPresenter membersPresenter = MembersFragment.this.getMembersPresenter();
                String groupId = MembersFragment.this.groupId;
                if (groupId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupId");
                } else {
                    str = groupId;
                }
                membersPresenter.setMemberAdmin(str, memberId, true);
                return;
            }
            if (removeAdmin) {
                GroupMembersPresenter membersPresenter2 = MembersFragment.this.getMembersPresenter();
                String str3 = MembersFragment.this.groupId;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupId");
                } else {
                    str = str3;
                }
                membersPresenter2.setMemberAdmin(str, memberId, false);
                return;
            }
            if (removeMember) {
                GroupMembersPresenter membersPresenter3 = MembersFragment.this.getMembersPresenter();
                String str4 = MembersFragment.this.groupId;
                if (str4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupId");
                } else {
                    str = str4;
                }
                membersPresenter3.removeMember(str, memberId);
                return;
            }
            if (viewProfile) {
                MembersFragment.this.getRxEventBus().post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_GROUP_MEMBERS, memberId, null, 4, null));
            } else if (configureTeam) {
                // memberId is not used for this option; only the help action is posted.
                MembersFragment.this.getRxEventBus().post(HelpAction.ConfigureDynamicTeam.INSTANCE);
            }
        }
    }

    private static final void consumeMemberUpdates(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static final class Companion {
        public final String getTag() {
            return MembersFragment.TAG;
        }

        private Companion() {
        }

        /**
         * This is the only way groupId and groupName get set; they are also saved in arguments.
         */
        public final MembersFragment newInstance(String groupId, String groupName) {
            MembersFragment fragment = new MembersFragment();
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_ID, groupId);
            args.putString(ARG_GROUP_NAME, groupName);
            fragment.setArguments(args);
            // Setting the fields here makes onCreate skip its restore for this instance; the
            // arguments cover recreation.
            fragment.initArgs(groupId, groupName);
            return fragment;
        }
    }

    @Override
    public GroupItemBinding getBinding() {
        // Valid only while the view exists, between onCreateView and onDestroyView; the callbacks
        // below use it to reach the widgets.
        return (GroupItemBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The swipe-to-refresh spinner follows the presenter's loading state.
        getBinding().swipeToRefresh.setRefreshing(isLoading);
    }

    @Override
    public void showGroupItem(GroupItem group) {
        // The admin flag is set before attachFragment because the delegate captures it when it is
        // built.
        getMembersAdapter().setAdmin(group.isAdmin());
        getMembersAdapter().attachFragment(this);
        ExtendedFloatingActionButton extendedFab = getBinding().extendedFab;
        ViewExtensionsKt.setVisibleOrGone(extendedFab, group.canAddMembers());
        GroupMembersPresenter membersPresenter = getMembersPresenter();
        String str = this.groupId;
        String str2 = null;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str = null;
        }
        // The first load uses an event with no offset, given to loadMembers as a one-item
        // Flowable.
        Flowable eventFlowable = Flowable.just(new MembersUiEvent(str, null, 2, null));
        membersPresenter.loadMembers(eventFlowable);
        GroupMembersPresenter membersPresenter2 = getMembersPresenter();
        // With LATEST, if the presenter falls behind, only the newest load-more event is kept and
        // older pending ones are dropped.
        Flowable<MembersUiEvent> flowable = this.loadMoreRelay.toFlowable(BackpressureStrategy.LATEST);
        membersPresenter2.syncMoreMembers(flowable);
        PublishRelay<MembersUiEvent> relay = this.loadMoreRelay;
        String groupId = this.groupId;
        if (groupId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
        } else {
            str2 = groupId;
        }
        // Offset 0 is emitted only after the relay is handed to syncMoreMembers, because a
        // PublishRelay delivers only to current subscribers.
        relay.accept(new MembersUiEvent(str2, 0));
    }

    @Override
    public void showContent() {
        // Only logs; the list updates through showMembers.
        Logger.INSTANCE.debug("Successfully changed admin");
    }

    @Override
    public void showMembers(List<GroupMemberItem> items) {
        getMembersAdapter().setGroupMembers(items);
        // The whole list is redrawn; stable ids let RecyclerView match rows by item rather than by
        // position.
        getMembersAdapter().notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable throwable) {
        Logger.INSTANCE.error(throwable, "Error removing user from group");
        Snackbar.make(getBinding().container, R.string.error_please_try_again, 0).show();
    }

    @Override
    public void showEmptyState() {
        // Only logs; the view does not change.
        Logger.INSTANCE.debug("Successfully removed from group");
    }

    @Override
    public void onError(Throwable error) {
        // Logs the failure and shows a retry message in the container.
        Logger.INSTANCE.error(error, "Error getting members");
        Snackbar.make(getBinding().container, R.string.error_please_try_again, 0).show();
    }
}
