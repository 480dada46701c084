package app.groups;

import androidx.fragment.app.Fragment;

import app.fragments.PaginatedAdapter;
import app.groups.adapter.EmptyDelegate;
import app.groups.adapter.GroupChatDelegate;
import app.groups.adapter.GroupChatLoadingAdapter;
import app.groups.adapter.GroupItemDelegate;

import com.welleno.android.core.data.model.ui.groups.GroupChat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import u2.c_2;

public final class GroupChatClickBinder extends PaginatedAdapter<GroupChat> {
    /**
     * GroupsFragment calls this before it sets this adapter on its list.
     */
    public final void bindClicks(Fragment fragment) {
        Intrinsics.f(fragment, "fragment");

        // The group and chat delegates share the adapter's click relay, so one subscription
        // receives clicks from both row types.
        this.delegatesManager.c((c_2<List<GroupChat>>) (c_2) new GroupItemDelegate(fragment, getOnClickRelay())).c((c_2<List<GroupChat>>) (c_2) new GroupChatDelegate(getOnClickRelay())).c(new EmptyDelegate()).c(new GroupChatLoadingAdapter());
    }
}
