/*
 * Flattens any share box navigation action into a type tag plus seven slots that may be null, so
 * it can be written to a Parcel and later turned back into an action.
 * ShareBoxNavigationAction.toParcelableState builds it, and writeToParcel and
 * ShareBoxParcelableStateCreator move it through a Parcel in a fixed field order.
 * toNavigationAction switches on the tag to rebuild an action and falls back to MainAction when a
 * slot the tag needs is null. Instances are immutable and compare by all eight fields.
 */
package app.attachments;

import android.content.ClipData;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.welleno.android.core.data.model.ui.feed.PostType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import timber.log.Timber;

public final class ShareBoxParcelableState implements Parcelable {
	private final ShareBoxParcelableState.ShareBoxType type;
	private final PostType postType;
	private final String eventId;
	private final String aliasId;
	private final DateTime fromDate;
	private final Uri uri;
	private final ClipData clipData;
	private final String text;
	/**
	 * Constants are stored in the parcel by name, so renaming one makes valueOf throw
	 * IllegalArgumentException when a state saved under the old name is read.
	 */
	public enum ShareBoxType {
		POST_TYPE, MAIN, SCHEDULE, UPLOAD, CAMERA, OTHER, EDIT, SHARE_URI, SHARE_CLIPDATA, SHARE_TEXT
	}

	public final static Parcelable.Creator<ShareBoxParcelableState> CREATOR = new ShareBoxParcelableState.ShareBoxParcelableStateCreator();

