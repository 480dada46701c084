/*
 * Rows of a gallery list, each supplying diffId and diffHash for DiffItem. AddItem and SpacerItem
 * are singletons with the fixed ids 100 and 110. MediaItem wraps an attachment and a cover flag,
 * takes its id from the hash of the attachment id, and bases its content hash on both fields.
 */
package gallery;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GalleryListItem implements DiffItem {

    public static final class AddItem extends GalleryListItem {
        public static final AddItem INSTANCE = new AddItem();
        private AddItem() {
            super(null);
        }

        public long diffId() {
            return 100L;
        }

        public int diffHash() {
            // AddItem keeps Object's identity hashCode, which stays constant for its single
            // instance.
            return hashCode();
        }
    }

    public static final class SpacerItem extends GalleryListItem {
        public static final SpacerItem INSTANCE = new SpacerItem();
        private SpacerItem() {
            super(null);
        }

        public long diffId() {
            return 110L;
        }

        public int diffHash() {
            // Same identity-hash rule as AddItem, for the single SpacerItem.
            return hashCode();
        }
    }

    public static final class MediaItem extends GalleryListItem {
        private final boolean cover;
        private final ShareBoxMediaAttachment attachment;

        public MediaItem(boolean cover, ShareBoxMediaAttachment attachment) {
            super(null);
            // A null attachment throws here, so diffId, hashCode and toString can use it without a
            // check.
            Intrinsics.checkNotNullParameter(attachment, "attachment");
            this.cover = cover;
            this.attachment = attachment;
        }

        public final ShareBoxMediaAttachment getAttachment() {
            return this.attachment;
        }

        public final boolean getCover() {
            return this.cover;
        }

        public long diffId() {
            // The int hash of the attachment id is widened to long, so this id always lies within
            // the int range.
            return this.attachment.getAttachmentId().hashCode();
        }

        public int diffHash() {
            // Uses the value-based hashCode below, so toggling cover on the same attachment
            // changes diffHash while diffId stays the same.
            return hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MediaItem)) {
                return false;
            }
            MediaItem galleryItem = (MediaItem) other;
            if (this.cover != galleryItem.cover) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attachment, galleryItem.attachment)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            boolean value = this.cover;
            if (value) {
                value = true;
            }
            // Example: an attachment hash of 7 with cover true gives 7 + 31 = 38, and with cover
            // false gives 7.
            return this.attachment.hashCode() + ((value ? 1 : 0) * 31);
        }

        public String toString() {
            // The label reads GalleryItem and isCover rather than the class and field names, so
            // log searches must use these words.
            StringBuilder builder = new StringBuilder("GalleryItem(isCover=");
            builder.append(this.cover);
            builder.append(", attachment=");
            builder.append(this.attachment);
            builder.append(')');
            return builder.toString();
        }
    }

    private GalleryListItem() {
    }

    public GalleryListItem(DefaultConstructorMarker marker) {
        this();
    }
}
