/*
 * Holds a group as seen from one conversation: two required string ids, three optional display
 * strings and a nullable dirty flag. Equality and hashing cover all six fields. A mask constructor
 * fills in defaults for optional arguments, and the no-argument constructor relies on it. The
 * companion turns remote group resources into instances, one at a time or as a whole list. The
 * list path hands each element to the single-item mapper, so both paths produce the same field
 * values.
 */
package conversation;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ConversationGroup {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private String conversationId;
    @NotNull
    private String id;
    @Nullable
    private String displayName;
    @Nullable
    private String profilePhotoId;
    @Nullable
    private String initials;
    @Nullable
    private Boolean isDirty;

    @NotNull
    public final String getConversationId() {
        return this.conversationId;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getInitials() {
        return this.initials;
    }

    @Nullable
    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    /**
     * Checks all six fields in order. Intrinsics.areEqual lets two nulls match, while a null
     * isDirty and FALSE do not.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ConversationGroup))
            return false;
        ConversationGroup it = (ConversationGroup) other;
        if (!Intrinsics.areEqual(conversationId, it.conversationId))
            return false;
        if (!Intrinsics.areEqual(id, it.id))
            return false;
        if (!Intrinsics.areEqual(displayName, it.displayName))
            return false;
        if (!Intrinsics.areEqual(profilePhotoId, it.profilePhotoId))
            return false;
        if (!Intrinsics.areEqual(initials, it.initials))
            return false;
        if (!Intrinsics.areEqual(isDirty, it.isDirty))
            return false;
        return true;
    }

    @Nullable
    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    /**
     * Combines the same six fields as equals with the multiply-by-31 step, and nulls add 0.
     * conversationId and id are dereferenced directly, so they must be non-null.
     */
    public int hashCode() {
        int result = this.conversationId.hashCode();
        result = result * 31 + this.id.hashCode();
        result = result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
        result = result * 31 + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode());
        result = result * 31 + (this.initials == null ? 0 : this.initials.hashCode());
        result = result * 31 + (this.isDirty == null ? 0 : this.isDirty.hashCode());
        return result;
    }

    @NotNull
    public String toString() {
        String conversationIdValue = this.conversationId;
        return "ConversationGroup(conversationId=" + conversationIdValue + ", id=" + this.id + ", displayName=" + this.displayName + ", profilePhotoId=" + this.profilePhotoId + ", initials=" + this.initials + ", isDirty=" + this.isDirty + ")";
    }

    /**
     * Stores every argument as given, with no defaults applied.
     */
    public ConversationGroup(@NotNull String conversationId, @NotNull String id, @Nullable String displayName, @Nullable String profilePhotoId, @Nullable String initials, @Nullable Boolean isDirty) {
        super();
        this.conversationId = conversationId;
        this.id = id;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
        this.initials = initials;
        this.isDirty = isDirty;
    }

    // bits of mask select the parameters that fall back to their defaults
    public ConversationGroup(String conversationId, String id, String displayName, String profilePhotoId, String initials, Boolean isDirty, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so both ids always pass through. Bit 32 replaces isDirty
        // with FALSE, not null.
        this(conversationId, id,
                (mask & 4) != 0 ? null : displayName,
                (mask & 8) != 0 ? null : profilePhotoId,
                (mask & 16) != 0 ? null : initials,
                (mask & 32) != 0 ? Boolean.FALSE : isDirty);
    }

    /**
     * Mask 60 is 4 + 8 + 16 + 32, so the three strings become null and isDirty becomes FALSE,
     * beside two empty ids.
     */
    public ConversationGroup() {
        this("", "", (String)null, (String)null, (String)null, (Boolean)null, 60, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        /**
         * The caller's groupId is stored in the conversationId field, and the resource's own id
         * goes into id. isDirty is always false for mapped items.
         */
        public final ConversationGroup fromResource(@NotNull ConversationGroupResource recipientItem, @NotNull String groupId) {
            return new ConversationGroup(groupId, recipientItem.getId(), recipientItem.getDisplayName(), recipientItem.getProfilePhotoId(), recipientItem.getInitials(), false);
        }

        @Nullable
        public final List<ConversationGroup> fromResourceList(@Nullable ApiResource<List<ConversationGroupResource>> resource, @NotNull String groupId) {
            // A null resource or null data both yield null rather than an empty list, so callers
            // must check for null. Empty data yields an empty list.
            if (resource != null) {
                List<ConversationGroupResource> data = resource.getData();
                if (data != null) {
                    // collectionSizeOrDefault returns the collection's size here because data is a
                    // List, so the list is sized exactly. For example, 3 resources give capacity
                    // 3.
                    ArrayList<ConversationGroup> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                    for (ConversationGroupResource item : data) {
                        // Each element goes through fromResource with the same groupId, so every
                        // result shares one conversationId.
                        list.add(ConversationGroup.Companion.fromResource(item, groupId));
                    }
                    return list;
                }
            }
            return null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
