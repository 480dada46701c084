/*
 * Immutable record that ties a feed event id to an order index, an identifier and a post type id,
 * with Gson keys equal to the field names. All four fields are final and the three strings must be
 * non-null, so equals and hashCode use them directly.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeedEventState {
    @SerializedName("eventId")
    private final String eventId;
    @SerializedName("identifier")
    private final String identifier;
    @SerializedName("orderIndex")
    private final int orderIndex;
    @SerializedName("postTypeId")
    private final String postTypeId;

    public FeedEventState(int orderIndex, String eventId, String identifier, String postTypeId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(postTypeId, "postTypeId");
        this.orderIndex = orderIndex;
        this.eventId = eventId;
        this.identifier = identifier;
        this.postTypeId = postTypeId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedEventState)) {
            return false;
        }
        FeedEventState feedEventState = (FeedEventState) obj;
        // orderIndex is compared first as a cheap int check before the three strings.
        return this.orderIndex == feedEventState.orderIndex && Intrinsics.areEqual(this.eventId, feedEventState.eventId) && Intrinsics.areEqual(this.identifier, feedEventState.identifier) && Intrinsics.areEqual(this.postTypeId, feedEventState.postTypeId);
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final int getOrderIndex() {
        return this.orderIndex;
    }

    public final String getPostTypeId() {
        return this.postTypeId;
    }

    public int hashCode() {
        // Computes the nested fold ((orderIndex*31 + eventId hash)*31 + identifier hash)*31 +
        // postTypeId hash; for example, an orderIndex of 2 starts the sum at 62.
        return (((((this.orderIndex * 31) + this.eventId.hashCode()) * 31) + this.identifier.hashCode()) * 31) + this.postTypeId.hashCode();
    }

    public String toString() {
        return "FeedEventStateMeta(orderIndex=" + this.orderIndex + ", eventId=" + this.eventId + ", identifier=" + this.identifier + ", postTypeId=" + this.postTypeId + ')';
    }
}
