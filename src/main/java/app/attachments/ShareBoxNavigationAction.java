/*
 * Models the destinations the share box can be opened with as a closed set of nested subclasses.
 * Some carry data: a post type with two flags, an event and alias id, a start date, a shared uri,
 * clip data or text. To survive saving, toParcelableState flattens any action into a
 * ShareBoxParcelableState, and that class's toNavigationAction rebuilds an action from it.
 * Destinations without data are shared singletons, while the others compare by value through
 * null-safe equals and a matching hashCode.
 */
package app.attachments;

import android.content.ClipData;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.feed.PostType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class ShareBoxNavigationAction implements NavigationAction {

	/**
	 * Returns the action in a parcelable form
	 * @return the parcelable action state
	 */
	public final ShareBoxParcelableState toParcelableState() {
		// Tests each subclass in turn and builds a state whose type tag names the branch. Only
		// EditAction's two ids and PostTypeAction's post type are copied, and every other slot is
		// null, so a ScheduleAction comes back from toNavigationAction with DateTime.now() as its
		// date.
		if (this instanceof ShareBoxNavigationAction.EditAction) {
			// Arguments follow the ShareBoxParcelableState constructor order: type, postType,
			// eventId, aliasId, fromDate, uri, clipData, text.
			return new ShareBoxParcelableState(
					ShareBoxParcelableState.ShareBoxType.EDIT, null,
					((ShareBoxNavigationAction.EditAction)this).getEventId(),
					((ShareBoxNavigationAction.EditAction)this).getAliasId(), null, null, null, null
			);
		} else if (this instanceof ShareBoxNavigationAction.PostTypeAction) {
			// The camera and media flags are not stored, so toNavigationAction restores both as
			// false.
			return new ShareBoxParcelableState(
					ShareBoxParcelableState.ShareBoxType.POST_TYPE,
					((ShareBoxNavigationAction.PostTypeAction)this).getPostType(), null, null, null, null, null, null
			);
		} else if (this instanceof ShareBoxNavigationAction.MainAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.MAIN, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.ScheduleAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.SCHEDULE, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.UploadAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.UPLOAD, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.CameraAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.CAMERA, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.OtherAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.OTHER, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.ShareUriAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.SHARE_URI, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.ShareClipDataAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.SHARE_URI, null, null, null, null, null, null, null);
		} else if (this instanceof ShareBoxNavigationAction.ShareTextAction) {
			return new ShareBoxParcelableState(ShareBoxParcelableState.ShareBoxType.SHARE_TEXT, null, null, null, null, null, null, null);
		} else {
			// Reached only for a subclass missing from this chain; all ten nested subclasses are
			// matched above.
			throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Private so that only the classes nested in this file can extend it, which keeps the
	 * instanceof chain above complete.
	 */
	private ShareBoxNavigationAction() {}

	public final static class MainAction extends ShareBoxNavigationAction {
		/**
		 * With the private constructor this is the only MainAction, so identity is enough and
		 * equals is not overridden; the upload, camera and other actions follow the same pattern.
		 */
		public final static MainAction instance = new MainAction();
		private MainAction(){}
	}

	/**
	 * Parcelable on its own as well as through toParcelableState; its parcel holds only the
	 * serialized date.
	 */
	public final static class ScheduleAction extends ShareBoxNavigationAction implements Parcelable {
		private final DateTime fromDate;

		public static final Creator<ScheduleAction> CREATOR = new ScheduleActionCreator();

		public ScheduleAction(DateTime fromDate) {
			this.fromDate = fromDate;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof  ScheduleAction))
				return false;

			ScheduleAction ScheduleAction = (ScheduleAction) other;

			// Intrinsics.areEqual checks for null before calling equals, so two null dates count
			// as equal.
			if (!Intrinsics.areEqual(this.fromDate, ScheduleAction.fromDate))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			return this.fromDate.hashCode();
		}

		@Override
		public String toString() {
			return "Schedule(fromDate=" + this.fromDate + ")";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Written as a Serializable, and the creator reads it back with readSerializable and a
			// cast, so the two sides must stay in step.
			out.writeSerializable(this.fromDate);
		}

		public DateTime getFromDate() {
			return this.fromDate;
		}

		public static final class ScheduleActionCreator implements Creator<ScheduleAction> {
			@Override
			public final ScheduleAction createFromParcel(Parcel parcel) {
				return new ScheduleAction((DateTime) parcel.readSerializable());
			}

			@Override
			public final ScheduleAction[] newArray(int size) {
				return new ScheduleAction[size];
			}
		}
	}

	public static final class UploadAction extends ShareBoxNavigationAction {
		public final static UploadAction instance = new UploadAction();
		private UploadAction() {}
	}

	public static final class CameraAction extends ShareBoxNavigationAction {
		public final static CameraAction instance = new CameraAction();
		private CameraAction() {}
	}

	public final static class OtherAction extends ShareBoxNavigationAction {
		public final static OtherAction instance = new OtherAction();
		private OtherAction() {}
	}

	/**
	 * Identifies an existing event by event id and alias id. aliasId may be null here, as hashCode
	 * allows, but ShareBoxParcelableState falls back to MainAction on restore when either id is
	 * missing.
	 */
	public static final class EditAction extends ShareBoxNavigationAction implements Parcelable {
		private final String eventId;
		private final String aliasId;

		public static final Creator<EditAction> CREATOR = new EditActionCreator();

		public EditAction (String eventId, String aliasId) {
			this.eventId = eventId;
			this.aliasId = aliasId;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof EditAction))
				return false;

			EditAction EditAction = (EditAction) other;

			if (!Intrinsics.areEqual(this.eventId, EditAction.eventId))
				return false;
			if (!Intrinsics.areEqual(this.aliasId, EditAction.aliasId))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = 0;
			// Example: with aliasId null the result is eventId.hashCode() * 31 + 0; otherwise
			// aliasId's hash is added after the multiply.
			result += this.eventId.hashCode();
			result = result * 31;
			result += this.aliasId == null ? 0 : this.aliasId.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "Edit(eventId=" + this.eventId + ", aliasId=" + this.aliasId + ")";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// eventId is written before aliasId, and EditActionCreator reads two strings in that
			// order; swapping either side would swap the ids on restore.
			out.writeString(this.eventId);
			out.writeString(this.aliasId);
		}

		public String getEventId() {
			return this.eventId;
		}

		public String getAliasId() {
			return this.aliasId;
		}

		public static final class EditActionCreator implements Creator<EditAction> {
			@Override
			public final EditAction createFromParcel(Parcel parcel) {
				// Java evaluates the two readString calls left to right, so the first string
				// becomes eventId.
				return new EditAction(parcel.readString(), parcel.readString());
			}

			@Override
			public final EditAction[] newArray(int size) {
				return new EditAction[size];
			}
		}
	}

	/**
	 * The camera and media flags take part in equals, hashCode and the parcel, but
	 * toParcelableState does not carry them.
	 */
	public final static class PostTypeAction extends ShareBoxNavigationAction implements Parcelable {
		private final PostType postType;
		private final boolean camera;
		private final boolean media;

		public final static Creator<PostTypeAction> CREATOR = new PostTypeActionCreator();

		public PostTypeAction(PostType postType, boolean camera, boolean media) {
			this.postType = postType;
			this.camera = camera;
			this.media = media;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof PostTypeAction)) {
				return false;
			} else {
				PostTypeAction otherAction = (PostTypeAction) other;
				if (!Intrinsics.areEqual(this.postType, otherAction.postType)) {
					return false;
				}
				if (this.camera != otherAction.camera) {
					return false;
				}
				return this.media == otherAction.media;
			}
		}

		@Override
		public int hashCode() {
			// Example: with camera true and media false the result is (h * 31 + 1) * 31 + 0, where
			// h is the post type's hash.
			int result = this.postType.hashCode() * 31;
			result = (result + (this.camera ? 1 : 0)) * 31;
			return result + (this.media ? 1 : 0);
		}

		@Override
		public String toString() {
			PostType postType = this.postType;
			boolean camera = this.camera;
			boolean media = this.media;
			return "PostType(postType=" + postType + ", camera=" + camera + ", media=" + media + ")";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Parcel layout is the post type as a Parcelable, then camera and media each as an int
			// of 1 or 0. The creator reads them back in this order and treats any non-zero int as
			// true.
			out.writeParcelable(this.postType, flags);
			out.writeInt(camera ? 1 : 0);
			out.writeInt(media ? 1 : 0);
		}

		public PostType getPostType() {
			return this.postType;
		}

		public boolean getCamera() {
			return this.camera;
		}

		public boolean getMedia() {
			return this.media;
		}

		public static final class PostTypeActionCreator implements Creator<PostTypeAction> {
			@Override
			public final PostTypeAction createFromParcel(Parcel parcel) {
				// The post type is loaded with this class's class loader so its concrete class can
				// be found; the two readInt calls run left to right, giving camera, then media.
				return new PostTypeAction((PostType) parcel.readParcelable(PostTypeAction.class.getClassLoader()), parcel.readInt() != 0, parcel.readInt() != 0);
			}

			@Override
			public final PostTypeAction[] newArray(int size) {
				return new PostTypeAction[size];
			}
		}
	}

	/**
	 * This action, like the clip data and uri actions, is not Parcelable itself and is saved only
	 * through toParcelableState.
	 */
	public final static class ShareTextAction extends ShareBoxNavigationAction {
		private final String text;

		public ShareTextAction(String text) {
			this.text = text;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof ShareTextAction))
				return false;

			ShareTextAction ShareTextAction = (ShareTextAction) other;

			if (!Intrinsics.areEqual(this.text, ShareTextAction.text))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			return this.text.hashCode();
		}

		@Override
		public String toString() {
			return "ShareText(text=" + this.text + ")";
		}

		public String getText() {
			return this.text;
		}
	}

	/**
	 * Equality and hash delegate to the held ClipData through the null-safe areEqual.
	 */
	public final static class ShareClipDataAction extends ShareBoxNavigationAction {
		private final ClipData clipData;

		public ShareClipDataAction(ClipData clipData) {
			this.clipData = clipData;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof ShareClipDataAction))
				return false;

			ShareClipDataAction ShareClipDataAction = (ShareClipDataAction) other;

			if (!Intrinsics.areEqual(this.clipData, ShareClipDataAction.clipData))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			return this.clipData.hashCode();
		}

		@Override
		public String toString() {
			return "ShareClipData(clipData=" + this.clipData + ")";
		}

		public ClipData getClipData() {
			return this.clipData;
		}
	}

	/**
	 * Equality and hash delegate to the wrapped Uri.
	 */
	public final static class ShareUriAction extends ShareBoxNavigationAction {
		private final Uri uri;

		public ShareUriAction(Uri uri) {
			this.uri = uri;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof ShareUriAction))
				return false;

			ShareUriAction ShareUriAction = (ShareUriAction) other;

			if (!Intrinsics.areEqual(this.uri, ShareUriAction.uri))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			return this.uri.hashCode();
		}

		@Override
		public String toString() {
			return "ShareUri(uri=" + this.uri + ")";
		}

		public Uri getUri() {
			return this.uri;
		}
	}
}
