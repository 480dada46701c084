/*
 * Turns a Throwable from the member fetch into an error UiModel, so MembersFetchMapper can end its
 * stream with that model instead of an error signal. One shared INSTANCE serves every call because
 * it holds no state.
 */
package app.groups.members;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class MembersErrorMapper extends Lambda<UiModel<? extends List<? extends GroupMemberItem>>> implements Function1<Throwable, UiModel<? extends List<? extends GroupMemberItem>>> {
    public static final MembersErrorMapper INSTANCE = new MembersErrorMapper();

    @Override
    public final UiModel<List<GroupMemberItem>> invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        return UiModel.Companion.error(throwable);
    }

    MembersErrorMapper() {
        super(1);
    }
}
