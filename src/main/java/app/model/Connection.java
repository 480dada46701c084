/*
 * Holds a connection's status, direct chat id and relationship strength, copied from a
 * ConnectionResource, with value equality and hashing over all three. Instances come either from
 * the nested Factory, whose from delegates to fromResource to null-check the resource and pass its
 * three getters to the main constructor, or from the constructors that fill in defaults. getType
 * returns the same value as getConnectionStatus.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.app.ConnectionResource;

public final class Connection {
	/**
	 * Single shared Factory; its private constructor blocks other instances.
	 */
	public static final Factory factory = new Factory();

	private String connectionStatus;
	private String directChatId;
	private Double relationshipStrength;

	public Connection(String connectionStatus, String directChatId, Double relationshipStrength) {
		this.connectionStatus = connectionStatus;
		this.directChatId = directChatId;
		this.relationshipStrength = relationshipStrength;
	}

	// Each set bit in mask replaces the matching argument with its default value
	public Connection(String connectionStatus, String directChatId, Double relationshipStrength, int mask, DefaultConstructorMarker marker) {
		// Unlike the two strings, a masked strength falls back to 0.0 rather than null.
		this((mask & 1) != 0 ? null : connectionStatus,
		     (mask & 2) != 0 ? null : directChatId,
		     (mask & 4) != 0 ? Double.valueOf(0.0) : relationshipStrength);
	}

	public Connection() {
		// Mask 7 sets all three bits, so this yields status null, chat id null and strength 0.0.
		this(null, null, null, 7, null);
	}

	public final String getConnectionStatus() {
		return connectionStatus;
	}

	public final String getDirectChatId() {
		return directChatId;
	}

	public final Double getRelationshipStrength() {
		return relationshipStrength;
	}

	public static final class Factory {
		public final Connection from(ConnectionResource connectionResource) {
			return fromResource(connectionResource);
		}


		private Factory() {}

		public final Connection fromResource(ConnectionResource connectionResource) {
			Intrinsics.checkNotNullParameter(connectionResource, "connectionResource");
			// Values pass through unchanged, so a null strength from the resource stays null; the
			// 0.0 default comes only from the mask constructor.
			return new Connection(connectionResource.getConnectionStatus(),
			                      connectionResource.getDirectChatId(),
			                      connectionResource.getRelationshipStrength());
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Connection)) return false;

		Connection connection = (Connection) other;
		if (!Intrinsics.areEqual(this.connectionStatus, connection.connectionStatus))
			return false;
		if (!Intrinsics.areEqual(this.directChatId, connection.directChatId))
			return false;
		// Double.equals compares bit patterns, so 0.0 and -0.0 differ while two NaN values match.
		return Intrinsics.areEqual(this.relationshipStrength, connection.relationshipStrength);
	}

	@Override
	public int hashCode() {
		String connectionStatus = this.connectionStatus;
		int strengthHash = 0;
		// Null strings count as 0; the default instance hashes to 0, since Double 0.0 also hashes
		// to 0.
		int statusHash = (connectionStatus != null ? connectionStatus.hashCode() : 0) * 31;
		String directChatId = this.directChatId;
		int chatIdHash = (statusHash + (directChatId != null ? directChatId.hashCode() : 0)) * 31;
		Double relationshipStrength = this.relationshipStrength;
		if (relationshipStrength != null) {
			strengthHash = relationshipStrength.hashCode();
		}
		return chatIdHash + strengthHash;
	}

	@Override
	public String toString() {
		return "Connection(connectionStatus=" + this.connectionStatus + ", directChatId=" + this.directChatId + ", relationshipStrength=" + this.relationshipStrength + ')';
	}

	// The connection's type is its status, such as "contact_list".
	public final String getType() {
		return connectionStatus;
	}
}
