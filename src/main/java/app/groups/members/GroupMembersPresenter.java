/*
 * Drives a group member screen from two streams of MembersUiEvent. loadMembers turns each event
 * into a members fetch, and each loading, success or error state from it reaches
 * handleMembersResult. syncMoreMembers turns events into sync calls, and their results are only
 * logged. Each stream has its own CompositeDisposable, so restarting one leaves the other running,
 * while removeMember and setMemberAdmin share the base class disposables. The last loaded list and
 * the group id from the latest attachView survive a detach, so a view reattached for the same
 * group redraws the cached list at once.
 */
package app.groups.members;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import groupdetail.GroupDetailPresenter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.groups.events.MembersUiEvent;

import logging.AppLog;

import app.sync.SyncManager;

import app.ui.state.UiModel;

public final class GroupMembersPresenter extends GroupDetailPresenter<GroupMembersView> {
    /**
     * Kept here as well as passed to the superclass so getDataManager can return it; both fetch
     * mappers reach it through getDataManager.
     */
    private final SyncManager dataManager;
    /**
     * Holds at most the current members subscription; loadMembers and detachView clear it.
     */
    private CompositeDisposable membersDisposable = new CompositeDisposable();
    /**
     * Holds at most the current sync subscription; syncMoreMembers and detachView clear it.
     */
    private CompositeDisposable syncDisposable = new CompositeDisposable();
    /**
     * Last non-null list from a successful fetch, replayed by attachView; it starts empty, so
     * nothing is replayed before the first success.
     */
    private List<com.welleno.android.core.data.model.ui.groups.GroupMemberItem> members = new ArrayList();
    /**
     * Group id from the latest attachView; null until then, so the first attach never replays the
     * cache.
     */
    private String currentGroupId;

    public GroupMembersPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Replaces any earlier members subscription: clear disposes the old one first, so only one
     * event stream feeds the view at a time.
     */
    public final void loadMembers(Flowable<MembersUiEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.membersDisposable.clear();
        this.membersDisposable.add(membersFlow(events).subscribe(membersConsumer()));
    }

    /**
     * Same replace-then-subscribe pattern as loadMembers, but on the separate sync container, so
     * restarting sync does not cancel member loading.
     */
    public final void syncMoreMembers(Flowable<MembersUiEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.syncDisposable.clear();
        this.syncDisposable.add(syncMoreFlow(events).subscribe(syncResultConsumer()));
    }

    private final Consumer<UiModel<Object>> syncResultConsumer() {
        return new Consumer<UiModel<Object>>() {
            public final void accept(UiModel<Object> obj) {
                GroupMembersPresenter.this.logSyncedMembers(obj);
            }
        };
    }

    /**
     * Writes a fixed log line for every sync state it receives, including the loading and error
     * models; the model itself is not inspected.
     */
    private final void logSyncedMembers(UiModel result) {
        AppLog.Companion.log("Synced members");
    }

    private final Consumer<UiModel<List<GroupMemberItem>>> membersConsumer() {
        return new Consumer<UiModel<List<GroupMemberItem>>>() {
            public final void accept(UiModel<List<GroupMemberItem>> obj) {
                GroupMembersPresenter.this.handleMembersResult(obj);
            }
        };
    }

