/*
 * Gallery events: a single Dismissed object, and ItemSelected, which carries the chosen MediaItem.
 * Subclasses pass null to the marker constructor, which delegates to the private no-argument one.
 */
package gallery;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GalleryEvent {

    public static final class Dismissed extends GalleryEvent {
        public static final Dismissed INSTANCE = new Dismissed();
        private Dismissed() {
            super(null);
        }
    }

    public static final class ItemSelected extends GalleryEvent {
        private final GalleryListItem.MediaItem item;

        public ItemSelected(GalleryListItem.MediaItem item) {
            super(null);
            // A null item is rejected here, so getItem never returns null.
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final GalleryListItem.MediaItem getItem() {
            return this.item;
        }
    }

    private GalleryEvent() {
    }

    public GalleryEvent(DefaultConstructorMarker marker) {
        this();
    }
}
