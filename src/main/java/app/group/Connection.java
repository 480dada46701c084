/*
 * Holds one connection record as a small value object: a status string, a relationship strength
 * and a direct chat id, all nullable. Equality, hashing and printing use exactly these three
 * fields. Instances come from the three-argument constructor, from the bit-mask constructor that
 * substitutes defaults, or from Companion.fromResource, which copies the three values out of a
 * ConnectionResource. Group uses fromResource both when it creates a group and when it binds a
 * newer resource onto one.
 */
package app.group;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.group.ConnectionResource;

public final class Connection {
    /**
     * Shared factory instance. Group.ConnectionBinder and Group.Factory both reach fromResource
     * through it.
     */
    public static final Companion companion = new Companion(null);

    private String connectionStatus;

    /**
     * Nullable. The mask constructor and the no-argument constructor put 0.0 here, not null.
     */
    private Double relationshipStrength;

    private String directChatId;

    public String getConnectionStatus() {
        return this.connectionStatus;
    }

    public String getDirectChatId() {
        return this.directChatId;
    }

    public Double getRelationshipStrength() {
        return this.relationshipStrength;
    }

    public Connection(String connectionStatus, Double relationshipStrength, String directChatId) {
        this.connectionStatus = connectionStatus;
        this.relationshipStrength = relationshipStrength;
        this.directChatId = directChatId;
    }

    // Each set bit in i replaces the matching parameter with its default value.
    public Connection(String str, Double d, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is connectionStatus, bit 2 is relationshipStrength and bit 4 is directChatId. With
        // i = 6, str is kept, the strength becomes 0.0 and the chat id becomes null.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? Double.valueOf(0.0) : d, (i & 4) != 0 ? null : str2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof Connection) != true) {
            return false;
        }
        Connection connection = (Connection) other;
        // areEqual is null-safe, so two null fields count as equal. relationshipStrength is
        // compared through Double.equals, which treats 0.0 and -0.0 as different.
        if (!Intrinsics.areEqual(this.connectionStatus, connection.connectionStatus)) {
            return false;
        }
        return Intrinsics.areEqual(this.relationshipStrength, connection.relationshipStrength)
                && Intrinsics.areEqual(this.directChatId, connection.directChatId);
    }

    @Override
    public int hashCode() {
        String str = this.connectionStatus;
        // Folds the fields in the same order as equals, multiplying by 31 each time, and a null
        // adds 0. For the no-argument instance (null, 0.0, null) the result is 0, because Double
        // 0.0 also hashes to 0.
        int i = (str == null ? 0 : str.hashCode()) * 31;
        Double d = this.relationshipStrength;
        int itemCount = (i + (d == null ? 0 : d.hashCode())) * 31;
        String directChatId = this.directChatId;
        return itemCount + (directChatId != null ? directChatId.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.connectionStatus;
        Double d = this.relationshipStrength;
        String directChatId = this.directChatId;
        return "Connection(connectionStatus=" + str + ", relationshipStrength=" + d + ", directChatId=" + directChatId + ")";
    }

    public Connection() {
        // Mask 7 sets all three default bits, so the nulls passed here are ignored. Status and
        // chat id end up null and strength ends up 0.0.
        this(null, null, null, 7, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        
        public final Connection fromResource(ConnectionResource connectionResource) {
            // A null resource is rejected with an exception before any getter is called.
            Intrinsics.checkNotNullParameter(connectionResource, "connectionResource");
            // The strength goes through Double.valueOf, so a Connection built here never holds a
            // null strength, unlike one built directly with the three-argument constructor.
            return new Connection(connectionResource.getConnectionStatus(), Double.valueOf(connectionResource.getRelationshipStrength()), connectionResource.getDirectChatId());
        }
    }
}
