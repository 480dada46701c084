/*
 * Navigation action that opens a lightbox over a list of feed items. It also carries an optional
 * source view and title, a view-only flag, a flag for postponing the enter transition and a map of
 * tracking properties. The main constructor requires the item list and the tracking map, and the
 * three-argument and mask constructors supply defaults of false, true and an empty map.
 * LightboxActionFactory builds single-item actions for a photo or a message attachment, and
 * Factory offers static forwards to its default-filling entry points. equals, hashCode and
 * toString cover all six fields.
 */
package app.navigation;

import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import feed.model.FeedItem;

import java.util.List;
import java.util.Map;

public final class LightboxAction implements NavigationAction {
    /**
     * Shared factory instance, created at class initialisation through the marker constructor.
     */
    public static final LightboxActionFactory factory = new LightboxActionFactory(null);
    private final List<FeedItem> items;
    private final boolean postponeEnterTransition;
    private final String title;
    private final Map<String, String> trackingProps;
    private final View view;
    private final boolean viewOnly;

    public LightboxAction(List<? extends FeedItem> items, View view, String title, boolean viewOnly, boolean postponeEnterTransition, Map<String, String> trackingProps) {
        // The null-check message names the list "data", matching the label that toString prints.
        Intrinsics.checkNotNullParameter(items, "data");
        Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
        // The caller's list is stored by reference, widened to List<FeedItem>. If the caller later
        // changes that list, the change shows through getItems, equals and hashCode.
        this.items = (List<FeedItem>) items;
        this.view = view;
        this.title = title;
        this.viewOnly = viewOnly;
        this.postponeEnterTransition = postponeEnterTransition;
        this.trackingProps = trackingProps;
    }

    /** The Kotlin callers' form: the other arguments at their defaults (see the mask constructor). */
    public LightboxAction(List<? extends FeedItem> items, View view, String title) {
        this(items, view, title, false, true, MapsKt.emptyMap());
    }

    public LightboxAction(List items, View view, String title, boolean viewOnly, boolean postponeEnterTransition, Map trackingProps, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 2, 8, 16 and 32 restore view to null, viewOnly to false, postponeEnterTransition to
        // true and trackingProps to an empty map. Bits 1 and 4 are not read, so items and title
        // always pass through. Because bit 32 replaces a null map before the main constructor's
        // check, callers may pass null when that bit is set.
        this(items, (mask & 2) != 0 ? null : view, title, (mask & 8) != 0 ? false : viewOnly, (mask & 16) != 0 ? true : postponeEnterTransition, (mask & 32) != 0 ? MapsKt.emptyMap() : trackingProps);
    }

    public final List<FeedItem> getItems() {
        return this.items;
    }

