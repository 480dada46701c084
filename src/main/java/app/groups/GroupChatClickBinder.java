/*
 * Serves a paged list of group and chat rows, each drawn by one of several adapter delegates.
 * bindClicks registers the delegates and gives the group-row and chat-row delegates the same click
 * relay, so one subscriber to getOnClickRelay sees taps on both kinds of row.
 */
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

import com.jakewharton.rxrelay2.PublishRelay;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class GroupChatClickBinder extends PaginatedAdapter<GroupChat> {
    /**
     * Relays the group or chat row that was tapped.
     */
    public final PublishRelay<GroupChat> getOnClickRelay() {
        return getItemRelay();
    }

    public final void bindClicks(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // GroupsFragment calls this before setAdapter, so every delegate is registered when the
        // list first asks for view types. The raw casts only fit each delegate to the manager's
        // List<GroupChat> type.
        this.delegatesManager.addDelegate((AdapterDelegate<List<GroupChat>>) (AdapterDelegate) new GroupItemDelegate(fragment, getOnClickRelay())).addDelegate((AdapterDelegate<List<GroupChat>>) (AdapterDelegate) new GroupChatDelegate(getOnClickRelay())).addDelegate((AdapterDelegate<List<GroupChat>>) (AdapterDelegate) new EmptyDelegate()).addDelegate(new GroupChatLoadingAdapter());
    }
}
