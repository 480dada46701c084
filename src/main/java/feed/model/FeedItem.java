/*
 * Immutable feed entries for a diffing list: an image by URL, a video attachment with its size and
 * autoplay flag, and an image inside a message. Each entry keeps a primary and a secondary string
 * in the shared base and answers two diff questions. diffId gives a stable key from one
 * identifying string, and diffHash gives the full field-based hashCode. An item whose key stays
 * the same but whose other fields change therefore keeps its id and gets a new content hash.
 */
package feed.model;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FeedItem implements DiffItem {
    /**
     * Set by each subclass: the image URL for FeedImage, and the attachment id for FeedVideo and
     * MessageImage.
     */
    private final String primary;
    /**
     * The placeholder URL for FeedImage and MessageImage; always null for FeedVideo.
     */
    private final String secondary;

    private FeedItem(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final String getPrimary() {
        return this.primary;
    }

    public final String getSecondary() {
        return this.secondary;
    }

    @Override // com.welleno.android.core.data.model.ui.base.DiffItem
    public int diffHash() {
        return hashCode();
    }

    public /* synthetic */ FeedItem(String primary, String secondary, DefaultConstructorMarker defaultConstructorMarker) {
        this(primary, secondary);
    }

    public static final class FeedImage extends FeedItem {
        private final String imageUrl;
        private final String placeholderUrl;

        /**
         * Mask bit 2 marks placeholderUrl as left out, so it becomes null whatever was passed; for
         * example, mask 2 gives FeedImage(url, null).
         */
        public /* synthetic */ FeedImage(String imageUrl, String placeholderUrl, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(imageUrl, (mask & 2) != 0 ? null : placeholderUrl);
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final String getPlaceholderUrl() {
            return this.placeholderUrl;
        }

        @Override // com.welleno.android.core.data.model.ui.base.DiffItem
        public long diffId() {
            // The int hash is widened to long, so the key stays within int range and depends only
            // on the image URL.
            return this.imageUrl.hashCode();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeedImage)) {
                return false;
            }
            FeedImage feedImage = (FeedImage) obj;
            if (!Intrinsics.areEqual(this.imageUrl, feedImage.imageUrl)) {
                return false;
            }
            return Intrinsics.areEqual(this.placeholderUrl, feedImage.placeholderUrl);
        }

        public int hashCode() {
            // Worked case: for imageUrl "a" (hash 97) and no placeholder, the result is 97 * 31 +
            // 0 = 3007.
            int result = this.imageUrl.hashCode() * 31;
            String placeholder = this.placeholderUrl;
            return result + (placeholder == null ? 0 : placeholder.hashCode());
        }

        public String toString() {
            return "FeedImage(imageUrl=" + this.imageUrl + ", placeholderUrl=" + this.placeholderUrl + ")";
        }

        public FeedImage(String imageUrl, String placeholderUrl) {
            // The base receives imageUrl before the null check below, which throws for a null URL.
            super(imageUrl, placeholderUrl, null);
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            this.imageUrl = imageUrl;
            this.placeholderUrl = placeholderUrl;
        }
    }

    public static final class FeedVideo extends FeedItem {
        private final String attachmentId;
        private final boolean autoPlay;
        private final float height;
        private final float width;

        public /* synthetic */ FeedVideo(String attachmentId, float width, float height, boolean autoPlay, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask bit 8 marks autoPlay, the fourth argument, as left out, so it falls back to
            // false.
            this(attachmentId, width, height, (mask & 8) != 0 ? false : autoPlay);
        }

        public final String getAttachmentId() {
            return this.attachmentId;
        }

        public final boolean getAutoPlay() {
            return this.autoPlay;
        }

        @Override // com.welleno.android.core.data.model.ui.base.DiffItem
        public long diffId() {
            // Keyed on attachmentId alone, so a resized video or a changed autoPlay keeps the same
            // id.
            return this.attachmentId.hashCode();
        }

        public final float getHeight() {
            return this.height;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeedVideo)) {
                return false;
            }
            FeedVideo feedVideo = (FeedVideo) obj;
            // Float.compare counts two NaN sizes as equal and 0.0 and -0.0 as different, which
            // matches the floatToIntBits values that hashCode uses.
            if (!Intrinsics.areEqual(this.attachmentId, feedVideo.attachmentId) || Float.compare(this.width, feedVideo.width) != 0 || Float.compare(this.height, feedVideo.height) != 0 || this.autoPlay != feedVideo.autoPlay) {
                return false;
            }
            return true;
        }

        public final float getWidth() {
            return this.width;
        }

        public int hashCode() {
            // Same 31-multiplier chain as the other items, with each float entering as its IEEE
            // bit pattern and autoPlay as 1 or 0.
            return (((((this.attachmentId.hashCode() * 31) + Float.floatToIntBits(this.width)) * 31) + Float.floatToIntBits(this.height)) * 31) + (this.autoPlay ? 1 : 0);
        }

        public String toString() {
            return "FeedVideo(attachmentId=" + this.attachmentId + ", width=" + this.width + ", height=" + this.height + ", autoPlay=" + this.autoPlay + ")";
        }

        public FeedVideo(String attachmentId, float width, float height, boolean autoPlay) {
            // Only the attachment id goes to the base; a video has no secondary string.
            super(attachmentId, null, null);
            Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
            this.attachmentId = attachmentId;
            this.width = width;
            this.height = height;
            this.autoPlay = autoPlay;
        }
    }

    public static final class MessageImage extends FeedItem {
        private final String attachmentId;
        private final String messageId;
        private final String placeholderUrl;

        public final String getAttachmentId() {
            return this.attachmentId;
        }

        public final String getMessageId() {
            return this.messageId;
        }

        @Override // com.welleno.android.core.data.model.ui.base.DiffItem
        public long diffId() {
            // Keyed on the message id, so a new attachment or placeholder for the same message
            // keeps its id and changes only diffHash.
            return this.messageId.hashCode();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MessageImage)) {
                return false;
            }
            MessageImage messageImage = (MessageImage) obj;
            if (!Intrinsics.areEqual(this.messageId, messageImage.messageId) || !Intrinsics.areEqual(this.attachmentId, messageImage.attachmentId) || !Intrinsics.areEqual(this.placeholderUrl, messageImage.placeholderUrl)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = ((this.messageId.hashCode() * 31) + this.attachmentId.hashCode()) * 31;
            String placeholder = this.placeholderUrl;
            return result + (placeholder == null ? 0 : placeholder.hashCode());
        }

        public String toString() {
            return "MessageImage(messageId=" + this.messageId + ", attachmentId=" + this.attachmentId + ", placeholderUrl=" + this.placeholderUrl + ")";
        }

        public MessageImage(String messageId, String attachmentId, String placeholderUrl) {
            // The base gets the attachment id, not the message id, as primary; placeholderUrl may
            // be null, while a null messageId or attachmentId throws below.
            super(attachmentId, placeholderUrl, null);
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
            this.messageId = messageId;
            this.attachmentId = attachmentId;
            this.placeholderUrl = placeholderUrl;
        }
    }
}
