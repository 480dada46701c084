/*
 * Models one audience entry of a feed event: the recipient's id, name and photo, when the entry
 * was created, who added it (directly and through an alias) and a dirty flag.
 * Companion.fromResource and fromResources turn remote FeedAudienceResource objects into these
 * entries for a given event id. They convert the added-by references with
 * FeedRecipientItem.Companion.fromResource and the timestamp with DateTimeConverter. toFeedUser
 * then reduces an entry to a FeedAudienceUser with a single resolved added-by name, and equals and
 * hashCode cover all eight fields.
 */
package app.feed.model;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource;
import com.welleno.android.core.data.model.ui.feed.FeedAudienceUser;
import com.welleno.android.core.data.model.ui.feed.FeedUser;

import app.util.TextUtilsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedAudience {
    public static final Companion Companion = new Companion(null);
    private FeedRecipientItem addedBy;
    private FeedRecipientItem addedByAlias;
    private DateTime createdAt;
    private String eventId;
    private Boolean isDirty;
    private String recipientDisplayName;
    private String recipientId;
    private String recipientProfilePhotoId;

    public static final class Companion {
        /**
         * The recipient's id, name and photo all come from resource.getRecipient(). addedBy and
         * addedByAlias become null when the resource has none, because
         * FeedRecipientItem.Companion.fromResource returns null for null input. Every entry built
         * here starts with isDirty FALSE.
         */
        public final FeedAudience fromResource(FeedAudienceResource resource, String eventId) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            FeedRecipientItem.Companion companion = FeedRecipientItem.Companion;
            return new FeedAudience(eventId, resource.getRecipient().getId(), resource.getRecipient().getDisplayName(), resource.getRecipient().getProfilePhotoId(), DateTimeConverter.fromTimestamp(resource.getCreatedAt()), companion.fromResource(resource.getAddedBy()), companion.fromResource(resource.getAddedByAlias()), Boolean.FALSE);
        }

        /**
         * Maps each resource in order through fromResource with the same eventId, and an empty
         * list gives an empty list. The result is presized to the input's size when the input is a
         * Collection, and to 10 otherwise.
         */
        public final List<FeedAudience> fromResources(List<FeedAudienceResource> resources, String eventId) {
            Intrinsics.checkNotNullParameter(resources, "resources");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Iterable iterable = (Iterable) resources;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                arrayList.add(fromResource((FeedAudienceResource) iterator.next(), eventId));
            }
            return (List) arrayList;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * eventId and recipientId must be non-null or the constructor throws; the other fields may be
     * null.
     */
    public FeedAudience(String eventId, String recipientId, String recipientDisplayName, String recipientProfilePhotoId, DateTime createdAt, FeedRecipientItem addedBy, FeedRecipientItem addedByAlias, Boolean isDirty) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(recipientId, "recipientId");
        this.eventId = eventId;
        this.recipientId = recipientId;
        this.recipientDisplayName = recipientDisplayName;
        this.recipientProfilePhotoId = recipientProfilePhotoId;
        this.createdAt = createdAt;
        this.addedBy = addedBy;
        this.addedByAlias = addedByAlias;
        this.isDirty = isDirty;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedAudience)) {
            return false;
        }
        FeedAudience feedAudience = (FeedAudience) obj;
        // Compares all eight fields null-safely. createdAt uses Joda-Time DateTime.equals, which
        // also compares chronology and zone, so the same instant in two zones counts as unequal.
        return Intrinsics.areEqual(this.eventId, feedAudience.eventId) && Intrinsics.areEqual(this.recipientId, feedAudience.recipientId) && Intrinsics.areEqual(this.recipientDisplayName, feedAudience.recipientDisplayName) && Intrinsics.areEqual(this.recipientProfilePhotoId, feedAudience.recipientProfilePhotoId) && Intrinsics.areEqual(this.createdAt, feedAudience.createdAt) && Intrinsics.areEqual(this.addedBy, feedAudience.addedBy) && Intrinsics.areEqual(this.addedByAlias, feedAudience.addedByAlias) && Intrinsics.areEqual(this.isDirty, feedAudience.isDirty);
    }

    public final FeedRecipientItem getAddedBy() {
        return this.addedBy;
    }

    public final FeedRecipientItem getAddedByAlias() {
        return this.addedByAlias;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getRecipientDisplayName() {
        return this.recipientDisplayName;
    }

    public final String getRecipientId() {
        return this.recipientId;
    }

    public final String getRecipientProfilePhotoId() {
        return this.recipientProfilePhotoId;
    }

    public int hashCode() {
        // eventId and recipientId are hashed without null checks because the constructor
        // guarantees them; each later nullable field adds 0 when null.
        int result = ((this.eventId.hashCode() * 31) + this.recipientId.hashCode()) * 31;
        String displayName = this.recipientDisplayName;
        int hash = 0;
        result = (result + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String profilePhotoId = this.recipientProfilePhotoId;
        result = (result + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
        DateTime created = this.createdAt;
        result = (result + (created == null ? 0 : created.hashCode())) * 31;
        FeedRecipientItem adder = this.addedBy;
        result = (result + (adder == null ? 0 : adder.hashCode())) * 31;
        FeedRecipientItem adderAlias = this.addedByAlias;
        result = (result + (adderAlias == null ? 0 : adderAlias.hashCode())) * 31;
        Boolean dirty = this.isDirty;
        // The last field is added without a trailing multiply, so hash stays 0 when isDirty is
        // null.
        if (dirty != null) {
            hash = dirty.hashCode();
        }
        return result + hash;
    }

    public final Boolean isDirty() {
        return this.isDirty;
    }

    public String toString() {
        return "FeedAudience(eventId=" + this.eventId + ", recipientId=" + this.recipientId + ", recipientDisplayName=" + this.recipientDisplayName + ", recipientProfilePhotoId=" + this.recipientProfilePhotoId + ", createdAt=" + this.createdAt + ", addedBy=" + this.addedBy + ", addedByAlias=" + this.addedByAlias + ", isDirty=" + this.isDirty + ')';
    }

    public final FeedUser toFeedUser() {
        String id = this.recipientId;
        String displayName = this.recipientDisplayName;
        // The initials come from the recipient's own display name, not from whoever added the
        // recipient.
        String initials = TextUtilsKt.initials(displayName);
        String profilePhotoId = this.recipientProfilePhotoId;
        // Prefer the alias name, then the name of whoever added the recipient.
        FeedRecipientItem alias = this.addedByAlias;
        // An alias that exists but has a null display name still falls through to addedBy. The
        // result becomes an empty string only when both names are missing; for example, a null
        // alias and an addedBy with display name N give N.
        String addedByName = alias == null ? null : alias.getDisplayName();
        if (addedByName == null) {
            FeedRecipientItem adder = this.addedBy;
            addedByName = adder == null ? null : adder.getDisplayName();
            if (addedByName == null) {
                addedByName = "";
            }
        }
        // createdAt is passed through unchanged and may be null.
        return new FeedAudienceUser(id, displayName, profilePhotoId, initials, addedByName, this.createdAt);
    }
}
