/*
 * Backs a RecyclerView of conversation members, groups and group members. It holds one mutable
 * DisplayItems view state and hands every position to a StableIdAdapterDelegateManager, which
 * supplies the view type, stable id, holder creation and binding. Callers fill the state through
 * the setters and setConversation, and must call addDelegates before the list first asks for view
 * types. Each delegate is handed the shared PublishRelay instances, so taps and load-more requests
 * flow out to whoever subscribes through the getters. The setters call no notify method
 * themselves; reset is the only member here that clears the state and notifies the list.
 */
package app.conversation.members;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StableIdAdapterDelegateManager;
import app.adapters.GroupListAdapter;
import app.adapters.GroupMemberAdapter;
import app.adapters.HeadingAdapter;
import app.adapters.HeadingListAdapter;
import app.adapters.InviteAdapter;
import app.adapters.UserAdapter;
import app.adapters.UserListAdapter;
import app.branding.BrandingStyler;
import app.chat.members.DisplayItems;
import app.chat.members.ExpandGroupEvent;
import app.chat.members.LoadMoreAction;
import app.chat.members.InviteAction;
import app.chat.members.OptionsAction;
import app.chat.members.OptionsEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.ui.InboxItem;

import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;

import java.util.List;

public final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final BrandingStyler brandingService;
    /**
     * Starts empty and is filled only by addDelegates, so every type, id, create and bind call
     * depends on that method having run first.
     */
    private final StableIdAdapterDelegateManager<DisplayItems> delegatesManager;
    /**
     * The single state read by every delegate call; setters mutate it in place rather than
     * replacing it, so the next count or bind call sees the change.
     */
    private DisplayItems viewState;
    /**
     * Resolved from the SyncManager only when getCurrentUserId first runs, and cached after that.
     */
    private final Lazy lazyCurrentUserId;
    private PublishRelay<ExpandGroupEvent> menuRelay;
    private PublishRelay<OptionsAction> optionRelay;
    /**
     * Each relay is created once in the constructor and shared between the delegates that emit
     * into it and the subscribers obtained through the getters; updateRelay goes to four of the
     * seven delegates and optionRelay to two.
     */
    private final PublishRelay<LoadMoreAction> updateRelay;
    private final PublishRelay<InviteAction> profileRelay;
    private final PublishRelay<OptionsEvent> removeRelay;
    private final PublishRelay<ConversationUser> userRelay;
    private final PublishRelay<ConversationGroupMember> groupMemberRelay;
    /**
     * A plain flag kept beside the view state; nothing in this class feeds it into the rendered
     * items.
     */
    private boolean groupExpanded;

    public ConversationAdapter(SyncManager dataManager, BrandingStyler brandingService)
    {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        this.brandingService = brandingService;
        this.delegatesManager = new StableIdAdapterDelegateManager<DisplayItems>();
        // Gives getItemCount and isEmpty a state to query before any setter runs.
        this.viewState = new DisplayItems(null, null, false, 7, null);
        // Deferred so the SyncManager is queried for the user id only when setConversation first
        // needs it.
        this.lazyCurrentUserId = LazyKt.lazy(() -> dataManager.getCurrentUserId());
        PublishRelay menu;
        menu = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(menu, "create()");
        this.menuRelay = menu;
        PublishRelay option;
        option = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(option, "create()");
        this.optionRelay = option;
        PublishRelay update;
        update = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(update, "create()");
        this.updateRelay = update;
        PublishRelay profile;
        profile = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(profile, "create()");
        this.profileRelay = profile;
        PublishRelay remove;
        remove = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(remove, "create()");
        this.removeRelay = remove;
        PublishRelay user;
        user = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(user, "create()");
        this.userRelay = user;
        PublishRelay groupMember;
        groupMember = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(groupMember, "create()");
        this.groupMemberRelay = groupMember;
    }

    public final void setGroupMembers(List<ConversationGroupMember> groupMembers)
    {
        Intrinsics.checkNotNullParameter(groupMembers, "groupMembers");
        // Replaces the group members in the shared state without notifying the RecyclerView, so
        // callers must trigger a refresh themselves.
        this.viewState.setGroupMembers(groupMembers);
    }

    /** Flips whether a tapped group's members are requested and shown. */
    public final void toggleGroupExpansion()
    {
        this.groupExpanded = !this.groupExpanded;
    }

    public final boolean isGroupExpanded()
    {
        return this.groupExpanded;
    }

    public final void setGroups(List<ConversationGroup> groups)
    {
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.viewState.setGroups(groups);
    }

    public final void setUsers(List<ConversationUser> users)
    {
        Intrinsics.checkNotNullParameter(users, "users");
        this.viewState.setUsers(users);
    }

    public final void addDelegates(Fragment fragment)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Call once the fragment exists and before the list first asks for view types. Each
        // delegate receives only the relays it emits on, plus the fragment where it needs one.
        this.delegatesManager.addDelegate(new HeadingAdapter())
        .addDelegate(new InviteAdapter(this.profileRelay))
        .addDelegate(new HeadingListAdapter())
        .addDelegate(new UserListAdapter(fragment, this.removeRelay, this.updateRelay))
        .addDelegate(new UserAdapter(fragment, this.optionRelay, this.updateRelay,
                this.userRelay))
        .addDelegate(new GroupMemberAdapter(fragment, this.optionRelay, this.updateRelay,
                this.groupMemberRelay))
        .addDelegate(new GroupListAdapter(fragment, this.menuRelay, this.updateRelay));
    }

    public final void setConversation(InboxItem.Conversation item)
    {
        Intrinsics.checkNotNullParameter(item, "item");
        // Copies four member-management permissions and the group flag from the conversation into
        // the shared state. The current user id is read at the end, so the lazy lookup runs here
        // on first use.
        this.viewState.getPermissions().setCanAddMember(item.canAddConversationRecipient());
        this.viewState.getPermissions().setCanRemoveMember(item.canRemoveConversationRecipient());
        this.viewState.getPermissions().setCanGrantAdmin(item.canGrantAdmin());
        this.viewState.getPermissions().setCanRevokeAdmin(item.canRevokeAdmin());
        this.viewState.setHasGroup(item.hasGroup());
        this.viewState.setCurrentUserId(this.getCurrentUserId());
    }

    public @Override
    void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding reads the shared state at this position, so the state must match what
        // getItemCount last reported unless the list has been notified.
        this.delegatesManager.onBindViewHolder(this.viewState, position, holder);
    }

    public @Override
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = this.delegatesManager.onCreateViewHolder(parent, viewType);
        // The manager's result is checked non-null because RecyclerView needs a holder for every
        // view type it asks for.
        Intrinsics.checkNotNullExpressionValue(holder, "delegatesManager.onCreat\u2026wHolder(parent, viewType)");
        return holder;
    }

    public final void reset()
    {
        this.viewState.clear();
        // A full-data notify is used because clearing drops every item at once, leaving no
        // per-item range to report.
        this.notifyDataSetChanged();
    }

    private final String getCurrentUserId()
    {
        @SuppressWarnings({"rawtypes", "unchecked", "nullness"}) Lazy tmpRef = this.lazyCurrentUserId;
        // The first call runs the SyncManager lookup; later calls return the cached string.
        return (String) tmpRef.getValue();
    }

    public final PublishRelay<LoadMoreAction> getUpdateRelay()
    {
        return this.updateRelay;
    }

    public @Override
    int getItemCount()
    {
        return this.viewState.getItemCount();
    }

    public @Override
    long getItemId(int position)
    {
        // The id comes from the delegate matching the item at this position, read from the same
        // state as binding.
        return this.delegatesManager.getItemId(this.viewState, position);
    }

    public @Override
    int getItemViewType(int position)
    {
        return this.delegatesManager.getItemViewType(this.viewState, position);
    }

    public final PublishRelay<ConversationUser> getUserRelay()
    {
        return this.userRelay;
    }

    public final PublishRelay<ConversationGroupMember> getGroupMemberRelay()
    {
        return this.groupMemberRelay;
    }

    public final PublishRelay<ExpandGroupEvent> getMenuRelay()
    {
        return this.menuRelay;
    }

    public final PublishRelay<InviteAction> getProfileRelay()
    {
        return this.profileRelay;
    }

    public final PublishRelay<OptionsAction> getOptionRelay()
    {
        return this.optionRelay;
    }

    public final PublishRelay<OptionsEvent> getRemoveRelay()
    {
        return this.removeRelay;
    }

    public final boolean isEmpty()
    {
        // Delegates to the shared state, so it reflects the last setter or reset call.
        return this.viewState.isEmpty();
    }
}
