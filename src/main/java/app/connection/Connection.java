/*
 * Holds connection data made of a status string, a direct chat id and a relationship strength,
 * copied from a ConnectionResource by the companion's fromResource. equals, hashCode and toString
 * all work over those three fields, giving the class value semantics. isContactList is the one
 * derived check: it compares the status to contact_list, ignoring case.
 */
package app.connection;

import com.welleno.android.core.data.model.remote.user.ConnectionResource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Connection {
    public static final Companion Companion = new Companion(null);
    private String connectionStatus;
    private String directChatId;
    private Double relationshipStrength;

    public Connection() {
        // Mask 7 sets all three bits, so every argument takes its default: status null, chat id
        // null, strength 0.0. The strength defaults to 0.0 only here; it stays null when the
        // three-argument constructor is given null.
        this(null, null, null, 7, null);
    }

    public Connection(String connectionStatus, String directChatId, Double relationshipStrength) {
        this.connectionStatus = connectionStatus;
        this.directChatId = directChatId;
        this.relationshipStrength = relationshipStrength;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public /* synthetic */ Connection(String connectionStatus, String directChatId, Double relationshipStrength, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : connectionStatus, (mask & 2) != 0 ? null : directChatId, (mask & 4) != 0 ? Double.valueOf(0.0d) : relationshipStrength);
    }

    public final String getConnectionStatus() {
        return this.connectionStatus;
    }

    public final String getDirectChatId() {
        return this.directChatId;
    }

    public final Double getRelationshipStrength() {
        return this.relationshipStrength;
    }

    public final boolean isContactList() {
        // The comparison ignores case, so CONTACT_LIST and Contact_List also match. A null status
        // returns false because the literal is never null.
        return StringsKt.equals("contact_list", this.connectionStatus, true);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Connection)) {
            return false;
        }
        Connection that = (Connection) other;
        if (!Intrinsics.areEqual(this.connectionStatus, that.connectionStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.directChatId, that.directChatId)) {
            return false;
        }
        // Compared with Double.equals through areEqual, so 0.0 and -0.0 differ while two NaN
        // values count as equal.
        if (!Intrinsics.areEqual(this.relationshipStrength, that.relationshipStrength)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 and uses 0 for a null field. For new Connection()
        // the first two terms are 0 and the strength term is Double.valueOf(0.0).hashCode(), which
        // is 0, so the result is 0.
        return ((((this.connectionStatus == null ? 0 : this.connectionStatus.hashCode()) * 31) + (this.directChatId == null ? 0 : this.directChatId.hashCode())) * 31) + (this.relationshipStrength != null ? this.relationshipStrength.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Connection(connectionStatus=" + this.connectionStatus + ", directChatId=" + this.directChatId + ", relationshipStrength=" + this.relationshipStrength + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Connection fromResource(ConnectionResource connectionResource) {
            // Throws if connectionResource is null. The resource's three values are passed through
            // unchanged, including nulls.
            Intrinsics.checkNotNullParameter(connectionResource, "connectionResource");
            return new Connection(connectionResource.getConnectionStatus(), connectionResource.getDirectChatId(), connectionResource.getRelationshipStrength());
        }
    }
}
