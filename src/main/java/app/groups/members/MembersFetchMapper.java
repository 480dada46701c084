package app.groups.members;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import io.reactivex.Flowable;

import java.util.List;

import org.reactivestreams.Publisher;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import app.groups.events.MembersUiEvent;

import app.ui.state.UiModel;

/**
 * Builds, per MembersUiEvent, the member stream for that event's group.
 */
final class MembersFetchMapper extends Lambda implements Function1<MembersUiEvent, Publisher<? extends UiModel<? extends List<? extends GroupMemberItem>>>> {
    final GroupMembersPresenter presenter;

    MembersFetchMapper(GroupMembersPresenter groupMembersPresenter) {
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
    public final Publisher<? extends UiModel<List<GroupMemberItem>>> invoke(MembersUiEvent membersUiEvent) {
        Intrinsics.f(membersUiEvent, "membersUiEvent");
        // Each event starts a new getGroupMembers stream. Successes are wrapped by
        // MembersSuccessMapper and failures by MembersErrorMapper.
        Flowable start = this.presenter.getDataManager().getGroupMembers(membersUiEvent.getGroupId()).Q(o -> toSuccess(MembersSuccessMapper.INSTANCE, o)).Z(o -> toError(MembersErrorMapper.INSTANCE, o)).d0(UiModel.Companion.loading());
        return start;
    }
}