    public final boolean isPostponeEnterTransition() {
        return this.postponeEnterTransition;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Map<String, String> getTrackingProps() {
        return this.trackingProps;
    }

    public final View getView() {
        return this.view;
    }

    public final boolean isViewOnly() {
        return this.viewOnly;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightboxAction)) {
            return false;
        }
        LightboxAction lightboxAction = (LightboxAction) other;
        return Intrinsics.areEqual(this.items, lightboxAction.items) && Intrinsics.areEqual(this.view, lightboxAction.view) && Intrinsics.areEqual(this.title, lightboxAction.title) && this.viewOnly == lightboxAction.viewOnly && this.postponeEnterTransition == lightboxAction.postponeEnterTransition && Intrinsics.areEqual(this.trackingProps, lightboxAction.trackingProps);
    }

    public int hashCode() {
        // Standard 31-multiplier chain over the six fields. The nullable view and title add 0 when
        // null, and each flag adds 1 or 0.
        int hashCode = this.items.hashCode() * 31;
        View view = this.view;
        int hashCode2 = (hashCode + (view == null ? 0 : view.hashCode())) * 31;
        String title = this.title;
        int hashCode3 = (hashCode2 + (title == null ? 0 : title.hashCode())) * 31;
        boolean viewOnly = this.viewOnly;
        if (viewOnly) {
            viewOnly = true;
        }
        int viewOnlyHash = viewOnly ? 1 : 0;
        int i2 = (hashCode3 + viewOnlyHash) * 31;
        boolean postponeEnterTransition = this.postponeEnterTransition;
        return ((i2 + (postponeEnterTransition ? 1 : 0)) * 31) + this.trackingProps.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        List<FeedItem> feedItems = this.items;
        View view = this.view;
        String title = this.title;
        boolean viewOnly = this.viewOnly;
        boolean postponeEnterTransition = this.postponeEnterTransition;
        Map<String, String> trackingProps = this.trackingProps;
        return "LightboxAction(data=" + feedItems + ", view=" + view + ", title=" + title + ", viewOnly=" + viewOnly + ", postponeEnterTransition=" + postponeEnterTransition + ", trackingProps=" + trackingProps + ")";
    }

    /** The factory's Java forms of the Kotlin default arguments, under the name some callers use. */
    public static final class Factory {
        /**
         * Forwards every argument unchanged, including mask and marker; createForPhoto$default
         * decides what each bit restores.
         */
        public static LightboxAction createForPhotoWithDefaults(LightboxActionFactory factory, String photoId, View view, boolean postponeEnterTransition, String additionalTrackingInfo, int mask, Object marker) {
            return LightboxActionFactory.createForPhoto$default(factory, photoId, view, postponeEnterTransition, additionalTrackingInfo, mask, marker);
        }

        public static LightboxAction createForAttachmentWithDefaults(LightboxActionFactory factory, String messageId, String attachmentId, String title, View view, boolean postponeEnterTransition, String additionalTrackingInfo, int mask, Object marker) {
            return LightboxActionFactory.createForAttachment$default(factory, messageId, attachmentId, title, view, postponeEnterTransition, additionalTrackingInfo, mask, marker);
        }

        private Factory() {
        }
    }

    public static final class LightboxActionFactory {

        private LightboxActionFactory() {
        }

        public LightboxActionFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static LightboxAction createForAttachment$default(LightboxActionFactory lightboxActionFactory, String messageId, String attachmentId, String title, View view, boolean postponeEnterTransition, String additionalTrackingInfo, int mask, Object obj) {
            // Bit 8 nulls view, bit 16 sets postponeEnterTransition true and bit 32 nulls
            // additionalTrackingInfo. The first three arguments always pass through, and obj is
            // ignored.
            return lightboxActionFactory.createForAttachment(messageId, attachmentId, title, (mask & 8) != 0 ? null : view, (mask & 16) != 0 ? true : postponeEnterTransition, (mask & 32) != 0 ? null : additionalTrackingInfo);
        }

        public static LightboxAction createForPhoto$default(LightboxActionFactory lightboxActionFactory, String photoId, View view, boolean postponeEnterTransition, String additionalTrackingInfo, int mask, Object obj) {
            // Bit 2 nulls view, bit 4 sets postponeEnterTransition true and bit 8 nulls
            // additionalTrackingInfo. Example: mask 14 yields createForPhoto(photoId, null, true,
            // null).
            return lightboxActionFactory.createForPhoto(photoId, (mask & 2) != 0 ? null : view, (mask & 4) != 0 ? true : postponeEnterTransition, (mask & 8) != 0 ? null : additionalTrackingInfo);
        }

        public final LightboxAction createForPhoto(String photoId, View view, boolean postponeEnterTransition, String additionalTrackingInfo) {
            Intrinsics.checkNotNullParameter(photoId, "photoId");
            // Mask 40 is bits 8 and 32: viewOnly becomes false and the null map becomes empty,
            // while view and postponeEnterTransition pass through. The title is null and the list
            // holds one FeedImage.
            return new LightboxAction(CollectionsKt.listOf(new FeedItem.FeedImage(photoId, additionalTrackingInfo)), view, null, false, postponeEnterTransition, null, 40, null);
        }

        public final LightboxAction createForAttachment(String messageId, String attachmentId, String title, View view, boolean postponeEnterTransition, String additionalTrackingInfo) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
            // Uses the same mask 40 as createForPhoto, but keeps the title, and the single item is
            // a MessageImage built from both ids and the tracking info.
            return new LightboxAction(CollectionsKt.listOf(new FeedItem.MessageImage(messageId, attachmentId, additionalTrackingInfo)), view, title, false, postponeEnterTransition, null, 40, null);
        }
    }
}