    /**
     * Builds the sync pipeline: events pass distinctUntilChanged on their event code, each
     * remaining event is mapped by SyncFetchMapper to a loading-then-result stream, and flatMap
     * merges these. For example, codes 1, 1, 2, 1 start three syncs, because only the second 1
     * repeats its predecessor.
     */
    private final FlowableTransformer<MembersUiEvent, UiModel<Object>> syncMoreTransformer() {
        return new FlowableTransformer<MembersUiEvent, UiModel<Object>>() {
            @Override
            public final Publisher<UiModel<Object>> apply(Flowable<MembersUiEvent> events) {
                Intrinsics.checkNotNullParameter(events, "it");
                // Only re-sync when the event code changes
                Flowable flowable = events.distinctUntilChanged(event -> eventCode(SyncEventCodeMapper.INSTANCE, event));
                // The mapper is created on each apply call and reads the data manager from this
                // presenter.
                Function1 mapper = new SyncFetchMapper(GroupMembersPresenter.this);
                // flatMap lets syncs for successive events run at the same time, so their states
                // can interleave; observeOn delivers them to the consumer on the main thread.
                return flowable.flatMap(event -> fetchSync(mapper, event)).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Builds the member pipeline without deduplication: every event starts a fetch through
     * MembersFetchMapper, and flatMap merges them, so overlapping fetches reach
     * handleMembersResult in the order their states arrive.
     */
    private final FlowableTransformer<MembersUiEvent, UiModel<List<GroupMemberItem>>> membersTransformer() {
        return new FlowableTransformer<MembersUiEvent, UiModel<List<GroupMemberItem>>>() {
            @Override
            public final Publisher<UiModel<List<GroupMemberItem>>> apply(Flowable<MembersUiEvent> events) {
                Intrinsics.checkNotNullParameter(events, "it");
                Function1 mapper = new MembersFetchMapper(GroupMembersPresenter.this);
                return events.flatMap(event -> fetchMembers(mapper, event)).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * These three helpers call a Function1 and cast its untyped result to the type the surrounding
     * operator expects.
     */
    private static final Integer eventCode(Function1 mapper, Object event) {
        return (Integer) mapper.invoke(event);
    }

    private static final Publisher<UiModel<Object>> fetchSync(Function1 mapper, Object event) {
        return (Publisher) mapper.invoke(event);
    }

    private static final Publisher<UiModel<List<GroupMemberItem>>> fetchMembers(Function1 mapper, Object event) {
        return (Publisher) mapper.invoke(event);
    }

    private final Flowable<UiModel<Object>> syncMoreFlow(Flowable<MembersUiEvent> events) {
        Flowable<UiModel<Object>> flowable = events.compose(syncMoreTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(syncMoreTransformer())");
        return flowable;
    }

    private final Flowable<UiModel<List<GroupMemberItem>>> membersFlow(Flowable<MembersUiEvent> events) {
        Flowable<UiModel<List<GroupMemberItem>>> flowable = events.compose(membersTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(membersTransformer())");
        return flowable;
    }

    /**
     * Applies one UiModel to the view. The loading flag is set from every model, so a success or
     * error model hides a spinner only when its inProgress is false. A success with a null list
     * changes nothing else, and a non-success without an error only updates the loading flag.
     */
    private final void handleMembersResult(UiModel<List<GroupMemberItem>> result) {
        GroupMembersView view = (GroupMembersView) getView();
        if (view != null) {
            view.setLoading(result.getInProgress());
        }
        if (result.getSuccess()) {
            List<GroupMemberItem> list = result.getItems();
            if (list != null) {
                // The cache is updated even when no view is attached, so a later attachView can
                // replay it.
                this.members = list;
                GroupMembersView membersView = (GroupMembersView) getView();
                if (membersView != null) {
                    membersView.showMembers(list);
                }
            }
        } else if (result.getError() != null) {
            GroupMembersView errorView = (GroupMembersView) getView();
            if (errorView != null) {
                errorView.onError(result.getError());
            }
        }
    }

    /**
     * The cached list is replayed only when it is non-empty and groupId equals the id from the
     * previous attach. For example, attaching "a", loading, detaching and attaching "a" again
     * shows the old list at once; attaching "b" instead shows nothing, and currentGroupId becomes
     * "b".
     */
    public final void attachView(GroupMembersView baseView, String groupId) {
        Intrinsics.checkNotNullParameter(baseView, "baseView");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        super.attachView(baseView);
        if (!this.members.isEmpty() && Intrinsics.areEqual(groupId, this.currentGroupId)) {
            ((GroupMembersView) getView()).showMembers(this.members);
        }
        // Updated only after the comparison above, which must see the previous id.
        this.currentGroupId = groupId;
    }

    /**
     * Clears all three subscription containers before the base detach, so disposed requests no
     * longer report to the view; clear keeps the containers usable for the next load or sync.
     */
    @Override
    public void detachView() {
        this.membersDisposable.clear();
        this.syncDisposable.clear();
        getDisposables().clear();
        super.detachView();
    }

    /**
     * Removes userId from groupId, then shows the empty state on success or showError on failure;
     * it does nothing when isReady is false. Clearing the shared disposables first cancels any
     * remove or admin change still running, so only the latest of these actions reports back.
     */
    public final void removeMember(final String groupId, final String userId) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (!isReady()) {
            return;
        }
        getDisposables().clear();
        // singleOrError expects exactly one emission from the removal stream; an empty stream or
        // one with several items arrives at onError.
        Disposable disposable = getDataManager().removeUserFromGroup(groupId, userId).observeOn(AndroidSchedulers.mainThread()).singleOrError().subscribeWith(new DisposableSingleObserver<ApiResource<Object>>() {
            @Override
            public void onSuccess(ApiResource<Object> objectApiResource) {
                Intrinsics.checkNotNullParameter(objectApiResource, "objectApiResource");
                GroupMembersView groupMembersView = (GroupMembersView) GroupMembersPresenter.this.getView();
                if (groupMembersView != null) {
                    groupMembersView.showEmptyState();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                GroupMembersView groupMembersView = (GroupMembersView) GroupMembersPresenter.this.getView();
                if (groupMembersView != null) {
                    groupMembersView.showError(e);
                }
            }
        });
        // Tracked so detachView or the next remove or admin call can cancel it.
        getDisposables().add(disposable);
    }

    /**
     * Sends the admin flag for userId in groupId through updateMemberAdmin. On success it only shows
     * content and does not reload the list.
     */
    public final void setMemberAdmin(final String groupId, final String userId, final boolean admin) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (!isReady()) {
            return;
        }
        // As in removeMember, this cancels a pending remove or admin request before the new one
        // starts.
        getDisposables().clear();
        // Failures here go to the view's onError, not to showError as in removeMember.
        Disposable disposable = getDataManager().updateMemberAdmin(groupId, userId, admin).observeOn(AndroidSchedulers.mainThread()).singleOrError().subscribeWith(new DisposableSingleObserver<ApiResource<Object>>() {
            @Override
            public void onSuccess(ApiResource<Object> objectApiResource) {
                Intrinsics.checkNotNullParameter(objectApiResource, "objectApiResource");
                GroupMembersView groupMembersView = (GroupMembersView) GroupMembersPresenter.this.getView();
                if (groupMembersView != null) {
                    groupMembersView.showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                GroupMembersView groupMembersView = (GroupMembersView) GroupMembersPresenter.this.getView();
                if (groupMembersView != null) {
                    groupMembersView.onError(e);
                }
            }
        });
        getDisposables().add(disposable);
    }
}