	public ShareBoxParcelableState(ShareBoxType type, PostType postType, String eventId, String aliasId, DateTime fromDate, Uri uri, ClipData clipData, String text) {
		this.type = type;
		this.postType = postType;
		this.eventId = eventId;
		this.aliasId = aliasId;
		this.fromDate = fromDate;
		this.uri = uri;
		this.clipData = clipData;
		this.text = text;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ShareBoxParcelableState))
			return false;

		ShareBoxParcelableState ShareBoxParcelableState = (ShareBoxParcelableState) other;

		if (!Intrinsics.areEqual(this.type, ShareBoxParcelableState.type))
			return false;
		if (!Intrinsics.areEqual(this.postType, ShareBoxParcelableState.postType))
			return false;
		if (!Intrinsics.areEqual(this.eventId, ShareBoxParcelableState.eventId))
			return false;
		if (!Intrinsics.areEqual(this.aliasId, ShareBoxParcelableState.aliasId))
			return false;
		if (!Intrinsics.areEqual(this.fromDate, ShareBoxParcelableState.fromDate))
			return false;
		if (!Intrinsics.areEqual(this.uri, ShareBoxParcelableState.uri))
			return false;
		if (!Intrinsics.areEqual(this.clipData, ShareBoxParcelableState.clipData))
			return false;
		if (!Intrinsics.areEqual(this.text, ShareBoxParcelableState.text))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// type is hashed without a null check, so it must be non-null here; the other seven fields
		// count as 0 when null, with a multiply by 31 between fields.
		result += this.type.hashCode();
		result = result * 31;
		result += this.postType == null ? 0 : this.postType.hashCode();
		result = result * 31;
		result += this.eventId == null ? 0 : this.eventId.hashCode();
		result = result * 31;
		result += this.aliasId == null ? 0 : this.aliasId.hashCode();
		result = result * 31;
		result += this.fromDate == null ? 0 : this.fromDate.hashCode();
		result = result * 31;
		result += this.uri == null ? 0 : this.uri.hashCode();
		result = result * 31;
		result += this.clipData == null ? 0 : this.clipData.hashCode();
		result = result * 31;
		result += this.text == null ? 0 : this.text.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ShareBoxParcelableState(type=" + this.type + ", postType=" + this.postType + ", eventId=" + this.eventId + ", aliasId=" + this.aliasId + ", fromDate=" + this.fromDate + ", uri=" + this.uri + ", clipData=" + this.clipData + ", text=" + this.text + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order must match createFromParcel field for field: type name, postType, eventId,
		// aliasId, fromDate, uri, clipData, text.
		out.writeString(this.type.name());
		out.writeParcelable(this.postType, flags);
		out.writeString(this.eventId);
		out.writeString(this.aliasId);
		out.writeSerializable(this.fromDate);
		out.writeParcelable(this.uri, flags);
		out.writeParcelable(this.clipData, flags);
		out.writeString(this.text);
	}

	/**
	 * Singletons stand for types without data. Types that need a slot use it when present and
	 * otherwise fall back to MainAction, so an incomplete state opens the main share box instead
	 * of failing.
	 */
	public final ShareBoxNavigationAction toNavigationAction() {
		Object action = null;
		switch (this.type) {
			case MAIN:
				action = ShareBoxNavigationAction.MainAction.instance;
				break;
			case SCHEDULE:
				DateTime date = this.fromDate;
				// Example: a state built from a ScheduleAction by toParcelableState has a null
				// fromDate, so the schedule opens at the current time.
				if (date == null) {
					date = DateTime.now();
				}
				action = new ShareBoxNavigationAction.ScheduleAction(date);
				break;
			case UPLOAD:
				action = ShareBoxNavigationAction.UploadAction.instance;
				break;
			case CAMERA:
				action = ShareBoxNavigationAction.CameraAction.instance;
				break;
			case OTHER:
				action = ShareBoxNavigationAction.OtherAction.instance;
				break;
			case EDIT:
				// Both ids are required here even though EditAction itself accepts a null aliasId;
				// a missing id is logged and MainAction is used.
				if (this.eventId != null && this.aliasId != null) {
					action = new ShareBoxNavigationAction.EditAction(this.eventId, this.aliasId);
					break;
				} else {
					Timber.e("Failed to serialize event id");
					action = ShareBoxNavigationAction.MainAction.instance;
					break;
				}
			case POST_TYPE:
				if (this.postType != null) {
					// The camera and media flags are not part of the state, so both are restored
					// as false.
					action = new ShareBoxNavigationAction.PostTypeAction(this.postType, false, false);
				} else {
					Timber.e("Failed to serialize post type");
					action = ShareBoxNavigationAction.MainAction.instance;
				}
				break;
			case SHARE_URI:
				Uri uri = this.uri;
				// Unlike the edit and post type cases, a missing uri, clip data or text falls back
				// to MainAction without logging.
				if (uri != null) {
					action = new ShareBoxNavigationAction.ShareUriAction(uri);
				} else {
					action = ShareBoxNavigationAction.MainAction.instance;
				}
				break;
			case SHARE_CLIPDATA:
				ClipData clipData = this.clipData;
				if (clipData != null) {
					action = new ShareBoxNavigationAction.ShareClipDataAction(clipData);
				} else {
					action = ShareBoxNavigationAction.MainAction.instance;
				}
				break;
			case SHARE_TEXT:
				String text = this.text;
				if (text != null) {
					action  = new ShareBoxNavigationAction.ShareTextAction(text);
				} else {
					action = ShareBoxNavigationAction.MainAction.instance;
				}
				break;
			default:
				// Every ShareBoxType constant has a case above, so this runs only if a constant is
				// added without one.
				throw new NoWhenBranchMatchedException();
		}

		return (ShareBoxNavigationAction) action;
	}

	public static final class ShareBoxParcelableStateCreator implements Parcelable.Creator<ShareBoxParcelableState> {
		@Override
		public final ShareBoxParcelableState createFromParcel(Parcel parcel) {
			// Arguments are evaluated left to right, so each read takes the next value in the
			// order writeToParcel wrote it; Parcelable fields are loaded with this class's class
			// loader.
			return new ShareBoxParcelableState(
				ShareBoxParcelableState.ShareBoxType.valueOf(parcel.readString()),
				(PostType) parcel.readParcelable(ShareBoxParcelableState.class.getClassLoader()),
				parcel.readString(),
				parcel.readString(),
				(DateTime) parcel.readSerializable(),
				(Uri) parcel.readParcelable(ShareBoxParcelableState.class.getClassLoader()),
				(ClipData) parcel.readParcelable(ShareBoxParcelableState.class.getClassLoader()),
				parcel.readString()
			);
		}

		@Override
		public final ShareBoxParcelableState[] newArray(int size) {
			return new ShareBoxParcelableState[size];
		}
	}
}
