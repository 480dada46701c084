package app.chat.members;

import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The rows of a conversation's member list, ordered by row type and then by name: 0 the team
 * members heading, 1 the teams, 2 the members of the teams, 3 the guests heading, 4 the invite
 * row, 5 the guests. The headings and the invite row are there only while a team is part of the
 * conversation. Member rows share one Permission, so a change of the conversation's permissions
 * reaches every row.
 */
public final class DisplayItems {

    private final SortedSet<ConversationMemberItem<IdentifiedItem>> items;
    private final Permission permissions;
    private boolean hasGroup;
    private String currentUserId;
    private String conversationId;

    public DisplayItems(SortedSet<ConversationMemberItem<IdentifiedItem>> items, Permission permissions, boolean hasGroup) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.items = items;
        this.permissions = permissions;
        setHasGroup(hasGroup);
    }

    /**
     * Mask bits 1, 2 and 4 select the defaults: an empty set, no permissions, no team.
     */
    public DisplayItems(SortedSet<ConversationMemberItem<IdentifiedItem>> items, Permission permissions, boolean hasGroup,
            int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new TreeSet<>() : items, (mask & 2) != 0 ? new Permission() : permissions,
                (mask & 4) != 0 ? false : hasGroup);
    }

    public final Permission getPermissions() {
        return this.permissions;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /** Adds the two headings and the invite row when a team is part of the conversation, else drops them. */
    public final void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
        removeType(0);
        removeType(3);
        removeType(4);
        if (hasGroup) {
            this.items.add(new ConversationMemberItem<>(null, 0));
            this.items.add(new ConversationMemberItem<>(null, 3));
            this.items.add(new ConversationMemberItem<>(null, 4));
        }
    }

    public final void setGroups(List<ConversationGroup> groups) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        removeType(1);
        for (ConversationGroup group : groups) {
            this.conversationId = group.getConversationId();
            this.items.add(new ConversationMemberItem<>(new ConversationGroupItem(group, false, nameOf(group.getDisplayName()), group.getId()), 1));
        }
    }

    public final void setGroupMembers(List<ConversationGroupMember> groupMembers) {
        Intrinsics.checkNotNullParameter(groupMembers, "groupMembers");
        removeType(2);
        for (ConversationGroupMember member : groupMembers) {
            this.conversationId = member.getConversationId();
            boolean isCurrentUser = Intrinsics.areEqual(member.getUserId(), this.currentUserId);
            this.items.add(new ConversationMemberItem<>(
                    new MembersItem<>(member, this.permissions, isCurrentUser, nameOf(member.getDisplayName()), member.getId()), 2));
        }
    }

    public final void setUsers(List<ConversationUser> users) {
        Intrinsics.checkNotNullParameter(users, "users");
        removeType(5);
        for (ConversationUser user : users) {
            this.conversationId = user.getConversationId();
            boolean isCurrentUser = Intrinsics.areEqual(user.getUserId(), this.currentUserId);
            this.items.add(new ConversationMemberItem<>(
                    new MembersItem<>(user, this.permissions, isCurrentUser, nameOf(user.getDisplayName()), user.getId()), 5));
        }
    }

    /** A member row (guests, team members, apps). */
    public final MembersItem getItem(int position) {
        return (MembersItem) elementAt(position).getElement();
    }

    public final MembersItem getMemberItem(int position) {
        return getItem(position);
    }

    public final ConversationGroupItem getGroupItem(int position) {
        return (ConversationGroupItem) elementAt(position).getElement();
    }

    public final boolean isType(int position, int type) {
        return elementAt(position).getType() == type;
    }

    public final boolean isOfType(int position, int type) {
        return isType(position, type);
    }

    /** True on the last row of the type: the list has been scrolled to the end of what is loaded of it. */
    public final boolean shouldLoadMore(int type, int position) {
        return isType(position, type) && (position + 1 >= this.items.size() || !isType(position + 1, type));
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /** No teams and no people: only headings or the invite row, if anything. */
    public final boolean isEmpty() {
        for (ConversationMemberItem<IdentifiedItem> item : this.items) {
            if (item.getElement() != null) {
                return false;
            }
        }
        return true;
    }

    public final void clear() {
        this.items.clear();
    }

    private ConversationMemberItem<IdentifiedItem> elementAt(int position) {
        Iterator<ConversationMemberItem<IdentifiedItem>> iterator = this.items.iterator();
        for (int i = 0; i < position; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    private void removeType(int type) {
        this.items.removeIf(item -> item.getType() == type);
    }

    // Rows of one type with a null name would compare equal and collapse into one.
    private static String nameOf(String name) {
        return name == null ? "" : name;
    }
}
