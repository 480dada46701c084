/*
 * Maps one MembersUiEvent to the UI states of syncing that group's members. It emits a loading
 * model first, then an empty model for each SyncResponse, or an error model if the sync fails.
 * SyncSuccessMapper drops the response content, so the presenter learns only that a sync finished.
 */
package app.groups.members;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.groups.events.MembersUiEvent;

import app.ui.state.UiModel;

final class SyncFetchMapper extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements Function1<MembersUiEvent, Publisher<? extends UiModel<? extends Object>>> {
    final GroupMembersPresenter presenter;

    SyncFetchMapper(GroupMembersPresenter groupMembersPresenter) {
        super(1);
        this.presenter = groupMembersPresenter;
    }

    private static final UiModel toSuccess(Function1 mapper, Object o) {
        return (UiModel) mapper.invoke(o);
    }

    private static final UiModel toError(Function1 mapper, Object o) {
        return (UiModel) mapper.invoke(o);
    }

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(MembersUiEvent membersUiEvent) {
        Intrinsics.checkNotNullParameter(membersUiEvent, "membersUiEvent");
        // Error conversion happens before startWith, so the loading model is still emitted when
        // the sync fails at once.
        Flowable start = this.presenter.getDataManager().syncGroupMembers(membersUiEvent.getGroupId()).map(o -> toSuccess(SyncSuccessMapper.INSTANCE, o)).onErrorReturn(o -> toError(SyncErrorMapper.INSTANCE, o)).startWith(UiModel.Companion.loading());
        return start;
    }
}
