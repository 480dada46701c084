/*
 * Holds one app's entry in a conversation: two required string ids, three optional display strings
 * and two nullable flags, all set once by a constructor and read back through getters. Equality
 * and hashing cover all seven fields, so two entries match only when every field matches. There
 * are two other constructors. One takes a bit mask and swaps the masked optional arguments for
 * defaults. The no-argument one uses that mask form to build an entry with empty ids and every
 * optional field at its default.
 */
package conversation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConversationApp {

    /**
     * Shared companion instance; it declares no members of its own.
     */
    @NotNull
    public static final ConversationApp.Companion Companion = new ConversationApp.Companion(null);
    @NotNull
    private String conversationId;
    @NotNull
    private String appId;
    @Nullable
    private String displayName;
    @Nullable
    private String profilePhotoId;
    @Nullable
    private String initials;
    @Nullable
    private Boolean isAdmin;
    @Nullable
    private Boolean isDirty;

    @NotNull
    public final String getAppId() {
        return this.appId;
    }

    @NotNull
    public final String getConversationId() {
        return this.conversationId;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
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
     * Compares all seven fields in declaration order and stops at the first difference.
     * Intrinsics.areEqual treats two nulls as equal, but a null flag and Boolean.FALSE count as
     * different.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ConversationApp))
            return false;
        ConversationApp it = (ConversationApp) other;
        if (!Intrinsics.areEqual(conversationId, it.conversationId))
            return false;
        if (!Intrinsics.areEqual(appId, it.appId))
            return false;
        if (!Intrinsics.areEqual(displayName, it.displayName))
            return false;
        if (!Intrinsics.areEqual(profilePhotoId, it.profilePhotoId))
            return false;
        if (!Intrinsics.areEqual(initials, it.initials))
            return false;
        if (!Intrinsics.areEqual(isAdmin, it.isAdmin))
            return false;
        if (!Intrinsics.areEqual(isDirty, it.isDirty))
            return false;
        return true;
    }

    @Nullable
    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    @Nullable
    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    /**
     * Folds the fields in the same order as equals, using the usual multiply-by-31 step, and a
     * null field adds 0. conversationId and appId are dereferenced directly, so they must not be
     * null when this runs. Any field added to equals must also be added here, or equal objects
     * could hash differently.
     */
    public int hashCode() {
        int result = this.conversationId.hashCode();
        result = result * 31 + this.appId.hashCode();
        result = result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
        result = result * 31 + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode());
        result = result * 31 + (this.initials == null ? 0 : this.initials.hashCode());
        result = result * 31 + (this.isAdmin == null ? 0 : this.isAdmin.hashCode());
        result = result * 31 + (this.isDirty == null ? 0 : this.isDirty.hashCode());
        return result;
    }

    @NotNull
    public String toString() {
        String conversationIdValue = this.conversationId;
        return "ConversationApp(conversationId=" + conversationIdValue + ", appId=" + this.appId + ", displayName=" + this.displayName + ", profilePhotoId=" + this.profilePhotoId + ", initials=" + this.initials + ", isAdmin=" + this.isAdmin + ", isDirty=" + this.isDirty + ")";
    }

    /**
     * Stores each argument unchanged and applies no defaults, so null flags stay null here.
     */
    public ConversationApp(@NotNull String conversationId, @NotNull String appId, @Nullable String displayName, @Nullable String profilePhotoId, @Nullable String initials, @Nullable Boolean isAdmin, @Nullable Boolean isDirty) {
        super();
        this.conversationId = conversationId;
        this.appId = appId;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
        this.initials = initials;
        this.isAdmin = isAdmin;
        this.isDirty = isDirty;
    }

    // bits of mask select the parameters that fall back to their defaults
    public ConversationApp(String conversationId, String appId, String displayName, String profilePhotoId, String initials, Boolean isAdmin, Boolean isDirty, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 to 64 are tested, so conversationId and appId always pass straight through.
        // For example, mask 36 (4 + 32) forces displayName to null and isAdmin to FALSE, and every
        // other argument is used as given.
        this(conversationId, appId,
                (mask & 4) != 0 ? null : displayName,
                (mask & 8) != 0 ? null : profilePhotoId,
                (mask & 16) != 0 ? null : initials,
                (mask & 32) != 0 ? Boolean.FALSE : isAdmin,
                (mask & 64) != 0 ? Boolean.FALSE : isDirty);
    }

    /**
     * Mask 124 is 4 + 8 + 16 + 32 + 64, which sets every optional parameter. The result has empty
     * ids, null strings, and isAdmin and isDirty set to FALSE rather than null.
     */
    public ConversationApp() {
        this("", "", (String)null, (String)null, (String)null, (Boolean)null, (Boolean)null, 124, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
