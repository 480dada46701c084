/*
 * Wraps a fetched member list in a success UiModel. The Object overload is the Function1 entry
 * point; it casts its argument to List before calling the typed invoke.
 */
package app.groups.members;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class MembersSuccessMapper extends Lambda implements Function1 {
    public static final MembersSuccessMapper INSTANCE = new MembersSuccessMapper();

    public final UiModel<List<GroupMemberItem>> invoke(List<GroupMemberItem> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        return UiModel.Companion.success(list);
    }

    MembersSuccessMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
