/*
 * Holds one conversation group entry for the members list, pairing a required group with a mutable
 * expanded flag and an optional name and id exposed through IdentifiedItem. Because equals and
 * hashCode both include expanded, calling setExpanded changes the item's equality and hash. An
 * instance kept in a hash-based collection should therefore be removed before toggling and added
 * again afterwards.
 */
package app.chat.members;

import conversation.ConversationGroup;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationGroupItem implements IdentifiedItem {

    private final ConversationGroup group;
    private boolean expanded;
    private final String name;
    private final String id;

    public ConversationGroupItem(ConversationGroup conversationGroup, boolean expanded, String name, String id) {
        // Only the group is null-checked; name and id may be null, and equals and hashCode handle
        // that with null-safe comparison and a zero hash.
        Intrinsics.checkNotNullParameter(conversationGroup, "group");
        this.group = conversationGroup;
        this.expanded = expanded;
        this.name = name;
        this.id = id;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final ConversationGroup getGroup() {
        return this.group;
    }

    /**
     * Changes state that takes part in equals and hashCode.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConversationGroupItem)) return false;
            ConversationGroupItem groupItem2 = (ConversationGroupItem) obj;
            if (!Intrinsics.areEqual(this.group, groupItem2.group)) return false;
            if (this.expanded != groupItem2.expanded) return false;
            if (!Intrinsics.areEqual(this.name, groupItem2.name)) return false;
            return Intrinsics.areEqual(this.id, groupItem2.id);
        }
        return true;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31; the group's hash is used directly because the
        // constructor rejects a null group.
        int result = this.group.hashCode() * 31;
        result = (result + (this.expanded ? 1 : 0)) * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        return result + (this.id == null ? 0 : this.id.hashCode());
    }

    @Override
    public String toString() {
        ConversationGroup conversationGroup = this.group;
        boolean z = this.expanded;
        return "GroupItem(group=" + conversationGroup + ", expanded=" + z + ", name=" + this.name + ", id=" + this.id + ")";
    }
}
