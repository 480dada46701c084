/*
 * Maps one MembersUiEvent to the UI states for fetching that group's members. It emits a loading
 * model first, then one success model for each list the data manager emits, and ends with an error
 * model if the fetch fails. The presenter passes itself in so this mapper can read its data
 * manager.
 */
package app.groups.members;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import io.reactivex.Flowable;

import java.util.List;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.groups.events.MembersUiEvent;

import app.ui.state.UiModel;

final class MembersFetchMapper extends Lambda<Publisher<? extends UiModel<? extends List<? extends GroupMemberItem>>>> implements Function1<MembersUiEvent, Publisher<? extends UiModel<? extends List<? extends GroupMemberItem>>>> {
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
        Intrinsics.checkNotNullParameter(membersUiEvent, "membersUiEvent");
        // onErrorReturn comes before startWith, so it converts only fetch errors; after an error
        // model the stream completes instead of failing the presenter's flatMap.
        Flowable start = this.presenter.getDataManager().getGroupMembers(membersUiEvent.getGroupId()).map(o -> toSuccess(MembersSuccessMapper.INSTANCE, o)).onErrorReturn(o -> toError(MembersErrorMapper.INSTANCE, o)).startWith(UiModel.Companion.loading());
        return start;
    }
}
