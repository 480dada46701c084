/*
 * Result type emitted by the image loaders; Success is a data-less singleton meaning a load
 * finished.
 */
package app.attachments.images;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ImageResult {
    private ImageResult() {
    }

    /**
     * Public overload that chains to the private constructor; Success reaches it by passing null
     * as the marker.
     */
    public ImageResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Success extends ImageResult {
        public static final ImageResult.Success INSTANCE = new ImageResult.Success();

        private Success() {
            super(null);
        }
    }
}
