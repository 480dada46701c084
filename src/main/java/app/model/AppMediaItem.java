/*
 * Holds four nullable strings copied from a MediaItemResource, with value equality and hashing
 * over all four. The nested Factory, reached through the static factory field, is the mapping
 * path: from delegates to fromResource, which rejects a null resource and passes its four getters
 * straight to the four-argument constructor. The mask constructor and the no-argument constructor
 * also end in that constructor, so every instance is assigned its fields in one place.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.app.MediaItemResource;

public final class AppMediaItem {
	/**
	 * Single shared Factory; the private Factory constructor keeps outside code from making
	 * another.
	 */
	public static final Factory factory = new Factory();

	private String id;
	private String attachmentId;
	private String mediaType;
	private String deviceType;

	public AppMediaItem(String id, String attachmentId, String mediaType, String deviceType) {
		this.id = id;
		this.attachmentId = attachmentId;
		this.mediaType = mediaType;
		this.deviceType = deviceType;
	}

	// Each set bit in mask replaces the matching argument with null
	public AppMediaItem(String id, String attachmentId, String mediaType, String deviceType, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : id,
		     (mask & 2) != 0 ? null : attachmentId,
		     (mask & 4) != 0 ? null : mediaType,
		     (mask & 8) != 0 ? null : deviceType);
	}

	public AppMediaItem() {
		// Mask 15 defaults all four fields to null, so this equals new AppMediaItem(null, null,
		// null, null).
		this(null, null, null, null, 15, null);
	}

	public static final class Factory {
		public final AppMediaItem from(MediaItemResource mediaItemResource) {
			return fromResource(mediaItemResource);
		}


		private Factory() {
		}

		public final AppMediaItem fromResource(MediaItemResource mediaItemResource) {
			Intrinsics.checkNotNullParameter(mediaItemResource, "mediaItemResource");
			// No value is checked or converted, so nulls from the resource stay null in the item.
			return new AppMediaItem(mediaItemResource.getId(),
			                      mediaItemResource.getAttachmentId(),
			                      mediaItemResource.getMediaType(),
			                      mediaItemResource.getDeviceType());
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(other instanceof AppMediaItem)) return false;

		AppMediaItem mediaItem = (AppMediaItem) other;
		// areEqual treats two nulls as equal and otherwise defers to String.equals.
		if (!Intrinsics.areEqual(this.id, mediaItem.id)) return false;
		if (!Intrinsics.areEqual(this.attachmentId, mediaItem.attachmentId)) return false;
		if (!Intrinsics.areEqual(this.mediaType, mediaItem.mediaType)) return false;
		return Intrinsics.areEqual(this.deviceType, mediaItem.deviceType);
	}

	@Override
	public int hashCode() {
		String id = this.id;
		int deviceTypeHash = 0;
		// Null fields count as 0 in a 31-multiplier chain: with id "a" (hash 97) and the rest
		// null, the result is 97*31*31*31 = 2,889,727.
		int idHash = (id != null ? id.hashCode() : 0) * 31;
		String attachmentId = this.attachmentId;
		int attachmentIdHash = (idHash + (attachmentId != null ? attachmentId.hashCode() : 0)) * 31;
		String mediaType = this.mediaType;
		int mediaTypeHash = (attachmentIdHash + (mediaType != null ? mediaType.hashCode() : 0)) * 31;
		String deviceType = this.deviceType;
		if (deviceType != null) {
			deviceTypeHash = deviceType.hashCode();
		}
		return mediaTypeHash + deviceTypeHash;
	}

	@Override
	public String toString() {
		return "MediaItem(id=" + this.id + ", attachmentId=" + this.attachmentId + ", mediaType=" + this.mediaType + ", deviceType=" + this.deviceType + ')';
	}
}
