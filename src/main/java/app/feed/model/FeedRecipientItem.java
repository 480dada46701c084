/*
 * Describes a lightweight recipient reference whose id, entity type, display name and photo id are
 * all optional. Companion.fromResource builds one from a LightweightRecipientResource and maps a
 * null resource to null, so callers can convert optional references without a separate check.
 * equals and hashCode cover all four fields null-safely.
 */
package app.feed.model;

import com.welleno.android.core.data.model.remote.feed.LightweightRecipientResource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedRecipientItem {
    public static final Companion Companion = new Companion(null);
    private String displayName;
    private String entityType;
    private String id;
    private String profilePhotoId;

    public static final class Companion {
        public final FeedRecipientItem fromResource(LightweightRecipientResource resource) {
            // A null resource returns null rather than an empty item, so callers must handle a
            // null result.
            if (resource == null) {
                return null;
            }
            return new FeedRecipientItem(resource.getId(), resource.getEntityType(), resource.getDisplayName(), resource.getProfilePhotoId());
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FeedRecipientItem() {
        // Mask 15 (binary 1111) selects every default, so all four fields are null.
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedRecipientItem)) {
            return false;
        }
        FeedRecipientItem feedRecipientItem = (FeedRecipientItem) obj;
        return Intrinsics.areEqual(this.id, feedRecipientItem.id) && Intrinsics.areEqual(this.entityType, feedRecipientItem.entityType) && Intrinsics.areEqual(this.displayName, feedRecipientItem.displayName) && Intrinsics.areEqual(this.profilePhotoId, feedRecipientItem.profilePhotoId);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getEntityType() {
        return this.entityType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public int hashCode() {
        String itemId = this.id;
        int hash = 0;
        // Every field is nullable and adds 0 when null, so an item with all four fields null
        // hashes to 0.
        int result = (itemId == null ? 0 : itemId.hashCode()) * 31;
        String type = this.entityType;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        String name = this.displayName;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String photoId = this.profilePhotoId;
        if (photoId != null) {
            hash = photoId.hashCode();
        }
        return result + hash;
    }

    public String toString() {
        return "FeedAudienceRecipientItem(id=" + this.id + ", entityType=" + this.entityType + ", displayName=" + this.displayName + ", profilePhotoId=" + this.profilePhotoId + ')';
    }

    public FeedRecipientItem(String id, String entityType, String displayName, String profilePhotoId) {
        this.id = id;
        this.entityType = entityType;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
    }

    // Each set bit in the mask selects the default value for that argument.
    public FeedRecipientItem(String id, String entityType, String displayName, String profilePhotoId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects id, 2 entityType, 4 displayName and 8 profilePhotoId. Every default is
        // null, so mask 5 nulls id and displayName and keeps the other two arguments.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : entityType, (mask & 4) != 0 ? null : displayName, (mask & 8) != 0 ? null : profilePhotoId);
    }
}
