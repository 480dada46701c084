/*
 * Closed set of actions a gallery sheet emits for one media item: CoverAction and RemoveAction,
 * each carrying the chosen item. Subclasses call the public marker constructor with null, and that
 * constructor simply delegates to the private one.
 */
package app.gallery;

import gallery.GalleryListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GalleryAction {

    public static final class CoverAction extends GalleryAction {
        private final GalleryListItem.MediaItem item;

        public CoverAction(GalleryListItem.MediaItem item) {
            super(null);
            this.item = item;
        }

        public final GalleryListItem.MediaItem getItem() {
            return this.item;
        }
    }

    public static final class RemoveAction extends GalleryAction {
        private final GalleryListItem.MediaItem item;

        public RemoveAction(GalleryListItem.MediaItem item) {
            super(null);
            this.item = item;
        }

        public final GalleryListItem.MediaItem getItem() {
            return this.item;
        }
    }

    private GalleryAction() {
    }

    public GalleryAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
